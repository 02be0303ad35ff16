/*
 * Shows a student's term-wise result card for a chosen session and lets the user edit and submit
 * it. readArguments loads the student, guardian and class details and the class's result cards
 * before the layout is inflated, and onViewCreated wires the session spinner and submit button.
 * Choosing a session asks the server for the stored result when online, saves the first record it
 * returns to the local database, and then updateResultUI rebuilds the table from that local
 * record. Submitting posts the built record, or saves it locally and queues an offline activity
 * when there is no connection. The fields selectedCard, adjustedClassId and studentResult carry
 * state between these steps.
 */
package app.attendance;

import app.data.DatabaseHelper;
import app.database.StudentResultTable;
import app.network.SyncManager;
import app.results.ResultTableAdapter;
import app.ui.BaseListFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.configuration.ResultCard;
import pk.gov.dalvotra.sis.models.configuration.Subject;
import pk.gov.dalvotra.sis.models.configuration.Term;
import pk.gov.dalvotra.sis.models.result.GetStudentResultResponse;
import pk.gov.dalvotra.sis.models.result.ResultResponse;
import pk.gov.dalvotra.sis.models.result.StudentResultData;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

public class StudentResultFragment extends BaseListFragment {

    Spinner sessionSpinner;

    private HelveticaButton submitButton;

    String studentId;
    String rollNo;
    String fgCnic;
    String fgName;
    int classId;
    /**
     * classId is the class from the arguments; adjustedClassId is the class whose subjects drive
     * the table, validation and built records, and it is one lower than classId for one session.
     */
    int adjustedClassId;


    /**
     * Holds the record last built by submitResult so saveListener can store that same record
     * locally once the server replies.
     */
    StudentResultData studentResult = null;

    ResultCard selectedCard;
    private final String tag = "studentResultFragment";
    private List resultCards;
    private RecyclerView recyclerView4;
    private ResultTableAdapter resultAdapter;

    /**
     * Builds the fetch request from the spinner's current card, not from the selectedCard field,
     * so it reflects the session just chosen even before updateResultUI runs.
     */
    private HashMap buildResultParams() {
        HashMap params = AppUtil.getDefaultParams();

        ResultCard selectedCard = (ResultCard) sessionSpinner.getSelectedItem();

        if (Constants.isDebug()) {
            Log.e(getClass().getName(), "s_id = " + studentId);
            Log.e(getClass().getName(), "AppPreferences.getInt(Constants.SCHOOL_ID, 0) = " + AppPreferences.getInt("schools", 0));
            Log.e(getClass().getName(), "year = " + selectedCard.getYear());
        }

        params.put("s_id", studentId);
        // The school id is read as an int under the "schools" preference key, defaulting to 0, and
        // appended to "" to turn it into a string.
        params.put(Constants.PARAM_SCHOOL_ID, AppPreferences.getInt("schools", 0) + "");
        params.put("year", selectedCard.getYear());
        return params;
    }

    /**
     * Starts from the flattened result record, then adds the student, school and year keys.
     */
    private HashMap buildSaveParams(StudentResultData data) {
        HashMap params = AppUtil.getDefaultParams();

        HashMap dataHashmap = AppUtil.convertStudentResultDataToHashMap(data);

        params.putAll(dataHashmap);

        if (Constants.isDebug()) {
            Log.e(getClass().getName(), "s_id = " + studentId);
            Log.e(getClass().getName(), "AppPreferences.getInt(Constants.SCHOOL_ID, 0) = " + AppPreferences.getInt("schools", 0));
            Log.e(getClass().getName(), "year = " + data.getSrcYear());
        }

        // These puts come after putAll, so if the flattened record holds the same keys, these
        // values win.
        params.put("s_id", studentId);
        params.put(Constants.PARAM_SCHOOL_ID, AppPreferences.getInt("schools", 0) + "");
        params.put("year", data.getSrcYear());
        return params;
    }

