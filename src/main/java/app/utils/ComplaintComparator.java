package app.utils;

import java.util.Comparator;

import pk.gov.dalvotra.sis.models.ComplaintModel;

/**
 * Orders complaints newest first, by complaint number; a number that is not numeric sorts last.
 */
public class ComplaintComparator implements Comparator<ComplaintModel> {

    @Override
    public int compare(ComplaintModel first, ComplaintModel second) {
        // The arguments are swapped to get descending order. Long.compare cannot overflow the way
        // a subtraction could.
        return Long.compare(number(second), number(first));
    }

    private static long number(ComplaintModel complaint) {
        try {
            return Long.parseLong(complaint.getC_complaint_idFk().trim());
        } catch (Exception e) {
            // A null or non-numeric id ends up here and sorts last.
            return Long.MIN_VALUE;
        }
    }
}
