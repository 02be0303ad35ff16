/*
 * Ends the row-tap chain. The result flag is never checked, so the teacher list opens after the
 * processing task whether or not it succeeded. The raw response body is logged afterwards.
 */
package app.complaints;

import android.util.Log;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

// Shows the teacher list once the downloaded teachers have been processed.
final class TeachersResultListener implements ITaskResultListener {
    final TeachersResponseListener responseListener;
    final String body;

    TeachersResultListener(TeachersResponseListener responseListener, String body) {
        this.responseListener = responseListener;
        this.body = body;
    }

    @Override
    public void onResult(boolean result, String jsonData) {
        responseListener.fragment.dismissCurrentDialog();
        InsafAeoFragment.showList(responseListener.fragment, responseListener.bundle);
        Log.d("response", body);
    }
}
