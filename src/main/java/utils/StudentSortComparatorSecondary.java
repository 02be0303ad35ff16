package utils;

import java.util.Comparator;

import pk.gov.dalvotra.sis.models.StipendStudentQuarterAndLockInfoObject;

/**
 * Orders stipend quarters by year; run after StudentSortComparator, quarters of one year keep
 * their month order.
 */
public class StudentSortComparatorSecondary implements Comparator<StipendStudentQuarterAndLockInfoObject> {

    @Override
    public int compare(StipendStudentQuarterAndLockInfoObject first, StipendStudentQuarterAndLockInfoObject second) {
        // Relies on a stable sort such as List.sort. Sorted by month, (2023,1), (2023,7),
        // (2022,10) become (2022,10), (2023,1), (2023,7).
        return Integer.compare(first.getS_year(), second.getS_year());
    }
}
