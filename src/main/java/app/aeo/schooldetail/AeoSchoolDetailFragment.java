/*
 * Shows one school's detail record for review and lets the user save an estimated population, an
 * approve or reject choice and a comment. onCreate takes the school id from the arguments,
 * onCreateView sends the detail request through ApiClient, and onViewCreated binds the views and
 * wires the radio group, confirm checkbox and submit button. Both requests report back to
 * onNetworkResponse, which either fills the views from the first returned school or, after an
 * update, shows the server message and swaps in WatchlistFragment. The aeoApproved and isEditalble
 * fields carry state between the saved record, the listeners and the submit handler.
 */
package app.aeo.schooldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolDetailApiResponseModel;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolDetailModel;
import pk.gov.dalvotra.sis.models.insaafSchool.Rv_InsafSchoolRowModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import app.ui.BaseListFragment;

/**
 * Serves as the NetworkCallback for both of its requests, told apart by request name, and as the
 * host's back handler through SummaryStats.BackPressListener.
 */
public class AeoSchoolDetailFragment extends BaseListFragment implements NetworkCallback, SummaryStats.BackPressListener {

    /**
     * Read-only views filled by populateSchoolDetail. playingGround and secondaryPlayingGround are
     * both bound to the playingGroundStatus id, so they point at one view.
     */
    private TextView
            schoolName,
            districtName, tehsilName, emisCode, totalArea, uncoveredArea,
            katchiCount, oneCount, twoCount, threeCount, fourCount, fiveCount,
            estimatedTotal, coveredAreaLabel, uncoveredAreaLabel, totalEnrolment,
            playingGround, totalTeachersCount, totalTeachersVacant, totalTeachersFilled,
            fourFiveCount,
            totalClassrooms, functionalClassrooms, staffCount, staffFilled, staffVacant,
            pstTeachersCount, pstTeachersFilled, pstTeachersVacant,
            estTeachersCount, estTeachersFilled, estTeachersVacant,
            electricityStatus, drinkingWaterStatus, boundaryStatus,
            studentsFurniture, teachersFurniture, toiletStatus, secondaryPlayingGround;

    /**
     * The two text inputs that submit reads. Both must be non-empty before updateSchool is called,
     * and populateSchoolDetail preloads them with saved values when those are present.
     */
    private EditText estPopulation, comments;
    private Button submitButton, retryButton;
    private RadioGroup radioGroup;
    /**
     * Both sit in radioGroup. At submit, their checked state, not aeoApproved, decides whether a
     * choice was made.
     */
    private RadioButton no, yes;
    /**
     * Shown only while yes is selected. Submit stays disabled until this box is checked.
     */
    private CheckBox confirmCheckbox;


    /**
     * Cleared when the record carries any DDEO status. While it is false, picking a radio button
     * no longer reveals the submit button.
     */
    private boolean isEditalble = true;
    /**
     * Holds label and value rows. populateSchoolDetail appends a district row each time it runs.
     */
    private List rows = new ArrayList();
    /**
     * Read from the "param1" and "param2" arguments in onCreate.
     */
    private String firstArgument;
    private String secondArgument;
    /**
     * School id from the "id" argument, sent as isu_id by both requests. It stays null when the
     * fragment has no arguments.
     */
    private String schoolId;
    /**
     * Approval choice sent as isu_aeo_status. It is set from the saved status in
     * populateSchoolDetail and from the radio listener.
     */
    private boolean aeoApproved = false;

    /**
     * Replaces whatever fills fragmentContainerView with a new WatchlistFragment under an empty
     * tag. Back presses, the retry button and update responses all leave this screen this way.
     */
    private void showSummaryFragment() {
        WatchlistFragment fragment = new WatchlistFragment();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction();

        transaction.replace(R.id.fragmentContainerView, fragment, "");

        // Apply the transaction
        transaction.commit();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // register this fragment as the host activity's back handler
        if (context instanceof WatchlistActivity) {
            ((WatchlistActivity) context).setBackHandler(this);
        }
    }

