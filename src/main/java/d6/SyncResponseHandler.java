/*
 * Turns one sync reply into stored records in two phases: handle() first builds the user, the
 * status list and the complaints with their history and image rows in memory, and only then
 * deletes the stored tables and saves the new lists. Because parsing ends before the first delete,
 * a reply that fails to parse reaches a catch with nothing removed. A call that gets past the
 * "data" check makes one onSyncFinished call; onConnectionError is not called here.
 */
package d6;

import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import f6.ServerCallback;
import f6.ServerResponse;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassHistory;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassItemValue;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.Complaints;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.Status;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.User;

/**
 * Stores a successful sync reply of the complaint resolver in place of the data synced before:
 * the user, the statuses, and the complaints with their history and the history's photos. A reply
 * without "data" goes to onServerError; otherwise onSyncFinished tells whether storing worked.
 */
public class SyncResponseHandler {

    private final ServerCallback callback;
    private final JSONObject response;

    public SyncResponseHandler(ServerCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    public void handle() {
        // optJSONObject gives null both when "data" is absent and when it is not an object, so a
        // reply such as {"data": false} also takes the server-error path.
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            ServerResponse serverResponse = new ServerResponse();
            // A reply without code or message reports 0 and an empty message.
            serverResponse.code = response.optInt("code", 0);
            serverResponse.message = response.optString("message", "");
            callback.onServerError(serverResponse);
            return;
        }
        try {
            // Stays null when the reply has no "user" object, and then the stored user is left as
            // it is.
            User user = null;
            JSONObject userObject = data.optJSONObject("user");
            if (userObject != null) {
                user = new User();
                user.username = userObject.optString("username", "");
                user.name = userObject.optString("name", "");
                user.pictureOptionalFlag = userObject.optInt("picture_optional", 0);
            }

            ArrayList<Status> statuses = new ArrayList<>();
            JSONArray statusArray = data.optJSONArray("statuses");
            // A missing "statuses" array gives an empty list; the statuses are still deleted
            // below, so such a reply leaves no statuses stored.
            for (int i = 0; statusArray != null && i < statusArray.length(); i++) {
                JSONObject object = statusArray.getJSONObject(i);
                // "status_id" and "status" are required: a missing one throws JSONException, which
                // becomes the "Invalid response" failure before anything is deleted.
                Status status = new Status(object.getInt("status_id"), object.getString("status"));
                status.filterStatus = object.optInt("filter_status", 0);
                statuses.add(status);
            }

            ArrayList<Complaints> complaints = new ArrayList<>();
            ArrayList<ClassHistory> histories = new ArrayList<>();
            ArrayList<ClassItemValue> images = new ArrayList<>();
            JSONArray complaintArray = data.optJSONArray("complaints");
            for (int i = 0; complaintArray != null && i < complaintArray.length(); i++) {
                JSONObject object = complaintArray.getJSONObject(i);
                Complaints complaint = Complaints.fromJson(object);
                complaints.add(complaint);
                JSONArray historyArray = object.optJSONArray("history");
                for (int j = 0; historyArray != null && j < historyArray.length(); j++) {
                    JSONObject historyObject = historyArray.getJSONObject(j);
                    ClassHistory history = ClassHistory.fromJson(complaint.complaintId, historyObject);
                    histories.add(history);
                    JSONArray imageArray = historyObject.optJSONArray("images");
                    for (int k = 0; imageArray != null && k < imageArray.length(); k++) {
                        // Each image row points at its history by the history's historyID as
                        // decimal text, for example 42 becomes "42".
                        images.add(new ClassItemValue(Long.toString(history.historyID), imageArray.getString(k)));
                    }
                }
            }

            // Children are cleared before their parents: images, then history, then complaints.
            SugarRecord.deleteAll(ClassItemValue.class);
            SugarRecord.deleteAll(ClassHistory.class);
            SugarRecord.deleteAll(Complaints.class);
            SugarRecord.deleteAll(Status.class);
            // The user table is replaced only when the reply carries a user.
            if (user != null) {
                SugarRecord.deleteAll(User.class);
                user.save();
            }
            SugarRecord.saveInTx(statuses);
            SugarRecord.saveInTx(complaints);
            SugarRecord.saveInTx(histories);
            SugarRecord.saveInTx(images);
        } catch (JSONException e) {
            callback.onSyncFinished(false, "Invalid response from Server. Please contact admin.");
            return;
        } catch (Exception e) {
            callback.onSyncFinished(false, "Unable to save the synced complaints.");
            return;
        }
        // Reached only when parsing and every save have completed.
        callback.onSyncFinished(true, null);
    }
}
