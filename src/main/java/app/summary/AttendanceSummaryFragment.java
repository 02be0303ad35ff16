/*
 * Shows a per-class summary list for one screen type and lets the user pick a date, resync
 * attendance from the server and export PDF reports. loadData fills the shared summaryList from
 * the local database: enrollment and promotion screens use their summaries directly, and the
 * attendance screen copies attendance counts onto class rows. onDataLoaded then appends a total
 * row and hands the list on. Picking a date and pressing the refresh button both post to the
 * attendance endpoint, process the reply in a background task and refresh the list. The PDF
 * buttons check connectivity, storage permission and pending offline activities, then fetch base64
 * PDF data, write it to a timestamped file and open it.
 */
package app.summary;

import app.data.DatabaseHelper;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.suddenh4x.ratingdialog.AppRating;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.ui.BaseListFragment;
import app.ui.base.SummaryFragment;
import app.network.SyncManager;
import app.adapters.BaseListAdapter;
import app.adapters.DatePickerHelper;
import app.adapters.SummaryAdapter;
import display.ScreenMetrics;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessRevampAttendanceTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.students.StudentScreen;

public class AttendanceSummaryFragment extends SummaryFragment implements DatePickerDialog.OnDateSetListener
{
	/**
	 * Requested and checked below API 33; the two arrays follow the same version split as
	 * hasStoragePermission, so the re-check after a permission result tests what was asked for.
	 */
	public static String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	public static String[] mediaPermissions = { Manifest.permission.READ_MEDIA_IMAGES };
	/**
	 * The same list instance goes to the adapter in createAdapter, so clearing and refilling it in
	 * loadData changes the adapter's rows directly.
	 */
	protected ArrayList summaryList = new ArrayList<>();

	// Overridden Methods

	@Override
	public String getSearchHint()
	{
		return getString(R.string.filter_search_hint);
	}

	@Override
	public String[] getFilters()
	{
		// For the enrollment summary, these three headings line up with the three column widths
		// from createLayoutParams; the attendance screen gets five headings and five widths.
		if (type == Constants.ScreenType.ENROLLMENT_SUMMARY || type == Constants.ScreenType.BULK_STUDENT_PROMOTION)
		{
			return new String[ ]{ "Class", " Rejected ", " Enrolled " };
		}

		return new String[ ]{ "#", "Class", " Absent ", " Present ", "Total" };
	}

	@Override
	public ArrayList getItems()
	{
		return summaryList;
	}

	/**
	 * Class rows with the counts of this screen type: absent, present and total on the attendance
	 * summary, rejected and enrolled on the enrolment summary.
	 */
	@Override
	public BaseListAdapter createAdapter()
	{
		return new SummaryAdapter(getActivity(), createLayoutParams(), summaryList, type, this);
	}

	@Override
	public void onDataLoaded()
	{
		super.onDataLoaded();
		// The header row is shown only for the enrollment summary; other types leave its
		// visibility as the superclass set it.
		if (type == Constants.ScreenType.ENROLLMENT_SUMMARY)
		{
			rootView.findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
		}

		// The total is appended before onDataReceived so the adapter gets it with the other rows,
		// and resetState then clears the in-progress flag and closes the sync dialog.
		AppUtil.addSummaryTotal(summaryList, type);
		onDataReceived(summaryList);
		resetState();
	}

