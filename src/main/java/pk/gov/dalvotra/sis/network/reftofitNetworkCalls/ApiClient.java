/*
 * Builds one shared Retrofit client and runs server calls through it. Its OkHttp layer copies the
 * session headers onto every request, and its callbacks are posted to the main thread. Each public
 * method turns its input into what its ApiService call expects (multipart parts, form fields or
 * headers) and passes the call to enqueue. enqueue turns the outcome into a single NetworkCallback
 * call with the success flag, an error message or the parsed body, and the method's tag. Callers
 * get the client through getInstance, since the constructor is private.
 */
package pk.gov.dalvotra.sis.network.reftofitNetworkCalls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit calls (document and photo uploads, hardship documents, Insaf schools) against
 * the server, with the session headers on every request, and reports each result on the main
 * thread to a NetworkCallback with the call's tag.
 */
public class ApiClient {

    /**
     * Tags handed back to NetworkCallback so a listener running several calls can tell which reply
     * arrived; the last two also serve as ApiService paths, so editing them changes the endpoints.
     */
    static final String TAG_UPLOADED_DOCUMENTS = "get_uploaded_documents";
    static final String TAG_ALL_SCHOOLS = "GetAllSchool";
    static final String TAG_SCHOOL_DETAIL = "GetScoolDetail";
    static final String TAG_UPDATE_SCHOOL_DETAIL = "UpdateInsafScoolDetail";
    static final String TAG_CMST_REGISTER = "handle_students/central_model_register";
    static final String TAG_CMST_STATUS_UPDATE = "handle_students/central_model_status_update";

    /**
     * Applied separately to connecting, reading and writing, so a slow upload can run well past 60
     * seconds in total as long as each step keeps moving.
     */
    private static final int TIMEOUT_SECONDS = 60;
    /**
     * Text parts carry plain form values; file parts carry raw bytes with no particular file type.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * Made lazily by getInstance and kept for the life of the process.
     */
    private static ApiClient instance;

    private final Context context;
    private final ApiService service;

    private ApiClient(Context context) {
        // Keeps the application context, not the caller's, so the long-lived singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // The headers are read on each request, so the session values at send time
                        // are used, each passed through AppUtil.getValue first.
                        for (Map.Entry<String, String> header : AppUtil.getHeaders().entrySet()) {
                            // header() replaces any header of the same name instead of adding a
                            // second one.
                            request.header(header.getKey(), AppUtil.getValue(header.getValue()));
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getBaseUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main Looper means every NetworkCallback runs on the UI
                        // thread and may touch views directly.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored once the instance
     * exists.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Uploads a hardship document: the file named by "doc_file" goes as a file part, the other
     * params as text parts. Reported with Constants.UPLOAD_DOCUMENT_TAG.
     */
    public void upload(HashMap params, NetworkCallback callback) {
        Map<String, RequestBody> fields = new HashMap<>();
        MultipartBody.Part filePart = null;
        for (Object key : params.keySet()) {
            String name = String.valueOf(key);
            // A null value is sent as empty text; any other value goes through String.valueOf, so
            // 5 becomes "5".
            String value = params.get(key) == null ? "" : String.valueOf(params.get(key));
            if (name.equals("doc_file")) {
                // The doc_file value is taken as a file path. For params {doc_file: "a.pdf",
                // teacher_id: 5}, a.pdf goes as the file part and teacher_id as the text "5". With
                // no doc_file key, filePart stays null.
                File file = new File(value);
                filePart = MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(FILE, file));
            } else {
                fields.put(name, RequestBody.create(TEXT, value));
            }
        }
        // The address comes from Constants through @Url, since uploadDocument has no fixed path.
        enqueue(service.uploadDocument(Constants.URL_UPLOAD_TRANSFER_DOCUMENT, fields, filePart), Constants.UPLOAD_DOCUMENT_TAG, callback);
    }

    /**
     * Fetches the hardship documents already uploaded for a teacher; the reply is an HUDResponse.
     */
    public void getUploadedDocuments(Map params, NetworkCallback callback) {
        enqueue(service.getUploadedDocuments(fields(params)), TAG_UPLOADED_DOCUMENTS, callback);
    }

    public void getAllSchools(Map params, NetworkCallback callback) {
        enqueue(service.getAllSchools(fields(params)), TAG_ALL_SCHOOLS, callback);
    }

    public void getInsafSchoolDetail(Map params, NetworkCallback callback) {
        enqueue(service.getInsafSchoolDetail(fields(params)), TAG_SCHOOL_DETAIL, callback);
    }

    public void updateInsafSchoolDetail(Map params, NetworkCallback callback) {
        enqueue(service.updateInsafSchoolDetail(fields(params)), TAG_UPDATE_SCHOOL_DETAIL, callback);
    }

    /**
     * Registers a student with the central model: the values go as headers and the photo as the
     * "photo" file part.
     */
    public void uploadStudentRegistration(Map headerMap, File photo, NetworkCallback callback) {
        // With no photo, the failure is reported at once on the caller's thread and no request is
        // made.
        if (photo == null) {
            callback.onNetworkResponse(false, context.getString(R.string.something_went_wrong), TAG_CMST_REGISTER, null);
            return;
        }
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("photo", photo.getName(), RequestBody.create(FILE, photo));
        // The same text map that other calls send as form fields goes here as request headers.
        enqueue(service.uploadStudentRegistration(fields(headerMap), photoPart), TAG_CMST_REGISTER, callback);
    }

    public void updateRegistrationStatus(Map headerMap, NetworkCallback callback) {
        enqueue(service.updateRegistrationStatus(fields(headerMap)), TAG_CMST_STATUS_UPDATE, callback);
    }

    /**
     * The params as text, a missing value sent as empty text.
     */
    private static Map<String, String> fields(Map params) {
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            // Keys and values go through String.valueOf, so {id: 7, name: null} becomes {"id":
            // "7", "name": ""}. A null map gives an empty map.
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                fields.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        return fields;
    }

    private <T> void enqueue(Call<T> call, final String tag, final NetworkCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx reply with no body falls through to the server error message, just like
                // any other failed status.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onNetworkResponse(true, null, tag, response.body());
                } else if (response.code() == 401) {
                    callback.onNetworkResponse(false, context.getString(R.string.token_expired_error), tag, null);
                } else {
                    callback.onNetworkResponse(false, context.getString(R.string.server_error), tag, null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached when no reply could be used at all: the connection failed or timed out,
                // or the body could not be converted.
                callback.onNetworkResponse(false, context.getString(failureMessage(t)), tag, null);
            }
        });
    }

    /**
     * Picks the message for a failure by its exception type: timeout, no connection, a reply that
     * could not be parsed, or a general error for anything else.
     */
    private static int failureMessage(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return R.string.timout_error;
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return R.string.no_internet_connection;
        } else if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            return R.string.error_parsing_error;
        }
        return R.string.something_went_wrong;
    }
}
