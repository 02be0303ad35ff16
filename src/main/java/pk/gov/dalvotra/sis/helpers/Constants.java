/*
 * Holds the string keys, server addresses, enums, row positions and a few mutable fields that the
 * app's classes share. The server address is read from a system property once, when the class
 * initializes. Each URL constant appends a path to that address, so the property must be set
 * before any code first touches this class. Most names are aliases of one canonical constant, so
 * code that writes under one name and reads under another meets on the same key. Literal and alias
 * strings are compile-time constants that Java copies into the classes using them; the URL strings
 * are not.
 */
package pk.gov.dalvotra.sis.helpers;

import android.graphics.Point;

/**
 * App-wide constants: the server address and request URLs, preference keys, request and reply
 * field names, intent extras, broadcast actions, offline activity types and fixed values. Several
 * names that callers use for one thing share one value.
 */
public final class Constants {

    /**
     * Private, so the class is never instantiated and all members are reached statically.
     */
    private Constants() {
    }

    // ---- Server address

    /** System property that holds the server address. */
    public static final String SERVER_URL_PROPERTY = "sis.server.url";
    /** Address used when the property is not set. */
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    /**
     * Set by a method call, so it is not a compile-time constant: it is evaluated once during
     * class initialization, and every URL below is built from that one value. Static fields
     * initialize in text order, and the URL fields read it by simple name, so it must stay above
     * them. Setting the property after the class has loaded changes what getBaseUrl() returns, but
     * not BASE_URL or any URL constant.
     */
    private static final String BASE = getBaseUrl();

    /** The server address, read once when the class loads; request URLs start with it. */
    public static final String BASE_URL = BASE;

    /** Base address of the server, ending in '/'. */
    public static String getBaseUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    // ---- Debug flags

    /** Debug logging is off in this build. */
    private static final boolean DEBUG = false;

    /**
     * isDebug, isDebugMode, isDebugEnabled and isLoggingEnabled all return the same DEBUG field,
     * so they can never disagree. None of them can be turned on without changing DEBUG and
     * rebuilding.
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * Same value as isDebug(); kept as a separate name for callers that use it.
     */
    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isLoggingEnabled() {
        return DEBUG;
    }

    // ---- Screen and record types

    /** The screen a grid item or list opens; sent between screens as its ordinal. */
    public enum ScreenType {
        /**
         * Ordinals follow the order written here: ENROLLMENT is 0, STUDENT 1, SECTIONS 2, and so
         * on. A number sent by one screen means the same screen to another only while this order
         * is unchanged. New screens therefore belong at the end, and no constant may be moved or
         * removed. Mixed-case names such as NonTeaching and Insaf_Schools are the exact names the
         * enum's valueOf expects.
         */
        ENROLLMENT, STUDENT, SECTIONS, TEACHERS, TEACHERS_ATTENDANCE, NonTeaching, INST_LEADERSHIP,
        TRANSFERS, INSAF, Insaf_Schools, SCHOOL_INFO, CENSUS, ACCOUNTS, NSB_SUMMARY, RESULTS, PEC,
        PEC_REGISTRATION, ENROLLMENT_SUMMARY, ATTENDANCE_SUMMARY, BULK_STUDENT_PROMOTION,
        STUDENT_EDIT_REQUESTS, STUDENT_STAT_SUMMARY, CMST_REGISTRATION, GIRLS_STIPEND, Search_Student,
        /**
         * WATCH_LIST, the thirtieth constant, has ordinal 29. If a screen were inserted anywhere
         * above it, 29 would then open TRANSFER_APPLICATION_COMMENTS instead.
         */
        QUICK_CHANGE, TRANSFER_IN_REQUEST, TRANSFER_OUT_REQUEST, TRANSFER_APPLICATION_COMMENTS, WATCH_LIST,
        ENROLLMENT_TARGETS, SBIP, SIF_AEO_REPORT, TABLET_REGISTRATION, CPD, TFM_SCHEDULE, SCHOOL_WISE,
        /**
         * Forty constants in all, with ordinals 0 to 39. A number outside that range matches no
         * screen, and indexing values() with it throws.
         */
        CLASS_WISE, AEO_TEACHER_SUMMARY, SANCTIONED_POSTS
    }

    /** Upload state of a local student record; stored by ordinal (0 rejected, 1 pending, 2 completed). */
    public enum RecordStatus {
        /**
         * REJECTED must stay first and COMPLETED last for stored values 0, 1 and 2 to keep their
         * meaning. A status added after COMPLETED would take 3 without changing any stored row.
         */
        REJECTED, PENDING, COMPLETED
    }

    /** Smallest screen, in pixels, a tablet may have to be registered. */
    public static final Point MIN_SCREEN_RESOLUTION = new Point(600, 1024);

    // ---- Roles and levels (values of the r_level and selected_level preferences)

    public static final String LEVEL_SCHOOL = "school";
    /**
     * Every name from here through LEVEL_MONTHLY is an alias of LEVEL_SCHOOL and equals "school".
     * Changing the canonical value moves all of them at once, which keeps code that stores one
     * name and checks another in step. Because these are compile-time constants, classes that use
     * them hold a copy of the value, so all callers need recompiling after a change.
     */
    public static final String DEFAULT_ROLE = LEVEL_SCHOOL;
    public static final String DEFAULT_ROLE_LEVEL = LEVEL_SCHOOL;
    public static final String LEVEL_DEFAULT = LEVEL_SCHOOL;
    public static final String DEFAULT_LEVEL = LEVEL_SCHOOL;
    public static final String DEFAULT_USER_LEVEL = LEVEL_SCHOOL;
    public static final String USER_LEVEL_SCHOOL = LEVEL_SCHOOL;
    public static final String SCHOOL_LEVEL = LEVEL_SCHOOL;
    public static final String SCHOOL = LEVEL_SCHOOL;
    public static final String LOCAL_DATA_LEVEL = LEVEL_SCHOOL;
    public static final String LEVEL_ISSUER = LEVEL_SCHOOL;
    /**
     * SchoolLevelHighSchoolCode and LEVEL_HIGH_SCHOOL hold the role level "school", not the school
     * level "High" defined further down. A comparison of either with LEVEL_HIGH is always false.
     */
    public static final String SchoolLevelHighSchoolCode = LEVEL_SCHOOL;
    public static final String LEVEL_HIGH_SCHOOL = LEVEL_SCHOOL;
    /**
     * LEVEL_MONTHLY is "school" while LEVEL_MONTHLY_REPORT below is "teacher". The two look alike
     * but never compare equal.
     */
    public static final String LEVEL_MONTHLY = LEVEL_SCHOOL;
    /**
     * LEVEL_TEACHER and the six names after it all hold "teacher".
     */
    public static final String LEVEL_TEACHER = "teacher";
    public static final String TEACHER_ROLE = LEVEL_TEACHER;
    public static final String ROLE_TEACHER = LEVEL_TEACHER;
    public static final String TEACHER_ROLE_LEVEL = LEVEL_TEACHER;
    public static final String TEACHER = LEVEL_TEACHER;
    public static final String LEVEL_MONTHLY_REPORT = LEVEL_TEACHER;
    public static final String LND_PLAYLIST_LEVEL = LEVEL_TEACHER;
    /**
     * PARENT_ROLE and RESTRICTED_LEVEL both equal "parent", so a check for either name also
     * matches the other.
     */
    public static final String LEVEL_PARENT = "parent";
    public static final String PARENT_ROLE = LEVEL_PARENT;
    public static final String RESTRICTED_LEVEL = LEVEL_PARENT;
    public static final String LEVEL_MARKAZ = "markaz";
    public static final String MARKAZ = LEVEL_MARKAZ;
    /**
     * USER_LEVEL_REVIEWER equals "markaz", so a check for the reviewer level also matches a markaz
     * user, and the other way round.
     */
    public static final String USER_LEVEL_REVIEWER = LEVEL_MARKAZ;
    public static final String LEVEL_TEHSIL = "tehsil";
    public static final String TEHSIL = LEVEL_TEHSIL;
    public static final String LEVEL_DISTRICT = "district";
    /**
     * regions and APPLICATION_ID_LEVEL both hold "district". They compare equal to LEVEL_DISTRICT
     * and to each other.
     */
    public static final String regions = LEVEL_DISTRICT;
    public static final String APPLICATION_ID_LEVEL = LEVEL_DISTRICT;
    /**
     * Province and class levels have no aliases; their literals are the only place these values
     * are set.
     */
    public static final String LEVEL_PROVINCE = "province";
    public static final String LEVEL_CLASS = "class";
    /**
     * The levels under the names WatchlistFragment2 gives them: it lists a markaz's schools at
     * "tehsil", a tehsil's markazes at "markaz" and a district's tehsils at "regions".
     */
    public static final String tehsil = LEVEL_MARKAZ;
    /**
     * So Constants.markaz equals LEVEL_TEHSIL and Constants.tehsil equals LEVEL_MARKAZ. A check
     * that pairs a lower-case name with the upper-case constant of the same word never matches.
     */
    public static final String markaz = LEVEL_TEHSIL;
    /**
     * II_CITY is one more alias of "school".
     */
    public static final String II_CITY = LEVEL_SCHOOL;
    /**
     * "readonly" has no underscore, unlike READONLY ("read_only") in the extras below. The two
     * never match each other.
     */
    public static final String LEVEL_READ_ONLY = "readonly";
    /**
     * These user types contain capitals and, for the office type, a space. An equality check
     * against them is case-sensitive and must keep the space.
     */
    public static final String USER_TYPE_DMO = "DMO";
    public static final String USER_TYPE_DMO_OFFICE = "DMO Office";

    // School levels (highest class a school teaches)
    public static final String LEVEL_PRIMARY = "Primary";
    /**
     * School levels are capitalised, unlike the role levels. "Primary" therefore never equals a
     * role value such as "school", even though the words overlap in meaning.
     */
    public static final String LEVEL_MIDDLE = "Middle";
    public static final String LEVEL_HIGH = "High";
    /**
     * Lower-case twins of the three school levels, holding the same values.
     */
    public static final String level_primary = LEVEL_PRIMARY;
    public static final String level_middle = LEVEL_MIDDLE;
    public static final String level_high = LEVEL_HIGH;

    // ---- Preference keys

    public static final String KEY_USER_SESSION_ID = "u_session_id";
    /**
     * Five other names in this class also hold "token": KEY_SESSION_TOKEN, PREF_STORED_VALUE,
     * KEY_TOKEN, PARAM_TOKEN and PARAM_STORED_VALUE. The stored preference and the request
     * parameter share this one spelling.
     */
    public static final String PREF_TOKEN = "token";
    public static final String KEY_SESSION_TOKEN = PREF_TOKEN;
    public static final String PREF_LOGGED_IN = "is_logged_in";
    public static final String LOGGED_IN_KEY = PREF_LOGGED_IN;
    /**
     * The user's area preferences use plural keys ("districts", "tehsils", "markazes"). The
     * request ids further down add "_id" ("districts_id"), so the two sets never collide.
     */
    public static final String USER_DISTRICT_ID = "districts";
    public static final String USER_TEHSIL_ID = "tehsils";
    public static final String USER_MARKAZ_ID = "markazes";
    /**
     * Holds the same text as KEY_SCHOOL_NAME further down, but as its own literal. Changing one
     * does not change the other.
     */
    public static final String school_name_k = "school_name";
    public static final String KEY_SCHOOL_EMIS_CODE = "s_emis_code";
    /**
     * EMIS_CODE and the three names after it are aliases of "s_emis_code". EXTRA_EMIS_CODE further
     * down is "emis_code", a different key.
     */
    public static final String EMIS_CODE = KEY_SCHOOL_EMIS_CODE;
    public static final String EMIS_CODE_PREF_KEY = KEY_SCHOOL_EMIS_CODE;
    public static final String PREF_SCHOOL_EMIS = KEY_SCHOOL_EMIS_CODE;
    public static final String KEY_EMIS_CODE = KEY_SCHOOL_EMIS_CODE;
    public static final String KEY_SCHOOL_LEVEL = "s_level";
    /**
     * su_max holds the "s_level" key, while s_max on the next line holds "s_max". Despite the
     * similar names, they read and write different preferences.
     */
    public static final String su_max = KEY_SCHOOL_LEVEL;
    public static final String s_max = "s_max";
    public static final String school_medium = "s_medium";
    /**
     * Three aliases of the school's "s_medium" key. The student field MEDIUM_OF_EDUCATION is
     * "s_medium_of_education", a different key.
     */
    public static final String PREF_SCHOOL_MEDIUM = school_medium;
    public static final String KEY_MEDIUM_OF_EDUCATION = school_medium;
    public static final String PREFS_MEDIUM_OF_EDUCATION = school_medium;
    public static final String school_shift_category = "s_shift_category";
    public static final String KEY_USER_TYPE = "u_type";
    public static final String PREF_USER_DATA = "u_data";
    /**
     * "u_username" here and USER_PARAM_KEY further down are separate literals with equal text. The
     * same holds for PREF_USER_DATA and PARAM_USER_DATA ("u_data"), and for PREF_DEVICE_SERIAL and
     * KEY_DEVICE_SERIAL ("u_serial_no"). Each pair must be kept in step by hand.
     */
    public static final String USER_PREF_KEY = "u_username";
    public static final String PREF_DEVICE_SERIAL = "u_serial_no";
    public static final String PREF_STORED_VALUE = PREF_TOKEN;
    public static final String KEY_CONFIGURATION = "configuration";
    /**
     * Same text as KEY_ACCOUNTS_FILTER in the request parameters, written as a second literal.
     */
    public static final String PREF_ACCOUNTS_FILTER = "accounts_filter";
    /**
     * The key is the field's own name; KEY_AUTO_SYNC is the same key under another name.
     */
    public static final String u_enable_auto_sync = "u_enable_auto_sync";
    public static final String KEY_AUTO_SYNC = u_enable_auto_sync;
    public static final String KEY_RESULT_YEAR = "result_year";
    public static final String KEY_TRANSFER_YEAR = "transfer_year";
    /**
     * Each key from here to PREF_CAN_CLEAR_NSB has no alias, so its literal is the only place its
     * value is defined.
     */
    public static final String KEY_TABLET_REGISTERED = "tablet_registered";
    public static final String PREF_INSAF_ENABLED = "insaf_enabled";
    public static final String PREF_SPECIAL_ENTRY_ENABLED = "special_entry_enabled";
    public static final String PREF_ZEWAR_E_TALEEM_ENABLED = "zewar_e_taleem_enabled";
    public static final String ZEWAR_TALEEM_PREF_KEY = PREF_ZEWAR_E_TALEEM_ENABLED;
    public static final String PREF_CAN_ADD_POST = "can_add_post";
    public static final String PREF_CAN_DELETE_POST = "can_delete_post";
    public static final String PREF_CAN_CLEAR_NSB = "can_clear_nsb";
    public static final String PREF_DIALOG_KEY = "edit_request_dialog";
    public static final String CONFIRM_DIALOG_KEY = "cmst_confirm_dialog";
    /**
     * SELECTED_ID_KEY, KEY_LEVEL_VALUE and KEY_LEVEL_NAME are distinct from KEY_LEVEL ("level")
     * and KEY_LEVEL_ID ("level_id") further down, even though the names overlap.
     */
    public static final String SELECTED_ID_KEY = "selected_id";
    public static final String KEY_LEVEL_VALUE = "level_value";
    public static final String KEY_LEVEL_NAME = "level_name";
    public static final String KEY_SELECTED_NAME = "selected_name";
    /**
     * selected_name is KEY_SELECTED_NAME, and TITLE_KEY below is KEY_TITLE. EXTRA_SCREEN_TITLE and
     * SCREEN_TITLE_KEY in the extras are also "title".
     */
    public static final String selected_name = KEY_SELECTED_NAME;
    public static final String KEY_TITLE = "title";
    public static final String TITLE_KEY = KEY_TITLE;