	@Override
	protected void loadData()
	{
		super.loadData();
		summaryList.clear();
		// A fresh name is built on every load, so an export after a reload never writes into the
		// file of an earlier export.
		pdfFileName = getString(R.string.all_students_pdf) + "_" + System.currentTimeMillis() + ".pdf";

		if (type == Constants.ScreenType.ENROLLMENT_SUMMARY || type == Constants.ScreenType.BULK_STUDENT_PROMOTION)
		{
			summaryList.addAll(DatabaseHelper.getInstance().getSummaries(type));

			// The flag is set only after a PDF has been both written and opened in savePdfToFile;
			// until then no rating prompt is attempted.
			if (AppPreferences.getInt("all_students_pdf_downloaded", 0) > 0)
			{
				showTapTarget();
			}

			return;
		}

		// Each attendance row is matched to its class row by class_section_id, and the inner loop
		// stops at the first match. Class rows with no attendance row keep the counts they were
		// loaded with. The cost is attendance rows times class rows.
		ArrayList classList = DatabaseHelper.getInstance().getClassSummaries();
		ArrayList attendanceList = DatabaseHelper.getInstance().getSummaries(type);
		// Copy the attendance counts onto the matching class rows
		for (int j = 0; j < attendanceList.size(); j++)
		{
			Summary ats = (Summary) attendanceList.get(j);
			for(Object item : classList)
			{
				Summary summary = (Summary) item;
				if(summary.getClass_section_id().contentEquals(ats.getClass_section_id()))
				{
					summary.setAbsent_count(ats.getAbsent_count());
					summary.setPresent_count(ats.getPresent_count());
					summary.setEnrolled_count(ats.getEnrolled_count());
					break;
				}
			}
		}

		summaryList.addAll(classList);
	}

	@Override
	public void onMonthFieldClick()
	{
		String currentDate = AppPreferences.getString(Constants.last_date, "");
		// The stored date is parsed with the same day-month-word-year pattern that onDateSet
		// stores, so the picker opens on the last chosen date.
		Date date = AppUtil.getFormattedDateFromString(currentDate, "dd-MMM-yyyy");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		DatePickerHelper dialog = new DatePickerHelper(getActivity(), this, cal.getTime(), null, null, true);
		dialog.show();
	}

