/*
 * Stores images as files named by the FileNameGenerator, in cacheDir or, when that directory is
 * missing and cannot be created, in reserveCacheDir. Both save methods write to a sibling file
 * ending in .tmp. They move it to the cached name only when the write reports success, so the
 * cached name is written only by that rename. A failed write deletes the .tmp file. Every
 * key-based method resolves its path through buildFile, which may create directories as a side
 * effect.
 */
package app.diskcache;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * Base disk cache. Bitmaps and streams are written to a temporary file first and
 * renamed to the cached file name only when the write succeeded.
 */
public abstract class BaseDiskCache implements DiskCache {
    /**
     * PNG is lossless, so the quality value passed to compress with it does not change the output.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;

    /**
     * Used both as the BufferedOutputStream size and as the copy buffer passed to
     * IoUtils.copyStream.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    protected int quality = 100;

    /**
     * @param cacheDir           Directory for file caching
     * @param reserveCacheDir    null-ok; Reserve directory for file caching. It's used when the primary directory isn't available.
     * @param fileNameGenerator  Name generator for cached files
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        // Only reserveCacheDir may be null; buildFile checks it before use.
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File get(String key) {
        // Returns the path whether or not the file exists, so callers must check exists
        // themselves.
        return buildFile(key);
    }

    @Override
    public boolean save(String key, Bitmap bitmap) throws FileNotFoundException {
        File imageFile = buildFile(key);
        // For example a target named abc yields abc.tmp in the same directory, so the later rename
        // stays within one directory.
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        // Opened before the try, so a FileNotFoundException leaves the method with no temporary
        // file to clean up and the bitmap not recycled.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } finally {
            IoUtils.closeSilently(os);
            // The stream is closed first so buffered bytes reach the file before the rename; a
            // failed rename counts as a failed save.
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled after every save that returns normally, successful or not, so the
        // caller must not draw it afterwards.
        bitmap.recycle();
        return savedSuccessfully;
    }

    @Override
    public boolean save(String key, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        File imageFile = buildFile(key);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            // Opened inside the outer try, unlike in the bitmap save, so a failure to open still
            // runs the cleanup below with loaded false.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                IoUtils.closeSilently(os);
            }
        } finally {
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public File getDirectory() {
        // Reports cacheDir even while buildFile is placing files in reserveCacheDir.
        return cacheDir;
    }

    @Override
    public boolean remove(String key) {
        // Deletes only the file that buildFile resolves now, which can be in the reserve directory
        // if the primary one is unavailable.
        return buildFile(key).delete();
    }

    @Override
    public void close() {
        // Nothing is held open between calls.
    }

    @Override
    public void clear() {
        // Only the primary directory is cleared. listFiles returns null when it does not exist or
        // cannot be read, and File.delete fails on non-empty subdirectories.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Returns file object (not null) for incoming key
     */
    protected File buildFile(String key) {
        String fileName = fileNameGenerator.generate(key);
        File dir = cacheDir;
        // The directory is chosen on each call. The reserve is used only when cacheDir is missing
        // and cannot be created, and the reserve exists or can be created; otherwise the returned
        // file still points into cacheDir.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }
}
