/*
 * Passes the student edit processing result to the screen and bundle kept by
 * StudentEditResponseListener. EditRequestScreen replaces the content, and the loading dialog is
 * then dismissed on success or updated with the message on failure.
 */
package pk.gov.dalvotra.sis.views.summaries;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class StudentEditTaskListener implements ITaskResultListener {
    private final StudentEditResponseListener responseListener;

    StudentEditTaskListener(StudentEditResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        responseListener.screen.showStudentEditResult(
            responseListener.bundle,
            success,
            message
        );
    }
}