	public boolean hasStoragePermission()
	{

		// Below API 23, permissions are granted at install time, so no runtime check is needed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
		{
			return checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		}
		else
		{
			return checkPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		return rootView;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		String dateString = AppUtil.getFormattedMonthString(year, monthOfYear, dayOfMonth);
		String prevDate = AppPreferences.getString(Constants.last_date, "");
		// Choosing the date already stored does nothing, so no reload or sync is started.
		if (dateString.contentEquals(prevDate))
		{
			return;
		}
		Calendar c = Calendar.getInstance();

		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		// Sundays are not allowed for attendance
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
		{
			Toast.makeText(getActivity(), "Attendance is not allowed on Sunday", Toast.LENGTH_SHORT).show();
			return;
		}
		// The new date is stored before the decision so that syncAttendanceData, through
		// buildAttendanceParams, posts that date. If the sync cannot start because the device is
		// offline, the preference is rolled back to the date still shown in monthField.
		AppPreferences.putString(Constants.last_date, dateString);
		boolean isToday = AppUtil.isEqualToday(dateString);

		ArrayList list = DatabaseHelper.getInstance().getSummaries(type);
		// A sync is needed only for a past date with no local summaries. Today's date, or any date
		// that already has rows, just reloads from the database.
		if (list.size() <= 0 && !isToday)
		{
			if (Connectivity.isConnected(getActivity()))
			{
				monthField.setText(dateString);
				syncAttendanceData();
			}
			else
			{
				AppPreferences.putString(Constants.last_date, monthField.getText().toString());
				AppUtil.showDialog(getActivity(), getString(R.string.internet), getString(R.string.no_internet), getString(R.string.ok), null, null, null, 1);
			}
		}
		else
		{
			monthField.setText(dateString);
			refreshData();
		}
	}

	@Override
	public void onItemClick(int position)
	{
		// The last position is never opened, so tapping the final row, such as the total added by
		// onDataLoaded, starts no student screen.
		if (adapter != null && position != adapter.getItemList().size() - 1)
		{
			Summary summary = (Summary) adapter.getItem(position);
			if (summary != null)
			{
				Intent intent = new Intent(getActivity(), StudentScreen.class);
				// The student screen receives the class section as an int, along with its list
				// position, class id, screen type ordinal and current page. Its result comes back
				// under request code 4445.
				intent.putExtra(Constants.class_section_id, AppUtil.getIntValue(summary.getClass_section_id()));
				intent.putExtra(Constants.position, position);
				intent.putExtra(Constants.class_id, summary.getClass_id());
				intent.putExtra(Constants.screen_type, type.ordinal());
				intent.putExtra(Constants.page, page);
				startActivityForResult(intent, 4445);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (type == Constants.ScreenType.ATTENDANCE_SUMMARY)
		{
			// For the attendance summary, needsRefresh is cleared whenever the stored date is not
			// today, before the superclass handles the menu item.
			String dateMonthFormat = AppPreferences.getString(Constants.last_date, "");
			if (!AppUtil.isEqualToday(dateMonthFormat))
			{
				needsRefresh = false;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each request code resumes the export that asked for permission: 101 for the summary PDF,
		// 102 for the first PDF and 103 for the second. Each branch repeats the click listener's
		// check for pending offline activities.
		if (requestCode == 101)
		{
			if (hasStoragePermission())
			{
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.summary_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				AppUtil.showDialog(getActivity(), "Pdf cannot be generated as you have denied required permissions", "Error", getString(R.string.ok), null, null, null, 3);
			}
		}
		else if (requestCode == 102)
		{
			if (hasStoragePermission())
			{
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.first_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				AppUtil.showDialog(getActivity(), "Pdf cannot be generated as you have denied required permissions", "Error", getString(R.string.ok), null, null, null, 3);
			}
		}
		else if (requestCode == 103)
		{
			if (hasStoragePermission())
			{
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.second_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				AppUtil.showDialog(getActivity(), "Pdf cannot be generated as you have denied required permissions", "Error", getString(R.string.ok), null, null, null, 3);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The save button triggers a server resync, and the PDF button exports the summary report
		// for every screen type.
		saveButton.setOnClickListener(refreshClickListener);
		pdfButton.setOnClickListener(pdfClickListener);

		if (type == Constants.ScreenType.ENROLLMENT_SUMMARY)
		{
			// Only on the enrollment summary are the excel and share buttons reused as the first
			// and second PDF exports and made visible.
			excelButton.setOnClickListener(firstPdfClickListener);
			shareButton.setOnClickListener(secondPdfClickListener);

			excelButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public LinearLayout.LayoutParams[] createLayoutParams()
	{
		LinearLayout.LayoutParams params[];
		if (this.type == Constants.ScreenType.ENROLLMENT_SUMMARY)
		{
			// Widths are fractions of screen width and the height is a tenth of it. For a screen
			// 1080 pixels wide: 626, 226 and 226 pixels wide, each 108 pixels high. Every column
			// after the first gets a 2-pixel left margin.
			params = new LinearLayout.LayoutParams[ ]{ new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.58), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21), (int) (ScreenMetrics.screenWidth * 0.1)) };

			for (int ii = 1; ii < 3; ii++)
			{
				params[ ii ].setMargins(2, 0, 0, 0);
			}
		}
		else
		{
			// For a screen 1080 pixels wide, the five columns are 129, 334, 194, 216 and 194
			// pixels wide. The fractions add up to 0.99, which leaves room for the four 2-pixel
			// margins.
			params = new LinearLayout.LayoutParams[ ]{ new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.12), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.31), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.1)) };

			for (int ii = 1; ii < 5; ii++)
			{
				params[ ii ].setMargins(2, 0, 0, 0);
			}
		}

		return params;
	}


	// Other Methods

	public int checkPermission(Context context, String permission)
	{
		// Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and the callers compare
		// the result with PERMISSION_GRANTED.
		int per = ContextCompat.checkSelfPermission(context, permission);
		return per;
	}


	// View Listeners

	private View.OnClickListener refreshClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// An offline device gets a dialog and no request is posted.
			if (!Connectivity.isConnected(getActivity()))
			{
				AppUtil.showDialog(getActivity(), getString(R.string.internet), getString(R.string.no_internet), getString(R.string.ok), null, null, null, 1);
				return;
			}
			// The flag stops repeated taps from starting overlapping syncs. It is cleared in
			// resetState, which runs on load completion, on a network error and on a failure to
			// post.
			if (!downloadInProgress)
			{
				downloadInProgress = true;
				syncAttendanceData();
			}
		}
	};