    // Date the attendance, summary and result screens work on (dd-MMM-yyyy)
    public static final String KEY_SELECTED_DATE = "selected_date";
    /**
     * All ten names from here to PREF_TEACHER_ATTENDANCE_DATE resolve to "selected_date". A value
     * saved through any one of them is read back through every other, so any two of these names
     * share one slot.
     */
    public static final String KEY_SELECTED_MONTH = KEY_SELECTED_DATE;
    public static final String SELECTED_MONTH = KEY_SELECTED_DATE;
    public static final String PREF_SELECTED_MONTH = KEY_SELECTED_DATE;
    /**
     * u_last_sync holds "selected_date", not the "u_last_sync_datetime" key in the sync section
     * below.
     */
    public static final String u_last_sync = KEY_SELECTED_DATE;
    public static final String last_date = KEY_SELECTED_DATE;
    public static final String PREF_DATE_KEY = KEY_SELECTED_DATE;
    public static final String PREF_ATTENDANCE_DATE = KEY_SELECTED_DATE;
    public static final String ATTENDANCE_DATE = KEY_SELECTED_DATE;
    public static final String ATTENDANCE_DATE_KEY = KEY_SELECTED_DATE;
    public static final String PREF_TEACHER_ATTENDANCE_DATE = KEY_SELECTED_DATE;

    // Sync state
    public static final String u_last_sync_datetime = "u_last_sync_datetime";
    /**
     * KEY_LAST_SYNC_TIME, JSON_LAST_SYNC_TIME and SYNC_TIME are aliases of "u_last_sync_datetime".
     */
    public static final String KEY_LAST_SYNC_TIME = u_last_sync_datetime;
    public static final String JSON_LAST_SYNC_TIME = u_last_sync_datetime;
    public static final String SYNC_TIME = u_last_sync_datetime;
    /**
     * PREF_LAST_SYNC_TIME and LAST_SYNC_TIME hold "server_sync_time", not "u_last_sync_datetime".
     * So LAST_SYNC_TIME and KEY_LAST_SYNC_TIME name different keys.
     */
    public static final String PREF_CONFIG_SYNC_TIME = "server_sync_time";
    public static final String PREF_LAST_SYNC_TIME = PREF_CONFIG_SYNC_TIME;
    public static final String LAST_SYNC_TIME = PREF_CONFIG_SYNC_TIME;
    /**
     * Two separate flags with no aliases: "sync_success" and "sync_completed".
     */
    public static final String KEY_SYNC_SUCCESS = "sync_success";
    public static final String PREF_SYNC_COMPLETED = "sync_completed";

    // ---- Broadcast actions, event types and their extras

    public static final String ACTION_APP_BROADCAST = "pk.gov.dalvotra.sis.APP_EVENT";
    /**
     * TOKEN_EXPIRED_ACTION and ACTION_TOKEN_EXPIRED are this same app-wide action, not separate
     * ones. Events sent with it are told apart by the event_type extra, whose values follow.
     */
    public static final String TOKEN_EXPIRED_ACTION = ACTION_APP_BROADCAST;
    public static final String ACTION_TOKEN_EXPIRED = ACTION_APP_BROADCAST;
    public static final String KEY_BROADCAST_TYPE = "event_type";
    /**
     * LOGOUT is the extra's key, "event_type", and is an alias of KEY_BROADCAST_TYPE.
     * TYPE_LOGGED_OUT, "logout", is one value put under that key.
     */
    public static final String LOGOUT = KEY_BROADCAST_TYPE;
    public static final String EXTRA_EVENT_TYPE = KEY_BROADCAST_TYPE;
    /**
     * TYPE_LOGGED_OUT, LOGOUT_FORCEFULLY and EVENT_LOGOUT are one event value, so a receiver
     * cannot tell a forced logout from any other by this value alone.
     */
    public static final String TYPE_LOGGED_OUT = "logout";
    public static final String LOGOUT_FORCEFULLY = TYPE_LOGGED_OUT;
    public static final String EVENT_LOGOUT = TYPE_LOGGED_OUT;
    /**
     * The update event has three names, all "app_upgrade"; its URL and version travel in the
     * update_url, version_code and version_name extras below.
     */
    public static final String TYPE_APP_UPDATE = "app_upgrade";
    public static final String APP_UPGRADE = TYPE_APP_UPDATE;
    public static final String EVENT_UPDATE_AVAILABLE = TYPE_APP_UPDATE;
    /**
     * Event values without aliases. "token_expired" and "session_expired" are distinct values, so
     * a receiver must check each one separately.
     */
    public static final String TYPE_API_ERROR = "api_error";
    public static final String TYPE_INVALID_RESPONSE = "invalid_response";
    public static final String TOKEN_EXP = "token_expired";
    public static final String EVENT_TOKEN_INVALID = TOKEN_EXP;
    public static final String EVENT_SESSION_EXPIRED = "session_expired";
    public static final String APP_UNAUTHORIZED = "unauthorized";
    /**
     * Extra keys that go with the event types. LOGOUT_MSG and EXTRA_EVENT_MESSAGE are "message",
     * the same text as RESPONSE_MESSAGE among the reply keys.
     */
    public static final String KEY_STATUS_CODE = "status_code";
    public static final String KEY_URL = "url";
    public static final String LOGOUT_MSG = "message";
    public static final String EXTRA_EVENT_MESSAGE = LOGOUT_MSG;
    public static final String KEY_UPDATE_URL = "update_url";
    public static final String APK_Update_URL = KEY_UPDATE_URL;
    public static final String KEY_VERSION_CODE = "version_code";
    /**
     * versionCode and EXTRA_VERSION_CODE hold "version_code"; KEY_VERSION_NAME is a separate key
     * for the name.
     */
    public static final String versionCode = KEY_VERSION_CODE;
    public static final String EXTRA_VERSION_CODE = KEY_VERSION_CODE;
    public static final String KEY_VERSION_NAME = "version_name";

    public static final String ACTION_SYNC_COMPLETED = "pk.gov.dalvotra.sis.SYNC_COMPLETED";
    /**
     * SYNC_COMPLETED_ACTION and LAST_SYNC_ACTION are the same action as ACTION_SYNC_COMPLETED. The
     * message it carries goes under "sync_message".
     */
    public static final String SYNC_COMPLETED_ACTION = ACTION_SYNC_COMPLETED;
    public static final String LAST_SYNC_ACTION = ACTION_SYNC_COMPLETED;
    public static final String KEY_SYNC_MESSAGE = "sync_message";
    public static final String EXTRA_SYNC_MESSAGE = KEY_SYNC_MESSAGE;
    /**
     * Validation results use their own action. Errors travel under "validation_errors", which also
     * has two names.
     */
    public static final String DATA_VALIDATION_ACTION = "pk.gov.dalvotra.sis.VALIDATION_COMPLETED";
    public static final String ACTION_VALIDATION_COMPLETED = DATA_VALIDATION_ACTION;
    public static final String DATA_VALIDATION_RESULT_KEY = "validation_errors";
    public static final String EXTRA_VALIDATION_ERRORS = DATA_VALIDATION_RESULT_KEY;
    public static final String ACTION_TRANSFER_PREF_SELECTED = "pk.gov.dalvotra.sis.TRANSFER_PREF_SELECTED";
    public static final String ACTION_HARDSHIP_PREF_SELECTED = "pk.gov.dalvotra.sis.HARDSHIP_PREF_SELECTED";
    /**
     * TRANSFER_UPDATE_ACTION is the hardship action, not ACTION_TRANSFER_PREF_SELECTED. A filter
     * built with it matches only broadcasts sent with the hardship action.
     */
    public static final String TRANSFER_UPDATE_ACTION = ACTION_HARDSHIP_PREF_SELECTED;
    /**
     * The platform's connectivity action, written here as a literal with the same text the
     * platform uses.
     */
    public static final String ACTION_CONNECTIVITY_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";

    // ---- Intent extras and fragment arguments

    public static final String SCREEN_TYPE = "screen_type";
    /**
     * SCREEN_TYPE and its six aliases, including KEY_TYPE, are one extra key, "screen_type".
     */
    public static final String SCREEN_TYPE_EXTRA = SCREEN_TYPE;
    public static final String EXTRA_SCREEN_TYPE = SCREEN_TYPE;
    public static final String KEY_SCREEN_TYPE = SCREEN_TYPE;
    public static final String SCREEN_TYPE_KEY = SCREEN_TYPE;
    public static final String screen_type = SCREEN_TYPE;
    public static final String KEY_TYPE = SCREEN_TYPE;
    /**
     * Four names for "selected_position". EXTRA_SELECTED_ITEM is one of them, so an item and a
     * position cannot both be passed under these names.
     */
    public static final String SELECTED_POSITION = "selected_position";
    public static final String EXTRA_SELECTED_POSITION = SELECTED_POSITION;
    public static final String KEY_SELECTED_POSITION = SELECTED_POSITION;
    public static final String EXTRA_SELECTED_ITEM = SELECTED_POSITION;
    /**
     * Six names for "class_id". CLASS_ID in the request parameters holds the same text as a
     * separate literal.
     */
    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String class_id = EXTRA_CLASS_ID;
    public static final String KEY_CLASS_LEVEL = EXTRA_CLASS_ID;
    public static final String EXTRA_CLASS_NUMBER = EXTRA_CLASS_ID;
    public static final String CLASS_NUMBER_EXTRA = EXTRA_CLASS_ID;
    public static final String CLASS_NUMBER_KEY = EXTRA_CLASS_ID;
    /**
     * Five names for "class_section_id". SECTION_ID in the request parameters repeats that text,
     * while PARAM_SECTION there is "section_id", a different key.
     */
    public static final String EXTRA_CLASS_SECTION_ID = "class_section_id";
    public static final String class_section_id = EXTRA_CLASS_SECTION_ID;
    public static final String EXTRA_SECTION_ID = EXTRA_CLASS_SECTION_ID;
    public static final String ARG_CLASS_SECTION_ID = EXTRA_CLASS_SECTION_ID;
    public static final String KEY_CLASS_SECTION_ID = EXTRA_CLASS_SECTION_ID;
    /**
     * position and page are lower-case aliases of the same keys.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String position = EXTRA_POSITION;
    public static final String PAGE = "page";
    public static final String page = PAGE;
    /**
     * LAYOUT_ID_EXTRA and KEY_LIST_TYPE are aliases. DEFAULT_LIST_TYPE is "all", the same text as
     * DEFAULT_FILTER, written separately.
     */
    public static final String EXTRA_LAYOUT_ID = "layout_id";
    public static final String LAYOUT_ID_EXTRA = EXTRA_LAYOUT_ID;
    public static final String EXTRA_LIST_TYPE = "list_type";
    public static final String KEY_LIST_TYPE = EXTRA_LIST_TYPE;
    public static final String DEFAULT_LIST_TYPE = "all";
    /**
     * Both are "title", the key KEY_TITLE already holds.
     */
    public static final String EXTRA_SCREEN_TITLE = KEY_TITLE;
    public static final String SCREEN_TITLE_KEY = KEY_TITLE;
    /**
     * Four names for "is_edit", including EDIT_STUDENT and INTENT_UPDATE_MODE.
     */
    public static final String EXTRA_IS_EDIT = "is_edit";
    public static final String EXTRA_EDIT_MODE = EXTRA_IS_EDIT;
    public static final String EDIT_STUDENT = EXTRA_IS_EDIT;
    public static final String INTENT_UPDATE_MODE = EXTRA_IS_EDIT;
    /**
     * Three names for the "student" extra.
     */
    public static final String EXTRA_STUDENT = "student";
    public static final String STUDENT_INFO = EXTRA_STUDENT;
    public static final String INTENT_SELECTED_STUDENT = EXTRA_STUDENT;
    /**
     * Extras from here to EXTRA_ID have no aliases. EXTRA_STL_ID is "stl_id", the same text as
     * KEY_STL_ID in the request parameters.
     */
    public static final String EXTRA_FROM_SEARCH = "from_search";
    public static final String EXTRA_PENDING_CNIC = "pending_cnic";
    public static final String EXTRA_PENDING_SECTION = "pending_section";
    public static final String EXTRA_IS_TRANSFER = "is_transfer";
    public static final String EXTRA_IS_EXISTING_STUDENT = "is_existing_student";
    public static final String EXTRA_STL_ID = "stl_id";
    public static final String EXTRA_TRANSFER_MODE = "transfer_mode";
    public static final String TRANSFER_TYPE_EXTRA = "transfer_type";
    public static final String EXTRA_ENTITY_TYPE = "entity_type";
    public static final String EXTRA_ID = "id";
    /**
     * Same text as school_name_k among the preference keys, written as its own literal.
     */
    public static final String KEY_SCHOOL_NAME = "school_name";
    /**
     * EXTRA_TOTAL_SCHOOLS and KEY_CLASS_STRENGTH are one key, "class_strength". Reading either
     * returns whatever was stored under the other.
     */
    public static final String EXTRA_TOTAL_SCHOOLS = "class_strength";
    public static final String KEY_CLASS_STRENGTH = EXTRA_TOTAL_SCHOOLS;
    /**
     * Each of these keys has two names with one value: "averages", "ranks" and "max_class".
     */
    public static final String EXTRA_AVERAGE_MARKS = "averages";
    public static final String KEY_AVERAGES = EXTRA_AVERAGE_MARKS;
    public static final String EXTRA_RANKS = "ranks";
    public static final String KEY_RANKS = EXTRA_RANKS;
    public static final String EXTRA_MAX_CLASS = "max_class";
    public static final String KEY_MAX_CLASS = EXTRA_MAX_CLASS;
    /**
     * "emis_code" differs from the "s_emis_code" preference key.
     */
    public static final String EXTRA_EMIS_CODE = "emis_code";
    public static final String KEY_PENDING_COUNT = "pending_count";
    public static final String KEY_LEVEL = "level";
    /**
     * Six names for "level", distinct from KEY_LEVEL_ID ("level_id") and TARGET_LEVEL_KEY
     * ("r_level").
     */
    public static final String LEVEL = KEY_LEVEL;
    public static final String LEVEL_KEY = KEY_LEVEL;
    public static final String ARG_LEVEL = KEY_LEVEL;
    public static final String KEY_SELECTED_LEVEL = KEY_LEVEL;
    public static final String SELECTED_LEVEL_KEY = KEY_LEVEL;
    public static final String KEY_LEVEL_ID = "level_id";
    public static final String LEVEL_ID_KEY = KEY_LEVEL_ID;
    /**
     * Three names for "retry_count".
     */
    public static final String RETRY_COUNT = "retry_count";
    public static final String RETRY_COUNT_KEY = RETRY_COUNT;
    public static final String KEY_RETRY_COUNT = RETRY_COUNT;
    public static final String TAB_INDEX = "tab_index";
    /**
     * FILTER_TEXT is an alias of "filter". KEY_FILTER_VALUE is a separate key. DEFAULT_FILTER is
     * "all".
     */
    public static final String KEY_FILTER = "filter";
    public static final String FILTER_TEXT = KEY_FILTER;
    public static final String KEY_FILTER_VALUE = "filter_value";
    public static final String DEFAULT_FILTER = "all";
    public static final String KEY_FROM_SUMMARY = "from_summary";
    public static final String KEY_FROM_WATCHLIST = "from_watchlist";
    public static final String KEY_EXTRA_VALUE = "extra_value";
    /**
     * READONLY is "read_only", unlike LEVEL_READ_ONLY's "readonly".
     */
    public static final String READONLY = "read_only";
    public static final String KEY_SPAN_COUNT = "span_count";
    public static final String KEY_TOTAL_PAGES = "total_pages";
    /**
     * ARG_SECTION_NAME is "section_name", the same text as KEY_CLASS_SECTION_NAME among the reply
     * keys.
     */
    public static final String ARG_SECTION_NAME = "section_name";
    public static final String ARG_SECTION_NUMBER = "section_number";

    // ---- Request parameter names

