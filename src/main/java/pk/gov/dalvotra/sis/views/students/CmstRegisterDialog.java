/*
 * Shows a student's record in a dialog and lets the user capture a photo, pick a teacher, and
 * either register the student or update an existing registration on the server. onCreateView reads
 * the user's role level from preferences, binds the views, fills them from the student model and
 * loads teachers from the local database. The student's status and the role then decide which
 * buttons are visible. The capture button goes through a permission check, the camera picker and
 * onActivityResult to processPickedImage, which leaves a compressed photo in photoFile. Register
 * and update each validate the form, check connectivity and ask for confirmation before sending
 * headers through ApiClient, and onNetworkResponse dismisses the dialog once the server reports
 * success.
 */
package pk.gov.dalvotra.sis.views.students;

import app.data.DatabaseHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassStudentRegisterCMST;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.register.cmst.RegisterCMSTResponseModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

import app.adapters.SpinnerItemAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import id.zelory.compressor.Compressor;

public class CmstRegisterDialog extends DialogFragment implements View.OnClickListener, ImagePickerCallback, NetworkCallback {
    /**
     * Static, so it is shared by every instance of this dialog. Both confirm paths set it to the
     * completed status text just before their request is sent.
     */
    private static String statusMessage = "";
    /**
     * Passed to requestPermissions on both permission paths and matched again in
     * onRequestPermissionsResult.
     */
    public final int requestCode = 1001;
    private String requestType;
    HelveticaTextView schoolNameLabel;
    HelveticaTextView dobText;
    HelveticaTextView enrollmentNoText;
    HelveticaTextView classSectionText;
    HelveticaTextView guardianNameText;
    HelveticaTextView schoolNameText;
    AppCompatImageView photoView;
    AppCompatButton capturePhotoButton;
    HelveticaTextView guardianCnicText;
    HelveticaTextView guardianMobileText;
    Spinner teacherSpinner;
    CheckBox confirmCheckBox;
    HelveticaButton infoButton, cancelButton, comingSoonButton, updateButton, registerButton;
    OnRegisterListener callback;
    HelveticaTextView studentNameText;
    SweetAlertDialog progressDialog;
    private ClassStudentRegisterCMST studentModel;
    private CameraImagePicker imagePicker;
    /**
     * Holds the camera output path returned by pickImage. It is saved in the instance state so
     * that onActivityResult can rebuild the picker if the fragment was recreated while the camera
     * was open.
     */
    private String photoPath = "";
    /**
     * Receives a Base64 copy of the compressed photo, filled only when photoMode is 0.
     */
    private String encodedPhoto = "";
    private ArrayList teacherList;
    private boolean editable;
    /**
     * Stays -1 until the capture button sets it to 0. processPickedImage shows the thumbnail and
     * fills encodedPhoto only in mode 0, so the value is saved and restored with the instance
     * state.
     */
    private int photoMode = -1;
    private String pendingAction = "";
    LinearLayout buttonsLayout;
    String roleLevel = "";
    /**
     * Stays null until processPickedImage writes a compressed image. validateForUpload refuses to
     * register while it is null, and uploadRegistrationWithPhoto sends this file.
     */
    File photoFile = null;
    /**
     * The empty constructor lets the framework recreate the fragment; onCreate then takes the
     * student, the request type and the camera's output path back from the saved state.
     */
    public CmstRegisterDialog() {

    }

    /**
     * Used when the dialog is opened from code. editable and the listener are not written to the
     * saved state, so after recreation through the empty constructor they are false and null.
     */
    public CmstRegisterDialog(ClassStudentRegisterCMST studentModel, String requestType, boolean editable, OnRegisterListener listener) {
        this.studentModel = studentModel;
        this.requestType = requestType;
        this.editable = editable;
        this.callback = listener;
    }

    static void setStatusMessage(String message) {
        statusMessage = message;
    }

    /**
     * Clearing the listener as well as disabling the view means a later click on it reaches none
     * of onClick's cases. A null view is skipped.
     */
    private void disableView(View view) {
        if (view != null) {
            view.setFocusable(false);
            view.setOnClickListener(null);
            view.setEnabled(false);
        }
    }

