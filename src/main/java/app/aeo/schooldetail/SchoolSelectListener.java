/*
 * Callback that passes a tapped school's id to its owner.
 */
package app.aeo.schooldetail;

public interface SchoolSelectListener {
     void onSchoolSelected(String schoolId);
}