    public static final String KEY_SESSION_ID = "us_session_id";
    /**
     * Eight names, counting KEY_SESSION_ID, for "us_session_id". This parameter is distinct from
     * the "u_session_id" preference key KEY_USER_SESSION_ID.
     */
    public static final String PARAM_SESSION_ID = KEY_SESSION_ID;
    public static final String SESSION_ID = KEY_SESSION_ID;
    public static final String SESSION_ID_KEY = KEY_SESSION_ID;
    public static final String SESSION_ID_PARAM = KEY_SESSION_ID;
    public static final String SESSION_KEY = KEY_SESSION_ID;
    public static final String PARAM_SESSION = KEY_SESSION_ID;
    public static final String session_id = KEY_SESSION_ID;
    /**
     * Both send the stored token under the same "token" name it is saved with.
     */
    public static final String KEY_TOKEN = PREF_TOKEN;
    public static final String PARAM_TOKEN = PREF_TOKEN;
    /**
     * KEY_IMEI is the same "imei" parameter.
     */
    public static final String KEY_DEVICE_IMEI = "imei";
    public static final String KEY_IMEI = KEY_DEVICE_IMEI;
    /**
     * "u_id" has two names; it differs from the "u_username" parameter below.
     */
    public static final String KEY_USER_ID = "u_id";
    public static final String PARAM_USER_ID = KEY_USER_ID;
    /**
     * Literals with the same text as USER_PREF_KEY and PREF_USER_DATA among the preference keys,
     * kept separately.
     */
    public static final String USER_PARAM_KEY = "u_username";
    public static final String PARAM_USER_DATA = "u_data";
    public static final String PARAM_STORED_VALUE = PREF_TOKEN;
    /**
     * Same text as PREF_ACCOUNTS_FILTER, so the stored filter and the request parameter share a
     * name.
     */
    public static final String KEY_ACCOUNTS_FILTER = "accounts_filter";
    public static final String KEY_DATE = "date";

    // Location ids
    public static final String DISTRICT_ID = "districts_id";
    /**
     * Six names for "districts_id". The singular and plural PARAM names are the same parameter.
     */
    public static final String KEY_DISTRICT_ID = DISTRICT_ID;
    public static final String PARAM_DISTRICT_ID = DISTRICT_ID;
    public static final String PARAM_DISTRICTS_ID = DISTRICT_ID;
    public static final String KEY_ACTION_DISTRICT_ID = DISTRICT_ID;
    public static final String TARGET_DISTRICT_KEY = DISTRICT_ID;
    /**
     * Six names for "tehsils_id", laid out the same way as the district ids.
     */
    public static final String TEHSIL_ID = "tehsils_id";
    public static final String KEY_TEHSIL_ID = TEHSIL_ID;
    public static final String PARAM_TEHSIL_ID = TEHSIL_ID;
    public static final String PARAM_TEHSILS_ID = TEHSIL_ID;
    public static final String KEY_ACTION_TEHSIL_ID = TEHSIL_ID;
    public static final String TARGET_TEHSIL_KEY = TEHSIL_ID;
    /**
     * Five names for "markazes_id". Unlike district and tehsil, it has no TARGET_ alias.
     */
    public static final String MARKAZ_ID = "markazes_id";
    public static final String KEY_MARKAZ_ID = MARKAZ_ID;
    public static final String PARAM_MARKAZ_ID = MARKAZ_ID;
    public static final String PARAM_MARKAZES_ID = MARKAZ_ID;
    public static final String KEY_ACTION_MARKAZ_ID = MARKAZ_ID;
    public static final String KEY_SCHOOL_ID = "schools_id";
    /**
     * Aliases of "schools_id", including EXTRA_SCHOOL_ID.
     */
    public static final String PARAM_SCHOOL_ID = KEY_SCHOOL_ID;
    public static final String PARAM_SCHOOLS_ID = KEY_SCHOOL_ID;
    public static final String KEY_ACTION_SCHOOL_ID = KEY_SCHOOL_ID;
    public static final String EXTRA_SCHOOL_ID = KEY_SCHOOL_ID;
    /**
     * SCHOOL_ID is "school_id", in the singular. It is a different parameter from KEY_SCHOOL_ID
     * ("schools_id") and its aliases above.
     */
    public static final String SCHOOL_ID = "school_id";
    /**
     * Each is the matching location parameter with "old_" in front, for example "districts_id"
     * becomes "old_districts_id".
     */
    public static final String KEY_OLD_DISTRICT_ID = "old_districts_id";
    public static final String KEY_OLD_TEHSIL_ID = "old_tehsils_id";
    public static final String KEY_OLD_MARKAZ_ID = "old_markazes_id";
    public static final String KEY_OLD_SCHOOL_ID = "old_schools_id";
    public static final String KEY_SCHOOL_TYPE = "schools_type";
    /**
     * TARGET_AREA_KEY, TARGET_EXTRA_KEY and TARGET_LEVEL_KEY have no aliases. "r_level" is
     * distinct from KEY_LEVEL's "level".
     */
    public static final String TARGET_AREA_KEY = "area_id";
    public static final String TARGET_EXTRA_KEY = "extra_id";
    public static final String TARGET_LEVEL_KEY = "r_level";

    // Person, class and transfer ids
    public static final String PERSON_ID = "s_id";
    /**
     * Five aliases of "s_id", including KEY_STUDENT_ID. A student id and a person id are therefore
     * sent under one name.
     */
    public static final String KEY_PERSON_ID = PERSON_ID;
    public static final String PARAM_PERSON_ID = PERSON_ID;
    public static final String KEY_STUDENT_ID = PERSON_ID;
    public static final String PARAM_STUDENT_ID = PERSON_ID;
    public static final String PERSON_ID_KEY = PERSON_ID;
    /**
     * KEY_TEACHER_ID is "st_id". Support staff use "sss_id" instead.
     */
    public static final String PARAM_ST_ID = "st_id";
    public static final String KEY_TEACHER_ID = PARAM_ST_ID;
    public static final String KEY_SUPPORT_STAFF_ID = "sss_id";
    /**
     * PARAM_STL_ID is an alias. EXTRA_STL_ID among the extras is a separate literal with the same
     * text.
     */
    public static final String KEY_STL_ID = "stl_id";
    public static final String PARAM_STL_ID = KEY_STL_ID;
    /**
     * "class_id" and "class_section_id" are repeated here as separate literals. They equal
     * EXTRA_CLASS_ID and EXTRA_CLASS_SECTION_ID but are not aliases of them.
     */
    public static final String CLASS_ID = "class_id";
    public static final String KEY_CLASS_ID = CLASS_ID;
    public static final String PARAM_CLASS_ID = CLASS_ID;
    public static final String SECTION_ID = "class_section_id";
    public static final String KEY_SECTION_ID = SECTION_ID;
    public static final String PARAM_SECTION_ID = SECTION_ID;
    public static final String PARAM_CLASS_SECTION_ID = SECTION_ID;
    /**
     * "section_id" differs from SECTION_ID's "class_section_id" just above.
     */
    public static final String PARAM_SECTION = "section_id";
    public static final String PARAM_CLASS_NAME = "class_name";
    public static final String KEY_APPLICATION_ID = "application_id";
    public static final String PARAM_REQUEST_ID = "request_id";
    public static final String PARAM_CNIC = "cnic";
    public static final String TEACHER_NAME_KEY = "teacher_name";

    // Student record
    public static final String FG_RELATION = "s_fg_relation";
    /**
     * Student record fields. Every value here starts with "s_", except STUDENTS_DATA_KEY at the
     * end.
     */
    public static final String GENDER = "s_gender";
    public static final String DOB = "s_dob";
    public static final String ADDRESS = "s_address";
    public static final String INITIAL_ENROLL_DATE = "s_initial_enroll_date";
    public static final String DISTANCE = "s_distance";
    public static final String URDU_NAME = "s_urdu_name";
    public static final String SELECTED_OPTION = "s_selected_option";
    public static final String IS_BRIKLIN = "s_is_briklin";
    public static final String IS_REPEATING_CURRENT_GRADE = "s_is_repeating_current_grade";
    public static final String LIVES_WITH_SINGLE_PARENT = "s_student_live_with_single_parent";
    public static final String SINGLE_PARENT_RELATION = "s_single_parent_relation";
    public static final String IS_SPECIAL = "s_is_special";
    public static final String KPZTP_NO = "s_kpztp_no";
    public static final String BENEFICIARY_NAME = "s_beneficiary_name";
    public static final String BENEFICIARY_CNIC = "s_beneficiary_cnic";
    public static final String BENEFICIARY_CONTACT = "s_beneficiary_contact";
    public static final String BENEFICIARY_RELATION = "s_beneficiary_relation";
    public static final String EMERGENCY_CAMPAIGN = "s_emergency_campaign";
    public static final String EMERGENCY_CAMPAIGN_YEAR = "s_emergency_campaign_year";
    /**
     * "s_medium_of_education" is the student's field, not the school's "s_medium" preference.
     */
    public static final String MEDIUM_OF_EDUCATION = "s_medium_of_education";
    public static final String SUBJECT = "s_subject";
    public static final String OTHER_SUBJECT = "s_other_subject";
    public static final String HAS_SCHOLARSHIP_RECEIVED = "s_has_scholarship_received";
    public static final String SUBJECT_1 = "s_subject1";
    public static final String SUBJECT_2 = "s_subject2";
    public static final String SUBJECT_ELECTIVE = "s_subject_elective";
    public static final String PEC_SUBJECT = "s_pec_subject";
    public static final String EXPLICIT_DUPLICATE = "s_explicit_duplicate";
    public static final String IS_INSAF_STUDENT = "s_is_insaf_student";
    public static final String IS_NCHD_FEEDER = "s_is_nchd_feeder";
    public static final String NATIONALITY = "s_nationality";
    public static final String FORM_B_FOREIGN = "s_form_b_foreign";
    public static final String FATHER_CNIC_FOREIGN = "s_father_cnic_foreign";
    /**
     * The foreign document flags follow the same "s_" naming. The guardian one keeps "student"
     * inside its value.
     */
    public static final String GUARDIAN_CNIC_FOREIGN = "s_student_guardian_cnic_foreign";
    public static final String DIFFICULTY_COMMUNICATION = "s_difficulty_level_communication";
    public static final String DIFFICULTY_SELF_CARE = "s_difficulty_level_self_care";
    public static final String OTHER_RELIGION = "s_other_religion";
    public static final String STUDENT_RELIGION_KEY = "s_religion";
    public static final String STUDENT_FORM_BAY_KEY = "s_form_b";
    public static final String STUDENT_COVID_STATUS_KEY = "s_covid_status";
    public static final String STUDENT_DE_WORMING_STATUS_KEY = "s_deworming_status";
    /**
     * "students_data" is the one key in this group without the "s_" prefix.
     */
    public static final String STUDENTS_DATA_KEY = "students_data";

    // Student actions
    public static final String KEY_ACTION = "action";
    /**
     * KEY_ACTION, KEY_ACTION_STATUS and KEY_ACTION_REASON have no aliases. KEY_REMARKS below is
     * "remarks".
     */
    public static final String KEY_ACTION_STATUS = "action_status";
    public static final String KEY_ACTION_REASON = "action_reason";
    public static final String PARAM_REMARKS = "remarks";
    public static final String KEY_REMARKS = PARAM_REMARKS;

    // Student edit requests
    public static final String PARAM_STUDENT_NAME_NEW = "s_name_new";
    /**
     * Each edit request field adds "_new" to a student field's name, for example "s_dob" becomes
     * "s_dob_new". The father CNIC uses "s_fg_cnic_new", and the enrollment date is
     * "s_enrollment_date_new", not based on "s_initial_enroll_date".
     */
    public static final String PARAM_FATHER_NAME_NEW = "s_father_name_new";
    public static final String PARAM_FATHER_CNIC_NEW = "s_fg_cnic_new";
    public static final String PARAM_DOB_NEW = "s_dob_new";
    public static final String PARAM_GENDER_NEW = "s_gender_new";
    public static final String PARAM_NATIONALITY_NEW = "s_nationality_new";
    public static final String PARAM_ENROLLMENT_DATE_NEW = "s_enrollment_date_new";
    public static final String PARAM_FORM_B_NEW = "s_form_b_new";
    public static final String PARAM_KPZTP_NO = "s_kpztp_no_new";
    public static final String PARAM_BENEFICIARY_NAME = "s_beneficiary_name_new";
    public static final String PARAM_BENEFICIARY_CNIC = "s_beneficiary_cnic_new";
    public static final String PARAM_BENEFICIARY_RELATION = "s_beneficiary_relation_new";
    public static final String PARAM_BENEFICIARY_CONTACT = "s_beneficiary_contact_new";
    /**
     * "reason" and "status" are bare names without the "s_" prefix or "_new" suffix.
     */
    public static final String PARAM_REASON = "reason";
    public static final String PARAM_STATUS = "status";

    // Sanctioned posts
    public static final String KEY_SSP_TYPE = "ssp_type";
    /**
     * KEY_POST_COUNT is an alias of "ssp_count". The three idFk keys below keep their mixed case,
     * which is part of the key.
     */
    public static final String KEY_SSP_COUNT = "ssp_count";
    public static final String KEY_POST_COUNT = KEY_SSP_COUNT;
    public static final String KEY_SSP_DESIGNATION_ID = "ssp_designation_idFk";
    public static final String KEY_SSP_SUBJECT_ID = "ssp_subject_idFk";
    public static final String KEY_SSP_GRADE_ID = "ssp_grade_idFk";

    // Accounts, stipends and lists
    public static final String PARAM_YEAR = "year";
    public static final String PARAM_MONTH = "month";
    /**
     * The account number is sent under "sa_iban".
     */
    public static final String PARAM_NSB_ACCOUNT_NUMBER = "sa_iban";
    public static final String PARAM_START_MONTH = "start_month";
    public static final String PARAM_END_MONTH = "end_month";
    public static final String PARAM_LOCK_STATUS = "lock_status";
    public static final String PARAM_REQUEST_TYPE = "request_type";
    /**
     * KEY_REQUEST_FLAG is an alias of "request_flag". "tablets_flag" is separate.
     */
    public static final String REQUEST_FLAG = "request_flag";
    public static final String KEY_REQUEST_FLAG = REQUEST_FLAG;
    public static final String KEY_TABLETS_FLAG = "tablets_flag";
    public static final String TRANSFER_ENABLED_KEY = "transfer_enabled";
    /**
     * TRANSFER_OFFSET_KEY sends the bare name "offset".
     */
    public static final String TRANSFER_OFFSET_KEY = "offset";
    public static final String PARAM_TEACHER_FLAG = "teacher_flag";
    public static final String PARAM_TEACHER_STATUS = "teacher_status";

    // Passwords and one-time codes
    public static final String u_old_password = "u_old_password";
    /**
     * Each password key has an upper-case alias with the same "u_" value.
     */
    public static final String KEY_OLD_PASSWORD = u_old_password;
    public static final String u_new_password = "u_new_password";
    public static final String KEY_NEW_PASSWORD = u_new_password;
    public static final String u_confirm_new_password = "u_confirm_new_password";
    public static final String KEY_CONFIRM_PASSWORD = u_confirm_new_password;
    /**
     * Four separate one-time code parameters, none with an alias.
     */
    public static final String OTP_EMAIL_KEY = "send_email";
    public static final String OTP_SMS_KEY = "send_sms";
    public static final String OTP_EMAIL_SUBJECT_KEY = "email_subject";
    public static final String OTP_SMS_SUBJECT_KEY = "sms_subject";

    // Teaching willingness entries
    public static final String KEY_WILLINGNESS_DISTRICT_ID = "sttw_district_idFK";
    /**
     * These end in "idFK" with a capital K, unlike the "idFk" keys elsewhere. The case is part of
     * the key.
     */
    public static final String KEY_WILLINGNESS_TEHSIL_ID = "sttw_tehsil_idFK";
    public static final String KEY_WILLINGNESS_SCHOOL_ID = "sttw_school_idFK";