    /**
     * Each teacher row from the local database is cast to AttendanceTeacherModel and turned into a
     * SpinnerItem that holds its id and name. The list is then handed to the spinner with a
     * "Select teacher" placeholder in front.
     */
    private void loadTeachers() {
        teacherList = new ArrayList();
        for (Object teacher : DatabaseHelper.getInstance().getTeachers()) {
            teacherList.add(new SpinnerItem(((AttendanceTeacherModel) teacher).getTeacherId(), ((AttendanceTeacherModel) teacher).getTeacherName()));
        }
        setupTeacherSpinner(teacherSpinner, "Select teacher", teacherList);
    }

    /**
     * Every clickable button routes to this fragment's onClick. The progress dialog is built here
     * because it needs the host activity, which is available once the view is being created.
     */
    private void bindViews(View view) {
        photoView = view.findViewById(R.id.iv_student_photo);
        capturePhotoButton = view.findViewById(R.id.btnCapturePhoto);
        capturePhotoButton.setOnClickListener(this);
        schoolNameLabel = view.findViewById(R.id.school_name_label);
        studentNameText = view.findViewById(R.id.tv_student_name);
        dobText = view.findViewById(R.id.tvDob);
        enrollmentNoText = view.findViewById(R.id.tvEnrollNo);
        classSectionText = view.findViewById(R.id.tv_class_name);
        guardianNameText = view.findViewById(R.id.tv_guardian_name);
        schoolNameText = view.findViewById(R.id.tv_school_name);
        guardianCnicText = view.findViewById(R.id.tv_guardian_cnic);
        guardianMobileText = view.findViewById(R.id.tv_guardian_mobile);
        teacherSpinner = view.findViewById(R.id.teacher_spinner);
        infoButton = view.findViewById(R.id.studentInfoButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        comingSoonButton = view.findViewById(R.id.tc_call_button);
        updateButton = view.findViewById(R.id.update_button);
        registerButton = view.findViewById(R.id.register_button);
        confirmCheckBox = view.findViewById(R.id.confirmCheckBox);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);
        infoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        comingSoonButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);

    }


    /**
     * Must run after bindViews, since every line writes into a view found there, and after
     * roleLevel is read in onCreateView, because the role selects the layout branch below.
     */
    private void populateFields() {
        schoolNameLabel.setText(this.studentModel.getSchoolName());
        loadPhoto(this.studentModel.getPictureUrl());
        studentNameText.setText(this.studentModel.getStudnetName());
        dobText.setText(this.studentModel.getDob());
        enrollmentNoText.setText(this.studentModel.getEnrollmentNo());
        classSectionText.setText(this.studentModel.getClassSection());
        guardianNameText.setText(this.studentModel.getParentGuardianName());
        schoolNameText.setText(this.studentModel.getParentGuardianCNIC());
        guardianCnicText.setText(this.studentModel.getParentGuardianMobile());
        // A student whose status is already completed or issue can no longer take a new photo,
        // because the capture button is disabled.
        if (this.studentModel.getStatus().contentEquals(getString(R.string.student_register_status_completed)) || this.studentModel.getStatus().contentEquals(getString(R.string.student_register_status_issue))) {
            disableView(capturePhotoButton);
        }
        // For the restricted role, the contact notice built from the principal's name and number
        // replaces the action buttons. Only register and the checkbox can remain, and they remain
        // only while the status is neither completed nor issue.
        if (roleLevel.contentEquals(Constants.RESTRICTED_LEVEL)) {
            guardianMobileText.setVisibility(View.VISIBLE);
            String contactingUs = "* In case of any concerns, or data update, Please contact Principal/Head Teacher Mr/Ms " + studentModel.getPrinicipalHeadTeacherName() + " on contact no. " + studentModel.getPrinicipalHeadTeacherContactNo();
            guardianMobileText.setText(contactingUs);
            buttonsLayout.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            comingSoonButton.setVisibility(View.GONE);
            if (studentModel.getStatus().contentEquals(getString(R.string.student_register_status_completed)) || studentModel.getStatus().contentEquals(getString(R.string.student_register_status_issue))) {
                registerButton.setVisibility(View.GONE);
                confirmCheckBox.setVisibility(View.GONE);
            }
        } else {
            guardianMobileText.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            // For other roles, a completed student gets only the update button, an issue student
            // gets no action button and no checkbox, and any other status gets only the register
            // button.
            if (studentModel.getStatus().contentEquals(getString(R.string.student_register_status_completed))) {
                updateButton.setVisibility(View.VISIBLE);
                comingSoonButton.setVisibility(View.GONE);
                registerButton.setVisibility(View.GONE);
            } else {
                if (studentModel.getStatus().contentEquals(getString(R.string.student_register_status_issue))) {
                    updateButton.setVisibility(View.GONE);
                    comingSoonButton.setVisibility(View.GONE);
                    registerButton.setVisibility(View.GONE);
                    confirmCheckBox.setVisibility(View.GONE);
                } else {
                    updateButton.setVisibility(View.GONE);
                    comingSoonButton.setVisibility(View.GONE);
                    registerButton.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Sends the registration as header values plus the compressed photo file, with the teacher id
     * taken from the current spinner selection. For the restricted role the teacher check is
     * skipped, so this id can be the placeholder's "-1". The reply arrives in onNetworkResponse
     * under the register endpoint.
     */
    private void uploadRegistrationWithPhoto() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-API-KEY", "YOUR_API_KEY");
        headerMap.put("version_code", String.valueOf(270));
        headerMap.put("us_session_id", AppPreferences.getString("u_session_id", ""));
        headerMap.put("student_id", this.studentModel.getStudentID() + "");
        headerMap.put("teacher_id", ((SpinnerItem) teacherSpinner.getSelectedItem()).getItem_id() + "");
        headerMap.put("type", requestType);
        ApiClient.getInstance(requireActivity()).uploadStudentRegistration(headerMap, photoFile, this);
    }


    /**
     * Copies the teachers into a new list so that the placeholder never enters teacherList. For
     * example, teachers A and B become [Select teacher (-1), A, B]. The spinner starts on index 0,
     * so a teacher must be chosen explicitly to pass validation.
     */
    private void setupTeacherSpinner(Spinner spinner, String noneItem, ArrayList teachers) {
        ArrayList list = new ArrayList<>();
        list.addAll(teachers);
        if (noneItem != null && !noneItem.isEmpty()) {
            SpinnerItem emptyItem = new SpinnerItem();
            emptyItem.setItem_id("-1");
            emptyItem.setItem_name(noneItem);
            list.add(0, emptyItem);

        }
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Action 0 confirms a new registration and shows the register confirm message. Action 1
     * confirms a status update and shows an empty message under the same title.
     */
    private void showConfirmDialog(final int action) {
        String message;
        SweetAlertDialog.OnSweetClickListener listener1 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // The confirm button closes the alert first and then starts the matching network
                // call through the static helpers, passing this fragment as the target.
                sweetAlertDialog.dismissWithAnimation();
                if (action == 0) {
                    setStatusMessage(requireActivity().getResources().getString(R.string.student_register_status_completed));
                    startUploadRegistration(CmstRegisterDialog.this);
                }
                if (action == 1) {
                    setStatusMessage(requireActivity().getResources().getString(R.string.student_register_status_completed));
                    startStatusUpdate(CmstRegisterDialog.this);
                }
            }
        };

        // Cancel only closes the alert, and no request is made.
        SweetAlertDialog.OnSweetClickListener listener2 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppPreferences.getString(Constants.CONFIRM_DIALOG_KEY, "");
        if (action == 0) {
            message = requireActivity().getResources().getString(R.string.student_register_confirm_message);
        } else {
            message = "";

        }
        String title = requireActivity().getResources().getString(R.string.confirm_title);
        String string1 = requireActivity().getResources().getString(R.string.confirm);
        String string2 = requireActivity().getResources().getString(R.string.cancel);


        AppUtil.showDialog(getActivity(), message, title, string1, listener1, string2, listener2, SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Only an image with a thumbnail is processed; without one, photoFile keeps its previous
     * value. The original image is shrunk to fit 180 by 240 pixels at JPEG quality 75, then read
     * back and re-encoded at quality 100 to produce the bytes for encodedPhoto.
     */
    private void processPickedImage(ChosenImage data) {
        ChosenImage item = data;
        if (item.getThumbnailPath() != null) {

            // Shows the picked thumbnail right away, with the default student image used as
            // placeholder and as error image.
            if (this.photoMode == 0) {
                RequestOptions rx = new RequestOptions();
                rx.placeholder(R.drawable.student_image);
                rx.error(R.drawable.student_image);
                Glide.with(this).setDefaultRequestOptions(rx).load(Uri.fromFile(new File(item.getThumbnailPath()))).into(photoView);
            }
            try {
                // shrink the picked image and save it to the public pictures folder
                photoFile = (new Compressor(getContext()))
                        .setMaxWidth(180)
                        .setMaxHeight(240)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())


                        .compressToFile(new File(item.getOriginalPath()));
            } catch (IOException e) {
                e.printStackTrace();
                // A photo that could not be saved is no photo: registration asks for one again.
                photoFile = null;
                return;
            }
            // decodeFile returning null makes the compress call throw.
            Bitmap bm = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byte[] byteArrayImage = baos.toByteArray();

            if (this.photoMode == 0) {
                encodedPhoto = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            }
        }
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false: the photo
     * must exist, then a real teacher must be chosen unless the role is restricted, then the
     * confirm box must be ticked.
     */
    private boolean validateForUpload() {
        if (photoFile == null) {
            Toast.makeText(getContext(), getString(R.string.error_validation_empty_student_photo), Toast.LENGTH_SHORT).show();
            return false;
        }

        SpinnerItem spinnerItem = (SpinnerItem) teacherSpinner.getSelectedItem();


        if (roleLevel.contentEquals(Constants.RESTRICTED_LEVEL)) {
        } else {
            if (spinnerItem != null) {
                // The "-1" id belongs to the placeholder inserted by setupTeacherSpinner, so
                // leaving the spinner on its first entry fails here.
                if (spinnerItem.getItem_id().equalsIgnoreCase("-1")) {
                    Toast.makeText(getContext(), getString(R.string.error_validation_empty_teacher), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (!confirmCheckBox.isChecked()) {
            Toast.makeText(getContext(), getString(R.string.txt_confirm_checkbox_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Same checks as validateForUpload without the photo requirement, because a status update
     * sends no file.
     */
    private boolean validateForStatusUpdate() {
        SpinnerItem spinnerItem = (SpinnerItem) teacherSpinner.getSelectedItem();


        if (roleLevel.contentEquals(Constants.RESTRICTED_LEVEL)) {
        } else {
            if (spinnerItem != null) {
                if (spinnerItem.getItem_id().equalsIgnoreCase("-1")) {
                    Toast.makeText(getContext(), getString(R.string.error_validation_empty_teacher), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (!confirmCheckBox.isChecked()) {
            Toast.makeText(getContext(), getString(R.string.txt_confirm_checkbox_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Builds the same headers as the registration upload, adds the existing registration's cmsr_id
     * and sends no photo. The reply comes back under the status update endpoint.
     */
    private void updateRegistrationStatus() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-API-KEY", "YOUR_API_KEY");
        headerMap.put("version_code", String.valueOf(270));
        headerMap.put("us_session_id", AppPreferences.getString("u_session_id", ""));
        headerMap.put("student_id", this.studentModel.getStudentID() + "");
        headerMap.put("teacher_id", ((SpinnerItem) teacherSpinner.getSelectedItem()).getItem_id() + "");
        headerMap.put("cmsr_id", studentModel.getCmsr_id());
        headerMap.put("type", requestType);
        ApiClient.getInstance(requireActivity()).updateRegistrationStatus(headerMap, this);
    }

    /**
     * Static entry point used by the anonymous confirm listener to reach the private upload method
     * through the fragment reference.
     */
    static void startUploadRegistration(CmstRegisterDialog alertDialog) {
        alertDialog.uploadRegistrationWithPhoto();
    }

    static void startStatusUpdate(CmstRegisterDialog alertDialog) {
        alertDialog.updateRegistrationStatus();
    }

    ///////////////for runtime permission
    void requestCameraPermission() {
        // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES in place of the
        // storage permissions, so the platform version picks which set to check and request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            requestMediaPermissions();
        } else {
            requestStoragePermissions();
        }

    }

    /**
     * If camera, read and write storage are all granted, the picker opens at once. Otherwise the
     * system prompt is shown, and onRequestPermissionsResult opens the picker once the user grants
     * them.
     */
    void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA
                            , android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }

    }

    /**
     * On Android 13 and above only camera and READ_MEDIA_IMAGES are needed. When both are granted
     * the picker opens immediately, otherwise they are requested.
     */
    void requestMediaPermissions() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)

                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED
        ) {
            openImagePicker();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES
                    },
                    requestCode);
        }

    }

    /**
     * Loads the server photo URL into the image view with the default avatar as placeholder and
     * error image. A null or empty path leaves the view as it is.
     */
    void loadPhoto(String photoPath) {

        if (photoPath != null) {
            if (!photoPath.equalsIgnoreCase("")) {
                RequestOptions rx = new RequestOptions();
                rx.placeholder(R.drawable.base_avatar);
                rx.error(R.drawable.base_avatar);
                Glide.with(getContext()).setDefaultRequestOptions(rx).load(photoPath).into(photoView);
            }

        }
    }

    /**
     * Builds a camera picker that reports back to this fragment, with metadata and thumbnails
     * turned on so that processPickedImage finds a thumbnail path. A failure to create the folder
     * is only logged, and the picker is still launched.
     */
    public void openImagePicker() {
        this.imagePicker = new CameraImagePicker(this);
        this.imagePicker.setDebugglable(true);
        this.imagePicker.setCacheLocation(200);
        this.imagePicker.setImagePickerCallback(this);
        this.imagePicker.shouldGenerateMetadata(true);
        this.imagePicker.shouldGenerateThumbnails(true);
        String folderPath = "/storage/sdcard0/Android/data/" + getContext().getPackageName() + "/files/Pictures";
        try {
            new File(folderPath).mkdirs();
        } catch (Exception ex) {
            Log.e(getClass().getName(), "Error:" + ex.getMessage());
        }
        // Keeping the returned output path lets onActivityResult reinitialize a new picker after
        // the fragment has been recreated.
        photoPath = this.imagePicker.pickImage();
    }

    @Override
    public void onImagesChosen(List<ChosenImage> results) {
        // Only the first chosen image is used, since the camera produces a single picture.
        ChosenImage acFile = results.get(0);
        processPickedImage(acFile);
    }


    @Override
    public void onNetworkResponse(boolean success, String msg, String endpoint, Object response) {
        // Failed calls are ignored here. Both endpoints read the same response model, so register
        // and status update share one branch.
        if (success) {
            switch (endpoint) {
                case "handle_students/central_model_status_update":
                case "handle_students/central_model_register":
                    try {
                        RegisterCMSTResponseModel model = (RegisterCMSTResponseModel) response;
                        // The dialog closes only when the server reports success. The server
                        // message is still shown as a toast whenever it is non-empty, including on
                        // failure, and a wrong response type is caught and printed.
                        if (model.isSuccess()) {
                            this.dismiss();
                        }

                        if (!model.getMessage().equalsIgnoreCase(""))
                            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the image picker
        if (requestCode == 4222) {
            // When the fragment was recreated while the camera was open, imagePicker is null. A
            // new picker pointed at the saved photoPath lets submit find the captured file and
            // call onImagesChosen.
            if (imagePicker == null) {
                imagePicker = new CameraImagePicker(this);
                imagePicker.setImagePickerCallback(this);
                imagePicker.reinitialize(photoPath);
            }
            imagePicker.submit(data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnCapturePhoto:
                // Marks the capture as a photo for this student before the permission check, so
                // that processPickedImage previews and encodes the image.
                photoMode = 0;
                requestCameraPermission();
                break;
            case R.id.update_button:
                // The update path is validated, checked for connectivity and then confirmed as
                // action 1. Without a connection an error dialog is shown and nothing is sent.
                if (validateForStatusUpdate()) {
                    if (Connectivity.isConnected(getActivity())) {
                        this.showConfirmDialog(1);
                    } else {
                        AppUtil.showDialog(getActivity(), requireActivity().getResources().getString(R.string.error_no_internet_msg), requireActivity().getResources().getString(R.string.error_no_internet_title), requireActivity().getResources().getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
                    }
                }
                break;

            case R.id.register_button:
                // The register path is validated, including the photo, checked for connectivity
                // and then confirmed as action 0.
                if (validateForUpload()) {
                    if (Connectivity.isConnected(getActivity())) {
                        this.showConfirmDialog(0);
                    } else {
                        AppUtil.showDialog(getActivity(), requireActivity().getResources().getString(R.string.error_no_internet_msg), requireActivity().getResources().getString(R.string.error_no_internet_title), requireActivity().getResources().getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
                    }
                }
                break;

            case R.id.cancelButton:
                this.dismiss();
                break;

            case R.id.tc_call_button:
                Toast.makeText(requireContext(), "Coming soon", Toast.LENGTH_SHORT).show();
                break;

            // Student details cannot be edited here, so this button points the user to the profile
            // section and closes the dialog.
            case R.id.studentInfoButton:
                Toast.makeText(requireContext(), "Please edit/update student information from Student Profile section.", Toast.LENGTH_SHORT).show();
                this.dismiss();
                break;


        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored only when the fragment came back through the empty constructor, which
        // is the case where studentModel is still null. A dialog built with a student keeps the
        // values it was given.
        if (savedInstanceState != null && studentModel == null) {
            studentModel = (ClassStudentRegisterCMST) savedInstanceState.getSerializable("student");
            requestType = savedInstanceState.getString("request_type");
            photoPath = savedInstanceState.getString("photo_path");
            photoMode = savedInstanceState.getInt("photo_mode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The student must be Serializable for this to work. These four values are the ones
        // onCreate reads back.
        outState.putSerializable("student", studentModel);
        outState.putString("request_type", requestType);
        outState.putString("photo_path", photoPath);
        outState.putInt("photo_mode", photoMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The role level is read before populateFields runs, because it decides which controls are
        // shown. When the preference is missing it falls back to the default level.
        roleLevel = AppPreferences.getString("r_level", Constants.DEFAULT_LEVEL);
        View view = inflater.inflate(R.layout.dialog_fragment_cms301_alert, container, false);
        bindViews(view);
        populateFields();
        loadTeachers();
        return view;
    }

    @Override
    public void onError(String errorMessage) {

        Log.d("", "" + errorMessage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1001 matches the requestCode field passed to requestPermissions in both
        // permission paths.
        if (requestCode == 1001) {
            // two permissions are requested on Android 13+, three below it
            if ((grantResults.length > 0) && grantResults[0] + grantResults[1] + (grantResults.length > 2 ? grantResults[2] : 0) == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // every requested permission was granted. For example, granted plus denied gives
                // -1, and the toast is shown instead.
                openImagePicker();
            } else {
                Toast.makeText(getContext(), "Needs camera permissions",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog returns null when the fragment is shown embedded rather than as a dialog, so
        // the window settings are skipped in that case.
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Stops a tap outside the dialog from closing it, so the dialog closes only through the
        // buttons or a successful server reply.
        getDialog().setCanceledOnTouchOutside(false);
    }


    /**
     * Declares no methods; the instance passed to the constructor is kept in callback.
     */
    public interface OnRegisterListener {
    }
}