    /**
     * Replaces the result table's adapter with one holding each term's subjects for
     * adjustedClassId and each term's enable flag.
     */
    private void showResultTable(ResultCard selectedCard) {
        {

            try {
                // The view is looked up through the host activity, so this only works once that
                // activity's layout contains it.
                recyclerView4 = (RecyclerView) getActivity().findViewById(R.id.recyclerView4);

                // use a linear layout manager
                recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));

                Term firstTerm = selectedCard.getTermOne();
                Term secondTerm = selectedCard.getTermTwo();
                Term thirdTerm = selectedCard.getTermThree();

                resultAdapter = new ResultTableAdapter(getActivity(),
                        AppUtil.getTermOneSubjects(selectedCard, adjustedClassId),
                        AppUtil.getTermTwoSubjects(selectedCard, adjustedClassId),
                        AppUtil.getTermThreeSubjects(selectedCard, adjustedClassId),
                        firstTerm.getEnable(),
                        secondTerm.getEnable(),
                        thirdTerm.getEnable()
                );
                recyclerView4.setAdapter(resultAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    private void initSpinner() {

        setupSessionSpinner();
    }

    /**
     * When online the UI refresh happens in fetchListener after the reply; when offline it happens
     * at once from the local copy.
     */
    private void fetchResultFromServer() {
        if (Connectivity.isConnected(getActivity())) {

            HashMap resultParams = buildResultParams();

            // The dialog is shown before posting so fetchListener has a dialog to dismiss on
            // either outcome.
            showDialog("Student Result", getString(R.string.msg_loading));

            String url = Constants.URL_GET_STUDENT_RESULT;

            try {
                SyncManager.getInstance().postRequestToServer(resultParams, url, fetchListener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            updateResultUI();
        }
    }

    private void setupSubmitButton() {
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // validateInput shows its own message when it fails, so nothing is sent.
                if (validateInput()) {
                    submitResult();
                }
            }
        });
    }

    private void submitResult() {

        // The record is built from the selectedCard field set by updateResultUI, whose marks the
        // table has been editing.
        studentResult = buildResultData();

        studentResult.setSrcStudentIdFk(studentId);

        HashMap params = buildSaveParams(studentResult);

        if (Connectivity.isConnected(getActivity())) {

            showDialog("Student Result", getString(R.string.msg_saving));

            String url = Constants.URL_SAVE_STUDENT_RESULT;

            try {
                SyncManager.getInstance().postRequestToServer(params, url, saveListener);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When offline the record is stored at once and the same params are queued, so the
            // save can be replayed later.
            saveResultLocally(studentResult);
            AppUtil.insertOnlyOfflineActivity(getActivity(), Constants.OFFLINE_TYPE_STUDENT_RESULT, params, getString(R.string.offline_msg), getString(R.string.ok), true);
        }
    }

    /**
     * Handles the reply to fetchResultFromServer.
     */
    private IResponseListener fetchListener = new IResponseListener() {

        @Override
        public void onError(VolleyError error) {
            // The logging sits in its own try so a failure while logging cannot skip the dialog
            // dismissal below.
            try {
                Log.e(tag, error.getMessage());
                error.printStackTrace();
            } catch (Exception ex) {

            }

            dismissCurrentDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.e(tag, "onresponse save other_healthApi");
            Log.e(tag, "response: " + response);
            try {
                GetStudentResultResponse result = new Gson().fromJson(response, GetStudentResultResponse.class);

                // Only the first returned record is stored; an empty list stores nothing, but the
                // table is still rebuilt from whatever is already saved locally.
                if (!result.getData().isEmpty()) {
                    StudentResultData studentResultData = result.getData().get(0);
                    saveResultLocally(studentResultData);
                }

                updateResultUI();

            } catch (Exception ex) {
                //response can be error
            }
            dismissCurrentDialog();
        }
    };

    /**
     * Returns null when the query throws.
     */
    StudentResultData loadStoredResult(String studentId, String year) {


        StudentResultData result = null;
        try {
            DatabaseHelper dbHelper = DatabaseHelper.getInstance();
            // The where clause is built by string concatenation with unquoted values, so it
            // expects the student id and year to be valid SQL literals.
            result = dbHelper.getStudentResult("src_student_idFk = " + studentId + " and src_year = " + year);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Fills a new record from the marks held in selectedCard for adjustedClassId, then stamps it
     * with the session year and the roll number and guardian details from the arguments.
     */
    StudentResultData buildResultData() {

        StudentResultData data = AppUtil.setRequestResultData(selectedCard, adjustedClassId);

        data.setSrcYear(selectedCard.getYear());
        data.setSrcId("");
        data.setSrcRollNo(rollNo);
        data.setSrcFgCnic(fgCnic);
        data.setSrcFgName(fgName);

        return data;

    }

    /**
     * A failed save is only logged, so callers cannot tell whether the local copy was written.
     */
    void saveResultLocally(StudentResultData studentResultData) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        try {
            StudentResultTable.saveResult(studentResultData, dbHelper.getWritableDatabase());
            Log.e(getClass().getName(), "saveResultInDB ok");
        } catch (Exception ex) {
            Log.e(getClass().getName(), "saveResultInDB ex.getMessage()=" + ex.getMessage());
        }
    }

    /**
     * Handles the reply to submitResult.
     */
    private IResponseListener saveListener = new IResponseListener() {

        @Override
        public void onError(VolleyError error) {

            try {
                Log.e(tag, error.getMessage());
                error.printStackTrace();

            } catch (Exception ex) {

            }

            dismissCurrentDialog();
        }

        @Override
        public void onResponse(String response) {
            Log.e(tag, "onresponse save other_healthApi");
            Log.e(tag, "response: " + response);
            try {
                ResultResponse result = new Gson().fromJson(response, ResultResponse.class);

                // The local copy is written only when the reply carries a non-empty message; an
                // empty message leaves the database unchanged, and a null one is caught below.
                if (!result.getMessage().equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_LONG).show();

                    if (studentResult != null) {
                        saveResultLocally(studentResult);
                    }

                }

            } catch (Exception ex) {
                //response can be error
            }
            dismissCurrentDialog();

        }
    };

    @Override
    public void showDialog(String message, String contentText) {
        super.showDialog(message, contentText);
    }

    /**
     * Missing keys fall back to empty strings and class 0; with no bundle at all, the earlier
     * field values stay.
     */
    void readArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            studentId = bundle.getString("st_id", "");
            rollNo = bundle.getString("src_roll_no", "");
            fgCnic = bundle.getString("src_fg_cnic", "");
            fgName = bundle.getString("src_fg_name", "");
            classId = bundle.getInt("class_id", 0);
            Log.e("Class ID is", "class_id=" + String.valueOf(classId));

        }
        // adjustedClassId is reset to classId in the same step, so the cards are loaded for the
        // unshifted class.
        resultCards = AppUtil.getResultCards(adjustedClassId = classId);


    }


