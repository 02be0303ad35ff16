/*
 * Builds and shows a non-cancelable information dialog listing the app version, device IMEI, the
 * user's stored location and sync details, and a set of tappable contact and help links. show()
 * inflates the layout and assigns the heading and table fields. It then calls addRow once per row
 * with an index. addRow styles link rows through styleRow, tags each value cell with its index and
 * attaches the shared rowClickListener. On a tap, rowClickListener maps that tag back to one of
 * the private open or dial methods, each of which starts an activity through the held Activity.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

import app.data.DatabaseHelper;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class AboutDialog {
	private Activity activity;
	private EditText editText;
	/**
	 * Set in show(); addRow appends to it, so an addRow call before show() fails on a null table,
	 * which addRow's catch turns into a null return.
	 */
	private TableLayout table;

	/**
	 * Shared by every value cell; the tag is the row index given to addRow, and only indexes 10 to
	 * 17 have a case, so taps on rows 0 to 9 do nothing.
	 */
	private View.OnClickListener rowClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch ((int) v.getTag()) {
				case 10: {
					sendEmail();
					break;
				}
				case 11: {
					dialSedHotline();
					break;
				}
				// Row 12 displays the HRMS hotline string resource, but a tap dials the fixed
				// number held in dialMainOffice.
				case 12: {
					dialMainOffice();
					break;
				}
				case 13: {
					openUserManual();
					break;
				}
				case 14: {
					openLevelVideos();
					break;
				}
				case 15: {
					openVideoPlaylist();
					break;
				}
				case 16: {
					openCoronaManual();
					break;
				}
				case 17: {
					openDriveFolder();
					break;
				}
			}
		}
	};

	public AboutDialog(Activity activity) {
		this.activity = activity;
	}

	// The row index is stored as the value cell's tag and selects the action in rowClickListener.
	private CellView addRow(int rowIndex, String cell1Text, String cell2Text, TableRow.LayoutParams... params) {
		CellView cell2 = null;
		try {
			TableRow row = new TableRow(activity);

			// Parity is taken before the new row is added: with one existing child (1 - 1) % 2 is
			// 0 and the row is even; with none, Java gives -1 % 2 == -1, so the row is odd, and
			// successive rows alternate their isEven flag.
			boolean isEven = (table.getChildCount() - 1) % 2 == 0;
			// params must hold at least two entries, the first for the label cell and the second
			// for the value cell; fewer throws, which the catch below turns into a null return.
			TableRow.LayoutParams params_cell1 = params[0];
			TableRow.LayoutParams params_cell2 = params[1];
			CellView cell1 = new CellView(isEven, cell1Text, activity);
			cell1.applyLayoutParams(params_cell1, false);

			cell2 = new CellView(isEven, cell2Text, activity);
			cell2.applyLayoutParams(params_cell2, false);
			cell2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

			// For rows 10 and up, styleRow replaces the cell's plain text with a spanned copy;
			// lower rows keep the text given to the CellView.
			styleRow(rowIndex, cell2, cell2Text);
			cell2.setTag(rowIndex);
			cell2.setOnClickListener(rowClickListener);

			row.addView(cell1);
			row.addView(cell2);

			// The row is added only after both cells are built and styled, so a failure above
			// leaves the table without a partial row.
			table.addView(row);

		} catch (Exception e) {
			// The failure is only printed; show() ignores the returned cell, so a failed row is
			// silently skipped.
			e.printStackTrace();
			return null;
		}

		return cell2;
	}

	/**
	 * Rows 10 and up get the hyper_link colour over the whole text and an underline; row 12 leaves
	 * its last five characters un-underlined, so its text must be at least five characters long or
	 * setSpan gets a negative end and throws, which addRow catches.
	 */
	private void styleRow(int rowIndex, CellView view, String Text) {
		if (rowIndex == 12) {
			SpannableString content = new SpannableString(Text);
			content.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.hyper_link)), 0, content.length(), 0);
			content.setSpan(new UnderlineSpan(), 0, content.length() - 5, 0);
			view.setText(content, TextView.BufferType.SPANNABLE);
		} else if (rowIndex >= 10) {
			SpannableString content = new SpannableString(Text);
			content.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.hyper_link)), 0, content.length(), 0);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			view.setText(content, TextView.BufferType.SPANNABLE);
		}
	}

	private void dialMainOffice() {
		// ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
		// the call.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:000-00000000"));
		activity.startActivity(intent);
	}

	private void dialSedHotline() {
		// Dials the same string resource that row 11 displays.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + activity.getString(R.string.about_hrmis_phone_val)));
		activity.startActivity(intent);
	}

	private void sendEmail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// The data URI is parsed from the same resource that row 10 displays, so that text must be
		// a URI an email app accepts; if no app handles it, the failure is only logged.
		intent.setData(Uri.parse(activity.getString(R.string.about_hrmis_email_val)));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.d("Information", "" + e);
		}
	}

	private void openCoronaManual() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/assets/uploads/user_manual/corona%20virus.pdf"));
		activity.startActivity(intent);
	}

	private void openVideoPlaylist() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/playlist?list=PL8gb6meyXGPvzTkDU9VeOyJTzflC2IVr2"));
		activity.startActivity(intent);
	}

	private void openLevelVideos() {
		String href = "";
		// Picks the first playlist when the stored r_level equals LND_PLAYLIST_LEVEL and the
		// second for any other level.
		if (AppPreferences.getString("r_level", "").equals(Constants.LND_PLAYLIST_LEVEL))
			href = "https://www.youtube.com/playlist?list=PLqt-aT-acO-a7fQoRODKLw-nztlRkI-O1";
		else
			href = "https://www.youtube.com/playlist?list=PLqt-aT-acO-YlKFQW9DsUFbI1qe9aPqzv";

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
		activity.startActivity(intent);
	}

	private void openDriveFolder() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/drive/folders/1VtpG6p7Kd5-8ENqCIlEIxpGNgRVfFCfN"));
		activity.startActivity(intent);
	}

	private void openUserManual() {
		String linkHref = "";
		// Row 13 shows the same text for every level; the teacher or school manual is chosen here,
		// at tap time, from the stored r_level.
		if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_TEACHER))
			linkHref = "https://portal.example/assets/uploads/user_manual/Teacher.pdf";
		else
			linkHref = "https://portal.example/assets/uploads/user_manual/School.pdf";

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkHref));
		activity.startActivity(intent);
	}

	public void show() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// The inflater comes from ScreenMetrics.currentActivity rather than the held activity,
			// so that static must be set before show() runs.
			LayoutInflater inflater = ScreenMetrics.currentActivity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.about, null);

			// Both fields must be set before the first addRow call below.
			editText = layout.findViewById(R.id.heading);
			table = layout.findViewById(R.id.table);
			// All sizes scale with ScreenMetrics.screenWidth: for 1080 px the outer padding is 2
			// px, heading and table are 972 px wide, heading padding is 21 px (21.6 truncated),
			// and the two columns are 378 and 594 px.
			layout.setPadding((int) (ScreenMetrics.screenWidth * 0.002), (int) (ScreenMetrics.screenWidth * 0.002), (int) (ScreenMetrics.screenWidth * 0.002), (int) (ScreenMetrics.screenWidth * 0.002));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0, 0);
			// One LayoutParams object is shared by heading and table, so both get the same width
			// and margins.
			editText.setLayoutParams(layoutParams);
			table.setLayoutParams(layoutParams);
			editText.setPadding((int) (ScreenMetrics.screenWidth * 0.02), (int) (ScreenMetrics.screenWidth * 0.02), (int) (ScreenMetrics.screenWidth * 0.02), (int) (ScreenMetrics.screenWidth * 0.02));

			TableRow.LayoutParams params1 = new TableRow.LayoutParams((int) (ScreenMetrics.screenWidth * 0.35), (int) TableRow.LayoutParams.MATCH_PARENT);
			TableRow.LayoutParams params2 = new TableRow.LayoutParams((int) (ScreenMetrics.screenWidth * 0.55), (int) TableRow.LayoutParams.WRAP_CONTENT);
			params1.setMargins(0, 0, (int) (ScreenMetrics.screenWidth * 0.002), 0);
			params2.setMargins(0, 0, 0, 0);

			// getPackageInfo can throw a checked exception; the outer catch then abandons the
			// whole dialog before it is shown.
			String versionName = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
			addRow(0, "Version Number", versionName, params1, params2);

			String emisNumber = AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance());
			addRow(1, "IMEI Number", emisNumber, params1, params2);

			// EMIS code and school rows appear only for school-level users, as do rows 9 and 17,
			// so row indexes can have gaps.
			if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL)) {
				String emisCode = AppPreferences.getString(Constants.KEY_EMIS_CODE, "");
				addRow(2, "EMIS Code", emisCode, params1, params2);

				String schoolName = AppPreferences.getString("school_name", "");
				addRow(3, "School", schoolName, params1, params2);
			}

			String markaz = AppPreferences.getString("markaz_name", "");
			addRow(4, "Markaz", markaz, params1, params2);

			String tehsil = AppPreferences.getString("tehsil_name", "");
			addRow(5, "Tehsil", tehsil, params1, params2);

			String district = AppPreferences.getString("district_name", "");
			addRow(6, "District", district, params1, params2);

			String lastSyncTime = AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, "");
			addRow(7, "Sync Time", lastSyncTime, params1, params2);

			String mCurrentTime = AppUtil.get24HourFormattedTime(Calendar.getInstance().getTime());
			addRow(8, "Current Time", mCurrentTime, params1, params2);

			if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL)) {
				// The count of offline activities still held by DatabaseHelper, shown as text.
				addRow(9, "Un-sync Activities", "" + DatabaseHelper.getInstance().getOfflineActivities().size(), params1, params2);
			}
			addRow(10, "Email", activity.getString(R.string.about_hrmis_email_val), params1, params2);
			addRow(11, "SED Hotline", activity.getString(R.string.about_hrmis_phone_val), params1, params2);
			addRow(12, "HRMS Hotline", activity.getString(R.string.about_hrmis_hrms_hotline_val), params1, params2);

			// Both branches add the identical row; openUserManual makes the level-specific choice.
			if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_TEACHER)) {
				addRow(13, "User Manual", "Download Here", params1, params2);
			} else {
				addRow(13, "User Manual", "Download Here", params1, params2);
			}

			addRow(14, "LND Videos", "View Here", params1, params2);
			addRow(15, "CPD Videos", "View Here", params1, params2);
			addRow(16, "Corona awareness", "Download Here", params1, params2);

			if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL))
				addRow(17, "School Based Assessment", "View Here", params1, params2);

			builder.setView(layout);
			// Back press and outside touches do not close it; only the close button dismisses the
			// dialog.
			builder.setCancelable(false);
			final Dialog dialog = builder.create();
			dialog.show();
			// Wired after show() and closing over the created dialog.
			layout.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			// Any failure is only printed, so the dialog may not appear at all.
			e.printStackTrace();
		}
	}
}
