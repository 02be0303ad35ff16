/*
 * Part of the school information server stand-in (see StubServer): the school census (its status, the form
 * with its sections, its PDF, submission and deletion, and the officer's list of census statuses), tree
 * plantation (tree types and the school's plantation entries), the NSB account (year's starting balances,
 * account number, clearing a year), council meetings, the registered tablets of a school and the school's
 * teacher transfer log. Every reply is worked out from the records of the school the request names, within
 * the area its user logged in with.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;
import java.util.Map;

final class SchoolInfoEndpoints {

    static final String CENSUS_SUBMITTED = "Census has already been submitted";
    static final String NO_CENSUS = "No census has been submitted for this school";

    /** Class id -> the word the census form's student keys use for the class. */
    private static final String[] CLASS_WORDS = {"katchi", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten"};

    private final Store store;

    private SchoolInfoEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        SchoolInfoEndpoints e = new SchoolInfoEndpoints(server);
        server.on("sis/census/status", e::censusStatus);
        server.on("sis/census", e::census);
        server.on("sis/census/pdf", e::censusPdf);
        server.on("sis/census/submit", e::submitCensus);
        server.on("sis/census/delete", e::deleteCensus);
        server.on("sis/census/school_status", e::schoolCensusStatuses);
        server.on("sis/trees/types", e::treeTypes);
        server.on("sis/trees/details", e::treeDetails);
        server.on("sis/nsb/save_account", e::saveAccount);
        server.on("sis/nsb/update_account", e::updateAccountNumber);
        server.on("sis/nsb/clear", e::clearNsb);
        server.on("sis/council_meetings/save", e::saveCouncilMeeting);
        server.on("sis/tablets", e::tablets);
        server.on("sis/teachers/transfer_logs", e::transferLogs);
    }

    /** The one school the request is about, or null when it names none or one outside the user's area. */
    private Area school(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    private JsonObject censusOf(Area school) {
        return store.find("census", "school_idFk", school.schoolId);
    }

    // ---- census

    /** The status and last change of the school's census; both empty while none is submitted. */
    private Object censusStatus(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject census = censusOf(school);
        JsonObject data = new JsonObject();
        data.addProperty("crl_status", text(census, "csl_status"));
        data.addProperty("crl_updated_at", text(census, "csl_updated_at"));
        return StubServer.ok(data);
    }

    /** The census form as submitted: its id, status and dates and the sections taken from the school's records. */
    private Object census(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject census = censusOf(school);
        if (census == null) {
            return StubServer.fail(NO_CENSUS);
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"csl_id", "csl_status", "csl_created_at", "csl_updated_at"}) {
            data.addProperty(field, text(census, field));
        }
        JsonObject sections = census.has("school_data") ? census : sections(school);
        for (String section : new String[]{"school_data", "students_data", "teaching_staff", "support_staff", "sanctioned_post"}) {
            data.add(section, sections.get(section).deepCopy());
        }
        return StubServer.ok(data);
    }

    /** The census form as a PDF document, Base64 encoded. */
    private Object censusPdf(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject census = censusOf(school);
        if (census == null) {
            return StubServer.fail(NO_CENSUS);
        }
        JsonObject record = store.find("schools", "s_id", school.schoolId);
        byte[] pdf = Documents.pdf(store.setting("census_label"),
                text(record, "s_name") + " (EMIS " + text(record, "s_emis_code") + ")",
                "Status: " + text(census, "csl_status"),
                "Submitted on " + text(census, "csl_created_at"),
                "Students enrolled: " + countEnrolled(school.schoolId),
                "Teachers: " + store.where("teachers", "school_idFk", school.schoolId).size());
        JsonObject reply = StubServer.ok(new JsonPrimitive(Base64.getEncoder().encodeToString(pdf)));
        reply.addProperty("message", "Census PDF generated");
        return reply;
    }

    /**
     * The school submits its census: the sections are taken from its records as they stand now and the
     * census waits for the officer's verification. A census pending or verified is not submitted again.
     */
    private Object submitCensus(StubServer.Request r) {
        Area school = school(r);
        if (school == null || !Area.SCHOOL.equals(text(r.login, "r_level"))) {
            return SyncEndpoints.invalid();
        }
        JsonObject census = censusOf(school);
        String status = text(census, "csl_status");
        if (status.equals("Pending") || status.equals("Verified")) {
            return StubServer.fail(CENSUS_SUBMITTED);
        }
        if (census == null) {
            census = new JsonObject();
            census.addProperty("school_idFk", school.schoolId);
            store.insert("census", census, "csl_id");
        }
        for (Map.Entry<String, JsonElement> e : sections(school).entrySet()) {
            census.add(e.getKey(), e.getValue());
        }
        census.addProperty("csl_status", "Pending");
        census.addProperty("csl_created_at", SyncEndpoints.now());
        census.addProperty("csl_updated_at", SyncEndpoints.now());
        return StubServer.ok("Census submitted successfully");
    }

    private Object deleteCensus(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (store.remove("census", "school_idFk", school.schoolId) == 0) {
            return StubServer.fail(UploadEndpoints.ALREADY_DELETED);
        }
        return StubServer.ok("Census deleted successfully");
    }

    /** The census status of each school of the officer's area. */
    private Object schoolCensusStatuses(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject school : area.schools()) {
            Area one = Area.ofSchool(store, text(school, "s_id"));
            JsonObject census = censusOf(one);
            JsonObject row = new JsonObject();
            row.addProperty("crl_status", text(census, "csl_status"));
            row.addProperty("crl_updated_at", text(census, "csl_updated_at"));
            row.addProperty("s_name", text(school, "s_name"));
            row.addProperty("s_emis_code", text(school, "s_emis_code"));
            row.addProperty("schools_id", one.schoolId);
            row.addProperty("markazes_id", one.markazId);
            row.addProperty("tehsils_id", one.tehsilId);
            row.addProperty("districts_id", one.districtId);
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    private int countEnrolled(String schoolId) {
        int n = 0;
        for (JsonObject s : store.where("students", "school_id", schoolId)) {
            n += text(s, "status").equals("2") ? 1 : 0;
        }
        return n;
    }

    /**
     * Copies the record's fields that start with the prefix onto the row under the census name: the prefix
     * replaced by the census prefix. The record's own id and status are left out.
     */
    private static void copyAs(JsonObject record, String prefix, String censusPrefix, JsonObject row) {
        if (record == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            String name = e.getKey();
            if (name.startsWith(prefix) && e.getValue().isJsonPrimitive() && !name.endsWith("_id") && !name.endsWith("_status")) {
                String rest = name.substring(prefix.length());
                row.add((rest.startsWith("council_") ? "csl_" : censusPrefix) + rest, e.getValue());
            }
        }
    }

    /**
     * The census sections as the form reads them, from the school's records: school data (the school, its
     * info, facilities, council and account of the current year), student counts by class and gender, the
     * teaching and support staff and the sanctioned posts.
     */
    private JsonObject sections(Area school) {
        JsonObject record = store.find("schools", "s_id", school.schoolId);
        JsonObject schoolData = new JsonObject();
        copyAs(store.find("school_info", "school_idFk", school.schoolId), "s_", "csl_", schoolData);
        copyAs(store.find("facilities", "school_idFk", school.schoolId), "si_", "csl_", schoolData);
        copyAs(store.find("school_councils", "school_idFk", school.schoolId), "scd_", "csl_council_", schoolData);
        for (JsonObject account : store.where("accounts", "school_idFk", school.schoolId)) {
            if (text(account, "year").equals(store.setting("current_year"))) {
                copyAs(account, "sa_", "csl_", schoolData);
            }
        }
        schoolData.addProperty("csl_school_name", text(record, "s_name"));
        schoolData.addProperty("csl_emis_code", text(record, "s_emis_code"));
        schoolData.addProperty("csl_level", text(record, "s_level"));
        schoolData.addProperty("csl_distrcit", text(store.find("districts", "district_id", school.districtId), "district_name"));
        schoolData.addProperty("csl_tehsil", text(store.find("tehsils", "tehsil_id", school.tehsilId), "tehsil_name"));
        schoolData.addProperty("csl_markaz", text(store.find("markazes", "markaz_id", school.markazId), "markaz_name"));
        schoolData.addProperty("csl_na_no", text(schoolData, "csl_na"));
        schoolData.addProperty("csl_pp_no", text(schoolData, "csl_pp"));
        JsonArray teaching = new JsonArray();
        for (JsonObject teacher : store.where("teachers", "school_idFk", school.schoolId)) {
            JsonObject row = new JsonObject();
            String designation = text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name");
            String grade = text(store.find("grades", "stg_id", text(teacher, "stg_id")), "stg_name");
            if (text(teacher, "is_head").equals("1")) {
                schoolData.addProperty("csl_principal_name", text(teacher, "name"));
                schoolData.addProperty("csl_principal_cnic", text(teacher, "cnic"));
                schoolData.addProperty("csl_principal_contact_no", text(teacher, "teacher_contact"));
                schoolData.addProperty("csl_principal_grade", grade);
                schoolData.addProperty("csl_principal_type", text(teacher, "st_head_charge"));
            }
            row.addProperty("ctsl_name", text(teacher, "name"));
            row.addProperty("ctsl_cnic", text(teacher, "cnic"));
            row.addProperty("ctsl_gender", text(teacher, "gender"));
            row.addProperty("ctsl_dob", text(teacher, "dob"));
            row.addProperty("ctsl_personal_no", text(teacher, "personal_no"));
            row.addProperty("ctsl_designation", designation);
            row.addProperty("ctsl_designation_idFk", text(teacher, "std_id"));
            row.addProperty("ctsl_grade", grade);
            row.addProperty("ctsl_grade_idFk", text(teacher, "stg_id"));
            row.addProperty("ctsl_subject", text(store.find("subjects", "sts_id", text(teacher, "subject_id")), "sts_name"));
            row.addProperty("ctsl_subject_idFk", text(teacher, "subject_id"));
            row.addProperty("ctsl_post_idFk", text(teacher, "st_post_idFk"));
            row.addProperty("ctsl_degree_level", text(teacher, "level"));
            row.addProperty("ctsl_professional_qualification", text(teacher, "st_professional_qualification"));
            row.addProperty("ctsl_date_of_joining_in_service", text(teacher, "joining_date"));
            row.addProperty("ctsl_date_of_posting_in_current_school", text(teacher, "posting_date"));
            // The rest of the teacher's particulars, which the census keeps under its own prefix.
            for (String key : new String[]{"certificates", "certificate_last_year", "initial_appointment_designation_idFk",
                    "initial_appointment_subject_idFk", "initial_appointment_grade_idFk", "initial_appointment_district_idFk",
                    "has_cpd_training", "has_induction_training", "has_in_service_training", "has_foreign_training",
                    "has_promoted_training", "is_any_family_disability", "person_disable", "disability_type",
                    "is_suffering_life_threatening_disease", "life_threatening_disease", "life_threatening_disease_other"}) {
                row.addProperty("ctsl_" + key, text(teacher, "st_" + key));
            }
            teaching.add(row);
        }
        JsonArray support = new JsonArray();
        for (JsonObject member : store.where("support_staff", "school_idFk", school.schoolId)) {
            JsonObject row = new JsonObject();
            row.addProperty("cssl_designation", text(store.find("support_staff_designations", "id", text(member, "des_id")), "name"));
            row.addProperty("cssl_designation_idFk", text(member, "des_id"));
            row.addProperty("cssl_gender", text(member, "gender"));
            row.addProperty("cssl_post_idFk", text(member, "posted_against"));
            support.add(row);
        }
        JsonArray posts = new JsonArray();
        for (JsonObject post : store.where("sanctioned_posts", "school_idFk", school.schoolId)) {
            boolean teachingPost = text(post, "ssp_type").equals("Teachers");
            JsonObject row = new JsonObject();
            row.addProperty("cspl_type", text(post, "ssp_type"));
            row.addProperty("cspl_designation", teachingPost
                    ? text(store.find("designations", "std_id", text(post, "ssp_designation_idFk")), "std_name")
                    : text(store.find("support_staff_designations", "id", text(post, "ssp_designation_idFk")), "name"));
            row.addProperty("cspl_designation_idFk", text(post, "ssp_designation_idFk"));
            row.addProperty("cspl_subject", text(store.find("subjects", "sts_id", text(post, "ssp_subject_idFk")), "sts_name"));
            row.addProperty("cspl_subject_idFk", text(post, "ssp_subject_idFk"));
            row.addProperty("cspl_count", text(post, "ssp_count"));
            row.addProperty("cspl_post_idFk", text(post, "ssp_id"));
            posts.add(row);
        }
        JsonObject counts = new JsonObject();
        for (JsonObject student : store.where("students", "school_id", school.schoolId)) {
            int classId = (int) SyncEndpoints.number(text(student, "class_id"));
            if (!text(student, "status").equals("2") || classId < 0 || classId >= CLASS_WORDS.length) {
                continue;
            }
            String key = "csl_" + CLASS_WORDS[classId] + "_" + text(student, "gender").toLowerCase();
            counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + 1);
        }
        JsonObject students = new JsonObject();
        counts.entrySet().forEach(e -> students.addProperty(e.getKey(), e.getValue().getAsString()));

        JsonObject sections = new JsonObject();
        JsonArray schoolRows = new JsonArray();
        schoolRows.add(schoolData);
        JsonArray studentRows = new JsonArray();
        studentRows.add(students);
        sections.add("school_data", schoolRows);
        sections.add("students_data", studentRows);
        sections.add("teaching_staff", teaching);
        sections.add("support_staff", support);
        sections.add("sanctioned_post", posts);
        return sections;
    }

    // ---- tree plantation

    private Object treeTypes(StubServer.Request r) {
        if (school(r) == null) {
            return SyncEndpoints.invalid();
        }
        return StubServer.ok(store.list("tree_types").deepCopy());
    }

    /** The school's plantation entries. */
    private Object treeDetails(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject tree : store.where("trees", "school_idFk", school.schoolId)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"tree_id", "tree_category_id", "tree_count", "plantation_year", "plantation_month"}) {
                row.addProperty(field, text(tree, field));
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    // ---- NSB account

    private JsonObject accountOf(Area school, String year) {
        for (JsonObject account : store.where("accounts", "school_idFk", school.schoolId)) {
            if (text(account, "year").equals(year)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Keeps the school's account of the year: the bank and NSB details and the starting balances sent; a
     * year's account is created on its first save. The reply names the account's id.
     */
    private Object saveAccount(StubServer.Request r) {
        Area school = school(r);
        String year = r.get("year").trim();
        if (school == null || year.isEmpty()) {
            return SyncEndpoints.invalid();
        }
        String number = r.params.containsKey("sa_iban") ? r.get("sa_iban") : r.get("sa_nsb_account_no");
        if (number.trim().isEmpty()) {
            return StubServer.fail("NSB account number or IBAN is required");
        }
        JsonObject account = accountOf(school, year);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("school_idFk", school.schoolId);
            account.addProperty("year", year);
            store.insert("accounts", account, "sa_id");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith("sa_") && !e.getKey().equals("sa_id")) {
                account.addProperty(e.getKey(), e.getValue());
            }
        }
        account.addProperty("sa_nsb_account_no", number.trim());
        if (r.params.containsKey("sa_nsb_starting_cash_balance")) {
            account.addProperty("sa_nsb_current_cash_balance", r.get("sa_nsb_starting_cash_balance"));
            account.addProperty("sa_nsb_current_account_balance", r.get("sa_nsb_starting_account_balance"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sa_id", text(account, "sa_id"));
        return LoginEndpoints.reply(true, "Account saved successfully", data);
    }

    /** Sets the NSB account number (IBAN) of the school's account of the current year. */
    private Object updateAccountNumber(StubServer.Request r) {
        Area school = school(r);
        String iban = r.get("sa_iban").trim();
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (iban.length() != 24) {
            return StubServer.fail("IBAN must be 24 characters long");
        }
        JsonObject account = accountOf(school, store.setting("current_year"));
        if (account == null) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        account.addProperty("sa_nsb_account_no", iban);
        JsonObject data = new JsonObject();
        data.addProperty("sa_nsb_account_no", iban);
        return LoginEndpoints.reply(true, "NSB account number updated successfully", data);
    }

    /** Deletes the school's receipts and expenses of the year and blanks its balances, for users allowed to. */
    private Object clearNsb(StubServer.Request r) {
        Area school = school(r);
        String year = r.get("year").trim();
        if (school == null || !text(r.user, "can_clear_nsb").equalsIgnoreCase("true")) {
            return SyncEndpoints.invalid();
        }
        JsonObject account = accountOf(school, year);
        if (account == null) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        for (String collection : new String[]{"nsb_receipts", "nsb_expenses"}) {
            for (JsonObject row : store.where(collection, "school_idFk", school.schoolId)) {
                if (text(row, "year").equals(year)) {
                    store.list(collection).remove(row);
                }
            }
        }
        for (String field : new String[]{"sa_nsb_starting_cash_balance", "sa_nsb_starting_account_balance",
                "sa_nsb_current_cash_balance", "sa_nsb_current_account_balance"}) {
            account.addProperty(field, "");
        }
        return StubServer.ok("NSB data cleared successfully");
    }

    // ---- council meetings

    /** Keeps the school's council meeting as sent; the reply is the meeting with its new scm_id and its school's ids. */
    private Object saveCouncilMeeting(StubServer.Request r) {
        Area school = school(r);
        if (school == null || r.get("scm_date").trim().isEmpty()) {
            return SyncEndpoints.invalid();
        }
        JsonObject meeting = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith("scm_")) {
                meeting.addProperty(e.getKey(), e.getValue());
            }
        }
        meeting.addProperty("school_idFk", school.schoolId);
        store.insert("council_meetings", meeting, "scm_id");
        JsonObject data = meeting.deepCopy();
        data.remove("school_idFk");
        data.addProperty("scm_school_id", school.schoolId);
        data.addProperty("scm_markaz_id", school.markazId);
        data.addProperty("scm_tehsil_id", school.tehsilId);
        data.addProperty("scm_district_idFk", school.districtId);
        return LoginEndpoints.reply(true, "Meeting saved successfully", data);
    }

    // ---- tablets and transfers

    /** The tablets registered for the school, with the school's location and EMIS code; data false while none is. */
    private Object tablets(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        List<JsonObject> tablets = store.where("tablets", "school_idFk", school.schoolId);
        if (tablets.isEmpty()) {
            return LoginEndpoints.reply(true, "No tablet is registered for this school", new JsonPrimitive(false));
        }
        String emis = text(store.find("schools", "s_id", school.schoolId), "s_emis_code");
        JsonArray rows = new JsonArray();
        for (JsonObject tablet : tablets) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"srt_id", "srt_imei", "srt_company", "srt_model", "srt_android_version",
                    "srt_screen_size", "srt_mobile_no", "srt_purchase_date", "srt_register"}) {
                row.addProperty(field, text(tablet, field));
            }
            row.addProperty("emis_code", emis);
            row.addProperty("districts_id", school.districtId);
            row.addProperty("tehsils_id", school.tehsilId);
            row.addProperty("markazes_id", school.markazId);
            row.addProperty("schools_id", school.schoolId);
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** The teachers who joined or left the school by transfer, with the order of each move. */
    private Object transferLogs(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("teacher_transfers")) {
            JsonObject move = e.getAsJsonObject();
            boolean in = text(move, "to_school_idFk").equals(school.schoolId);
            if (!in && !text(move, "from_school_idFk").equals(school.schoolId)) {
                continue;
            }
            JsonObject teacher = store.find("teachers", "teacher_id", text(move, "teacher_id"));
            JsonObject row = new JsonObject();
            row.addProperty("stt_id", text(move, "stt_id"));
            row.addProperty("st_cnic", text(teacher, "cnic"));
            row.addProperty("st_name", text(teacher, "name"));
            row.addProperty("st_urdu_name", text(teacher, "s_urdu_name"));
            row.addProperty("st_gender", text(teacher, "gender"));
            row.addProperty("st_dob", text(teacher, "dob"));
            row.addProperty("st_contact_no", text(teacher, "teacher_contact"));
            for (String field : new String[]{"stt_joining_date", "stt_joining_order_no", "stt_leaving_date", "stt_leaving_order_no"}) {
                row.addProperty(field, text(move, field));
            }
            row.addProperty("transfer_type", in ? "Transfer In" : "Transfer Out");
            rows.add(row);
        }
        return StubServer.ok(rows);
    }
}
