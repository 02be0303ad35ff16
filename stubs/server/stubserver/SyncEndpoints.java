/*
 * Part of the school information server stand-in (see StubServer): the fetches of the full sync (lookups, the
 * school's classes, info, facilities, posts, accounts, staff and students, the teacher's own record and orders,
 * the officer's summaries, watchlist, CPD and SB/IP statuses), the sync time, the students of the PEC
 * preparation and the log of offline uploads that failed. Every reply is worked out from the records of the
 * area the request names, within the area its user logged in with.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SyncEndpoints {

    /** The fields of a school's info record; one the record lacks is sent empty. */
    static final String[] SCHOOL_INFO_FIELDS = (
            "s_moza s_permanent_address s_street_name s_uc_name s_uc_no s_na s_pp s_phone_no s_email s_condition "
                    + "s_medium s_close_reason s_shift s_second_shift_level s_area s_type s_current_school_type s_kind "
                    + "s_build_year s_upgrade_primary_year s_upgrade_middle_year s_upgrade_high_year s_upgrade_high_sec_year "
                    + "s_metro_corp s_municipal_corp s_municipal_committee s_mc_jea s_td_tehsil_council s_nc_town_committee "
                    + "s_pp_neighbor_council s_up_punchayat_council").split(" ");

    /** The fields of a school council record. */
    static final String[] COUNCIL_FIELDS = (
            "scd_meetings scd_members_total scd_category_parents_female scd_category_parents_male "
                    + "scd_category_teachers_female scd_category_teachers_male scd_category_general_female "
                    + "scd_category_general_male scd_council_coopted_member_male scd_council_coopted_member_female "
                    + "scd_council_youth_member_male scd_council_youth_member_female scd_council_special_member_male "
                    + "scd_council_special_member_female scd_council_coopted_notification_number "
                    + "scd_council_notification_date scd_key_decisions").split(" ");

    /** The teacher internship fields of a school's info record. */
    static final String[] INTERNSHIP_FIELDS = (
            "sti_available sti_primary sti_middle_english sti_middle_science sti_middle_computer_science "
                    + "sti_high_computer_science sti_high_english sti_high_science_math sti_hsec_biology sti_hsec_chemistry "
                    + "sti_hsec_computer_science sti_hsec_english sti_hsec_math sti_hsec_physics sti_health sti_fashion "
                    + "sti_agriculture").split(" ");

    /** The columns of a school's facility record; one the record lacks is sent empty. */
    static final String[] FACILITY_FIELDS = FacilityFields.NAMES.split(" ");

    /** The Teachers columns a teacher record is sent with; the app binds them as text, so none is null. */
    static final String[] TEACHER_COLUMNS = (
            "teacher_id name father_name dob gender cnic marital_status teacher_contact stt_id std_id "
                    + "std_name degree_id stg_id stg_name subject_id is_head address joining_date posting_date "
                    + "district_idFk tehsil_idFk markaz_idFk school_idFk created_at created_by updated_at updated_by "
                    + "email personal_no level education_complete_year education_subject s_urdu_name "
                    + "st_verification_status st_professional_qualification st_increase_professional_qualification "
                    + "st_head_charge st_certificates st_certificate_last_year education_subject_id "
                    + "st_is_dual_national st_dual_national_country st_rejection_reason st_is_dob_same st_dob_matric "
                    + "st_date_of_joining_at_present_post st_domicile_idFk st_username st_password st_post_idFk "
                    + "st_mark_status st_district_last_promotion st_pic_url st_initial_appointment_district_idFk "
                    + "st_initial_appointment_designation_idFk st_initial_appointment_grade_idFk "
                    + "st_initial_appointment_subject_idFk st_has_trainings st_has_cpd_training "
                    + "st_has_induction_training st_has_in_service_training st_has_foreign_training "
                    + "st_has_promoted_training st_cadre_info st_covid_status st_is_deputed st_deputation_department "
                    + "st_deputation_from_date st_deputation_till_date st_transfer_status "
                    + "st_special_students_training_institute st_special_students_training_type "
                    + "st_notified_seniority_no st_is_any_family_disability st_person_disable st_disability_type "
                    + "st_is_suffering_life_threatening_disease st_life_threatening_disease "
                    + "st_life_threatening_disease_other").split(" ");

    /** The SupportStaff columns a staff record is sent with. */
    static final String[] SUPPORT_STAFF_FIELDS = (
            "id name snts_urdu_name cnic personal_no contact des_id des_name posted_against dob gender grade_id "
                    + "grade_name snts_verification_status snts_rejection_reason district_idFk tehsil_idFk markaz_idFk "
                    + "school_idFk created_at created_by updated_at updated_by").split(" ");

    private final StubServer server;
    private final Store store;

    private SyncEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        SyncEndpoints e = new SyncEndpoints(server);
        server.on("sis/configuration", e::configuration);
        server.on("sis/school_configs", r -> e.lists("nsb_receipts_descriptions", "nsb_expense_categories", "nsb_expense_subcategories"));
        server.on("sis/non_teaching_configuration", r -> e.lists("support_staff_designations", "support_staff_grades"));
        server.on("sis/student_configuration", r -> e.lists("result_cards", "class_age_limits"));
        server.on("sis/class_data", e::classData);
        server.on("sis/school_info", e::schoolInfo);
        server.on("sis/school_facilities", e::schoolFacilities);
        server.on("sis/sanctioned_posts", e::sanctionedPosts);
        server.on("sis/accounts", e::accounts);
        server.on("sis/support_staff", e::supportStaff);
        server.on("sis/school_teachers", e::schoolTeachers);
        server.on("sis/students", e::students);
        server.on("sis/teacher_data", e::teacherData);
        server.on("sis/admin_orders", e::adminOrders);
        server.onOpen("sis/admin_orders/document", e::adminOrderDocument);
        server.on("sis/summary", e::summary);
        server.on("sis/watchlist", e::watchlist);
        server.on("sis/cpd_data", e::cpdData);
        server.on("sis/sbip_status", e::sbipStatus);
        server.on("sis/sync_time", e::syncTime);
        server.on("sis/pec/students", e::pecStudents);
        server.on("sis/offline_activity_log", e::offlineActivityLog);
    }

    // ---- helpers shared with the other endpoint classes

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A successful sync reply: the data and the server's time, which the app keeps as its sync time. */
    static JsonObject syncReply(JsonElement data) {
        JsonObject o = StubServer.ok(data);
        o.addProperty("u_last_sync_datetime", now());
        return o;
    }

    static JsonObject invalid() {
        return StubServer.fail("Request is not valid");
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private JsonArray copy(String collection) {
        return store.list(collection).deepCopy();
    }

    /** Copies the fields into a new record, each the record's value or "" when it has none. */
    static JsonObject withFields(JsonObject record, String[] fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, text(record, field));
        }
        return row;
    }

    /** Students of a school counted by their status (2 enrolled, 1 pending, 0 rejected). */
    private int countStudents(String schoolId, int status, String sectionId) {
        int n = 0;
        for (JsonObject s : store.where("students", "school_id", schoolId)) {
            if (text(s, "status").equals(String.valueOf(status)) && (sectionId == null || text(s, "class_section_id").equals(sectionId))) {
                n++;
            }
        }
        return n;
    }

    /**
     * A teacher record as the app stores it: every Teachers column ("" where the record has none), its lookups
     * named and its school's location keys added.
     */
    JsonObject teacherRow(JsonObject teacher) {
        JsonObject full = teacher.deepCopy();
        full.addProperty("std_name", text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name"));
        full.addProperty("stg_name", text(store.find("grades", "stg_id", text(teacher, "stg_id")), "stg_name"));
        Area school = Area.ofSchool(store, text(teacher, "school_idFk"));
        if (school != null) {
            school.addLocationKeys(full);
        }
        return withFields(full, TEACHER_COLUMNS);
    }

    /** A student record as the app stores it: its class and section names added from the school's classes. */
    JsonObject studentRow(JsonObject student) {
        JsonObject row = student.deepCopy();
        JsonObject section = store.find("classes", "class_section_id", text(student, "class_section_id"));
        row.addProperty("class_name", text(section, "class_name"));
        row.addProperty("class_section_name", text(section, "class_section_name"));
        return row;
    }

    private Object lists(String... collections) {
        JsonObject data = new JsonObject();
        for (String collection : collections) {
            data.add(collection, copy(collection));
        }
        return syncReply(data);
    }

    // ---- lookups

    /** The teacher lookups; nothing new (data false) when the app already holds this configuration version. */
    private Object configuration(StubServer.Request r) {
        String version = store.setting("configuration");
        if (r.get("configuration").equals(version)) {
            return syncReply(new JsonPrimitive(false));
        }
        JsonObject data = new JsonObject();
        data.addProperty("configuration", version);
        for (String collection : new String[]{"teacher_types", "designations", "grades", "subjects", "type_designations",
                "designation_grades", "designation_subjects", "qualification_subjects", "countries", "districts", "tehsils",
                "disabilities", "life_threatening_diseases"}) {
            data.add(collection, copy(collection));
        }
        return syncReply(data);
    }

    // ---- the school's records

    private Area schoolArea(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /** The school's class sections with the number of students enrolled in each. */
    private Object classData(StubServer.Request r) {
        Area area = schoolArea(r);
        if (area == null) {
            return invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject section : store.where("classes", "school_idFk", area.schoolId)) {
            JsonObject row = section.deepCopy();
            row.addProperty("enrolled_students", String.valueOf(countStudents(area.schoolId, 2, text(section, "class_section_id"))));
            area.addLocationKeys(row);
            rows.add(row);
        }
        return syncReply(array(rows));
    }

    /** The school's info with its council, the internship flags and the constituency and union council lists. */
    private Object schoolInfo(StubServer.Request r) {
        Area area = schoolArea(r);
        if (area == null) {
            return invalid();
        }
        JsonObject school = store.find("schools", "s_id", area.schoolId);
        JsonObject record = store.find("school_info", "school_idFk", area.schoolId);
        JsonObject info = withFields(record, SCHOOL_INFO_FIELDS);
        if (text(record, "s_medium").isEmpty()) {
            info.addProperty("s_medium", text(school, "s_medium"));
        }
        info.addProperty("s_can_add_teacher", text(school, "s_can_add_teacher"));
        info.addProperty("d_name", text(store.find("districts", "district_id", area.districtId), "district_name"));
        info.addProperty("t_name", text(store.find("tehsils", "tehsil_id", area.tehsilId), "tehsil_name"));

        JsonArray councils = new JsonArray();
        for (JsonObject council : store.where("school_councils", "school_idFk", area.schoolId)) {
            councils.add(withFields(council, COUNCIL_FIELDS));
        }
        JsonArray ppList = new JsonArray();
        JsonArray naList = new JsonArray();
        for (JsonObject seat : store.where("constituencies", "district_idFk", area.districtId)) {
            JsonObject row = new JsonObject();
            if (text(seat, "kind").equals("NA")) {
                row.addProperty("napp_id", text(seat, "napp_id"));
                row.addProperty("na_name", text(seat, "name"));
                naList.add(row);
            } else {
                row.addProperty("na_id", text(seat, "na_id"));
                row.addProperty("pp_name", text(seat, "name"));
                ppList.add(row);
            }
        }
        JsonArray ucList = new JsonArray();
        for (JsonObject uc : store.where("union_councils", "tehsil_idFk", area.tehsilId)) {
            JsonObject row = new JsonObject();
            row.addProperty("uc_no", text(uc, "uc_no"));
            row.addProperty("uc_name", text(uc, "uc_name"));
            ucList.add(row);
        }

        JsonObject data = new JsonObject();
        data.add("school_info", info);
        data.add("school_council_detail", councils);
        data.add("school_teacher_internship", withFields(record, INTERNSHIP_FIELDS));
        data.add("pp_list", ppList);
        data.add("na_list", naList);
        data.add("uc_list", ucList);
        return syncReply(data);
    }

    /** The school's facility record with every column; data false while the school has none. */
    private Object schoolFacilities(StubServer.Request r) {
        Area area = schoolArea(r);
        if (area == null) {
            return invalid();
        }
        JsonObject record = store.find("facilities", "school_idFk", area.schoolId);
        if (record == null) {
            return syncReply(new JsonPrimitive(false));
        }
        JsonObject full = record.deepCopy();
        full.addProperty("si_district_idFk", area.districtId);
        full.addProperty("si_tehsil_idFk", area.tehsilId);
        full.addProperty("si_markaz_idFk", area.markazId);
        full.addProperty("si_school_idFk", area.schoolId);
        return syncReply(withFields(full, FACILITY_FIELDS));
    }

    /** The posts of the area's schools, named from the lookups, with the number of staff posted against each. */
    private Object sanctionedPosts(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : area.records("sanctioned_posts", "school_idFk")) {
            JsonObject row = post.deepCopy();
            String postId = text(post, "ssp_id");
            boolean teaching = text(post, "ssp_type").equals("Teachers");
            int filled = 0;
            if (teaching) {
                for (JsonObject t : store.where("teachers", "st_post_idFk", postId)) {
                    filled += text(t, "st_verification_status").equals("Rejected") ? 0 : 1;
                }
                row.addProperty("designation", text(store.find("designations", "std_id", text(post, "ssp_designation_idFk")), "std_name"));
                row.addProperty("grade", text(store.find("grades", "stg_id", text(post, "ssp_grade_idFk")), "stg_name"));
            } else {
                filled = store.where("support_staff", "posted_against", postId).size();
                row.addProperty("designation", text(store.find("support_staff_designations", "id", text(post, "ssp_designation_idFk")), "name"));
                row.addProperty("grade", text(store.find("support_staff_grades", "id", text(post, "ssp_grade_idFk")), "name"));
            }
            row.addProperty("subject", text(store.find("subjects", "sts_id", text(post, "ssp_subject_idFk")), "sts_name"));
            row.addProperty("ssp_filled", String.valueOf(filled));
            Area.ofSchool(store, text(post, "school_idFk")).addLocationKeys(row);
            rows.add(row);
        }
        return syncReply(array(rows));
    }

    /**
     * The accounts of the area's schools (of the year accounts_filter names, when sent) with the NSB receipts
     * and expenses of those schools and years; the amounts received and spent are summed from them.
     */
    private Object accounts(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        String year = r.get("accounts_filter").trim();
        JsonArray accounts = new JsonArray();
        JsonArray receipts = new JsonArray();
        JsonArray expenses = new JsonArray();
        for (JsonObject account : area.records("accounts", "school_idFk")) {
            if (!year.isEmpty() && !text(account, "year").equals(year)) {
                continue;
            }
            JsonObject row = account.deepCopy();
            String schoolId = text(account, "school_idFk");
            double received = 0;
            double spent = 0;
            for (JsonObject receipt : store.where("nsb_receipts", "school_idFk", schoolId)) {
                if (text(receipt, "year").equals(text(account, "year"))) {
                    receipts.add(receipt.deepCopy());
                    received += amount(receipt);
                }
            }
            for (JsonObject expense : store.where("nsb_expenses", "school_idFk", schoolId)) {
                if (text(expense, "year").equals(text(account, "year"))) {
                    expenses.add(expense.deepCopy());
                    spent += amount(expense);
                }
            }
            double start = number(text(account, "sa_nsb_starting_cash_balance")) + number(text(account, "sa_nsb_starting_account_balance"));
            row.addProperty("sa_nsb_received_amount", plain(received));
            row.addProperty("sa_nsb_expended_amount", plain(spent));
            row.addProperty("sa_nsb_current_cash_balance", text(account, "sa_nsb_starting_cash_balance"));
            row.addProperty("sa_nsb_current_account_balance", plain(start - number(text(account, "sa_nsb_starting_cash_balance")) + received - spent));
            Area.ofSchool(store, schoolId).addLocationKeys(row);
            accounts.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("accounts", accounts);
        data.add("nsb_receipts", receipts);
        data.add("nsb_expenses", expenses);
        return syncReply(data);
    }

    private static double amount(JsonObject row) {
        return number(text(row, "sna_amount"));
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The support staff of the area's schools with every SupportStaff column, designations and grades named. */
    private Object supportStaff(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : area.records("support_staff", "school_idFk")) {
            JsonObject full = member.deepCopy();
            full.addProperty("des_name", text(store.find("support_staff_designations", "id", text(member, "des_id")), "name"));
            full.addProperty("grade_name", text(store.find("support_staff_grades", "id", text(member, "grade_id")), "name"));
            Area.ofSchool(store, text(member, "school_idFk")).addLocationKeys(full);
            JsonObject row = new JsonObject();
            for (String field : SUPPORT_STAFF_FIELDS) {
                row.add(field, full.has(field) ? full.get(field) : com.google.gson.JsonNull.INSTANCE);
            }
            rows.add(row);
        }
        return syncReply(array(rows));
    }

    /** The teachers of the area's schools. */
    private Object schoolTeachers(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject teacher : area.records("teachers", "school_idFk")) {
            rows.add(teacherRow(teacher));
        }
        return syncReply(array(rows));
    }

    /** The students of the area's schools. */
    private Object students(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : area.records("students", "school_id")) {
            rows.add(studentRow(student));
        }
        return syncReply(array(rows));
    }

    // ---- the teacher's own records

    private JsonObject ownTeacher(StubServer.Request r) {
        String teacherId = text(r.login, "st_id");
        if (teacherId.equals("0") || !r.get("st_id").equals(teacherId)) {
            return null;
        }
        return store.find("teachers", "teacher_id", teacherId);
    }

    /** The logged-in teacher's record and the profile flags worked out from it. */
    private Object teacherData(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r);
        if (teacher == null) {
            return invalid();
        }
        JsonObject data = new JsonObject();
        data.add("teacher", teacherRow(teacher));
        data.addProperty("st_show_detail_profile", text(teacher, "st_verification_status").equals("Rejected") ? "0" : "1");
        data.addProperty("st_update_coords", text(teacher, "st_lat").isEmpty() ? 1 : 0);
        data.addProperty("st_transfer_status", text(teacher, "st_transfer_status"));
        data.addProperty("st_mark_status", text(teacher, "st_mark_status"));
        TransferEndpoints.addTeacherTransfers(server, teacher, data);
        return syncReply(data);
    }

    /** The orders issued to the logged-in teacher, each with the address of its document. */
    private Object adminOrders(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r);
        if (teacher == null) {
            return invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject order : store.where("admin_orders", "teacher_id", text(teacher, "teacher_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("transfer_order_number", text(order, "transfer_order_number"));
            row.addProperty("transfer_order_url", server.baseUrl() + "sis/admin_orders/document?number=" + text(order, "transfer_order_number"));
            rows.add(row);
        }
        return syncReply(rows);
    }

    private Object adminOrderDocument(StubServer.Request r) {
        JsonObject order = store.find("admin_orders", "transfer_order_number", r.get("number"));
        if (order == null) {
            return StubServer.httpError(404, "No such order");
        }
        JsonObject teacher = store.find("teachers", "teacher_id", text(order, "teacher_id"));
        return Documents.pdf("Order No. " + text(order, "transfer_order_number"), "Dated " + text(order, "order_date"),
                "Issued to " + text(teacher, "name") + " (" + text(teacher, "cnic") + ")");
    }

    // ---- the officer's summaries

    /** The parts of an area one level down (a district's tehsils, a tehsil's markazes, a markaz's schools). */
    private List<Area> parts(Area area) {
        List<Area> parts = new ArrayList<>();
        switch (area.level) {
            case Area.DISTRICT:
                for (JsonObject t : store.where("tehsils", "district_idFk", area.districtId)) {
                    parts.add(Area.of(store, Area.TEHSIL, text(t, "tehsil_id")));
                }
                break;
            case Area.TEHSIL:
                for (JsonObject m : store.where("markazes", "tehsil_idFk", area.tehsilId)) {
                    parts.add(Area.of(store, Area.MARKAZ, text(m, "markaz_id")));
                }
                break;
            default:
                for (JsonObject s : area.schools()) {
                    parts.add(Area.ofSchool(store, text(s, "s_id")));
                }
        }
        return parts;
    }

    private int studentsOf(Area area, int status) {
        int n = 0;
        for (JsonObject s : area.schools()) {
            n += countStudents(text(s, "s_id"), status, null);
        }
        return n;
    }

    private int teachersOf(Area area, String status) {
        int n = 0;
        for (JsonObject t : area.records("teachers", "school_idFk")) {
            if (status == null || text(t, "st_verification_status").equals(status)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The units the officer's own summary lists: the markazes the officer holds (the login's markaz when the user
     * names none), or the officer's tehsil or district.
     */
    private List<Area> ownUnits(StubServer.Request r, Area area) {
        List<Area> units = new ArrayList<>();
        if (area.level.equals(Area.MARKAZ) && r.user.has("markaz_ids")) {
            for (JsonElement id : r.user.getAsJsonArray("markaz_ids")) {
                Area markaz = Area.of(store, Area.MARKAZ, id.getAsString());
                if (markaz != null) {
                    units.add(markaz);
                }
            }
        }
        if (units.isEmpty()) {
            units.add(area);
        }
        return units;
    }

    /**
     * The keys of a summary row that lists the unit among the parts of its parent area: a markaz is keyed to its
     * tehsil, a tehsil to its district, a district to none (all "0"), any other part to the area asked about.
     */
    private static void addParentKeys(JsonObject row, Area unit, Area asked) {
        if (unit.level.equals(Area.MARKAZ)) {
            row.addProperty("s_district_idFk", "0");
            row.addProperty("s_tehsil_idFk", unit.tehsilId);
            row.addProperty("s_markaz_idFk", "0");
            row.addProperty("school_idFK", "0");
        } else if (unit.level.equals(Area.TEHSIL)) {
            row.addProperty("s_district_idFk", unit.districtId);
            row.addProperty("s_tehsil_idFk", "0");
            row.addProperty("s_markaz_idFk", "0");
            row.addProperty("school_idFK", "0");
        } else if (unit.level.equals(Area.DISTRICT)) {
            for (String key : new String[]{"s_district_idFk", "s_tehsil_idFk", "s_markaz_idFk", "school_idFK"}) {
                row.addProperty(key, "0");
            }
        } else {
            asked.addSummaryKeys(row);
        }
    }

    /**
     * The summaries of an officer's area. The sync (the request names the role, r_level) lists the officer's own
     * units, each keyed to the area above it; a drill-down request lists the parts of the area it names, keyed to
     * that area: a school's classes and teachers, or the enrolment and teachers of a markaz's schools, a tehsil's
     * markazes or a district's tehsils. The PEC and LND results of the markazes concerned and the PEC results of
     * a school come with them.
     */
    private Object summary(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        boolean sync = !r.get("r_level").isEmpty();
        List<Area> rows = sync ? ownUnits(r, area) : area.level.equals(Area.SCHOOL) ? new ArrayList<>() : parts(area);
        JsonArray schoolSummary = new JsonArray();
        JsonArray teacherSummary = new JsonArray();
        for (Area part : rows) {
            JsonObject school = store.find("schools", "s_id", part.schoolId);
            boolean isSchool = part.level.equals(Area.SCHOOL);
            JsonObject row = new JsonObject();
            row.addProperty("id", part.id());
            row.addProperty("x_name", isSchool ? text(school, "s_emis_code") : part.name());
            row.addProperty("level", part.level);
            row.addProperty("hover", part.name());
            row.addProperty("enrolled_count", String.valueOf(studentsOf(part, 2)));
            row.addProperty("pending_count", String.valueOf(studentsOf(part, 1)));
            row.addProperty("rejected_count", String.valueOf(studentsOf(part, 0)));
            addParentKeys(row, part, area);
            schoolSummary.add(row);

            JsonObject teachers = new JsonObject();
            teachers.addProperty("id", part.id());
            teachers.addProperty("level", part.level);
            teachers.addProperty("x_name", part.name());
            teachers.addProperty("s_emis_code", text(school, "s_emis_code"));
            teachers.addProperty("total_teachers", String.valueOf(teachersOf(part, null)));
            teachers.addProperty("total_students", String.valueOf(studentsOf(part, 2) + studentsOf(part, 1)));
            teachers.addProperty("can_add_teacher", isSchool ? text(school, "s_can_add_teacher") : "0");
            teachers.addProperty("enrolled_count", String.valueOf(teachersOf(part, "Verified")));
            teachers.addProperty("pending_count", String.valueOf(teachersOf(part, "Pending")));
            teachers.addProperty("rejected_count", String.valueOf(teachersOf(part, "Rejected")));
            addParentKeys(teachers, part, area);
            teacherSummary.add(teachers);
        }

        Map<String, JsonObject> classes = new LinkedHashMap<>();
        JsonArray aeoTeachers = new JsonArray();
        if (!sync && area.level.equals(Area.SCHOOL)) {
            for (JsonObject student : store.where("students", "school_id", area.schoolId)) {
                String classId = text(student, "class_id");
                JsonObject row = classes.get(classId);
                if (row == null) {
                    JsonObject section = store.find("classes", "class_id", classId);
                    row = new JsonObject();
                    row.addProperty("id", classId);
                    row.addProperty("class_id", classId);
                    row.addProperty("x_name", text(section, "class_name"));
                    row.addProperty("class_name", text(section, "class_name"));
                    row.addProperty("level", "class");
                    row.addProperty("hover", "Class " + text(section, "class_name"));
                    for (String count : new String[]{"enrolled_count", "pending_count", "rejected_count"}) {
                        row.addProperty(count, "0");
                    }
                    area.addSummaryKeys(row);
                    classes.put(classId, row);
                }
                String count = text(student, "status").equals("2") ? "enrolled_count" : text(student, "status").equals("1") ? "pending_count" : "rejected_count";
                row.addProperty(count, String.valueOf(Integer.parseInt(row.get(count).getAsString()) + 1));
            }
            for (JsonObject teacher : area.records("teachers", "school_idFk")) {
                aeoTeachers.add(aeoTeacher(store, teacher, area));
            }
        }

        JsonObject data = new JsonObject();
        data.add("school_summary", schoolSummary);
        data.add("class_summary", array(new ArrayList<>(classes.values())));
        data.add("teacher_summary", teacherSummary);
        data.add("aeo_teachers", aeoTeachers);
        OfficerEndpoints.addResults(store, data, sync ? ownUnits(r, area) : java.util.Collections.singletonList(area));
        data.addProperty("result_year", (int) number(store.setting("result_year")));
        return syncReply(data);
    }

    /** A teacher as the officer's teacher lists show it, keyed to the area asked about. */
    static JsonObject aeoTeacher(Store store, JsonObject teacher, Area area) {
        JsonObject row = new JsonObject();
        row.addProperty("teacher_id", text(teacher, "teacher_id"));
        row.addProperty("teacher_name", text(teacher, "name"));
        row.addProperty("verification_status", text(teacher, "st_verification_status"));
        row.addProperty("designation", text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name"));
        row.addProperty("subject", text(store.find("subjects", "sts_id", text(teacher, "subject_id")), "sts_name"));
        row.addProperty("level", text(store.find("schools", "s_id", text(teacher, "school_idFk")), "s_level"));
        area.addSummaryKeys(row);
        return row;
    }

    private static boolean incompleteTeacher(JsonObject t) {
        for (String field : new String[]{"name", "father_name", "dob", "gender", "cnic", "teacher_contact", "personal_no",
                "marital_status", "std_id", "stg_id", "joining_date", "posting_date", "level", "st_professional_qualification"}) {
            if (text(t, field).trim().isEmpty()) {
                return true;
            }
        }
        return !text(t, "teacher_contact").matches("0\\d{10}");
    }

    private static boolean incompleteStudent(JsonObject s) {
        for (String field : new String[]{"student_name", "father_name", "student_dob", "gender", "class_section_id"}) {
            if (text(s, field).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One row per part of the area (a markaz's schools, a tehsil's markazes, a district's tehsils) with the counts
     * of what the records of its schools still lack; a count of schools where the part is more than one school.
     */
    private Object watchlist(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        String year = store.setting("current_year");
        JsonArray rows = new JsonArray();
        for (Area part : parts(area)) {
            int teachersIncomplete = 0;
            int noPersonalNo = 0;
            int rejected = 0;
            int teachers = 0;
            int studentsIncomplete = 0;
            int students = 0;
            int tablets = 0;
            int tabletSchools = 0;
            int noInfo = 0;
            int noFacility = 0;
            int noAccount = 0;
            int pending = 0;
            int enrolled = 0;
            int rejectedStudents = 0;
            for (JsonObject school : part.schools()) {
                String schoolId = text(school, "s_id");
                for (JsonObject t : store.where("teachers", "school_idFk", schoolId)) {
                    teachers++;
                    teachersIncomplete += incompleteTeacher(t) ? 1 : 0;
                    noPersonalNo += text(t, "personal_no").trim().isEmpty() ? 1 : 0;
                    rejected += text(t, "st_verification_status").equals("Rejected") ? 1 : 0;
                }
                for (JsonObject s : store.where("students", "school_id", schoolId)) {
                    students++;
                    studentsIncomplete += incompleteStudent(s) ? 1 : 0;
                }
                int schoolTablets = store.where("tablets", "school_idFk", schoolId).size();
                tablets += schoolTablets;
                tabletSchools += schoolTablets > 0 ? 1 : 0;
                noInfo += store.find("school_info", "school_idFk", schoolId) == null ? 1 : 0;
                noFacility += store.find("facilities", "school_idFk", schoolId) == null ? 1 : 0;
                boolean account = false;
                for (JsonObject a : store.where("accounts", "school_idFk", schoolId)) {
                    account |= text(a, "year").equals(year);
                }
                noAccount += account ? 0 : 1;
                pending += countStudents(schoolId, 1, null);
                enrolled += countStudents(schoolId, 2, null);
                rejectedStudents += countStudents(schoolId, 0, null);
            }
            JsonObject school = store.find("schools", "s_id", part.schoolId);

            JsonObject row = new JsonObject();
            row.addProperty("id", part.id());
            row.addProperty("x_name", part.name());
            row.addProperty("hover_name", part.name());
            row.addProperty("sss_school_emis_code", text(school, "s_emis_code"));
            row.addProperty("sss_school_name", text(school, "s_name"));
            row.addProperty("teachers_incomplete_data", String.valueOf(teachersIncomplete));
            row.addProperty("teachers_no_personal_no", String.valueOf(noPersonalNo));
            row.addProperty("teachers_rejected", String.valueOf(rejected));
            row.addProperty("total_teachers", String.valueOf(teachers));
            row.addProperty("students_incomplete_data", String.valueOf(studentsIncomplete));
            row.addProperty("students_unpromoted", "0");
            row.addProperty("total_students", String.valueOf(students));
            row.addProperty("tabs", String.valueOf(tablets));
            row.addProperty("tabs_schools", String.valueOf(tabletSchools));
            row.addProperty("school_incomplete_information", String.valueOf(noInfo));
            row.addProperty("school_information_incomplete", String.valueOf(noInfo));
            row.addProperty("school_facility_incomplete", String.valueOf(noFacility));
            row.addProperty("school_account_incomplete", String.valueOf(noAccount));
            row.addProperty("pending_count", String.valueOf(pending));
            row.addProperty("enrolled_count", String.valueOf(enrolled));
            row.addProperty("rejected_count", String.valueOf(rejectedStudents));
            area.addSummaryKeys(row);
            rows.add(row);
        }
        return syncReply(rows);
    }

    private static int idCount(JsonObject row, String field) {
        String ids = text(row, field).trim();
        return ids.isEmpty() ? 0 : ids.split(",").length;
    }

    /** The CPD sessions of the area's schools, and per month the teachers invited, present and on leave. */
    private Object cpdData(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return invalid();
        }
        JsonArray schools = new JsonArray();
        Map<String, int[]> months = new LinkedHashMap<>();
        for (JsonObject session : area.records("cpd_sessions", "school_id")) {
            schools.add(session.deepCopy());
            String key = text(session, "year") + "-" + text(session, "month");
            int[] counts = months.computeIfAbsent(key, k -> new int[3]);
            counts[0] += idCount(session, "invited_teachers_ids");
            counts[1] += idCount(session, "present_teachers_ids");
            counts[2] += idCount(session, "leave_teachers_ids");
        }
        JsonArray monthRows = new JsonArray();
        for (Map.Entry<String, int[]> e : months.entrySet()) {
            String[] ym = e.getKey().split("-");
            int month = Integer.parseInt(ym[1]);
            JsonObject row = new JsonObject();
            row.addProperty("month_name", String.valueOf(month));
            row.addProperty("month_num", month);
            row.addProperty("year", ym[0]);
            row.addProperty("invited_teachers_count", String.valueOf(e.getValue()[0]));
            row.addProperty("present_count", String.valueOf(e.getValue()[1]));
            row.addProperty("leave_count", String.valueOf(e.getValue()[2]));
            monthRows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("cpd_months", monthRows);
        data.add("cpd_schools", schools);
        return syncReply(data);
    }

    /** The SB/IP status of each school of the area with its teachers counted by verification. */
    private Object sbipStatus(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null || !r.get("u_id").equals(text(r.user, "u_id"))) {
            return invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject school : area.schools()) {
            Area one = Area.ofSchool(store, text(school, "s_id"));
            JsonObject row = new JsonObject();
            row.addProperty("sbip_status", text(school, "sbip_status"));
            row.addProperty("school_name", text(school, "s_name"));
            row.addProperty("school_emis_code", text(school, "s_emis_code"));
            row.addProperty("s_is_iasp", text(school, "s_is_iasp"));
            row.addProperty("total_teachers", String.valueOf(teachersOf(one, null)));
            row.addProperty("teachers_verified", String.valueOf(teachersOf(one, "Verified")));
            row.addProperty("teachers_rejected", String.valueOf(teachersOf(one, "Rejected")));
            row.addProperty("teacher_pending_approval", String.valueOf(teachersOf(one, "Pending")));
            one.addLocationKeys(row);
            rows.add(row);
        }
        return syncReply(rows);
    }

    // ---- sync time, PEC preparation, failure log

    /** Records the end of the user's sync and hands back the server's time. */
    private Object syncTime(StubServer.Request r) {
        String time = now();
        r.user.addProperty("u_last_sync_datetime", time);
        JsonObject data = new JsonObject();
        data.addProperty("u_last_sync_datetime", time);
        return StubServer.ok(data);
    }

    /** The enrolled students of the school's PEC classes, for the user the request names. */
    private Object pecStudents(StubServer.Request r) {
        Area area = schoolArea(r);
        if (area == null || !r.get("u_username").equalsIgnoreCase(text(r.user, "u_username"))) {
            return invalid();
        }
        List<String> pecClasses = store.settingList("pec_classes");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : store.where("students", "school_id", area.schoolId)) {
            if (pecClasses.contains(text(student, "class_id")) && text(student, "status").equals("2")) {
                rows.add(studentRow(student));
            }
        }
        return syncReply(array(rows));
    }

    /** Keeps the report of an offline upload the server could not take; the reply carries its issue id. */
    private Object offlineActivityLog(StubServer.Request r) {
        JsonObject log = new JsonObject();
        for (String field : Arrays.asList("district", "tehsil", "markaz", "school", "uri", "params", "response")) {
            log.addProperty(field, r.get(field));
        }
        log.addProperty("u_id", text(r.user, "u_id"));
        log.addProperty("created_at", now());
        int id = store.insert("offline_activity_logs", log, "id");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return LoginEndpoints.reply(true, "The issue has been logged", data);
    }
}
