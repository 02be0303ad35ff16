/*
 * Each section test hands walk the section's list, form and details activity classes, the seeded
 * row text, and two Form callbacks, each with the row text expected after it runs. walk logs in as
 * the head and opens the section from the profile. Pausing and resuming the list around every
 * screen it starts, walk adds a record, edits it through the details screen's Edit, then deletes
 * it through the details screen and a confirmation dialog. Expected row texts join fields with " |
 * ", and openDetails checks only the first field on the details screen. The package-visible
 * helpers type, select and pickDate are also used by the leave form test.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;

/**
 * The list sections of the officer profile share one path: the profile's button opens the list of the
 * officer's records, its add button a form whose save brings the user back to the list showing the new record,
 * a row the record's details, whose edit opens the form filled with it and whose delete asks first; the list
 * shows each saved change when the user comes back to it.
 */
public class RecordSectionsTest extends HrAppTest {

    /** Fills or changes the form of a section. */
    interface Form {
        /**
         * Called by save on the open form just before its save button is tapped.
         */
        void fill(Activity form);
    }

    @Test
    public void achievements() throws Exception {
        // The seeded text is checked before adding, and again after the delete to show that only
        // the added record went away.
        walk(R.id.achievements, AchievementsActivity.class, AchievementAddActivity.class, AchievementDetailsActivity.class,
                "Best teacher award of the district, 2024",
                f -> type(f, R.id.description, "Science fair organiser"), "Science fair organiser",
                f -> type(f, R.id.description, "Science fair organiser, 2026"), "Science fair organiser, 2026");
    }

    @Test
    public void assets() throws Exception {
        walk(R.id.assets, AssetsActivity.class, AssetAddActivity.class, AssetDetailsActivity.class,
                "Five marla house, Chak One",
                f -> {
                    select(f, R.id.portability, "Movable");
                    type(f, R.id.joining_time, "None");
                    // Month 5 is June, counted from 0, which the expected row shows as 30-06-2026.
                    pickDate(f, R.id.last_declared, 2026, 5, 30);
                    type(f, R.id.details, "Motorcycle, 2019 model");
                }, "Motorcycle, 2019 model | 30-06-2026",
                f -> type(f, R.id.details, "Motorcycle, 2021 model"), "Motorcycle, 2021 model | 30-06-2026");
    }

    @Test
    public void foreignVisits() throws Exception {
        walk(R.id.countries, CountryActivity.class, CountryAddActivity.class, CountryDetailsActivity.class,
                "United Kingdom",
                f -> {
                    select(f, R.id.country, "Pakistan");
                    select(f, R.id.funded_by, "Self");
                    // Month 2 is March: after adding, the row shows only the from-date 01-03-2025,
                    // and after the edit to the 12th it shows the range 01-03-2025 - 12-03-2025.
                    pickDate(f, R.id.from, 2025, 2, 1);
                    pickDate(f, R.id.to, 2025, 2, 9);
                    type(f, R.id.purpose, "Study tour");
                }, "Pakistan | 01-03-2025",
                f -> pickDate(f, R.id.to, 2025, 2, 12), "Pakistan | 01-03-2025 - 12-03-2025");
    }

    @Test
    public void trainings() throws Exception {
        walk(R.id.mandatorytraining, TrainingActivity.class, TrainingAddActivity.class, TrainingDetailsActivity.class,
                "Directorate of Staff Development",
                f -> trainingForm(f, "Quaid-e-Azam Academy"), "Quaid-e-Azam Academy | Pakistan",
                f -> type(f, R.id.institution, "Quaid-e-Azam Academy, Lahore"), "Quaid-e-Azam Academy, Lahore | Pakistan");
    }

    @Test
    public void foreignTrainings() throws Exception {
        walk(R.id.foreigntraining, ForeignTrainingActivity.class, ForeignTrainingAddActivity.class,
                ForeignTrainingDetailsActivity.class, "British Council",
                f -> trainingForm(f, "Cambridge Assessment"), "Cambridge Assessment | Pakistan",
                f -> type(f, R.id.institution, "Cambridge Assessment English"), "Cambridge Assessment English | Pakistan");
    }

    @Test
    public void medicalCategory() throws Exception {
        walk(R.id.medicalcategory, MedicalCategoryActivity.class, MedicalCategoryAddActivity.class,
                MedicalCategoryDetailsActivity.class, "Fit",
                f -> {
                    type(f, R.id.prevHistory, "Asthma");
                    type(f, R.id.disease, "Category B");
                    // Month 10 is November, so the row reads 02-11-2026; after the change the
                    // expected text holds only the disease and the history.
                    pickDate(f, R.id.date, 2026, 10, 2);
                }, "Category B | Asthma | 02-11-2026",
                f -> type(f, R.id.disease, "Category A"), "Category A | Asthma");
    }

