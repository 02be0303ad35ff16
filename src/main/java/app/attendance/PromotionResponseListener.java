/*
 * Network callback for the student reload after a promotion. An error closes the activity at once.
 * A reply goes to ProcessStudentResponse, and its TaskResultListener closes the activity once
 * processing ends.
 */
package app.attendance;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessStudentResponse;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class PromotionResponseListener implements IResponseListener {
    final StudentPromotionFragment fragment;
    final Bundle bundle;

    PromotionResponseListener(StudentPromotionFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.finishActivity(bundle);
    }

    @Override
    public void onResponse(String response) {
        new ProcessStudentResponse(response, new TaskResultListener(this)).execute();
    }
}
