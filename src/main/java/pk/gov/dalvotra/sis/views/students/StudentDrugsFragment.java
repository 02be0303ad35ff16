/*
 * Loads a student's saved health screening record from the server, lets the user edit it in a
 * scrolling question list plus a few header fields, and posts the answers back. onActivityCreated
 * binds the views, wires the click handlers and builds a blank question list; onResume then sends
 * a fetch whose listener copies the reply into that list with populateForm before building the
 * adapter. Saving checks that every answer is filled, builds a flat parameter map from the same
 * list and posts it. populateForm and buildSaveParams both find each answer by its position in the
 * list, so they depend on the order initQuestions creates.
 */
package pk.gov.dalvotra.sis.views.students;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.ui.BaseListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.DrugQuestionModel;
import pk.gov.dalvotra.sis.models.OtherHealthJsonModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

import app.network.SyncManager;
import app.adapters.DrugQuestionAdapter;
import app.adapters.DatePickerHelper;

/**
 * The fragment's views are looked up through the host activity rather than the fragment's own
 * view, so they can only be found once that view is attached, which is why binding waits for
 * onActivityCreated.
 */
public class StudentDrugsFragment extends BaseListFragment {

    private final String logTag = "studentDrugsFragment";
    private HelveticaTextView effectiveDateView;

    private HelveticaButton resetButton;

    private HelveticaButton saveButton;

    private HelveticaEditText medPractitionerField ;
    private HelveticaEditText concernedTeacherField ;

    private RecyclerView recyclerView3;
    private DrugQuestionAdapter recyclerAdapter;
    /**
     * Built by initQuestions and rebuilt from scratch on reset. The adapter edits these objects in
     * place, and saving reads them back by position.
     */
    private ArrayList<DrugQuestionModel> questions;

    private RadioButton yesRadio;
    private RadioButton noRadio;

    /**
     * Set by populateForm: false once a saved record has been loaded, true when the server returns
     * no record. onResume reads it to decide whether the reset button shows.
     */
    private boolean isFormEmpty = true;