    @Test
    public void personalInformation() throws Exception {
        walk(R.id.personalinformation, PersonalInfoActivity.class, PersonalInfoAddActivity.class,
                PersonalInfoDetailsActivity.class, "03001112222",
                f -> {
                    select(f, R.id.type, "International");
                    type(f, R.id.phone, "+447700900123");
                    type(f, R.id.email, "ali.hassan@mail.example");
                    type(f, R.id.landline, "020-7946-0000");
                    // Saving with a dashed landline number is expected to be refused with the
                    // enter_landline toast and to leave the form open, so the same form is
                    // corrected and then saved by walk.
                    tap(withText(f, f.getString(R.string.hr_save)));
                    assertEquals(f.getString(R.string.enter_landline), ShadowToast.getTextOfLatestToast());
                    type(f, R.id.landline, "+442079460000");
                    type(f, R.id.permanent_address, "House 12, Chak One");
                    type(f, R.id.present_address, "Flat 3, Leeds");
                }, "International | +447700900123",
                f -> type(f, R.id.email, "ali@mail.example"), "International | +447700900123 | ali@mail.example");
    }

    @Test
    public void services() throws Exception {
        walk(R.id.service, ServicesActivity.class, ServicesAddActivity.class, ServicesDetailsActivity.class,
                "Primary School Teacher",
                f -> {
                    select(f, R.id.year, "2018");
                    select(f, R.id.grade, "BPS-16");
                    type(f, R.id.narrativepostheld, "Head Teacher");
                    // Months 8 and 11 are September and December; this section's row shows the
                    // dates as yyyy-MM-dd, unlike the dd-MM-yyyy of the other sections.
                    pickDate(f, R.id.postheldfrom, 2018, 8, 1);
                    pickDate(f, R.id.postheldto, 2026, 11, 1);
                    type(f, R.id.department, "School Education");
                    type(f, R.id.station, "GPS Chak One");
                }, "Head Teacher | 2018-09-01 - 2026-12-01",
                f -> type(f, R.id.station, "GGMS Chak One"), "Head Teacher | 2018-09-01 - 2026-12-01 | GGMS Chak One");
    }

    @Test
    public void spouses() throws Exception {
        // With Private selected the CNIC field is hidden (see the CNIC test), so an empty CNIC is
        // passed.
        walk(R.id.spouseinfo, SpouseActivity.class, SpouseAddActivity.class, SpouseDetailsActivity.class, "Sana Ali",
                f -> spouseForm(f, "Private", ""), "Sana Ali | Private Clinic",
                f -> type(f, R.id.post, "Senior Nurse"), "Sana Ali | Private Clinic | Senior Nurse");
    }

    /**
     * Shared by both training sections; the dates are 1 to 10 July 2025, with months from 0, and
     * the row is expected as the institution and the country.
     */
    static void trainingForm(Activity f, String institution) {
        type(f, R.id.institution, institution);
        select(f, R.id.country, "Pakistan");
        pickDate(f, R.id.from, 2025, 6, 1);
        pickDate(f, R.id.to, 2025, 6, 10);
        type(f, R.id.particular, "Leadership course");
    }

    /**
     * Writes every field, the CNIC included even when it is hidden; the spouseof choice is made
     * before the CNIC is typed.
     */
    static void spouseForm(Activity f, String spouseOf, String cnic) {
        type(f, R.id.spouse_name, "Sana Ali");
        type(f, R.id.organization, "Private Clinic");
        type(f, R.id.location, "Dalvotra");
        type(f, R.id.post, "Nurse");
        type(f, R.id.nationality, "Pakistani");
        type(f, R.id.familysize, "4");
        select(f, R.id.spouseof, spouseOf);
        type(f, R.id.cnic, cnic);
    }

