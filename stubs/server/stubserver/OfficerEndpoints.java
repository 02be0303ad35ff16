/*
 * Part of the school information server stand-in (see StubServer): the officers' own requests beside the sync
 * (whose summary, watch-list, CPD and SB/IP fetches SyncEndpoints serves): the PEC and LND results that come with
 * the summaries, enrolment targets, transfer applications awaiting comments, the TFM meeting list, the teachers and
 * the participation of a CPD month, the afternoon (Insaf) schools and the officer's decision on them, the SIF
 * report page with its PDF and Excel files, and a school's attendance summary for a date with its PDFs. Every reply
 * is worked out from the records of the area the request names, within the area its user logged in with.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class OfficerEndpoints {

    /** The subjects of a PEC result record and the names the summaries give their averages and ranks. */
    private static final String[] SUBJECTS = {"english", "urdu", "math", "science", "islamiyat", "ethics"};
    private static final String[] RESULT_AVERAGES = {"english_avg", "spsrs_urdu_avg_marks", "spsrs_math_avg_marks",
            "spsrs_sci_avg_marks", "spsrs_isl_avg_marks", "spsrs_ethics_avg_marks"};
    private static final String[] RESULT_RANKS = {"english_rank", "urdu_rank", "math_rank", "sci_rank", "isl_rank", "ethics_rank"};
    private static final String[] MARKAZ_PREFIXES = {"english", "urdu", "math", "sci", "isl", "ethics"};

    private final StubServer server;
    private final Store store;

    private OfficerEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        OfficerEndpoints e = new OfficerEndpoints(server);
        server.on("sis/enrollment_targets", e::enrollmentTargets);
        server.on("sis/transfers/applications", e::transferApplications);
        server.on("sis/tfm/schedules", e::tfmSchedules);
        server.on("sis/cpd/teachers", e::cpdTeachers);
        server.on("sis/cpd/save_attendance", e::saveCpdAttendance);
        server.on("sis/insaf/schools", e::insafSchools);
        server.on("sis/insaf/school_detail", e::insafSchoolDetail);
        server.on("sis/insaf/school_detail/update", e::updateInsafSchool);
        server.onOpen("", e::sifReport);
        server.onOpen("sifapp/SIF/DownloadPDF", e::sifPdf);
        server.onOpen("sifapp/SIF/DownloadExcel", e::sifExcel);
        server.on("sis/attendance/summary", e::attendanceSummary);
        server.on("sis/attendance/summary_pdf", r -> e.attendancePdf(r, "Enrolment and attendance summary"));
        server.on("sis/attendance/first_pdf", r -> e.attendancePdf(r, "Students of each class"));
        server.on("sis/attendance/second_pdf", r -> e.attendancePdf(r, "Students with incomplete records"));
    }

    private static String fixed(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    // ---- PEC and LND results, served with the summaries

    /** The markazes an area stands for: itself, the markazes of a tehsil or district, none for a school. */
    private static List<Area> markazesOf(Store store, Area area) {
        List<Area> markazes = new ArrayList<>();
        for (JsonElement e : store.list("markazes")) {
            Area markaz = Area.of(store, Area.MARKAZ, text(e.getAsJsonObject(), "markaz_id"));
            if (!area.level.equals(Area.SCHOOL) && markaz != null && area.covers(markaz)) {
                markazes.add(markaz);
            }
        }
        return markazes;
    }

    /** The PEC result records of a markaz's schools for one class and year. */
    private static List<JsonObject> pecRecords(Store store, Area markaz, String classId, String year) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : markaz.records("pec_results", "school_id")) {
            if (text(record, "class_id").equals(classId) && text(record, "year").equals(year)) {
                rows.add(record);
            }
        }
        return rows;
    }

    private static double average(JsonObject record) {
        double sum = 0;
        int n = 0;
        for (String subject : SUBJECTS) {
            if (!text(record, subject).isEmpty()) {
                sum += SyncEndpoints.number(text(record, subject));
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** The place of the record among the others by a value, highest first ("" when it has no value). */
    private static String rank(JsonObject record, List<JsonObject> all, String subject) {
        if (subject != null && text(record, subject).isEmpty()) {
            return "";
        }
        double own = subject == null ? average(record) : SyncEndpoints.number(text(record, subject));
        int rank = 1;
        for (JsonObject other : all) {
            double value = subject == null ? average(other) : SyncEndpoints.number(text(other, subject));
            if ((subject == null || !text(other, subject).isEmpty()) && value > own) {
                rank++;
            }
        }
        return String.valueOf(rank);
    }

    /**
     * Adds to a summary reply the PEC summaries, the markaz PEC results and the LND results of the markazes the
     * areas stand for, and the PEC results of each school among the areas (with its markaz's results).
     */
    static void addResults(Store store, JsonObject data, List<Area> areas) {
        JsonArray pecSummary = new JsonArray();
        JsonArray pecResults = new JsonArray();
        JsonArray schoolResults = new JsonArray();
        JsonArray lndResults = new JsonArray();
        Set<String> markazIds = new LinkedHashSet<>();
        for (Area area : areas) {
            for (Area markaz : markazesOf(store, area)) {
                if (markazIds.add(markaz.markazId)) {
                    addMarkazResults(store, markaz, pecSummary, pecResults, lndResults);
                }
            }
            if (area.level.equals(Area.SCHOOL)) {
                addSchoolResults(store, area, schoolResults);
                Area markaz = Area.of(store, Area.MARKAZ, area.markazId);
                if (markaz != null && markazIds.add(markaz.markazId)) {
                    addMarkazResults(store, markaz, new JsonArray(), pecResults, new JsonArray());
                }
            }
        }
        data.add("pec_summary", pecSummary);
        data.add("pec_results", pecResults);
        data.add("school_results", schoolResults);
        data.add("lnd_results", lndResults);
    }

    private static void addMarkazResults(Store store, Area markaz, JsonArray pecSummary, JsonArray pecResults, JsonArray lndResults) {
        Set<String> classYears = new LinkedHashSet<>();
        for (JsonObject record : markaz.records("pec_results", "school_id")) {
            classYears.add(text(record, "class_id") + "|" + text(record, "year"));
            List<JsonObject> peers = pecRecords(store, markaz, text(record, "class_id"), text(record, "year"));
            JsonObject school = store.find("schools", "s_id", text(record, "school_id"));
            double students = SyncEndpoints.number(text(record, "students"));
            JsonObject row = new JsonObject();
            row.addProperty("school_id", text(record, "school_id"));
            row.addProperty("school_name", text(school, "s_name"));
            row.addProperty("s_emis_code", text(school, "s_emis_code"));
            row.addProperty("class_id", text(record, "class_id"));
            row.addProperty("class_name", "Class " + (Integer.parseInt(text(record, "class_id")) - 1));
            row.addProperty("year", text(record, "year"));
            row.addProperty("total_students", text(record, "students"));
            row.addProperty("pass_percentage", fixed(students == 0 ? 0 : 100 * SyncEndpoints.number(text(record, "passed")) / students));
            row.addProperty("average_marks", fixed(average(record)));
            row.addProperty("rank", rank(record, peers, null));
            row.addProperty("max_class", text(school, "s_max"));
            markaz.addSummaryKeys(row);
            pecSummary.add(row);
        }
        for (String classYear : classYears) {
            String[] key = classYear.split("\\|");
            List<JsonObject> records = pecRecords(store, markaz, key[0], key[1]);
            JsonObject row = new JsonObject();
            row.addProperty("year", key[1]);
            row.addProperty("class_id", key[0]);
            row.addProperty("class_", "Class " + (Integer.parseInt(key[0]) - 1));
            for (int i = 0; i < SUBJECTS.length; i++) {
                addSubjectFigures(store, row, records, SUBJECTS[i], MARKAZ_PREFIXES[i]);
            }
            JsonObject best = null;
            JsonObject worst = null;
            for (JsonObject record : records) {
                if (best == null || average(record) > average(best)) {
                    best = record;
                }
                if (worst == null || average(record) < average(worst)) {
                    worst = record;
                }
            }
            row.addProperty("best_school", text(store.find("schools", "s_id", text(best, "school_id")), "s_name"));
            row.addProperty("best_school_pass_percent", passPercent(best));
            row.addProperty("worst_school", text(store.find("schools", "s_id", text(worst, "school_id")), "s_name"));
            row.addProperty("worst_school_pass_percent", passPercent(worst));
            markaz.addSummaryKeys(row);
            pecResults.add(row);
        }
        for (JsonObject record : store.where("lnd_results", "markaz_id", markaz.markazId)) {
            JsonObject row = new JsonObject();
            row.addProperty("lr_id", markaz.markazId);
            row.addProperty("lr_name", markaz.name());
            row.addProperty("lr_month", text(record, "month"));
            row.addProperty("lr_year", text(record, "year"));
            row.addProperty("lr_eng_marks", text(record, "english"));
            row.addProperty("lr_math_marks", text(record, "math"));
            row.addProperty("lr_urdu_marks", text(record, "urdu"));
            row.addProperty("district_idFk", markaz.districtId);
            row.addProperty("tehsil_idFk", markaz.tehsilId);
            row.addProperty("markaz_idFk", markaz.markazId);
            lndResults.add(row);
        }
    }

    private static String passPercent(JsonObject record) {
        double students = SyncEndpoints.number(text(record, "students"));
        return fixed(students == 0 ? 0 : 100 * SyncEndpoints.number(text(record, "passed")) / students);
    }

    /** The markaz average, highest and lowest marks of a subject, with the schools that had them ("" for none). */
    private static void addSubjectFigures(Store store, JsonObject row, List<JsonObject> records, String subject, String prefix) {
        double sum = 0;
        int n = 0;
        JsonObject max = null;
        JsonObject min = null;
        for (JsonObject record : records) {
            if (text(record, subject).isEmpty()) {
                continue;
            }
            double value = SyncEndpoints.number(text(record, subject));
            sum += value;
            n++;
            if (max == null || value > SyncEndpoints.number(text(max, subject))) {
                max = record;
            }
            if (min == null || value < SyncEndpoints.number(text(min, subject))) {
                min = record;
            }
        }
        row.addProperty(prefix + "_avg", n == 0 ? "" : fixed(sum / n));
        row.addProperty(prefix + "_max", text(max, subject));
        row.addProperty(prefix + "_min", text(min, subject));
        row.addProperty(prefix + "_max_school_name", text(store.find("schools", "s_id", text(max, "school_id")), "s_name"));
        row.addProperty(prefix + "_min_school_name", text(store.find("schools", "s_id", text(min, "school_id")), "s_name"));
    }

    /** Each PEC result of a school with its average and rank in every subject among the schools of its markaz. */
    private static void addSchoolResults(Store store, Area school, JsonArray schoolResults) {
        Area markaz = Area.of(store, Area.MARKAZ, school.markazId);
        for (JsonObject record : store.where("pec_results", "school_id", school.schoolId)) {
            List<JsonObject> peers = pecRecords(store, markaz, text(record, "class_id"), text(record, "year"));
            JsonObject row = new JsonObject();
            row.addProperty("school_idFK", school.schoolId);
            row.addProperty("class_id", text(record, "class_id"));
            row.addProperty("year", text(record, "year"));
            row.addProperty("spsrs_school_name", school.name());
            for (int i = 0; i < SUBJECTS.length; i++) {
                row.addProperty(RESULT_AVERAGES[i], text(record, SUBJECTS[i]));
                row.addProperty(RESULT_RANKS[i], rank(record, peers, SUBJECTS[i]));
            }
            schoolResults.add(row);
        }
    }

    // ---- watch-list tabs

    /**
     * The enrolment target of this year for the area the request names: the school (area_id of a school user) or
     * the markaz (area_id of an officer), summed over its schools.
     */
    private Object enrollmentTargets(StubServer.Request r) {
        Area own = Area.ofLogin(store, r.login);
        boolean school = r.get("r_level").equals(Area.SCHOOL);
        Area area = Area.of(store, school ? Area.SCHOOL : Area.MARKAZ, r.get("area_id"));
        if (own == null || area == null || !own.covers(area)) {
            return SyncEndpoints.invalid();
        }
        String year = store.setting("current_year");
        int target = 0;
        for (JsonObject t : area.records("enrollment_targets", "school_idFk")) {
            target += text(t, "year").equals(year) ? (int) SyncEndpoints.number(text(t, "setp_target")) : 0;
        }
        JsonObject row = new JsonObject();
        row.addProperty("setp_area_id", area.id());
        row.addProperty("setp_year", year);
        row.addProperty("setp_target", String.valueOf(target));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return StubServer.ok(rows);
    }

    /** The transfer applications of teachers of the area that no officer has commented on yet. */
    private Object transferApplications(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null || !r.get("u_id").equals(text(r.user, "u_id"))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("transfer_applications")) {
            JsonObject application = e.getAsJsonObject();
            JsonObject teacher = store.find("teachers", "teacher_id", text(application, "teacher_id"));
            if (teacher == null || !area.hasSchool(text(teacher, "school_idFk")) || !text(application, "application_remarks").isEmpty()) {
                continue;
            }
            JsonObject school = store.find("schools", "s_id", text(teacher, "school_idFk"));
            JsonObject row = new JsonObject();
            row.addProperty("application_id", text(application, "application_id"));
            row.addProperty("application_type", text(application, "application_type"));
            row.addProperty("application_category", text(application, "application_category"));
            row.addProperty("applicant_name", text(teacher, "name"));
            row.addProperty("applicant_cnic", text(teacher, "cnic"));
            row.addProperty("applicant_personal_number", text(teacher, "personal_no"));
            row.addProperty("applicant_designation", text(store.find("designations", "std_id", text(teacher, "std_id")), "std_name"));
            row.addProperty("applicant_subject", text(store.find("subjects", "sts_id", text(teacher, "subject_id")), "sts_name"));
            row.addProperty("applicant_grade", text(store.find("grades", "stg_id", text(teacher, "stg_id")), "stg_name"));
            row.addProperty("application_from_emis_code", text(school, "s_emis_code"));
            row.addProperty("application_from_school_name", text(school, "s_name"));
            row.addProperty("application_remarks", "");
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** The teacher friendly meetings of the markaz with the number of teachers invited and present at each. */
    private Object tfmSchedules(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null || !area.level.equals(Area.MARKAZ) || !r.get("u_id").equals(text(r.user, "u_id"))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject meeting : store.where("tfm_schedules", "markaz_idFk", area.markazId)) {
            int invited = 0;
            int attended = 0;
            if (meeting.has("tfm_teachers")) {
                for (JsonElement t : meeting.getAsJsonArray("tfm_teachers")) {
                    invited++;
                    attended += text(t.getAsJsonObject(), "tfmt_attendance").equals("1") ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("tfm_id", Integer.parseInt(text(meeting, "tfm_id")));
            row.addProperty("tfm_date", text(meeting, "tfm_date"));
            row.addProperty("tfm_time", text(meeting, "tfm_time"));
            row.addProperty("tfm_type", text(meeting, "tfm_type"));
            row.addProperty("tfm_invited_count", String.valueOf(invited));
            row.addProperty("tfm_attended_count", String.valueOf(attended));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    // ---- CPD

    private Area cpdSchool(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /** The teachers of a school of the officer's area, as the summary keys a school's teachers. */
    private Object cpdTeachers(StubServer.Request r) {
        Area school = cpdSchool(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray teachers = new JsonArray();
        for (JsonObject teacher : store.where("teachers", "school_idFk", school.schoolId)) {
            teachers.add(SyncEndpoints.aeoTeacher(store, teacher, school));
        }
        JsonObject data = new JsonObject();
        data.add("aeo_teachers", teachers);
        return SyncEndpoints.syncReply(data);
    }

    /**
     * Keeps a school's CPD participation of a month in place of any kept before: every teacher named must teach
     * at the school, present, on leave and absent ones must be invited, and no teacher may have two of these.
     */
    private Object saveCpdAttendance(StubServer.Request r) {
        Area school = cpdSchool(r);
        int month = r.getInt("month");
        if (school == null || month < 1 || month > 12 || r.get("year").isEmpty()) {
            return SyncEndpoints.invalid();
        }
        List<String> staff = new ArrayList<>();
        store.where("teachers", "school_idFk", school.schoolId).forEach(t -> staff.add(text(t, "teacher_id")));
        List<String> invited = ids(r.get("invited_teachers_ids"));
        List<String> marked = new ArrayList<>();
        for (String field : new String[]{"present_teachers_ids", "on_leave_teacher_ids", "absent_teachers_ids"}) {
            for (String id : ids(r.get(field))) {
                if (marked.contains(id) || !invited.contains(id)) {
                    return StubServer.fail("A teacher can only be marked once, and only when invited");
                }
                marked.add(id);
            }
        }
        if (invited.isEmpty() || !staff.containsAll(invited)) {
            return StubServer.fail("Please invite the teachers of this school");
        }
        for (JsonObject session : store.where("cpd_sessions", "school_id", school.schoolId)) {
            if (text(session, "month").equals(String.valueOf(month)) && text(session, "year").equals(r.get("year"))) {
                store.list("cpd_sessions").remove(session);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("school_id", school.schoolId);
        row.addProperty("month", String.valueOf(month));
        row.addProperty("year", r.get("year"));
        row.addProperty("invited_teachers_ids", r.get("invited_teachers_ids"));
        row.addProperty("present_teachers_ids", r.get("present_teachers_ids"));
        row.addProperty("absent_teachers_ids", r.get("absent_teachers_ids"));
        row.addProperty("leave_teachers_ids", r.get("on_leave_teacher_ids"));
        store.list("cpd_sessions").add(row);
        return StubServer.ok("CPD participation saved");
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ---- afternoon (Insaf) schools

    private static JsonObject insafReply(boolean success, String message, String listName, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add(listName, list == null ? new JsonArray() : list);
        return o;
    }

    /** The afternoon school of the officer's area that the request names, or null. */
    private JsonObject insafSchool(StubServer.Request r) {
        JsonObject record = store.find("insaf_schools", "isu_id", r.get("isu_id"));
        Area own = Area.ofLogin(store, r.login);
        return record != null && own != null && own.hasSchool(text(record, "school_idFk")) ? record : null;
    }

    /** The afternoon schools of the area the request names. */
    private Object insafSchools(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return insafReply(false, "Request is not valid", "schoolList", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject record : area.records("insaf_schools", "school_idFk")) {
            JsonObject school = store.find("schools", "s_id", text(record, "school_idFk"));
            JsonObject row = new JsonObject();
            row.addProperty("isu_id", text(record, "isu_id"));
            row.addProperty("isu_s_emis_code", text(school, "s_emis_code"));
            row.addProperty("isu_s_name", text(school, "s_name"));
            row.addProperty("isu_s_type", text(record, "isu_s_type"));
            row.addProperty("isu_d_name", text(store.find("districts", "district_id", text(school, "district_idFk")), "district_name"));
            rows.add(row);
        }
        return insafReply(true, "Success", "schoolList", rows);
    }

    /** One afternoon school with its figures and the decisions taken on it so far. */
    private Object insafSchoolDetail(StubServer.Request r) {
        JsonObject record = insafSchool(r);
        if (record == null) {
            return insafReply(false, "Request is not valid", "schoolList", null);
        }
        JsonObject school = store.find("schools", "s_id", text(record, "school_idFk"));
        JsonObject row = record.deepCopy();
        row.remove("school_idFk");
        row.addProperty("isu_s_name", text(school, "s_name"));
        row.addProperty("isu_s_emis_code", text(school, "s_emis_code"));
        row.addProperty("isu_d_name", text(store.find("districts", "district_id", text(school, "district_idFk")), "district_name"));
        row.addProperty("isu_t_name", text(store.find("tehsils", "tehsil_id", text(school, "tehsil_idFk")), "tehsil_name"));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return insafReply(true, "Success", "schoolList", rows);
    }

    /**
     * The officer's estimate of the population, comment and decision (1 yes, 0 no) on an afternoon school; refused
     * once the school has been decided above (isu_ddeo_status set) or when a value is missing.
     */
    private Object updateInsafSchool(StubServer.Request r) {
        JsonObject record = insafSchool(r);
        if (record == null) {
            return insafReply(false, "Request is not valid", "schoolList", null);
        }
        if (!text(record, "isu_ddeo_status").isEmpty()) {
            return insafReply(false, "The school has already been decided by the DDEO", "schoolList", null);
        }
        String status = r.get("isu_aeo_status");
        if (!r.get("estimated_population").matches("\\d+") || r.get("isu_aeo_comments").trim().isEmpty()
                || !(status.equals("1") || status.equals("0"))) {
            return insafReply(false, "Please give the estimated population, a comment and a decision", "schoolList", null);
        }
        record.addProperty("isu_estimated_population", r.get("estimated_population"));
        record.addProperty("isu_aeo_comments", r.get("isu_aeo_comments"));
        record.addProperty("isu_aeo_status", status);
        return insafReply(true, "School updated successfully", "schoolList", null);
    }

    // ---- SIF report

    /** The markaz a report address names (MarkazID or markazID), with its district and tehsil when those are named. */
    private Area reportMarkaz(StubServer.Request r) {
        String id = r.get("MarkazID").isEmpty() ? r.get("markazID") : r.get("MarkazID");
        Area markaz = Area.of(store, Area.MARKAZ, id);
        if (markaz == null || !r.get("QuarterID").equals("1") && !r.get("quarterID").equals("1")) {
            return null;
        }
        String district = r.get("dis_ID").isEmpty() ? r.get("disID") : r.get("dis_ID");
        String tehsil = r.get("TehID").isEmpty() ? r.get("tehID") : r.get("TehID");
        boolean matches = (district.isEmpty() || district.equals(markaz.districtId)) && (tehsil.isEmpty() || tehsil.equals(markaz.tehsilId));
        return matches ? markaz : null;
    }

    /** One line per school of the markaz with its students and teachers, the figures the SIF report lists. */
    private List<String> reportLines(Area markaz) {
        List<String> lines = new ArrayList<>();
        for (JsonObject school : markaz.schools()) {
            String id = text(school, "s_id");
            lines.add(text(school, "s_emis_code") + " " + text(school, "s_name") + ": " + store.where("students", "school_id", id).size()
                    + " students, " + store.where("teachers", "school_idFk", id).size() + " teachers");
        }
        return lines;
    }

    /** The SIF report page of a markaz for the first quarter, as HTML. */
    private Object sifReport(StubServer.Request r) {
        Area markaz = reportMarkaz(r);
        if (markaz == null) {
            return StubServer.httpError(404, "No such report");
        }
        StringBuilder html = new StringBuilder("<html><body><h3>SIF report, quarter 1: ").append(markaz.name()).append("</h3><ul>");
        for (String line : reportLines(markaz)) {
            html.append("<li>").append(line).append("</li>");
        }
        html.append("</ul></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object sifPdf(StubServer.Request r) {
        Area markaz = reportMarkaz(r);
        if (markaz == null) {
            return StubServer.httpError(404, "No such report");
        }
        List<String> lines = new ArrayList<>();
        lines.add("SIF report, quarter 1: " + markaz.name());
        lines.addAll(reportLines(markaz));
        return Documents.pdf(lines.toArray(new String[0]));
    }

    /** The report of a markaz as a tab separated sheet, which spreadsheet programs open. */
    private Object sifExcel(StubServer.Request r) {
        Area markaz = reportMarkaz(r);
        if (markaz == null) {
            return StubServer.httpError(404, "No such report");
        }
        StringBuilder sheet = new StringBuilder("EMIS\tSchool\tStudents\tTeachers\n");
        for (JsonObject school : markaz.schools()) {
            String id = text(school, "s_id");
            sheet.append(text(school, "s_emis_code")).append('\t').append(text(school, "s_name")).append('\t')
                    .append(store.where("students", "school_id", id).size()).append('\t')
                    .append(store.where("teachers", "school_idFk", id).size()).append('\n');
        }
        return sheet.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- a school's attendance summary

    private Area attendanceSchool(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /**
     * Every enrolled student of the school's sections whose attendance was marked on the date, present or absent
     * as marked; none for a Sunday or a date not marked.
     */
    private Object attendanceSummary(StubServer.Request r) {
        Area school = attendanceSchool(r);
        Date date = parse(r.get("attendance_date"));
        if (school == null || date == null) {
            return SyncEndpoints.invalid();
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        JsonArray rows = new JsonArray();
        for (JsonObject marked : store.where("attendance", "school_idFk", school.schoolId)) {
            if (!text(marked, "date").equals(day)) {
                continue;
            }
            List<String> absent = ids(text(marked, "absent_student_ids"));
            JsonObject section = store.find("classes", "class_section_id", text(marked, "section_id"));
            for (JsonObject student : store.where("students", "class_section_id", text(marked, "section_id"))) {
                if (!text(student, "status").equals("2")) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("student_id", text(student, "student_id"));
                row.addProperty("student_name", text(student, "student_name"));
                row.addProperty("student_father_name", text(student, "father_name"));
                row.addProperty("student_class_id", text(section, "class_id"));
                row.addProperty("student_class_name", text(section, "class_name"));
                row.addProperty("student_section_id", text(section, "class_section_id"));
                row.addProperty("student_section_name", text(section, "class_section_name"));
                row.addProperty("attendance_date", day);
                row.addProperty("attendance_status", absent.contains(text(student, "student_id")) ? "Absent" : "Present");
                rows.add(row);
            }
        }
        return StubServer.ok(rows);
    }

    /** A date the app sends (yyyy-MM-dd or dd-MM-yyyy), or null. */
    private static Date parse(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** A PDF of the school's classes with their enrolled students, Base64 in the reply's data. */
    private Object attendancePdf(StubServer.Request r, String title) {
        Area school = attendanceSchool(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        List<String> lines = new ArrayList<>(Arrays.asList(title, school.name()));
        for (JsonObject section : store.where("classes", "school_idFk", school.schoolId)) {
            int enrolled = 0;
            for (JsonObject student : store.where("students", "class_section_id", text(section, "class_section_id"))) {
                enrolled += text(student, "status").equals("2") ? 1 : 0;
            }
            lines.add("Class " + text(section, "class_name") + " " + text(section, "class_section_name") + ": " + enrolled + " enrolled");
        }
        return StubServer.ok(new JsonPrimitive(Base64.getEncoder().encodeToString(Documents.pdf(lines.toArray(new String[0])))));
    }
}
