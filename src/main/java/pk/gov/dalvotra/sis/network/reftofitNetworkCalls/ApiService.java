/*
 * Declares the server calls that ApiClient enqueues, each relative to the base address set in
 * ApiClient. The document upload takes its full address per call; the Insaf and document-list
 * calls post form-encoded fields to fixed paths. The two registration calls send their values as
 * request headers, and only the registration upload adds a body part.
 */
package pk.gov.dalvotra.sis.network.reftofitNetworkCalls;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pk.gov.dalvotra.sis.models.HUDResponse;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolApiResponseModel;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolDetailApiResponseModel;
import pk.gov.dalvotra.sis.models.register.cmst.RegisterCMSTResponseModel;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The server calls made through Retrofit, relative to the server's base address.
 */
public interface ApiService {

    String PATH_UPLOADED_DOCUMENTS = "sis/transfers/hardship/documents";
    String PATH_ALL_SCHOOLS = "sis/insaf/schools";
    String PATH_SCHOOL_DETAIL = "sis/insaf/school_detail";
    String PATH_UPDATE_SCHOOL_DETAIL = "sis/insaf/school_detail/update";

    @Multipart
    @POST
    Call<HUDResponse> uploadDocument(@Url String url, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    /**
     * The form-encoded calls send every entry of the map as a field.
     */
    @FormUrlEncoded
    @POST(PATH_UPLOADED_DOCUMENTS)
    Call<HUDResponse> getUploadedDocuments(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_ALL_SCHOOLS)
    Call<InsafSchoolApiResponseModel> getAllSchools(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_SCHOOL_DETAIL)
    Call<InsafSchoolDetailApiResponseModel> getInsafSchoolDetail(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_UPDATE_SCHOOL_DETAIL)
    Call<InsafSchoolDetailApiResponseModel> updateInsafSchoolDetail(@FieldMap Map<String, String> fields);

    /**
     * Uses ApiClient's tag strings as paths, so the tag and the endpoint stay the same text.
     */
    @Multipart
    @POST(ApiClient.TAG_CMST_REGISTER)
    Call<RegisterCMSTResponseModel> uploadStudentRegistration(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part photo);

    /**
     * Sends no body; all the data travels in the headers.
     */
    @POST(ApiClient.TAG_CMST_STATUS_UPDATE)
    Call<RegisterCMSTResponseModel> updateRegistrationStatus(@HeaderMap Map<String, String> headers);
}