    /**
     * Opens the section from the head's profile, checks the seeded record is listed, then adds, edits and
     * deletes a record through the section's screens, each change shown by the list on return.
     */
    private void walk(int button, Class<? extends Activity> listType, Class<? extends Activity> formType,
                      Class<? extends Activity> detailsType, String seeded, Form add, String added,
                      Form change, String changed) throws Exception {
        // The head's login is used; the last test shows that a teacher's login can be refused a
        // section.
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        tap(profile.findViewById(button));
        // next returns a controller for the activity the profile started, here the section's list.
        ActivityController<? extends Activity> list = next(profile, listType);
        ListView rows = findFirst(list.get(), ListView.class);
        // The seeded record is expected once the list has loaded, before anything is added.
        waitFor(() -> rows(rows).contains(seeded));

        tap(findFirst(list.get(), com.google.android.material.floatingactionbutton.FloatingActionButton.class));
        // The list is paused while the form is in front and resumed after it closes, which is when
        // the new row is expected.
        list.pause();
        save(next(list.get(), formType).get(), add);
        list.resume();
        waitFor(() -> rows(rows).contains(added));

        // Edit finishes the details screen before its form saves, so the list resumed inside
        // openDetails should show the changed text.
        openDetails(list, rows, added, detailsType, "Edit", formType, change);
        waitFor(() -> rows(rows).contains(changed));

        // Details are opened again with no action, on the row that carries the changed text.
        ActivityController<? extends Activity> details = openDetails(list, rows, changed, detailsType, null, null, null);
        // Delete only asks first; the confirmation dialog's positive button does the deletion,
        // after which the details screen finishes and the resumed list drops the row.
        tap(withText(details.get(), details.get().getString(R.string.hr_delete)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> details.get().isFinishing());
        list.resume();
        waitFor(() -> !rows(rows).contains(changed));
        // The seeded row surviving shows that the delete hit only the added record.
        assertTrue(rows(rows).contains(seeded));
    }

    /**
     * Taps the row showing the text, checks its details show it and, given an action, taps it and saves the
     * form it opens with the change.
     */
    private ActivityController<? extends Activity> openDetails(ActivityController<? extends Activity> list, ListView rows,
                                                               String shown, Class<? extends Activity> detailsType,
                                                               String action, Class<? extends Activity> formType,
                                                               Form change) {
        // rowOf finds the row showing the text; tapping it starts the details screen while the
        // list is paused.
        tapRow(rows, rowOf(rows, shown));
        list.pause();
        ActivityController<? extends Activity> details = next(list.get(), detailsType);
        // Only the first field is sought on the details screen, e.g. "Motorcycle, 2019 model |
        // 30-06-2026" gives "Motorcycle, 2019 model".
        String first = shown.split(" \\| ")[0];
        assertTrue(texts(details.get().getWindow().getDecorView()).contains(first));
        if (action != null) {
            tap(withText(details.get(), action));
            // The action must close the details screen at once, so the list is what the user
            // returns to after the form.
            assertTrue(details.get().isFinishing());
            save(next(details.get(), formType).get(), change);
            list.resume();
        }
        // The controller is returned so walk can tap delete on it.
        return details;
    }

    /** Fills the form, taps save and waits for the form to close. */
    private static void save(Activity form, Form fill) {
        fill.fill(form);
        tap(withText(form, form.getString(R.string.hr_save)));
        // A save the form refuses leaves it open, so this wait is met only by an accepted save.
        waitFor(form::isFinishing);
    }

    /**
     * Sets the text directly on the EditText with no key events; the view must be an EditText or
     * the cast fails.
     */
    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Picks the value in the spinner once its choices have loaded. */
    static void select(Activity form, int id, String value) {
        Spinner spinner = form.findViewById(id);
        // The adapter may still be empty or absent when the form opens, so the value's position is
        // awaited and then looked up again.
        waitFor(() -> position(spinner, value) >= 0);
        spinner.setSelection(position(spinner, value));
        idleFor(0);
    }

    private static int position(Spinner spinner, String value) {
        // The adapter is checked on every step; no adapter or no match gives -1, items compare by
        // String.valueOf, and with duplicates the first match wins.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the date field and picks the date (month from 0) in the picker it opens. */
    static void pickDate(Activity form, int id, int year, int month, int day) {
        tap(form.findViewById(id));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Here the picker is the platform DatePickerDialog, set through updateDate, while the
        // leave form uses the spinner-style picker.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idleFor(0) lets the click's result reach the field before the next step.
        idleFor(0);
    }

    @Test
    public void aSpouseInGovernmentServiceNeedsAThirteenDigitCnic() throws Exception {
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        tap(profile.findViewById(R.id.spouseinfo));
        Activity list = next(profile, SpouseActivity.class).get();
        tap(findFirst(list, com.google.android.material.floatingactionbutton.FloatingActionButton.class));
        Activity form = next(list, SpouseAddActivity.class).get();

        // Private keeps the CNIC hidden; switching to Federal shows it, and an 8-digit CNIC is
        // refused with the enter_cnic toast.
        spouseForm(form, "Private", "");
        assertEquals(View.GONE, form.findViewById(R.id.cnic).getVisibility());
        spouseForm(form, "Federal", "35201555");
        assertEquals(View.VISIBLE, form.findViewById(R.id.cnic).getVisibility());
        tap(withText(form, form.getString(R.string.hr_save)));
        assertEquals(form.getString(R.string.enter_cnic), ShadowToast.getTextOfLatestToast());
        // The refusal happens in the form: no spouse_add request reaches the server log.
        assertFalse(server.log.contains("api/spouse_add"));

        // A 13-digit CNIC is accepted, and the stored record keeps the Federal choice.
        type(form, R.id.cnic, "3520166666665");
        tap(withText(form, form.getString(R.string.hr_save)));
        waitFor(form::isFinishing);
        assertEquals("Federal", server.store.find("hr_spouses", "cnic", "3520166666665").get("spouseof").getAsString());
    }

    @Test
    public void aSectionTheHrLoginDoesNotGrantIsRefused() throws Exception {
        DashboardActivity profile = openProfile(TEACHER, TEACHER_PASSWORD);
        tap(profile.findViewById(R.id.assets));
        // No activity is started for a section the teacher's login lacks; a dialog with
        // section_not_assigned is shown instead.
        assertFalse(shadowOf(profile).peekNextStartedActivity() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(profile.getString(R.string.section_not_assigned)));
    }
}