    // School council meeting form
    public static final String COUNCIL_MEETING_DATE = "scm_date";
    /**
     * Council meeting fields all start with "scm_" and have no aliases.
     */
    public static final String COUNCIL_MEETING_SCHOOL_NEEDS = "scm_school_needs";
    public static final String COUNCIL_MEETING_ADDRESS_GRIEVANCES = "scm_address_grievances";
    public static final String COUNCIL_MEETING_BUILDING_REPAIR = "scm_building_repair";
    public static final String COUNCIL_MEETING_FURNITURE_REPAIR = "scm_furniture_repair";
    public static final String COUNCIL_MEETING_TEACHER_HIRED = "scm_teacher_hired";
    public static final String COUNCIL_MEETING_CLEANLINESS_IMPROVED = "scm_cleanliness_improved";
    public static final String COUNCIL_MEETING_WATER_IMPROVED = "scm_water_improved";
    public static final String COUNCIL_MEETING_ADDRESS_GRIEVANCES_OTHERS = "scm_address_grievances_others";
    public static final String COUNCIL_MEETING_SOCIAL_ISSUES = "scm_social_issues";
    public static final String COUNCIL_MEETING_ENROLLMENT_RETENTION = "scm_enrollment_retention";
    public static final String COUNCIL_MEETING_NO_OF_MEETINGS = "scm_no_of_meetings";
    public static final String COUNCIL_MEETING_COMMUNITY = "scm_meeting_community";
    public static final String COUNCIL_MEETING_CORNER = "scm_meeting_corner";
    public static final String COUNCIL_MEETING_PARENTS = "scm_meeting_parents";
    public static final String COUNCIL_MEETING_OTHERS = "scm_meeting_others";
    public static final String COUNCIL_MEETING_NSB_AMOUNT_UTILIZED = "scm_nsb_amount_utilized";
    public static final String COUNCIL_MEETING_IS_BANNER_DISPLAYED = "scm_is_banner_displayed";
    public static final String COUNCIL_MEETING_RETENTION_TREND = "scm_retention_trend";

    // Complaint form
    public static final String COMPLAINT_AREA_ID = "comp_area_id";
    /**
     * Complaint fields all start with "comp_". The teacher and school names are sent alongside
     * their ids, not in place of them.
     */
    public static final String COMPLAINT_CATEGORY_ID = "comp_category_id";
    public static final String COMPLAINT_SUB_CATEGORY_ID = "comp_sub_category_id";
    public static final String COMPLAINT_ST_ID = "comp_st_id";
    public static final String COMPLAINT_TEACHER_NAME = "comp_teacher_name";
    public static final String COMPLAINT_AGAINST = "comp_against";
    public static final String COMPLAINT_AGAINST_DISTRICT_ID = "comp_against_district_id";
    public static final String COMPLAINT_AGAINST_DISTRICT_NAME = "comp_against_district_name";
    public static final String COMPLAINT_AGAINST_TEACHER_ID = "comp_against_teacher_id";
    public static final String COMPLAINT_AGAINST_TEACHER_NAME = "comp_against_teacher_name";
    public static final String COMPLAINT_AGAINST_TEACHER_CNIC = "comp_against_teacher_cnic";
    public static final String COMPLAINT_AGAINST_TEACHER_PERSONAL_NO = "comp_against_teacher_personal_no";
    public static final String COMPLAINT_SCHOOL_ID = "comp_school_id";
    public static final String COMPLAINT_SCHOOL_NAME = "comp_school_name";
    public static final String COMPLAINT_TEXT = "comp_text";

    // School info form (same names the school info reply uses)
    public static final String S_METRO_CORP = "s_metro_corp";
    /**
     * These names hold the reply's keys, not the table's. S_JOINT_EDU_AUTH is "s_mc_jea", and the
     * council keys carry parts such as "td_" and "up_".
     */
    public static final String S_MUNICIPAL_CORP = "s_municipal_corp";
    public static final String S_MUNICIPAL_COMMITTEE = "s_municipal_committee";
    public static final String S_JOINT_EDU_AUTH = "s_mc_jea";
    public static final String S_TEHSIL_COUNCIL = "s_td_tehsil_council";
    public static final String S_TOWN_COMMITTEE = "s_nc_town_committee";
    public static final String S_NEIGHBOR_COUNCIL = "s_pp_neighbor_council";
    public static final String S_PUNCHAYAT_COUNCIL = "s_up_punchayat_council";
    /**
     * Mixed-case twins of the names just above, with the same values.
     */
    public static final String S_metro_corp = S_METRO_CORP;
    public static final String S_municipal_corp = S_MUNICIPAL_CORP;
    public static final String S_municipal_committee = S_MUNICIPAL_COMMITTEE;
    public static final String S_joint_edu_auth = S_JOINT_EDU_AUTH;
    public static final String S_tehsil_council = S_TEHSIL_COUNCIL;
    public static final String S_town_committee = S_TOWN_COMMITTEE;
    public static final String S_neighbor_council = S_NEIGHBOR_COUNCIL;
    public static final String S_punchayat_council = S_PUNCHAYAT_COUNCIL;
    /**
     * Co-opted member keys start with "scd_" here. Their School_Info columns further down start
     * with "s_".
     */
    public static final String S_council_coopted_member_male = "scd_council_coopted_member_male";
    public static final String S_council_coopted_member_female = "scd_council_coopted_member_female";
    public static final String S_council_coopted_notification_number = "scd_council_coopted_notification_number";
    public static final String Scd_council_youth_member_male = "scd_council_youth_member_male";
    public static final String Scd_council_youth_member_female = "scd_council_youth_member_female";
    public static final String Scd_council_special_member_male = "scd_council_special_member_male";
    public static final String Scd_council_special_member_female = "scd_council_special_member_female";
    /**
     * Seventeen "sti_" keys. The lower-case names below and the COLUMN_STI_ names all share these
     * values.
     */
    public static final String STI_AVAILABLE = "sti_available";
    public static final String STI_PRIMARY = "sti_primary";
    public static final String STI_MIDDLE_ENGLISH = "sti_middle_english";
    public static final String STI_MIDDLE_SCIENCE = "sti_middle_science";
    public static final String STI_MIDDLE_COMPUTER_SCIENCE = "sti_middle_computer_science";
    public static final String STI_HIGH_COMPUTER_SCIENCE = "sti_high_computer_science";
    public static final String STI_HIGH_ENGLISH = "sti_high_english";
    public static final String STI_HIGH_SCIENCE_MATH = "sti_high_science_math";
    public static final String STI_HSEC_BIOLOGY = "sti_hsec_biology";
    public static final String STI_HSEC_CHEMISTRY = "sti_hsec_chemistry";
    public static final String STI_HSEC_COMPUTER_SCIENCE = "sti_hsec_computer_science";
    public static final String STI_HSEC_ENGLISH = "sti_hsec_english";
    public static final String STI_HSEC_MATH = "sti_hsec_math";
    public static final String STI_HSEC_PHYSICS = "sti_hsec_physics";
    public static final String STI_HEALTH = "sti_health";
    public static final String STI_FASHION = "sti_fashion";
    public static final String STI_AGRICULTURE = "sti_agriculture";
    public static final String sti_available = STI_AVAILABLE;
    public static final String sti_primary = STI_PRIMARY;
    public static final String sti_middle_english = STI_MIDDLE_ENGLISH;
    public static final String sti_middle_science = STI_MIDDLE_SCIENCE;
    public static final String sti_middle_computer_science = STI_MIDDLE_COMPUTER_SCIENCE;
    public static final String sti_high_computer_science = STI_HIGH_COMPUTER_SCIENCE;
    public static final String sti_high_english = STI_HIGH_ENGLISH;
    public static final String sti_high_science_math = STI_HIGH_SCIENCE_MATH;
    public static final String sti_hsec_biology = STI_HSEC_BIOLOGY;
    public static final String sti_hsec_chemistry = STI_HSEC_CHEMISTRY;
    public static final String sti_hsec_computer_science = STI_HSEC_COMPUTER_SCIENCE;
    public static final String sti_hsec_english = STI_HSEC_ENGLISH;
    public static final String sti_hsec_math = STI_HSEC_MATH;
    public static final String sti_hsec_physics = STI_HSEC_PHYSICS;
    public static final String sti_health = STI_HEALTH;
    public static final String sti_fashion = STI_FASHION;
    public static final String sti_agriculture = STI_AGRICULTURE;

    // ---- Reply keys

    public static final String RESPONSE_STATUS = "success";
    /**
     * These hold the same keys the processing tasks read as literals: "success", "message" and
     * "data". Changing one here does not change those tasks.
     */
    public static final String RESPONSE_MESSAGE = "message";
    public static final String RESPONSE_DATA = "data";
    /**
     * "section_name" is also ARG_SECTION_NAME's value.
     */
    public static final String KEY_CLASS_SECTION_NAME = "section_name";
    /**
     * KEY_DEVICE_SERIAL has the same text as PREF_DEVICE_SERIAL among the preference keys.
     */
    public static final String KEY_DEVICE_STATUS = "u_status";
    public static final String KEY_DEVICE_SERIAL = "u_serial_no";

    // Census snapshot: students
    public static final String CSL_ECE_MALE = "csl_ece_male";
    /**
     * Census student counts all start with "csl_ece_".
     */
    public static final String CSL_ECE_FEMALE = "csl_ece_female";
    public static final String CSL_ECE_MALE_REPEAT = "csl_ece_male_repeat";
    public static final String CSL_ECE_FEMALE_REPEAT = "csl_ece_female_repeat";
    /**
     * One key for each age from three to fifteen, thirteen in all, then csl_ece_fifteen_greater
     * for ages above.
     */
    public static final String CSL_ECE_THREE = "csl_ece_three";
    public static final String CSL_ECE_FOUR = "csl_ece_four";
    public static final String CSL_ECE_FIVE = "csl_ece_five";
    public static final String CSL_ECE_SIX = "csl_ece_six";
    public static final String CSL_ECE_SEVEN = "csl_ece_seven";
    public static final String CSL_ECE_EIGHT = "csl_ece_eight";
    public static final String CSL_ECE_NINE = "csl_ece_nine";
    public static final String CSL_ECE_TEN = "csl_ece_ten";
    public static final String CSL_ECE_ELEVEN = "csl_ece_eleven";
    public static final String CSL_ECE_TWELVE = "csl_ece_twelve";
    public static final String CSL_ECE_THIRTEEN = "csl_ece_thirteen";
    public static final String CSL_ECE_FOURTEEN = "csl_ece_fourteen";
    public static final String CSL_ECE_FIFTEEN = "csl_ece_fifteen";
    public static final String CSL_ECE_FIFTEEN_GREATER = "csl_ece_fifteen_greater";
    public static final String CSL_EMERGENCY_CAMPAIGN_ECE = "csl_emergency_campaign_ece";
    public static final String CSL_ENGLISH_MEDIUM_ECE_MALE = "csl_english_medium_ece_male";
    public static final String CSL_ENGLISH_MEDIUM_ECE_FEMALE = "csl_english_medium_ece_female";
    public static final String CSL_ENGLISH_MEDIUM_ECE_SPECIAL = "csl_english_medium_ece_special";

    // Census snapshot: local bodies
    public static final String KEY_METROPOLITAN_CORPORATION = "csl_metro_corp";
    /**
     * A third spelling of the eight local bodies, after the "s_" reply names and the School_Info
     * columns. For the joint authority, for example, the census uses "csl_joint_edu_auth", the
     * reply "s_mc_jea" and the column "s_joint_edu_auth".
     */
    public static final String KEY_MUNICIPAL_CORPORATION = "csl_municipal_corp";
    public static final String KEY_MUNICIPAL_COMMITTEE = "csl_municipal_committee";
    public static final String KEY_JOINT_EDUCATION_AUTHORITY = "csl_joint_edu_auth";
    public static final String KEY_TEHSIL_COUNCIL = "csl_tehsil_council";
    public static final String KEY_TOWN_COMMITTEE = "csl_town_committee";
    public static final String KEY_NEIGHBORHOOD_COUNCIL = "csl_neighbor_council";
    public static final String KEY_PUNCHAYAT_COUNCIL = "csl_punchayat_council";

