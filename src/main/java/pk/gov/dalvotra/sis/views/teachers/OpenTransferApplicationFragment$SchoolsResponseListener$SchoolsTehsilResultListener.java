package pk.gov.dalvotra.sis.views.teachers;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

/**
 * Called when the tehsil schools task ends; hides the loader and shows the result for the stored
 * position.
 */
class OpenTransferApplicationFragment$SchoolsResponseListener$SchoolsTehsilResultListener implements ITaskResultListener {
    final OpenTransferApplicationFragment$SchoolsResponseListener this$1;

    OpenTransferApplicationFragment$SchoolsResponseListener$SchoolsTehsilResultListener(OpenTransferApplicationFragment$SchoolsResponseListener listener) {
        this.this$1 = listener;
    }

    @Override
    public void onResult(boolean result, String resultString) {
        // The loader is hidden before showing schools, and the result flag is not checked, so the
        // string is passed on in either case.
        this.this$1.this$0.hideLoader();
        this.this$1.this$0.showTehsilSchools(resultString, this.this$1.val$position);
    }
}
