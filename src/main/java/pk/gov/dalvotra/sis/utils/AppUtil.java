package pk.gov.dalvotra.sis.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.DialogHelper;
import pk.gov.dalvotra.sis.listeners.FCMTokenListener;
import pk.gov.dalvotra.sis.models.AEOSummary;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.ClassStudentRegisterCMST;
import pk.gov.dalvotra.sis.models.Designation;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.models.configuration.ClassAgeLimit;
import pk.gov.dalvotra.sis.models.configuration.ResultCard;
import pk.gov.dalvotra.sis.models.configuration.Subject;
import pk.gov.dalvotra.sis.models.configuration.Term;
import pk.gov.dalvotra.sis.models.result.StudentResultData;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.views.LoginActivity;

/**
 * Helpers shared by the whole app: value conversion and validation, dates, dialogs and field
 * animations, files and images, the offline queue, the session and the student result cards.
 */
public class AppUtil {

    /** Date and time as the server sends it. */
    public static final String date_time_format_1 = "yyyy-MM-dd HH:mm:ss";
    /** Date and time as the screens show it. */
    public static final String date_time_format_2 = "dd-MMM-yyyy hh:mm a";

    /** The date the server and the local tables use, e.g. 2024-03-05. */
    private static final String DIGIT_DATE_FORMAT = "yyyy-MM-dd";
    /** The date the date pickers and the preferences hold, e.g. 05-Mar-2024. */
    private static final String WORD_DATE_FORMAT = "dd-MMM-yyyy";
    /** The short display date, e.g. 05-Mar-24. */
    private static final String DISPLAY_DATE_FORMAT = "dd-MMM-yy";

    /** Preference holding the result cards of the student configuration, a JSON array. */
    private static final String PREF_RESULT_CARDS = "result_cards";
    /** Preference holding the age limits of the classes, a JSON array. */
    private static final String PREF_CLASS_AGE_LIMITS = "class_age_limits";