    // Census snapshot: facilities
    public static final String KEY_ADOPTED_ORGANIZATION_NAME = "csl_adopted_organization_name";
    /**
     * Census facility keys start with "csl_". Many match a School_Facilities column once "csl_"
     * becomes "si_", for example "csl_no_of_trees" and "si_no_of_trees". Not all do, so each one
     * needs checking.
     */
    public static final String KEY_ANY_CORPORAL_PUNISHMENT_INCIDENT = "csl_any_corporal_punishment_incident";
    public static final String KEY_ANY_TERRORIST_ATTACK = "csl_any_terrorist_attack";
    public static final String KEY_BOUNDARY_WALLS_RECENTLY_CONSTRUCTED = "csl_is_boundary_recently_constructed";
    public static final String KEY_BOUNDARY_WALL_HEIGHT = "csl_boundary_wall_height";
    public static final String KEY_BOUNDARY_WALL_HEIGHT_OUTSIDE = "csl_boundary_wall_height_outside";
    public static final String KEY_CANTEEN_AVAILABLE = "csl_canteen_available";
    public static final String KEY_CLASSROOM_RECENTLY_CONSTRUCTED = "csl_is_class_recently_constructed";
    public static final String KEY_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS = "csl_corporal_punishment_incident_numbers";
    public static final String KEY_CORPORAL_PUNISHMENT_INCIDENT_REASONS = "csl_corporal_punishment_incident_reasons";
    /**
     * "csl_corporal_punishment_incident_reported" has no "has_", while its column is
     * "si_has_corporal_punishment_incident_reported". Changing only the prefix does not map this
     * one.
     */
    public static final String KEY_CORPORAL_PUNISHMENT_INCIDENT_REPORTED = "csl_corporal_punishment_incident_reported";
    public static final String KEY_COUNCIL_NOTIFICATION_DATE = "csl_council_notification_date";
    public static final String KEY_DANGEROUS_CLASSROOMS_BY_DEPARTMENT = "csl_dangerous_classrooms_by_department";
    public static final String KEY_ECE_KIT_REPLACEMENT = "csl_is_ece_kit_requires_replacement";
    public static final String KEY_ECE_ROOM_CONDITION = "csl_ece_room_condition";
    public static final String KEY_ECE_ROOM_SOURCE = "csl_ece_room_source";
    public static final String KEY_ECE_ROOM_YEAR = "csl_ece_room_year";
    public static final String KEY_ECE_TEACHER_NAME = "csl_ece_teacher_name";
    public static final String KEY_ECE_TEACHER_PORTFOLIO = "csl_is_teacher_maintaining_ece_portfolio";
    public static final String KEY_ECE_TRAINING_YEAR = "csl_ece_training_year";
    public static final String KEY_EMERGENCY_EXIT_AVAILABLE = "csl_emergency_exit_available";
    public static final String KEY_EXAM_HALL_RECENTLY_CONSTRUCTED = "csl_is_examhall_recently_constructed";
    public static final String KEY_FIRE_EXTINGUISHER_AVAILABLE = "csl_fire_extinguisher_available";
    public static final String KEY_FIRST_AID_KIT_AVAILABLE = "csl_firstaid_kit_available";
    public static final String KEY_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING = "csl_functional_classrooms_no_electricity_wiring";
    public static final String KEY_FUNCTIONAL_TABLETS = "csl_functional_tablets";
    public static final String KEY_HAS_AGE_APPROPRIATE_FURNITURE = "csl_has_age_appropriate_furniture";
    public static final String KEY_HAS_BISCUITS = "csl_has_biscuits";
    public static final String KEY_HAS_CANDIES = "csl_has_candies";
    public static final String KEY_HAS_CARE_GIVER_TRAINING = "csl_has_care_giver_training";
    public static final String KEY_HAS_CHICKEN = "csl_has_chicken";
    public static final String KEY_HAS_CHICKPEA = "csl_has_chickpea";
    public static final String KEY_HAS_CORE_I3 = "csl_has_core_i3";
    public static final String KEY_HAS_CORE_I5 = "csl_has_core_i5";
    public static final String KEY_HAS_CORE_I7 = "csl_has_core_i7";
    public static final String KEY_HAS_CURRICULUM_GUIDE = "csl_has_curriculum_guide";
    public static final String KEY_HAS_DATES = "csl_has_dates";
    public static final String KEY_HAS_DAY_CARE = "csl_has_day_care";
    public static final String KEY_HAS_DEBATING_SOCIETY = "csl_has_debating_society";
    public static final String KEY_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING = "csl_has_digital_resource_online_teaching";
    public static final String KEY_HAS_ECE_KIT = "csl_has_ece_kit";
    public static final String KEY_HAS_ECE_ROOM_PAINTED = "csl_has_ece_room_painted";
    public static final String KEY_HAS_ECE_ROOM_WALLPOSTERS = "csl_has_ece_room_wallposters";
    public static final String KEY_HAS_ECE_STUDENTS_ONLY = "csl_has_ece_students_only";
    public static final String KEY_HAS_EGGS = "csl_has_eggs";
    public static final String KEY_HAS_EIGHT_IN_ECE_ROOM = "csl_has_eight_in_ece_room";
    public static final String KEY_HAS_FIVE_IN_ECE_ROOM = "csl_has_five_in_ece_room";
    public static final String KEY_HAS_FOUR_IN_ECE_ROOM = "csl_has_four_in_ece_room";
    public static final String KEY_HAS_FRUIT = "csl_has_fruit";
    public static final String KEY_HAS_HOSTEL = "csl_has_hostel";
    public static final String KEY_HAS_HT_ECE_TRAINING = "csl_has_ht_ece_training";
    public static final String KEY_HAS_ICT = "csl_has_ict";
    public static final String KEY_HAS_JUICES = "csl_has_juices";
    public static final String KEY_HAS_KATCHI_IN_ECE_ROOM = "csl_has_katchi_in_ece_room";
    public static final String KEY_HAS_MAGAZINE = "csl_has_magazine";
    public static final String KEY_HAS_MAIZE = "csl_has_maize";
    public static final String KEY_HAS_METER_INSTALLED = "csl_has_meter_installed";
    public static final String KEY_HAS_MILK = "csl_has_milk";
    public static final String KEY_HAS_MULTIMEDIA = "csl_has_multimedia";
    public static final String KEY_HAS_NAAN_TIKKI = "csl_has_naan_tikki";
    public static final String KEY_HAS_NINE_IN_ECE_ROOM = "csl_has_nine_in_ece_room";
    public static final String KEY_HAS_NOMINATED_ECE_TEACHER = "csl_has_nominated_ece_teacher";
    public static final String KEY_HAS_OLDER_GENERATIONS = "csl_has_older_generations";
    public static final String KEY_HAS_ONE_IN_ECE_ROOM = "csl_has_one_in_ece_room";
    public static final String KEY_HAS_OTHER_FOOD = "csl_has_other_food";
    public static final String KEY_HAS_OTHER_MODELS = "csl_has_other_models";
    public static final String KEY_HAS_OTHER_PRODUCTS = "csl_has_other_products";
    public static final String KEY_HAS_PACKET_CHIPS = "csl_has_packet_chips";
    public static final String KEY_HAS_PRINTER = "csl_has_printer";
    public static final String KEY_HAS_READING_HOUR_SESSIONS = "csl_has_reading_hour_sessions";
    public static final String KEY_HAS_RECENT_CONSTRUCTION = "csl_has_recent_construction";
    public static final String KEY_HAS_RICE = "csl_has_rice";
    public static final String KEY_HAS_SAMOSA = "csl_has_samosa";
    public static final String KEY_HAS_SCIENCE_CLUB = "csl_has_science_club";
    public static final String KEY_HAS_SC_MEMBER_TRAINING = "csl_has_sc_member_training";
    public static final String KEY_HAS_SEVEN_IN_ECE_ROOM = "csl_has_seven_in_ece_room";
    public static final String KEY_HAS_SIX_IN_ECE_ROOM = "csl_has_six_in_ece_room";
    public static final String KEY_HAS_SMART_BOARD = "csl_has_smart_board";
    public static final String KEY_HAS_SOFT_DRINKS = "csl_has_soft_drinks";
    public static final String KEY_HAS_TEN_IN_ECE_ROOM = "csl_has_ten_in_ece_room";
    public static final String KEY_HAS_THREE_IN_ECE_ROOM = "csl_has_three_in_ece_room";
    public static final String KEY_HAS_TREE_REGISTER = "csl_has_tree_register";
    public static final String KEY_HAS_TWO_IN_ECE_ROOM = "csl_has_two_in_ece_room";
    public static final String KEY_HAS_WHEAT = "csl_has_wheat";
    public static final String KEY_ICT_NAMES = "csl_ict_names";
    public static final String KEY_INTERNET_CONNECTION = "csl_internet_connection";
    /**
     * The value keeps the spelling "bandwith", the same as the facility column
     * SI_INTERNET_CONNECTION_BANDWITH.
     */
    public static final String KEY_INTERNET_CONNECTION_BANDWIDTH = "csl_internet_connection_bandwith";
    public static final String KEY_IS_MOBILE_COVERAGE_AREA = "csl_is_mobile_coverage_area";
    public static final String KEY_IS_RAMP = "csl_is_ramp";
    public static final String KEY_KEY_DECISIONS = "csl_key_decisions";
    public static final String KEY_LABS_RECENTLY_CONSTRUCTED = "csl_is_lab_recently_constructed";
    public static final String KEY_LIBRARY_BOOKS_AGRICULTURE = "csl_library_books_agriculture";
    public static final String KEY_LIBRARY_BOOKS_ARTS = "csl_library_books_arts";
    public static final String KEY_LIBRARY_BOOKS_ATLAS = "csl_library_books_atlas";
    public static final String KEY_LIBRARY_BOOKS_ENGLISH_DICTIONARY = "csl_library_books_english_dictionary";
    public static final String KEY_LIBRARY_BOOKS_ENVIRONMENT = "csl_library_books_environment";
    public static final String KEY_LIBRARY_BOOKS_HISTORY = "csl_library_books_history";
    public static final String KEY_LIBRARY_BOOKS_MATHEMATICS = "csl_library_books_mathematics";
    public static final String KEY_LIBRARY_BOOKS_PHILOSOPHY = "csl_library_books_philosophy";
    public static final String KEY_LIBRARY_BOOKS_PSYCHOLOGY = "csl_library_books_psychology";
    public static final String KEY_LIBRARY_BOOKS_RELIGIOUS = "csl_library_books_religious";
    public static final String KEY_LIBRARY_BOOKS_TECHNOLOGY = "csl_library_books_technology";
    public static final String KEY_LIBRARY_BOOKS_URDU_DICTIONARY = "csl_library_books_urdu_dictionary";
    public static final String KEY_LIBRARY_RECENTLY_CONSTRUCTED = "csl_is_library_recently_constructed";
    public static final String KEY_MOBILE_COVERAGE_PROVIDER = "csl_mobile_coverage_provider";
    public static final String KEY_MOBILE_COVERAGE_TYPE = "csl_mobile_coverage_type";
    public static final String KEY_NO_OF_CHAIRS = "csl_no_of_chairs";
    public static final String KEY_NO_OF_FOUR_SEATERS = "csl_no_of_four_seaters";
    public static final String KEY_NO_OF_PERSONAL_CABINETS = "csl_no_of_personal_cabinets";
    public static final String KEY_NO_OF_STUDENT_CHAIRS = "csl_no_of_student_chairs";
    public static final String KEY_NO_OF_TABLES = "csl_no_of_tables";
    public static final String KEY_NO_OF_THREE_SEATERS = "csl_no_of_three_seaters";
    public static final String KEY_NO_OF_TREES = "csl_no_of_trees";
    public static final String KEY_NO_OF_TREES_THIS_YEAR = "csl_no_of_trees_this_year";
    public static final String KEY_NO_OF_TWO_SEATERS = "csl_no_of_two_seaters";
    public static final String KEY_OTHER_MODELS = "csl_other_models";
    public static final String KEY_OTHER_PRODUCTS_NAME = "csl_other_products_name";
    public static final String KEY_RECENT_CONSTRUCTION_YEAR = "csl_recent_construction_year";
    public static final String KEY_SAME_PLACE_UPGRADATION = "csl_same_place_upgradation";
    public static final String KEY_SECURITY_TYPES = "csl_security_types";
    public static final String KEY_TEACHING_LEARNING_AID_NAMES = "csl_teaching_learning_aid_names";
    public static final String KEY_TERRORIST_ATTACK_NUMBERS = "csl_terrorist_attack_numbers";
    public static final String KEY_TERRORIST_ATTACK_REPORTED_POLICE = "csl_terrorist_attack_reported_police";
    public static final String KEY_TERRORIST_ATTACK_VICTIM = "csl_terrorist_attack_victim";
    public static final String KEY_TOILETS_RECENTLY_CONSTRUCTED = "csl_is_toilet_recently_constructed";
    public static final String KEY_UNCOVERED_AREA_CONSTRUCTIONS = "csl_uncovered_area_constructions";
    public static final String KEY_UNCOVERED_AREA_SQFT = "csl_uncovered_area_sqft";
    public static final String KEY_WAQF_SOURCE = "csl_waqf_source";
    public static final String KEY_WATER_QUALITY = "csl_water_quality";

    // Census snapshot: teaching staff
    public static final String KEY_INITIAL_APPOINTMENT_DESIGNATION = "ctsl_initial_appointment_designation_idFk";
    /**
     * Teaching staff census keys start with "ctsl_". The training, disability and disease keys
     * match the Teachers columns once "ctsl_" becomes "st_", for example "ctsl_has_cpd_training"
     * and "st_has_cpd_training".
     */
    public static final String KEY_INITIAL_APPOINTMENT_SUBJECT = "ctsl_initial_appointment_subject_idFk";
    public static final String KEY_INITIAL_APPOINTMENT_GRADE = "ctsl_initial_appointment_grade_idFk";
    public static final String KEY_DISTRICT_OF_INITIAL_APPOINTMENT = "ctsl_initial_appointment_district_idFk";
    public static final String KEY_HAS_CPD_TRAINING = "ctsl_has_cpd_training";
    public static final String KEY_HAS_INDUCTION_TRAINING = "ctsl_has_induction_training";
    public static final String KEY_HAS_IN_SERVICE_TRAINING = "ctsl_has_in_service_training";
    public static final String KEY_HAS_FOREIGN_TRAINING = "ctsl_has_foreign_training";
    public static final String KEY_HAS_PROMOTED_TRAINING = "ctsl_has_promoted_training";
    public static final String KEY_IS_ANY_FAMILY_DISABILITY = "ctsl_is_any_family_disability";
    public static final String KEY_PERSON_DISABLE = "ctsl_person_disable";
    public static final String KEY_DISABILITY_TYPE = "ctsl_disability_type";
    public static final String KEY_IS_SUFFERING_LIFE_THREATENING_DISEASE = "ctsl_is_suffering_life_threatening_disease";
    public static final String KEY_LIFE_THREATENING_DISEASE = "ctsl_life_threatening_disease";
    public static final String KEY_LIFE_THREATENING_DISEASE_OTHER = "ctsl_life_threatening_disease_other";

    // ---- Database columns

