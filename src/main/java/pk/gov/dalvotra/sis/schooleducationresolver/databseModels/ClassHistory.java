package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One earlier action on a complaint: the status it was given, the comment, who gave it and when.
 * Its photos are ClassItemValue rows whose fkid is historyID.
 */
public class ClassHistory extends SugarRecord {

    public long historyID;
    public String complaintId;
    public String statusName;
    public String comment;
    public String updatedBy;
    public String activityTime;

    @Ignore
    public List<ListField> listFields = new ArrayList<>();

    public ClassHistory() {
    }

    /**
     * Reads one element of a complaint's "history" array.
     */
    public static ClassHistory fromJson(String complaintId, JSONObject object) {
        ClassHistory history = new ClassHistory();
        // 0 when the reply has no history_id.
        history.historyID = object.optLong("history_id", 0);
        history.complaintId = complaintId;
        // optString gives "" for a missing key but the text "null" for a JSON null.
        history.statusName = object.optString("status", "");
        history.comment = object.optString("comment", "");
        history.updatedBy = object.optString("updated_by", "");
        history.activityTime = object.optString("activity_time", "");
        return history;
    }

    public void populateList() {
        // A fresh list each call, so calling it again does not repeat lines.
        listFields = new ArrayList<>();
        listFields.add(new ListField("Status", statusName));
        listFields.add(new ListField("Comment", comment));
        listFields.add(new ListField("Updated By", updatedBy));
        listFields.add(new ListField("Date", activityTime));
    }
}
