/*
 * Part of the school information server stand-in (see StubServer): the teachers' transfer applications
 * (open merit, hardship and mutual), the schools and vacant posts they choose from, their documents, the
 * waiting list of a post and the applicants of a school, the one-time code asked before a delete, and the
 * transfer settings and applications handed to the teacher with the teacher's sync.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

final class TransferEndpoints {

    static final String ALREADY_APPLIED = "You have already applied. Your application is in submitted status.";
    static final String OPEN = "Open";
    static final String HARDSHIP = "Hardship";
    static final String MUTUAL = "Mutual";

    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    private TransferEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        TransferEndpoints e = new TransferEndpoints(server);
        server.on("sis/transfers/schools", e::schools);
        server.on("sis/transfers/open/submit", r -> e.submit(r, OPEN));
        server.on("sis/transfers/hardship/submit", r -> e.submit(r, HARDSHIP));
        server.on("sis/transfers/upload_document", e::uploadDocument);
        server.on("sis/transfers/hardship/documents", e::uploadedDocuments);
        server.onOpen("sis/transfers/documents/file", e::documentFile);
        server.on("sis/transfers/delete", e::delete);
        server.on("sis/transfers/download", e::download);
        server.on("sis/send_otp", e::sendOtp);
        server.on("sis/transfers/mutual/schools", e::mutualSchools);
        server.on("sis/transfers/mutual/teachers", e::mutualTeachers);
        server.on("sis/transfers/mutual/submit", r -> e.submit(r, MUTUAL));
        server.on("sis/transfers/mutual/withdraw", e::withdraw);
        server.on("sis/transfers/open/others", r -> e.schoolApplicants(r, OPEN));
        server.on("sis/transfers/hardship/others", r -> e.schoolApplicants(r, HARDSHIP));
        server.on("sis/transfers/open/applicants", r -> e.waitingList(r, OPEN));
        server.on("sis/transfers/hardship/applicants", r -> e.waitingList(r, HARDSHIP));
    }

    // ---- shared

    /** The logged-in teacher, or null when the session is not a teacher's. */
    private JsonObject caller(StubServer.Request r) {
        String id = text(r.login, "st_id");
        return id.isEmpty() || id.equals("0") ? null : store.find("teachers", "teacher_id", id);
    }

    private static JsonObject settings(Store store) {
        JsonArray rows = store.list("transfer_settings");
        return rows.size() == 0 ? new JsonObject() : rows.get(0).getAsJsonObject();
    }

    private static String digits(String cnic) {
        return cnic.replaceAll("[^0-9]", "");
    }

    private static String schoolEmis(Store store, String schoolId) {
        return text(store.find("schools", "s_id", schoolId), "s_emis_code");
    }

    /** The caller's submitted application of the kind made in the current phase, or null. */
    private JsonObject currentApplication(String teacherId, String type) {
        String start = text(settings(store), "phase_start_date");
        for (JsonObject a : store.where("transfer_applications", "teacher_id", teacherId)) {
            if (text(a, "application_type").equals(type) && text(a, "status").equals("submitted")
                    && text(a, "submission_date").compareTo(start) >= 0) {
                return a;
            }
        }
        return null;
    }

    /** The vacancies of a school open to a designation. */
    private List<JsonObject> vacancies(String schoolId, String designationId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.where("transfer_vacancies", "school_idFk", schoolId)) {
            if (text(v, "std_id").equals(designationId) && Integer.parseInt(text(v, "vacant_count")) > 0) {
                rows.add(v);
            }
        }
        return rows;
    }

    // ---- transfer settings and applications handed on with the teacher's sync

    /**
     * Adds to the teacher's sync data the settings of the open merit, hardship and mutual screens (the
     * phase and its message from the transfer settings, the hardship categories and the teacher's own
     * details) and the teacher's applications in the shape the app keeps them.
     */
    static void addTeacherTransfers(StubServer server, JsonObject teacher, JsonObject data) {
        Store store = server.store;
        JsonObject settings = settings(store);
        String start = text(settings, "phase_start_date");
        String message = text(settings, "phase_message");

        JsonObject open = settings.has("open") ? settings.getAsJsonObject("open").deepCopy() : new JsonObject();
        open.addProperty("phaseStartDate", start);
        open.addProperty("transferPhaseMsg", message);
        open.addProperty("transferPhase", open.has("openMeritTransferPhase") ? open.get("openMeritTransferPhase").getAsInt() : 0);
        data.add("open_transfer_config", open);

        JsonObject hardship = settings.has("hardship") ? settings.getAsJsonObject("hardship").deepCopy() : new JsonObject();
        hardship.addProperty("phaseStartDate", start);
        hardship.addProperty("transferPhaseMsg", message);
        JsonArray categories = new JsonArray();
        for (JsonElement e : store.list("hardship_categories")) {
            JsonObject category = new JsonObject();
            category.addProperty("eHCID", text(e.getAsJsonObject(), "hc_id"));
            category.addProperty("eHCName", text(e.getAsJsonObject(), "hc_name"));
            categories.add(category);
        }
        hardship.add("hardshipCategories", categories);
        JsonObject applicant = new JsonObject();
        applicant.addProperty("stId", text(teacher, "teacher_id"));
        applicant.addProperty("stName", text(teacher, "name"));
        applicant.addProperty("stUrduName", text(teacher, "s_urdu_name"));
        applicant.addProperty("stCnic", text(teacher, "cnic"));
        applicant.addProperty("stPersonalNo", text(teacher, "personal_no"));
        applicant.addProperty("stGender", text(teacher, "gender"));
        applicant.addProperty("designation", text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name"));
        applicant.addProperty("stSubjectIdFk", text(teacher, "subject_id"));
        applicant.addProperty("stPostIdFk", text(teacher, "st_post_idFk"));
        applicant.addProperty("stDateOfJoiningInService", text(teacher, "joining_date"));
        applicant.addProperty("stDateOfPostingInCurrentSchool", text(teacher, "posting_date"));
        applicant.addProperty("stTransferStatus", text(teacher, "st_transfer_status"));
        hardship.add("hardshipTeacher", applicant);
        data.add("hardship_transfer_config", hardship);

        JsonObject mutual = settings.has("mutual") ? settings.getAsJsonObject("mutual").deepCopy() : new JsonObject();
        mutual.addProperty("phaseStartDate", start);
        mutual.addProperty("transferPhaseMsg", message);
        data.add("mutual_transfer_config", mutual);

        JsonArray applications = new JsonArray();
        for (JsonObject a : store.where("transfer_applications", "teacher_id", text(teacher, "teacher_id"))) {
            if (text(a, "status").equals("submitted")) {
                applications.add(applicationModel(server, a));
            }
        }
        data.add("transfer_applications", applications);
    }

    /** An application under the field names of the app's TransferApplicationModel. */
    private static JsonObject applicationModel(StubServer server, JsonObject a) {
        Store store = server.store;
        JsonObject m = new JsonObject();
        String type = text(a, "application_type");
        m.addProperty("applicantId", text(a, "teacher_id"));
        m.addProperty("transferType", type.equals(OPEN) ? "openmerit" : type.toLowerCase());
        m.addProperty("widow", text(a, "is_widow").equals("1"));
        m.addProperty("wedlock", text(a, "is_wedlock").equals("1"));
        m.addProperty("divorced", text(a, "is_divorce").equals("1"));
        m.addProperty("disable", text(a, "is_disable").equals("1"));
        m.addProperty("medical", text(a, "is_medical").equals("1"));
        boolean decided = false;
        JsonArray preferences = new JsonArray();
        for (JsonElement e : a.has("preferences") ? a.getAsJsonArray("preferences") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject school = store.find("schools", "s_id", text(p, "s_id"));
            JsonObject pref = new JsonObject();
            pref.addProperty("d_id", text(p, "d_id"));
            pref.addProperty("t_id", text(p, "t_id"));
            pref.addProperty("s_id", text(p, "s_id"));
            pref.addProperty("post_id", text(p, "post_id"));
            pref.addProperty("s_name", text(school, "s_name"));
            pref.addProperty("s_emis_code", text(school, "s_emis_code"));
            pref.addProperty("post_name", postName(store, text(p, "s_id"), text(p, "post_id")));
            pref.addProperty("stp_status", text(p, "status"));
            pref.addProperty("stp_rejected_reason", text(p, "rejected_reason"));
            preferences.add(pref);
            decided |= !text(p, "status").equals("Pending");
        }
        m.addProperty("transferPreferencesJsonString", preferences.toString());
        // open merit documents are the teacher's uploads of no hardship category, hardship ones those of
        // the application's category
        JsonArray documents = new JsonArray();
        if (!type.equals(MUTUAL)) {
            for (JsonObject d : store.where("transfer_documents", "teacher_id", text(a, "teacher_id"))) {
                if (text(d, "category_id").equals(type.equals(OPEN) ? "" : text(a, "category_id"))) {
                    JsonObject doc = new JsonObject();
                    doc.addProperty("documentType", text(d, "doc_type"));
                    doc.addProperty("documentName", text(d, "doc_name"));
                    doc.addProperty("documentExt", text(d, "doc_ext"));
                    doc.addProperty("documentUrl", server.baseUrl() + "sis/transfers/documents/file?id=" + text(d, "hud_id"));
                    doc.addProperty("documentBytes", "");
                    documents.add(doc);
                }
            }
        }
        m.add("transferDocuments", documents);
        JsonObject other = store.find("teachers", "teacher_id", text(a, "other_teacher_id"));
        Area otherSchool = other == null ? null : Area.ofSchool(store, text(other, "school_idFk"));
        m.addProperty("mutualPersonalNo", text(other, "personal_no"));
        m.addProperty("mutualPersonName", text(other, "name"));
        m.addProperty("mutualSchoolName", otherSchool == null ? "" : text(store.find("schools", "s_id", otherSchool.schoolId), "s_name"));
        m.addProperty("mutualTehsilName", otherSchool == null ? "" : text(store.find("tehsils", "tehsil_id", otherSchool.tehsilId), "tehsil_name"));
        m.addProperty("mutualDistrictName", otherSchool == null ? "" : text(store.find("districts", "district_id", otherSchool.districtId), "district_name"));
        m.addProperty("mutualTransferStatus", text(a, "mutual_status"));
        m.addProperty("application_store_status", text(a, "status"));
        m.addProperty("transferApplicationId", text(a, "application_id"));
        m.addProperty("transferOrderUrl", "");
        m.addProperty("transferOrderNumber", "");
        m.addProperty("applicationSubmissionDate", text(a, "submission_date"));
        m.addProperty("appCreationDate", text(a, "creation_time"));
        m.addProperty("deleteAble", !decided && !type.equals(MUTUAL));
        m.addProperty("spouseCnic", text(a, "spouse_cnic"));
        m.addProperty("spouseStatus", text(a, "spouse_status"));
        m.addProperty("spouseDistrictId", text(a, "spouse_district_id"));
        m.addProperty("hardshipCategoryId", text(a, "category_id"));
        return m;
    }

    private static String postName(Store store, String schoolId, String postId) {
        for (JsonObject v : store.where("transfer_vacancies", "school_idFk", schoolId)) {
            if (text(v, "post_id").equals(postId)) {
                return text(v, "post_name");
            }
        }
        return "";
    }

    // ---- schools and posts

    /**
     * The schools of the tehsil asked for, other than the teacher's own, each with the posts vacant there
     * for the teacher's designation.
     */
    private Object schools(StubServer.Request r) {
        JsonObject teacher = caller(r);
        JsonObject tehsil = store.find("tehsils", "tehsil_id", r.get("tehsils_id"));
        if (teacher == null || !r.get("st_id").equals(text(teacher, "teacher_id")) || tehsil == null
                || !text(tehsil, "district_idFk").equals(r.get("districts_id"))) {
            return SyncEndpoints.invalid();
        }
        String designation = text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name");
        JsonArray rows = new JsonArray();
        for (JsonObject school : store.where("schools", "tehsil_idFk", r.get("tehsils_id"))) {
            String schoolId = text(school, "s_id");
            if (schoolId.equals(text(teacher, "school_idFk"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("s_id", schoolId);
            row.addProperty("s_name", text(school, "s_name"));
            row.addProperty("s_emis_code", text(school, "s_emis_code"));
            row.addProperty("s_lat", text(school, "s_lat"));
            row.addProperty("s_lng", text(school, "s_lng"));
            JsonArray posts = new JsonArray();
            for (JsonObject v : vacancies(schoolId, text(teacher, "std_id"))) {
                JsonObject post = new JsonObject();
                post.addProperty("post_id", text(v, "post_id"));
                post.addProperty("post_name", text(v, "post_name"));
                post.addProperty("required_count", text(v, "vacant_count"));
                posts.add(post);
            }
            row.addProperty("transfer_msg", posts.size() == 0 ? "No post of " + designation + " is vacant in this school" : "");
            row.add("vacant_posts", posts);
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    // ---- applications

    /**
     * Stores an open merit, hardship or mutual application of the logged-in teacher: one per kind in a
     * phase; open merit and hardship need at least one preference, each a vacant post of the teacher's
     * designation; hardship needs a category and mutual a teacher who may swap with the applicant.
     */
    private Object submit(StubServer.Request r, String type) {
        JsonObject teacher = caller(r);
        String teacherId = r.get(type.equals(HARDSHIP) ? "stthr_teacher_idFk" : "sttr_teacher_idFk");
        if (teacher == null || !teacherId.equals(text(teacher, "teacher_id"))) {
            return SyncEndpoints.invalid();
        }
        if (currentApplication(teacherId, type) != null) {
            return StubServer.fail(ALREADY_APPLIED);
        }
        JsonObject a = new JsonObject();
        a.addProperty("teacher_id", teacherId);
        a.addProperty("application_type", type);
        a.addProperty("application_remarks", "");
        a.addProperty("status", "submitted");
        a.addProperty("submission_date", SyncEndpoints.now());
        a.addProperty("creation_time", r.get("creation_time"));
        if (type.equals(MUTUAL)) {
            JsonObject other = store.find("teachers", "personal_no", r.get("sttr_other_personal_number"));
            String refusal = other == null ? "No teacher is registered with this personnel number" : mutualRefusal(teacher, other);
            if (refusal != null) {
                return StubServer.fail(refusal);
            }
            a.addProperty("application_category", "Mutual");
            a.addProperty("other_teacher_id", text(other, "teacher_id"));
            a.addProperty("mutual_status", "Awaiting");
        } else {
            JsonArray preferences;
            try {
                JsonElement posted = JsonParser.parseString(r.get("preferences_detail"));
                preferences = posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray();
            } catch (RuntimeException ex) {
                preferences = new JsonArray();
            }
            if (preferences.size() == 0) {
                return StubServer.fail("Please add at least one preference");
            }
            JsonArray stored = new JsonArray();
            for (JsonElement e : preferences) {
                JsonObject p = e.getAsJsonObject();
                Area school = Area.ofSchool(store, text(p, "s_id"));
                boolean vacant = false;
                for (JsonObject v : vacancies(text(p, "s_id"), text(teacher, "std_id"))) {
                    vacant |= text(v, "post_id").equals(text(p, "post_id"));
                }
                if (school == null || !vacant || !school.tehsilId.equals(text(p, "t_id"))) {
                    return StubServer.fail("Preference " + text(p, "preference_no") + " is not a vacant post of your designation");
                }
                JsonObject pref = p.deepCopy();
                pref.addProperty("status", "Pending");
                pref.addProperty("rejected_reason", "");
                stored.add(pref);
            }
            a.add("preferences", stored);
            if (type.equals(HARDSHIP)) {
                JsonObject category = store.find("hardship_categories", "hc_id", r.get("stthr_category_idfk"));
                if (category == null) {
                    return StubServer.fail("Please select the hardship category");
                }
                a.addProperty("category_id", text(category, "hc_id"));
                a.addProperty("application_category", text(category, "hc_name"));
            } else {
                a.addProperty("application_category", "Transfer");
                a.addProperty("transfer_type", r.get("type"));
                for (String flag : new String[]{"is_disable", "is_medical", "is_divorce", "is_widow", "is_wedlock"}) {
                    a.addProperty(flag, r.get("sttr_" + flag));
                }
                a.addProperty("spouse_status", r.get("sttr_applicant_spouse_status"));
                a.addProperty("spouse_cnic", r.get("sttr_spouse_cnic"));
                a.addProperty("spouse_district_id", r.get("sttr_spouse_district_idFk"));
                a.addProperty("is_provisional", r.get("sttr_is_provisional"));
            }
        }
        store.insert("transfer_applications", a, "application_id");
        return StubServer.ok("Your application has been submitted successfully");
    }

    /** The caller's own application named by application_id, or null. */
    private JsonObject ownApplication(StubServer.Request r) {
        JsonObject teacher = caller(r);
        JsonObject a = store.find("transfer_applications", "application_id", r.get("application_id"));
        return teacher == null || a == null || !text(a, "teacher_id").equals(text(teacher, "teacher_id")) ? null : a;
    }

    /** Deletes an open merit or hardship application none of whose preferences is decided yet. */
    private Object delete(StubServer.Request r) {
        JsonObject a = ownApplication(r);
        if (a == null || text(a, "application_type").equals(MUTUAL)) {
            return StubServer.fail("No such application of yours was found");
        }
        for (JsonElement e : a.has("preferences") ? a.getAsJsonArray("preferences") : new JsonArray()) {
            if (!text(e.getAsJsonObject(), "status").equals("Pending")) {
                return StubServer.fail("Your application has been processed and cannot be deleted");
            }
        }
        store.remove("transfer_applications", "application_id", text(a, "application_id"));
        return StubServer.ok("Your transfer application has been deleted");
    }

    /** Withdraws a mutual application while the other teacher has not yet answered it. */
    private Object withdraw(StubServer.Request r) {
        JsonObject a = ownApplication(r);
        if (a == null || !text(a, "application_type").equals(MUTUAL)) {
            return StubServer.fail("No such application of yours was found");
        }
        String status = text(a, "mutual_status");
        if (!status.equalsIgnoreCase("Awaiting") && !status.equalsIgnoreCase("Pending")) {
            return StubServer.fail("Your application is " + status + " and cannot be withdrawn");
        }
        store.remove("transfer_applications", "application_id", text(a, "application_id"));
        return StubServer.ok("Your application has been withdrawn");
    }

    /** The application as a PDF, Base64 encoded in data. */
    private Object download(StubServer.Request r) {
        JsonObject a = ownApplication(r);
        if (a == null) {
            return StubServer.fail("No such application of yours was found");
        }
        JsonObject teacher = caller(r);
        List<String> lines = new ArrayList<>();
        lines.add(text(a, "application_type") + " transfer application No. " + text(a, "application_id"));
        lines.add(text(teacher, "name") + " (" + text(teacher, "cnic") + "), " + text(store.find("schools", "s_id", text(teacher, "school_idFk")), "s_name"));
        lines.add("Submitted on " + text(a, "submission_date") + ", " + text(a, "application_category"));
        for (JsonElement e : a.has("preferences") ? a.getAsJsonArray("preferences") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            lines.add("Preference " + text(p, "preference_no") + ": " + postName(store, text(p, "s_id"), text(p, "post_id"))
                    + " at " + text(store.find("schools", "s_id", text(p, "s_id")), "s_name") + " - " + text(p, "status"));
        }
        if (a.has("other_teacher_id")) {
            lines.add("Mutual transfer with " + text(store.find("teachers", "teacher_id", text(a, "other_teacher_id")), "name")
                    + " - " + text(a, "mutual_status"));
        }
        JsonObject o = StubServer.ok(new com.google.gson.JsonPrimitive(Base64.getEncoder().encodeToString(Documents.pdf(lines.toArray(new String[0])))));
        o.addProperty("message", "Application downloaded");
        return o;
    }

    // ---- documents

    /**
     * Keeps a document of the teacher's application: the hardship screen sends the file as a part and is
     * answered with the stored document; the open merit screen sends it as Base64 text.
     */
    private Object uploadDocument(StubServer.Request r) {
        JsonObject teacher = caller(r);
        if (teacher == null || !r.get("teacher_id").equals(text(teacher, "teacher_id"))) {
            return SyncEndpoints.invalid();
        }
        byte[] content = r.files.get("doc_file");
        if (content == null && !r.get("doc_text").isEmpty()) {
            try {
                content = Base64.getMimeDecoder().decode(r.get("doc_text"));
            } catch (IllegalArgumentException ex) {
                content = null;
            }
        }
        if (content == null || content.length == 0) {
            return StubServer.fail("Please attach the document");
        }
        JsonObject d = new JsonObject();
        d.addProperty("teacher_id", text(teacher, "teacher_id"));
        d.addProperty("category_id", r.get("doc_category_id"));
        d.addProperty("required_doc_id", r.get("doc_required_id"));
        d.addProperty("doc_type", r.get("doc_type"));
        d.addProperty("doc_name", r.get("doc_name"));
        d.addProperty("doc_ext", r.get("doc_ext"));
        d.addProperty("content", Base64.getEncoder().encodeToString(content));
        if (!r.get("doc_category_id").isEmpty()) {
            // a hardship document replaces the one uploaded before for the same requirement
            for (JsonObject old : store.where("transfer_documents", "teacher_id", text(teacher, "teacher_id"))) {
                if (text(old, "category_id").equals(r.get("doc_category_id")) && text(old, "required_doc_id").equals(r.get("doc_required_id"))) {
                    store.remove("transfer_documents", "hud_id", text(old, "hud_id"));
                }
            }
        }
        store.insert("transfer_documents", d, "hud_id");
        JsonArray rows = new JsonArray();
        rows.add(uploadedRow(d));
        JsonObject o = StubServer.ok(rows);
        o.addProperty("message", "Document uploaded successfully");
        return o;
    }

    private JsonObject uploadedRow(JsonObject d) {
        JsonObject row = new JsonObject();
        row.addProperty("hud_category_id", text(d, "category_id"));
        row.addProperty("hud_required_doc_id", text(d, "required_doc_id"));
        row.addProperty("hud_file_path", server.baseUrl() + "sis/transfers/documents/file?id=" + text(d, "hud_id"));
        return row;
    }

    /** The hardship documents the teacher has uploaded. */
    private Object uploadedDocuments(StubServer.Request r) {
        JsonObject teacher = caller(r);
        if (teacher == null || !r.get("teacher_id").equals(text(teacher, "teacher_id"))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject d : store.where("transfer_documents", "teacher_id", r.get("teacher_id"))) {
            if (!text(d, "category_id").isEmpty()) {
                rows.add(uploadedRow(d));
            }
        }
        return StubServer.ok(rows);
    }

    private Object documentFile(StubServer.Request r) {
        JsonObject d = store.find("transfer_documents", "hud_id", r.get("id"));
        if (d == null) {
            return StubServer.httpError(404, "No such document");
        }
        if (!text(d, "content").isEmpty()) {
            return Base64.getDecoder().decode(text(d, "content"));
        }
        JsonObject teacher = store.find("teachers", "teacher_id", text(d, "teacher_id"));
        return Documents.pdf(text(d, "doc_name"), "Uploaded by " + text(teacher, "name") + " (" + text(teacher, "cnic") + ")");
    }

    // ---- one-time code

    /** Sends a four-digit code to the teacher whose CNIC is the user name; the reply carries it. */
    private Object sendOtp(StubServer.Request r) {
        JsonObject teacher = caller(r);
        if (teacher == null || r.get("u_username").isEmpty() || !digits(r.get("u_username")).equals(digits(text(teacher, "cnic")))) {
            return StubServer.fail("No teacher is registered with this CNIC");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        r.user.addProperty("transfer_otp", otp);
        JsonObject data = new JsonObject();
        data.addProperty("otp", otp);
        return LoginEndpoints.reply(true, "A verification code has been sent to your registered email and mobile number", data);
    }

    // ---- mutual transfers

    /** Why the two teachers may not swap schools, or null when they may. */
    private String mutualRefusal(JsonObject teacher, JsonObject other) {
        if (text(other, "teacher_id").equals(text(teacher, "teacher_id"))) {
            return "You cannot apply for a mutual transfer with yourself";
        }
        if (!text(other, "std_id").equals(text(teacher, "std_id"))) {
            return "The designation of this teacher is not the same as yours";
        }
        if (text(other, "personal_no").isEmpty()) {
            return "This teacher has no personnel number";
        }
        if (currentApplication(text(other, "teacher_id"), MUTUAL) != null) {
            return "This teacher has already applied for a mutual transfer";
        }
        return null;
    }

    private Object mutualSchools(StubServer.Request r) {
        JsonObject teacher = caller(r);
        if (teacher == null || store.find("tehsils", "tehsil_id", r.get("tehsils_id")) == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject school : store.where("schools", "tehsil_idFk", r.get("tehsils_id"))) {
            if (!text(school, "s_id").equals(text(teacher, "school_idFk"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"s_id", "s_name", "s_emis_code"}) {
                    row.addProperty(field, text(school, field));
                }
                rows.add(row);
            }
        }
        return StubServer.ok(rows);
    }

    /** The teachers of the school, each marked whether the caller may swap schools with them. */
    private Object mutualTeachers(StubServer.Request r) {
        JsonObject teacher = caller(r);
        Area school = Area.ofSchool(store, r.get("schools_id"));
        if (teacher == null || school == null || !school.tehsilId.equals(r.get("tehsils_id"))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject other : store.where("teachers", "school_idFk", school.schoolId)) {
            String refusal = mutualRefusal(teacher, other);
            JsonObject row = new JsonObject();
            row.addProperty("st_id", text(other, "teacher_id"));
            row.addProperty("st_name", text(other, "name"));
            row.addProperty("st_personal_no", text(other, "personal_no"));
            row.addProperty("is_eligible", refusal == null);
            if (refusal != null) {
                row.addProperty("error_message", refusal);
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    // ---- applicants

    private JsonObject applicantRow(JsonObject a) {
        JsonObject applicant = store.find("teachers", "teacher_id", text(a, "teacher_id"));
        JsonObject row = new JsonObject();
        row.addProperty("stthr_applicant_name", text(applicant, "name"));
        row.addProperty("stthr_personal_no", text(applicant, "personal_no"));
        row.addProperty("stthr_emis_code", schoolEmis(store, text(applicant, "school_idFk")));
        row.addProperty("stthr_category", text(a, "application_category"));
        row.addProperty("st_transfer_status", text(applicant, "st_transfer_status"));
        for (String flag : new String[]{"is_widow", "is_divorce", "is_disable", "is_wedlock", "is_medical"}) {
            row.addProperty("stthr_" + flag, text(a, flag).isEmpty() ? "0" : text(a, flag));
        }
        return row;
    }

    /** The submitted applications of the kind made by the other teachers of the school asked for. */
    private Object schoolApplicants(StubServer.Request r, String type) {
        JsonObject teacher = caller(r);
        if (teacher == null || !r.get("school_from").equals(text(teacher, "school_idFk"))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : store.where("transfer_applications", "application_type", type)) {
            JsonObject applicant = store.find("teachers", "teacher_id", text(a, "teacher_id"));
            if (text(a, "status").equals("submitted") && text(applicant, "school_idFk").equals(r.get("school_from"))
                    && !text(a, "teacher_id").equals(text(teacher, "teacher_id"))) {
                JsonObject row = applicantRow(a);
                JsonArray preferences = a.has("preferences") ? a.getAsJsonArray("preferences") : new JsonArray();
                row.addProperty("sthp_status", preferences.size() == 0 ? "" : text(preferences.get(0).getAsJsonObject(), "status"));
                rows.add(row);
            }
        }
        return StubServer.ok(rows);
    }

    /** The waiting list of a post: the submitted applications of the kind that chose it, in preference order. */
    private Object waitingList(StubServer.Request r, String type) {
        if (caller(r) == null || store.find("schools", "s_id", r.get("school_to")) == null) {
            return SyncEndpoints.invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("transfer_applications", "application_type", type)) {
            if (!text(a, "status").equals("submitted")) {
                continue;
            }
            for (JsonElement e : a.has("preferences") ? a.getAsJsonArray("preferences") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (text(p, "s_id").equals(r.get("school_to")) && text(p, "post_id").equals(r.get("post_id"))) {
                    JsonObject row = applicantRow(a);
                    row.addProperty("applied_post", postName(store, text(p, "s_id"), text(p, "post_id")));
                    row.addProperty("sthp_preference_post_idFk", text(p, "post_id"));
                    row.addProperty("sthp_preference_post_no", text(p, "preference_no"));
                    row.addProperty("sthp_status", text(p, "status"));
                    row.addProperty("sthp_rejected_reason", text(p, "rejected_reason"));
                    rows.add(row);
                }
            }
        }
        rows.sort((x, y) -> Double.compare(SyncEndpoints.number(text(x, "sthp_preference_post_no")),
                SyncEndpoints.number(text(y, "sthp_preference_post_no"))));
        return StubServer.ok(SyncEndpoints.array(rows));
    }
}
