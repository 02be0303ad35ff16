package app.diskcache;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * Disk cache that uses the base implementation as is.
 */
public class SimpleDiskCache extends BaseDiskCache {
    /**
     * @param cacheDir           Directory for file caching
     * @param reserveCacheDir    null-ok; Reserve directory for file caching. It's used when the primary directory isn't available.
     * @param fileNameGenerator  Name generator for cached files
     */
    public SimpleDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        // Adds no behaviour; this gives the abstract base a concrete type that can be constructed.
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