    // School_Facilities (also the names in the facility reply)
    public static final String SI_ADOPTED_ORGANIZATION_NAME = "si_adopted_organization_name";
    /**
     * School_Facilities columns all start with "si_". The facility reply uses the same names, so a
     * record can be copied into this table column by column by name.
     */
    public static final String SI_ANY_CORPORAL_PUNISHMENT_INCIDENT = "si_any_corporal_punishment_incident";
    public static final String SI_ANY_TERRORIST_ATTACK = "si_any_terrorist_attack";
    public static final String SI_ASSESSMENT_FORMAT = "si_assessment_format";
    public static final String SI_BOUNDARY_WALL_HEIGHT_OUTSIDE = "si_boundary_wall_height_outside";
    public static final String SI_CAMPUS1_NON_OPERATIONAL_REASON = "si_campus1_non_operational_reason";
    public static final String SI_CAMPUS2_NON_OPERATIONAL_REASON = "si_campus2_non_operational_reason";
    public static final String SI_CB_DN_EARTHQUAKE = "si_cb_dn_earthquake";
    public static final String SI_CB_DN_FLOOD = "si_cb_dn_flood";
    public static final String SI_CB_DN_OTHER = "si_cb_dn_other";
    public static final String SI_CB_DN_RAIN = "si_cb_dn_rain";
    public static final String SI_CB_PW_CLASSROOM = "si_cb_pw_classroom";
    public static final String SI_CB_PW_CORRIDOR = "si_cb_pw_corridor";
    public static final String SI_CB_PW_OTHER = "si_cb_pw_other";
    public static final String SI_CB_PW_TOILETS = "si_cb_pw_toilets";
    public static final String SI_CLASSROOM_FULLY_DAMAGED = "si_classroom_fully_damaged";
    public static final String SI_CLASSROOM_NO_DAMAGE = "si_classroom_no_damage";
    public static final String SI_CLASSROOM_PARTIALLY_DAMAGED = "si_classroom_partially_damaged";
    public static final String SI_CORPORAL_PUNISHMENT_INCIDENT_NUMBERS = "si_corporal_punishment_incident_numbers";
    public static final String SI_CORPORAL_PUNISHMENT_INCIDENT_REASONS = "si_corporal_punishment_incident_reasons";
    public static final String SI_DAMAGED_BOUNDARY_WALL_RFT = "si_damaged_boundary_wall_rft";
    public static final String SI_DANGEROUS_CLASSROOMS_BY_DEPARTMENT = "si_dangerous_classrooms_by_department";
    public static final String SI_DANGEROUS_CLASSROOMS_IN_USE = "si_dangerous_classrooms_in_use";
    public static final String SI_DANGEROUS_CLASSROOMS_NOT_IN_USE = "si_dangerous_classrooms_not_in_use";
    public static final String SI_ECE_ROOM_SOURCE = "si_ece_room_source";
    public static final String SI_ECE_ROOM_YEAR = "si_ece_room_year";
    public static final String SI_ECE_TEACHER_NAME = "si_ece_teacher_name";
    public static final String SI_ECE_TRAINING_YEAR = "si_ece_training_year";
    public static final String SI_ET_CB_DN_OTHER_REASON = "si_et_cb_dn_other_reason";
    public static final String SI_ET_CB_PW_OTHER_REASON = "si_et_cb_pw_other_reason";
    public static final String SI_FUNCTIONAL_CLASSROOMS_NO_ELECTRICITY_WIRING = "si_functional_classrooms_no_electricity_wiring";
    public static final String SI_HAS_AGE_APPROPRIATE_FURNITURE = "si_has_age_appropriate_furniture";
    public static final String SI_HAS_CARE_GIVER_TRAINING = "si_has_care_giver_training";
    public static final String SI_HAS_CHICKEN = "si_has_chicken";
    public static final String SI_HAS_CHICKPEA = "si_has_chickpea";
    public static final String SI_HAS_CORE_I3 = "si_has_core_i3";
    public static final String SI_HAS_CORE_I5 = "si_has_core_i5";
    public static final String SI_HAS_CORE_I7 = "si_has_core_i7";
    public static final String SI_HAS_CORPORAL_PUNISHMENT_INCIDENT_REPORTED = "si_has_corporal_punishment_incident_reported";
    public static final String SI_HAS_CURRICULUM_GUIDE = "si_has_curriculum_guide";
    public static final String SI_HAS_DATES = "si_has_dates";
    public static final String SI_HAS_DAY_CARE = "si_has_day_care";
    public static final String SI_HAS_DEBATING_SOCIETY = "si_has_debating_society";
    public static final String SI_HAS_DIGITAL_RESOURCE_ONLINE_TEACHING = "si_has_digital_resource_online_teaching";
    public static final String SI_HAS_ECE_ROOM_PAINTED = "si_has_ece_room_painted";
    public static final String SI_HAS_ECE_ROOM_WALLPOSTERS = "si_has_ece_room_wallposters";
    public static final String SI_HAS_ECE_STUDENTS_ONLY = "si_has_ece_students_only";
    public static final String SI_HAS_EGGS = "si_has_eggs";
    public static final String SI_HAS_EIGHT_IN_ECE_ROOM = "si_has_eight_in_ece_room";
    public static final String SI_HAS_FIVE_IN_ECE_ROOM = "si_has_five_in_ece_room";
    public static final String SI_HAS_FOUR_IN_ECE_ROOM = "si_has_four_in_ece_room";
    public static final String SI_HAS_FRUIT = "si_has_fruit";
    public static final String SI_HAS_HOSTEL = "si_has_hostel";
    public static final String SI_HAS_HT_ECE_TRAINING = "si_has_ht_ece_training";
    public static final String SI_HAS_ICT = "si_has_ict";
    public static final String SI_HAS_KATCHI_IN_ECE_ROOM = "si_has_katchi_in_ece_room";
    public static final String SI_HAS_MAGAZINE = "si_has_magazine";
    public static final String SI_HAS_MAIZE = "si_has_maize";
    public static final String SI_HAS_METER_INSTALLED = "si_has_meter_installed";
    public static final String SI_HAS_MILK = "si_has_milk";
    public static final String SI_HAS_NINE_IN_ECE_ROOM = "si_has_nine_in_ece_room";
    public static final String SI_HAS_OLDER_GENERATIONS = "si_has_older_generations";
    public static final String SI_HAS_ONE_IN_ECE_ROOM = "si_has_one_in_ece_room";
    public static final String SI_HAS_OTHER_FOOD = "si_has_other_food";
    public static final String SI_HAS_OTHER_MODELS = "si_has_other_models";
    public static final String SI_HAS_READING_HOUR_SESSIONS = "si_has_reading_hour_sessions";
    public static final String SI_HAS_RECENT_CONSTRUCTION = "si_has_recent_construction";
    public static final String SI_HAS_RICE = "si_has_rice";
    public static final String SI_HAS_SCIENCE_CLUB = "si_has_science_club";
    public static final String SI_HAS_SC_MEMBER_TRAINING = "si_has_sc_member_training";
    public static final String SI_HAS_SEVEN_IN_ECE_ROOM = "si_has_seven_in_ece_room";
    public static final String SI_HAS_SIX_IN_ECE_ROOM = "si_has_six_in_ece_room";
    public static final String SI_HAS_TECHNICAL_LAB = "si_has_technical_lab";
    public static final String SI_HAS_TEN_IN_ECE_ROOM = "si_has_ten_in_ece_room";
    public static final String SI_HAS_THREE_IN_ECE_ROOM = "si_has_three_in_ece_room";
    public static final String SI_HAS_TREE_REGISTER = "si_has_tree_register";
    public static final String SI_HAS_TWO_IN_ECE_ROOM = "si_has_two_in_ece_room";
    public static final String SI_HAS_WHEAT = "si_has_wheat";
    public static final String SI_ICT_NAMES = "si_ict_names";
    public static final String SI_INSTRUCTIONAL_MATERIAL_FORMAT = "si_instructional_material_format";
    public static final String SI_INTERNET_CONNECTION = "si_internet_connection";
    public static final String SI_IS_BOUNDARY_WALL_DAMAGED = "si_is_boundary_wall_damaged";
    public static final String SI_IS_CAMPUS1_FUNCTIONAL = "si_is_campus1_functional";
    public static final String SI_IS_CAMPUS2_FUNCTIONAL = "si_is_campus2_functional";
    public static final String SI_IS_CLASSROOM_DAMAGED = "si_is_classroom_damaged";
    public static final String SI_IS_CLEAN_WATER_AVAILABLE_WASH_BASIN = "si_is_clean_water_available_wash_basin";
    public static final String SI_IS_COMPUTER_LAB_FUNCTIONING_PROPERLY = "si_is_computer_lab_functioning_properly";
    public static final String SI_IS_DAMAGE_RECENT_DISASTER = "si_is_damage_recent_disaster";
    public static final String SI_IS_DRINKING_WATER_DAMAGED = "si_is_drinking_water_damaged";
    public static final String SI_IS_FILTER_PLANT_AVAILABLE = "si_is_filter_plant_available";
    public static final String SI_IS_FILTER_PLANT_FUNCTIONAL = "si_is_filter_plant_functional";
    public static final String SI_IS_FURNITURE_DAMAGED = "si_is_furniture_damaged";
    public static final String SI_IS_MOBILE_COVERAGE_AREA = "si_is_mobile_coverage_area";
    public static final String SI_IS_PAINT_WORK_REQUIRED = "si_is_paint_work_required";
    public static final String SI_IS_RAMP = "si_is_ramp";
    public static final String SI_IS_SCIENCE_LAB_FUNCTIONING_PROPERLY = "si_is_science_lab_functioning_properly";
    public static final String SI_IS_SOAP_AVAILABLE_WASH_BASIN = "si_is_soap_available_wash_basin";
    public static final String SI_IS_TOILET_DAMAGED = "si_is_toilet_damaged";
    public static final String SI_IS_UNDER_CONSTRUCTION_CLASSROOM_DAMAGED = "si_is_under_construction_classroom_damaged";
    public static final String SI_IS_WASH_BASIN_AVAILABLE = "si_is_wash_basin_available";
    public static final String SI_MOBILE_COVERAGE_PROVIDER = "si_mobile_coverage_provider";
    public static final String SI_MOBILE_COVERAGE_TYPE = "si_mobile_coverage_type";
    public static final String SI_NO_OF_CHAIRS_DAMAGED = "si_no_of_chairs_damaged";
    /**
     * SI_NO_OF_TREES and SI_NO_OF_TREES_THIS_YEAR correspond to the census keys KEY_NO_OF_TREES
     * and KEY_NO_OF_TREES_THIS_YEAR.
     */
    public static final String SI_NO_OF_TREES = "si_no_of_trees";
    public static final String SI_NO_OF_TREES_THIS_YEAR = "si_no_of_trees_this_year";
    public static final String SI_OTHER_MODELS = "si_other_models";
    public static final String SI_REQUIRED_BOUNDARY_WALL_RFT = "si_required_boundary_wall_rft";
    public static final String SI_SECURITY_TYPES = "si_security_types";
    public static final String SI_TEACHING_LEARNING_AID_NAMES = "si_teaching_learning_aid_names";
    public static final String SI_TECHNICAL_LAB_NAME = "si_technical_lab_name";
    public static final String SI_TERRORIST_ATTACK_NUMBERS = "si_terrorist_attack_numbers";
    public static final String SI_TERRORIST_ATTACK_REPORTED_POLICE = "si_terrorist_attack_reported_police";
    public static final String SI_TERRORIST_ATTACK_VICTIM = "si_terrorist_attack_victim";
    public static final String SI_TEXTBOOK_FORMAT = "si_textbook_format";
    public static final String SI_TOILET_FULLY_DAMAGED = "si_toilet_fully_damaged";
    public static final String SI_TOILET_PARTIALLY_DAMAGED = "si_toilet_partially_damaged";
    public static final String SI_TOTAL_CAMPUS = "si_total_campus";
    public static final String SI_TOTAL_CLASS_ROOMS = "si_total_class_rooms";
    public static final String SI_TYPE_FILTER_PLANT = "si_type_filter_plant";
    public static final String SI_UC_CLASSROOM_FULLY_DAMAGED = "si_uc_classroom_fully_damaged";
    public static final String SI_UC_CLASSROOM_PARTIALLY_DAMAGED = "si_uc_classroom_partially_damaged";
    public static final String SI_UNCOVERED_AREA_CONSTRUCTIONS = "si_uncovered_area_constructions";
    public static final String SI_UNCOVERED_AREA_SQFT = "si_uncovered_area_sqft";
    public static final String SI_INTERNET_CONNECTION_BANDWITH = "si_internet_connection_bandwith";
    /**
     * An alias spelled "BANDWIDTH" whose value keeps "bandwith". Both names reach the same column.
     */
    public static final String SI_INTERNET_CONNECTION_BANDWIDTH = SI_INTERNET_CONNECTION_BANDWITH;

    // School_Info
    public static final String COLUMN_METRO_CORP = "s_metro_corp";
    /**
     * The School_Info local body columns use plain names, but the reply names above do not always.
     * S_JOINT_EDU_AUTH is "s_mc_jea" while its column is "s_joint_edu_auth". Only metro
     * corporation, municipal corporation and municipal committee match on both sides. Copying by
     * matching name, as ReplyRecords.row does, would leave the other five columns null.
     */
    public static final String COLUMN_MUNICIPAL_CORP = "s_municipal_corp";
    public static final String COLUMN_MUNICIPAL_COMMITTEE = "s_municipal_committee";
    public static final String COLUMN_JOINT_EDU_AUTH = "s_joint_edu_auth";
    public static final String COLUMN_TOWN_COMMITTEE = "s_town_committee";
    public static final String COLUMN_TEHSIL_COUNCIL = "s_tehsil_council";
    public static final String COLUMN_NEIGHBOR_COUNCIL = "s_neighbor_council";
    public static final String COLUMN_PUNCHAYAT_COUNCIL = "s_punchayat_council";
    /**
     * The co-opted columns start with "s_", while the reply names above start with "scd_". Copying
     * by name would leave these three columns null too. The youth and special member columns do
     * match the reply.
     */
    public static final String COLUMN_COUNCIL_COOPTED_MEMBER_MALE = "s_council_coopted_member_male";
    public static final String COLUMN_COUNCIL_COOPTED_MEMBER_FEMALE = "s_council_coopted_member_female";
    public static final String COLUMN_COUNCIL_COOPTED_NOTIFICATION_NUMBER = "s_council_coopted_notification_number";
    public static final String COLUMN_YOUTH_MEMBER_MALE = "scd_council_youth_member_male";
    public static final String COLUMN_YOUTH_MEMBER_FEMALE = "scd_council_youth_member_female";
    public static final String COLUMN_SPECIAL_MEMBER_MALE = "scd_council_special_member_male";
    public static final String COLUMN_SPECIAL_MEMBER_FEMALE = "scd_council_special_member_female";
    /**
     * The sti_ columns reuse the reply's constants, so for these the reply key and the column
     * always agree.
     */
    public static final String COLUMN_STI_AVAILABLE = STI_AVAILABLE;
    public static final String COLUMN_STI_PRIMARY = STI_PRIMARY;
    public static final String COLUMN_STI_MIDDLE_ENGLISH = STI_MIDDLE_ENGLISH;
    public static final String COLUMN_STI_MIDDLE_SCIENCE = STI_MIDDLE_SCIENCE;
    public static final String COLUMN_STI_MIDDLE_COMPUTER_SCIENCE = STI_MIDDLE_COMPUTER_SCIENCE;
    public static final String COLUMN_STI_HIGH_COMPUTER_SCIENCE = STI_HIGH_COMPUTER_SCIENCE;
    public static final String COLUMN_STI_HIGH_ENGLISH = STI_HIGH_ENGLISH;
    public static final String COLUMN_STI_HIGH_SCIENCE_MATH = STI_HIGH_SCIENCE_MATH;
    public static final String COLUMN_STI_HSEC_BIOLOGY = STI_HSEC_BIOLOGY;
    public static final String COLUMN_STI_HSEC_CHEMISTRY = STI_HSEC_CHEMISTRY;
    public static final String COLUMN_STI_HSEC_COMPUTER_SCIENCE = STI_HSEC_COMPUTER_SCIENCE;
    public static final String COLUMN_STI_HSEC_ENGLISH = STI_HSEC_ENGLISH;
    public static final String COLUMN_STI_HSEC_MATH = STI_HSEC_MATH;
    public static final String COLUMN_STI_HSEC_PHYSICS = STI_HSEC_PHYSICS;
    public static final String COLUMN_STI_HEALTH = STI_HEALTH;
    public static final String COLUMN_STI_FASHION = STI_FASHION;
    public static final String COLUMN_STI_AGRICULTURE = STI_AGRICULTURE;

    // Teachers
    public static final String HAS_TRAININGS = "st_has_trainings";
    /**
     * Teachers columns start with "st_". The disability and disease columns below pair with the
     * "ctsl_" census keys in the same way as the training flags.
     */
    public static final String HAS_CPD_TRAINING = "st_has_cpd_training";
    public static final String HAS_INDUCTION_TRAINING = "st_has_induction_training";
    public static final String HAS_IN_SERVICE_TRAINING = "st_has_in_service_training";
    public static final String HAS_PROMOTED_TRAINING = "st_has_promoted_training";
    public static final String HAS_FOREIGN_TRAINING = "st_has_foreign_training";
    public static final String CADRE_INFO = "st_cadre_info";
    public static final String IS_DEPUTED = "st_is_deputed";
    public static final String DEPUTATION_DEPARTMENT = "st_deputation_department";
    public static final String DEPUTATION_FROM_DATE = "st_deputation_from_date";
    public static final String DEPUTATION_TILL_DATE = "st_deputation_till_date";
    public static final String COVID_STATUS = "st_covid_status";
    public static final String TRANSFER_STATUS = "st_transfer_status";
    public static final String SPECIAL_STUDENTS_TRAINING_INSTITUTE = "st_special_students_training_institute";
    public static final String SPECIAL_STUDENTS_TRAINING_TYPE = "st_special_students_training_type";
    public static final String NOTIFIED_SENIORITY_NO = "st_notified_seniority_no";
    public static final String IS_ANY_FAMILY_DISABILITY = "st_is_any_family_disability";
    public static final String PERSON_DISABLE = "st_person_disable";
    public static final String DISABILITY_TYPE = "st_disability_type";
    public static final String IS_SUFFERING_LIFE_THREATENING_DISEASE = "st_is_suffering_life_threatening_disease";
    public static final String LIFE_THREATENING_DISEASE = "st_life_threatening_disease";
    public static final String LIFE_THREATENING_DISEASE_OTHER = "st_life_threatening_disease_other";

    // ---- Offline activity types (queued offline, sent later by SyncManager)

    // Students
    public static final String OFFLINE_KEY_UPDATE_STUDENT = "update_student";
    /**
     * Each value is the type a queued activity is stored with. The 49 values in this section are
     * all distinct, and a new type must not reuse one.
     */
    public static final String OFFLINE_KEY_ENROLL_STUDENT = "enroll_student";
    public static final String OFFLINE_KEY_DELETE_STUDENT = "delete_student";
    public static final String OFFLINE_KEY_DROP_OUT = "drop_out_student";
    public static final String OFFLINE_KEY_CONFIRM_ENTRY = "confirm_student_entry";
    /** SyncManager has no branch for this type; its params carry KEY_ACTION_STATUS, so it goes to URL_STUDENT_ACTION. */
    public static final String OFFLINE_KEY_REMOVE_ENTRY = "remove_incorrect_entry";
    /**
     * "remove_student" differs from "remove_incorrect_entry" above, and they are separate types.
     */
    public static final String OFFLINE_KEY_REMOVE_STUDENT = "remove_student";
    public static final String OFFLINE_KEY_PASS_OUT_STUDENT = "pass_out_student";
    public static final String OFFLINE_KEY_PROMOTE_STUDENT = "promote_student";
    public static final String OFFLINE_KEY_DEMOTE_STUDENT = "demote_student";
    public static final String OFFLINE_KEY_RETAIN_STUDENT = "retain_student";
    /**
     * "mark_attendance" is for students; teacher attendance has its own type,
     * "mark_teacher_attendance", further down.
     */
    public static final String OFFLINE_MARK_ATTENDANCE = "mark_attendance";
    public static final String OFFLINE_TYPE_STUDENT_RESULT = "save_student_result";

    // Student transfers
    public static final String OFFLINE_TYPE_TRANSFER_REQUEST = "transfer_request";
    /**
     * "transfer_in_student" differs from the request type "transfer_in" among the fixed values at
     * the end.
     */
    public static final String OFFLINE_TYPE_TRANSFER_IN_STUDENT = "transfer_in_student";
    public static final String OFFLINE_TYPE_TRANSFER_ACTION = "transfer_action";
    public static final String OFFLINE_TYPE_TRANSFER_OUT_REQUEST = "transfer_out_request";
    public static final String OFFLINE_TYPE_RESEND_TRANSFER = "resend_transfer_request";
    public static final String OFFLINE_TYPE_DELETE_TRANSFER = "delete_transfer_request";
    public static final String OFFLINE_TYPE_LEAVE_SCHOOL = "leave_school";