    /**
     * Looks up the view fields in the inflated layout. onViewCreated calls it first because the
     * listeners and populateSchoolDetail all use these fields.
     */
    private void bindViews(View root) {
        schoolName = (TextView) root.findViewById(R.id.school_name);
        districtName = (TextView) root.findViewById(R.id.district_name);
        tehsilName = (TextView) root.findViewById(R.id.tehsil_name);
        emisCode = (TextView) root.findViewById(R.id.emisCode);
        totalArea = (TextView) root.findViewById(R.id.total_area);
        uncoveredArea = (TextView) root.findViewById(R.id.uncovered_area);
        estPopulation = (EditText) root.findViewById(R.id.estimated_population);
        staffFilled = (TextView) root.findViewById(R.id.staff_filled);
        staffCount = (TextView) root.findViewById(R.id.staff_total);
        staffVacant = (TextView) root.findViewById(R.id.staff_vacant);
        electricityStatus = (TextView) root.findViewById(R.id.schoolDetailElectricityStatus);
        toiletStatus = (TextView) root.findViewById(R.id.toiletStatus);
        studentsFurniture = (TextView) root.findViewById(R.id.stuFurniture);
        teachersFurniture = (TextView) root.findViewById(R.id.tchFurniture);
        boundaryStatus = (TextView) root.findViewById(R.id.boundaryStatus);
        drinkingWaterStatus = (TextView) root.findViewById(R.id.drinkingWaterStatus);
        secondaryPlayingGround = (TextView) root.findViewById(R.id.playingGroundStatus);
        katchiCount = (TextView) root.findViewById(R.id.katchi_stu_count);
        oneCount = (TextView) root.findViewById(R.id.one_stu_count);
        twoCount = (TextView) root.findViewById(R.id.two_stu_count);
        threeCount = (TextView) root.findViewById(R.id.three_stu_count);
        fourCount = (TextView) root.findViewById(R.id.four_stu_count);
        fiveCount = (TextView) root.findViewById(R.id.five_stu_count);
        estimatedTotal = (TextView) root.findViewById(R.id.estimated_total);
        uncoveredAreaLabel = (TextView) root.findViewById(R.id.uncovered_area_label);
        coveredAreaLabel = (TextView) root.findViewById(R.id.covered_area_label);
        totalEnrolment = (TextView) root.findViewById(R.id.total_enrolment_sis);
        totalClassrooms = (TextView) root.findViewById(R.id.total_classrooms);
        functionalClassrooms = (TextView) root.findViewById(R.id.functional_classroom);
        fourFiveCount = (TextView) root.findViewById(R.id.four_five_stu_count);
        submitButton = (Button) root.findViewById(R.id.btn_submit);
        radioGroup = (RadioGroup) root.findViewById(R.id.radioGroup);
        comments = (EditText) root.findViewById(R.id.comments);
        estPopulation = (EditText) root.findViewById(R.id.estimated_population);
        staffCount = (TextView) root.findViewById(R.id.staff_total);
        staffFilled = (TextView) root.findViewById(R.id.staff_filled);
        staffVacant = (TextView) root.findViewById(R.id.staff_vacant);
        pstTeachersCount = (TextView) root.findViewById(R.id.total_pst_teachers);
        pstTeachersFilled = (TextView) root.findViewById(R.id.total_pst_teachers_filled);
        pstTeachersVacant = (TextView) root.findViewById(R.id.total_pst_teachers_vacant);
        estTeachersCount = (TextView) root.findViewById(R.id.total_est_teachers);
        estTeachersFilled = (TextView) root.findViewById(R.id.est_teachers_filled);
        estTeachersVacant = (TextView) root.findViewById(R.id.est_teachers_vacant);
        totalTeachersCount = (TextView) root.findViewById(R.id.total_teachers);
        totalTeachersVacant = (TextView) root.findViewById(R.id.total_teachers_vacant);
        totalTeachersFilled = (TextView) root.findViewById(R.id.total_teachers_filled);
        no = (RadioButton) root.findViewById(R.id.radio_btn_no);
        yes = (RadioButton) root.findViewById(R.id.radio_btn_yes);
        retryButton = (Button) root.findViewById(R.id.btn_retry_aeo);
        playingGround = (TextView) root.findViewById(R.id.playingGroundStatus);
        confirmCheckbox = (CheckBox) root.findViewById(R.id.confirm_checkbox);
        if (yes.isChecked()) {
            confirmCheckbox.setVisibility(View.VISIBLE);
        }


        //setting the retry button gone
        retryButton.setVisibility(View.GONE);


    }




