/*
 * GridRepository keeps a lazily created singleton whose one item list is rebuilt by initialize()
 * from the stored role. addItem gives each item its index in that list. getTabItems maps a screen
 * type to its tabs. Its default case borrows the title of the first matching grid item, so the
 * tabs depend on which role's list was built last. getLevelTabTitle reads the role again on every
 * call rather than using the list.
 */
package repository;

import java.util.ArrayList;

import app.complaints.ComplaintListFragment;
import app.complaints.MutualIntentFragment;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.activities.DashboardActivity;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.models.TabItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.AEOTeacherScreen;
import pk.gov.dalvotra.sis.views.aeos.ResultsMainScreen;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.school_info.CouncilMeetingsActivity;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;
import pk.gov.dalvotra.sis.views.school_info.TreePlantationActivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;
import pk.gov.dalvotra.sis.views.teachers.EtransferSurveyActivity;
import pk.gov.dalvotra.sis.views.teachers.HardshipTransferApplicationFragment;
import pk.gov.dalvotra.sis.views.teachers.MutualTransferFragment;
import pk.gov.dalvotra.sis.views.teachers.OpenTransferApplicationFragment;
import pk.gov.dalvotra.sis.views.teachers.RaiseConcernActivity;
import pk.gov.dalvotra.sis.views.teachers.TeacherProfileActivity;

/**
 * Decides what the home grid and the drawer offer the logged-in role (the "r_level" preference),
 * and which tabs each summary screen shows. An item's class number is its place in the role's
 * list, which the screens it opens read back as their selected position.
 */
public class GridRepository {

    /**
     * Created on the first getInstance call; after that, a role change is only picked up when
     * initialize() is called again.
     */
    private static GridRepository instance;

    /**
     * This one list is reused: initialize() clears and refills it, and getGridItems hands out this
     * same reference.
     */
    private final ArrayList<GridItem> gridItems = new ArrayList<>();

    /**
     * Synchronized so that two first calls can't create two instances; initialize runs here only
     * once, on creation.
     */
    public static synchronized GridRepository getInstance() {
        if (instance == null) {
            instance = new GridRepository();
            instance.initialize();
        }
        return instance;
    }