    /**
     * Each ResultCard is shown through its toString, and that same text is compared with the
     * session labels in the listener and in updateResultUI.
     */
    void setupSessionSpinner() {
        ArrayAdapter<ResultCard> adapterSession = new ArrayAdapter<ResultCard>(
                getActivity(), android.R.layout.simple_spinner_dropdown_item,
                resultCards);

        sessionSpinner.setAdapter(adapterSession);
        sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // updateResultUI sets adjustedClassId itself, so the table does not depend on the
                // assignment below having run first.
                fetchResultFromServer();

                // The 2023-2024 session uses the previous class for classes 3 to 9
                if (sessionSpinner.getSelectedItem().toString().equalsIgnoreCase("2023-2024") && (classId > 2 && classId <= 9)) {
                    adjustedClassId = classId - 1;
                } else {
                    adjustedClassId = classId;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Handle when nothing is selected, if necessary
            }
        });
    }

    /**
     * Rebuilds the card for the current session from the local record, then shows the table only
     * if the student's religious and elective subject choices allow it for the adjusted class.
     */
    void updateResultUI() {


        // This also stores the card in the selectedCard field, which buildResultData and
        // validateInput read later. validateInput refuses a submit while this card is not the
        // current spinner item.
        ResultCard selectedResultCard = selectedCard = (ResultCard) sessionSpinner.getSelectedItem();

        // The stored result is looked up by student and session year; the year is then written
        // into it again so it matches the card.
        StudentResultData studentResultData = loadStoredResult("" + studentId, selectedResultCard.getYear());

        studentResultData.setSrcYear(selectedResultCard.getYear());

        Log.e(getClass().getName(), "updateResultUI s_id=" + studentId);
        Log.e(getClass().getName(), "updateResultUI studentResultData.getSrcYear()=" + studentResultData.getSrcYear());
        Log.e(getClass().getName(), "updateResultUI selectedResultCard.getYear()=" + selectedResultCard.getYear());

        String selectedItemString = sessionSpinner.getSelectedItem().toString();

// Adjust classId based on selected item string
        if (selectedItemString.equalsIgnoreCase("2023-2024") && (classId > 2 && classId <= 9)) {
            adjustedClassId = classId - 1;
        } else if (selectedItemString.equalsIgnoreCase("2024-2025") && (classId > 2 && classId <= 9)) {
            adjustedClassId = classId;
        } else {
            adjustedClassId = classId;
        }

// Fill the selected card with the stored result for the adjusted class
        AppUtil.updateResultData(selectedResultCard, studentResultData, adjustedClassId);


        // Neither religious subject chosen stops here with a message and no table.
        if (!Constants.SELECTED_RELIGIOUS_SUBJECT.equalsIgnoreCase("Islamiyat")&&!Constants.SELECTED_RELIGIOUS_SUBJECT.equalsIgnoreCase("Ethics")) {



            Toast.makeText(getActivity(), "Please choose either Islamiyat or Ethics for the student in Education Section.", Toast.LENGTH_LONG).show();
        } else {
            // Example: class 7 in the shifting session becomes 6 and the table shows at once;
            // class 9 becomes 8 and needs both electives; class 1 matches neither list and gets
            // the subject message.
            if (adjustedClassId == 2 || adjustedClassId == 3 || adjustedClassId == 4 || adjustedClassId == 5  || adjustedClassId == 6 || adjustedClassId == 10 || adjustedClassId == 11 || adjustedClassId == 12 || adjustedClassId == 13 ) {

                showResultTable(selectedResultCard);

            } else {
                // Classes 7 to 9 show the table only when both electives differ from the "Select
                // subject" placeholder.
                if ((adjustedClassId == 7 || adjustedClassId == 8 || adjustedClassId == 9) &&
                        (!Constants.SELECTED_SUBJECT_ONE.equalsIgnoreCase("Select subject") && !Constants.SELECTED_SUBJECT_TWO.equalsIgnoreCase("Select subject"))) {

                    showResultTable(selectedResultCard);

                } else {
                    Toast.makeText(getActivity(), "Please choose subjects from Subject 1 and Select 2 in 'Education Section' for this Student", Toast.LENGTH_LONG).show();
                }
            }
        }


    }

    /**
     * Accepts only when the spinner's card is the same object that updateResultUI last loaded and
     * every subject's marks pass AppUtil's check.
     */
    boolean validateInput() {
        ResultCard selectedCard = (ResultCard) sessionSpinner.getSelectedItem();

        // This validates the field set by updateResultUI, which must match the current spinner
        // selection, so a card that was not loaded for the chosen session is not submitted.
        if (selectedCard == null || selectedCard != this.selectedCard) {

            Toast.makeText(getActivity(), "Please select session.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Returns the first subject whose marks fail the check, or null when all pass; its name
        // and term go into the message.
        Subject invalidSubject = AppUtil.validateResultData(this.selectedCard, adjustedClassId);


        if (invalidSubject != null) {

            Toast.makeText(getActivity(), "Please enter valid obtain marks of " + invalidSubject.getName() + " of " + invalidSubject.getTermName(), Toast.LENGTH_SHORT).show();
            return false;
        }


        if (selectedCard == null) {

            Toast.makeText(getActivity(), "Please select session.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.e(getClass().getName(), "onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(getClass().getName(), "onCreateView");

        // Runs before inflation so resultCards is ready when onViewCreated builds the spinner
        // adapter.
        readArguments();

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_student_result, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(getClass().getName(), "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(getClass().getName(), "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(getClass().getName(), "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(getClass().getName(), "onStop");
    }

    /**
     * The spinner and button must be found before initSpinner and setupSubmitButton use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(getClass().getName(), "onViewCreated");

        sessionSpinner = view.findViewById(R.id.spinnerSession);
        submitButton = (HelveticaButton) view.findViewById(R.id.email_sign_in_button);


        initSpinner();

        setupSubmitButton();

    }
}