    /**
     * Either the dashed form 12345-1234567-1 or 13 plain digits; a mix such as 12345-12345671
     * fails.
     */
    private static final Pattern CNIC_PATTERN = Pattern.compile("^\\d{5}-\\d{7}-\\d$|^\\d{13}$");
    /**
     * 11 digits with a leading 0, e.g. 03001234567; a +92 prefix or dashes fail.
     */
    private static final Pattern CONTACT_PATTERN = Pattern.compile("^0\\d{10}$");
    /**
     * Two characters or more, ending in a letter or a dot, so "A." passes and "Ali-" fails.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[A-Za-z][A-Za-z .'-]*[A-Za-z.]$");

    // region Values

    /**
     * The text, or "" for null.
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * The trimmed text of a field, or "" when there is no field.
     */
    public static String getValue(TextView view) {
        // Trimmed, so a field holding only spaces counts as empty in isValidValue.
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    /**
     * The whole number in the text; 0 when it is empty or not a number. A decimal keeps its whole
     * part.
     */
    public static int getIntValue(String value) {
        String text = getValue(value).trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            // Text with a decimal point fails here and is read as a double next.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // The cast drops the fraction toward zero ("12.7" gives 12, "-3.9" gives -3) and
                // clamps values past the int range, so "99999999999" gives 2147483647.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    public static int getIntValue(TextView view) {
        return getIntValue(getValue(view));
    }

    /**
     * The number in the text; 0 when it is empty or not a number.
     */
    public static double getDouble(String value) {
        String text = getValue(value).trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number with two decimals, e.g. "3.456" gives "3.46".
     */
    public static String convertTo2Decimal(String value) {
        // Locale.ENGLISH keeps the point as decimal separator and Latin digits whatever the device
        // language; the last digit is rounded half up.
        return String.format(Locale.ENGLISH, "%.2f", getDouble(value));
    }

    public static int convertBooleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * True for "1", "true" and "yes" in any case.
     */
    public static boolean convertStringToBoolean(String value) {
        String text = getValue(value).trim();
        // Any other text, "" and null included, is false.
        return text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes");
    }

    /**
     * "Yes" for 1, true or yes, "No" for 0, false or no; any other text comes back unchanged and
     * null as "".
     */
    public static String convertBooleanToYesNoString(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        if (text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes")) {
            return "Yes";
        }
        if (text.equals("0") || text.equalsIgnoreCase("false") || text.equalsIgnoreCase("no")) {
            return "No";
        }
        // The untrimmed original comes back, e.g. " Maybe " keeps its spaces.
        return value;
    }

    /**
     * As convertBooleanToYesNoString, but a missing value counts as "No".
     */
    public static String getYesNoValue(String value) {
        if (value == null) {
            return "No";
        }
        return convertBooleanToYesNoString(value);
    }

    /**
     * As getYesNoValue, but a missing value gives "".
     */
    public static String getYesNoValueAndNonNull(String value) {
        if (value == null) {
            return "";
        }
        return getYesNoValue(value);
    }

    /**
     * "1" for a yes value, "0" for anything else.
     */
    public static String getZeroOneValueAndNonNull(String value) {
        // For example, "Yes" gives "1", while "No", "" and null give "0".
        return convertStringToBoolean(value) ? "1" : "0";
    }

    /**
     * Each word starts with a capital and continues in small letters, e.g. "mUHAMMAD ali" gives
     * "Muhammad Ali".
     */
    public static String capitailizeWords(String value) {
        String text = getValue(value).trim();
        StringBuilder builder = new StringBuilder();
        boolean startOfWord = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each space, tab or line break is kept as it is, and the next character starts a new
            // word.
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * The text with its first letter in capitals, e.g. "pending" gives "Pending".
     */
    public static String capitalizeFirstLetter(String value) {
        String text = getValue(value);
        if (text.isEmpty()) {
            return text;
        }
        // Only the first character changes, so "pENDING" gives "PENDING".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * A 13 digit CNIC in the dashed form 12345-1234567-1; other text comes back unchanged.
     */
    public static String formatCnicWithDashes(String cnic) {
        // Dashes are removed first, so a dashed and an undashed CNIC both come out dashed.
        String digits = getCNICWithoutDashes(cnic).trim();
        // For example, 3520212345671 gives 35202-1234567-1.
        if (digits.length() == 13 && digits.matches("\\d{13}")) {
            return digits.substring(0, 5) + "-" + digits.substring(5, 12) + "-" + digits.substring(12);
        }
        // The original text with its dashes as given, not the stripped digits.
        return getValue(cnic);
    }

    public static String getCNICWithoutDashes(String cnic) {
        return getValue(cnic).replace("-", "");
    }

    /**
     * The map as JSON text; stringToMap reads it back.
     */
    public static String objectToString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * The map written by objectToString; an empty map for empty text.
     */
    public static HashMap<String, String> stringToMap(String text) {
        // Gson gives null for empty text, so that case is answered here.
        if (getValue(text).trim().isEmpty()) {
            return new HashMap<>();
        }
        HashMap<String, String> map = new Gson().fromJson(text, new TypeToken<HashMap<String, String>>() {
        }.getType());
        // This also covers the JSON text "null".
        return map == null ? new HashMap<String, String>() : map;
    }

    /**
     * Returns the value passed in: the constants handed to this method are used as they are.
     */
    public static String decrypt(String value) {
        return value;
    }

    // endregion

    // region Lists and spinners

    /**
     * Position of the value in an option array whose entry 0 is the "Select" prompt, compared
     * without case; 0 when it is not there.
     */
    public static int getIndex(String[] options, String value) {
        if (options == null || value == null) {
            return 0;
        }
        for (int i = 0; i < options.length; i++) {
            // Both sides are trimmed and compared without case, so " islam" finds "Islam".
            if (options[i] != null && options[i].trim().equalsIgnoreCase(value.trim())) {
                return i;
            }
        }
        // A match on the prompt at entry 0 also gives 0.
        return 0;
    }

    /**
     * Position of the entry with the given id in a spinner that shows a prompt above the list:
     * the list index plus one, or 0 when no entry has that id. Spinner items are matched on their
     * id, other entries on their text.
     */
    public static int getIndex(List list, String id) {
        if (list == null || id == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            String key = item instanceof SpinnerItem ? ((SpinnerItem) item).getItem_id() : String.valueOf(item);
            if (key != null && key.trim().equalsIgnoreCase(id.trim())) {
                // Plus one because setSpinnerAdapter puts the prompt at position 0, ahead of the
                // same list.
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The religions offered on the student form, after the prompt.
     */
    public static String[] getReligionArray(String prompt) {
        return new String[]{prompt, "Islam", "Christianity", "Hinduism", "Sikhism", "Ahmadi", "Other"};
    }

    /**
     * Fills the spinner with the prompt followed by the items.
     */
    public static void setSpinnerAdapter(Context context, Spinner spinner, String prompt, ArrayList items) {
        ArrayList<SpinnerItem> entries = new ArrayList<>();
        SpinnerItem promptItem = new SpinnerItem();
        // The prompt takes position 0 with id -1 and moves every item one place down, which
        // getIndex(List, String) allows for.
        promptItem.setItem_id("-1");
        promptItem.setItem_name(prompt);
        entries.add(promptItem);
        entries.addAll(items);
        spinner.setAdapter(new SpinnerItemAdapter(context, android.R.layout.simple_spinner_dropdown_item, entries, false));
    }

    public static void disableSpinner(Spinner spinner) {
        spinner.setEnabled(false);
        spinner.setClickable(false);
    }

    /**
     * Marks the spinner's shown entry with the message and shows the message.
     */
    public static void setSpinnerError(Spinner spinner, String message) {
        View selected = spinner.getSelectedView();
        // setError needs a TextView; with any other row view only the toast appears.
        if (selected instanceof TextView) {
            TextView textView = (TextView) selected;
            textView.setError(message);
            textView.requestFocus();
        }
        Toast.makeText(spinner.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The text of the checked button of the group, or "" when none is checked.
     */
    public static String getCheckedRadioButtonValue(RadioGroup group) {
        // With nothing checked the id is -1, no view is found and "" comes back.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        if (checked instanceof RadioButton) {
            return ((RadioButton) checked).getText().toString();
        }
        return "";
    }

    /**
     * Checks the button whose text is the value, wherever it sits inside the group.
     */
    public static void setRadioValueWithMulti(ViewGroup group, String value) {
        if (value == null) {
            return;
        }
        // This recurses into nested layouts. Every button whose text matches is checked, and no
        // button is unchecked first.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.getText().toString().trim().equalsIgnoreCase(value.trim())) {
                    button.setChecked(true);
                }
            } else if (child instanceof ViewGroup) {
                setRadioValueWithMulti((ViewGroup) child, value);
            }
        }
    }

    /**
     * Keeps a field to the given number of characters.
     */
    public static InputFilter editTextLengthInputFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * Lets a field hold a number with at most two decimals.
     */
    public static InputFilter editTextTwoDecimalPlacesInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This builds the text the field would hold after the edit, so typing mid-field
                // and pasting are checked alike.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()).toString();
                // null accepts the edit and "" drops it: "12.34" is allowed, "12.345" and "-1" are
                // not, and ".5" and "" pass.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        };
    }

    // endregion

    // region Validation

    public static boolean isValidCnic(String cnic) {
        return cnic != null && CNIC_PATTERN.matcher(cnic.trim()).matches();
    }

    /**
     * An 11 digit number starting with 0, e.g. 03001234567.
     */
    public static boolean isValidContactNumber(String number) {
        return number != null && CONTACT_PATTERN.matcher(number.trim()).matches();
    }

    public static boolean isValidContactNumber(TextView field) {
        return isValidContactNumber(getValue(field));
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least two characters, only letters, spaces, dots, hyphens and apostrophes, starting with
     * a letter.
     */
    public static boolean isValidName(String name) {
        return name != null && NAME_PATTERN.matcher(name.trim()).matches();
    }

    public static boolean isValidValue(TextView field) {
        return !getValue(field).isEmpty();
    }

    /**
     * A year from 1800 up to the current one.
     */
    public static boolean isValidSchoolInfoYear(int year) {
        // The upper bound moves with the device clock.
        return year >= 1800 && year <= Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isValidSchoolInfoYear(TextView field) {
        String text = getValue(field);
        // Exactly four digits are required, so "0999" is read as 999 and fails, and "abcd" fails
        // the pattern.
        return text.matches("\\d{4}") && isValidSchoolInfoYear(getIntValue(text));
    }

    /**
     * True when the years that are filled in follow one another, each no earlier than the one
     * before it; empty entries are skipped.
     */
    public static boolean isNonEmptyArrayEqual(String... years) {
        ArrayList<Integer> filled = new ArrayList<>();
        for (String year : years) {
            if (!getValue(year).trim().isEmpty()) {
                // Text that is not a number counts as 0 and sorts first.
                filled.add(getIntValue(year));
            }
        }
        Integer[] inOrder = filled.toArray(new Integer[0]);
        Integer[] sorted = inOrder.clone();
        Arrays.sort(sorted);
        // Equal years pass: ("2010", "", "2010", "2012") gives true, while ("2012", "2011") gives
        // false.
        return Arrays.equals(inOrder, sorted);
    }

    /**
     * The file is no larger than the limit, in KB.
     */
    public static boolean isFileWithinSizeLimit(String filePath, int limitKb) {
        File file = new File(filePath);
        // The limit is computed as a long, e.g. 500 gives 512000 bytes; a missing file fails.
        return file.exists() && file.length() <= limitKb * 1024L;
    }

    /**
     * The student's data problems as one text, empty when the record is complete.
     */
    public static String isStudentDataComplete(ClassStudent student) {
        // The school comes from the "schools" preference, so the check follows the school last
        // chosen.
        SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo("school_idFk = " + AppPreferences.getInt("schools", 0));
        return getValue(student.validateData(schoolInfo));
    }

    /**
     * A teacher record lacks one of the fields a verified record must have.
     */
    public static boolean isRecordIncomplete(Teacher teacher) {
        String[] required = {teacher.getPerson_name(), teacher.getCnic(), teacher.getPerson_gender(), teacher.getDob(),
                teacher.getMobile_no(), teacher.getDesignation(), teacher.getGrade(), teacher.getJoining_date(),
                teacher.getPosting_date()};
        for (String value : required) {
            String text = getValue(value).trim();
            // The text "null" and "0" also count as missing.
            if (text.isEmpty() || text.equalsIgnoreCase("null") || text.equals("0")) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region Dates

    private static SimpleDateFormat format(String pattern) {
        // A new formatter per call, as SimpleDateFormat is not thread safe; Locale.ENGLISH keeps
        // month names such as "Mar" readable whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /**
     * The date in the text, read with the pattern; null when it cannot be read.
     */
    public static Date getDateFromString(String date, String pattern) {
        if (getValue(date).trim().isEmpty()) {
            return null;
        }
        try {
            // parse reads from the start and ignores what follows, so "2024-03-05 14:30:00" reads
            // with yyyy-MM-dd.
            return format(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getFormattedDateFromString(String date, String pattern) {
        return getDateFromString(date, pattern);
    }

    /**
     * A date shown as 05-Mar-24 read back; null when it cannot be read.
     */
    public static Date getFormattedDate(String date) {
        return getDateFromString(date, DISPLAY_DATE_FORMAT);
    }

    /**
     * The date moved back by the years and months and forward by the days, shown as 05-Mar-24.
     * For example 2024-06-30 with 1, 0, 1 gives 01-Jul-23, the first day of that financial year.
     */
    public static String getFormattedDateFromString(String date, int yearsBack, int monthsBack, int daysForward) {
        Date parsed = getDateFromString(date, DIGIT_DATE_FORMAT);
        if (parsed == null) {
            // Unreadable text comes back unchanged, not in the display form.
            return getValue(date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // Years, then months, then days: 2024-03-31 with 0, 1, 0 first becomes 2024-02-29, the
        // month end, and only then are days added.
        calendar.add(Calendar.YEAR, -yearsBack);
        calendar.add(Calendar.MONTH, -monthsBack);
        calendar.add(Calendar.DAY_OF_MONTH, daysForward);
        return format(DISPLAY_DATE_FORMAT).format(calendar.getTime());
    }

    /**
     * A yyyy-MM-dd date shown with the pattern.
     */
    public static String getFormattedDateAsString(String date, String pattern) {
        return convertStringDateFormatFromOneToOther(date, DIGIT_DATE_FORMAT, pattern, getValue(date));
    }

    /**
     * The date rewritten from one pattern to the other, or the default when it cannot be read.
     */
    public static String convertStringDateFormatFromOneToOther(String date, String fromPattern, String toPattern, String defaultValue) {
        Date parsed = getDateFromString(date, fromPattern);
        return parsed == null ? defaultValue : format(toPattern).format(parsed);
    }

    /**
     * As convertStringDateFormatFromOneToOther, returning the text unchanged when it cannot be
     * read.
     */
    public static String getDateString2(String date, String fromPattern, String toPattern) {
        return convertStringDateFormatFromOneToOther(date, fromPattern, toPattern, getValue(date));
    }

    /**
     * A server date (yyyy-MM-dd, with or without a time) shown as 05-Mar-24.
     */
    public static String convertDateToDisplayFormat(String date) {
        return convertStringDateFormatFromOneToOther(date, DIGIT_DATE_FORMAT, DISPLAY_DATE_FORMAT, getValue(date));
    }

    public static String CovertDateFormat_To_DD_MMM_YY(String date) {
        return convertDateToDisplayFormat(date);
    }

    /**
     * A picker date (05-Mar-2024) in the form the server and the tables use (2024-03-05); text
     * that is not such a date comes back unchanged.
     */
    public static String convertDateMonthFromWordToDigit(String date) {
        return convertStringDateFormatFromOneToOther(date, WORD_DATE_FORMAT, DIGIT_DATE_FORMAT, getValue(date));
    }

    /**
     * The picker's year, month (0 based) and day as 05-Mar-2024.
     */
    public static String getFormattedMonthString(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields; the month counts from 0, so (2024, 2, 5) gives
        // 05-Mar-2024.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return format(WORD_DATE_FORMAT).format(calendar.getTime());
    }

    /**
     * The number with at least two digits, e.g. 5 gives "05".
     */
    public static String getFormattedDateString(int value) {
        // Negative numbers get no padding, e.g. -5 gives "-5".
        return value < 10 ? "0" + value : "" + value;
    }

    /** Today as 2024-03-05. */
    public static String getTodaysFormat() {
        return format(DIGIT_DATE_FORMAT).format(new Date());
    }

    /** Now as 2024-03-05 14:30:00. */
    public static String getTodaysFormat1() {
        return format(date_time_format_1).format(new Date());
    }

    /** Today as 05-Mar-2024. */
    public static String getTodaysMonthFormat() {
        return format(WORD_DATE_FORMAT).format(new Date());
    }

    /** The creation stamp of a new record, now as 2024-03-05 14:30:00. */
    public static String getTodayCreatedDateFormat() {
        return format(date_time_format_1).format(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String getDate(long timeInMillis, String pattern) {
        return format(pattern).format(new Date(timeInMillis));
    }

    /** The time as 14:30:00. */
    public static String get24HourFormattedTime(Date date) {
        return format("HH:mm:ss").format(date);
    }

    /** The date and time as 05-Mar-2024 02:30 PM; "" without a date. */
    public static String getAmPmFormattedTimeString(Date date) {
        return date == null ? "" : format(date_time_format_2).format(date);
    }

    /**
     * The picker date (05-Mar-2024) is today.
     */
    public static boolean isEqualToday(String date) {
        Date parsed = getDateFromString(date, WORD_DATE_FORMAT);
        // Compared as yyyy-MM-dd text, so the time of day plays no part.
        return parsed != null && format(DIGIT_DATE_FORMAT).format(parsed).equals(getTodaysFormat());
    }

    /**
     * The record stamp (2024-03-05, with or without a time) is today.
     */
    public static boolean isToday(String date) {
        Date parsed = getDateFromString(date, DIGIT_DATE_FORMAT);
        // Any time after the date is ignored by the parse, so only the day counts.
        return parsed != null && format(DIGIT_DATE_FORMAT).format(parsed).equals(getTodaysFormat());
    }

    /**
     * The first date is later than the second; false when either cannot be read.
     */
    public static boolean isSelectedDataAfter(String date, String pattern, String otherDate, String otherPattern) {
        Date first = getDateFromString(date, pattern);
        Date second = getDateFromString(otherDate, otherPattern);
        // Equal dates give false.
        return first != null && second != null && first.after(second);
    }

    /**
     * The first date is earlier than the second; false when either cannot be read.
     */
    public static boolean isSelectedDateBefore(String date, String pattern, String otherDate, String otherPattern) {
        Date first = getDateFromString(date, pattern);
        Date second = getDateFromString(otherDate, otherPattern);
        return first != null && second != null && first.before(second);
    }

    /**
     * Years from the first date to the second, with the fraction, e.g. 7.5 for seven and a half
     * years; 0 when either cannot be read.
     */
    public static double getYearsDifference(String fromDate, String toDate, String pattern) {
        Date from = getDateFromString(fromDate, pattern);
        Date to = getDateFromString(toDate, pattern);
        if (from == null || to == null) {
            return 0;
        }
        // A year counts as 365.25 days, e.g. 2016-09-01 to 2024-03-01 is 2738 days, or 7.496
        // years; a negative result means the second date is earlier.
        return (to.getTime() - from.getTime()) / (365.25 * 24 * 60 * 60 * 1000);
    }

    // endregion

    // region Students

    /**
     * The student's age on the given date lies within the age limits of the class; a class with
     * no limits accepts any age.
     */
    public static boolean ageAccordingToRequirement(Context context, String dob, String currentDate, String classId, String pattern) {
        ClassAgeLimit limit = getClassAgeLimit(getIntValue(classId));
        if (limit == null) {
            // When the class has no limits, the student is accepted even with an unreadable birth
            // date.
            return true;
        }
        if (getDateFromString(dob, pattern) == null) {
            // When limits exist but the birth date cannot be read, the student is refused.
            return false;
        }
        double age = getYearsDifference(dob, currentDate, pattern);
        // Both ends are included and the age keeps its fraction, so with a maximum of 5 a child of
        // 5 years and 4 months is refused.
        return age >= limit.getMinAge() && age <= limit.getMaxAge();
    }

    /**
     * The age limits of the class from the student configuration, or null when it has none.
     */
    public static ClassAgeLimit getClassAgeLimit(int classId) {
        String json = AppPreferences.getString(PREF_CLASS_AGE_LIMITS, "");
        if (json.trim().isEmpty()) {
            return null;
        }
        // The preference is parsed on every call, and the first entry with the class id wins.
        ClassAgeLimit[] limits = new Gson().fromJson(json, ClassAgeLimit[].class);
        if (limits != null) {
            for (ClassAgeLimit limit : limits) {
                if (limit != null && limit.getClassId() == classId) {
                    return limit;
                }
            }
        }
        return null;
    }

    /**
     * Body mass index from the height in feet and inches and the weight in kg, with two decimals;
     * "" without a height.
     */
    public static String calculateBMI(int feet, int inches, double weightKg) {
        // 12 inches to the foot and 0.0254 m to the inch: 5 ft 6 in is 1.6764 m, and 60 kg then
        // gives "21.35".
        double heightM = (feet * 12 + inches) * 0.0254;
        if (heightM <= 0) {
            return "";
        }
        return String.format(Locale.ENGLISH, "%.2f", weightKg / (heightM * heightM));
    }

    public static String getStudentName(ClassStudent student) {
        return capitailizeWords(student.getStudentName());
    }

    public static String getPersonName(Person person) {
        return capitailizeWords(person.getPerson_name());
    }

    /**
     * The stored deworming month (1 to 12) as its name in the month list.
     */
    public static String getValueForDeworming(Context context, String value) {
        String[] months = context.getResources().getStringArray(R.array.monthsList);
        int month = getIntValue(value);
        // Entry 0 of the month list is taken as the prompt, so 1 is the first month; a number
        // below 1 or past the list, or text, comes back unchanged.
        if (month > 0 && month < months.length) {
            return months[month];
        }
        return getValue(value);
    }

    /**
     * The month chosen in the deworming list as its number (1 to 12); "" for the prompt.
     */
    public static String setValueForDeworming(Context context, String monthName) {
        int index = getIndex(context.getResources().getStringArray(R.array.monthsList), monthName);
        // 0 stands for the prompt or a name not in the list.
        return index > 0 ? "" + index : "";
    }

    /**
     * The stored vaccination flag as the Yes or No of the status list.
     */
    public static String getValueForVaccine(String value) {
        return getYesNoValue(value);
    }

    /**
     * The Yes or No chosen in the status list as the stored flag; "" for the prompt.
     */
    public static String setValueForVaccine(String choice) {
        String text = getValue(choice).trim();
        if (text.equalsIgnoreCase("Yes")) {
            return "1";
        }
        if (text.equalsIgnoreCase("No")) {
            return "0";
        }
        return "";
    }

    /**
     * The registration card details of the student, for the CMST register dialog.
     */
    public static ClassStudentRegisterCMST getClassStudentRegisterCMST(ClassStudent student) {
        ClassStudentRegisterCMST register = new ClassStudentRegisterCMST();
        register.setCmsr_id("");
        register.setStudentID(getValue(student.getPerson_id()));
        register.setStudnetName(getStudentName(student));
        register.setDob(getValue(student.getDob()));
        register.setEnrollmentNo(getValue(student.getEnrollmentNumber()));
        register.setClassSection((getValue(student.getClass_name()) + " " + getValue(student.getClass_section())).trim());
        register.setPictureUrl(getValue(student.getPhotoUrl()));
        register.setSchoolName(AppPreferences.getString("school_name", ""));
        // A "Guardian" relation takes the guardian's name and CNIC; anything else takes the
        // father's.
        boolean guardian = getValue(student.getS_fg_relation()).equalsIgnoreCase("Guardian");
        register.setParentGuardianName(capitailizeWords(guardian ? student.getGuardianName() : student.getFather_name()));
        register.setParentGuardianCNIC(formatCnicWithDashes(guardian ? student.getGuardian_cnic() : student.getFather_cnic()));
        register.setParentGuardianMobile(getValue(student.getMobile_no()));
        register.setPrinicipalHeadTeacherName("");
        register.setPrinicipalHeadTeacherContactNo("");
        register.setStatus("");
        return register;
    }

    /**
     * Puts the ids the server gave a newly added teacher onto the record.
     */
    public static void updateTeacherObj(Teacher teacher, JSONObject data) throws JSONException {
        // has and isNull are both checked, so a missing or JSON null id leaves the record's id as
        // it was.
        if (data.has("st_id") && !data.isNull("st_id")) {
            teacher.setPerson_id(data.getString("st_id"));
        }
        if (data.has("std_id") && !data.isNull("std_id")) {
            teacher.setDegree_id(data.getString("std_id"));
        }
    }

    /**
     * How many grades of the list fall within the grade range of the designation.
     */
    public static int getEligibleGradesCount(String designationId, ArrayList grades) {
        Designation designation = null;
        ArrayList designations = DatabaseHelper.getInstance().getAllTeacherDesignations();
        if (designations != null) {
            for (Object item : designations) {
                // Ids are compared as exact text, so "05" does not match "5".
                if (getValue(((Designation) item).getStd_id()).equals(designationId)) {
                    designation = (Designation) item;
                    break;
                }
            }
        }
        if (designation == null || grades == null) {
            return 0;
        }
        int minGrade = getIntValue(designation.getMin_grade());
        int maxGrade = getIntValue(designation.getMax_grade());
        int count = 0;
        for (Object grade : grades) {
            // Grades are read from the item name as a number; a name that is not a number counts
            // as 0.
            int value = getIntValue(((SpinnerItem) grade).getItem_name());
            // Inclusive: with a range of 14 to 17 and grades 14 to 20, 4 are counted.
            if (value >= minGrade && value <= maxGrade) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends the row of totals under a list of AEO summaries or of class summaries; any other
     * list, and an empty one, stays as it is.
     */
    public static void addSummaryTotal(ArrayList items, Constants.ScreenType type) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The list type is judged from the first row only.
        if (items.get(0) instanceof AEOSummary) {
            int enrolled = 0;
            for (Object item : items) {
                enrolled += getIntValue(((AEOSummary) item).getEnrolled_count());
            }
            AEOSummary total = new AEOSummary();
            total.setId("");
            total.setLevel("");
            total.setHover("Total");
            total.setEnrolled_count("" + enrolled);
            // Appended, not replaced: a second call adds another total row, whose sum includes the
            // first total.
            items.add(total);
        } else if (items.get(0).getClass() == Summary.class) {
            int enrolled = 0, present = 0, absent = 0, pending = 0, rejected = 0;
            for (Object item : items) {
                Summary summary = (Summary) item;
                enrolled += getIntValue(summary.getEnrolled_count());
                present += getIntValue(summary.getPresent_count());
                absent += getIntValue(summary.getAbsent_count());
                pending += getIntValue(summary.getPending_count());
                rejected += getIntValue(summary.getRejected_count());
            }
            Summary total = new Summary();
            total.setClass_name("Total");
            total.setClass_section_name("");
            total.setEnrolled_count("" + enrolled);
            // Attendance totals present and absent; every other screen type totals pending and
            // rejected.
            if (type == Constants.ScreenType.ATTENDANCE_SUMMARY) {
                total.setPresent_count("" + present);
                total.setAbsent_count("" + absent);
            } else {
                total.setPending_count("" + pending);
                total.setRejected_count("" + rejected);
            }
            items.add(total);
        }
    }

    // endregion

    // region Result cards

    /**
     * The result cards of the student configuration that have subjects for the class.
     */
    public static List<ResultCard> getResultCards(int classId) {
        List<ResultCard> cards = new ArrayList<>();
        String json = AppPreferences.getString(PREF_RESULT_CARDS, "");
        if (json.trim().isEmpty()) {
            return cards;
        }
        // The whole preference is parsed again on every call.
        ResultCard[] stored = new Gson().fromJson(json, ResultCard[].class);
        if (stored != null) {
            for (ResultCard card : stored) {
                // A card is kept when any of its three terms has a subject for the class.
                if (card != null && (!getTermOneSubjects(card, classId).isEmpty()
                        || !getTermTwoSubjects(card, classId).isEmpty()
                        || !getTermThreeSubjects(card, classId).isEmpty())) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    public static List<Subject> getTermOneSubjects(ResultCard card, int classId) {
        return getTermSubjects(card.getTermOne(), "Term One", classId);
    }

    public static List<Subject> getTermTwoSubjects(ResultCard card, int classId) {
        return getTermSubjects(card.getTermTwo(), "Term Two", classId);
    }

    public static List<Subject> getTermThreeSubjects(ResultCard card, int classId) {
        // Term three is labelled "Final Term", and its result columns use "final".
        return getTermSubjects(card.getTermThree(), "Final Term", classId);
    }

    /**
     * The term's subjects taught in the class. Of Islamiyat and Ethics only the one chosen for the
     * student is kept, and an elective only when it is one of the student's two choices.
     */
    private static List<Subject> getTermSubjects(Term term, String termName, int classId) {
        List<Subject> subjects = new ArrayList<>();
        if (term == null || term.getSubjects() == null) {
            return subjects;
        }
        for (Subject subject : term.getSubjects()) {
            // A subject with no class list counts as taught in every class.
            if (subject.getClasses() != null && !subject.getClasses().isEmpty() && !subject.getClasses().contains(classId)) {
                continue;
            }
            String key = getValue(subject.getKey());
            // Both religious subjects are matched by name against the one selected, so at most one
            // of them stays.
            if ((key.equals("islamiyat") || key.equals("ethics"))
                    && !getValue(subject.getName()).equalsIgnoreCase(Constants.SELECTED_RELIGIOUS_SUBJECT)) {
                continue;
            }
            if (subject.isElective()
                    && !getValue(subject.getName()).equalsIgnoreCase(Constants.SELECTED_SUBJECT_ONE)
                    && !getValue(subject.getName()).equalsIgnoreCase(Constants.SELECTED_SUBJECT_TWO)) {
                // Electives are matched by name against the two chosen subjects.
                continue;
            }
            // These are the card's own Subject objects, so the term name, and the marks set in
            // updateResultData, are written onto the card itself.
            subject.setTermName(termName);
            subjects.add(subject);
        }
        return subjects;
    }

    /**
     * The result table column of a subject in a term, e.g. src_term_two_english_obtained.
     */
    private static String resultColumn(String termPart, Subject subject) {
        return "src_term_" + termPart + "_" + getValue(subject.getKey()) + "_obtained";
    }

    /**
     * The marks entered on the card, as the result record sent to the server.
     */
    public static StudentResultData setRequestResultData(ResultCard card, int classId) {
        JsonObject json = new JsonObject();
        for (Subject subject : getTermOneSubjects(card, classId)) {
            // Missing marks go in as "".
            json.addProperty(resultColumn("one", subject), getValue(subject.getObtainedMarks()));
        }
        for (Subject subject : getTermTwoSubjects(card, classId)) {
            json.addProperty(resultColumn("two", subject), getValue(subject.getObtainedMarks()));
        }
        for (Subject subject : getTermThreeSubjects(card, classId)) {
            json.addProperty(resultColumn("final", subject), getValue(subject.getObtainedMarks()));
        }
        // Gson fills only the fields of StudentResultData whose names match these keys; any other
        // key is dropped without error.
        return new Gson().fromJson(json, StudentResultData.class);
    }

    /**
     * Fills the card's subjects with the marks of the stored result.
     */
    public static void updateResultData(ResultCard card, StudentResultData data, int classId) {
        JsonObject json = new Gson().toJsonTree(data).getAsJsonObject();
        for (Subject subject : getTermOneSubjects(card, classId)) {
            // A column the stored result lacks, or holds as null, sets the marks to "".
            subject.setObtainedMarks(jsonText(json, resultColumn("one", subject)));
        }
        for (Subject subject : getTermTwoSubjects(card, classId)) {
            subject.setObtainedMarks(jsonText(json, resultColumn("two", subject)));
        }
        for (Subject subject : getTermThreeSubjects(card, classId)) {
            subject.setObtainedMarks(jsonText(json, resultColumn("final", subject)));
        }
    }

    private static String jsonText(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * The first subject of an open term whose obtained marks are missing, not a number, negative
     * or above its total; null when all are valid.
     */
    public static Subject validateResultData(ResultCard card, int classId) {
        Term[] terms = {card.getTermOne(), card.getTermTwo(), card.getTermThree()};
        // This list follows the same order as terms above, index for index.
        List<List<Subject>> subjects = Arrays.asList(getTermOneSubjects(card, classId),
                getTermTwoSubjects(card, classId), getTermThreeSubjects(card, classId));
        for (int i = 0; i < terms.length; i++) {
            // A term that is missing or not enabled is skipped; a null enable flag counts as not
            // enabled.
            if (terms[i] == null || !Boolean.TRUE.equals(terms[i].getEnable())) {
                continue;
            }
            for (Subject subject : subjects.get(i)) {
                String obtained = getValue(subject.getObtainedMarks()).trim();
                // Digits with an optional fraction are required: "", "-2", "5." and "4.5.1" fail.
                if (!obtained.matches("\\d+(\\.\\d+)?")) {
                    return subject;
                }
                double total = getDouble(subject.getTotalMarks());
                // A total of 0, empty or unreadable, sets no upper limit.
                if (total > 0 && getDouble(obtained) > total) {
                    return subject;
                }
            }
        }
        return null;
    }

    /**
     * The result's fields by their column names, as request parameters.
     */
    public static HashMap<String, String> convertStudentResultDataToHashMap(StudentResultData data) {
        HashMap<String, String> map = new HashMap<>();
        JsonObject json = new Gson().toJsonTree(data).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Null fields are left out instead of being sent as "".
            if (!entry.getValue().isJsonNull()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return map;
    }

    // endregion

    // region Session and requests

    /**
     * The headers every request carries: the session id and the token stored at login.
     */
    public static Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // A missing value goes as "", so both headers are always present.
        headers.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));
        headers.put(Constants.PARAM_TOKEN, AppPreferences.getString(Constants.PREF_TOKEN, ""));
        return headers;
    }

    /**
     * The session id and the user's district, tehsil, markaz and school, the fields most requests
     * start from.
     */
    public static HashMap<String, String> getDefaultParams() {
        HashMap<String, String> params = new HashMap<>();
        // This session id comes from "u_session_id", while the headers take theirs from
        // KEY_USER_SESSION_ID; logout clears both.
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        // An id not yet stored goes as "0".
        params.put(Constants.KEY_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.KEY_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.KEY_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        params.put(Constants.KEY_SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        return params;
    }

    /**
     * The default fields with the user's id added.
     */
    public static HashMap<String, String> getDefaultParamsNew() {
        HashMap<String, String> params = getDefaultParams();
        params.put(Constants.KEY_USER_ID, "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    /**
     * Ends the session: the stored session id and token are cleared and the user counts as logged
     * out.
     */
    public static void logout(Context context) {
        AppPreferences.putBoolean(Constants.LOGGED_IN_KEY, false);
        AppPreferences.putInt("u_id", 0);
        AppPreferences.putString("u_session_id", "");
        AppPreferences.putString(Constants.KEY_USER_SESSION_ID, "");
        AppPreferences.putString(Constants.PREF_TOKEN, "");
        // The HR login ends too, so the next user's HR screens sign in as that user.
        Context app = MyApplication.getContext();
        AppState.usernameToOfficerId = null;
        DialogHelper.saveString(app, "userinfo", "");
        DialogHelper.saveString(app, app.getString(R.string.USERNAME), "");
    }

    /**
     * Opens the login screen on a new task, closing every other screen of the app.
     */
    public static void showLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; the two leave the login screen alone on
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the data sync; origin tells the server what started it.
     */
    public static void syncAppData(String origin) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, RockstarSyncService.class);
        intent.putExtra("sync_origin", origin);
        // From Android 8, startService throws IllegalStateException while the app is in the
        // background.
        context.startService(intent);
    }

    /**
     * Resets the stored sync times, so the next sync fetches everything again.
     */
    public static void clearSyncTimePrefValues() {
        AppPreferences.putString(Constants.KEY_LAST_SYNC_TIME, "0");
        AppPreferences.putString(Constants.PREF_CONFIG_SYNC_TIME, "0");
        AppPreferences.putString(Constants.u_last_sync_datetime, "0");
    }

    /**
     * Forgets the school chosen in the previous session and its sync times.
     */
    public static void clearOldSchoolData() {
        AppPreferences.putInt("schools", 0);
        AppPreferences.putInt("selected_schools", 0);
        AppPreferences.putString("school_name", "");
        // The sync times belong to the old school, so they are cleared along with it.
        clearSyncTimePrefValues();
    }

    /**
     * The id of the area that holds the rows of a summary level: the school for its classes, the
     * markaz for its schools, the tehsil for its markazes and the district for its tehsils. The
     * area picked while drilling down is used, or the user's own when none was picked.
     */
    public static String getIdForLevel(String level) {
        String key;
        if (Constants.LEVEL_CLASS.equals(level)) {
            key = "schools";
        } else if (Constants.LEVEL_SCHOOL.equals(level)) {
            key = "markazes";
        } else if (Constants.LEVEL_MARKAZ.equals(level)) {
            key = "tehsils";
        } else {
            key = "districts";
        }
        // For example, the class level reads "selected_schools" and, when that is 0, "schools";
        // any other level, null included, uses the district keys.
        int selected = AppPreferences.getInt("selected_" + key, 0);
        return "" + (selected != 0 ? selected : AppPreferences.getInt(key, 0));
    }

    /**
     * The name of the user's own area, shown in the banner of the home and summary screens.
     */
    public static String getBannerText() {
        String level = AppPreferences.getString("r_level", "");
        // A teacher's banner shows the school as well.
        if (level.equals(Constants.LEVEL_SCHOOL) || level.equals(Constants.LEVEL_TEACHER)) {
            return AppPreferences.getString("school_name", "");
        } else if (level.equals(Constants.LEVEL_MARKAZ)) {
            return AppPreferences.getString("markaz_name", "");
        } else if (level.equals(Constants.LEVEL_TEHSIL)) {
            return AppPreferences.getString("tehsil_name", "");
        }
        return AppPreferences.getString("district_name", "");
    }

    /**
     * Asks for the push token and hands it to the listener; a failed request, or a device
     * without the messaging service set up, reports no token.
     */
    public static void getFCMToken(final FCMTokenListener listener) {
        try {
            // getInstance throws IllegalStateException when Firebase was never set up in this
            // process; the catch below reports no token then.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    boolean success = task.isSuccessful();
                    // getResult is read only after success, as it throws for a failed task.
                    listener.onComplete(success ? task.getResult() : null, success);
                }
            });
        } catch (IllegalStateException e) {
            listener.onComplete(null, false);
        }
    }

    /**
     * Queues the request for the next sync, replacing a queued request of the same type for the
     * same record, and tells the user; when finish is set, the screen closes once the user
     * confirms.
     */
    public static void saveToOffline(Context context, String type, HashMap params, String message, String title,
                                     int pkId, boolean finish) {
        OfflineActivity activity = buildOfflineActivity(type, params, pkId);
        DatabaseHelper.getInstance().updateOfflineActivity(activity, type);
        showOfflineDialog(context, message, title, finish);
    }

    /**
     * Adds the request to the queue for the next sync as a new entry and tells the user; when
     * finish is set, the screen closes once the user confirms.
     */
    public static void insertOnlyOfflineActivity(Context context, String type, HashMap params, String message, String title,
                                                 boolean finish) {
        // pkId 0 ties the entry to no record.
        OfflineActivity activity = buildOfflineActivity(type, params, 0);
        DatabaseHelper.getInstance().insertOfflineActivity(activity, type);
        showOfflineDialog(context, message, title, finish);
    }

    private static OfflineActivity buildOfflineActivity(String type, HashMap params, int pkId) {
        OfflineActivity activity = new OfflineActivity();
        activity.setPk_id(pkId);
        // The entry is tagged with the school chosen now, not the one current at sync time.
        activity.setSchool_id(AppPreferences.getInt("schools", 0));
        activity.setType(type);
        // The params are stored as JSON text, which stringToMap turns back into a map.
        activity.setParams(objectToString(params));
        return activity;
    }

    private static void showOfflineDialog(final Context context, String message, String title, final boolean finish) {
        showDialog(context, message, title, context.getString(R.string.ok), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                // Finishing needs an Activity; from any other context the dialog only closes.
                if (finish && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Turns the open dialog (or a new one) into an error that says what went wrong with the
     * request; the listener runs when the user confirms. A background call passes silent, and
     * then the dialog is only closed.
     */
    public static void processErrorResponse(VolleyError error, Context context, SweetAlertDialog dialog,
                                            SweetAlertDialog.OnSweetClickListener listener, boolean silent) {
        if (silent) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        int messageId;
        // Checked first, so a lost connection is never reported as another error; a host that
        // cannot be resolved also counts as no connection, whatever error type wraps it.
        if (error instanceof NoConnectionError
                || (error != null && error.getCause() instanceof UnknownHostException)) {
            messageId = R.string.no_internet_connection;
        } else if (error instanceof TimeoutError) {
            messageId = R.string.timout_error;
        } else if (error instanceof AuthFailureError) {
            // Volley raises AuthFailureError for 401 and 403 replies.
            messageId = R.string.token_expired_error;
        } else if (error instanceof ServerError) {
            messageId = R.string.server_error;
        } else if (error instanceof ParseError) {
            messageId = R.string.error_parsing_error;
        } else {
            messageId = R.string.something_went_wrong;
        }
        // An open progress dialog is turned into the error in place, so no second dialog stacks
        // over it.
        SweetAlertDialog errorDialog = dialog != null ? dialog : new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        errorDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        errorDialog.setTitleText(context.getString(R.string.title_error));
        errorDialog.setContentText(context.getString(messageId));
        errorDialog.setConfirmText(context.getString(R.string.ok));
        errorDialog.showCancelButton(false);
        // A listener passed in replaces the close, so it must dismiss the dialog itself.
        errorDialog.setConfirmClickListener(listener != null ? listener : new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        // A dialog passed in that is already showing is only updated.
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    // endregion

    // region Dialogs, messages and animations

    /**
     * Shows a dialog of the given SweetAlertDialog type. Without a listener a button just closes
     * the dialog; without cancel text there is only the confirm button.
     */
    public static SweetAlertDialog showDialog(Context context, String message, String title, String confirmText,
                                              SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText,
                                              SweetAlertDialog.OnSweetClickListener cancelListener, int type) {
        SweetAlertDialog dialog = buildDialog(context, message, title, confirmText, confirmListener, cancelText, cancelListener, type);
        dialog.show();
        return dialog;
    }

    /**
     * As the dialog above, with a third button between the confirm and the cancel button.
     */
    public static SweetAlertDialog showDialog(Context context, String message, String title, String confirmText,
                                              SweetAlertDialog.OnSweetClickListener confirmListener, String neutralText,
                                              SweetAlertDialog.OnSweetClickListener neutralListener, String cancelText,
                                              SweetAlertDialog.OnSweetClickListener cancelListener, int type) {
        SweetAlertDialog dialog = buildDialog(context, message, title, confirmText, confirmListener, cancelText, cancelListener, type);
        dialog.setNeutralText(neutralText);
        dialog.setNeutralClickListener(neutralListener);
        dialog.show();
        return dialog;
    }

    private static SweetAlertDialog buildDialog(Context context, String message, String title, String confirmText,
                                                SweetAlertDialog.OnSweetClickListener confirmListener, String cancelText,
                                                SweetAlertDialog.OnSweetClickListener cancelListener, int type) {
        SweetAlertDialog.OnSweetClickListener close = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setConfirmText(confirmText);
        // Without a listener, the button just closes the dialog.
        dialog.setConfirmClickListener(confirmListener != null ? confirmListener : close);
        if (cancelText != null) {
            dialog.setCancelText(cancelText);
            dialog.showCancelButton(true);
            dialog.setCancelClickListener(cancelListener != null ? cancelListener : close);
        } else {
            dialog.showCancelButton(false);
        }
        // Back and outside taps do not close it; only its buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shakes the field that needs input, focuses it and asks for what is missing, e.g. "valid
     * email address" shows "Please enter valid email address".
     */
    public static void startAnimation(Activity activity, View field, String what) {
        shake(field);
        Toast.makeText(activity, "Please enter " + what, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shakes the field whose value is wrong, focuses it and shows the message as it is.
     */
    public static void startInvalidAnimation(Activity activity, View field, String message) {
        shake(field);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    private static void shake(View field) {
        // The field moves 10 px to the right and back; CycleInterpolator(5) repeats this five
        // times within the 500 ms.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(5));
        field.startAnimation(animation);
        field.requestFocus();
    }

    public static void hideSoftKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // endregion

    // region Files and images

    /**
     * The folder the app keeps its downloaded and generated files in.
     */
    public static String getAppPath(Context context) {
        File directory = context.getExternalFilesDir(null);
        // This is null when shared storage is not available, and the internal files folder is used
        // then.
        if (directory == null) {
            directory = context.getFilesDir();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /**
     * Opens the PDF in the device's viewer; throws when no viewer can take it.
     */
    public static void openPdfFile(Context context, File file) {
        openFile(context, file, "application/pdf");
    }

    /**
     * Opens a downloaded report, a PDF or a spreadsheet; throws when no app can take it.
     */
    public static void openDownloadedFile(Context context, File file, boolean isPdf) {
        openFile(context, file, isPdf ? "application/pdf" : "application/vnd.ms-excel");
    }

    private static void openFile(Context context, File file, String mimeType) {
        // The authority must match the FileProvider entry in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // This lets the viewer app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This throws ActivityNotFoundException when no installed app takes the type.
        context.startActivity(intent);
    }

    /**
     * A copy of the picked document in the app's cache, keeping its name and extension.
     */
    public static File createTempSelectedFile(Context context, Uri uri) {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name != null) {
            // getName keeps only the last part, so a name with slashes cannot place the copy
            // outside the cache.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "selected_file";
        }
        // A copy with the same name replaces the earlier one.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in != null) {
                copy(in, out);
            }
        } catch (IOException e) {
            // After a failed copy, the file may be empty or partial, and it is still returned.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The file path of a picked photo or document; a document with no path of its own is first
     * copied into the cache. Null when it cannot be read.
     */
    public static String getPhotoFilePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            // The DATA column may be absent, or may hold a path that cannot be read; both cases
            // fall back to a cache copy.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (IllegalArgumentException e) {
            // A provider without the DATA column throws this.
            path = null;
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File copy = createTempSelectedFile(context, uri);
        // An empty copy counts as unreadable.
        return copy.exists() && copy.length() > 0 ? copy.getAbsolutePath() : null;
    }

    /**
     * The content of the picked file, Base64 encoded for a request.
     */
    public static String getEncodedBytesFromUri(Context context, Uri uri, String extension) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // NO_WRAP keeps the Base64 text on one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The image compressed as a JPEG (or PNG for "png"), Base64 encoded for a request.
     */
    public static String getBytesFromBitmap(Bitmap bitmap, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // The quality of 90 applies to JPEG; PNG is lossless and ignores it.
        bitmap.compress(compressFormat, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The image in Base64 text; null when there is none.
     */
    public static Bitmap decodeBytesToBitmap(String encoded) {
        if (getValue(encoded).isEmpty()) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException for text that is not Base64; bytes that
        // are not an image give null.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Copies the app's database into its files folder, where it can be taken off a test device.
     * Only debug builds do this.
     */
    public static void exportData() {
        if (!Constants.isDebug()) {
            return;
        }
        Context context = MyApplication.getContext();
        File database = context.getDatabasePath(DatabaseHelper.getInstance().getDatabaseName());
        File target = new File(getAppPath(context), database.getName());
        try (InputStream in = new FileInputStream(database); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream; any pass may bring fewer bytes than the
        // buffer holds.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // endregion

    // region Device

    public static int getVersionCode() {
        try {
            Context context = MyApplication.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is deprecated from Android 9 but still gives the lower 32 bits of the
            // version code.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            Context context = MyApplication.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The usable size of the screen in pixels.
     */
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        // This excludes system bars such as the navigation bar, unlike getRealScreenSize.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * The full size of the screen in pixels, system bars included.
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * The diagonal of the screen in inches.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(metrics);
        // xdpi and ydpi are physical dots per inch, e.g. 1080 x 2340 at 400 dpi is 2.7 x 5.85 in,
        // about 6.44 in diagonal.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    private static long getTotalRam(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * The device's memory in whole GB, rounded up.
     */
    public static long getDeviceRam(Context context) {
        long gb = 1024L * 1024L * 1024L;
        // Rounded up: 3.7 GB gives 4, and exactly 2 GB gives 2.
        return (getTotalRam(context) + gb - 1) / gb;
    }

    public static boolean isRamAbove1GB(Context context) {
        // Compared in exact bytes, so a device reporting exactly 1 GB fails.
        return getTotalRam(context) > 1024L * 1024L * 1024L;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasGps(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public static boolean isSimSlotAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE marks a device with no phone radio; an empty SIM slot still counts.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so network location alone counts as enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    // endregion
}
