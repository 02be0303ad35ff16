/*
 * Lists the current school's teachers from the local database in a four-column person list. It
 * offers two actions: adding a teacher and a QR-based transfer. The add button appears only when
 * the school's local info row allows adding teachers, and the transfer button only on the TEACHERS
 * screen type. Tapping a teacher opens AddTeacherActivity for that record.
 */
package app.complaints;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import app.adapters.PersonAdapter;
import app.data.DatabaseHelper;
import app.ui.base.AttendanceSummaryFragment;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.teachers.AddTeacherActivity;
import pk.gov.dalvotra.sis.views.teachers.TransferZXingQrCodeScannerActivity;

public class TeacherListFragment extends AttendanceSummaryFragment {
	protected ArrayList teachers = new ArrayList();

	@Override
	public BaseListAdapter createAdapter() {
		return new PersonAdapter(getActivity(), createFourColumnLayoutParams(), teachers, type, this);
	}

	@Override
	public String getEmptyMessage() {
		return MyApplication.getInstance().getResources().getString(R.string.label_no_teachers_found);
	}

	@Override
	public String[] getColumnHeaders() {
		return new String[] { "#", "Name", "CNIC", "Grade" };
	}

	@Override
	public ArrayList getItems() {
		return teachers;
	}

	@Override
	public void loadItems() {
		teachers.clear();
		// Reads only locally stored teachers. The list is refilled in place, so the object given
		// to PersonAdapter stays the same.
		teachers.addAll(DatabaseHelper.getInstance().getSchoolTeachers());
	}

	@Override
	public void onStartView() {
		super.onStartView();
		messageText.setText(getString(R.string.not_attendance_marked_teacher_message));

		// The button is hidden first. It stays hidden when no SchoolInfo row exists for the stored
		// school id (0 when none is saved), or when its add flag is anything but "1".
		actionButton.setVisibility(View.GONE);
		String where = "school_idFk = "+AppPreferences.getInt("schools", 0);
		SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(where);
		if(schoolInfo!=null) {
			if(AppUtil.getValue(schoolInfo.getCanAddTeacher()).contentEquals("1")) {
				actionButton.setText(getString(R.string.button_add_teacher));
				actionButton.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onClick(View view) {

		// The two buttons are told apart by view id. Clicks on any other view do nothing here.
		if(view.getId()==actionButton.getId()){
			Intent intent = new Intent(getActivity(), AddTeacherActivity.class);
			startActivity(intent);
		}else if(view.getId()==firstButton.getId()){
			Intent intent = new Intent(getActivity(), TransferZXingQrCodeScannerActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Only the TEACHERS screen type shows the QR transfer button.
		if (type == Constants.ScreenType.TEACHERS) {
			firstButton.setText(getString(R.string.button_qr_transfer));
			firstButton.setOnClickListener(this);
			firstButton.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	@Override
	public void onItemClick(int position) {
		Teacher item = (Teacher) adapter.getItem(position);
		Intent intent = new Intent(getActivity(), AddTeacherActivity.class);
		// The row's pk_id goes along as the "key_pk_id" extra. That is the only difference from
		// the add button, which opens the same activity without it.
		intent.putExtra("key_pk_id", item.getPk_id());
		startActivity(intent);
	}

}
