/*
 * Shows pending transfer-out requests from the local database in a five-column list and lets the
 * user act on each row. A row click asks for confirmation first. A row whose view is tagged 9999
 * is dropped from the list and opened in the enrollment screen in transfer edit mode. Any other
 * row is sent to the server as a reject. submitTransferRequest reports the server's reply through
 * currentDialog, which showDialog opens beforehand, and on success onRequestProcessed deletes the
 * matching local rows.
 */
package app.attendance;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BaseListAdapter;
import app.adapters.TransferRequestAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import display.ScreenMetrics;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

/**
 * Implements IAcceptReject and hands itself to its adapter, so row events from the list come back
 * to this fragment.
 */
public class TransferRequestFragment extends TransferInRequestFragment implements IAcceptReject {

	// Removes the handled request locally; an accepted request also removes the student record.
	private void onRequestProcessed(TransferRequest request, String action) {
		// The caller has already taken the item out of the adapter, so the list is redrawn first;
		// the database deletes below don't change what is shown.
		adapter.notifyDataSetChanged();
		refreshView();
		DatabaseHelper db = DatabaseHelper.getInstance();
		try {
			// sqlEscapeString quotes the id, so stl_id is compared as a string literal; a failed
			// delete is only logged and the list stays as redrawn.
			db.deleteRows("TRANSFER_REQUEST", "stl_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getStl_id())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only ACTION_ACCEPT also deletes the StudentsData row, matching student_id against the
		// request's person_id.
		if (action.equals(Constants.ACTION_ACCEPT)) {
			try {
				db.deleteRows("StudentsData", "student_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(request.getPerson_id())));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts EnrollStudentActivity with the transfer and edit flags set, the request's stl_id, and
	 * the TransferRequest itself as the student extra.
	 */
	private void openEnrollStudent(ClassStudent student, String stlId) {
		Intent intent = new Intent(getActivity(), EnrollStudentActivity.class);
		intent.putExtra(Constants.EXTRA_IS_TRANSFER, true);
		intent.putExtra(Constants.EXTRA_EDIT_MODE, true);
		intent.putExtra(Constants.EXTRA_STL_ID, stlId);
		intent.putExtra(Constants.EXTRA_STUDENT, student);
		startActivity(intent);
	}

	/**
	 * Posts params to the transfer action URL; the reply updates currentDialog, so showDialog must
	 * have opened it first, and position must still point at the same adapter item when the reply
	 * arrives.
	 */
	private void submitTransferRequest(HashMap<String, String> params, final int position, final String action) {
		IResponseListener listener = new IResponseListener() {
			@Override
			public void onError(VolleyError error) {
				// A network failure turns the open dialog into an error with the no-internet text,
				// and the row stays in the list.
				currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
				currentDialog.setContentText(getString(R.string.tehsil_schools_no_internet));
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The server's message is shown whether success is true or false.
					currentDialog.setContentText(jsonObject.getString("message"));
					// On success the item at position leaves the adapter whatever the action, and
					// its local rows are then deleted.
					if (jsonObject.getBoolean("success")) {
						currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						// Only an accepted request leaves the list; a refused one stays to be tried again.
						onRequestProcessed((TransferRequest) adapter.removeItem(position), action);
					} else {
						currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					}
				} catch (JSONException e) {
					// A reply that isn't JSON, or lacks "message" or "success", lands here, and
					// the dialog shows the unreadable-reply text instead.
					currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
					currentDialog.setContentText(getString(R.string.transfer_reply_unreadable));
				}
			}
		};
		try {
			SyncManager.getInstance().postRequestToServer(params, Constants.URL_TRANSFER_ACTION, listener);
		} catch (JSONException e) {
			// A JSONException while sending is only logged; the dialog is left as it was.
			e.printStackTrace();
		}
	}

	@Override
	public BaseListAdapter createAdapter() {

		// Column widths come from createFourColumnLayoutParams; this fragment is passed twice as
		// the adapter's callback targets.
		return new TransferRequestAdapter(getActivity(), createFourColumnLayoutParams(), items, type, this, this);
	}


	@Override
	public String getEmptyMessage() {
		// getString needs an attached activity, so a detached fragment falls back to an empty
		// message.
		if (getActivity() != null)
			return getActivity().getString(R.string.noRecordsTransferOut);
		else
			return "";
	}

	@Override
	public String[] getColumnHeaders() {
		// Five headers, one per layout param from createFourColumnLayoutParams.
		return new String[]{"#", "Emis", "Name", "Father/Guardian", "Action"};
	}

	@Override
	public void loadItems() {
		// Cleared first so repeated loads don't duplicate rows; only transfer-out requests are
		// loaded.
		items.clear();
		DatabaseHelper db = DatabaseHelper.getInstance();
		List<TransferRequest> pendingItems = db.getTransferRequests("request_type = '" + Constants.REQUEST_TYPE_TRANSFER_OUT + "'");
		items.addAll(pendingItems);
	}

	@Override
	public void onStartView() {
		// The parent's start-up runs first, then the header row is hidden.
		super.onStartView();
		headerView.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(final int position, final View view) {
		// Read before the dialog opens, so the confirm listener keeps this request even if the
		// list changes meanwhile.
		final TransferRequest selected = (TransferRequest) adapter.getItem(position);

		SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
				// The tag picks the path: 9999 takes the verify path, matching the title below,
				// and any other tag rejects.
				if ((Integer) view.getTag() == 9999) {

					// The row leaves only the adapter here; no database row is touched and no
					// server call is made.
					adapter.removeItem(position);

					openEnrollStudent(selected, selected.getStl_id());
				} else {
					// Opens currentDialog, which the listener in submitTransferRequest later
					// updates.
					showDialog(getString(R.string.sending), getString(R.string.please_wait));
					HashMap<String, String> params = AppUtil.getDefaultParamsNew();
					params.put(Constants.PARAM_PERSON_ID, selected.getPerson_id());
					params.put(Constants.PARAM_STL_ID, selected.getStl_id());

					// This path always sends ACTION_REJECT, so onRequestProcessed keeps the
					// StudentsData row.
					submitTransferRequest(params, position, Constants.ACTION_REJECT);
				}
			}
		};
		SweetAlertDialog.OnSweetClickListener cancelListeners = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				// Cancel only closes the confirmation; nothing else changes.
				sweetAlertDialog.dismissWithAnimation();


			}
		};
		// Same tag test as the confirm listener, giving a verify or reject title.
		String title = (Integer) view.getTag() == 9999 ? getString(R.string.yesTransfer_alert, "verify") : getString(R.string.yesTransfer_alert, "reject");


		AppUtil.showDialog(getActivity(), title, getString(R.string.sure), getString(R.string.yes), confirmListener,
				getString(R.string.no), cancelListeners, SweetAlertDialog.WARNING_TYPE);
	}

	@Override
	public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
		// Widths are fractions of screen width, 10.5%, 20%, 25%, 25% and 18% (98.5% in all), and
		// every cell is 10% of the width tall; at 1080 px that gives 113, 216, 270, 270 and 194 px
		// wide by 108 px high.
		LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.105), (int) (ScreenMetrics.screenWidth * 0.1));
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1));
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.25), (int) (ScreenMetrics.screenWidth * 0.1));
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.25), (int) (ScreenMetrics.screenWidth * 0.1));
		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.1));
		LinearLayout.LayoutParams[] layoutParamsArray = new LinearLayout.LayoutParams[]{layoutParams0, layoutParams1, layoutParams2, layoutParams3, layoutParams4};
		// Each column after the first gets a 2 px left gap; the first column starts flush.
		for (int i = 1; i < 5; i++) {
			layoutParamsArray[i].setMargins(2, 0, 0, 0);
		}
		return layoutParamsArray;
	}
}