    /**
     * Sends the user's review for schoolId, mapping approval to "1" and rejection to "0". For
     * example, approving with population "1200" and comment "ok" sends estimated_population
     * "1200", isu_aeo_status "1" and isu_aeo_comments "ok". The reply comes back through
     * onNetworkResponse, since this fragment is passed as the callback.
     */
    private void updateSchool(String estPopulation, boolean aeoApproved, String comments) {

        String apiStatus = "0";
        if (aeoApproved)
            apiStatus = "1";

        Map requestParams = new HashMap();
        requestParams.put("X-API-KEY", "YOUR_API_KEY");
        requestParams.put("version_code", String.valueOf(270));
        // Session id saved under "u_session_id". An empty string goes out when none is stored.
        requestParams.put("us_session_id", AppPreferences.getString("u_session_id", ""));
        requestParams.put("isu_id", schoolId);
        requestParams.put("estimated_population", estPopulation);
        requestParams.put("isu_aeo_status", apiStatus);
        requestParams.put("isu_aeo_comments", comments);



        ApiClient.getInstance(requireActivity()).updateInsafSchoolDetail(requestParams, this);


    }

    /**
     * Requests the detail record for schoolId with the same base parameters as updateSchool. The
     * result lands in onNetworkResponse, which hands the first school to populateSchoolDetail.
     */
    public void loadSchoolDetail() {
        Map requestParams = new HashMap();
        requestParams.put("X-API-KEY", "YOUR_API_KEY");
        requestParams.put("version_code", String.valueOf(270));
        requestParams.put("us_session_id", AppPreferences.getString("u_session_id", ""));
        requestParams.put("isu_id", schoolId);



        ApiClient.getInstance(requireActivity()).getInsafSchoolDetail(requestParams, this);
    }

