/*
 * Shows a list of AttendanceTeacherModel rows in a RecyclerView, each with a serial number,
 * capitalised name, formatted CNIC, photo and attendance status. loadPhotoInto resolves each photo
 * from the in-memory map first, then the local database. If both miss, it shows a placeholder
 * while fetchTeacherPhoto posts a network request; the response is saved to the database, so a
 * later bind of that row finds it. Whether a row is editable depends on the date stored in
 * AppPreferences under ATTENDANCE_DATE_KEY. If that date is today, radio buttons write the choice
 * straight into the model object in attendanceList; otherwise a read-only status icon is shown.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;
import pk.gov.dalvotra.sis.models.TeacherPhoto;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class AttendanceAdapter3 extends RecyclerView.Adapter {

  private Activity activity;
  /**
   * Holds AttendanceTeacherModel items indexed by adapter position; radio-button edits change
   * these objects in place, so whoever holds the same list sees the new statuses.
   */
  private ArrayList attendanceList;
  /**
   * Decoded bitmaps keyed by the raw CNIC as stored in the model, not the formatted one; filled
   * only from database hits and kept for the adapter's lifetime, including across
   * setAttendanceList.
   */
  private HashMap photoCache = new HashMap<>();

  public AttendanceAdapter3(Activity activity, ArrayList list) {
    this.activity = activity;
    this.attendanceList = list;
  }

  /**
   * Requests the teacher's picture from the server.
   *
   * When the picture arrives, it is saved locally so later lookups find it.
   */
  private void fetchTeacherPhoto(String teacherCnic) {
    // The request body carries the CNIC and a key that is decrypted from a constant on every call.
    HashMap map = new HashMap();
    map.put("Cnic", teacherCnic);
    map.put("Key", AppUtil.decrypt(Constants.ENCRYPTED_PHOTO_KEY));


    // The response is handled through the listener and no view is touched here, so the row keeps
    // its placeholder until it is bound again.
    SyncManager.getInstance().postHrmsRequest(map, AppUtil.decrypt(Constants.ENCRYPTED_PHOTO_URL), new ServerApiResponseListener() {
      @Override
      public void onResponse(String callerName, String responseObject) {
        try {
          JSONObject response = new JSONObject(responseObject);
          // getString throws when "data" is absent; the catch below then only logs it.
          String imageBytes = response.getString("data");
          if (imageBytes != null && !imageBytes.isEmpty()) {
            // Keeps only the text after the "base64," marker; for example
            // "data:image/png;base64,AAA" becomes "AAA".
            imageBytes = imageBytes.substring(imageBytes.indexOf("base64,") + 7);
            Log.d("Picture", "PhotoBytes" + imageBytes);
            //Store Image in database here
            TeacherPhoto teacherPhoto = new TeacherPhoto(teacherCnic, imageBytes);
            // Stored as base64 text keyed by CNIC; loadPhotoInto decodes it with
            // AppUtil.decodeBytesToBitmap the next time the row is bound.
            DatabaseHelper.getInstance().saveTeacherPhoto(teacherPhoto);


          }
        } catch (Exception e) {
          // Parse or save failures are swallowed after logging, so the row simply stays on the
          // placeholder.
          Log.d("Picture", "" + e);
        }
      }

      @Override
      public void onError(String callerName, String error) {
        // Errors are only logged; the next bind of a row with no stored photo issues a new
        // request.
        Log.d("Picture", "Error" + error);
      }
    });

  }

  private String formatCnic(String cnic) {
    String cnicSt = "";
    // When AppUtil.getValue gives an empty string, the result is empty and no dash handling is
    // attempted.
    if(AppUtil.getValue(cnic).isEmpty()){
      return cnicSt;
    }
    cnicSt = cnic.replace("-", "");
    // Both bounds are 13, so only exactly 13 characters pass once dashes are removed;
    // "1234512345671" becomes "12345-1234567-1", and any other length gives "".
    if (cnicSt.length() >= 13 && cnicSt.length() <= 13) {
      cnicSt = cnicSt.substring(0, 5) + "-" + cnicSt.substring(5, 12) + "-" + cnicSt.substring(12);
    } else {
      cnicSt = "";
    }
    return cnicSt;
  }


  /**
   * Loads a teacher's profile photo into the given ImageView.
   *
   *
   * 1. Check the in-memory HashMap
   * 2. Check the locally stored photos
   * 3. Fall back to a default anonymous image + trigger a network fetch
   *
   */
  private void loadPhotoInto(ImageView targetView, String teacherCnic) {

    if (photoCache.containsKey(teacherCnic)) {
      targetView.setImageBitmap((Bitmap) photoCache.get(teacherCnic));
      return;
    }


    // This lookup runs synchronously during binding.
    TeacherPhoto teacherPhoto = DatabaseHelper.getInstance().getTeacherPhoto(teacherCnic);
    if (teacherPhoto != null) {
      Bitmap photo = AppUtil.decodeBytesToBitmap(teacherPhoto.getPic());
      targetView.setImageBitmap(photo);
      // Only database hits are cached, so a freshly fetched photo is read once from the database
      // and afterwards from memory.
      photoCache.put(teacherCnic, photo);
      return;
    }


    // Setting the placeholder also clears the bitmap a recycled view may still show from its
    // previous row.
    targetView.setImageResource(R.drawable.photo_placeholder);
    // A request is sent on every bind that misses both stores, including repeat binds before an
    // earlier response has been saved.
    fetchTeacherPhoto(teacherCnic);
  }

  public void bindAttendanceRow(AttendanceViewHolder viewHolder, int index) {

    final AttendanceTeacherModel teacher = (AttendanceTeacherModel)attendanceList.get(index);

    // The serial number is one-based: position 0 shows "1".
    viewHolder.numberText.setText(String.valueOf(index + 1));

    String teacherName = AppUtil.getValue(teacher.getTeacherName()).trim();
    viewHolder.nameText.setText(AppUtil.capitailizeWords(teacherName));

    viewHolder.cnicText.setText(formatCnic(teacher.getTeacherCnic()));


    //set photo
    loadPhotoInto(viewHolder.photoView,teacher.getTeacherCnic());

    /*
     * Stored date is not today → show only the attendance status icon (read-only).
     * Stored date is today → show the editable Present/Absent radio buttons.
     */
    String lastMarkedDate = AppPreferences.getString(Constants.ATTENDANCE_DATE_KEY, "");
    // The last-marked date is read on every bind; the empty default applies when nothing has been
    // stored.
    if (!AppUtil.isEqualToday(lastMarkedDate)) {
      viewHolder.attendanceGroup.setVisibility(View.GONE);
      viewHolder.statusIcon.setVisibility(View.VISIBLE);
      // Any status other than exactly "Present" shows the absent icon.
      if (AppUtil.getValue(teacher.getAttendanceStatus()).contentEquals("Present")) {
        viewHolder.statusIcon.setBackgroundResource(R.drawable.attendance_present);
      } else {
        viewHolder.statusIcon.setBackgroundResource(R.drawable.attendance_absent);
      }
    } else {
      viewHolder.attendanceGroup.setVisibility(View.VISIBLE);
      viewHolder.statusIcon.setVisibility(View.GONE);

      // The listener is detached before setChecked so that checking a button on a recycled holder
      // doesn't fire the previous row's listener and overwrite that teacher's status.
      viewHolder.attendanceGroup.setOnCheckedChangeListener(null);

      if (AppUtil.getValue(teacher.getAttendanceStatus()).contentEquals("Present")) {
        viewHolder.presentButton.setChecked(true);
      } else {
        // A teacher with no status shows Absent here, but the model field is left unchanged until
        // the user taps.
        viewHolder.absentButton.setChecked(true);
      }

      // Captures the final teacher so each listener writes only into the model of the row it was
      // bound for.
      RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // Any checked id other than absentButton stores "Present".
          if (checkedId == R.id.absentButton) {
            teacher.setAttendanceStatus("Absent");
          } else {
            teacher.setAttendanceStatus("Present");
          }
        }
      };

      viewHolder.attendanceGroup.setOnCheckedChangeListener(radioListener);
    }
  }

  @Override
  public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View rowView = LayoutInflater.from(activity).inflate(R.layout.row_teacher_attendance, null);
    return new AttendanceViewHolder(rowView);
  }

  public void setAttendanceList(ArrayList list) {
    this.attendanceList = list;
    // Rebinds every row; photoCache is kept because entries are keyed by CNIC, not by position.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return attendanceList.size();
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates AttendanceViewHolder.
    bindAttendanceRow((AttendanceViewHolder)holder,position);
  }

  /**
   * Holds references to each widget inside a single attendance row:
   *   numberText      – serial number (1, 2, 3…)
   *   nameText        – teacher name
   *   cnicText        – teacher CNIC
   *   photoView       – teacher profile photo
   *   statusIcon      – Present/Absent icon shown when the record is read-only
   *
   */
  public class AttendanceViewHolder extends RecyclerView.ViewHolder {

    TextView numberText;
    TextView nameText;
    TextView cnicText;
    ImageView photoView;
    ImageView statusIcon;
    /**
     * The radio group and its two buttons are shown only when the stored attendance date is today;
     * bindAttendanceRow toggles them against statusIcon.
     */
    RadioGroup attendanceGroup;
    RadioButton presentButton;
    RadioButton absentButton;

    public AttendanceViewHolder(View itemView) {
      super(itemView);
      // Views are looked up once per holder, so rebinding a recycled row doesn't repeat
      // findViewById.
      this.numberText = (TextView) itemView.findViewById(R.id.numberText);
      this.nameText = (TextView) itemView.findViewById(R.id.nameText);
      this.cnicText = (TextView) itemView.findViewById(R.id.cnicText);
      this.photoView = (ImageView) itemView.findViewById(R.id.photoView);
      this.statusIcon = (ImageView) itemView.findViewById(R.id.statusIcon);
      this.attendanceGroup = (RadioGroup) itemView.findViewById(R.id.attendanceGroup);
      this.presentButton = (RadioButton) itemView.findViewById(R.id.presentButton);
      this.absentButton = (RadioButton) itemView.findViewById(R.id.absentButton);
    }
  }
}