    /**
     * Handles the reply to a save. The loading dialog is closed before the reply is examined, so
     * it closes whether the save succeeded or failed.
     */
    private IResponseListener saveListener = new IResponseListener() {
        @Override
        public void onResponse(String response) {
            Log.d(logTag, "onresponse save other_healthApi");
            Log.d(logTag, "response: " + response);
            dismissCurrentDialog();
            try {
                JSONObject json = new JSONObject(response);
                if (!json.getBoolean("success")) {
                    // A refused save is told; the answers stay on the form.
                    if (isAdded()) showErrorDialog(getString(R.string.error), json.optString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached when the server reports success. It is also reached when the reply is not
            // valid JSON, because that exception is only logged. The reset button then shows,
            // since a record now exists to clear.
            resetButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(VolleyError error) {
            Log.e(logTag, "" + error.getMessage());
            error.printStackTrace();
            dismissCurrentDialog();
            if (isAdded()) showErrorDialog(getString(R.string.error), getString(R.string.syncing_failed_connectivity_issue));
        }
    };

    /**
     * Writes the picked date into the effective-date view as day-month-year without zero padding.
     * For example, day 5, monthOfYear 2 and year Y give "5-3-Y". That text is sent unchanged as
     * shi_effective_date.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                // DatePicker reports monthOfYear starting at 0 for January, so one is added.
                effectiveDateView.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
            }
        };

    /**
     * Handles the reply to a fetch. The list is filled before the adapter is created, so the first
     * rows drawn already show the saved answers.
     */
    private IResponseListener loadListener = new IResponseListener() {
        @Override
        public void onResponse(String response) {
            Log.d(logTag, "onresponse get other_healthApi");
            Log.d(logTag, "response: " + response);
            populateForm(response);
            setupRecyclerView();
            dismissCurrentDialog();
        }

        @Override
        public void onError(VolleyError error) {
            error.printStackTrace();
            // On a failed fetch the adapter is still built, over the blank questions from
            // initQuestions, so the form stays usable. The reset button is hidden because nothing
            // was loaded.
            setupRecyclerView();
            dismissCurrentDialog();
            resetButton.setVisibility(View.GONE);
        }
    };

    // Always shows the same loading text, whatever the caller passes.
    @Override
    public void showDialog(String title, String message) {
        super.showDialog("Loading", "Updating other heath form.");
    }

    public StudentDrugsFragment() {
    }

    /**
     * Opens the date picker at the date stored under PREF_DATE_KEY, parsed with the pattern
     * dd-MMM-yyyy. Passing cal.getTime() hands back the same instant that was set.
     */
    public void showDatePicker(){
        String dateFormat="dd-MMM-yyyy";
        Date crDate = AppUtil.getFormattedDateFromString(AppPreferences.getString(Constants.PREF_DATE_KEY, ""), dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTime(crDate);
        DatePickerHelper datePickerHelper = new DatePickerHelper(getActivity(), dateSetListener, cal.getTime(), null, null, false);
        datePickerHelper.show();
    }

    /**
     * Order matters here: views must be bound before listeners are attached to them, and the
     * question list must exist before onResume's fetch reply tries to fill it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setupListeners();
        initQuestions();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_3, container, false);
    }

    /**
     * Builds the list in four blocks, in resource order: basic history, physical examination,
     * psychiatrist multiple-choice questions, then institution yes/no questions. Each call makes a
     * fresh list, which drops any answers held in the old objects.
     */
    private void initQuestions() {
        questions = new ArrayList<>();
        String[] basicQuestions = getResources().getStringArray(R.array.basic_medical_history_questions);
        String[] generalQuestions = getResources().getStringArray(R.array.overall_general_physical_exam_questions);
        String[] mentalQuestions = getResources().getStringArray(R.array.mcq_questions);
        String[] mentalTwoQuestions = getResources().getStringArray(R.array.by_institution_questions);

        // Every basic medical history question is a yes/no item.
        for (String title :
                basicQuestions) {
            DrugQuestionModel item = new DrugQuestionModel();
            item.setCategory("Basic Medical History");
            item.setQuestion(title);
            item.setType("YES_NO");
            questions.add(item);
        }

        // Physical examination items pick their input type by comparing the title with fixed
        // positions in the resource array, so that array needs at least nine entries. Titles with
        // the same text get the same type and hints.
        for (String title :
                generalQuestions) {
            DrugQuestionModel item = new DrugQuestionModel();
            item.setCategory("Overall General Physical Examination");
            item.setQuestion(title);
            // Positions 7 and 8 are yes/no, 0 is free text, and 2, 4, 5 and 6 are numeric.
            // Positions 1 and 3, and any entry past 8, become UNIT items with two input parts.
            if(title.equals(generalQuestions[7]) || title.equals(generalQuestions[8])){
                item.setType("YES_NO");
            } else if(title.equals(generalQuestions[0])){
                item.setType("TEXT");
            } else if(title.equals(generalQuestions[2]) || title.equals(generalQuestions[4]) || title.equals(generalQuestions[5]) || title.equals(generalQuestions[6])){
                item.setType("NUMERIC");
                item.setHint1("Enter Number");
            } else{
                item.setType("UNIT");
            }
            // The second pass sets unit hints. For positions 2 and 4 it replaces the "Enter
            // Number" hint1 set above with ".", and adds a unit in hint2. Positions 5 and 6 keep
            // "Enter Number".
            if(title.equals(generalQuestions[1])){
                item.setHint1("feet");
                item.setHint2("inch");
            } else if(title.equals(generalQuestions[2])){
                item.setHint1(".");
                item.setHint2("kg");
            } else if(title.equals(generalQuestions[3])){
                item.setHint1("high");
                item.setHint2("low");
            } else if(title.equals(generalQuestions[4])){
                item.setHint1(".");
                item.setHint2("℉");
            }
            questions.add(item);
        }

        // Every psychiatrist-assessed question is multiple choice.
        for (String title :
                mentalQuestions) {
            DrugQuestionModel item = new DrugQuestionModel();
            item.setCategory("General Mental Health (as per Psychiatrist)");
            item.setQuestion(title);
            item.setType("MCQ");
            questions.add(item);
        }

        // Every institution-reported question is yes/no.
        for (String title :
                mentalTwoQuestions) {
            DrugQuestionModel item = new DrugQuestionModel();
            item.setCategory("General Mental Health (To be filled & authenticated institutions)");
            item.setQuestion(title);
            item.setType("YES_NO");
            questions.add(item);
        }
    }

    /**
     * Creates a new adapter over the current questions list each time, so a rebuilt list after a
     * reset or fetch is shown. Any exception is only logged and the list is left as it was. One
     * example is a null activity when a reply arrives after the fragment has left.
     */
    private void setupRecyclerView() {
        try{
            recyclerView3 = getActivity().findViewById(R.id.recyclerview_fragment_student_3);
            recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerAdapter = new DrugQuestionAdapter(getActivity(), questions);
            recyclerView3.setAdapter(recyclerAdapter);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * All lookups go through the activity's view tree, so every id must exist in the layout
     * inflated by onCreateView.
     */
    private void bindViews(){
        effectiveDateView = getActivity().findViewById(R.id.otherhealth_effective_date);
        resetButton = getActivity().findViewById(R.id.otherhealth_reset);
        saveButton = getActivity().findViewById(R.id.otherhealth_save);
        medPractitionerField = getActivity().findViewById(R.id.otherhealth_med_practitioner);
        concernedTeacherField = getActivity().findViewById(R.id.otherhealth_concerned_teacher);

        yesRadio = getActivity().findViewById(R.id.otherhealth_evaluation_yes);
        noRadio = getActivity().findViewById(R.id.otherhealth_evaluation_no);
    }

    /**
     * Copies the first record of the "data" array into the question list and header fields. Each
     * index must match the order initQuestions produced and buildSaveParams reads.
     */
    private void populateForm(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Boolean success = json.getBoolean("success");
            // When success is false, nothing changes, including the reset button and isFormEmpty.
            if(success) {
                JSONArray dataArray = json.getJSONArray("data");
                // An empty data array means no record has been saved for this student yet.
                if(dataArray.length()>0) {
                    String dataStr = dataArray.getJSONObject(0).toString();
                    Gson gson = new Gson();
                    // Gson maps the record's JSON onto OtherHealthJsonModel. Each yes/no field is
                    // treated as "1" for yes and anything else for no.
                    OtherHealthJsonModel model = gson.fromJson(dataStr, OtherHealthJsonModel.class);

                    effectiveDateView.setText(model.getShiEffectiveDate());

                    // Yes/no items store the flag in enabled and the explanation in answerDetail.
                    // Text, numeric and multiple-choice items use answer instead.
                    questions.get(0).setEnabled(model.getShiFamilyMedHistory().equals("1"));
                    questions.get(0).setAnswerDetail(model.getShiFamilyMedHistoryDetail());
                    questions.get(1).setEnabled(model.getShiFamilySugicalHistory().equals("1"));
                    questions.get(1).setAnswerDetail(model.getShiFamilySugicalHistoryDetail());
                    questions.get(2).setEnabled(model.getShiSubstanceAbuse().equals("1"));
                    questions.get(2).setAnswerDetail(model.getShiSubstanceAbuseDetail());
                    questions.get(3).setEnabled(model.getShiWeightLoss().equals("1"));
                    questions.get(3).setAnswerDetail(model.getShiWeightLossDetail());
                    questions.get(4).setAnswer(model.getShiOverallPhysicalHealth());
                    // Height is stored as feet and inches joined by a dot, the reverse of
                    // buildSaveParams. "5.7" splits into 5 and 7. "5." gives only "5", because
                    // split drops trailing empty strings, so the inch part is left untouched.
                    String[] height = model.getShiHeight().split("\\.");
                    if(height.length > 0) {
                        questions.get(5).setUnitAns1(height[0]);
                        if(height.length > 1)
                            questions.get(5).setUnitAns2(height[1]);
                    }
                    questions.get(6).setAnswer(model.getShiWeight());
                    // Blood pressure uses the same dot encoding: "120.80" puts 120 in the first
                    // box and 80 in the second.
                    String[] bp = model.getShiBp().split("\\.");
                    if(bp.length > 0) {
                        questions.get(7).setUnitAns1(bp[0]);
                        if(bp.length > 1)
                            questions.get(7).setUnitAns2(bp[1]);
                    }
                    questions.get(8).setAnswer(model.getShiTemperature());
                    questions.get(9).setAnswer(model.getShiPulseRate());
                    questions.get(10).setAnswer(model.getShiRespiratoryRate());
                    questions.get(11).setEnabled(model.getShiAnyAbnormality().equals("1"));
                    questions.get(11).setAnswerDetail(model.getShiAnyAbnormalityDetail());
                    questions.get(13).setAnswer(model.getShiGeneralAppearance());
                    questions.get(14).setAnswer(model.getShiSelfCare());
                    questions.get(15).setAnswer(model.getShiRapportBuilding());
                    questions.get(16).setAnswer(model.getShiUnderstanding());
                    questions.get(17).setEnabled(model.getShiPsychiatricHistory().equals("1"));
                    questions.get(17).setAnswerDetail(model.getShiPsychiatricHistoryDetail());
                    // Index 12 is filled after 17, but each index still gets the same field that
                    // buildSaveParams writes at that position.
                    questions.get(12).setEnabled(model.getShiAnySuperficialCut().equals("1"));
                    questions.get(12).setAnswerDetail(model.getShiAnySuperficialCutDetail());
                    questions.get(18).setEnabled(model.getShiDrugHistory().equals("1"));
                    questions.get(18).setAnswerDetail(model.getShiDrugHistoryDetail());
                    questions.get(19).setEnabled(model.getShiAcademicDecline().equals("1"));
                    questions.get(19).setAnswerDetail(model.getShiAcademicDeclineDetail());
                    questions.get(20).setEnabled(model.getShiManifestationToRisk().equals("1"));
                    questions.get(20).setAnswerDetail(model.getShiManifestationToRiskDetail());
                    questions.get(21).setEnabled(model.getShiRunningAwayClasses().equals("1"));
                    questions.get(21).setAnswerDetail(model.getShiRunningAwayClassesDetail());
                    questions.get(22).setEnabled(model.getShiSealingLateComming().equals("1"));
                    questions.get(22).setAnswerDetail(model.getShiSealingLateCommingDetail());
                    questions.get(23).setEnabled(model.getShiBadCompany().equals("1"));
                    questions.get(23).setAnswerDetail(model.getShiBadCompanyDetail());
                    questions.get(24).setEnabled(model.getShiDeclineOtherActivities().equals("1"));
                    questions.get(24).setAnswerDetail(model.getShiDeclineOtherActivitiesDetail());
                    questions.get(25).setEnabled(model.getShiAbruptChangeRoutine().equals("1"));
                    questions.get(25).setAnswerDetail(model.getShiAbruptChangeRoutineDetail());
                    questions.get(26).setEnabled(model.getShiDisturbedSleep().equals("1"));
                    questions.get(26).setAnswerDetail(model.getShiDisturbedSleepDetail());
                    questions.get(27).setEnabled(model.getShiSocialMediaPost().equals("1"));
                    questions.get(27).setAnswerDetail(model.getShiSocialMediaPostDetail());
                    questions.get(28).setEnabled(model.getShiIncreasedIrritability().equals("1"));
                    questions.get(28).setAnswerDetail(model.getShiIncreasedIrritabilityDetail());
                    questions.get(29).setEnabled(model.getShiEasyFatigability().equals("1"));
                    questions.get(29).setAnswerDetail(model.getShiEasyFatigabilityDetail());
                    questions.get(30).setEnabled(model.getShiDeclineSelfCare().equals("1"));
                    questions.get(30).setAnswerDetail(model.getShiDeclineSelfCareDetail());
                    questions.get(31).setEnabled(model.getShiUnusualSuspiciousness().equals("1"));
                    questions.get(31).setAnswerDetail(model.getShiUnusualSuspiciousnessDetail());
                    questions.get(32).setEnabled(model.getShiDeclineSocialization().equals("1"));
                    questions.get(32).setAnswerDetail(model.getShiDeclineSocializationDetail());
                    questions.get(33).setEnabled(model.getShiOverSensitive().equals("1"));
                    questions.get(33).setAnswerDetail(model.getShiOverSensitiveDetail());
                    questions.get(34).setEnabled(model.getShiObjectsRelatingDrugs().equals("1"));
                    questions.get(34).setAnswerDetail(model.getShiObjectsRelatingDrugsDetail());

                    // Any value other than "1", including an empty string, selects the No button.
                    if(model.getShiNeedMoreEvaluation().equals("1"))  yesRadio.setChecked(true);
                    else noRadio.setChecked(true);

                    medPractitionerField.setText(model.getShiMedPractitioner());
                    concernedTeacherField.setText(model.getShiConcernedTeacher());

                    // A loaded record makes the form clearable. isFormEmpty feeds the visibility
                    // check in onResume.
                    resetButton.setVisibility(View.VISIBLE);
                    isFormEmpty = false;
                }
                else {
                    resetButton.setVisibility(View.GONE);
                    isFormEmpty = true;
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            // A reply that cannot be parsed hides the reset button but leaves isFormEmpty as it
            // was.
            resetButton.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {

        effectiveDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Reset only clears the form on the device. It makes a new blank list and adapter, empties
        // the header fields and selects No; nothing is sent to the server until the next save.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initQuestions();
                setupRecyclerView();
                effectiveDateView.setText("");
                concernedTeacherField.setText("");
                medPractitionerField.setText("");
                noRadio.setChecked(true);
                resetButton.setVisibility(View.GONE);
            }
        });

        // Saving is blocked until every question and all three header fields are filled. Otherwise
        // a short toast asks for all answers.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFormComplete()) saveForm();
                else Toast.makeText(getActivity(), "Attempt all the questions.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns false at the first unanswered question or empty text field. Each question's
     * isCompleted decides what counts as answered for its type. The evaluation radio buttons are
     * not checked here.
     */
    private boolean isFormComplete() {
        for(DrugQuestionModel qm : questions)  if(!qm.isCompleted()) return false;
        if(effectiveDateView.getText().toString().equals("")) return false;
        if(concernedTeacherField.getText().toString().equals("")) return false;
        if(medPractitionerField.getText().toString().equals("")) return false;
        return true;
    }

    /**
     * Checks connectivity before posting. Without a connection, an error dialog is shown and no
     * request is made.
     */
    private void saveForm() {
        // showDialog ignores its arguments and shows the fixed loading text. The listener closes
        // that dialog whether the post succeeds or fails.
        if(Connectivity.isConnected(getActivity())) {
            HashMap<String, String> params = buildSaveParams();
            showDialog("", "");
            String url = Constants.OTHER_HEALTH_SAVE_URL;
            try {
                SyncManager.getInstance().postRequestToServer(params, url, saveListener);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            showErrorDialog(getString(R.string.error), getString(R.string.no_internet_msg));
        }
    }

    /**
     * Shows a warning dialog whose OK button only dismisses it. Callers inside the listeners first
     * check isAdded, because getString needs the fragment to be attached.
     */
    private void showErrorDialog(String title, String msg) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(msg);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    /**
     * Fetches again on every resume, so returning to the screen reloads the server copy and
     * replaces unsaved edits once the reply is handled.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchForm();
        // Uses the value left by the last handled fetch. The listener for this fetch sets the
        // button again once its reply is processed.
        if(isFormEmpty) resetButton.setVisibility(View.GONE);
        else resetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike saveForm, this posts without a connectivity check. A network failure reaches
     * loadListener.onError instead.
     */
    private void fetchForm() {
        HashMap<String, String> params = buildFetchParams();
        showDialog("", "");
        String url = Constants.OTHER_HEALTH_GET_URL;
        try {
            SyncManager.getInstance().postRequestToServer(params, url, loadListener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from AppUtil's default parameters and adds the student and school keys. The school id
     * is the integer preference "schools" turned into text, so a missing preference sends "0".
     */
    private HashMap buildFetchParams() {
        HashMap<String, String> params = AppUtil.getDefaultParams();
        // The student id comes from a static field on EnrollStudentActivity, so it must be set
        // before this fragment fetches or saves.
        params.put("shi_student_idFk", EnrollStudentActivity.pendingOperationLabel);
        params.put("shi_school_idFk", AppPreferences.getInt("schools", 0) + "");
        return params;
    }

    /**
     * Sends the same two keys as buildFetchParams, followed by every answer. Each yes/no flag is
     * encoded as "1" or "0", matching the equals("1") test in populateForm, so a saved form
     * reloads the same way.
     */
    private HashMap buildSaveParams() {
        HashMap<String, String> params = AppUtil.getDefaultParams();
        params.put("shi_student_idFk", EnrollStudentActivity.pendingOperationLabel);
        params.put("shi_school_idFk", AppPreferences.getInt("schools", 0) + "");
        params.put("shi_effective_date", effectiveDateView.getText().toString());


        // The indices here must stay in step with initQuestions and populateForm. Inserting a
        // question into a resource array would move every later answer onto the wrong key.
        params.put("shi_family_med_history", questions.get(0).isEnabled() ? "1" : "0");
        params.put("shi_family_med_history_detail", questions.get(0).getAnswerDetail());
        params.put("shi_family_sugical_history", questions.get(1).isEnabled() ? "1" : "0");
        params.put("shi_family_sugical_history_detail", questions.get(1).getAnswerDetail());
        params.put("shi_substance_abuse", questions.get(2).isEnabled() ? "1" : "0");
        params.put("shi_substance_abuse_detail", questions.get(2).getAnswerDetail());
        params.put("shi_weight_loss", questions.get(3).isEnabled() ? "1" : "0");
        params.put("shi_weight_loss_detail", questions.get(3).getAnswerDetail());

        params.put("shi_overall_physical_health", questions.get(4).getAnswer());
        // The two height parts are joined with a dot, so 5 feet and 7 inches are sent as "5.7",
        // which populateForm splits back.
        params.put("shi_height", questions.get(5).getUnitAns1() + "." + questions.get(5).getUnitAns2());
        params.put("shi_weight", questions.get(6).getAnswer());
        // Blood pressure is joined the same way: high 120 and low 80 become "120.80".
        params.put("shi_bp", questions.get(7).getUnitAns1() + "." + questions.get(7).getUnitAns2());
        params.put("shi_temperature", questions.get(8).getAnswer());
        params.put("shi_pulse_rate", questions.get(9).getAnswer());
        params.put("shi_respiratory_rate", questions.get(10).getAnswer());
        params.put("shi_any_abnormality", questions.get(11).isEnabled() ? "1" : "0");
        params.put("shi_any_abnormality_detail", questions.get(11).getAnswerDetail());
        params.put("shi_any_superficial_cut", questions.get(12).isEnabled() ? "1" : "0");
        params.put("shi_any_superficial_cut_detail", questions.get(12).getAnswerDetail());

        params.put("shi_general_appearance", questions.get(13).getAnswer());
        params.put("shi_self_care", questions.get(14).getAnswer());
        params.put("shi_rapport_building", questions.get(15).getAnswer());
        params.put("shi_understanding", questions.get(16).getAnswer());
        params.put("shi_psychiatric_history", questions.get(17).isEnabled() ? "1" : "0");
        params.put("shi_psychiatric_history_detail", questions.get(17).getAnswerDetail());
        params.put("shi_drug_history", questions.get(18).isEnabled() ? "1" : "0");
        params.put("shi_drug_history_detail", questions.get(18).getAnswerDetail());
        params.put("shi_academic_decline", questions.get(19).isEnabled() ? "1" : "0");
        params.put("shi_academic_decline_detail", questions.get(19).getAnswerDetail());
        params.put("shi_manifestation_to_risk", questions.get(20).isEnabled() ? "1" : "0");
        params.put("shi_manifestation_to_risk_detail", questions.get(20).getAnswerDetail());
        params.put("shi_running_away_classes", questions.get(21).isEnabled() ? "1" : "0");
        params.put("shi_running_away_classes_detail", questions.get(21).getAnswerDetail());
        params.put("shi_sealing_late_comming", questions.get(22).isEnabled() ? "1" : "0");
        params.put("shi_sealing_late_comming_detail", questions.get(22).getAnswerDetail());
        params.put("shi_bad_company", questions.get(23).isEnabled() ? "1" : "0");
        params.put("shi_bad_company_detail", questions.get(23).getAnswerDetail());
        params.put("shi_decline_other_activities", questions.get(24).isEnabled() ? "1" : "0");
        params.put("shi_decline_other_activities_detail", questions.get(24).getAnswerDetail());
        params.put("shi_abrupt_change_routine", questions.get(25).isEnabled() ? "1" : "0");
        params.put("shi_abrupt_change_routine_detail", questions.get(25).getAnswerDetail());
        params.put("shi_disturbed_sleep", questions.get(26).isEnabled() ? "1" : "0");
        params.put("shi_disturbed_sleep_detail", questions.get(26).getAnswerDetail());
        params.put("shi_social_media_post", questions.get(27).isEnabled() ? "1" : "0");
        params.put("shi_social_media_post_detail", questions.get(27).getAnswerDetail());
        params.put("shi_increased_irritability", questions.get(28).isEnabled() ? "1" : "0");
        params.put("shi_increased_irritability_detail", questions.get(28).getAnswerDetail());
        params.put("shi_easy_fatigability", questions.get(29).isEnabled() ? "1" : "0");
        params.put("shi_easy_fatigability_detail", questions.get(29).getAnswerDetail());
        params.put("shi_decline_self_care", questions.get(30).isEnabled() ? "1" : "0");
        params.put("shi_decline_self_care_detail", questions.get(30).getAnswerDetail());
        params.put("shi_unusual_suspiciousness", questions.get(31).isEnabled() ? "1" : "0");
        params.put("shi_unusual_suspiciousness_detail", questions.get(31).getAnswerDetail());
        params.put("shi_decline_socialization", questions.get(32).isEnabled() ? "1" : "0");
        params.put("shi_decline_socialization_detail", questions.get(32).getAnswerDetail());
        params.put("shi_over_sensitive", questions.get(33).isEnabled() ? "1" : "0");
        params.put("shi_over_sensitive_detail", questions.get(33).getAnswerDetail());
        params.put("shi_objects_relating_drugs", questions.get(34).isEnabled() ? "1" : "0");
        params.put("shi_objects_relating_drugs_detail", questions.get(34).getAnswerDetail());
        // The radio pair maps to a single flag: "1" when Yes is checked, otherwise "0".
        params.put("shi_need_more_evaluation", yesRadio.isChecked() ? "1" : "0");
        params.put("shi_med_practitioner", medPractitionerField.getText().toString());
        params.put("shi_concerned_teacher", concernedTeacherField.getText().toString());
        // This detail field is sent as a fixed string and is not read from any input on the form.
        params.put("shi_need_more_evaluation_detail", "111111");
        return params;
    }
}