    /**
     * Dispatches on requestName. A failed call (success false) or an unknown name does nothing, so
     * no error is shown to the user.
     */
    @Override
    public void onNetworkResponse(boolean success, String errorMessage, String requestName, Object response) {
        if (success) {
            switch (requestName) {
                // in case of succes response for get insaaf school request
                case "GetScoolDetail":
                    try {
                        // A failed cast, a null result, a null list or an empty list (get(0)
                        // throws) is caught below and only logged, which leaves the views
                        // unfilled.
                        InsafSchoolDetailApiResponseModel result = (InsafSchoolDetailApiResponseModel) response;
                        if (result.isSuccess()) {
                            List<InsafSchoolDetailModel> scoolList = result.getSchoolList();
                            // Only the first school is shown, and any further entries are ignored.
                            populateSchoolDetail(scoolList.get(0));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // If the response is about update insaaf school detail request
                case "UpdateInsafScoolDetail":
                    try {
                        // Both outcomes show the server message, and the user is sent back to
                        // WatchlistFragment either way, even when the server reports failure.
                        InsafSchoolDetailApiResponseModel result = (InsafSchoolDetailApiResponseModel) response;
                        if (result.isSuccess()) {
                           Toast.makeText(this.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                           Toast.makeText(this.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        showSummaryFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    public void populateSchoolDetail(InsafSchoolDetailModel model) {
        try {
            // getActivity() is used before any view is touched. A detached fragment therefore
            // throws here, and the outer catch skips filling the whole screen.
            Rv_InsafSchoolRowModel districtRow = new Rv_InsafSchoolRowModel(getActivity().getResources().getString(R.string.DISTRICT), model.getIsuDName());
            rows.add(districtRow);

            tehsilName.setText(model.getIsuTName());
            districtName.setText(model.getIsuDName());
            emisCode.setText(model.getIsuSEmisCode());
            schoolName.setText(model.getIsuSName());




            // A null part prints as "null" because string concatenation renders it that way. For
            // example, 2 and 10 show as "2 Kanal , 10 Marla".
            totalArea.setText(model.getIsuSiTotalAreaKanal() + " Kanal , " + model.getIsuSiTotalAreaMarla() + " Marla");
            uncoveredArea.setText(model.getIsuSiUncoveredAreaKanal() + " Kanal , " + model.getIsuSiUncoveredAreaMarla() + " Marla");
            // These locals shadow the view fields of the same names, which is why the views below
            // are reached through this.
            String kachhiCount = model.getIsuKatchiCount();
            String oneCount = model.getIsuOneCount();
            String twoCount = model.getIsuTwoCount();
            String threeCount = model.getIsuThreeCount();
            String fourCount = model.getIsuFourCount();
            String fiveCount = model.getIsuFiveCount();

            this.katchiCount.setText(model.getIsuKatchiCount());
            this.oneCount.setText(model.getIsuOneCount());
            this.twoCount.setText(model.getIsuTwoCount());
            this.threeCount.setText(model.getIsuThreeCount());
            this.fourCount.setText(model.getIsuFourCount());
            this.fiveCount.setText(model.getIsuFiveCount());


            // Enrolment is the sum of the six class counts, e.g. 10+12+9+8+7+6 = 52. Any null or
            // non-numeric count leaves the total unset; the remaining fields are still filled.
            try {
                int enrollment = Integer.valueOf(kachhiCount) + Integer.valueOf(oneCount) + Integer.valueOf(twoCount) + Integer.valueOf(threeCount) + Integer.valueOf(fourCount) + Integer.valueOf(fiveCount);
                this.totalEnrolment.setText(String.valueOf(enrollment));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Only "1" and "0" change the label. Any other value leaves the layout's default text.
            // A null status also leaves the default text.
            if ("1".equals(model.getIsuSiHasBoundary())) {
                boundaryStatus.setText("Yes");
            }
            else if("0".equals(model.getIsuSiHasBoundary())){
                boundaryStatus.setText("No");
            }

            if ("1".equals(model.getIsuSiHasElectricity())) {
                electricityStatus.setText("Yes");
            }
            else if("0".equals(model.getIsuSiHasElectricity())){
                electricityStatus.setText("No");
            }
            if ("1".equals(model.getIsuSiHasToilet()))
                toiletStatus.setText("Yes");
            else if("0".equals(model.getIsuSiHasToilet()))
                toiletStatus.setText("No");

            if ("1".equals(model.getIsuSiHasDrinkingWater()))
                drinkingWaterStatus.setText("Yes");
            else if("0".equals(model.getIsuSiHasDrinkingWater()))
                drinkingWaterStatus.setText("No");

            // Unlike the flags above, this one is null-checked before equals. Its text lands in
            // the view shared with secondaryPlayingGround.
            if(model.getSi_has_playing_ground()!=null) {
                if (model.getSi_has_playing_ground().equals("1"))
                    this.playingGround.setText("Yes");
                else if(model.getSi_has_playing_ground().equals("0"))
                    this.playingGround.setText("No");
            }

            // Furniture, classroom and combined four-five values are shown exactly as returned,
            // with no null check.
            studentsFurniture.setText(model.getIsuSiStudentsFurniture());
            teachersFurniture.setText(model.getIsuSiTeachersFurniture());
            totalClassrooms.setText(model.getSi_total_classrooms());
            functionalClassrooms.setText(model.getSi_functional_classrooms());
            fourFiveCount.setText(model.getIsuFourFiveCount());

            //SAVED AEO COMMENT
            String comment = model.getIsu_aeo_comments();
            // A null comment leaves whatever the field already holds.
            if (comment != null) {
                //set comnnet
                this.comments.setText(comment);

            }



            //SAVED AEO APPROVAL STATUS
            String aeoStatus = model.getIsu_aeo_status();
            // Checking a radio button here fires the group listener once onViewCreated has set it.
            // A saved "1" then shows the unchecked confirm box and disables submit, and a saved
            // "0" enables it. Because isEditalble is still true at this point, the listener also
            // reveals submit, and the DDEO block below may hide it again. Any other status leaves
            // aeoApproved and the radios unchanged.
            if(aeoStatus!=null){
                if(aeoStatus.equals("1")){
                    yes.setChecked(true);
                    aeoApproved=true;
                }
                else if(aeoStatus.equals("0")) {
                    no.setChecked(true);
                    aeoApproved=false;
                }

            }

            //SET SAVED ESTIMATED POPULATION
            String savedEstPopulation = model.getIsu_estimated_population();
            if(savedEstPopulation!=null){
                estPopulation.setText(savedEstPopulation);
            }



            //SET STAFF COUNT ON THE UI
            if(model.getIsu_ssp_staff_count()!=null) {
                staffCount.setText(model.getIsu_ssp_staff_count());
            }

            if(model.getIsu_ssp_staff_vacant()!=null) {
                staffVacant.setText(model.getIsu_ssp_staff_vacant());
            }
            if(model.getIsu_ssp_staff_filled()!=null) {
                staffFilled.setText(model.getIsu_ssp_staff_filled());
            }

            //GET PST AND EST TEACHER COUNTS
            String pstTCount = model.getIsu_ssp_pst_teachers_count();
            if(pstTCount != null)
            {
                pstTeachersCount.setText(pstTCount);
            }
            String pstTFilled=model.getIsu_ssp_pst_teachers_filled();
            if(pstTFilled != null){
                pstTeachersFilled.setText(pstTFilled);
            }

            String pstTVacant = model.getIsu_ssp_pst_teahers_vacant();
            if(pstTVacant != null){
                pstTeachersVacant.setText(pstTVacant);
            }
            String estTCount = model.getIsu_ssp_est_teachers_count();
            if(estTCount != null){
                estTeachersCount.setText(estTCount);
            }
            String estTFilled = model.getIsu_ssp_est_teachers_filled();
            if(estTFilled != null){
                estTeachersFilled.setText(estTFilled);
            }
            String estTVacant = model.getIsu_ssp_est_teahers_vacant();
            if(estTVacant != null){
                estTeachersVacant.setText(estTVacant);
            }

            // These totals parse the same strings the null checks above guard. A null or
            // non-numeric PST or EST value leaves the remaining totals unset, and the DDEO check
            // below still runs. For example, PST 4 and EST 3 give a total of 7.
            try {
                // The count total is written before the filled values are parsed, so a bad filled
                // value still leaves the count total on screen.
                int pstCount = Integer.valueOf(pstTCount);
                int estCount = Integer.valueOf(estTCount);
                totalTeachersCount.setText(String.valueOf(pstCount + estCount));
                int pstFilled =  Integer.valueOf(pstTFilled);
                int estFilled =  Integer.valueOf(estTFilled);
                totalTeachersFilled.setText(String.valueOf(pstFilled + estFilled));
                int pstVacant =  Integer.valueOf(pstTVacant);
                int estVacant =  Integer.valueOf(estTVacant);
                totalTeachersVacant.setText(String.valueOf(pstVacant + estVacant));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }



            /// checking if DDEO has APPROVED or DISAPPROVED
            String ddeoStatus= model.getIsu_ddeo_status();
            // Any non-null DDEO status locks the review. Only "1" and "0" also hide submit, so
            // another value keeps the button's current visibility while still stopping the radio
            // listener from revealing it.
            if(ddeoStatus != null){
                isEditalble=false;
                if(ddeoStatus.equals("1"))
                {
                    submitButton.setVisibility(View.GONE);

                }
                else if(ddeoStatus.equals("0")) {
                    submitButton.setVisibility(View.GONE);

                }
            }
            else {
                // A null status keeps editing open.
                isEditalble = true;
            }





        } catch (Exception e) {
            // Any other runtime failure stops filling at that point and is only logged, so later
            // fields keep their previous text.
            e.printStackTrace();
        }
    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment. Inputs arrive
     * through the arguments Bundle instead.
     */
    public AeoSchoolDetailFragment() {
    }


    @Override
    public void onBackRequested() {
        // Called through the back handler registered in onAttach, and goes to WatchlistFragment.
        showSummaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, firstArgument, secondArgument and schoolId all stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }

        Bundle args = getArguments();
        if (args != null) {
            schoolId = args.getString("id"); // Retrieve the value from the
            // Bundle using the key
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The request is sent before the layout exists. populateSchoolDetail writes to views bound
        // in onViewCreated, so it relies on the response arriving after that step.
        loadSchoolDetail();


        View rootView = inflater.inflate(R.layout.aeos_fragment_school_detail, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before the listeners below are attached, since each listener reads
        // these fields.
        bindViews(view);


        //hiding confirm checkbox when this page loads

        confirmCheckbox.setVisibility(View.GONE);


        // Picking yes requires the confirm checkbox before submit is usable, while picking no
        // enables submit right away. isEditalble only decides whether the button is revealed, not
        // whether it is enabled.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Check which radio button has been checked
                if (isEditalble==true)
                {
                    submitButton.setVisibility(View.VISIBLE);
                }

                if (checkedId == R.id.radio_btn_no) {
                    confirmCheckbox.setVisibility(View.GONE);

                    //if radio no is checked no confirmation is needed, so enable the button

                    submitButton.setAlpha(1);
                    submitButton.setEnabled(true);
                    submitButton.setClickable(true);
                    aeoApproved = false;
                } else if (checkedId == R.id.radio_btn_yes) {
                    aeoApproved = true;
                    confirmCheckbox.setVisibility(View.VISIBLE);
                    // Resetting the box each time yes is picked forces a fresh confirmation, for
                    // example after switching from yes to no and back to yes.
                    confirmCheckbox.setChecked(false);
                    submitButton.setAlpha(0.5f);
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);

                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs must be filled. When one is missing, only the first in the
                // order population, comments, choice gets an error mark, and nothing is sent.
                String estPopulationStr = estPopulation.getText().toString();
                String commentsStr = comments.getText().toString();

                if (!estPopulationStr.isEmpty() && (no.isChecked() || yes.isChecked()) && !commentsStr.isEmpty()) {
                    updateSchool(estPopulationStr, aeoApproved, commentsStr);
                } else {
                    // Show an error message on the first empty field
                    if (estPopulationStr.isEmpty()) {
                        estPopulation.setError("missing field!");
                    } else if (commentsStr.isEmpty()) {
                        comments.setError("missing field!");
                    } else if (!no.isChecked() && !yes.isChecked()) {
                        // The missing-choice error is attached to the yes button because a
                        // RadioGroup has no error text of its own.
                        yes.setError("missing field!");
                    }
                }
            }
        });



        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen for WatchlistFragment without sending anything.
                showSummaryFragment();
            }
        });



        //adding an onlister on confirm check box so that when user checks it button can be enabled
        confirmCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabled, clickable and full opacity change together, here and in the radio
                // listener, so the button looks the way it behaves. Unchecking the box, including
                // the reset when yes is picked again, disables submit.
                if (isChecked) {
                    submitButton.setAlpha(1);
                    submitButton.setEnabled(true);
                    submitButton.setClickable(true);

                } else {
                    submitButton.setAlpha(0.5f);
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                }
            }
        });


    }


}