    // Teachers and support staff
    public static final String OFFLINE_KEY_ADD_TEACHER = "add_teacher";
    /**
     * Teacher, support staff and sanctioned post types pair add, update and delete; verification
     * and leadership are single types.
     */
    public static final String OFFLINE_KEY_UPDATE_TEACHER = "update_teacher";
    public static final String OFFLINE_KEY_VERIFY_TEACHER_DATA = "verify_teacher_data";
    public static final String OFFLINE_KEY_DELETE_TEACHER = "delete_teacher";
    public static final String OFFLINE_TEACHER_ATTENDANCE = "mark_teacher_attendance";
    public static final String OFFLINE_KEY_SAVE_INST_LEADERSHIP = "save_inst_leadership";
    public static final String OFFLINE_KEY_ADD_SUPPORT_STAFF = "add_support_staff";
    public static final String OFFLINE_KEY_UPDATE_SUPPORT_STAFF = "update_support_staff";
    public static final String OFFLINE_KEY_DELETE_SUPPORT_STAFF = "delete_support_staff";
    public static final String OFFLINE_KEY_ADD_SANC_POST = "add_sanctioned_post";
    public static final String OFFLINE_KEY_UPDATE_SANC_POST = "update_sanctioned_post";
    public static final String OFFLINE_KEY_DELETE_SANC_POST = "delete_sanctioned_post";

    // School records
    public static final String OFFLINE_TYPE_UPLOAD_FACILITY = "upload_facility";
    /**
     * Three separate facility types: upload, save and update.
     */
    public static final String OFFLINE_TYPE_SAVE_FACILITY = "save_facility";
    public static final String OFFLINE_TYPE_UPDATE_FACILITY = "update_facility";
    /**
     * offline_school_info is "save_school_info". The next line's update type is separate.
     */
    public static final String offline_school_info = "save_school_info";
    public static final String OFFLINE_TYPE_UPDATE_SCHOOL_INFO = "update_school_info";
    public static final String OFFLINE_TYPE_TABLET_REGISTRATION = "register_tablet";
    public static final String OFFLINE_TYPE_VERIFY_TABLET = "verify_tablet";
    /**
     * OFFLINE_URL_NSB_EXPENSE and OFFLINE_URL_NSB_RECEIPT hold type strings, not addresses. The
     * server addresses are URL_SAVE_NSB_EXPENSE and URL_SAVE_NSB_RECEIPT.
     */
    public static final String OFFLINE_URL_NSB_EXPENSE = "save_nsb_expense";
    public static final String OFFLINE_URL_NSB_RECEIPT = "save_nsb_receipt";
    /**
     * DELETE_NSB_RECEIPT and DELETE_NSB_EXPENSE are also type strings with no server address.
     */
    public static final String DELETE_NSB_RECEIPT = "delete_nsb_receipt";
    public static final String DELETE_NSB_EXPENSE = "delete_nsb_expense";
    public static final String OFFLINE_TYPE_SAVE_TREE = "save_tree";
    public static final String DELETE_TREE_OFFLINE = "delete_tree";
    /**
     * ENDPOINT_OFFLINE_CENSUS_STATUS and SBIP_STATUS_API are activity types too, despite their
     * names. The census and SBIP status addresses are separate URL constants further down.
     */
    public static final String ENDPOINT_OFFLINE_CENSUS_STATUS = "update_census_status";
    public static final String SBIP_STATUS_API = "update_sbip_status";
    public static final String OFFLINE_TYPE_SAVE_TFM_SCHEDULE = "save_tfm_schedule";
    public static final String OFFLINE_TYPE_SAVE_COUNCIL_MEETING = "save_council_meeting";

    // ---- Server URLs

    // Account
    public static final String URL_LOGIN = BASE + "sis/login";
    public static final String USER = URL_LOGIN;
    public static final String URL_FORGOT_PASSWORD = BASE + "sis/forgot_password";
    public static final String URL_RESET_PASSWORD = BASE + "sis/reset_password";
    public static final String OTP_URL = BASE + "sis/send_otp";
    /**
     * CHANGE_PASSWORD and ENDPOINT_CHANGE_PASSWORD are addresses. The fields a password change
     * sends are the u_old_password keys above.
     */
    public static final String CHANGE_PASSWORD = BASE + "sis/change_password";
    public static final String ENDPOINT_CHANGE_PASSWORD = CHANGE_PASSWORD;
    /**
     * TOKEN is an address, while PREF_TOKEN is the "token" key; despite the similar names, they
     * are not interchangeable.
     */
    public static final String TOKEN = BASE + "sis/notification_token";
    public static final String GET_MANUAL = BASE + "sis/user_manual";
    public static final String ENDPOINT_USER_MANUAL = GET_MANUAL;
    /**
     * The sync time and offline activity log addresses have no aliases.
     */
    public static final String URL_SYNC_TIME = BASE + "sis/sync_time";
    public static final String URL_OFFLINE_ACTIVITY_LOG = BASE + "sis/offline_activity_log";

    // Sync downloads
    public static final String URL_CONFIGURATION = BASE + "sis/configuration";
    /**
     * Download addresses used for syncing. Aliases such as SCHOOL_CONFIGS_URL and
     * SCHOOL_ACCOUNTS_URL hold the same built string.
     */
    public static final String URL_TEACHER_DATA = BASE + "sis/teacher_data";
    /**
     * This path also contains "sanctioned_posts", like the three sanctioned post addresses further
     * down.
     */
    public static final String URL_SANCTIONED_POSTS = BASE + "sis/sanctioned_posts";
    public static final String URL_ADMIN_ORDERS = BASE + "sis/admin_orders";
    public static final String URL_SCHOOL_CONFIGS = BASE + "sis/school_configs";
    public static final String SCHOOL_CONFIGS_URL = URL_SCHOOL_CONFIGS;
    public static final String URL_NON_TEACHING_CONFIGURATION = BASE + "sis/non_teaching_configuration";
    public static final String URL_CLASS_DATA = BASE + "sis/class_data";
    public static final String URL_SCHOOL_INFO = BASE + "sis/school_info";
    public static final String URL_SCHOOL_FACILITY = BASE + "sis/school_facilities";
    public static final String URL_ACCOUNTS = BASE + "sis/accounts";
    public static final String SCHOOL_ACCOUNTS_URL = URL_ACCOUNTS;
    public static final String URL_SUPPORT_STAFF = BASE + "sis/support_staff";
    public static final String URL_SCHOOL_TEACHERS = BASE + "sis/school_teachers";
    /**
     * "sis/students" is a prefix of every student action address below. A startsWith test against
     * it matches all of them.
     */
    public static final String URL_STUDENTS = BASE + "sis/students";
    public static final String URL_STUDENT_CONFIGURATION = BASE + "sis/student_configuration";
    public static final String URL_SUMMARY = BASE + "sis/summary";
    public static final String SUMMARY_URL = URL_SUMMARY;
    public static final String URL_WATCHLIST = BASE + "sis/watchlist";
    public static final String WATCHLIST_URL = URL_WATCHLIST;
    public static final String URL_CPD_DATA = BASE + "sis/cpd_data";
    public static final String URL_SCHOOL_SBIP_STATUS = BASE + "sis/sbip_status";
    public static final String URL_DAILY_SCHOOL_DATA = BASE + "sis/daily_school_data";

    // Students
    public static final String URL_ENROLL_STUDENT = BASE + "sis/students/enroll";
    public static final String ENROLL_STUDENT_URL = URL_ENROLL_STUDENT;
    public static final String URL_UPDATE_STUDENT = BASE + "sis/students/update";
    public static final String URL_VERIFY_STUDENT = BASE + "sis/students/verify";
    /**
     * URL_STUDENT_ACTION is a single address for generic student actions; the specific actions
     * have their own addresses below.
     */
    public static final String URL_STUDENT_ACTION = BASE + "sis/students/action";
    /**
     * The ACTION_ names in this block are addresses. The ACTION_ names elsewhere in this class are
     * broadcast actions or plain values such as "accept".
     */
    public static final String ACTION_DELETE = BASE + "sis/students/delete";
    public static final String ACTION_PROMOTE = BASE + "sis/students/promote";
    public static final String ACTION_DEMOTE = BASE + "sis/students/demote";
    public static final String ACTION_RETAIN = BASE + "sis/students/retain";
    public static final String ACTION_PASS_OUT = BASE + "sis/students/pass_out";
    public static final String ACTION_REMOVE_STUDENT = BASE + "sis/students/remove";
    public static final String ACTION_UPDATE_SECTION = BASE + "sis/students/update_section";
    public static final String URL_UPLOAD_STUDENT_PHOTO = BASE + "sis/students/upload_photo";
    /**
     * URL_GET_STUDENTS is "sis/students/by_class", separate from the URL_STUDENTS download above.
     */
    public static final String URL_GET_STUDENTS = BASE + "sis/students/by_class";
    public static final String URL_PROMOTE_STUDENTS = BASE + "sis/students/bulk_promote";
    public static final String URL_PASSOUT_STUDENTS = BASE + "sis/students/bulk_pass_out";
    public static final String QUICK_DATA_EDIT_URL = BASE + "sis/students/quick_edit";
    public static final String API_CLASS_STUDENTS_REPORT = BASE + "sis/students/class_report";
    public static final String URL_LEAVE_SCHOOL = BASE + "sis/students/leave_school";
    public static final String URL_MARK_ATTENDANCE = BASE + "sis/attendance/mark";
    /**
     * The lower-case attendance names are addresses under "sis/attendance/". The PDF ones hold
     * three distinct paths.
     */
    public static final String attendance_url = BASE + "sis/attendance/summary";
    public static final String summary_pdf_url = BASE + "sis/attendance/summary_pdf";
    public static final String first_pdf_url = BASE + "sis/attendance/first_pdf";
    public static final String second_pdf_url = BASE + "sis/attendance/second_pdf";
    public static final String URL_GET_STUDENT_RESULT = BASE + "sis/results";
    public static final String URL_SAVE_STUDENT_RESULT = BASE + "sis/results/save";
    public static final String OTHER_HEALTH_GET_URL = BASE + "sis/student_health";
    public static final String OTHER_HEALTH_SAVE_URL = BASE + "sis/student_health/save";
    /**
     * STUDENTS_API sits under "sis/pec/", not the "sis/students" path of URL_STUDENTS.
     */
    public static final String STUDENTS_API = BASE + "sis/pec/students";
    public static final String PEC_REGISTRATION_URL = BASE + "sis/pec/register";
    public static final String PEC_REGISTRATION_API = BASE + "sis/pec/registrations";

    // Student transfers
    public static final String URL_TRANSFER_IN = BASE + "sis/student_transfers/transfer_in";
    /**
     * Student transfer addresses all sit under "sis/student_transfers/". The teacher transfer
     * block below uses "sis/transfers/".
     */
    public static final String URL_SEARCH_TRANSFER_STUDENT = BASE + "sis/student_transfers/search";
    public static final String URL_TRANSFER_ACTION = BASE + "sis/student_transfers/action";
    public static final String URL_TRANSFER_OUT_REQUEST = BASE + "sis/student_transfers/out_request";
    public static final String URL_RESEND_TRANSFER_REQUEST = BASE + "sis/student_transfers/resend";
    public static final String URL_DELETE_TRANSFER_REQUEST = BASE + "sis/student_transfers/delete";
    public static final String TRANSFER_IN_REQUESTS_API = BASE + "sis/student_transfers/in";
    public static final String TRANSFER_OUT_REQUESTS_API = BASE + "sis/student_transfers/out";

    // Student edit requests and stipends
    public static final String URL_SUBMIT_EDIT_REQUEST = BASE + "sis/edit_requests/submit";
    /**
     * ERROR_REQUEST_URL is the same submit address as URL_SUBMIT_EDIT_REQUEST.
     */
    public static final String ERROR_REQUEST_URL = URL_SUBMIT_EDIT_REQUEST;
    public static final String URL_UPDATE_EDIT_REQUEST_STATUS = BASE + "sis/edit_requests/update_status";
    public static final String URL_WITHDRAW_EDIT_REQUEST = BASE + "sis/edit_requests/withdraw";
    public static final String STUDENT_EDIT_REQUESTS_URL = BASE + "sis/edit_requests";
    public static final String STUDENT_EDIT_REQUESTS_API = STUDENT_EDIT_REQUESTS_URL;
    /**
     * Stipend addresses sit under "sis/stipend/". GIRLS_STIPEND_API is its summary.
     */
    public static final String API_STIPEND_STUDENTS = BASE + "sis/stipend/students";
    public static final String API_STIPEND_QUARTER_REPORT = BASE + "sis/stipend/quarter_report";
    public static final String API_STIPEND_QUARTER_LOCK = BASE + "sis/stipend/quarter_lock";
    public static final String GIRLS_STIPEND_API = BASE + "sis/stipend/summary";

    // Class sections
    public static final String URL_ADD_CLASS_SECTION = BASE + "sis/class_sections/add";
    public static final String URL_UPDATE_CLASS_SECTION = BASE + "sis/class_sections/update";
    public static final String URL_DELETE_CLASS_SECTION = BASE + "sis/class_sections/delete";

    // Teachers and support staff
    public static final String URL_ADD_TEACHER = BASE + "sis/teachers/add";
    /**
     * Teacher addresses sit under "sis/teachers/". URL_SAVE_INST_LEADERSHIP extends the
     * URL_INST_LEADERSHIP path.
     */
    public static final String URL_UPDATE_TEACHER = BASE + "sis/teachers/update";
    public static final String URL_VERIFY_TEACHER_DATA = BASE + "sis/teachers/verify";
    public static final String URL_DELETE_TEACHER = BASE + "sis/teachers/delete";
    public static final String URL_UPDATE_TEACHER_LOCATION = BASE + "sis/teachers/update_location";
    public static final String URL_MARK_TEACHER_ATTENDANCE = BASE + "sis/teachers/mark_attendance";
    public static final String URL_GET_TEACHER_ATTENDANCE = BASE + "sis/teachers/attendance";
    public static final String URL_INSAF_TEACHERS = BASE + "sis/teachers/insaf";
    public static final String URL_INST_LEADERSHIP = BASE + "sis/teachers/inst_leadership";
    public static final String URL_SAVE_INST_LEADERSHIP = BASE + "sis/teachers/inst_leadership/save";
    public static final String URL_TRANSFER_LOGS = BASE + "sis/teachers/transfer_logs";
    public static final String URL_TEACHERS_BY_SCHOOL = BASE + "sis/teachers/by_school";
    public static final String URL_TEACHERS_BY_MARKAZ = BASE + "sis/teachers/by_markaz";
    /**
     * The three IASP addresses sit under "sis/iasp/", apart from URL_INSAF_TEACHERS under
     * "sis/teachers/".
     */
    public static final String INSAF_TEACHERS_LISTING = BASE + "sis/iasp/teachers_listing";
    public static final String GET_IASP_TEACHERS_LIST = BASE + "sis/iasp/teachers";
    public static final String URL_SAVE_IASP_TEACHERS = BASE + "sis/iasp/save_teachers";
    public static final String URL_ADD_SUPPORT_STAFF = BASE + "sis/support_staff/add";
    public static final String URL_UPDATE_SUPPORT_STAFF = BASE + "sis/support_staff/update";
    public static final String URL_DELETE_SUPPORT_STAFF = BASE + "sis/support_staff/delete";

    // Sanctioned posts (their paths contain "sanctioned_posts")
    public static final String URL_ADD_SANC_POST = BASE + "sis/sanctioned_posts/add";
    /**
     * URL_SANCTIONED_POSTS in the download block also contains "sanctioned_posts". A test on that
     * substring matches the download as well as these three.
     */
    public static final String URL_UPDATE_SANC_POST = BASE + "sis/sanctioned_posts/update";
    public static final String UPDATE_SANCTIONED_POST_URL = URL_UPDATE_SANC_POST;
    public static final String DELETE_SANCTIONED_POST_URL = BASE + "sis/sanctioned_posts/delete";