    /**
     * Rebuilds the items for the role stored now, so a login or a role switch is picked up by the
     * next screen that is created.
     */
    public synchronized void initialize() {
        // Clearing first keeps repeated calls, such as one after each login, from appending a
        // second copy of the items.
        gridItems.clear();
        // Falls back to Constants.DEFAULT_ROLE when no role has been stored yet.
        String role = AppPreferences.getString("r_level", Constants.DEFAULT_ROLE);

        // The comparisons are exact and case-sensitive. The parent role gets an empty grid, and
        // any role that is not school, teacher or parent gets the three officer items.
        if (role.contentEquals(Constants.LEVEL_SCHOOL)) {
            // The school list holds 14 items numbered 0 to 13; for example, "Staff" is added ninth
            // and gets position 8.
            addItem("Enrollment", SummaryScreen.class, Constants.ScreenType.ENROLLMENT_SUMMARY);
            addItem("Attendance", SummaryScreen.class, Constants.ScreenType.ATTENDANCE_SUMMARY);
            addItem("Student Transfers", SummaryScreen.class, Constants.ScreenType.TRANSFER_IN_REQUEST);
            addItem("Promotion", SummaryScreen.class, Constants.ScreenType.BULK_STUDENT_PROMOTION);
            addItem("Edit Requests", SummaryScreen.class, Constants.ScreenType.STUDENT_EDIT_REQUESTS);
            addItem("PEC Registration", SummaryScreen.class, Constants.ScreenType.PEC_REGISTRATION);
            addItem("CMST Registration", SummaryScreen.class, Constants.ScreenType.CMST_REGISTRATION);
            addItem("Girls Stipend", SummaryScreen.class, Constants.ScreenType.GIRLS_STIPEND);
            addItem("Staff", StaffScreen.class, Constants.ScreenType.TEACHERS);
            addItem("Class Sections", SummaryScreen.class, Constants.ScreenType.SECTIONS);
            addItem("School Info", StaffScreen.class, Constants.ScreenType.SCHOOL_INFO);
            // This item and the next share SCHOOL_INFO with "School Info"; they still get distinct
            // positions, 11 and 12.
            addItem("Council Meetings", CouncilMeetingsActivity.class, Constants.ScreenType.SCHOOL_INFO);
            addItem("Tree Plantation", TreePlantationActivity.class, Constants.ScreenType.SCHOOL_INFO);
            addItem("Enrollment Targets", WatchlistActivity.class, Constants.ScreenType.ENROLLMENT_TARGETS);
        } else if (role.contentEquals(Constants.LEVEL_TEACHER)) {
            // For a teacher, "My Profile" is position 0 and "Mutual Transfer Intent" is position
            // 4.
            addItem("My Profile", TeacherProfileActivity.class, Constants.ScreenType.TEACHERS);
            // Five teacher items share TRANSFERS. That type has no case in getTabItems, so its
            // single tab takes the first matching title, "Open Transfer".
            addItem("Open Transfer", OpenTransferApplicationFragment.class, Constants.ScreenType.TRANSFERS);
            addItem("Hardship Transfer", HardshipTransferApplicationFragment.class, Constants.ScreenType.TRANSFERS);
            addItem("Mutual Transfer", MutualTransferFragment.class, Constants.ScreenType.TRANSFERS);
            addItem("Mutual Transfer Intent", MutualIntentFragment.class, Constants.ScreenType.TRANSFERS);
            addItem("E-Transfer Survey", EtransferSurveyActivity.class, Constants.ScreenType.TRANSFERS);
            addItem("Raise Concern", RaiseConcernActivity.class, Constants.ScreenType.TEACHERS);
            addItem("Complaints", ComplaintListFragment.class, Constants.ScreenType.TEACHERS);
            addItem("HR Profile", DashboardActivity.class, Constants.ScreenType.TEACHERS);
        } else if (!role.contentEquals(Constants.LEVEL_PARENT)) {
            // Markaz, tehsil and district officers; their watch-list has its own button on the home.
            addItem("Summary", SummaryStats.class, Constants.ScreenType.STUDENT_STAT_SUMMARY);
            addItem("Teachers", AEOTeacherScreen.class, Constants.ScreenType.AEO_TEACHER_SUMMARY);
            addItem("Results", ResultsMainScreen.class, Constants.ScreenType.RESULTS);
        }
    }

    private void addItem(String title, Class screen, Constants.ScreenType screenType) {
        // The list size before the add becomes the item's position, so the first item gets 0; the
        // last argument is 0 for every item.
        gridItems.add(new GridItem(title, screen, screenType, gridItems.size(), 0));
    }

    /**
     * Returns the live list, not a copy, so callers that must not see a rebuild have to copy it,
     * as the teacher dashboard does.
     */
    public ArrayList<GridItem> getGridItems() {
        return gridItems;
    }

