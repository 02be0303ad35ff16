package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A complaint assigned to the resolver, as the sync stores it: who raised it, against which
 * school, its category and text, when it was made and its current status.
 */
public class Complaints extends SugarRecord {

    public String complaintId;
    public String complainantName;
    public String complainantContact;
    public String schoolName;
    public String emisCode;
    public String districtName;
    public String tehsilName;
    public String category;
    public String subCategory;
    public String description;
    public String complaintDate;
    public String status;

    /**
     * The lines the details screen shows, filled by populateList.
     */
    @Ignore
    public List<ListField> listFields = new ArrayList<>();

    public Complaints() {
    }

    /**
     * Reads a complaint from one element of the sync reply's "complaints" array.
     */
    public static Complaints fromJson(JSONObject object) {
        Complaints complaint = new Complaints();
        // A missing key gives "", a JSON null the text "null"; both are stored as they are.
        complaint.complaintId = object.optString("complaint_id", "");
        complaint.complainantName = object.optString("complainant_name", "");
        complaint.complainantContact = object.optString("complainant_contact", "");
        complaint.schoolName = object.optString("school_name", "");
        complaint.emisCode = object.optString("emis_code", "");
        complaint.districtName = object.optString("district_name", "");
        complaint.tehsilName = object.optString("tehsil_name", "");
        complaint.category = object.optString("category", "");
        complaint.subCategory = object.optString("sub_category", "");
        complaint.description = object.optString("description", "");
        complaint.complaintDate = object.optString("complaint_date", "");
        complaint.status = object.optString("status", "");
        return complaint;
    }

    /**
     * Rebuilds listFields from the stored values, in the order the details screen shows them.
     */
    public void populateList() {
        // Rows from SugarRecord.listAll start with an empty list, since listFields is not stored,
        // so this must run before the details are shown. A fresh list each call keeps lines from
        // repeating.
        listFields = new ArrayList<>();
        listFields.add(new ListField("Complaint No.", complaintId));
        listFields.add(new ListField("Complainant", complainantName));
        listFields.add(new ListField("Contact No.", complainantContact));
        // The " - " and " / " separators appear even when both parts are empty.
        listFields.add(new ListField("School", emisCode + " - " + schoolName));
        listFields.add(new ListField("District / Tehsil", districtName + " / " + tehsilName));
        listFields.add(new ListField("Category", category));
        listFields.add(new ListField("Sub Category", subCategory));
        listFields.add(new ListField("Complaint", description));
        listFields.add(new ListField("Date", complaintDate));
        listFields.add(new ListField("Status", status));
    }
}
