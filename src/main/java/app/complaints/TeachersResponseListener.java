/*
 * Handles the reply to the teacher request started by a row tap in InsafAeoFragment. An error
 * closes the loading dialog and opens the teacher list at once from cached data. A reply goes to
 * ProcessGETInsafTeachersListing, whose result reaches TeachersResultListener together with the
 * raw body.
 */
package app.complaints;

import android.os.Bundle;

import pk.gov.dalvotra.sis.asynctasks.ProcessGETInsafTeachersListing;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

final class TeachersResponseListener implements ServerApiResponseListener {
    final InsafAeoFragment fragment;
    final Bundle bundle;

    TeachersResponseListener(InsafAeoFragment insafAeoFragment, Bundle bundle) {
        this.fragment = insafAeoFragment;
        this.bundle = bundle;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        fragment.dismissCurrentDialog();
        InsafAeoFragment.showList(fragment, bundle);
    }

    @Override
    public void onResponse(String responseDecryption, String jsonData) {
        new ProcessGETInsafTeachersListing(jsonData, new TeachersResultListener(this, jsonData)).execute();
    }
}
