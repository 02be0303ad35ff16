/*
 * A Comparator that sorts a school's teachers alphabetically by st_name, ignoring case. Each name
 * goes through AppUtil.getValue before the comparison.
 */
package app.comparators;

import java.util.Comparator;

import pk.gov.dalvotra.sis.models.TeachersBySelectedSchoolSubObject;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Orders a school's teachers by name, ignoring case.
 */
public class TeacherSortComparator implements Comparator<TeachersBySelectedSchoolSubObject> {

    @Override
    public int compare(TeachersBySelectedSchoolSubObject first, TeachersBySelectedSchoolSubObject second) {
        // With compareToIgnoreCase, "ali" and "Ali" compare as equal, so a stable sort such as
        // Collections.sort keeps their input order.
        return AppUtil.getValue(first.getSt_name()).compareToIgnoreCase(AppUtil.getValue(second.getSt_name()));
    }
}
