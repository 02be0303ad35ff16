package pk.gov.dalvotra.sis.listeners;

/**
 * Actions on the rows of a transfer preference list.
 */
public interface OnTransferPrefClickListener {

    void onPrefDeleteActionClicked(int position);

    /**
     * This gives the district and tehsil ids chosen for the preference at position.
     */
    void onTehsilSpinnerSelected(int position, String districtId, String tehsilId);

    void onViewApplicantsClicked(int position);
}
