/*
 * Sorts ascending by start month using Integer.compare. Equal months compare as 0, so a stable
 * sort such as Collections.sort keeps them in their order.
 */
package utils;

import java.util.Comparator;

import pk.gov.dalvotra.sis.models.StipendStudentQuarterAndLockInfoObject;

/**
 * Orders stipend quarters by their first month.
 */
public class StudentSortComparator implements Comparator<StipendStudentQuarterAndLockInfoObject> {

    @Override
    public int compare(StipendStudentQuarterAndLockInfoObject first, StipendStudentQuarterAndLockInfoObject second) {
        return Integer.compare(first.getS_start_month(), second.getS_start_month());
    }
}