	private View.OnClickListener firstPdfClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (!Connectivity.isConnected(getActivity()))
			{
				AppUtil.showDialog(getActivity(), getString(R.string.internet), getString(R.string.no_internet), getString(R.string.ok), null, null, null, 1);
				return;
			}
			if (hasStoragePermission())
			{
				// The export runs only when no offline activities are waiting in the local
				// database; otherwise the user is told no PDF can be made yet.
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.first_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				// Without permission, the export resumes in onRequestPermissionsResult under code
				// 102.
				requestStoragePermissions(102);
			}
		}
	};

	private View.OnClickListener secondPdfClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (!Connectivity.isConnected(getActivity()))
			{
				AppUtil.showDialog(getActivity(), getString(R.string.internet), getString(R.string.no_internet), getString(R.string.ok), null, null, null, 1);
				return;
			}
			if (hasStoragePermission())
			{
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.second_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				// Without permission, the export resumes in onRequestPermissionsResult under code
				// 103.
				requestStoragePermissions(103);
			}
		}
	};

	private View.OnClickListener pdfClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (!Connectivity.isConnected(getActivity()))
			{
				AppUtil.showDialog(getActivity(), getString(R.string.internet), getString(R.string.no_internet), getString(R.string.ok), null, null, null, 1);
				return;
			}
			if (hasStoragePermission())
			{
				if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0)
				{
					downloadPdf(Constants.summary_pdf_url);
				}
				else
				{
					AppUtil.showDialog(getActivity(), getString(R.string.no_pdf_title), getString(R.string.no_pdf_msg), getString(R.string.ok), null, null, null, 1);
				}
			}
			else
			{
				// Without permission, the export resumes in onRequestPermissionsResult under code
				// 101.
				requestStoragePermissions(101);
			}
		}
	};


	// Utility Methods

	private boolean downloadInProgress = false;

	private void resetState()
	{
		downloadInProgress = false;
		dismissCurrentDialog();
		// This also sets the refresh button's visibility for the stored date, so after each load
		// or failure the button matches the current date.
		updateDateVisibility();
	}

	private void syncAttendanceData()
	{
		// The dialog stays open until resetState or the task result dismisses it.
		showDialog(getString(R.string.syncing_data), getString(R.string.please_wait));
		HashMap params = buildAttendanceParams();
		try
		{
			SyncManager.getInstance().postRequestToServer(params, Constants.attendance_url, new IResponseListener()
			{
				@Override
				public void onError(VolleyError error)
				{
					// On a network error the in-progress flag and dialog are cleared, so the
					// refresh button can be used again.
					resetState();
				}

				@Override
				public void onResponse(String response)
				{
					// The reply is handed to a background task. The list is refreshed when it
					// finishes, whatever result it reports.
					ProcessRevampAttendanceTask task = new ProcessRevampAttendanceTask(response, new ITaskResultListener()
					{
						@Override
						public void onResult(boolean result, String msg)
						{
							dismissCurrentDialog();
							refreshData();
						}
					});
					task.execute();
				}
			});
		}
		catch (Exception e)
		{
			// An exception thrown while posting the request is handled like a network error.
			resetState();
		}
	}

	private HashMap buildAttendanceParams()
	{
		String attendanceDate = AppPreferences.getString(Constants.last_date, "");
		// With no stored date, today's date is used. Either way the month word is converted to
		// digits before it is posted.
		if (attendanceDate.isEmpty())
		{
			attendanceDate = AppUtil.getTodaysMonthFormat();
		}
		attendanceDate = AppUtil.convertDateMonthFromWordToDigit(attendanceDate);

		HashMap params = buildCommonParams();
		params.put("attendance_date", attendanceDate);
		return params;
	}

	private HashMap buildCommonParams()
	{
		HashMap params = new HashMap();
		// Integer location ids are sent as strings, and a missing preference becomes "0". The
		// session id and r_level become an empty string when unset.
		params.put(Constants.session_id, AppPreferences.getString("u_session_id", ""));
		params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
		params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
		params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
		params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
		params.put("r_level", AppPreferences.getString("r_level", ""));
		return params;
	}

	private void downloadPdf(String pageType)
	{
		showLoadingDialog(getString(R.string.exporting_pdf));
		HashMap params = buildCommonParams();
		SyncManager.getInstance().postRequestSync(params, pageType, new ServerApiResponseListener()
		{
			@Override
			public void onError(String response, String errorMsg)
			{
				// Callbacks can arrive after the fragment has been detached, and getString and the
				// dialogs need an attached fragment, so each result is ignored unless isAdded is
				// true.
				if (isAdded()) updateDialog(SweetAlertDialog.ERROR_TYPE, errorMsg);
			}

			@Override
			public void onResponse(String response, String resp)
			{
				if (isAdded())
				{
					try
					{
						// A reply must be JSON with a boolean success and a string message. On
						// success, the data field holds the PDF as base64. Missing keys or bad
						// base64 land in the catch block and show the generic error.
						JSONObject jObj = new JSONObject(resp);

						boolean success = jObj.getBoolean("success");
						String message = jObj.getString("message");
						if (success)
						{
							dismissDialog();
							jObj.getString("data");
							byte[] byteArray = Base64.decode(jObj.getString("data"), Base64.DEFAULT);
							savePdfToFile(byteArray);
						}
						else
						{
							updateDialog(SweetAlertDialog.ERROR_TYPE, message);
						}
					}
					catch (Exception ex)
					{
						updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.main_error));
					}
				}
			}
		});
	}

	private void updateDateVisibility()
	{
		String monthDate = AppPreferences.getString(Constants.last_date, "");
		boolean isToday = AppUtil.isEqualToday(monthDate);
		// The refresh button is hidden for today's date and shown for any other date, since only
		// past dates are fetched from the server.
		if (isToday)
		{
			saveButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			saveButton.setVisibility(View.VISIBLE);
		}
	}

	private void showPdfError(String msg)
	{
		// Turns the current loading dialog into an error dialog
		if (BaseListFragment.currentDialog != null)
		{
			// Nothing happens when no dialog is current, so a failure after the dialog is gone
			// shows no message.
			BaseListFragment.currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
			BaseListFragment.currentDialog.setContentText(msg);
			BaseListFragment.currentDialog.setTitleText("Error");
		}
	}

	String pendingName = "";
	private String pdfFileName = "";

	private boolean openPdf(File file)
	{
		try
		{
			// Any exception from opening the file, for example when no PDF viewer is installed, is
			// reported and makes this return false.
			AppUtil.openPdfFile(getActivity(), file);
			return true;
		}
		catch (Exception ex)
		{
			showPdfError("Pdf could not be opened." + "Install some pdf viewer from play store.");
		}
		return false;
	}

	private void showTapTarget()
	{
		// A rating prompt is shown only if the library's conditions are met: at least 5 launches
		// and 3 days, then 4 more launches and 3 more days before it shows again, with a threshold
		// of four.
		new AppRating.Builder((AppCompatActivity) getActivity()).setMinimumLaunchTimes(5).setMinimumDays(3).setMinimumLaunchTimesToShowAgain(4).setMinimumDaysToShowAgain(3).setRatingThreshold(RatingThreshold.FOUR).showIfMeetsConditions();
	}

	private void requestStoragePermissions(int requestCode)
	{
		// From API 33 the media images permission is requested; below that, read and write
		// external storage are requested together.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			requestPermissions(mediaPermissions, requestCode);
		}
		else
		{
			requestPermissions(storagePermissions, requestCode);
		}
	}

	private void savePdfToFile(byte[] byteArray)
	{
		// The file goes under the app path with the timestamped name set in loadData.
		File file = new File(AppUtil.getAppPath(getActivity()) + "/" + pdfFileName);
		boolean written = writeFile(file, byteArray);
		if (written)
		{
			boolean opened = openPdf(file);
			if(opened)
			{
				// The flag is set only when both writing and opening succeed, and it enables the
				// rating prompt in loadData.
				AppPreferences.putInt("all_students_pdf_downloaded", 1);
			}
		}
	}

	private boolean writeFile(File file, byte[] byteArray)
	{
		try
		{
			// The whole file is replaced on each write. pdfFileName carries a millisecond
			// timestamp, so each export gets its own file.
			FileOutputStream fileOuputStream = new FileOutputStream(file);
			fileOuputStream.write(byteArray);
			fileOuputStream.close();
			return true;
		}
		catch (IOException e)
		{
			// On failure the error is shown on the current dialog and false is returned, so
			// savePdfToFile does not try to open the file.
			showPdfError("Pdf generation failed.");
		}
		return false;
	}
}
