/*
 * Lists the tablets linked to the selected school or to this device's IMEI, lets an unregistered
 * device request registration, and lets listed tablets be verified or rejected. A registration
 * request runs from the action button through the READ_PHONE_STATE permission request and its
 * result callback into checkDeviceRequirements. That method either shows the unmet hardware
 * requirements or opens the registration form, whose confirm handler fills selectedTablet and
 * posts it through SyncManager. Row taps go through a connectivity check and a confirmation
 * dialog, then updateRegistrationStatus and sendVerificationRequest. Every network outcome is
 * shown by changing the inherited currentDialog in place, and selectedTablet and purchaseDateField
 * are shared by the form, the date callback and the response handlers.
 */
package app.school.survey;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.ui.BaseListFragment;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.Tablet;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

import app.data.DatabaseHelper;

import app.adapters.BaseListAdapter;
import app.adapters.SpinnerDatePickerDialog;
import app.adapters.TabletListAdapter;

/**
 * Serves as its own date-set listener, back-press handler and row accept/reject listener, so
 * createAdapter hands the adapter this same instance twice.
 */
public class TabletRegistrationFragment extends BaseListFragment implements DatePickerDialog.OnDateSetListener, SummaryStats.BackPressListener, IAcceptReject {

    /**
     * Bound only when showRegistrationForm inflates the form. onDateSet, the registration response
     * handlers and the offline save in handleRequestError all write to it, so they expect the form
     * to have been shown first.
     */
    private HelveticaEditText purchaseDateField;
    /**
     * The one list object passed to the adapter and returned by getItems. loadData empties and
     * refills this same object rather than assigning a new list.
     */
    ArrayList tablets = new ArrayList();
    /**
     * Set by the IMEI lookup in checkDeviceRequirements, which may yield null. It is created in
     * the form's confirm handler when still null, then read by buildRequestParams and by the
     * offline save in handleRequestError.
     */
    private Tablet selectedTablet = null;
    /**
     * Decides which text view of showRequirementsDialog receives the report; only
     * checkDeviceRequirements sets it, and only to true.
     */
    private boolean useAndroidId = false;
    /**
     * Rebuilt on each requestPhoneStatePermission call; holds the permissions still missing.
     */
    protected ArrayList permissionsToRequest = new ArrayList();
    /**
     * Updated only from the result for request code 200.
     */
    protected boolean permissionsGranted = false;

    @Override
    public BaseListAdapter createAdapter() {
        // Column params, the shared list and the inherited type go to the adapter, with this
        // fragment acting as both row listeners.
        return new TabletListAdapter(getActivity(), createLayoutParams(), tablets, type, this, this);
    }

    @Override
    public String getEmptyMessage() {
        // Returns a blank message before registration, because loadData leaves the list empty
        // until the registered flag is set.
        return (AppPreferences.getBoolean(Constants.KEY_TABLET_REGISTERED, false)) ? "No data found" : "";
    }

    @Override
    public String[] getFilters() {
        // Four column headings, index-matched with the four entries of createLayoutParams.
        return new String[]{"#", "Make", "IMEI", "Action"};
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[4];

        // Each column width is a fraction of the screen width, and every column height is a tenth
        // of it. For an 800 px wide screen the columns are 112, 184, 224 and 272 px wide and 80 px
        // tall, covering 792 px before margins.
        params[0] = new LinearLayout.LayoutParams((int) (display.ScreenMetrics.screenWidth * 0.14), (int) (display.ScreenMetrics.screenWidth * 0.1));
        params[1] = new LinearLayout.LayoutParams((int) (display.ScreenMetrics.screenWidth * 0.23), (int) (display.ScreenMetrics.screenWidth * 0.1));
        params[2] = new LinearLayout.LayoutParams((int) (display.ScreenMetrics.screenWidth * 0.28), (int) (display.ScreenMetrics.screenWidth * 0.1));
        params[3] = new LinearLayout.LayoutParams((int) (display.ScreenMetrics.screenWidth * 0.34), (int) (display.ScreenMetrics.screenWidth * 0.1));

        // Starts at index 1 so the first column sits flush left; the other three get a 2 px left
        // gap, for 798 px in total on an 800 px screen.
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }

