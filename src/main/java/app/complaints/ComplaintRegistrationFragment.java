/*
 * Shows a dialog that either registers a new complaint through a chain of dependent pickers or
 * shows a saved complaint read-only, chosen by isNew. In entry mode, onCreate fetches areas,
 * categories and sub-categories in one request, and each picker's selection filters or fetches the
 * list for the next picker. The radio group switches between school and teacher targets by setting
 * isAgainstSchool, which fetchSchools, the school picker, validateForm and buildFormMap all read.
 * Submitting runs validateForm, a connectivity check, a confirm dialog, then buildFormMap and
 * submitComplaint. One shared progressDialog field is opened by showProgress, turned into an error
 * alert by showError and closed and cleared by dismissProgress.
 */
package app.complaints;

import app.data.DatabaseHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.network.SyncManager;

import app.adapters.SpinnerItemAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.ComplaintAgainstTeacherModel;
import pk.gov.dalvotra.sis.models.ComplaintAreas;
import pk.gov.dalvotra.sis.models.ComplaintCategories;
import pk.gov.dalvotra.sis.models.ComplaintMainObject;
import pk.gov.dalvotra.sis.models.ComplaintModel;
import pk.gov.dalvotra.sis.models.ComplaintSubCategories;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * Acts as its own click and radio-change listener; bindViews registers it on the submit button and
 * on the radio group.
 */
