package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.school.survey.CouncilMeetingDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.CouncilMeetingModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Rows of the school council meetings: the row number, the meeting date and a view action. The
 * action opens the meeting read-only; the adapter listener is told once that dialog is gone.
 */
public class MeetingAdapter extends BaseListAdapter {

    /**
     * Told when a meeting opened from a row's view action has been closed.
     */
    public interface AdapterListener {
        void onMeetingDismissed();
    }

    private AdapterListener adapterListener;
    private CouncilMeetingDialog.OnMeetingSavedListener savedListener;

    public MeetingAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType screenType,
                          IClickListener clickListener, AdapterListener adapterListener,
                          CouncilMeetingDialog.OnMeetingSavedListener savedListener) {
        super(activity, rowParams, items, screenType, clickListener);
        this.adapterListener = adapterListener;
        this.savedListener = savedListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        final BaseViewHolder holder = new BaseViewHolder(view);
        // Attached once per holder, so the item is looked up by position at tap time rather than
        // at bind time.
        holder.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION while the row is being removed or before layout; such taps are
                // ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    showMeeting((CouncilMeetingModel) getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        CouncilMeetingModel meeting = (CouncilMeetingModel) item;
        holder.secondText.setText(AppUtil.getValue(meeting.getScm_date()));
        // The third column holds a fixed label that acts as the view action.
        holder.thirdText.setText(activity.getString(R.string.meeting_view));
        styleRow(holder, position);
    }

    /**
     * Opens the meeting in view mode over the hosting activity and tells the adapter listener
     * when the dialog has been destroyed, whether it was saved or cancelled.
     */
    private void showMeeting(CouncilMeetingModel meeting) {
        final CouncilMeetingDialog dialog = new CouncilMeetingDialog(meeting, false, savedListener);
        // The activity must be a FragmentActivity, or this cast throws.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Registered before show so the destruction cannot be missed. The false flag skips nested
        // fragment managers.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
                // Matched by instance, so other fragments being destroyed are ignored.
                // Unregistering here keeps the listener from being called twice and stops the
                // callback outliving the dialog.
                if (fragment == dialog) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (adapterListener != null) {
                        adapterListener.onMeetingDismissed();
                    }
                }
            }
        }, false);
        // The empty tag means the dialog cannot be found by tag; the callback above tracks it by
        // reference instead.
        dialog.show(fragmentManager, "");
    }
}
