package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import android.util.Base64;

import com.orm.SugarRecord;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status update on a complaint that is kept on the device until the server accepts it: the
 * status and comment chosen, the photo taken and when the update was made.
 */
public class ClassComplaintUnsent extends SugarRecord {

    public String username;
    public String complaintId;
    public int statusID;
    public String statusName;
    public String statusComment;
    public String activityTime;
    public String submissionTime;
    /**
     * The photo as taken, stored raw; it is Base64 encoded only when the update is sent.
     */
    public byte[] imageResolver;

    public ClassComplaintUnsent() {
    }

    /**
     * The update as the JSON text sent in the "json_data" field; the photo goes as Base64 JPEG,
     * empty when none was taken.
     */
    public String getJSON() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put removes the key for a null value, so an unset text field is left out
            // of the JSON instead of being sent as null.
            object.put("username", username);
            object.put("complaint_id", complaintId);
            object.put("status_id", statusID);
            object.put("status_name", statusName);
            object.put("status_comment", statusComment);
            object.put("activity_time", activityTime);
            object.put("submission_time", submissionTime);
            // NO_WRAP keeps the text on one line; with no photo "" is sent, so this key is always
            // present.
            object.put("image_resolver", imageResolver == null ? "" : Base64.encodeToString(imageResolver, Base64.NO_WRAP));
        } catch (JSONException e) {
            // Whatever was put before the failure is still returned and sent.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Puts the update into the request fields under "json_data".
     */
    public void getJSON(Map params) {
        params.put("json_data", getJSON());
    }
}
