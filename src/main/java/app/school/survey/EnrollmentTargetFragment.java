/*
 * Shows a single count-up animation of the enrollment target, read from a JSON response saved in
 * preferences. The layout is inflated once and cached, and each onCreateView re-reads preferences
 * and restarts the animation. When attached to a WatchlistActivity, the fragment takes over back
 * handling and finishes that activity.
 */
package app.school.survey;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ui.BaseListFragment;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.EnrollmentTargetMainObject;
import pk.gov.dalvotra.sis.models.EnrollmentTargetObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

public class EnrollmentTargetFragment extends BaseListFragment implements View.OnClickListener, SummaryStats.BackPressListener {

    String userLevel = "";
    private View rootView;
    String selectedSchools;
    TextView targetView;

    @Override
    public boolean shouldLoadData() {
        // Returns false, because this fragment's content comes only from the preferences read in
        // onCreateView.
        return false;
    }

    @Override
    public void onBackRequested() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here lets the activity forward back presses to onBackRequested, which
        // finishes the hosting activity.
        if (context instanceof WatchlistActivity && context != null) ((WatchlistActivity) context).setBackHandler(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached root keeps one view across repeated calls. The null parent means no
        // container layout params are applied at inflate time.
        if (this.rootView == null) this.rootView = inflater.inflate(R.layout.fragment_enrollment_target, null);
        userLevel = AppPreferences.getString("r_level", "");
        // Kept as text, and a missing preference gives "0".
        selectedSchools = Integer.toString(AppPreferences.getInt("selected_schools", 0));
        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        targetView = (TextView) this.rootView.findViewById(R.id.targets_text);

        loadEnrollmentTargets();

        return rootView;
    }


    // Animates the view once for every entry that has a target set
    private void loadEnrollmentTargets() {
        String response = AppPreferences.getString("enrollment_target_repsonse", "");
        // An empty or absent stored response falls to the else branch, which animates to 0.
        if (response.length() > 0) {
            EnrollmentTargetMainObject mainObject = new Gson().fromJson(response, EnrollmentTargetMainObject.class);
            ArrayList<EnrollmentTargetObject> targetList = mainObject.getData();
            for (EnrollmentTargetObject target : targetList) {
                // Entries with a null or empty target are skipped, and any other text must be a
                // plain integer or parseInt throws NumberFormatException. Each qualifying entry
                // starts its own animation on the same TextView, so targets "40" and "25" start
                // two count-ups.
                if (target.getSetp_target() != null && target.getSetp_target().length() > 0) {
                    animateTargetCount(targetView, Integer.parseInt(target.getSetp_target()));
                }
            }

        } else {
            animateTargetCount(targetView, 0);
        }
    }


    private void animateTargetCount(TextView textView, int i) {
        ValueAnimator valueAnimator = new ValueAnimator();
        // Counts from 0 up to i over 300 ms. Each frame rewrites the text as the target label, a
        // colon, a line break and the current value, so i = 25 ends on the label with 25 on the
        // next line.
        valueAnimator.setObjectValues(0, i);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String target = getString(R.string.target);
                textView.setText(target + ": " + "\n" + valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