    // School records
    public static final String URL_SAVE_FACILITY = BASE + "sis/facilities/save";
    public static final String URL_UPDATE_FACILITY = BASE + "sis/facilities/update";
    /**
     * school_info_url extends the URL_SCHOOL_INFO download path with "/save".
     */
    public static final String school_info_url = BASE + "sis/school_info/save";
    public static final String URL_REGISTER_TABLET = BASE + "sis/tablets/register";
    public static final String URL_VERIFY_TABLET = BASE + "sis/tablets/verify";
    /**
     * "sis/tablets" is a prefix of the register and verify addresses above.
     */
    public static final String URL_REGISTERED_TABLETS = BASE + "sis/tablets";
    public static final String URL_SAVE_NSB_EXPENSE = BASE + "sis/nsb/save_expense";
    public static final String URL_SAVE_NSB_RECEIPT = BASE + "sis/nsb/save_receipt";
    /**
     * Despite its general name, API_URL is only the NSB transaction delete address.
     */
    public static final String API_URL = BASE + "sis/nsb/delete_transaction";
    public static final String URL_GET_NSB_ACCOUNTS = BASE + "sis/nsb/accounts";
    public static final String URL_UPDATE_NSB_ACCOUNT = BASE + "sis/nsb/update_account";
    public static final String URL_SAVE_ACCOUNT = BASE + "sis/nsb/save_account";
    public static final String URL_CLEAR_NSB_DATA = BASE + "sis/nsb/clear";
    /**
     * Tree types and tree details are separate downloads; saving and deleting have their own
     * addresses.
     */
    public static final String URL_TREE_TYPES = BASE + "sis/trees/types";
    public static final String URL_TREE_DETAILS = BASE + "sis/trees/details";
    public static final String URL_SAVE_TREE = BASE + "sis/trees/save";
    public static final String DELETE_TREE_URL = BASE + "sis/trees/delete";
    public static final String URL_SAVE_COUNCIL_MEETING = BASE + "sis/council_meetings/save";

    // Census and school status
    public static final String URL_SCHOOL_CENSUS = BASE + "sis/census";
    public static final String URL_SUBMIT_CENSUS = BASE + "sis/census/submit";
    public static final String URL_CENSUS_STATUS = BASE + "sis/census/status";
    public static final String URL_UPDATE_CENSUS_STATUS = BASE + "sis/census/update_status";
    public static final String URL_DELETE_CENSUS = BASE + "sis/census/delete";
    public static final String URL_CENSUS_PDF = BASE + "sis/census/pdf";
    /**
     * SCHOOL_CENSUS_STATUS_URL ("census/school_status") and URL_CENSUS_STATUS ("census/status")
     * are different addresses. SBIP_STATUS_URL sits under "sis/sbip/", not the sync block's
     * "sis/sbip_status".
     */
    public static final String SCHOOL_CENSUS_STATUS_URL = BASE + "sis/census/school_status";
    public static final String SBIP_STATUS_URL = BASE + "sis/sbip/update_status";

    // Teacher transfers
    public static final String URL_FETCH_TRANSFER_SCHOOLS = BASE + "sis/transfers/schools";
    /**
     * FETCH_SCHOOLS_URL is the transfer schools address. URL_SCHOOLS_BY_TEHSIL is separate.
     */
    public static final String FETCH_SCHOOLS_URL = URL_FETCH_TRANSFER_SCHOOLS;
    public static final String URL_SCHOOLS_BY_TEHSIL = BASE + "sis/schools/by_tehsil";
    public static final String URL_FETCH_TEACHER_WILLINGNESS = BASE + "sis/transfers/willingness";
    /**
     * METHOD_SAVE_UPDATE_WILLINGNESS is an address despite its prefix. It extends the willingness
     * path with "/save".
     */
    public static final String METHOD_SAVE_UPDATE_WILLINGNESS = BASE + "sis/transfers/willingness/save";
    /**
     * Open and hardship applications each have their own submit, others and applicants addresses.
     */
    public static final String URL_POST_TRANSFER_APPLICATION = BASE + "sis/transfers/open/submit";
    public static final String URL_POST_HARDSHIP_TRANSFER = BASE + "sis/transfers/hardship/submit";
    public static final String URL_DELETE_TRANSFER_APPLICATION = BASE + "sis/transfers/delete";
    public static final String URL_DOWNLOAD_TRANSFER_APPLICATION = BASE + "sis/transfers/download";
    public static final String DOWNLOAD_TRANSFER_APPLICATION_URL = URL_DOWNLOAD_TRANSFER_APPLICATION;
    public static final String URL_UPLOAD_TRANSFER_DOCUMENT = BASE + "sis/transfers/upload_document";
    public static final String URL_OTHERS_TRANSFER_APPLICATIONS = BASE + "sis/transfers/open/others";
    public static final String URL_HARDSHIP_OTHERS_APPLICATIONS = BASE + "sis/transfers/hardship/others";
    public static final String API_TRANSFER_APPLICANTS = BASE + "sis/transfers/open/applicants";
    public static final String API_HARDSHIP_APPLICANTS = BASE + "sis/transfers/hardship/applicants";
    /**
     * Mutual transfer addresses sit under "sis/transfers/mutual/".
     */
    public static final String MUTUAL_TRANSFER_SCHOOLS_URL = BASE + "sis/transfers/mutual/schools";
    public static final String MUTUAL_TRANSFER_TEACHERS_URL = BASE + "sis/transfers/mutual/teachers";
    public static final String SUBMIT_TRANSFER_APPLICATION_URL = BASE + "sis/transfers/mutual/submit";
    public static final String WITHDRAW_TRANSFER_APPLICATION_URL = BASE + "sis/transfers/mutual/withdraw";
    public static final String TRANSFER_APPLICATIONS_URL = BASE + "sis/transfers/applications";
    public static final String URL_TRANSFER_COMMENTS = BASE + "sis/transfers/comments";
    public static final String URL_ADD_MUTUAL_AVAILABILITY = BASE + "sis/mutual_availability/add";
    public static final String URL_UPDATE_MUTUAL_AVAILABILITY = BASE + "sis/mutual_availability/update";
    public static final String URL_REMOVE_MUTUAL_AVAILABILITY = BASE + "sis/mutual_availability/remove";
    /**
     * "sis/mutual_availability" is a prefix of the add, update, remove and teachers addresses
     * around it.
     */
    public static final String URL_GET_MUTUAL_AVAILABILITY = BASE + "sis/mutual_availability";
    public static final String URL_GET_TEACHERS_FOR_MUTUAL_INTENT = BASE + "sis/mutual_availability/teachers";
    /**
     * Transfer order addresses sit under "sis/transfer_orders/", not "sis/transfers/".
     */
    public static final String URL_VALIDATE_TRANSFER = BASE + "sis/transfer_orders/validate";
    public static final String URL_FINALIZE_JOINING = BASE + "sis/transfer_orders/joining";
    public static final String URL_FINALIZE_RELIEVING = BASE + "sis/transfer_orders/relieving";

    // Officers
    public static final String ENROLLMENT_TARGETS_URL = BASE + "sis/enrollment_targets";
    /**
     * TFM_SCHEDULES_URL is an alias of URL_TFM_SCHEDULES.
     */
    public static final String URL_TFM_SCHEDULES = BASE + "sis/tfm/schedules";
    public static final String TFM_SCHEDULES_URL = URL_TFM_SCHEDULES;
    public static final String URL_TFM_MEETING_DETAILS = BASE + "sis/tfm/meeting_details";
    public static final String URL_SAVE_TFM_SCHEDULE = BASE + "sis/tfm/save_schedule";
    public static final String CPD_TEACHERS_URL = BASE + "sis/cpd/teachers";
    public static final String CPD_SAVE_URL = BASE + "sis/cpd/save_attendance";
    public static final String RAISE_CONCERN_URL = BASE + "sis/concerns/raise";
    /**
     * "sis/concerns" is a prefix of the raise and delete addresses.
     */
    public static final String URL_GET_RAISED_CONCERNS = BASE + "sis/concerns";
    public static final String URL_DELETE_RAISED_CONCERN = BASE + "sis/concerns/delete";
    /**
     * METHOD_GET_COMPLAINTS is an address. "sis/complaints" is a prefix of the four complaint
     * addresses after it.
     */
    public static final String METHOD_GET_COMPLAINTS = BASE + "sis/complaints";
    public static final String URL_COMPLAINT_AREAS = BASE + "sis/complaints/areas";
    public static final String URL_COMPLAINT_SCHOOLS = BASE + "sis/complaints/schools";
    public static final String URL_COMPLAINT_TEACHERS = BASE + "sis/complaints/teachers";
    public static final String URL_REGISTER_COMPLAINT = BASE + "sis/complaints/register";

    // Teacher photo service
    public static final String ENCRYPTED_PHOTO_URL = BASE + "hrms/teacher_photo";
    public static final String ENCRYPTED_PHOTO_KEY = "sis-photo-service";

    // ---- Server messages that still count as handled for a queued activity

    public static final String MSG_RECORD_ALREADY_EXISTS = "Record already exists";
    /**
     * Each value must match the server's wording exactly, including capitals; no value ends in a
     * full stop.
     */
    public static final String MSG_RECORD_ALREADY_DELETED = "Record already deleted";
    public static final String MSG_FORM_B_ALREADY_EXISTS = "Student with this Form-B number already exists";
    public static final String MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS = "Student with this enrollment number already exists";
    public static final String MSG_RECORD_ALREADY_UPDATED = "Record already updated";
    public static final String MSG_TEACHER_CNIC_ALREADY_EXISTS = "Teacher with this CNIC already exists";
    public static final String MSG_TABLET_ALREADY_REGISTERED = "Tablet is already registered";
    /**
     * Messages for a missing record or an invalid request also belong to the group the heading
     * describes.
     */
    public static final String MSG_RECORD_NOT_FOUND = "Record not found";
    public static final String MSG_REQUEST_NOT_VALID = "Request is not valid";
    /**
     * The attendance and result messages complete the group; the last has eleven messages.
     */
    public static final String MSG_ATTENDANCE_ALREADY_MARKED = "Attendance is already marked";
    public static final String MSG_RESULT_ALREADY_SAVED = "Result is already saved";

    // Rejection reasons stored on the student for MSG_FORM_B_ALREADY_EXISTS and MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS
    public static final String REASON_DUPLICATE_FORM_B = "Duplicate Form-B number";
    /**
     * No aliases; each reason is written out in full.
     */
    public static final String REASON_DUPLICATE_ENROLLMENT_NUMBER = "Duplicate enrollment number";

    // ---- Statuses, labels and other fixed values

    public static final String STATUS_PENDING = "Pending";
    /**
     * STATUS_NEW is "Pending", the same value as STATUS_PENDING.
     */
    public static final String STATUS_NEW = STATUS_PENDING;
    public static final String STATUS_APPROVED = "Approved";
    public static final String STATUS_REJECTED = "Rejected";
    public static final String STATUS_CANCELLED = "Cancelled";
    /**
     * The LABEL_ values are separate literals with the same text as the STATUS_ values above.
     * Changing one set does not change the other.
     */
    public static final String LABEL_PENDING = "Pending";
    public static final String LABEL_REJECTED = "Rejected";
    public static final String LABEL_CANCELLED = "Cancelled";
    public static final String LABEL_APPROVED = "Approved";
    /**
     * Student statuses, written with spaces and capitals.
     */
    public static final String STATUS_TRANSFERRED_OUT = "Transferred Out";
    public static final String STATUS_DROPPED_OUT = "Dropped Out";
    public static final String STATUS_LEFT_SCHOOL = "Left School";
    public static final String PEC_STATUS_REGISTERED = "Registered";
    /**
     * SCHOOL_APPLICANTS_STATUS is an alias of "Active".
     */
    public static final String MY_SCHOOL_APPLICANTS_STATUS = "Active";
    public static final String SCHOOL_APPLICANTS_STATUS = MY_SCHOOL_APPLICANTS_STATUS;
    /**
     * ENROLLMENT_REQUEST_TYPE is "transfer_in", the same as REQUEST_TYPE_TRANSFER_IN.
     */
    public static final String REQUEST_TYPE_TRANSFER_IN = "transfer_in";
    public static final String ENROLLMENT_REQUEST_TYPE = REQUEST_TYPE_TRANSFER_IN;
    public static final String REQUEST_TYPE_TRANSFER_OUT = "transfer_out";
    /**
     * Plain values, not broadcast actions, despite the ACTION_ prefix shared with them.
     */
    public static final String ACTION_ACCEPT = "accept";
    public static final String ACTION_REJECT = "reject";
    /**
     * "update_post" and "delete_post" differ from the offline types "update_sanctioned_post" and
     * "delete_sanctioned_post".
     */
    public static final String ACTION_UPDATE_SANCTIONED_POST = "update_post";
    public static final String ACTION_DELETE_SANCTIONED_POST = "delete_post";
    /**
     * UPLOAD_DOC_TAG is the same "upload_document" tag.
     */
    public static final String UPLOAD_DOCUMENT_TAG = "upload_document";
    public static final String UPLOAD_DOC_TAG = UPLOAD_DOCUMENT_TAG;
    /**
     * REQUEST_USER_NAME holds "nsb_account".
     */
    public static final String REQUEST_USER_NAME = "nsb_account";
    /**
     * The two relation choices and the prompt shown before one is picked.
     */
    public static final String BENEFICIARY_RELATION_FIRST = "Father";
    public static final String BENEFICIARY_RELATION_SECOND = "Guardian";
    public static final String BENEFICIARY_RELATION_PROMPT = "Select beneficiary relationship with student";
    public static final String DATE_OF_BIRTH_ERROR = "Date of birth is not in the allowed range";
    /**
     * Only TIME_ZONE_ID has the "Area/City" form of a zone id; the other three are names.
     * TIME_ZONE_DISPLAY_NAME is TIME_ZONE_NAME.
     */
    public static final String TIME_ZONE_ID = "Asia/Karachi";
    public static final String TIME_ZONE_SHORT_NAME = "PKT";
    public static final String TIME_ZONE_NAME = "Pakistan Standard Time";
    public static final String TIME_ZONE_DISPLAY_NAME = TIME_ZONE_NAME;

    // Row positions in the census student tables
    public static final int TSTUDENT = 0;
    /**
     * TSTUDENT to OTHER number seven rows, 0 to 6.
     */
    public static final int PRE_MEDICAL = 1;
    public static final int PRE_ENGINEERING = 2;
    public static final int ARTS = 3;
    public static final int ICS = 4;
    public static final int ICOM = 5;
    public static final int OTHER = 6;
    /**
     * TOTAL_SCIENCE starts a second numbering from 0, so TSTUDENT and TOTAL_SCIENCE are both 0. An
     * index means nothing without knowing which table it belongs to.
     */
    public static final int TOTAL_SCIENCE = 0;
    public static final int TOTAL_ARTS = 1;
    public static final int SCIENCE_REPEATERS = 2;
    public static final int ARTS_REPEATERS = 3;
    /**
     * UPTO11YEARS at 4 and MORETHAN23YEARS at 17 bound the rows after the four total and repeater
     * rows. That is 14 positions, from 4 to 17 inclusive.
     */
    public static final int UPTO11YEARS = 4;
    public static final int MORETHAN23YEARS = 17;
    /**
     * A third numbering with the same layout: four rows at 0 to 3, then UPTO3YEARS at 4 through
     * MORETHAN15YEARS at 17.
     */
    public static final int KATCHI = 0;
    public static final int KATCHI_GIRLS = 1;
    public static final int KATCHI_BOYS_REPEATER = 2;
    public static final int KATCHI_GIRLS_REPEATER = 3;
    public static final int UPTO3YEARS = 4;
    public static final int MORETHAN15YEARS = 17;

    // ---- Shared screen state

    /** Subjects picked on the enrollment form, read by the result screen. */
    public static String SELECTED_RELIGIOUS_SUBJECT = "";
    /**
     * Plain public static fields, so every screen in the process reads and writes one shared
     * value. They start empty and keep whatever was last assigned until the process ends.
     */
    public static String SELECTED_SUBJECT_ONE = "";
    public static String SELECTED_SUBJECT_TWO = "";
    /**
     * The selected student's id and pk id start empty like the subjects above and are shared
     * across screens the same way.
     */
    public static String selectedStudentId = "";
    public static String selectedStudentPkId = "";

    /** Which applicants list the transfer screens show. */
    public static boolean isHardshipMode = false;
    public static boolean showHardshipApplicants = false;
}
