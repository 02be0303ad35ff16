/*
 * Part of the school information server stand-in (see StubServer): the HR service the HR screens call
 * (api/...). Its login takes the user name and password of the school information login and hands out a
 * token; every later call carries that token and works on the records of the officer it was issued for:
 * the officer's profile, picture and ICP chart, the record sections (achievements, assets, foreign visits,
 * trainings, medical category, contacts, qualifications, services, spouses, emoluments) that add, edit and
 * delete store what they are sent, and the leave applications that a school's head approves, rejects or
 * forwards. Replies use the HR envelope: {"status": "1" | "0", "message": {"user": text}, "data": ...}.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class HrEndpoints {

    static final String NOT_SIGNED_IN = "Your HR session has expired. Please log in again.";
    static final String NOT_FOUND = "Record not found";
    static final String NOT_HEAD = "Only the head of the school can decide its leave applications";
    static final String COMMENT_REQUIRED = "Please write a comment to reject the application";

    /** A record section: the name in its api paths, the collection, the key of its list and its fields. */
    private static final class Section {
        final String api;
        final String collection;
        final String listKey;
        final String title;
        final String[] fields;
        final String[] required;

        Section(String api, String collection, String listKey, String title, String fields, String required) {
            this.api = api;
            this.collection = collection;
            this.listKey = listKey;
            this.title = title;
            this.fields = fields.split(" ");
            this.required = required.split(" ");
        }
    }

    private static final Section[] SECTIONS = {
            new Section("achievement", "hr_achievements", "achievements", "Achievement", "description", "description"),
            new Section("asset", "hr_assets", "assets", "Asset",
                    "portability at_the_time_of_joining_time last_declared details", "portability details"),
            new Section("country", "hr_foreign_visits", "country", "Foreign visit",
                    "country durationfrom durationto funded_by purpose", "country durationfrom durationto purpose"),
            new Section("training", "hr_trainings", "officertraining", "Training",
                    "type institution country durationfrom durationto particular", "institution durationfrom durationto"),
            new Section("foreigntraining", "hr_foreign_trainings", "foreigntraining", "Foreign training",
                    "type institution country durationfrom durationto particular", "institution country durationfrom durationto"),
            new Section("medicalcategory", "hr_medical_categories", "medicalcategory", "Medical category",
                    "previous_history disease last_examination", "disease"),
            new Section("personalinfo", "hr_contacts", "personalinfo", "Personal information",
                    "type phone email landline permanent_address present_address", "type phone present_address"),
            new Section("services", "hr_services", "services", "Service",
                    "year serviceyear narrativepostheld postheldfrom postheldto grade_type grade department station",
                    "narrativepostheld postheldfrom grade"),
            new Section("spouse", "hr_spouses", "spouseOfficer", "Spouse",
                    "spouse_name organization location post nationality familysize cnic spouseof", "spouse_name spouseof"),
            new Section("qualification", "hr_qualifications", "qualification", "Qualification",
                    "type academic specialization country city university", "type academic university"),
    };

    /** Leave status names by the code approve_leave is sent. */
    private static final String[] DECISIONS = {"", "Approved", "Rejected", "Forwarded"};

    private final StubServer server;
    private final Store store;

    private HrEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        HrEndpoints e = new HrEndpoints(server);
        server.onOpen("api/login", e::login);
        server.onOpen("api/username_to_officer_id", r -> e.signedIn(r, false, e::officerId));
        server.onOpen("api/officer_main_form", r -> e.signedIn(r, true, e::mainForm));
        server.onOpen("api/officer_pic_upload", r -> e.signedIn(r, true, o -> e.uploadPicture(r, o)));
        server.onOpen("api/officer_pic", e::picture);
        server.onOpen("api/icpchart", r -> e.signedIn(r, true, e::icpChart));
        for (Section s : SECTIONS) {
            server.onOpen("api/" + s.api + "_list", r -> e.signedIn(r, true, o -> e.list(s, o)));
            server.onOpen("api/" + s.api + "_add", r -> e.signedIn(r, true, o -> e.save(s, r, o, false)));
            server.onOpen("api/" + s.api + "_edit", r -> e.signedIn(r, true, o -> e.save(s, r, o, true)));
            server.onOpen("api/" + s.api + "_delete", r -> e.signedIn(r, true, o -> e.delete(s, r, o)));
        }
        server.onOpen("api/emolument_details", r -> e.signedIn(r, true, e::emoluments));
        server.onOpen("api/emolument_add", r -> e.signedIn(r, true, o -> e.saveEmoluments(r, o, false)));
        server.onOpen("api/emolument_edit", r -> e.signedIn(r, true, o -> e.saveEmoluments(r, o, true)));
        server.onOpen("api/emolument_delete", r -> e.signedIn(r, true, o -> e.deleteEmoluments(r, o)));
        server.onOpen("api/asset_portablitiy_list", r -> e.signedIn(r, false, o -> ok("", e.store.list("hr_portabilities"))));
        server.onOpen("api/funded_by", r -> e.signedIn(r, false, o -> ok("", e.store.list("hr_funded_by"))));
        server.onOpen("api/spouseof_list", r -> e.signedIn(r, false, o -> ok("", e.store.list("hr_spouse_of"))));
        server.onOpen("api/countries_list", r -> e.signedIn(r, false, o -> ok("", e.countries())));
        server.onOpen("api/leave_types", r -> e.signedIn(r, false, o -> e.leaveTypes(r)));
        server.onOpen("api/request_leave", r -> e.signedIn(r, true, o -> e.requestLeave(r, o)));
        server.onOpen("api/my_leaves", r -> e.signedIn(r, true, e::myLeaves));
        server.onOpen("api/leave_applications", r -> e.signedIn(r, false, o -> e.leaveApplications(r, o)));
        server.onOpen("api/approve_leave", r -> e.signedIn(r, true, o -> e.decideLeave(r, o)));
    }

    private interface OfficerEndpoint {
        Object handle(JsonObject officer) throws Exception;
    }

    /**
     * Runs the endpoint for the officer whose token the request carries; with ownRecords the officerid it
     * sends must be that officer's own.
     */
    private Object signedIn(StubServer.Request r, boolean ownRecords, OfficerEndpoint endpoint) throws Exception {
        JsonObject session = store.find("hr_sessions", "token", r.headers.getOrDefault("token", ""));
        JsonObject officer = session == null ? null : store.find("hr_officers", "officer_userid", text(session, "officer_userid"));
        if (officer == null) {
            return new StubServer.Failure(401, reply("0", NOT_SIGNED_IN, null));
        }
        if (ownRecords && !r.get("officerid").equals(text(officer, "officer_userid"))) {
            return new StubServer.Failure(403, reply("0", "You can only see and change your own records", null));
        }
        return endpoint.handle(officer);
    }

    // ---- login and profile

    /** Checks the school information user name and password; the user must have an officer record. */
    private Object login(StubServer.Request r) {
        JsonObject user = null;
        for (JsonElement e : store.list("users")) {
            if (text(e.getAsJsonObject(), "u_username").equalsIgnoreCase(r.get("username").trim())) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null || !text(user, "u_password").equals(r.get("password"))) {
            return reply("0", "Invalid user name or password", null);
        }
        JsonObject officer = store.find("hr_officers", "username", text(user, "u_username"));
        if (officer == null) {
            return reply("0", "No HR record is linked to this user. Please contact administrator.", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("officer_userid", text(officer, "officer_userid"));
        store.list("hr_sessions").add(session);

        JsonObject o = reply("1", "Login successful", null);
        o.remove("data");
        o.addProperty("userid", text(officer, "officer_userid"));
        o.addProperty("token", token);
        o.addProperty("gender", text(teacher(officer), "gender"));
        o.addProperty("employment_type", text(officer, "employment_type"));
        o.add("sections", officer.has("sections") ? officer.get("sections") : new JsonArray());
        return o;
    }

    /** The officer id of the signed-in user, the place of the officer's school and the lists the forms pick from. */
    private Object officerId(JsonObject officer) {
        JsonObject teacher = teacher(officer);
        Area area = Area.ofSchool(store, text(teacher, "school_idFk"));
        JsonObject data = new JsonObject();
        data.addProperty("officer_userid", text(officer, "officer_userid"));
        data.addProperty("officer_password", text(officer, "officer_password"));
        data.addProperty("is_headmaster", text(teacher, "is_head").equals("1") ? "Yes" : "No");
        data.addProperty("district", area == null ? "" : area.districtId);
        data.addProperty("tehsil", area == null ? "" : area.tehsilId);
        data.addProperty("markaz", area == null ? "" : area.markazId);
        data.addProperty("school", area == null ? "" : area.schoolId);
        data.add("grade_list", grades());
        data.add("countries_list", countries());
        data.add("allowances_list", store.list("hr_allowances"));
        return ok("", data);
    }

    private JsonObject teacher(JsonObject officer) {
        return store.find("teachers", "teacher_id", text(officer, "st_id"));
    }

    private JsonArray grades() {
        JsonArray grades = new JsonArray();
        for (JsonElement e : store.list("grades")) {
            JsonObject grade = new JsonObject();
            grade.addProperty("grd_id", text(e.getAsJsonObject(), "stg_id"));
            grade.addProperty("grd_name", "BPS-" + text(e.getAsJsonObject(), "stg_name"));
            grades.add(grade);
        }
        return grades;
    }

    private JsonArray countries() {
        JsonArray countries = new JsonArray();
        for (JsonElement e : store.list("countries")) {
            JsonObject country = new JsonObject();
            country.addProperty("country_name", text(e.getAsJsonObject(), "name"));
            countries.add(country);
        }
        return countries;
    }

    /** The officer's profile fields: the teacher record's personal data and the officer record's service data. */
    private JsonObject profile(JsonObject officer) {
        JsonObject teacher = teacher(officer);
        String[] name = text(teacher, "name").split(" ", 2);
        JsonObject p = new JsonObject();
        p.addProperty("prefix", text(officer, "prefix"));
        p.addProperty("firstname", name[0]);
        p.addProperty("lastname", name.length > 1 ? name[1] : "");
        p.addProperty("guardian", text(teacher, "father_name"));
        p.addProperty("cnic", text(teacher, "cnic"));
        p.addProperty("gender", text(teacher, "gender"));
        p.addProperty("dob", text(teacher, "dob"));
        p.addProperty("maritalstatus", text(teacher, "marital_status"));
        p.addProperty("joiningdate", text(teacher, "joining_date"));
        for (String field : new String[]{"passport_no", "ntn_no", "language", "seniorityposition", "religion",
                "modeofinduction", "appointmentgrade", "superannuationdate", "currentpost", "domicile",
                "datepresentappointment", "currentgrade"}) {
            p.addProperty(field, text(officer, field));
        }
        return p;
    }

    private Object mainForm(JsonObject officer) {
        JsonObject form = new JsonObject();
        JsonObject profile = profile(officer);
        for (String field : profile.keySet()) {
            JsonObject value = new JsonObject();
            value.add("value", profile.get(field));
            form.add(field, value);
        }
        form.addProperty("pic", text(officer, "pic"));
        JsonArray rows = new JsonArray();
        rows.add(form);
        JsonObject data = new JsonObject();
        data.add("officer_data", rows);
        return ok("", data);
    }

    /** Keeps the picture sent as a JPEG data URI; the profile then points at it. */
    private Object uploadPicture(StubServer.Request r, JsonObject officer) {
        String image = r.get("image");
        String prefix = "data:image/jpeg;base64,";
        byte[] bytes;
        try {
            bytes = image.startsWith(prefix) ? Base64.getMimeDecoder().decode(image.substring(prefix.length())) : new byte[0];
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return reply("0", "Please take a picture first", null);
        }
        int version = officer.has("pic_version") ? officer.get("pic_version").getAsInt() + 1 : 1;
        officer.addProperty("pic_version", version);
        officer.addProperty("pic_data", Base64.getEncoder().encodeToString(bytes));
        officer.addProperty("pic", server.baseUrl() + "api/officer_pic?officerid=" + text(officer, "officer_userid") + "&v=" + version);
        return reply("1", "Picture updated", null);
    }

    private Object picture(StubServer.Request r) {
        JsonObject officer = store.find("hr_officers", "officer_userid", r.get("officerid"));
        if (officer == null || text(officer, "pic_data").isEmpty()) {
            return new StubServer.Failure(404, reply("0", "No picture", null));
        }
        return Base64.getDecoder().decode(text(officer, "pic_data"));
    }

    /** Everything the officer's records hold, by section, for the ICP chart. */
    private Object icpChart(JsonObject officer) {
        String id = text(officer, "officer_userid");
        JsonObject profile = profile(officer);
        JsonObject general = new JsonObject();
        general.addProperty("name", (text(profile, "prefix") + " " + text(profile, "firstname") + " " + text(profile, "lastname")).trim());
        for (String field : new String[]{"guardian", "passport_no", "ntn_no", "religion", "gender", "maritalstatus", "cnic", "dob", "language"}) {
            general.add(field, profile.get(field));
        }
        general.addProperty("pic", text(officer, "pic"));
        JsonObject appointment = new JsonObject();
        for (String field : new String[]{"currentpost", "datepresentappointment", "currentgrade", "seniorityposition",
                "superannuationdate", "appointmentgrade", "domicile"}) {
            appointment.add(field, profile.get(field));
        }
        appointment.add("joiningdate_current", profile.get("joiningdate"));

        JsonObject data = new JsonObject();
        data.add("general", general);
        data.add("appointment", appointment);
        JsonArray medical = records(section("medicalcategory"), id);
        data.add("medicalcategory", medical.size() > 0 ? medical.get(medical.size() - 1) : new JsonObject());
        data.add("qualification", records(section("qualification"), id));
        data.add("services", records(section("services"), id));
        data.add("contacts", records(section("personalinfo"), id));
        data.add("officertraining", records(section("training"), id));
        data.add("foreigntraining", records(section("foreigntraining"), id));
        data.add("spouseOfficer", records(section("spouse"), id));
        data.add("foreigncountry", records(section("country"), id));
        data.add("achievements", records(section("achievement"), id));
        data.add("assets", records(section("asset"), id));
        JsonArray emoluments = new JsonArray();
        for (JsonObject e : store.where("hr_emoluments", "officerid", id)) {
            emoluments.add(emolument(e));
        }
        data.add("emoluments", emoluments);
        JsonArray promotions = new JsonArray();
        for (JsonObject p : store.where("hr_promotions", "officerid", id)) {
            JsonObject row = p.deepCopy();
            row.remove("officerid");
            promotions.add(row);
        }
        data.add("promotion", promotions);
        return ok("", data);
    }

    // ---- record sections

    private static Section section(String api) {
        for (Section s : SECTIONS) {
            if (s.api.equals(api)) {
                return s;
            }
        }
        throw new IllegalArgumentException(api);
    }

    /** The officer's records of the section as the list screens read them: the fields and the id. */
    private JsonArray records(Section s, String officerId) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : store.where(s.collection, "officerid", officerId)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(record, "id"));
            for (String field : s.fields) {
                row.addProperty(field, text(record, field));
            }
            rows.add(row);
        }
        return rows;
    }

    private Object list(Section s, JsonObject officer) {
        JsonObject data = new JsonObject();
        data.add(s.listKey, records(s, text(officer, "officer_userid")));
        return ok("", data);
    }

    /** Stores the fields sent as a new record, or over the officer's record with the id sent. */
    private Object save(Section s, StubServer.Request r, JsonObject officer, boolean edit) {
        for (String field : s.required) {
            if (r.get(field).trim().isEmpty()) {
                return reply("0", "Please provide " + field.replace('_', ' '), null);
            }
        }
        String refusal = check(s, r);
        if (refusal != null) {
            return reply("0", refusal, null);
        }
        JsonObject record = edit ? own(s.collection, r.get("id"), officer) : new JsonObject();
        if (record == null) {
            return reply("0", NOT_FOUND, null);
        }
        for (String field : s.fields) {
            record.addProperty(field, r.get(field));
        }
        if (!edit) {
            record.addProperty("officerid", text(officer, "officer_userid"));
            store.insert(s.collection, record, "id");
        }
        return reply("1", s.title + (edit ? " updated" : " added"), null);
    }

    /** The rules of a section beyond its required fields; null when the request keeps them. */
    private String check(Section s, StubServer.Request r) {
        switch (s.api) {
            case "asset":
                return store.find("hr_portabilities", "id", r.get("portability")) == null ? "Please select the portability" : null;
            case "country":
            case "training":
            case "foreigntraining":
                return inOrder(r.get("durationfrom"), r.get("durationto"), "dd-MM-yyyy");
            case "services":
                if (store.find("grades", "stg_id", r.get("grade")) == null) {
                    return "Please select the grade";
                }
                return r.get("postheldto").isEmpty() ? null : inOrder(r.get("postheldfrom"), r.get("postheldto"), "yyyy-MM-dd");
            case "spouse":
                boolean government = r.get("spouseof").equalsIgnoreCase("Federal") || r.get("spouseof").equalsIgnoreCase("Provincial");
                return government && !r.get("cnic").matches("[0-9]{13}") ? "Please enter the 13 digit CNIC of the spouse" : null;
            default:
                return null;
        }
    }

    private static String inOrder(String from, String to, String pattern) {
        Date start = date(from, pattern);
        Date end = date(to, pattern);
        if (start == null || end == null) {
            return "Please enter the dates as " + pattern;
        }
        return end.before(start) ? "The end date cannot be before the start date" : null;
    }

    private JsonObject own(String collection, String id, JsonObject officer) {
        for (JsonObject record : store.where(collection, "id", id)) {
            if (text(record, "officerid").equals(text(officer, "officer_userid"))) {
                return record;
            }
        }
        return null;
    }

    private Object delete(Section s, StubServer.Request r, JsonObject officer) {
        JsonObject record = own(s.collection, r.get("id"), officer);
        if (record == null) {
            return reply("0", NOT_FOUND, null);
        }
        store.list(s.collection).remove(record);
        return reply("1", s.title + " deleted", null);
    }

    // ---- emoluments: one record per officer

    private static JsonObject emolument(JsonObject record) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(record, "id"));
        row.addProperty("basicpay", text(record, "basicpay"));
        row.addProperty("allowances", text(record, "allowances"));
        return row;
    }

    private Object emoluments(JsonObject officer) {
        JsonObject record = store.find("hr_emoluments", "officerid", text(officer, "officer_userid"));
        JsonObject data = new JsonObject();
        data.add("emoluments", record == null ? JsonNull.INSTANCE : emolument(record));
        return ok("", data);
    }

    private Object saveEmoluments(StubServer.Request r, JsonObject officer, boolean edit) {
        if (!r.get("pay").trim().matches("[0-9]+(\\.[0-9]+)?")) {
            return reply("0", "Please enter the basic pay in rupees", null);
        }
        String allowance = r.params.containsKey("allowances") ? r.get("allowances") : "";
        boolean known = allowance.isEmpty();
        for (JsonElement e : store.list("hr_allowances")) {
            known |= e.getAsString().equals(allowance);
        }
        if (!known) {
            return reply("0", "Please select the allowances from the list", null);
        }
        String id = text(officer, "officer_userid");
        JsonObject record = store.find("hr_emoluments", "officerid", id);
        if (edit ? record == null || !text(record, "id").equals(r.get("id")) : record != null) {
            return reply("0", edit ? NOT_FOUND : "Emoluments are already entered; edit them instead", null);
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("officerid", id);
            store.insert("hr_emoluments", record, "id");
        }
        record.addProperty("basicpay", r.get("pay").trim());
        record.addProperty("allowances", allowance);
        return reply("1", edit ? "Emoluments updated" : "Emoluments added", null);
    }

    private Object deleteEmoluments(StubServer.Request r, JsonObject officer) {
        JsonObject record = own("hr_emoluments", r.get("id"), officer);
        if (record == null) {
            return reply("0", NOT_FOUND, null);
        }
        store.list("hr_emoluments").remove(record);
        return reply("1", "Emoluments deleted", null);
    }

    // ---- leaves

    /** The leave types open to the employment type and gender sent, and the districts a medical board may sit in. */
    private Object leaveTypes(StubServer.Request r) {
        JsonArray types = new JsonArray();
        for (JsonElement e : store.list("hr_leave_types")) {
            JsonObject type = e.getAsJsonObject();
            if (contains(type, "employment_types", r.get("employment_type")) && contains(type, "genders", r.get("gender"))) {
                JsonObject row = new JsonObject();
                row.addProperty("leave_type_id", text(type, "leave_type_id"));
                row.addProperty("leave_type_name", text(type, "leave_type_name"));
                types.add(row);
            }
        }
        JsonArray districts = new JsonArray();
        for (JsonElement e : store.list("districts")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(e.getAsJsonObject(), "district_id"));
            row.addProperty("name", text(e.getAsJsonObject(), "district_name"));
            districts.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("leave_list", types);
        data.add("district_list", districts);
        return ok("", data);
    }

    private static boolean contains(JsonObject row, String field, String value) {
        for (JsonElement e : row.getAsJsonArray(field)) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static final String[] LEAVE_FIELDS = ("leave_type_id sub_leave_type district_health medical_supritendent "
            + "leave_from leave_to no_of_days startDatehalf endDatehalf sub_no_of_days leave_purpose report_back "
            + "submission_date").split(" ");

    private static final String[] ATTACHMENTS = ("leave_entitlement leave_medical leave_proofofumrah leave_proofofhajj "
            + "leave_passport leave_affidavit leave_noenquiry leave_noc leave_attachments").split(" ");

    /** Stores an application of the officer: a type open to the officer, dates from today on, no overlap with another. */
    private Object requestLeave(StubServer.Request r, JsonObject officer) {
        JsonObject type = store.find("hr_leave_types", "leave_type_id", r.get("leave_type_id"));
        if (type == null || !contains(type, "employment_types", text(officer, "employment_type"))
                || !contains(type, "genders", text(teacher(officer), "gender"))) {
            return reply("0", "Please select a leave type", null);
        }
        Date from = date(r.get("leave_from"), "yyyy-MM-dd");
        Date to = date(r.get("leave_to"), "yyyy-MM-dd");
        if (from == null || to == null || to.before(from)) {
            return reply("0", "Please select valid leave dates", null);
        }
        if (from.before(today())) {
            return reply("0", "Leave cannot be applied for past dates", null);
        }
        if (r.get("leave_purpose").trim().isEmpty()) {
            return reply("0", "Please enter the purpose of leave", null);
        }
        String id = text(officer, "officer_userid");
        for (JsonObject other : store.where("hr_leaves", "officerid", id)) {
            Date otherFrom = date(text(other, "leave_from"), "yyyy-MM-dd");
            Date otherTo = date(text(other, "leave_to"), "yyyy-MM-dd");
            if (!text(other, "status").equals("Rejected") && otherFrom != null && otherTo != null
                    && !from.after(otherTo) && !to.before(otherFrom)) {
                return reply("0", "You have already applied for leave on these dates", null);
            }
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("officerid", id);
        for (String field : LEAVE_FIELDS) {
            leave.addProperty(field, r.get(field));
        }
        JsonArray images = new JsonArray();
        for (String field : ATTACHMENTS) {
            if (!r.get(field).isEmpty()) {
                for (JsonElement image : JsonParser.parseString(r.get(field)).getAsJsonArray()) {
                    images.add(image);
                }
            }
        }
        leave.add("images", images);
        leave.addProperty("status", "Pending");
        store.insert("hr_leaves", leave, "leave_id");
        return reply("1", "Your leave application has been submitted", null);
    }

    /** A leave as the leave lists read it: its fields, the type's and the applicant's names. */
    private JsonObject leave(JsonObject record) {
        JsonObject row = new JsonObject();
        row.addProperty("leave_id", text(record, "leave_id"));
        JsonObject applicant = store.find("hr_officers", "officer_userid", text(record, "officerid"));
        row.addProperty("officer_name", text(teacher(applicant), "name"));
        for (String field : LEAVE_FIELDS) {
            row.addProperty(field, text(record, field));
        }
        row.addProperty("leave_type", text(store.find("hr_leave_types", "leave_type_id", text(record, "leave_type_id")), "leave_type_name"));
        row.addProperty("status", text(record, "status"));
        row.addProperty("comments", text(record, "comments"));
        row.addProperty("notification_url", text(record, "notification_url"));
        row.add("images", record.has("images") ? record.get("images") : new JsonArray());
        return row;
    }

    private Object myLeaves(JsonObject officer) {
        JsonArray leaves = new JsonArray();
        for (JsonObject record : store.where("hr_leaves", "officerid", text(officer, "officer_userid"))) {
            leaves.add(leave(record));
        }
        JsonObject data = new JsonObject();
        data.add("leave_list", leaves);
        return ok("", data);
    }

    /** The school of the head whose token the request carries, or null when the officer heads no school. */
    private String headedSchool(JsonObject officer) {
        JsonObject teacher = teacher(officer);
        return text(teacher, "is_head").equals("1") ? text(teacher, "school_idFk") : null;
    }

    /** The applications of the other officers of the school the head asks for (the head's own school only). */
    private Object leaveApplications(StubServer.Request r, JsonObject officer) {
        String school = headedSchool(officer);
        Area area = school == null ? null : Area.ofSchool(store, school);
        if (area == null || !r.get("school").equals(area.schoolId) || !r.get("markaz").equals(area.markazId)
                || !r.get("tehsil").equals(area.tehsilId) || !r.get("district").equals(area.districtId)) {
            return new StubServer.Failure(403, reply("0", NOT_HEAD, null));
        }
        JsonArray leaves = new JsonArray();
        for (JsonElement e : store.list("hr_leaves")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject applicant = store.find("hr_officers", "officer_userid", text(record, "officerid"));
            if (applicant != officer && school.equals(text(teacher(applicant), "school_idFk"))) {
                leaves.add(leave(record));
            }
        }
        JsonObject data = new JsonObject();
        data.add("leave_list", leaves);
        return ok("", data);
    }

    /**
     * A head's decision on a pending application of the school: casual leave (type 1) is approved here, other
     * types are forwarded to the district; any may be rejected, with a comment.
     */
    private Object decideLeave(StubServer.Request r, JsonObject officer) {
        JsonObject leave = store.find("hr_leaves", "leave_id", r.get("leave_id"));
        if (leave == null) {
            return reply("0", NOT_FOUND, null);
        }
        JsonObject applicant = store.find("hr_officers", "officer_userid", text(leave, "officerid"));
        String school = headedSchool(officer);
        if (school == null || applicant == officer || !school.equals(text(teacher(applicant), "school_idFk"))) {
            return reply("0", NOT_HEAD, null);
        }
        if (!text(leave, "status").equals("Pending")) {
            return reply("0", "This application is already " + text(leave, "status").toLowerCase(Locale.US), null);
        }
        int decision = r.getInt("status");
        boolean casual = text(leave, "leave_type_id").equals("1");
        if (decision < 1 || decision > 3 || (decision == 1 && !casual) || (decision == 3 && casual)) {
            return reply("0", casual ? "Casual leave is approved by the head" : "This leave is approved by the district office; forward it", null);
        }
        if (decision == 2 && r.get("comments").trim().isEmpty()) {
            return reply("0", COMMENT_REQUIRED, null);
        }
        leave.addProperty("status", DECISIONS[decision]);
        leave.addProperty("comments", r.get("comments"));
        leave.addProperty("decided_by", text(officer, "officer_userid"));
        return reply("1", "The application is " + DECISIONS[decision].toLowerCase(Locale.US), null);
    }

    // ---- helpers

    private static Date date(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return text.isEmpty() ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        JsonObject m = new JsonObject();
        m.addProperty("user", message);
        o.add("message", m);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        return reply("1", message, data);
    }
}
