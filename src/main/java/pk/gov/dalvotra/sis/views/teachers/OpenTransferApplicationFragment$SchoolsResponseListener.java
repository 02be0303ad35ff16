package pk.gov.dalvotra.sis.views.teachers;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolsTehsilTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

/**
 * Handles the schools response for one list position, processing it on a task before the result is
 * shown.
 */
class OpenTransferApplicationFragment$SchoolsResponseListener implements IResponseListener {
    final OpenTransferApplicationFragment this$0;
    final int val$position;

    OpenTransferApplicationFragment$SchoolsResponseListener(OpenTransferApplicationFragment fragment, int i) {
        this.this$0 = fragment;
        this.val$position = i;
    }

    @Override
    public void onResponse(String response) {
        // The raw response is handed to a task, and the loader stays up until that task reports
        // back.
        new ProcessSchoolsTehsilTask(response, new OpenTransferApplicationFragment$SchoolsResponseListener$SchoolsTehsilResultListener(this)).execute();
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error only the loader is hidden; no message is shown and the list stays
        // unchanged.
        this.this$0.hideLoader();
    }
}
