/*
 * Shows one complaint to the user and submits a status update for it. onCreate binds the views,
 * starts the Sugar database and calls loadComplaint, which takes the complaint at the intent's
 * position in AppContext's shared list, renders its fields, fills the status spinner and renders
 * stored history entries with thumbnails. A camera capture is scaled and kept as bytes in
 * imageResolver. postComplaint validates the form, packs it into a ClassComplaintUnsent and posts
 * it through Volley, or saves it locally after an offline dialog; the response and error listeners
 * share that object and the progress dialog with the activity.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassHistory;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassItemValue;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.Complaints;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.Status;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

import alerts.AlertDialogHelper;
import common.ApiUrls;
import common.AppContext;
import common.ImageUtils;
import common.ViewHelper;

public class ComplaintDetailsActivityZoner extends BaseActivity {

    @BindView(R.id.btn_image_resolver)
    ImageView btn_image_resolver;

    @BindView(R.id.summary_first_button)
    Button btn_submit;

    @BindView(R.id.et_description)
    EditText et_description;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    @BindView(R.id.ll_resolver)
    LinearLayout ll_resolver;

    @BindView(R.id.rl_image_resolver)
    RelativeLayout rl_image_resolver;

    @BindView(R.id.rl_imageview)
    RelativeLayout rl_imageview;

    @BindView(R.id.rl_spinner_status)
    RelativeLayout rl_spinner_status;

    @BindView(R.id.spinnerStatus)
    Spinner spinnerStatus;
    @BindView(R.id.textViewResolverImage)
    TextView textViewResolverImage;
    private DisplayImageOptions displayOptions;
    private Uri imageUri;
    /**
     * Bytes of the captured photo after scaleImageFile and ImageUtils.toBytes, null until a
     * capture succeeds; validateInput reads it, and once it is set imageViewResolverClicked
     * previews it instead of opening the camera.
     */
    public byte[] imageResolver;
    /**
     * The same list object the spinner listener indexes, with the placeholder status at index 0.
     */
    List statusList;
    private SweetAlertDialog progressDialog;
    /**
     * Index into AppContext's complaints list taken from the intent extra; it is 0 when the extra
     * is absent.
     */
    private int position = 0;
    private Complaints complaint = null;
    /**
     * Built fresh by each postComplaint; SubmitRequest serializes it and SubmitErrorListener saves
     * it, so it must be set before submitComplaint queues the request.
     */
    ClassComplaintUnsent unsentComplaint;
    /**
     * Set only when the spinner selects a position other than 0; validateInput rejects position 0,
     * so postComplaint reads it only after a real status was chosen.
     */
    private Status selectedStatus;

    /**
     * Handles the server's reply to SubmitRequest; the progress dialog is dismissed first, so it
     * closes even when parsing then fails.
     */
    public class SubmitResponseListener implements Response.Listener<String> {
        SubmitResponseListener() {
        }

        @Override
        public void onResponse(String str) {
            Log.e("submit response", str);
            ComplaintDetailsActivityZoner.this.progressDialog.dismiss();
            try {
                // Expects an object holding a "data" object; if "data" is missing, the
                // JSONException is only logged and no dialog is shown.
                JSONObject jSONObject = new JSONObject(str).getJSONObject("data");

                // A missing status becomes an empty string, which falls through to the error
                // dialog below.
                String status = jSONObject.has("status") ? jSONObject.getString("status") : "";

                String message = "";
                if (jSONObject.has("message")) {
                    message = jSONObject.getString("message");
                }

                // Case and surrounding spaces are ignored, so " Success " counts as success.
                if (status.toLowerCase().trim().equals("success")) {
                    // Only the success dialog gets a listener that closes the activity; the error
                    // dialog below passes null, leaving the user on the form to try again.
                    AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "Complaint Status Submitted.", message, new SubmittedDialogListener(), false);
                    return;
                }
                AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "ERROR", message, null, false);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Confirming the success dialog dismisses it and then finishes this activity.
         */
        public class SubmittedDialogListener implements AlertDialogHelper.ConfirmClickListener {
            SubmittedDialogListener() {
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                ComplaintDetailsActivityZoner.this.finish();
            }
        }
    }

    public class SubmitErrorListener implements Response.ErrorListener {
        SubmitErrorListener() {
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            volleyError.getMessage();
            ComplaintDetailsActivityZoner.this.progressDialog.dismiss();
            // Keep the update locally so it is not lost when the request fails
            ComplaintDetailsActivityZoner.this.unsentComplaint.save();

            try {
                // Auth and parse failures get the invalid-response dialog, network, timeout and
                // no-connection failures get the connection dialog, and anything else gets the
                // server-error dialog; every branch's listener finishes the activity.
                if ((volleyError instanceof com.android.volley.AuthFailureError) || (volleyError instanceof com.android.volley.ParseError)) {
                    AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "Server Error", "Invalid response from Server. Please contact admin.", new InvalidResponseDialogListener(), false);
                } else if ((volleyError instanceof NetworkError) || (volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {
                    AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "Connection Error", "No internet connection.", new ConnectionErrorDialogListener(), false);
                } else {
                    AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "Server Error", "Invalid response from Server. Please contact admin.", new ServerErrorDialogListener(), false);
                }
            } catch (WindowManager.BadTokenException e) {
                // Showing a dialog throws BadTokenException when its window is no longer valid;
                // that is only logged, and the update has already been saved above.
                e.printStackTrace();
            }

            if (ComplaintDetailsActivityZoner.this.progressDialog != null && ComplaintDetailsActivityZoner.this.progressDialog.isShowing()) {
                ComplaintDetailsActivityZoner.this.progressDialog.dismiss();
            }
        }

        /**
         * The three dialog listeners behave the same way: confirming finishes the activity without
         * dismissing the dialog first.
         */
        public class InvalidResponseDialogListener implements AlertDialogHelper.ConfirmClickListener {
            InvalidResponseDialogListener() {
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ComplaintDetailsActivityZoner.this.finish();
            }
        }

        public class ConnectionErrorDialogListener implements AlertDialogHelper.ConfirmClickListener {
            ConnectionErrorDialogListener() {
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ComplaintDetailsActivityZoner.this.finish();
            }
        }

        public class ServerErrorDialogListener implements AlertDialogHelper.ConfirmClickListener {
            ServerErrorDialogListener() {
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ComplaintDetailsActivityZoner.this.finish();
            }
        }
    }

    /**
     * Volley calls getParams when it encodes the form body, so unsentComplaint is read at send
     * time rather than when the request is built.
     */
    public class SubmitRequest extends StringRequest {
        SubmitRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        @Override
        protected Map getParams() {
            Map hashMap = new HashMap();
            // All keys share one try block: if a step throws, for example the package lookup, the
            // keys after it are skipped and the partial map is still sent.
            try {
                hashMap.put("json_data", ComplaintDetailsActivityZoner.this.unsentComplaint.getJSON());

                PackageInfo packageInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
                hashMap.put(Constants.KEY_VERSION_NAME, packageInfo.versionName);
                hashMap.put(Constants.KEY_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getAppContext()));
                // versionCode is turned into text by prefixing an empty string.
                hashMap.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                hashMap.put(Constants.KEY_SESSION_TOKEN, AppPreferences.getString(Constants.KEY_SESSION_TOKEN, ""));
                hashMap.put("X-API-KEY", "YOUR_API_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hashMap;
        }
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then the loop raises it
     * further. Example: a 4000x3000 image with a 1024x1024 request gives round(2.93)=3 and
     * round(3.91)=4, so 3 is chosen; 12,000,000 / 9 = 1,333,333 is below 2,097,152, so 3 is
     * returned. An image already within both limits keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            if (halfHeight < halfWidth) {
                inSampleSize = halfHeight;
            } else {
                inSampleSize = halfWidth;
            }
            // Grow the sample size until the decoded pixels fit twice the requested area
            float totalPixels = ((float) width) * ((float) height);
            float maxPixels = ((float) (reqWidth * reqHeight)) * 2.0f;
            while (totalPixels / ((float) (inSampleSize * inSampleSize)) > maxPixels) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads pixels from uri but the EXIF orientation from the file path str, so both must name the
     * same photo. The stream is opened twice because the bounds-only pass consumes the first one;
     * that pass fills outWidth and outHeight without allocating pixels, and the sample size is
     * chosen for a 1024x1024 target.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, String str) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream open = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(open, null, options);
        open.close();
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        InputStream sampledStream = context.getContentResolver().openInputStream(uri);
        Bitmap decoded = BitmapFactory.decodeStream(sampledStream, null, options);
        if (sampledStream != null) {
            sampledStream.close();
        }
        return fixOrientation(decoded, str);
    }

    /**
     * Recycles the source bitmap, so callers must use only the returned one.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) i);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return createBitmap;
    }

    /**
     * Maps the EXIF Orientation tag to a rotation: 3 turns 180 degrees, 6 turns 90 and 8 turns
     * 270; any other value, including the default 1 when the tag is absent, returns the bitmap
     * unchanged.
     */
    private static Bitmap fixOrientation(Bitmap bitmap, String str) throws IOException {
        int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
        if (attributeInt == 3) {
            return rotateBitmap(bitmap, 180);
        }
        if (attributeInt == 6) {
            return rotateBitmap(bitmap, 90);
        }
        return attributeInt != 8 ? bitmap : rotateBitmap(bitmap, 270);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }


    /**
     * Builds one section per history entry: first the photo thumbnails stored as ClassItemValue
     * rows whose fkid equals the history id, then the entry's title/value fields. Images must come
     * first because addImageList clears the section before inserting its scroll row, which would
     * remove any fields already added. On any exception the error is logged and this entry's
     * section is not added; addHistoryList still continues with the next entry.
     */
    public void addHistory(ClassHistory classHistory) {
        try {
            LinearLayout linearLayout = new LinearLayout(AppContext.getInstance().context);
            ViewHelper.initSectionLayout(linearLayout);
            String[] strArr = {classHistory.historyID + ""};
            List find = SugarRecord.find(ClassItemValue.class, "fkid = ?", strArr);
            if (find.size() > 0) {
                addImageList(find, linearLayout);
            }
            classHistory.populateList();
            for (int i = 0; i < classHistory.listFields.size(); i++) {
                ViewHelper.addField(classHistory.listFields.get(i).title, classHistory.listFields.get(i).value, linearLayout);
            }
            ll_history.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * populateList is called before listFields is read, so the rows reflect the current record;
     * the new section is appended after whatever the container already holds.
     */
    public void addComplaintDetails(Complaints complaints, LinearLayout linearLayout) {
        LinearLayout linearLayout2 = new LinearLayout(AppContext.getInstance().context);
        ViewHelper.initSectionLayout(linearLayout2);

        complaints.populateList();
        for (int i = 0; i < complaints.listFields.size(); i++) {
            ViewHelper.addField(complaints.listFields.get(i).title, complaints.listFields.get(i).value, linearLayout2);
        }
        linearLayout.addView(linearLayout2);
    }

    /**
     * Adds one square thumbnail per side of 25% of the screen width, with right and bottom margins
     * of 0.5% and 1%; on a 1080 px wide screen that is 270 px, with margins of 5 and 10 px. An
     * empty string adds nothing. The progress bar shows while ImageLoader fetches the image and is
     * hidden on completion, failure or cancel.
     */
    public void addImageThumbnail(final String str, LinearLayout linearLayout) {
        try {
            if (!str.equals("")) {
                final RelativeLayout relativeLayout = new RelativeLayout(AppContext.getInstance().context);
                final ProgressBar progressBar = new ProgressBar(AppContext.getInstance().context);
                final ImageView imageView = new ImageView(AppContext.getInstance().context);
                ViewGroup.MarginLayoutParams frameParams = new LinearLayout.LayoutParams((int) (AppContext.getInstance().screenWidth * 0.25d), (int) (AppContext.getInstance().screenWidth * 0.25d));
                frameParams.setMargins(0, 0, (int) (AppContext.getInstance().screenWidth * 0.005d),  (int) (AppContext.getInstance().screenWidth * 0.01d));
                ViewGroup.MarginLayoutParams imageParams = new RelativeLayout.LayoutParams((int) (AppContext.getInstance().screenWidth * 0.25d), (int) (AppContext.getInstance().screenWidth * 0.25d));
                imageParams.setMargins(0, 0, (int) (AppContext.getInstance().screenWidth * 0.005d),  (int) (AppContext.getInstance().screenWidth * 0.01d));
                // -2 is WRAP_CONTENT; rules 13, 14 and 15 are RelativeLayout's CENTER_IN_PARENT,
                // CENTER_HORIZONTAL and CENTER_VERTICAL, which center the progress bar over the
                // image.
                RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-2, -2);
                progressParams.addRule( 13);
                progressParams.addRule( 14);
                progressParams.addRule(15);
                relativeLayout.setLayoutParams(frameParams);
                relativeLayout.setPadding(0, 0, 0, 0);
                relativeLayout.addView(imageView);
                relativeLayout.addView(progressBar);
                progressBar.setLayoutParams(progressParams);
                imageView.setLayoutParams(imageParams);
                imageView.setPadding(0, 0, 0, 0);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout.addView(relativeLayout);
                if (str.length() > 0) {
                    ImageLoader.getInstance().displayImage(str, imageView, this.displayOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String str, View view) {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String str, View view, FailReason failReason) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String str, View view) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String str, View view, int current, int total) {
                            // Percent received, e.g. 512 of 2048 sets 25.
                            progressBar.setProgress(Math.round((((float) current) * 100.0f) / ((float) total)));
                        }
                    });
                }
                imageView.buildDrawingCache(true);
                // Tapping opens the loaded bitmap in a dialog; if the drawable is not a
                // BitmapDrawable, the cast fails and the error is only logged.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ViewHelper.showImageDialog(((BitmapDrawable) imageView.getDrawable()).getBitmap(), "Image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
    }

    /**
     * Adds each ClassItemValue's value as a thumbnail in a new row, then replaces everything in
     * linearLayout with a horizontal scroll view holding that row, so a long image list scrolls
     * sideways.
     */
    public void addImageList(List list, LinearLayout linearLayout) {
        try {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(AppContext.getInstance().context);
            LinearLayout linearLayout2 = new LinearLayout(AppContext.getInstance().context);
            ViewHelper.initImageRow(linearLayout, linearLayout2);
            for (int i = 0; i < list.size(); i++) {
                addImageThumbnail(((ClassItemValue) list.get(i)).value, linearLayout2);
            }
            linearLayout.removeAllViews();
            linearLayout.addView(horizontalScrollView);
            horizontalScrollView.addView(linearLayout2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The complaint is saved only when the user confirms the dialog, and the activity then closes;
     * the parameter shadows the field of the same name.
     */
    public void showOfflineDialog(final ClassComplaintUnsent unsentComplaint) {
        AlertDialogHelper.getInstance().showDialog(AppContext.getInstance().context, "Connection Error", "No internet connection. Activity saved in phone", new AlertDialogHelper.ConfirmClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                unsentComplaint.save();
                ComplaintDetailsActivityZoner.this.finish();
            }
        }, false);
    }


    /**
     * setContentView must run before ButterKnife.bind so the views exist, and SugarContext.init
     * must run before loadComplaint, which queries Sugar tables.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_complaint_details_zoner);
        AppContext.setCurrentActivity(this);
        ButterKnife.bind(this);
        SugarContext.init(this);
        loadComplaint();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        AppContext.setCurrentActivity(this);
        super.onResume();
    }


    /**
     * initDisplayOptions runs first because the history thumbnails pass displayOptions to
     * ImageLoader. The position extra defaults to 0, which selects the first complaint in
     * AppContext's list. An exception at any step is logged and the remaining steps are skipped,
     * leaving the screen partly filled.
     */
    public void loadComplaint() {
        try {
            initDisplayOptions();
            this.position = getIntent().getIntExtra("position", 0);
            this.complaint = (Complaints) AppContext.getInstance().complaints.get(this.position);
            addComplaintDetails(this.complaint, this.ll_detail);
            initStatusSpinner();
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scales the photo to fit 1024x768, applies its EXIF rotation and re-encodes it as JPEG
    public Bitmap scaleImageFile(String str) {
        // First pass reads only the dimensions into options; decodeFile returns no bitmap in this
        // mode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap decodeFile = BitmapFactory.decodeFile(str, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float ratio = ((float) width) / ((float) height);
        // Fits the target inside 1024x768 and keeps the aspect ratio. Example: 3000x4000 has ratio
        // 0.75, so width = 768/4000*3000 = 576 and height = 768; 4000x2000 has ratio 2, so height
        // = 1024/4000*2000 = 512 and width = 1024. Images already inside both limits keep their
        // size.
        if (((float) height) > 768.0f || ((float) width) > 1024.0f) {
            if (ratio < 1.3333334f) {
                width = (int) ((768.0f / ((float) height)) * ((float) width));
                height = 768;
            } else if (ratio > 1.3333334f) {
                height = (int) ((1024.0f / ((float) width)) * ((float) height));
                width = 1024;
            } else {
                height = 768;
                width = 1024;
            }
        }
        // Sample size is computed against the target size: for 3000x4000 scaled to 576x768, both
        // ratios round to 5, and 12,000,000 / 25 is below twice 576x768, so the image is decoded
        // at 600x800.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            decodeFile = BitmapFactory.decodeFile(str, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
        // Scale factors run from the size recorded in options to the target size; the canvas
        // matrix scales about the target's center, and the decoded bitmap is drawn centered on
        // that point.
        float scaleX = ((float) width) / ((float) options.outWidth);
        float scaleY = ((float) height) / ((float) options.outHeight);
        float centerX = ((float) width) / 2.0f;
        float centerY = ((float) height) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled pixels.
        canvas.drawBitmap(decodeFile, centerX - ((float) (decodeFile.getWidth() / 2)), centerY - ((float) (decodeFile.getHeight() / 2)), new Paint(2));
        try {
            // Uses the same EXIF mapping as fixOrientation, but a missing tag defaults to 0 here;
            // any value other than 6, 3 or 8 leaves matrix2 as the identity, so createBitmap only
            // copies.
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 0);
            Matrix matrix2 = new Matrix();
            if (attributeInt == 6) {
                matrix2.postRotate(90.0f);
            } else if (attributeInt == 3) {
                matrix2.postRotate(180.0f);
            } else if (attributeInt == 8) {
                matrix2.postRotate(270.0f);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // Encoding as JPEG at quality 85 and decoding again returns a bitmap with that compression
        // already applied; the caller converts it to bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
    }

    /**
     * Keeps the list order, so each spinner position matches the same index in the status list.
     */
    public ArrayList getStatusNames(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((Status) it.next()).status);
        }
        return arrayList;
    }


    /**
     * Checks run in order: a photo is required unless the user's picture-optional flag is nonzero;
     * then the status must not be the placeholder at position 0; then the comment must not be
     * blank after trimming. The first failing check shows its toast and returns false.
     */
    public boolean validateInput() {
        if (AppContext.getInstance().user.getPictureOptionalFlag() != 0 || (this.imageResolver != null && this.imageResolver.length != 0)) {
            if (this.spinnerStatus.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Please select status first.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (this.et_description.getText().toString().trim().equals("")) {
                Toast.makeText(this, "Please enter comment", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
        Toast.makeText(this, "Please take picture.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Headings are numbered from 1, so the entry at index 0 gets "History No. 1".
     */
    public void addHistoryList(List list) {
        for (int i = 0; i < list.size(); i++) {
            ViewHelper.addHeading("History No. " + (i + 1), this.ll_history);
            addHistory((ClassHistory) list.get(i));
        }
    }

    /**
     * Loads Status rows whose filter_status is 0 and inserts a placeholder with id -1 at index 0.
     * statusList and find are the same list, so spinner position i and find.get(i) name the same
     * status; choosing the placeholder leaves selectedStatus unchanged.
     */
    public void setupStatusSpinner() {
        this.statusList = new ArrayList();

        String[] selectionArgs = {"0"};
        final List find = SugarRecord.find(Status.class, "filter_status = ?", selectionArgs);
        this.statusList = find;
        this.statusList.add(0, new Status(-1, "Select Status"));
        ArrayList statusNames = getStatusNames(this.statusList);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, statusNames);

        spinnerStatus.setAdapter(arrayAdapter);
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                if (i != 0) {
                    selectedStatus = (Status) find.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Shows a non-cancelable progress dialog, then queues a POST (Volley method 1) to the submit
     * URL with a 50 second timeout, one retry and a backoff multiplier of 1.0. Each call creates a
     * new request queue.
     */
    public void submitComplaint() {
        progressDialog = new SweetAlertDialog(AppContext.getInstance().context, 5);
        progressDialog.setTitleText("Updating Complaint Status...");
        progressDialog.setCancelable(false);
        progressDialog.hideConfirmButton();
        progressDialog.show();
        Request request = new SubmitRequest(1, ApiUrls.SUBMIT_URL, new SubmitResponseListener(), new SubmitErrorListener());
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        Volley.newRequestQueue(AppContext.getInstance().context).add(request);
    }

    public void initStatusSpinner() {
        setupStatusSpinner();
    }

    /**
     * complaint must already be set; when no ClassHistory rows match its id, nothing is added.
     */
    public void loadHistory() {
        String[] strArr = {this.complaint.complaintId};
        List find = SugarRecord.find(ClassHistory.class, "complaint_id = ?", strArr);
        if (find.size() > 0) {
            addHistoryList(find);
        }
    }

    /**
     * Thumbnails are cached in memory and on disk, rotated by their EXIF data and scaled exactly
     * to the target view size.
     */
    public void initDisplayOptions() {
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    /**
     * With no stored photo, this launches the camera writing to Pic.jpg at the external storage
     * root through a FileProvider URI, with request code 3. Once a photo is stored, taps only
     * preview it, so a picture cannot be retaken from here.
     */
    @OnClick
    public void imageViewResolverClicked() {
        if (this.imageResolver == null) {
            File file = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
            this.imageUri = FileProvider.getUriForFile(this, getString(R.string.file_provided), file);
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", this.imageUri), 3);
            return;
        }
        ViewHelper.showImageDialog(ImageUtils.toBitmap(this.imageResolver), "Picture");
    }

    /**
     * Accepts only RESULT_OK (-1) for request 3. The preview comes from the sampled decode of the
     * URI, while the stored bytes come from scaleImageFile on the same file path. If either step
     * throws, a toast is shown and imageResolver is not replaced; the label is hidden only after
     * both steps succeed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1 || requestCode != 3) {
            return;
        }
        String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pic.jpg";
        try {
            this.btn_image_resolver.setImageBitmap(decodeSampledBitmap(this, this.imageUri, str));
            this.imageResolver = ImageUtils.toBytes(scaleImageFile(str));
            this.textViewResolverImage.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("Image", e + "");
            Toast.makeText(AppContext.getInstance().context, "Unable to capture image", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * After validation, copies the user, complaint id, chosen status, comment, photo bytes and
     * timestamps into a new ClassComplaintUnsent. activityTime and submissionTime are read
     * separately, so they can differ if the clock moves on between the calls. With a network
     * connection the update is sent; without one, the offline dialog saves it when the user
     * confirms.
     */
    @OnClick
    public void postComplaint() {
        if (validateInput()) {
            unsentComplaint = new ClassComplaintUnsent();
            unsentComplaint.username = AppContext.getInstance().user.getUsername();
            unsentComplaint.complaintId = complaint.complaintId;
            unsentComplaint.statusID = selectedStatus.statusID;
            unsentComplaint.statusName = selectedStatus.status;
            unsentComplaint.statusComment = et_description.getText().toString();
            unsentComplaint.activityTime = AppContext.getCurrentDate() + " " + AppContext.getCurrentTime();
            unsentComplaint.submissionTime = AppContext.getCurrentDate() + " " + AppContext.getCurrentTime();
            unsentComplaint.imageResolver = imageResolver;
            if (AppContext.getInstance().isNetworkAvailable()) {
                submitComplaint();
            } else {
                showOfflineDialog(unsentComplaint);
            }
        }
    }
}