        return params;
    }

    /**
     * Left empty; row actions arrive through the two-argument onItemClick overload below.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public ArrayList getItems() {
        return tablets;
    }

    @Override
    public void loadData() {
        // Cleared first so repeated loads do not duplicate rows; an unregistered device ends with
        // an empty list.
        tablets.clear();
        if (AppPreferences.getBoolean(Constants.KEY_TABLET_REGISTERED, false)) {
            String deviceIMEINumber = AppSystemServiceUtils.getDeviceIMEINumber(getActivity());
            // Matches rows for the selected school id or for this device's IMEI, and drops
            // rejected rows in any letter case through UPPER. For school 42 it reads "(school_idFk
            // = '42' OR imei = '…') AND ( UPPER( srt_register) != 'REJECTED' )".
            String selection = "(school_idFk = '" + AppPreferences.getInt("selected_schools", 0) + "' OR imei = '"
                    + deviceIMEINumber + "') AND ( UPPER( srt_register) != 'REJECTED' )";
            tablets.addAll(DatabaseHelper.getInstance().getTablets(selection));
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        messageText.setText(getString(R.string.tap_to_view_verified_tablets));

        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }

        // A registered device gets no request button. Otherwise the button is relabelled and
        // routed to onClick, which starts the permission step.
        if (AppPreferences.getBoolean(Constants.KEY_TABLET_REGISTERED, false)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setText(getString(R.string.request_registration));
            actionButton.setOnClickListener(this);
            actionButton.setVisibility(View.VISIBLE);
        }

        secondaryButton.setVisibility(View.GONE);
    }

    @Override
    protected void hideExtraViews() {
        super.hideExtraViews();
        // Also hides the empty-state layout and the search field, besides what the parent hides.
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == actionButton.getId()) {
            // Device checks never run directly from the button; they wait for the permission step,
            // which reads the IMEI.
            requestPhoneStatePermission();
        }
    }

    /**
     * Gathers RAM, SIM slot, IMEI, screen inches, real resolution, camera, GPS and layout size. If
     * any check fails it shows a report of the failures. If all pass it looks up the local record
     * by IMEI and either opens the form or reports the device as already registered, depending on
     * the stored flag.
     */
    private void checkDeviceRequirements() {

        final boolean hasEnoughRam = AppUtil.isRamAbove1GB(getActivity());
        // On API levels above 28 (P) the SIM slot check counts as passed without querying the
        // device.
        final boolean hasSimSlot = Build.VERSION.SDK_INT > Build.VERSION_CODES.P || AppUtil.isSimSlotAvailable(getActivity());
        final String imei = AppSystemServiceUtils.getDeviceIMEINumber(getActivity());
        final double screenSizeInches = AppUtil.getScreenInches(getActivity());
        final Point resolution = AppUtil.getRealScreenSize(getActivity());
        final boolean hasCamera = AppUtil.hasCamera(getActivity());
        final boolean hasGps = AppUtil.hasGps(getActivity());
        Configuration configuration = getResources().getConfiguration();
        // The screen counts as large enough only when the configuration's layout size is LARGE or
        // bigger.
        final boolean matchSize = configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);

        // Each failed condition adds its own line to the report below, and the registration form
        // is never opened on this branch.
        if (!hasEnoughRam || !hasSimSlot || !hasCamera || !hasGps || resolution.x < Constants.MIN_SCREEN_RESOLUTION.x || !matchSize || resolution.y < Constants.MIN_SCREEN_RESOLUTION.y) {

            final StringBuilder report = new StringBuilder();

            if (!hasEnoughRam) {
                report.append("- RAM is less than 1GB\n");
            }
            String andIMEI = "";
            if (!hasSimSlot) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    useAndroidId = true;
                    andIMEI = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    report.append("Please register your device against this id : \n");
                } else {
                    report.append("- Sim slot is not available\n");

                }
            }
            if (!hasCamera) {
                report.append("- Tablet does not have camera\n");
            }
            if (!hasGps) {
                report.append("- Tablet does not have GPS sensor\n");
            }
            if (resolution.x < 600 || resolution.y < 1024) {
                report.append("- Current resolution ( " + resolution.x + " x " + resolution.y + " ) is less than the required resolution 600 x 1024");
            }
            if (!matchSize) {
                // The size is floored before printing, so a 6.8 inch screen is reported as "6.0".
                report.append("- Screen size (" + Math.floor(screenSizeInches) + ") is less than the required one (7 inches)");
            }
            final String finalAndIMEI = andIMEI;
            final String message = report.toString();

            // The second argument stays empty unless the Android ID was read above.
            showRequirementsDialog(message,  finalAndIMEI);

        } else {
            // The lookup may return null when no local row has this IMEI; the form's confirm
            // handler then builds a new Tablet.
            selectedTablet = DatabaseHelper.getInstance().getTablet("imei = " + imei);

            if (!AppPreferences.getBoolean(Constants.KEY_TABLET_REGISTERED, false)) {
                showRegistrationForm();
            } else {
                // Shows the EMIS code stored on the matched local record in the "already
                // registered" text.
                AppUtil.showDialog(getActivity(),
                        getString(R.string.tablet_has_been_already_registered, selectedTablet.getEmis_code()),
                        getString(R.string.tablet_verified),
                        getString(R.string.ok_button),
                        null, null, null, 3);
            }
        }
    }

    /**
     * Builds the verification request dialog. It validates two inputs, fills selectedTablet from
     * device details and preferences, opens a progress dialog, and posts the request.
     */
    private void showRegistrationForm() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.tablet_registration_form, null);

        final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        alert.setTitleText(getString(R.string.submit_request_for_verification));
        alert.setCustomView(view);
        alert.setConfirmText(getString(R.string.submit_request_for_verification));

        final CheckBox statementCheckBox = (CheckBox) view.findViewById(R.id.dont_sell);
        purchaseDateField = (HelveticaEditText) view.findViewById(R.id.purchase_date);
        // Not focusable, so no keyboard opens; a tap opens the date picker and the text is set
        // only through onDateSet.
        purchaseDateField.setFocusable(false);
        purchaseDateField.setFocusableInTouchMode(false);
        purchaseDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The statement checkbox is checked before the purchase date. The dialog is
                // dismissed only in the final branch, so a failed check leaves the form open with
                // its input intact.
                if (!statementCheckBox.isChecked()) {
                    Toast.makeText(getActivity(), "Please verify the statement.", Toast.LENGTH_SHORT).show();
                } else if (purchaseDateField.getText().length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.purchase_date_is_required), Toast.LENGTH_SHORT).show();
                    purchaseDateField.setError(getString(R.string.purchase_date_is_required));
                } else {
                    sweetAlertDialog.dismissWithAnimation();
                    // A new record takes school, markaz, tehsil and district ids from preferences,
                    // with 0 when unset. An existing record keeps its own ids and its srt_id.
                    if (selectedTablet == null) {
                        selectedTablet = new Tablet();
                        selectedTablet.setSchool_idFK(AppPreferences.getInt("selected_schools", 0) + "");
                        selectedTablet.setS_markaz_idFk(AppPreferences.getInt("markazes", 0) + "");
                        selectedTablet.setS_tehsil_idFk(AppPreferences.getInt("tehsils", 0) + "");
                        selectedTablet.setS_district_idFk(AppPreferences.getInt("districts", 0) + "");
                    }
                    // Device details are overwritten on every submit, even for a record that was
                    // found locally.
                    selectedTablet.setOs_version(Build.VERSION.SDK_INT + "");
                    selectedTablet.setMake(Build.MANUFACTURER + " " + Build.PRODUCT);
                    selectedTablet.setModel(Build.MODEL);
                    selectedTablet.setPurchase_data(purchaseDateField.getText().toString());
                    selectedTablet.setImei(AppSystemServiceUtils.getDeviceIMEINumber(getActivity()));
                    final Point resolution = AppUtil.getRealScreenSize(getActivity());
                    final double screenSizeInches = AppUtil.getScreenInches(getActivity());
                    selectedTablet.setScreen_inch_size(screenSizeInches + "");
                    selectedTablet.setScreen_width(resolution.x + "");
                    selectedTablet.setScreen_height(resolution.y + "");
                    selectedTablet.setOs_version_name(Build.VERSION.RELEASE);
                    selectedTablet.setRam_size(AppUtil.getDeviceRam(getActivity()) + "");
                    selectedTablet.setPhone_number("");
                    // The EMIS code is sent only when a connection is present at submit time;
                    // offline it is empty.
                    selectedTablet.setEmis_code(Connectivity.isConnected(getActivity()) ? AppPreferences.getString(Constants.KEY_EMIS_CODE, "") : "");
                    // Must come before submitRegistration, because the response handlers change
                    // currentDialog's type and text rather than opening a new dialog.
                    showDialog(getString(R.string.submitting_request), getString(R.string.in_process));
                    submitRegistration(Constants.URL_REGISTER_TABLET, buildRequestParams());
                }
            }
        });

        alert.setCancelText(getString(R.string.cancel_button));
        alert.show();

    }

    /**
     * Posts the registration and reads a JSON reply with "success" and "message". Only a success
     * whose message contains "submitted for approval" leads to the logout prompt. Any other reply
     * is shown as an error: verbatim if it contains "already", otherwise mapped to the OS-version
     * text or a generic text with the IMEI. For example, success true with "Updated" still gets
     * the generic text.
     */
    protected void submitRegistration(final String url, final HashMap params) {

        try {

            final IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        final JSONObject jsonResponse = new JSONObject(response);
                        // The date is cleared once the reply parses as JSON, before the fields are
                        // read. If parsing fails, the stack trace is printed and the progress
                        // dialog is left unchanged.
                        purchaseDateField.getText().clear();
                        final boolean success = jsonResponse.getBoolean("success");
                        final String message = jsonResponse.getString("message");

                        if (success && message.contains("submitted for approval")) {
                            showLogoutPrompt(message);
                        } else {

                            String msg = message;
                            if (!message.contains("already")) {
                                if (message.contains("os version greater than 7.0")) {
                                    msg = getString(R.string.message_android_version_greater_than_7);
                                } else {
                                    msg = getString(R.string.message_tablet_registration, AppSystemServiceUtils.getDeviceIMEINumber(getActivity()));
                                }
                            }
                            showErrorMessage(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // No connection, an unknown host and a timeout are grouped as "send later" and
                    // also clear the date. All other errors get the generic registration text;
                    // this path does no offline save.
                    if (error != null && error instanceof com.android.volley.NoConnectionError || (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException) || (error != null && error instanceof TimeoutError)) {
                        purchaseDateField.getText().clear();
                        showErrorMessage(getString(R.string.message_no_internet_send_later));
                    } else {
                        showErrorMessage(getString(R.string.message_tablet_registration, AppSystemServiceUtils.getDeviceIMEINumber(getActivity())));
                    }
                }
            };
            // postRequestToServer declares JSONException. Here it is only printed, which leaves
            // the progress dialog as it was.
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens selectedTablet into the request body. The screen size is height then width, so a
     * screen 1280 tall and 800 wide sends "1280x800".
     */
    private HashMap buildRequestParams() {
        HashMap body = new HashMap();
        body.put("srt_imei", selectedTablet.getImei());
        body.put("srt_android_version", selectedTablet.getOs_version_name());
        body.put("srt_screen_size", selectedTablet.getScreen_height() + "x" + selectedTablet.getScreen_width());
        body.put("srt_model", selectedTablet.getModel());
        body.put("srt_company", selectedTablet.getMake());
        body.put("srt_mobile_no", selectedTablet.getPhone_number());
        body.put("srt_purchase_date", selectedTablet.getPurchase_data());
        // srt_id is sent only when non-empty, so a newly created record omits the key and an
        // existing one carries its server id.
        if (selectedTablet.getSrt_id() != null && selectedTablet.getSrt_id().length() > 0) {
            body.put("srt_id", selectedTablet.getSrt_id());
        }
        body.put("schools_id", selectedTablet.getSchool_idFK());
        body.put("markazes_id", selectedTablet.getS_markaz_idFk());
        body.put("tehsils_id", selectedTablet.getS_tehsil_idFk());
        body.put("districts_id", selectedTablet.getS_district_idFk());
        return body;
    }

    /**
     * Turns the open dialog into an error whose confirm button just dismisses it.
     */
    private void showErrorMessage(String message) {

        currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        currentDialog.setContentText(message);
        currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Turns the open dialog into a success message. Confirming it logs the user out and opens the
     * login screen, via performLogout and then logout.
     */
    private void showLogoutPrompt(String message) {

        currentDialog.setConfirmText(getString(R.string.ok_button));
        currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        currentDialog.setContentText(message);
        currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                performLogout();
            }
        });
    }

    private void performLogout() {
        logout();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so it is incremented before padding. Year 2010, month
        // 0, day 5 becomes "05-01-2010", in day-month-year order.
        monthOfYear += 1;
        String month = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        String dateString = day + "-" + month + "-" + year;
        purchaseDateField.setText(dateString);
    }

    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the picker opens on 1 January 2010. The two null
        // arguments are passed for the other date bounds.
        calendar.set(2010, 0, 1);

        SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(getActivity(),
                this, null, calendar.getTime(), null);
        dialog.show();
    }

    /**
     * Posts a verify or reject decision for a tablet whose status the caller has already set in
     * memory. On success it saves that tablet locally and drops the row if it was rejected. A
     * server failure or unparsable reply becomes an error dialog, and network-type errors show the
     * "send later" text.
     */
    private void sendVerificationRequest(final String url, final HashMap params, final Tablet tablet, final int position) {
        try {
            final IResponseListener listener = new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        final JSONObject jsonResponse = new JSONObject(response);
                        final boolean success = jsonResponse.getBoolean("success");
                        if (success) {
                            DatabaseHelper.getInstance().saveTablet(tablet);
                            // Exact lowercase match against the value set in
                            // updateRegistrationStatus.
                            if (tablet.getSrt_register().contentEquals("rejected")) {
                                adapter.removeItem(position);
                            }
                            currentDialog.setConfirmText(getString(R.string.ok_button));
                            currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            currentDialog.setContentText(jsonResponse.getString("message"));
                            currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // The list refresh waits for the user's OK, so a removed row
                                    // disappears when the dialog is confirmed.
                                    adapter.notifyDataSetChanged();
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        } else {
                            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            currentDialog.setContentText(jsonResponse.getString("message"));
                        }
                    } catch (JSONException e) {
                        currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        currentDialog.setContentText(getString(R.string.message_parsing_error));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    if ((error != null && error instanceof com.android.volley.NoConnectionError) ||
                            (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException) ||
                            (error != null && error instanceof TimeoutError)) {
                        currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        currentDialog.setContentText(getString(R.string.message_no_internet_send_later));
                    } else {
                        // Other errors go to the shared handler, flagged as not coming from a
                        // sync.
                        handleRequestError(params, error, false);
                    }
                }
            };
            SyncManager.getInstance().postRequestToServer(params, url, listener);
        } catch (JSONException e) {
            // Raised by postRequestToServer before any reply arrives; shown as a parsing error in
            // the already open dialog.
            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            currentDialog.setContentText(getString(R.string.message_parsing_error));
        }
    }

    @Override
    public void onItemClick(int position, final View view) {
        // Rows can be acted on only while online; offline, a no-internet dialog is shown instead.
        if (!Connectivity.isConnected(getContext())) {
            showErrorDialog();
        } else {
            confirmTabletAction(position, view);
        }

    }

    /**
     * Asks for confirmation before acting. The row view's Integer tag decides the wording here
     * and, after "yes", is passed on unchanged as the status.
     */
    private void confirmTabletAction(final int position, final View view) {
        final SweetAlertDialog.OnSweetClickListener successListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                updateRegistrationStatus((Integer) view.getTag(), position);
            }
        };

        final SweetAlertDialog.OnSweetClickListener errorListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        // A tag of 9999 marks the verify action, anything else rejects
        final String message = ((Integer) view.getTag()) == 9999 ? getString(R.string.message_tablet_confirmation, "verify")
                : getString(R.string.message_tablet_confirmation, "reject");
        final String title = getString(R.string.confirm_action);

        AppUtil.showDialog(getActivity(), message, title,
                getString(R.string.yes_button), successListener,
                getString(R.string.cancel_button), errorListener,
                3);
    }

    /**
     * Sets the in-memory item to "registered" by default, or to "rejected" for any tag other than
     * 9999. It then opens a progress dialog and sends the matching action word with the tablet's
     * srt_id.
     */
    private void updateRegistrationStatus(final Integer status, final int position) {

        final Tablet tablet = (Tablet) adapter.getItem(position);
        String action = "verify";
        String title = getString(R.string.verifying_tablet);
        String message = getString(R.string.submitting_response);
        // Set before the request so sendVerificationRequest can save the item and decide on row
        // removal. For example, a tag of 1 gives "rejected" and action "reject".
        tablet.setSrt_register("registered");

        if (status != 9999) {
            action = "reject";
            title = getString(R.string.rejecting_tablet);
            message = getString(R.string.submitting_response_for_rejection);
            tablet.setSrt_register("rejected");
        }

        showDialog(title, message);
        // Starts from the app's default parameters and adds the two verification fields on top.
        HashMap<String, String> params = AppUtil.getDefaultParamsNew();
        params.put("srt_id", tablet.getSrt_id());
        params.put("srt_register", action);
        sendVerificationRequest(Constants.URL_VERIFY_TABLET, params, tablet, position);
    }

    /**
     * Standalone dialog for the offline row-tap case; it needs no currentDialog.
     */
    private void showErrorDialog() {
        final SweetAlertDialog.OnSweetClickListener errorListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        final String title = "Error";
        final String message = getString(R.string.message_no_internet);

        AppUtil.showDialog(getContext(), message, title,
                getString(R.string.ok_button), errorListener,
                null, null,
                3);
    }

    /**
     * Passes the error to processErrorResponse together with a listener that runs when the user
     * dismisses the error. An auth failure logs out and shows the login screen. A missing
     * connection or an unknown host saves selectedTablet locally, clears the date field and queues
     * the given params offline as a tablet registration; this happens only when selectedTablet is
     * set.
     */
    protected void handleRequestError(final HashMap params, final VolleyError error, final boolean isCallFromSync) {

        final SweetAlertDialog.OnSweetClickListener errorListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (error instanceof com.android.volley.AuthFailureError) {
                    AppUtil.logout(getActivity());
                    AppUtil.showLoginScreen(getActivity());
                } else if ((error != null && error instanceof com.android.volley.NoConnectionError) ||
                        (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {
                    // save it offline if connection not available
                    if (selectedTablet != null) {
                        DatabaseHelper.getInstance().saveTablet(selectedTablet);
                        purchaseDateField.getText().clear();

                        AppUtil.saveToOffline(getActivity(), Constants.OFFLINE_TYPE_TABLET_REGISTRATION, params
                                , getString(R.string.message_registered)
                                , getString(R.string.message_request_saved_successfully)
                                , selectedTablet.getPk_id(), false);
                    }
                }
            }
        };
        AppUtil.processErrorResponse(error, getActivity(), currentDialog, errorListener, isCallFromSync);
    }

    /**
     * Clears the session through AppUtil and returns to the login screen; reached from the success
     * prompt after registration.
     */
    public void logout() {
        AppUtil.logout(getActivity());
        AppUtil.showLoginScreen(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the request code used in requestPhoneStatePermission. Any denied entry makes the
        // result false, while an empty grantResults array leaves it true.
        if (requestCode == 200) {
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            permissionsGranted = allGranted;

            // When permission is granted, the requirement check runs at once. After a denial it
            // runs once the user dismisses this popup.
            if (permissionsGranted) {
                checkDeviceRequirements();
            } else {

                AppUtil.showDialog(getContext(),
                        getString(R.string.permission_popup_message),
                        getString(R.string.permission_popup_title),
                        getString(R.string.ok_button),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                checkDeviceRequirements();
                            }
                        }, null, null,
                        1);

            }
        }
    }

    private void requestPhoneStatePermission() {
        // Cleared first so repeated button taps do not pile up duplicate entries.
        permissionsToRequest.clear();
        String permission = Manifest.permission.READ_PHONE_STATE;
        // Only a missing permission is requested. When it is already granted the device checks run
        // at once, with no callback.
        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(permission);
        }

        if (permissionsToRequest.size() > 0) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                // Both branches issue the same request with code 200, and the result comes back
                // through onRequestPermissionsResult.
                requestPermissions(
                        (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 200);
            } else {
                requestPermissions(
                        (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 200);
            }
        } else {
            checkDeviceRequirements();
        }
    }

    /**
     * Shows the requirements report in its own dialog with no confirm handler set. With
     * useAndroidId, the report and the Android ID go to separate views; otherwise the report goes
     * into the ID view.
     */
    private void showRequirementsDialog(String requirements, String androidId){
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_requirements, null);

        final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        alert.setTitleText(getString(R.string.required_device_specs_v5));

        final HelveticaTextView requirementsText = view.findViewById(R.id.text_req_msg);
        final HelveticaTextView androidIdText = view.findViewById(R.id.android_id);

        if (useAndroidId){
            requirementsText.setText(requirements);
            androidIdText.setText(androidId);
        }else{
            androidIdText.setText(requirements);
        }

        alert.setCustomView(view);
        alert.show();
    }

    @Override
    public void onBackRequested() {
        // Copies the "schools" preference into "selected_schools" before leaving, with 0 when
        // unset, then finishes the host activity if the fragment is still attached.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this fragment as the back handler only when hosted by WatchlistActivity; other
        // hosts never call onBackRequested through this path.
        if (context instanceof WatchlistActivity) {
            WatchlistActivity activity = ((WatchlistActivity) context);
            if (activity != null){
                activity.setBackHandler(this);
            }
        }
    }
}
