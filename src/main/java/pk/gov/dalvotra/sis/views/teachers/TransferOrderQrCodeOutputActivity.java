/*
 * Shows the transfer details read from a scanned QR text and lets the user finalize a teacher's
 * joining at, or relieving from, the current school. onCreate splits the QR text and reads the
 * mode from the intent, then validateTransfer asks the server to check the request. Only after a
 * success reply does populateScreen parse the fields, decide whether the code fits this school and
 * show the finalize action. A click on that action posts to the joining or relieving endpoint, and
 * on success the activity finishes with RESULT_OK. Failures go through updateAlert, and being
 * offline at start shows a dialog that closes the screen.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class TransferOrderQrCodeOutputActivity extends BaseActivity {

    @BindView(R.id.screen_title_view)
    TextView screenTitleView;

    @BindView(R.id.et_teacher_cnic)
    EditText et_teacher_cnic;

    @BindView(R.id.et_teacher_name)
    EditText et_teacher_name;

    @BindView(R.id.et_from_school)
    EditText et_from_school;

    @BindView(R.id.et_to_school)
    EditText et_to_school;

    @BindView(R.id.et_to_post)
    EditText et_to_post;

    @BindView(R.id.to_post_layout)
    LinearLayout toPostLayout;

    @BindView(R.id.finalize_transfer_action_view)
    TextView finalizeTransferActionView;
    /**
     * Fields of the QR text split on "||". They are set in onCreate and read by the parse methods.
     */
    private String[] qrParts;
    private String transferType;
    private String requestId = "";
    /**
     * Set to true only in parseJoinData or parseMutualData, when the code's school or CNIC fits
     * this device's settings. Nothing resets it, and it decides whether the finalize action is
     * shown.
     */
    private boolean matched = false;
    /**
     * In relieving mode this starts as the intent's CNIC and is compared with the QR fields. In
     * joining mode it is taken from the QR text. It is sent as teacher_cnic in every request.
     */
    private String teacherCnic;
    private String teacherName;
    private String fromSchool;
    private String toSchool;
    private String toPost;
    /**
     * Set from the key_join_relieve extra, and false (joining) when that extra is absent. It
     * switches the titles, the matching rules and the endpoint used on finalize.
     */
    private boolean relieving = false;
    /**
     * Local row key from the intent, 0 when absent. It is used only to delete the relieved
     * teacher's local row.
     */
    private int teacherPrimaryId;
    private boolean validated = false;
    private String pendingNote = "";

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @OnClick(R.id.finalize_transfer_action_view)
    public void finalizeClicked() {
        // Connectivity is checked again at click time, because it may have dropped after
        // validation. When offline, the dialog closes the screen instead of posting.
        if (!Connectivity.isConnected(this)) {
            showErrorDialog();
            return;
        }
        if (relieving) {
            submitRelieve();
        } else {
            submitJoin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_order_qr_code_output);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // The QR text is split on the literal "||", so field 0 is the transfer type and field
            // 1 the request id; a code with fewer than three fields leaves the teacher empty.
            qrParts = getIntent().getStringExtra("KEY_QR_CODE_OUTPUT").split(Pattern.quote("||"));
            relieving = getIntent().getBooleanExtra("key_join_relieve", false);
            teacherPrimaryId = getIntent().getIntExtra("key_teacher_primary_id", 0);
            if (relieving) {
                teacherCnic = getIntent().getStringExtra("key_teacher_cnic");
            } else {
                teacherCnic = qrParts.length > 2 ? qrParts[2] : "";
            }
            requestId = qrParts.length > 1 ? qrParts[1] : "";
        }

        // Validation runs only when online. Otherwise the error dialog's OK finishes the activity,
        // so the form is never filled offline.
        if (Connectivity.isConnected(this)) {
            validateTransfer();
        } else {
            showErrorDialog();
        }
    }

    private void populateScreen() {
        if (relieving) {
            screenTitleView.setText("Relieving Teacher");
            finalizeTransferActionView.setText("Finalize relieving from school");
            // A 13-character CNIC is grouped 5-7-1 with dashes, e.g. 1234512345671 becomes
            // 12345-1234567-1, and other lengths are left as given. This runs before parsing, so
            // the QR fields are compared against the dashed form.
            if (teacherCnic.length() == 13) {
                teacherCnic = teacherCnic.substring(0, 5) + '-' + teacherCnic.substring(5, 12) + '-' + teacherCnic.substring(12);
            }
        } else {
            screenTitleView.setText("Joining Teacher");
            finalizeTransferActionView.setText("Finalize joining in school");
        }

        // With fewer than three fields nothing is parsed, so the detail fields stay null and
        // matched stays false. A field 0 equal to "mutual" in any letter case selects the
        // two-teacher layout and hides the destination post row.
        if (qrParts != null && qrParts.length > 2) {
            transferType = qrParts[0];
            requestId = qrParts[1];

            if (transferType.equalsIgnoreCase("mutual")) {
                parseMutualData();
                toPostLayout.setVisibility(View.GONE);
            } else {
                parseJoinData();
                toPostLayout.setVisibility(View.VISIBLE);
            }
        }

        et_teacher_cnic.setText(AppUtil.getValue(teacherCnic));
        et_teacher_name.setText(AppUtil.getValue(teacherName));
        et_from_school.setText(AppUtil.getValue(fromSchool));
        et_to_school.setText(AppUtil.getValue(toSchool));
        et_to_post.setText(AppUtil.getValue(toPost));

        if (relieving) {
            if (matched) {
                finalizeTransferActionView.setVisibility(View.VISIBLE);
            } else {
                finalizeTransferActionView.setVisibility(View.GONE);
            }
        } else {
            if (matched) {
                // The CNIC is stripped of dashes and escaped with sqlEscapeString before it goes
                // into the where clause. If a local teacher already has that CNIC, the action's
                // visibility is left as the layout set it.
                String where = "cnic=" + DatabaseUtils.sqlEscapeString(teacherCnic.replace("-", ""));
                if (DatabaseHelper.getInstance().getTeacher(where) == null) {
                    finalizeTransferActionView.setVisibility(View.VISIBLE);
                }
            } else {
                finalizeTransferActionView.setVisibility(View.GONE);
            }
        }
    }

    private void parseJoinData() {
        // The school code saved in preferences, or empty if none is saved, is what the QR's
        // schools are matched against.
        String schCode = AppPreferences.getString(Constants.PREF_SCHOOL_EMIS, "");

        // Only 7-field or 13-field codes are read, and any other count leaves matched false. For
        // example, a 7-field code gives the CNIC, name, from school, to school and post at indices
        // 2 to 6, and a 13-field code gives the same at indices 8 to 12.
        if (qrParts.length == 7 || qrParts.length == 13) {
            // 13-part codes carry the teacher details from index 8, 7-part codes from index 2
            int offset = 2;
            if (qrParts.length == 13) {
                offset = 8;
            }

            String currentTeacherCnic = qrParts[offset + 0];
            teacherName = qrParts[offset + 1];
            fromSchool = qrParts[offset + 2];
            toSchool = qrParts[offset + 3];
            toPost = qrParts[offset + 4];

            // Relieving needs both the scanned CNIC and the source school to match. Joining checks
            // only the destination school, trimmed on both sides, and takes the CNIC from the QR
            // text.
            if (relieving) {
                if (teacherCnic.contentEquals(currentTeacherCnic) && fromSchool.contentEquals(schCode)) {
                    matched = true;
                }
            } else {
                teacherCnic = currentTeacherCnic;
                if (toSchool.trim().contentEquals(schCode.trim())) {
                    matched = true;
                }
            }
        }
    }

    private void parseMutualData() {
        String schCode = AppPreferences.getString(Constants.PREF_SCHOOL_EMIS, "");
        // A mutual code has exactly eight fields: after the type and request id come a CNIC, a
        // name and a school for each of two teachers, at indices 2 to 4 and 5 to 7.
        if (qrParts.length == (7 + 1)) {
            String part1 = qrParts[2]; //teacherCnic
            String part2 = qrParts[4]; //fromSchool
            String part3 = qrParts[5]; //teacherCnic
            String part4 = qrParts[7]; //toSchool
            // When relieving, the teacher whose CNIC and school both match this device is the one
            // leaving, and the other teacher's school becomes the destination.
            if (relieving) {
                if (part1.contentEquals(teacherCnic) && part2.contentEquals(schCode)) {
                    matched = true;
                    teacherName = qrParts[3];
                    teacherCnic = part1;
                    fromSchool = part2;
                    toSchool = part4;
                } else if (part3.contentEquals(teacherCnic) && part4.contentEquals(schCode)) {
                    matched = true;
                    teacherName = qrParts[6];
                    teacherCnic = part3;
                    fromSchool = part4;
                    toSchool = part2;
                }
            } else {
                // When joining, the arriving teacher is the one whose school is not this one. If
                // field 4 is this school, teacher two (fields 5 to 7) joins from field 7;
                // otherwise teacher one joins from field 4.
                if (part2.contentEquals(schCode)) {
                    matched = true;
                    teacherName = qrParts[6];
                    teacherCnic = part3;
                    fromSchool = part4;
                    toSchool = part2;
                } else if (part4.contentEquals(schCode)) {
                    matched = true;
                    teacherName = qrParts[3];
                    teacherCnic = part1;
                    fromSchool = part2;
                    toSchool = part4;
                }
            }
        }
    }

    /**
     * Join request fields. The location ids are read from preferences as integers and sent as
     * strings, "0" when unset.
     */
    private HashMap buildJoinParams() {
        HashMap params = new HashMap();
        params.put("request_id", requestId);
        params.put("teacher_cnic", teacherCnic);
        params.put("to_school_emis", toSchool);
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("selected_schools", 0));
        return params;
    }

    /**
     * The join fields without to_school_emis. validateTransfer reuses this set as well.
     */
    private HashMap buildRelieveParams() {
        HashMap params = new HashMap();
        params.put("request_id", requestId);
        params.put("teacher_cnic", teacherCnic);
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("selected_schools", 0));
        return params;
    }

    private void submitJoin() {
        showProgress("Finalizing joining");
        try {
            HashMap params = buildJoinParams();
            // postRequestToServer declares JSONException, which is caught below and shown with the
            // generic error message.
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_FINALIZE_JOINING, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    updateAlert(1, getString(R.string.error_getting_error_msg));
                }

                @Override
                public void onResponse(String response) {
                    // The reply is JSON with success and message. A false success shows the
                    // server's message, while a missing key or a non-JSON body falls through to
                    // the generic error.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (!success) {
                            updateAlert(1, message);
                            return;
                        }
                        dismissAlertAnimated();
                        showJoinSuccessDialog();
                    } catch (Exception e) {
                        updateAlert(1, getString(R.string.error_occured_msg));
                    }
                }
            });
        } catch (JSONException e) {
            updateAlert(1, getString(R.string.error_occured_msg));
        }
    }

    private void submitRelieve() {
        showProgress("Finalizing relieving");
        try {
            HashMap params = buildRelieveParams();
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_FINALIZE_RELIEVING, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    updateAlert(1, getString(R.string.error_getting_error_msg));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (!success) {
                            updateAlert(1, message);
                            return;
                        }
                        dismissAlertAnimated();
                        showRelieveSuccessDialog();
                    } catch (Exception e) {
                        updateAlert(1, getString(R.string.error_occured_msg));
                    }
                }
            });
        } catch (JSONException e) {
            updateAlert(1, getString(R.string.error_occured_msg));
        }
    }

    private void showJoinSuccessDialog() {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sdialog) {
                sdialog.dismissWithAnimation();
                setResult(RESULT_OK);
                finish();
            }
        };
        AppUtil.showDialog(this, "Joining process has been completed successfully. Please sync to get updated data.", "Success", getString(R.string.sw_button_ok), okListener, null, null, 2);
    }

    private void showRelieveSuccessDialog() {
        // The local teacher row is deleted as soon as the server confirms, before the user taps
        // OK.
        String where = "pk_id = " + teacherPrimaryId;
        DatabaseHelper.getInstance().deleteRows("Teachers", where);

        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sdialog) {
                sdialog.dismissWithAnimation();
                setResult(RESULT_OK);
                finish();
            }
        };
        AppUtil.showDialog(this, "Relieving process has been completed successfully", "Success", getString(R.string.sw_button_ok), okListener, null, null, 2);
    }

    private void showErrorDialog() {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sdialog) {
                sdialog.dismissWithAnimation();
                finish();
            }
        };
        AppUtil.showDialog(this, getString(R.string.intenet_not_available), "Error", getString(R.string.sw_button_ok), okListener, null, null, 3);
    }

    /**
     * This server check gates the whole screen: populateScreen runs only after a success reply, so
     * on an error the fields stay empty and the action keeps its layout visibility. It sends the
     * relieving parameter set in both modes.
     */
    private void validateTransfer() {
        showProgress("Validating ...");
        try {
            HashMap params = buildRelieveParams();
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_VALIDATE_TRANSFER, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    updateAlert(1, getString(R.string.error_getting_error_msg));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (!success) {
                            updateAlert(1, message);
                            return;
                        }
                        dismissAlertAnimated();
                        validated = true;
                        populateScreen();
                    } catch (Exception e) {
                        updateAlert(1, getString(R.string.error_occured_msg));
                    }
                }
            });
        } catch (JSONException e) {
            updateAlert(1, getString(R.string.error_occured_msg));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass's return value decides whether refreshMenuItem is hidden, while returning
        // true always lets the menu show.
        boolean validMenuItems = super.onCreateOptionsMenu(menu);
        if (validMenuItems) {
            refreshMenuItem.setVisible(false);
        }

        return true;
    }
}
