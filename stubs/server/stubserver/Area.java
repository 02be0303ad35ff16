/*
 * Part of the school information server stand-in (see StubServer): the area a request is about (a school,
 * markaz, tehsil or district), taken from its location ids and checked against the area its user logged in
 * with, and the lookups of schools and area names the endpoints share.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Area {

    public static final String SCHOOL = "school";
    public static final String MARKAZ = "markaz";
    public static final String TEHSIL = "tehsil";
    public static final String DISTRICT = "district";

    private final Store store;
    /** school, markaz, tehsil or district. */
    public final String level;
    public final String districtId;
    public final String tehsilId;
    public final String markazId;
    public final String schoolId;

    private Area(Store store, String level, String districtId, String tehsilId, String markazId, String schoolId) {
        this.store = store;
        this.level = level;
        this.districtId = districtId;
        this.tehsilId = tehsilId;
        this.markazId = markazId;
        this.schoolId = schoolId;
    }

    /** The area of one school. */
    public static Area ofSchool(Store store, String schoolId) {
        JsonObject school = store.find("schools", "s_id", schoolId);
        if (school == null) {
            return null;
        }
        return new Area(store, SCHOOL, text(school, "district_idFk"), text(school, "tehsil_idFk"), text(school, "markaz_idFk"), schoolId);
    }

    /** The area of one markaz, tehsil or district. */
    public static Area of(Store store, String level, String id) {
        if (SCHOOL.equals(level)) {
            return ofSchool(store, id);
        } else if (MARKAZ.equals(level)) {
            JsonObject markaz = store.find("markazes", "markaz_id", id);
            return markaz == null ? null : new Area(store, MARKAZ, text(markaz, "district_idFk"), text(markaz, "tehsil_idFk"), id, "");
        } else if (TEHSIL.equals(level)) {
            JsonObject tehsil = store.find("tehsils", "tehsil_id", id);
            return tehsil == null ? null : new Area(store, TEHSIL, text(tehsil, "district_idFk"), id, "", "");
        } else if (DISTRICT.equals(level)) {
            return store.find("districts", "district_id", id) == null ? null : new Area(store, DISTRICT, id, "", "", "");
        }
        return null;
    }

    /** The area a login reply names (its r_level and ids); a teacher's and a parent's area is their school. */
    public static Area ofLogin(Store store, JsonObject login) {
        String role = text(login, "r_level");
        if (SCHOOL.equals(role) || "teacher".equals(role) || "parent".equals(role)) {
            return ofSchool(store, text(login, "schools"));
        } else if (MARKAZ.equals(role)) {
            return of(store, MARKAZ, text(login, "markazes"));
        } else if (TEHSIL.equals(role)) {
            return of(store, TEHSIL, text(login, "tehsils"));
        }
        return of(store, DISTRICT, text(login, "districts"));
    }

    /**
     * The area the request asks about: the most specific of schools_id, markazes_id, tehsils_id and districts_id
     * that it sends (0 and empty count as not sent), else the area of the login. Null when it lies outside the
     * area the user logged in with, or names no known place.
     */
    public static Area ofRequest(Store store, StubServer.Request request) {
        Area own = ofLogin(store, request.login);
        Area asked;
        if (given(request, "schools_id")) {
            asked = ofSchool(store, request.get("schools_id"));
        } else if (given(request, "markazes_id")) {
            asked = of(store, MARKAZ, request.get("markazes_id"));
        } else if (given(request, "tehsils_id")) {
            asked = of(store, TEHSIL, request.get("tehsils_id"));
        } else if (given(request, "districts_id")) {
            asked = of(store, DISTRICT, request.get("districts_id"));
        } else {
            asked = own;
        }
        if (asked == null || own == null) {
            return null;
        }
        if ("parent".equals(text(request.login, "r_level"))) {
            return asked.schoolId.equals(own.schoolId) ? asked : null;
        }
        return own.covers(asked) ? asked : null;
    }

    private static boolean given(StubServer.Request request, String name) {
        String v = request.get(name).trim();
        return !v.isEmpty() && !v.equals("0");
    }

    /** Whether the other area lies within this one. */
    public boolean covers(Area other) {
        switch (level) {
            case SCHOOL:
                return other.schoolId.equals(schoolId);
            case MARKAZ:
                return other.markazId.equals(markazId);
            case TEHSIL:
                return other.tehsilId.equals(tehsilId);
            default:
                return other.districtId.equals(districtId);
        }
    }

    /** Whether the school with this id lies within the area. */
    public boolean hasSchool(String id) {
        Area school = ofSchool(store, id);
        return school != null && covers(school);
    }

    /** The schools of the area, in seed order. */
    public List<JsonObject> schools() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list("schools")) {
            if (hasSchool(text(e.getAsJsonObject(), "s_id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The records of a collection whose school (under schoolField) lies within the area. */
    public List<JsonObject> records(String collection, String schoolField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            if (hasSchool(text(e.getAsJsonObject(), schoolField))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The id of the area at its own level. */
    public String id() {
        switch (level) {
            case SCHOOL:
                return schoolId;
            case MARKAZ:
                return markazId;
            case TEHSIL:
                return tehsilId;
            default:
                return districtId;
        }
    }

    /** The name of the area at its own level. */
    public String name() {
        switch (level) {
            case SCHOOL:
                return text(store.find("schools", "s_id", schoolId), "s_name");
            case MARKAZ:
                return text(store.find("markazes", "markaz_id", markazId), "markaz_name");
            case TEHSIL:
                return text(store.find("tehsils", "tehsil_id", tehsilId), "tehsil_name");
            default:
                return text(store.find("districts", "district_id", districtId), "district_name");
        }
    }

    /**
     * The keys that name this area on a summary row: only the key of its own level carries an id, the others
     * are "0".
     */
    public void addSummaryKeys(JsonObject row) {
        row.addProperty("s_district_idFk", DISTRICT.equals(level) ? districtId : "0");
        row.addProperty("s_tehsil_idFk", TEHSIL.equals(level) ? tehsilId : "0");
        row.addProperty("s_markaz_idFk", MARKAZ.equals(level) ? markazId : "0");
        row.addProperty("school_idFK", SCHOOL.equals(level) ? schoolId : "0");
    }

    /** The district, tehsil, markaz and school keys of a record of this school. */
    public void addLocationKeys(JsonObject row) {
        row.addProperty("district_idFk", districtId);
        row.addProperty("tehsil_idFk", tehsilId);
        row.addProperty("markaz_idFk", markazId);
        row.addProperty("school_idFk", schoolId);
    }

    /** A field of a record as text; "" when the record or the field is missing or null. */
    public static String text(JsonObject row, String field) {
        if (row == null || !row.has(field) || row.get(field).isJsonNull()) {
            return "";
        }
        JsonElement v = row.get(field);
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
