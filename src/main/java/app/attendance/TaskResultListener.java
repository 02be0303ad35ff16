/*
 * Completion callback for the reloaded students: whatever the success flag or message, it closes
 * the activity through the fragment held by the promotion listener.
 */
package app.attendance;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class TaskResultListener implements ITaskResultListener {
    final PromotionResponseListener promotionListener;

    TaskResultListener(PromotionResponseListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    @Override
    public void onResult(boolean success, String message) {
        promotionListener.fragment.finishActivity(promotionListener.bundle);
    }
}