public class ComplaintRegistrationFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Callback that submitComplaint fires after the server reports success, just before this
     * dialog dismisses itself.
     */
    public interface OnSubmitListener{
        void onSubmitted();
    }
    /**
     * True for a complaint against a school (sent as "0") and false for one against a teacher
     * (sent as "1"). It starts true and is changed by showSchoolMode, showDistrictMode and
     * bindExistingComplaint.
     */
    boolean isAgainstSchool = true;
    /**
     * True gives entry mode, where areas are fetched and radio changes drive the form. False gives
     * read-only display through bindExistingComplaint, and is the default with the no-argument
     * constructor.
     */
    boolean isNew;
    /**
     * Set only by the three-argument constructor and read only in submitComplaint's success path.
     */
    OnSubmitListener listener;
    ComplaintModel complaint;
    /**
     * selectedTeacher is the model at the teacher picker's position; teacherModel is scratch space
     * that parseTeachers fills for each row.
     */
    ComplaintAgainstTeacherModel selectedTeacher, teacherModel;
    /**
     * areas, categories and subCategories come whole from parseAreas. filteredCategories holds the
     * current area's categories in the category picker's order, minus its hint row. teacherList
     * runs parallel to the teacher picker's items.
     */
    ArrayList areas, categories, subCategories, filteredCategories, teacherList;
    /**
     * Captured by the picker listeners when a real (non-hint) row is chosen; buildFormMap reads
     * them at submit time.
     */
    SpinnerItem selectedArea, selectedCategory, selectedSubCategory, selectedDistrict, selectedSchool, selectedTeacher2;
    Teacher teacher;
    /**
     * Only one progress dialog is tracked; a new showProgress call overwrites the reference
     * without closing the old one.
     */
    SweetAlertDialog progressDialog;

    HelveticaTextView tvComplaintNumber, tvTeacherName, tvSchoolName, tvDistrictName, tvDepartment, tvComplaintType, tvSubType, tvStatus;
    HelveticaEditText etComplaintText;
    HelveticaButton btnSubmit;
    Spinner spinnerType, spinnerCategory, spinnerSubCategory, spinnerSchool, spinnerDistrict, spinnerTeacher;
    LinearLayout layoutType, layoutCategory, layoutSubCategory, layoutComplaintAgainst, layoutDistrict, layoutSchool, layoutTeacher,
            layoutComplaintText, layoutComplaintHeader, layoutDetails;

    RadioGroup rgComplaintAgainst;
    RadioButton rbSchool, rbTeacher;


    /**
     * Leaves complaint and listener null and isNew false, so onCreateView takes the read-only path
     * and bindExistingComplaint returns at once.
     */
    public ComplaintRegistrationFragment() {}

    /**
     * A null model is replaced by a fresh ComplaintModel, so complaint is never null once this
     * constructor has run.
     */
    public ComplaintRegistrationFragment(ComplaintModel cm, boolean isNew, OnSubmitListener listener) {
        complaint = (cm == null) ? new ComplaintModel() : cm;
        this.isNew = isNew;
        this.listener = listener;
    }

    /**
     * setupSpinners runs before the layout fields are assigned below. Its listeners only read
     * those fields when a selection event fires, and that happens after binding has finished.
     */
    private void bindViews(View view){
        tvComplaintNumber = view.findViewById(R.id.tvComplaintNumber);
        etComplaintText = view.findViewById(R.id.etComplaintText);

        setupSpinners(view);

        rgComplaintAgainst = view.findViewById(R.id.rgAgainst);
        // The radio changes made later by bindExistingComplaint also reach onCheckedChanged, which
        // ignores them because isNew is false in that path.
        rgComplaintAgainst.setOnCheckedChangeListener(this);

        rbSchool = view.findViewById(R.id.rbSchool);
        rbTeacher = view.findViewById(R.id.rbTeacher);

        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        layoutType = view.findViewById(R.id.layoutType);
        layoutCategory = view.findViewById(R.id.layoutCategory);
        layoutSubCategory = view.findViewById(R.id.layoutSubCategory);
        layoutComplaintAgainst = view.findViewById(R.id.layoutComplaintAgainst);
        layoutDistrict = view.findViewById(R.id.layoutDistrict);
        layoutSchool = view.findViewById(R.id.layoutSchool);
        layoutTeacher = view.findViewById(R.id.layoutTeacher);
        layoutComplaintText = view.findViewById(R.id.layoutComplaintText);
        layoutComplaintHeader = view.findViewById(R.id.layoutHeader);
        layoutDetails = view.findViewById(R.id.layoutDetails);

        tvTeacherName = view.findViewById(R.id.tvDetailsTeacherName);
        tvSchoolName = view.findViewById(R.id.tvDetailsSchoolName);
        tvDistrictName = view.findViewById(R.id.tvDetailsDistrictName);
        tvDepartment = view.findViewById(R.id.tvDetailsDepartment);
        tvComplaintType = view.findViewById(R.id.tvDetailsType);
        tvSubType = view.findViewById(R.id.tvDetailsSubType);
        tvStatus = view.findViewById(R.id.tvDetailsStatus);
    }

    /**
     * Must run after bindViews because it writes straight into the bound views.
     */
    private void bindExistingComplaint(){
        if(complaint == null){
            return;
        }

        // Only the exact value "0", in any letter case, means a school complaint; any other value
        // is treated as a teacher complaint.
        if(complaint.getC_complaint_against().equalsIgnoreCase("0")) {
            isAgainstSchool = true;
        } else {
            isAgainstSchool = false;
        }

        tvComplaintNumber.setText("Complaint #: "+complaint.getC_complaint_idFk());
        // showExistingComplaint reads isAgainstSchool to decide whether the district and teacher
        // rows appear, so the flag is set before this call.
        showExistingComplaint();
        tvStatus.setText(complaint.getC_status());
        tvDepartment.setText(complaint.getC_dept_name());
        tvComplaintType.setText(complaint.getC_type_name());
        tvSubType.setText(complaint.getC_subtype_name());

        if (isAgainstSchool) {
            rbSchool.setChecked(true);
            rbTeacher.setChecked(false);

            // Label is the EMIS code and the school name joined by a space, the same format
            // parseSchools builds for picker items.
            tvSchoolName.setText(complaint.getC_complaint_against_school_emis() + " " + complaint.getC_complaint_against_school_name());
        } else {
            rbTeacher.setChecked(true);
            rbSchool.setChecked(false);

            tvDistrictName.setText(complaint.getC_complaint_against_district_name());
            tvSchoolName.setText(complaint.getC_complaint_against_school_emis() + " " + complaint.getC_complaint_against_school_name());
            tvTeacherName.setText(complaint.getC_complaint_against_teacher_name());
        }

        etComplaintText.setText(complaint.getC_complaint_text());

    }

    /**
     * Every listener treats position 0 as the hint row that fillSpinner inserts, so only positions
     * above 0 are real choices.
     */
    private void setupSpinners(View view) {
        spinnerType = view.findViewById(R.id.spinnerType);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The hint shifts indexes by one: position 2 means areas.get(1), which
                // loadCategories uses to filter categories.
                if (pos > 0) {
                    selectedArea = (SpinnerItem) spinnerType.getSelectedItem();
                    loadCategories(pos);
                    layoutCategory.setVisibility(View.VISIBLE);
                } else if (pos == 0) {
                    layoutCategory.setVisibility(View.GONE);
                    layoutComplaintAgainst.setVisibility(View.GONE);
                    layoutSchool.setVisibility(View.GONE);
                    layoutDistrict.setVisibility(View.GONE);
                    layoutTeacher.setVisibility(View.GONE);
                    layoutComplaintText.setVisibility(View.GONE);
                    layoutSubCategory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerCategory = view.findViewById(R.id.spinnerCategory);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position is passed on because loadSubCategories indexes filteredCategories
                // with it, minus one for the hint.
                if (pos > 0) {
                    selectedCategory = (SpinnerItem) spinnerCategory.getSelectedItem();
                    loadSubCategories(pos);
                    layoutSubCategory.setVisibility(View.VISIBLE);
                } else if (pos == 0) {
                    layoutSubCategory.setVisibility(View.GONE);
                    layoutDistrict.setVisibility(View.GONE);
                    layoutSchool.setVisibility(View.GONE);
                    layoutTeacher.setVisibility(View.GONE);
                    layoutComplaintText.setVisibility(View.GONE);
                    layoutDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSubCategory = view.findViewById(R.id.spinnerSubCategory);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos > 0) {
                    selectedSubCategory = (SpinnerItem) spinnerSubCategory.getSelectedItem();
                    layoutComplaintAgainst.setVisibility(View.VISIBLE);
                    // Clearing the radio group forces a fresh school or teacher choice for each
                    // sub-category. The resulting change event has no checked button and falls to
                    // the default case.
                    rgComplaintAgainst.clearCheck();


                } else if (pos == 0) {
                    layoutComplaintAgainst.setVisibility(View.GONE);
                    layoutDistrict.setVisibility(View.GONE);
                    layoutSchool.setVisibility(View.GONE);
                    layoutTeacher.setVisibility(View.GONE);
                    layoutComplaintText.setVisibility(View.GONE);
                    layoutDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSchool = view.findViewById(R.id.spinnerSchool);
        spinnerSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 does nothing here. In school mode the text entry opens at once; in
                // teacher mode the school's teachers are fetched first.
                if (pos > 0) {
                    selectedSchool = (SpinnerItem) spinnerSchool.getSelectedItem();
                    if (isAgainstSchool) {
                        layoutDistrict.setVisibility(View.GONE);
                        layoutTeacher.setVisibility(View.GONE);
                        layoutComplaintText.setVisibility(View.VISIBLE);
                        // Clears any text typed for an earlier school, so a new selection starts
                        // with an empty complaint.
                        etComplaintText.setText(null);
                        layoutDetails.setVisibility(View.VISIBLE);

                    } else {
                        layoutComplaintText.setVisibility(View.GONE);
                        layoutDetails.setVisibility(View.GONE);
                        // Text and details stay hidden until a teacher is picked from the list
                        // this request fills.
                        fetchTeachers(selectedSchool.getItem_id());
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerDistrict = view.findViewById(R.id.spinnerDistrict);
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The district row is only shown in teacher mode, so fetchSchools sends this
                // district id rather than the user's st_id.
                if (pos > 0) {
                    selectedDistrict = (SpinnerItem) spinnerDistrict.getSelectedItem();

                    fetchSchools(selectedDistrict.getItem_id());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerTeacher = view.findViewById(R.id.spinnerTeacher);
        spinnerTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos > 0) {
                    selectedTeacher2 = (SpinnerItem) spinnerTeacher.getSelectedItem();
                    // parseTeachers builds the picker items and teacherList in the same loop, so
                    // position pos - 1 lines up. For example, position 1 gives the first teacher.
                    selectedTeacher = (ComplaintAgainstTeacherModel) teacherList.get(pos - 1);
                    layoutComplaintText.setVisibility(View.VISIBLE);
                    etComplaintText.setText(null);
                    layoutDetails.setVisibility(View.VISIBLE);
                } else {
                    layoutComplaintText.setVisibility(View.GONE);
                    layoutDetails.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Districts come from the local database, not the server, under the hint "Select District".
     */
    private void loadDistricts() {
        ArrayList districts = DatabaseHelper.getInstance().getDistricts();
        fillSpinner(spinnerDistrict, "Select District", districts);
    }

    /**
     * Keeps the categories whose department key equals the chosen area's department id. For
     * example, if areas holds A (dept "5") and B (dept "7") and pos is 2, B is chosen and only
     * categories with dept key "7" remain. filteredCategories is reset first and kept as a field
     * for loadSubCategories.
     */
    private void loadCategories(int pos) {
        filteredCategories = new ArrayList<>();

        // With no categories loaded, filteredCategories stays empty and the category picker is not
        // refilled.
        if (categories.size() > 0 && pos > 0) {
            ComplaintAreas areas = (ComplaintAreas) this.areas.get(pos - 1);

            for (Object o : categories) {
                ComplaintCategories temp = (ComplaintCategories) o;
                if (areas.getCd_dept_id().contentEquals(temp.getCt_dept_idFk()))
                    filteredCategories.add(temp);
            }

            // Each picker item carries the category's type id and type name, in filteredCategories
            // order.
            ArrayList temp = new ArrayList<>();
            for (int i = 0; i < filteredCategories.size(); i++) {
                SpinnerItem si = new SpinnerItem();
                si.setItem_id(((ComplaintCategories) filteredCategories.get(i)).getCt_type_id());
                si.setItem_name(((ComplaintCategories) filteredCategories.get(i)).getCt_type_name());
                temp.add(si);
            }

            showCategorySpinner(temp);
        }
    }

    /**
     * Same filtering as loadCategories, one level down, matching each sub-category's type key to
     * the chosen category's type id. The filtered list stays local because nothing later indexes
     * into it.
     */
    private void loadSubCategories(int pos) {
        ArrayList fsc = new ArrayList();
        if (subCategories.size() > 0 && pos > 0) {
            ComplaintCategories category = (ComplaintCategories) filteredCategories.get(pos - 1);

            for (Object o : subCategories) {
                ComplaintSubCategories temp = (ComplaintSubCategories) o;
                if (category.getCt_type_id().contentEquals(temp.getCst_type_idFk())) {
                    fsc.add(temp);
                }
            }
            ArrayList temp = new ArrayList<>();
            for (int i = 0; i < fsc.size(); i++) {
                SpinnerItem si = new SpinnerItem();
                si.setItem_id(((ComplaintSubCategories) fsc.get(i)).getCst_subtype_id());
                si.setItem_name(((ComplaintSubCategories) fsc.get(i)).getCst_subtype_name());
                temp.add(si);
            }

            showSubCategorySpinner(temp);
        }
    }

    /**
     * Posts an empty form. The reply carries all three lists at once, so later filtering of
     * categories and sub-categories needs no further requests. The isAdded checks drop replies
     * that arrive after the fragment has been detached.
     */
    private void fetchAreas() {
        showProgress("Getting data");
        HashMap<String, String> formData = new HashMap<>();

        SyncManager.getInstance().postRequestSync(formData, Constants.URL_COMPLAINT_AREAS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                if (isAdded())
                    parseAreas(response);
            }

            @Override
            public void onError(String url, String message) {
                if (isAdded())
                    showError(SweetAlertDialog.ERROR_TYPE, message);
            }
        });
    }

    /**
     * Any exception while mapping or reading the reply is caught and shown as the generic error on
     * the open progress dialog. A reply with success false shows the server's message instead.
     */
    private void parseAreas(String response) {
        try {
            Gson gson = new Gson();
            ComplaintMainObject object = gson.fromJson(response, ComplaintMainObject.class);

            if (object.isSuccess()) {
                areas = object.getData().getAreas();
                categories = object.getData().getCategories();
                subCategories = object.getData().getSub_categories();

                // With no areas, no picker is filled and showAreaSpinner, the only place this path
                // dismisses progress, is not reached.
                if (areas.size() > 0) {
                    ArrayList si = new ArrayList<SpinnerItem>();
                    for (int i = 0; i < areas.size(); i++) {
                        SpinnerItem s = new SpinnerItem();
                        s.setItem_id(((ComplaintAreas) areas.get(i)).getCd_dept_id());
                        s.setItem_name(((ComplaintAreas) areas.get(i)).getCd_dept_name());
                        si.add(s);
                    }
                    showAreaSpinner(si);
                }

            } else {
                showError(SweetAlertDialog.ERROR_TYPE, object.getMessage());
            }

        } catch (Exception e) {
            showError(SweetAlertDialog.ERROR_TYPE, getString(R.string.sww));
        }
    }

    /**
     * Both modes use the same URL but send different keys. School mode sends the logged-in user's
     * st_id and ignores districtID, which is why showSchoolMode passes "". Teacher mode sends the
     * district id.
     */
    private void fetchSchools(String districtID) {
        showProgress("Getting data");
        HashMap<String, String> formData = new HashMap<>();

        if (isAgainstSchool) {
            // Reads st_id from preferences, falling back to 0, and sends it as text, so an absent
            // value goes out as "0".
            String stID = "" + AppPreferences.getInt("st_id", 0);
            formData.put(Constants.PARAM_ST_ID, stID);
        } else {
            formData.put(Constants.PARAM_DISTRICT_ID, districtID);
        }

        SyncManager.getInstance().postRequestSync(formData, Constants.URL_COMPLAINT_SCHOOLS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                if (isAdded())
                    parseSchools(response);
            }

            @Override
            public void onError(String url, String message) {
                if (isAdded())
                    showError(SweetAlertDialog.ERROR_TYPE, message);
            }
        });
    }

    /**
     * Sends only the school id; the reply is handled by parseTeachers.
     */
    private void fetchTeachers(String schoolID) {
        showProgress("Getting data");
        HashMap<String, String> formData = new HashMap<>();

        formData.put(Constants.PARAM_SCHOOL_ID, schoolID);

        SyncManager.getInstance().postRequestSync(formData, Constants.URL_COMPLAINT_TEACHERS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                if (isAdded())
                    parseTeachers(response);
            }

            @Override
            public void onError(String url, String message) {
                if (isAdded())
                    showError(SweetAlertDialog.ERROR_TYPE, message);
            }
        });
    }

    /**
     * Expects success, message and data keys, and a missing key throws, ending in the generic
     * error. A boolean data value means no rows: progress closes, a toast appears and the school
     * picker is left as it was. For example, a row with s_id "12", s_emis_code "345" and s_name
     * "X" becomes an item with id "12" and label "345 X".
     */
    private void parseSchools(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");

            if (success) {
                if (jsonObject.get("data") instanceof Boolean) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "No data found against your selection.", Toast.LENGTH_LONG).show();
                } else {
                    JSONArray array = jsonObject.getJSONArray("data");
                    ArrayList si = new ArrayList<SpinnerItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        SpinnerItem s = new SpinnerItem();
                        s.setItem_id(obj.getString("s_id"));
                        s.setItem_name(obj.getString("s_emis_code") + " " + obj.getString("s_name"));

                        si.add(s);
                    }

                    showSchoolSpinner(si);
                }

            } else {
                showError(SweetAlertDialog.ERROR_TYPE, message);
            }

        } catch (Exception e) {
            showError(SweetAlertDialog.ERROR_TYPE, getString(R.string.sww));
        }
    }

    /**
     * Builds the picker items and a fresh teacherList side by side, so teacher picker position n
     * maps to teacherList index n - 1. When data is a boolean, teacherList keeps whatever the last
     * successful call put there.
     */
    private void parseTeachers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");

            if (success) {
                if (jsonObject.get("data") instanceof Boolean) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "No data found against your selection.", Toast.LENGTH_LONG).show();
                } else {
                    JSONArray array = jsonObject.getJSONArray("data");
                    ArrayList si = new ArrayList<SpinnerItem>();
                    teacherList = new ArrayList<ComplaintAgainstTeacherModel>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        SpinnerItem s = new SpinnerItem();
                        s.setItem_id(obj.getString("st_id"));
                        s.setItem_name(obj.getString("st_name"));

                        si.add(s);

                        teacherModel = new ComplaintAgainstTeacherModel();
                        teacherModel.setCompAgainstTeacherID(obj.getString("st_id"));
                        teacherModel.setCompAgainstTeacherName(obj.getString("st_name"));
                        teacherModel.setCompAgainstTeacherCNIC(obj.getString("st_cnic"));
                        teacherModel.setCompAgainstTeacherPersonalNo(obj.getString("st_personal_no"));

                        teacherList.add(teacherModel);
                    }

                    showTeacherSpinner(si);
                }
            } else {
                showError(SweetAlertDialog.ERROR_TYPE, message);
            }
        } catch (Exception e) {
            showError(SweetAlertDialog.ERROR_TYPE, getString(R.string.sww));
        }
    }

    /**
     * Copies items before inserting a hint with id "-1" at index 0, so the caller's list is left
     * unchanged and real item i sits at position i + 1.
     */
    private void fillSpinner(Spinner spinner, String hintMsg, ArrayList items) {
        ArrayList fitems = new ArrayList();
        fitems.addAll(items);

        if (hintMsg != null && !hintMsg.isEmpty()) {
            SpinnerItem si = new SpinnerItem();
            si.setItem_id("-1");
            si.setItem_name(hintMsg);
            fitems.add(0, si);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, fitems, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // With a hint and exactly one real item, that item is selected, which fires the picker's
        // listener and moves the form on. Without a hint, a size of 2 would select the second of
        // two real items instead.
        if (fitems.size() == 2)
            spinner.setSelection(1);

        adapter.notifyDataSetChanged();
    }

    private void showAreaSpinner(ArrayList schools) {
        dismissProgress();
        fillSpinner(spinnerType, "Select Type", schools);
    }

    private void showCategorySpinner(ArrayList categories) {
        dismissProgress();
        fillSpinner(spinnerCategory, "Select Category", categories);
    }

    private void showSubCategorySpinner(ArrayList subCategories) {
        dismissProgress();
        fillSpinner(spinnerSubCategory, "Select Sub-Category", subCategories);
    }

    private void showSchoolSpinner(ArrayList schools) {
        dismissProgress();
        fillSpinner(spinnerSchool, "Select School", schools);
        layoutSchool.setVisibility(View.VISIBLE);

    }

    /**
     * An empty list shows the teacher row without refilling its picker and keeps the text entry
     * hidden. The second dismissProgress below finds progressDialog already null and does nothing.
     */
    private void showTeacherSpinner(ArrayList teachers) {
        dismissProgress();
        if (teachers == null || teachers.size() == 0) {
            layoutTeacher.setVisibility(View.VISIBLE);
            layoutComplaintText.setVisibility(View.GONE);
        } else {
            layoutTeacher.setVisibility(View.VISIBLE);
            dismissProgress();
            fillSpinner(spinnerTeacher, "Select Teacher", teachers);
        }
    }

    /**
     * Read-only layout: each picker is hidden and its matching text view shown, and the radio
     * group and complaint text are disabled. The school row is always shown; the district and
     * teacher rows only for teacher complaints.
     */
    private void showExistingComplaint(){
        layoutComplaintHeader.setVisibility(View.VISIBLE);
        layoutComplaintHeader.setEnabled(false);

        spinnerType.setVisibility(View.GONE);
        tvDepartment.setVisibility(View.VISIBLE);

        layoutCategory.setVisibility(View.VISIBLE);
        spinnerCategory.setVisibility(View.GONE);
        tvComplaintType.setVisibility(View.VISIBLE);

        layoutSubCategory.setVisibility(View.VISIBLE);
        spinnerSubCategory.setVisibility(View.GONE);
        tvSubType.setVisibility(View.VISIBLE);

        layoutComplaintAgainst.setVisibility(View.VISIBLE);
        rgComplaintAgainst.setEnabled(false);

        if(!isAgainstSchool) {
            layoutDistrict.setVisibility(View.VISIBLE);
            spinnerDistrict.setVisibility(View.GONE);
            tvDistrictName.setVisibility(View.VISIBLE);

            layoutTeacher.setVisibility(View.VISIBLE);
            spinnerTeacher.setVisibility(View.GONE);
            tvTeacherName.setVisibility(View.VISIBLE);
        }

        layoutSchool.setVisibility(View.VISIBLE);
        spinnerSchool.setVisibility(View.GONE);
        tvSchoolName.setVisibility(View.VISIBLE);

        layoutDetails.setVisibility(View.GONE);

        layoutComplaintText.setVisibility(View.VISIBLE);
        etComplaintText.setVisibility(View.VISIBLE);
        etComplaintText.setEnabled(false);
    }

    /**
     * Districts load from the local database at once. The school and teacher rows stay hidden
     * until a district choice triggers fetchSchools.
     */
    private void showDistrictMode() {
        isAgainstSchool = false;

        loadDistricts();

        layoutDistrict.setVisibility(View.VISIBLE);
        layoutSchool.setVisibility(View.GONE);
        layoutTeacher.setVisibility(View.GONE);
        layoutComplaintText.setVisibility(View.GONE);
    }

    /**
     * The flag must be set before fetchSchools, which reads it to send the user's st_id instead of
     * a district id.
     */
    private void showSchoolMode() {
        isAgainstSchool = true;

        fetchSchools("");

        layoutDistrict.setVisibility(View.GONE);
        layoutTeacher.setVisibility(View.GONE);
        layoutComplaintText.setVisibility(View.GONE);
    }

    private void showSuccessDialog() {
        SweetAlertDialog.OnSweetClickListener okClicked = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getActivity(), "Your Complaint has been registered successfully", "Success", "OK", okClicked, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Creates a new non-cancellable dialog with no confirm button each time, titled with msg and
     * showing the please-wait text.
     */
    protected void showProgress(String msg) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(msg);
        progressDialog.setContentText(getActivity().getString(R.string.please_wait));
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    /**
     * Turns the open progress dialog into an alert of the given type showing message. If no
     * progress dialog is open, nothing is shown. The dialog stays in the field, so a later
     * dismissProgress still closes it.
     */
    protected void showError(int errorType, String message) {
        if (isAdded() && getActivity() != null) {
            if (progressDialog != null) {
                progressDialog.changeAlertType(errorType);
                progressDialog.setContentText(message);
            }
        }
    }

    /**
     * Clearing the field makes later showError or dismissProgress calls do nothing until
     * showProgress opens another dialog.
     */
    protected void dismissProgress() {
        if (isAdded() && getActivity() != null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Passes the current progressDialog to AppUtil. In submitComplaint's error path,
     * dismissProgress has already run, so that reference is null by then.
     */
    protected void handleVolleyError(VolleyError error) {
        SweetAlertDialog.OnSweetClickListener cancelClicked = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.processErrorResponse(error, getActivity(), progressDialog, cancelClicked, false);
    }

    /**
     * Type, category and sub-category must all be past the hint row. Then school mode needs a
     * school, and teacher mode needs district, school and teacher. Every picker error is attached
     * to spinnerSchool. Finally, empty text or the literal text "null" is rejected.
     */
    private boolean validateForm() {
        if (spinnerType.getSelectedItemPosition() >= 1 && spinnerCategory.getSelectedItemPosition() >= 1 && spinnerSubCategory.getSelectedItemPosition() >= 1 && spinnerSubCategory.getSelectedItemPosition() >= 1) {
            if (isAgainstSchool) {
                if (spinnerSchool.getSelectedItemPosition() < 1) {
                    AppUtil.setSpinnerError(spinnerSchool, "Please Select a valid School to proceed.");
                    return false;
                }
            } else {
                if (spinnerDistrict.getSelectedItemPosition() < 1 || spinnerSchool.getSelectedItemPosition() < 1 || spinnerTeacher.getSelectedItemPosition() < 1) {
                    AppUtil.setSpinnerError(spinnerSchool, "Please Select a valid District, School and Teacher to proceed. ");
                    return false;
                }
            }

            if (etComplaintText.getText().toString().length() == 0 || etComplaintText.getText().toString().contentEquals("") || etComplaintText.getText().toString().contentEquals("null")) {
                AppUtil.startAnimation(getActivity(), etComplaintText, "valid complaint text.");
                return false;
            }

            return true;
        } else {
            AppUtil.setSpinnerError(spinnerSchool, "Please Select a valid Complaint Area, Category and Sub-Category to proceed. ");
            return false;
        }
    }

    /**
     * Relies on validateForm having passed, so the selected fields for the current mode are set.
     * Every key is always present: the fields for the other target are sent as empty strings
     * rather than left out.
     */
    private HashMap buildFormMap() {
        HashMap formMap = new HashMap();

        formMap.put(Constants.COMPLAINT_AREA_ID, selectedArea.getItem_id());
        formMap.put(Constants.COMPLAINT_CATEGORY_ID, selectedCategory.getItem_id());
        formMap.put(Constants.COMPLAINT_SUB_CATEGORY_ID, selectedSubCategory.getItem_id());

        // The complainant is the logged-in user from preferences, and the name is looked up in the
        // local database by that id. A missing row sends an empty name.
        int stID = AppPreferences.getInt("st_id", 0);
        formMap.put(Constants.COMPLAINT_ST_ID, "" + stID);

        // The lookup condition is built as text; for example, st_id 42 gives "teacher_id = 42".
        teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + stID);

        if (teacher != null) {
            formMap.put(Constants.COMPLAINT_TEACHER_NAME, teacher.getPerson_name());
        } else {
            formMap.put(Constants.COMPLAINT_TEACHER_NAME, "");
        }

        if (isAgainstSchool) {
            formMap.put(Constants.COMPLAINT_AGAINST, "0"); //Complaint Against School.
            formMap.put(Constants.COMPLAINT_AGAINST_DISTRICT_ID, "");
            formMap.put(Constants.COMPLAINT_AGAINST_DISTRICT_NAME, "");
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_ID, "");
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_NAME, "");
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_CNIC, "");
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_PERSONAL_NO, "");
        } else {
            formMap.put(Constants.COMPLAINT_AGAINST, "1");  //Complaint Against Teacher.
            formMap.put(Constants.COMPLAINT_AGAINST_DISTRICT_ID, selectedDistrict.getItem_id());
            formMap.put(Constants.COMPLAINT_AGAINST_DISTRICT_NAME, selectedDistrict.getItem_name());
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_ID, selectedTeacher2.getItem_id());
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_NAME, selectedTeacher2.getItem_name());
            // CNIC and personal number come from teacherList at the picker position minus one; for
            // example, position 3 gives teacherList.get(2).
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_CNIC, ((ComplaintAgainstTeacherModel) teacherList.get(spinnerTeacher.getSelectedItemPosition() - 1)).getCompAgainstTeacherCNIC());
            formMap.put(Constants.COMPLAINT_AGAINST_TEACHER_PERSONAL_NO, ((ComplaintAgainstTeacherModel) teacherList.get(spinnerTeacher.getSelectedItemPosition() - 1)).getCompAgainstTeacherPersonalNo());
        }

        // School id and name are sent in both modes, taken from the last real school selection.
        formMap.put(Constants.COMPLAINT_SCHOOL_ID, selectedSchool.getItem_id());
        formMap.put(Constants.COMPLAINT_SCHOOL_NAME, selectedSchool.getItem_name());
        formMap.put(Constants.COMPLAINT_TEXT, etComplaintText.getText().toString());

        return formMap;
    }

    /**
     * On success, the OnSubmitListener is notified and then the dialog is dismissed. A failure
     * reply or unparsable JSON closes the progress dialog and is shown in an error dialog.
     */
    protected void submitComplaint(String url, HashMap formData) {
        // The local listener name hides the field of the same name, which is why the success path
        // calls ComplaintRegistrationFragment.this.listener.
        try {
            IResponseListener listener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // The progress dialog is closed before the error is handled, so AppUtil builds
                    // its own error display.
                    dismissProgress();
                    handleVolleyError(error);
                }

                @Override
                public void onResponse(String str) {
                    try {
                        JSONObject data = new JSONObject(str);
                        if (data.getBoolean("success")) {
                            dismissProgress();
                            showSuccessDialog();
                            // The success dialog is shown on the activity before the callback runs
                            // and before this dialog dismisses itself.
                            ComplaintRegistrationFragment.this.listener.onSubmitted();

                            ComplaintRegistrationFragment.this.dismiss();
                        } else {
                            dismissProgress();
                            AppUtil.showDialog(getActivity(), data.getString("message"), getString(R.string.title_error), getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
                        }

                    } catch (JSONException e) {
                        dismissProgress();
                        AppUtil.showDialog(getActivity(), "Error:Invalid response", getString(R.string.title_error), getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
                        e.printStackTrace();
                    }
                }
            };

            // A JSONException thrown while queuing is only printed; neither response callback runs
            // for it.
            SyncManager.getInstance().postRequestToServer(formData,url,listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 0 sets a title and submits. Any other type gives an empty title, and confirming
     * then only closes the dialog.
     */
    private void showConfirmDialog(final int type) {
        SweetAlertDialog.OnSweetClickListener confirmClicked = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (type == 0) {
                    // The request is only queued at this point. The success dialog and the dismiss
                    // run from submitComplaint once the server accepts the complaint.
                    showProgress(getString(R.string.submit));
                    submitComplaint(Constants.URL_REGISTER_COMPLAINT, buildFormMap());
                }
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelClicked = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        String title = "";
        switch (type) {
            case 0:
                title = getString(R.string.submit);
                break;

            default:
                break;
        }

        AppUtil.showDialog(getActivity(), title, getString(R.string.submit_confirm_msg), getString(R.string.yes), confirmClicked, getString(R.string.no), cancelClicked, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Reads the group's current checked id rather than checkedId. After clearCheck that id is -1,
     * which falls to the default case, and in read-only mode every change is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbSchool:
                if (isNew) {
                    showSchoolMode();
                }

                break;

            case R.id.rbTeacher:
                if (isNew) {
                    showDistrictMode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order is validation first, then connectivity, then the confirm dialog, so an offline user
     * still sees form errors before the internet warning.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (validateForm()) {
                    if (Connectivity.isConnected(getActivity())) {
                        showConfirmDialog(0);
                    } else
                        AppUtil.showDialog(getActivity(), getString(R.string.internet_off), getString(R.string.m_internet_off), getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Areas are fetched only in entry mode. The reply path fills spinnerType, which onCreateView
     * binds after this method returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isNew)
            fetchAreas();
    }

    /**
     * Keeps the soft keyboard hidden on the host activity's window, binds the views, and fills
     * read-only details only when this is not a new complaint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_complaint, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        bindViews(view);

        if(!isNew) {
            bindExistingComplaint();
        }
        return view;
    }
}