    /**
     * The tabs a summary screen opened with screenType shows; the first one is its own.
     */
    public ArrayList<TabItem> getTabItems(Constants.ScreenType screenType) {
        // Each call builds a new list, so callers may change the result freely.
        ArrayList<TabItem> tabs = new ArrayList<>();
        switch (screenType) {
            // Each case puts the screen's own type first, matching the rule that the first tab is
            // its own.
            case ENROLLMENT_SUMMARY:
                tabs.add(new TabItem("Enrollment", Constants.ScreenType.ENROLLMENT_SUMMARY));
                tabs.add(new TabItem("Search Student", Constants.ScreenType.Search_Student));
                tabs.add(new TabItem("Quick Change", Constants.ScreenType.QUICK_CHANGE));
                break;
            case TRANSFER_IN_REQUEST:
                tabs.add(new TabItem("Transfer In", Constants.ScreenType.TRANSFER_IN_REQUEST));
                tabs.add(new TabItem("Transfer Out", Constants.ScreenType.TRANSFER_OUT_REQUEST));
                break;
            case TEACHERS:
                tabs.add(new TabItem("Teachers", Constants.ScreenType.TEACHERS));
                tabs.add(new TabItem("Attendance", Constants.ScreenType.TEACHERS_ATTENDANCE));
                tabs.add(new TabItem("Non Teaching", Constants.ScreenType.NonTeaching));
                tabs.add(new TabItem("Leadership", Constants.ScreenType.INST_LEADERSHIP));
                tabs.add(new TabItem("Transfers", Constants.ScreenType.TRANSFERS));
                tabs.add(new TabItem("Insaf", Constants.ScreenType.INSAF));
                tabs.add(new TabItem("Posts", Constants.ScreenType.SANCTIONED_POSTS));
                break;
            case SCHOOL_INFO:
                tabs.add(new TabItem("School Info", Constants.ScreenType.SCHOOL_INFO));
                tabs.add(new TabItem("Accounts", Constants.ScreenType.ACCOUNTS));
                tabs.add(new TabItem("Tablets", Constants.ScreenType.TABLET_REGISTRATION));
                tabs.add(new TabItem("PEC Result", Constants.ScreenType.PEC));
                break;
            case STUDENT_STAT_SUMMARY:
                // The single tab's title comes from the stored role, not from the grid list.
                tabs.add(new TabItem(getLevelTabTitle(), Constants.ScreenType.STUDENT_STAT_SUMMARY));
                break;
            case RESULTS:
                tabs.add(new TabItem("LND Results", Constants.ScreenType.RESULTS));
                tabs.add(new TabItem("PEC Results", Constants.ScreenType.PEC));
                break;
            case WATCH_LIST:
                tabs.add(new TabItem("Students", Constants.ScreenType.WATCH_LIST));
                tabs.add(new TabItem("Teachers", Constants.ScreenType.TEACHERS));
                tabs.add(new TabItem("School Info", Constants.ScreenType.SCHOOL_INFO));
                tabs.add(new TabItem("Census", Constants.ScreenType.CENSUS));
                tabs.add(new TabItem("Enrollment Targets", Constants.ScreenType.ENROLLMENT_TARGETS));
                tabs.add(new TabItem("Edit Requests", Constants.ScreenType.STUDENT_EDIT_REQUESTS));
                tabs.add(new TabItem("Transfer Applications", Constants.ScreenType.TRANSFER_APPLICATION_COMMENTS));
                tabs.add(new TabItem("Afternoon Schools", Constants.ScreenType.Insaf_Schools));
                tabs.add(new TabItem("Insaf", Constants.ScreenType.INSAF));
                tabs.add(new TabItem("SBIP", Constants.ScreenType.SBIP));
                tabs.add(new TabItem("SIF AEO", Constants.ScreenType.SIF_AEO_REPORT));
                tabs.add(new TabItem("Tablets", Constants.ScreenType.TABLET_REGISTRATION));
                tabs.add(new TabItem("CPD", Constants.ScreenType.CPD));
                tabs.add(new TabItem("TFM Schedule", Constants.ScreenType.TFM_SCHEDULE));
                tabs.add(new TabItem("Accounts", Constants.ScreenType.ACCOUNTS));
                break;
            default:
                // A screen with one view gets a single tab named like its grid item.
                tabs.add(new TabItem(getGridTitle(screenType), screenType));
                break;
        }
        return tabs;
    }

    private String getGridTitle(Constants.ScreenType screenType) {
        // A linear scan in which the first match wins; for example, under the teacher role,
        // TRANSFERS resolves to "Open Transfer", the earliest of its five items.
        for (GridItem item : gridItems) {
            if (item.getScreenType() == screenType) {
                return item.getTitle();
            }
        }
        return "";
    }

    /**
     * The summary opens on the officer's own units: a district officer's district, a tehsil
     * officer's tehsil and a markaz officer's markazes, each tapped to see its parts.
     */
    private String getLevelTabTitle() {
        // Unlike initialize, an unset role reads as "" here, and any role other than district or
        // tehsil, including "", gets "Markaz Wise".
        String role = AppPreferences.getString("r_level", "");
        if (role.contentEquals(Constants.LEVEL_DISTRICT)) {
            return "District Wise";
        } else if (role.contentEquals(Constants.LEVEL_TEHSIL)) {
            return "Tehsil Wise";
        }
        return "Markaz Wise";
    }
}
