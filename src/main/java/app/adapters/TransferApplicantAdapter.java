/*
 * Lists transfer applicants in a RecyclerView and, when a row is tapped, opens a SweetAlertDialog
 * with that applicant's score breakdown. Each row shows a serial number starting at 1, the name,
 * the category and one score line chosen from merit score, seniority number or total score. Two
 * flags fixed at construction steer both views: withoutDistance picks the total score variant and
 * hides the distance rows in the dialog, and hideDetailsLayout hides each row's details area. The
 * adapter holds at most one open dialog in a field; showing a new one first dismisses the old one.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.TransferApplicantModel;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

public class TransferApplicantAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList applicants;
    /**
     * The dialog currently shown, or null. It is set by showDetailDialog and cleared by
     * dismissDialog.
     */
    private SweetAlertDialog dialog;
    private boolean withoutDistance;
    private boolean hideDetailsLayout;

    public TransferApplicantAdapter(Activity activity, ArrayList applicants, boolean withoutDistance, boolean hideDetailsLayout){
        this.activity = activity;
        this.applicants = applicants;
        this.withoutDistance = withoutDistance;
        this.hideDetailsLayout = hideDetailsLayout;
    }

    @Override
    public int getItemCount() {
        return this.applicants.size();
    }

    public void bindApplicant(ApplicantViewHolder vh, int pos) {
        TransferApplicantModel item = (TransferApplicantModel) this.applicants.get(pos);
        // Serial numbers count from 1, so position 0 shows "1".
        vh.serialView.setText((pos + 1) + "");
        vh.nameView.setText(AppUtil.getValue(item.getApplicantName()));
        // A null category is written as empty text so a reused row does not keep the previous
        // applicant's category.
        if (item.getCategory()!=null){
            vh.categoryView.setText(AppUtil.getValue(item.getCategory()));
        }else{
            vh.categoryView.setText("");
        }
        // Visibility is set in both branches because holders are reused across rows.
        if (hideDetailsLayout){
            vh.detailsLayout.setVisibility(View.GONE);
        }else{
            vh.detailsLayout.setVisibility(View.VISIBLE);
        }
        String meritScore = AppUtil.getValue(item.getMeritScore());
        // The merit score is parsed as a decimal number, so a value such as "12.5" is accepted.
        // A value of 0 falls through to the seniority branch.
        if (!meritScore.isEmpty() && AppUtil.getDouble(meritScore) != 0){
            vh.scoreView.setText(item.getMeritScore() + " " + AppUtil.getValue(item.getSeniority_text()));
        }else{
            // Reached when the merit score is empty or parses to 0. A non-empty seniority number
            // is then shown in its place, with the seniority text appended.
            String seniorityNumber = AppUtil.getValue(item.getSeniorityNumber());
            if (!seniorityNumber.isEmpty()) {
                String str = item.getSeniorityNumber() + " " + AppUtil.getValue(item.getSeniority_text());
                Log.e(getClass().getName(), "seniority_text = " + str);
                vh.scoreView.setText(str);
            }else{
                // With neither a merit score nor a seniority number, the total score is shown with
                // two decimals. For example, a total of 45.678 gives "45.68" followed by the
                // seniority text.
                if (withoutDistance){
                    String score = String.format("%.2f", item.getTotalScoreWithoutDistance());
                    vh.scoreView.setText(score + " " + AppUtil.getValue(item.getSeniority_text()));
                }else{
                    String score = String.format("%.2f", item.getTotalScoreWithDistance());
                    vh.scoreView.setText(score + " " + AppUtil.getValue(item.getSeniority_text()));
                }
            }
        }
    }

    /**
     * Rows are inflated without a parent and scaled with ScalingUtil before their views are looked
     * up.
     */
    @Override
    public ApplicantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(this.activity, R.layout.row_transfer_applicant, null);
        new ScalingUtil(this.activity).scaleRootView(view);
        return new ApplicantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindApplicant((ApplicantViewHolder) holder, position);
    }

    /**
     * Holds the views of one applicant row and opens the detail dialog for the tapped applicant.
     */
    public class ApplicantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView serialView;
        public TextView nameView;
        public RelativeLayout detailsLayout;
        public TextView categoryView;
        public TextView scoreView;

        public ApplicantViewHolder(View v) {
            super(v);
            serialView = (TextView) v.findViewById(R.id.serialView);
            nameView = (TextView) v.findViewById(R.id.applicantNameView);
            categoryView = (TextView) v.findViewById(R.id.preferenceStatusView);
            scoreView = (TextView) v.findViewById(R.id.totalScoreView);
            detailsLayout = (RelativeLayout) v.findViewById(R.id.detailsLayout);
            v.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() can be NO_POSITION during a layout change; such a tap is ignored.
         */
        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The adapter's own withoutDistance flag is passed on, so the dialog makes the same
            // total-score choice as the list row.
            TransferApplicantModel item = (TransferApplicantModel) applicants.get(pos);
           showDetailDialog( withoutDistance, item);
        }
    }

    /**
     * Does nothing when no dialog is held. Otherwise it dismisses the dialog with animation and
     * clears the field, so a second call is a no-op.
     */
    private void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismissWithAnimation();
            this.dialog = null;
        }
    }

    /**
     * Parses the text with AppUtil.getDouble and formats it with two decimals; for example, "7.5"
     * becomes "7.50".
     */
    private String formatScore(String value) {
        double score = AppUtil.getDouble(value);
        return String.format("%.2f", score);
    }

    /**
     * Hands the complaint registration page URL to whatever app handles ACTION_VIEW.
     */
    private void openComplaintPage() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://complaints.example/register_complaint/public"));
        this.activity.startActivity(browserIntent);
    }

    /**
     * Builds and shows the score dialog for one applicant. Any open dialog is dismissed first, so
     * the dialog field never loses track of a visible one. Five optional score rows are hidden up
     * front, and the preference and distance rows are also hidden when withoutDistance is set. The
     * body then shows either the full breakdown or just the seniority number. A positive merit
     * score afterwards hides the breakdown rows again, and the dialog is created with only the
     * close button inside the view.
     */
    private void showDetailDialog(boolean withoutDistance, TransferApplicantModel item) {
        dismissDialog();
        View view = View.inflate(TransferApplicantAdapter.this.activity, R.layout.dialog_applicant_score, null);
        new ScalingUtil(TransferApplicantAdapter.this.activity).scaleRootView(view);
        TextView nameView = (TextView) view.findViewById(R.id.nameView);
        TextView noteView = (TextView) view.findViewById(R.id.noteView);
        TextView preferenceView = (TextView) view.findViewById(R.id.preferenceView);
        TextView categoryView = (TextView) view.findViewById(R.id.categoryView);
        TextView preferenceStatusView = (TextView) view.findViewById(R.id.preferenceStatusView);
        TextView distanceView = (TextView) view.findViewById(R.id.distanceView);
        TextView distanceScoreView = (TextView) view.findViewById(R.id.distanceScoreView);
        TextView tenureView = (TextView) view.findViewById(R.id.tenureView);
        TextView tenureScoreView = (TextView) view.findViewById(R.id.tenureScoreView);
        TextView qualificationScoreView = (TextView) view.findViewById(R.id.qualificationScoreView);
        TextView qualificationDescView = (TextView) view.findViewById(R.id.qualificationDescView);
        TextView serviceScoreView = (TextView) view.findViewById(R.id.serviceScoreView);
        TextView serviceDescView = (TextView) view.findViewById(R.id.serviceDescView);
        TextView notifiedSeniorityScoreView = (TextView) view.findViewById(R.id.notifiedSeniorityScoreView);
        TextView notifiedSeniorityDescription = (TextView) view.findViewById(R.id.notifiedSeniorityDescription);
        TextView seniorityView = (TextView) view.findViewById(R.id.seniorityView);
        TextView seniorityScoreView = (TextView) view.findViewById(R.id.seniorityScoreView);
        TextView maritalStatusView = (TextView) view.findViewById(R.id.maritalStatusView);
        TextView maritalScoreView = (TextView) view.findViewById(R.id.maritalScoreView);
        TextView isDisableView = (TextView) view.findViewById(R.id.isDisableView);
        TextView isMedicalView = (TextView) view.findViewById(R.id.isMedicalView);
        TextView disableScoreView = (TextView) view.findViewById(R.id.disableScoreView);
        TextView medicalScoreView = (TextView) view.findViewById(R.id.medicalScoreView);
        TextView totalScoreView = (TextView) view.findViewById(R.id.totalScoreView);
        TextView seniorityNumberView = (TextView) view.findViewById(R.id.seniorityNumberView);
        HelveticaButton btnRegisterComplaint = (HelveticaButton) view.findViewById(R.id.btnRegisterComplaint);
        RelativeLayout distanceScorelayout = (RelativeLayout) view.findViewById(R.id.distanceScorelayout);
        RelativeLayout tenureScorelayout = (RelativeLayout) view.findViewById(R.id.tenureScorelayout);
        RelativeLayout qualificationScorelayout = (RelativeLayout) view.findViewById(R.id.qualificationScorelayout);
        RelativeLayout serviceScorelayout = (RelativeLayout) view.findViewById(R.id.serviceScorelayout);
        RelativeLayout notifiedSeniorityScorelayout = (RelativeLayout) view.findViewById(R.id.notifiedSeniorityScorelayout);
        RelativeLayout senioritySeniorityScorelayout = (RelativeLayout) view.findViewById(R.id.senioritySeniorityScorelayout);
        RelativeLayout disbleScorelayout = (RelativeLayout) view.findViewById(R.id.disbleScorelayout);
        RelativeLayout medicalScorelayout = (RelativeLayout) view.findViewById(R.id.medicalScorelayout);
        RelativeLayout divorceScorelayout = (RelativeLayout) view.findViewById(R.id.divorceScorelayout);
        RelativeLayout tenureMainlayout = (RelativeLayout) view.findViewById(R.id.tenureMainlayout);
        RelativeLayout preferencelayout = (RelativeLayout) view.findViewById(R.id.preferencelayout);
        LinearLayout seniorityNumberLayout = (LinearLayout) view.findViewById(R.id.seniorityNumberLayout);
        LinearLayout detailsLayout = (LinearLayout) view.findViewById(R.id.scoreDetailsLayout);
        RelativeLayout meritMainlayout = (RelativeLayout) view.findViewById(R.id.meritMainlayout);
        TextView meritScoreView = (TextView) view.findViewById(R.id.meritScoreView);
        // These five rows start hidden in every case, and nothing later in this method shows them
        // again.
        notifiedSeniorityScorelayout.setVisibility(View.GONE);
        senioritySeniorityScorelayout.setVisibility(View.GONE);
        disbleScorelayout.setVisibility(View.GONE);
        medicalScorelayout.setVisibility(View.GONE);
        divorceScorelayout.setVisibility(View.GONE);
        if (withoutDistance) {
            preferencelayout.setVisibility(View.GONE);
            distanceScorelayout.setVisibility(View.GONE);
        }
        nameView.setText(AppUtil.getValue(item.getApplicantName()));
        preferenceView.setText(AppUtil.getValue(item.getPreference()));
        String preference_status = AppUtil.getValue(item.getPreferenceStatus());
        // The note is shown in parentheses only when it is non-null, non-empty and not the literal
        // text "null"; in every other case the note view is hidden.
        if (item.getNote()!=null) {
            if (!item.getNote().equals("") && !item.getNote().equals("null")) {
                noteView.setText("(" + item.getNote() + ")");
                noteView.setVisibility(View.VISIBLE);
            } else {
                noteView.setText("");
                noteView.setVisibility(View.GONE);
            }
        }else{
            noteView.setVisibility(View.GONE);
        }
        categoryView.setText(item.getCategory());
        // When a rejected reason exists, it is appended after " - " to the status returned by
        // AppUtil.capitalizeFirstLetter.
        if (AppUtil.getValue(item.getRejectedReason()).isEmpty()){
            preferenceStatusView.setText(AppUtil.capitalizeFirstLetter(preference_status));
        }else{
            preferenceStatusView.setText(AppUtil.capitalizeFirstLetter(preference_status) + " - " + item.getRejectedReason());
        }
        String seniorityNumber = AppUtil.getValue(item.getSeniorityNumber());
        // An empty seniority number selects the full score breakdown. Otherwise only the seniority
        // number is shown and the breakdown layout is hidden.
        if (seniorityNumber.isEmpty()) {
            String distance = AppUtil.getValue(item.getDistance());
            String marital_score = "0";
            String marital_status = "No";
            // A missing distance is displayed as "0 Km".
            if (distance.isEmpty()) {
                distance = "0";
            }
            distanceView.setText(distance + " Km");
            tenureView.setText(AppUtil.convertDateToDisplayFormat(AppUtil.getValue(item.getTenure())));
            seniorityView.setText(AppUtil.convertDateToDisplayFormat(AppUtil.getValue(item.getSeniority())));
            // The marital flags are checked in the order divorce, wedlock, widow. The first one
            // equal to "1" sets both the label and the score. When none is set, the label stays
            // "No" and the score stays "0".
            if (item.isDivorce().equals("1")) {
                marital_status = "Divorce";
                marital_score = item.getDivorceScore();
            } else if (item.isWedLock().equals("1")) {
                marital_status = "Wedlock";
                marital_score = item.getWedlockScore();
            } else if (item.isWidow().equals("1")) {
                marital_status = "Widow";
                marital_score = item.getWidowScore();
            }
            maritalStatusView.setText(marital_status);
            if (item.isDisable().equals("1")) {
                isDisableView.setText("Yes");
            } else {
                isDisableView.setText("No");
            }
            if (item.getMedical().equals("1")) {
                isMedicalView.setText("Yes");
            } else {
                isMedicalView.setText("No");
            }
            // The distance, qualification, service and notified seniority scores are shown as
            // given. The tenure, seniority, marital, disability and medical scores go through
            // formatScore to get two decimals.
            distanceScoreView.setText(AppUtil.getValue(item.getDistanceScore()));
            tenureScoreView.setText(TransferApplicantAdapter.this.formatScore(item.getTenureScore()));
            seniorityScoreView.setText(TransferApplicantAdapter.this.formatScore(item.getSeniorityScore()));
            qualificationScoreView.setText(AppUtil.getValue(item.getQualificationScore()));
            qualificationDescView.setText(AppUtil.getValue(item.getQualificationDescription()));
            serviceScoreView.setText(AppUtil.getValue(item.getServiceScore()));
            serviceDescView.setText(AppUtil.getValue(item.getServiceDescription()));
            notifiedSeniorityScoreView.setText(AppUtil.getValue(item.getNotifiedSeniorityNoScore()));
            notifiedSeniorityDescription.setText(AppUtil.getValue(item.getNotifiedSeniorityNoDescription()));
            maritalScoreView.setText(TransferApplicantAdapter.this.formatScore(marital_score));
            disableScoreView.setText(TransferApplicantAdapter.this.formatScore(item.getDisableScore()));
            medicalScoreView.setText(TransferApplicantAdapter.this.formatScore(item.getMedicalScore()));
            // The total follows the same withoutDistance choice as the fallback score on the list
            // row.
            if (withoutDistance) {
                totalScoreView.setText(String.format("%.2f", item.getTotalScoreWithoutDistance()));
            } else {
                totalScoreView.setText(String.format("%.2f", item.getTotalScoreWithDistance()));
            }
            detailsLayout.setVisibility(View.VISIBLE);
            seniorityNumberLayout.setVisibility(View.GONE);

        } else {
            seniorityNumberView.setText(AppUtil.getValue(item.getSeniorityNumber()));
            seniorityNumberLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        }

        // A positive merit score replaces the detailed score breakdown
        if (!AppUtil.getValue(item.getMeritScore()).isEmpty()){
            // The merit row appears only when the value parses above zero. Empty, zero or negative
            // values hide it and leave the rows chosen above as they are.
            if (AppUtil.getDouble(item.getMeritScore())>0){
                meritMainlayout.setVisibility(View.VISIBLE);
                meritScoreView.setText(item.getMeritScore());
                distanceScorelayout.setVisibility(View.GONE);
                tenureMainlayout.setVisibility(View.GONE);
                qualificationScorelayout.setVisibility(View.GONE);
                serviceScorelayout.setVisibility(View.GONE);
                notifiedSeniorityScorelayout.setVisibility(View.GONE);
                senioritySeniorityScorelayout.setVisibility(View.GONE);
                disbleScorelayout.setVisibility(View.GONE);
                divorceScorelayout.setVisibility(View.GONE);
                tenureScorelayout.setVisibility(View.GONE);
            }else{
                meritMainlayout.setVisibility(View.GONE);
            }
        }else{
            meritMainlayout.setVisibility(View.GONE);
        }

        // The dialog has no confirm or cancel button, so it is closed through btnClose, which
        // dismisses the dialog and clears the field.
        dialog = new SweetAlertDialog(TransferApplicantAdapter.this.activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TransferApplicantAdapter.this.dismissDialog();
            }
        });
        btnRegisterComplaint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TransferApplicantAdapter.this.openComplaintPage();
            }
        });
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();
    }

}
