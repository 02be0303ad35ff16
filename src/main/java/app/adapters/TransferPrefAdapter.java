/*
 * Shows a list of transfer preferences, each with district and tehsil spinners and, once a post is
 * stored, post, school and status details. bindRow rebuilds both spinners on every bind, locking
 * the district when the preference already has one or when rows are spouse rows, which take their
 * district from the SpouseDistrictSource. Each holder's spinner listeners reload tehsils when a
 * district is picked and report tehsil choices to the OnTransferPrefClickListener; its delete and
 * view-applicants buttons report there too. Because rebinding fires those listeners, the notify
 * methods first call refreshWithDelay, which keeps refreshPending set for 2.5 seconds.
 */
package app.adapters;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class TransferPrefAdapter extends RecyclerView.Adapter<TransferPrefAdapter.TransferPrefViewHolder> {

	/**
	 * The transfer screen whose chosen spouse district a spouse row takes.
	 */
	public interface SpouseDistrictSource {

		/**
		 * The value is used as a district id: it is matched against district item ids and passed
		 * to getRelatedRecords to load tehsils.
		 */
		int getSelectedDistrictId();
	}

	/**
	 * District SpinnerItems loaded once by the constructor and reused by every row.
	 */
	private ArrayList districts;
	/**
	 * The caller's list itself is held, so changes the caller makes appear after one of the notify
	 * methods runs.
	 */
	private ArrayList items;
	private Activity activity;
	private OnTransferPrefClickListener listener;
	/**
	 * When set, the user's own stored district is removed from the choices.
	 */
	private boolean showDistrict;
	/**
	 * Controls whether the delete button is visible.
	 */
	private boolean showStatus;
	/**
	 * Spouse rows take their district from the fragment and label it as the spouse district.
	 */
	private boolean isSpouse;
    // While set, spinner selection callbacks caused by rebinding are ignored.
    private boolean refreshPending = true;

	SpouseDistrictSource fragment;

	public TransferPrefAdapter(Activity a, SpouseDistrictSource f, ArrayList list, boolean showDistrict, boolean showStatus, OnTransferPrefClickListener listener, boolean isSpouse) {
		this.activity = a;
		this.items = list;
		this.listener = listener;
		this.showDistrict = showDistrict;
		this.showStatus = showStatus;
		this.isSpouse = isSpouse;
		this.fragment = f;
		loadDistricts();
	}

	/**
	 * Returns the spinner position, one past the list index because bindSpinner puts the hint at
	 * 0: a match at list index 3 gives 4, and no match gives -1. Item ids must be numeric or
	 * parseInt throws.
	 */
	private int findSpinnerPosition(int district_id) {
		int i;
		for (i = 0; i < this.districts.size(); i++) {
			int id = Integer.parseInt(((SpinnerItem) this.districts.get(i)).getItem_id());
			if (id == district_id)
				return i + 1;
		}
		return -1;
	}

    private void onFlagExpired() {
        Log.d("BinderDebug", "Flag expired");
        // The only place the flag is cleared, so until a notify method or refreshWithDelay has run
        // and 2.5 seconds have passed, every spinner selection is ignored, including the user's.
        refreshPending = false;
    }

    private void loadDistricts() {
		this.districts = DatabaseHelper.getInstance().getDistricts();
		if (showDistrict) {
			// The user's district id from preferences, with 0 as the default.
			String districtId = "" + AppPreferences.getInt("districts", 0);
			int selection_index = AppUtil.getIndex(this.districts, districtId);
			// Both here and in bindRow the code uses getIndex's result as a hint-shifted spinner
			// position, so one is subtracted to get the list index.
			this.districts.remove(selection_index - 1);
		}
		if (isSpouse)
			Log.e(getClass().getName(), "in adapter this.wedlockOptionChecked = " + this.isSpouse);
	}

	private void bindSpinner(Spinner spinner, String hint, ArrayList source) {
		// Copying keeps the hint out of the source list, such as the shared districts list.
		ArrayList data = new ArrayList();
		data.addAll(source);
		if (hint != null && !hint.isEmpty()) {
			SpinnerItem item = new SpinnerItem();
			item.setItem_id("-1");
			item.setItem_name(hint);
			data.add(0, item);
		}

		SpinnerItemAdapter adapter = new SpinnerItemAdapter(activity, android.R.layout.simple_spinner_dropdown_item, data, false);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// With the hint plus exactly one real entry, that entry is preselected; with no hint and
		// two entries, the second is chosen.
		if (data.size() == 2)
			spinner.setSelection(1);
		adapter.notifyDataSetChanged();
	}

	public void bindRow(TransferPrefViewHolder holder, int position) {

        Log.d("BinderDebug", "Inside onBindViewHolder=" + position);

		TransferPrefModel user = (TransferPrefModel) this.items.get(position);
		// Titles are 1-based: position 0 reads Preference 1.
		holder.preferenceTitle.setText("Preference " + (position + 1));

		if (this.isSpouse)
			holder.districtLabel.setText("Spouse district");
		else
			holder.districtLabel.setText("District");

		// Holders are recycled, so both spinners are rebuilt on every bind; the tehsil spinner
		// starts with only its hint.
		bindSpinner(holder.districtSpinner, "Select District", this.districts);
		bindSpinner(holder.tehsilSpinner, "Select Tehsil", new ArrayList());

        ArrayList tehsils = null;

        // A stored district takes precedence over the spouse rule; it is selected and locked, and
        // its tehsils are loaded so a stored tehsil can be selected below.
        if (!AppUtil.getValue(user.getDistrictId()).isEmpty()) {
            int district_index = AppUtil.getIndex(this.districts, user.getDistrictId());
            holder.districtSpinner.setSelection(district_index);
            holder.districtSpinner.setEnabled(false);
            tehsils = DatabaseHelper.getInstance().getRelatedRecords(user.getDistrictId());
            bindSpinner(holder.tehsilSpinner, "Select Tehsil", tehsils);
        } else if (this.isSpouse) {

            // Spouse rows show the district chosen on the screen, locked so it cannot be changed
            // here.
            int selectedDistrictIndex = this.fragment.getSelectedDistrictId();

			Log.e(getClass().getName(), "selectedDistrictIndex = " + selectedDistrictIndex);

			int pos = findSpinnerPosition(selectedDistrictIndex);
			holder.districtSpinner.setSelection(pos);
			holder.districtSpinner.setEnabled(false);
			tehsils = DatabaseHelper.getInstance().getRelatedRecords(selectedDistrictIndex + "");
			bindSpinner(holder.tehsilSpinner, "Select Tehsil", tehsils);
		} else {
			// Free choice: the tehsil spinner keeps only its hint until districtListener loads
			// tehsils for the picked district.
			holder.districtSpinner.setEnabled(true);
		}

		// A stored tehsil is selected among the tehsils loaded by the district branches above and
		// then locked.
		if (!AppUtil.getValue(user.getTehsilId()).isEmpty()) {
			int tehsil_position = AppUtil.getIndex(tehsils, user.getTehsilId());

			holder.tehsilSpinner.setSelection(tehsil_position);
			holder.tehsilSpinner.setEnabled(false);
		} else {
			holder.tehsilSpinner.setEnabled(true);
		}

		// Details appear only once a post id is stored. With status approved and reason vacant,
		// the line is capitalizeFirstLetter("approved") + " - vacant"; without a reason, only the
		// status shows.
		if (!AppUtil.getValue(user.getPostId()).isEmpty()) {
			holder.postField.setText(user.getPostName());
			holder.schoolField.setText(user.getSchoolName() + " (" + user.getSchoolEmisCode() + ")");

			String reason = user.getStatusReason();
			if (AppUtil.getValue(reason).isEmpty()) {
				holder.statusField.setText(AppUtil.capitalizeFirstLetter(user.getStatus()));
			} else {
				String text = AppUtil.capitalizeFirstLetter(user.getStatus()) + " - " + reason;
				holder.statusField.setText(text);
			}
			holder.showDetails();
		} else {
			holder.hideDetails();
		}

		if (this.items.size() > 0 && this.showStatus) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space, so the row layout stays the same whether or not
			// it is shown.
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public TransferPrefViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and scaled by ScalingUtil before the holder looks up its
        // views.
        View view = View.inflate(activity, R.layout.layout_transfer_pref_item_1, null);
        new ScalingUtil(activity).scaleRootView(view);
		return new TransferPrefViewHolder(view);
	}

	public void onItemChanged() {
        // Only the last row is rebound, as after a preference is appended; the flag is set first
        // so the rebind's spinner callbacks are ignored.
        refreshWithDelay();
		notifyItemChanged(this.items.size() - 1);
	}

	public void onDataChanged() {
        refreshWithDelay();
		notifyDataSetChanged();
	}

	public void onDataRefreshed() {
        refreshWithDelay();
		notifyDataSetChanged();
	}

    public void refreshWithDelay() {
        refreshPending = true;
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. Each call posts its own timer and earlier ones stay
        // queued, so after several quick calls the flag clears 2.5 seconds after the first.
        new Handler().postDelayed(() -> onFlagExpired(), 2500);
    }

	@Override
	public void onBindViewHolder(TransferPrefViewHolder v, int position) {
		bindRow(v, position);
	}

	public class TransferPrefViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public LinearLayout rootLayout;
		public LinearLayout districtRow;
		public LinearLayout tehsilRow;
		public LinearLayout postRow;
		public LinearLayout schoolRow;
		public LinearLayout statusRow;
		public TextView districtLabel;
		public Spinner districtSpinner;
		public Spinner tehsilSpinner;
		public HelveticaEditText schoolField;
		public HelveticaEditText postField;
		public HelveticaEditText statusField;
		public TextView preferenceTitle;
		public TextView deleteButton;
		public TextView viewApplicantsButton;

		public TransferPrefViewHolder(View itemView) {
			super(itemView);

			rootLayout = itemView.findViewById(R.id.rootLayout);
			districtRow = itemView.findViewById(R.id.districtRow);
			tehsilRow = itemView.findViewById(R.id.tehsilRow);
			postRow = itemView.findViewById(R.id.postRow);
			schoolRow = itemView.findViewById(R.id.schoolRow);
			statusRow = itemView.findViewById(R.id.statusRow);
			districtLabel = itemView.findViewById(R.id.districtLabel);
			districtSpinner = itemView.findViewById(R.id.districtSpinner);
			tehsilSpinner = itemView.findViewById(R.id.tehsilSpinner);
			schoolField = itemView.findViewById(R.id.schoolField);
			postField = itemView.findViewById(R.id.postField);
			statusField = itemView.findViewById(R.id.statusField);
			preferenceTitle = itemView.findViewById(R.id.preferenceTitle);
			deleteButton = itemView.findViewById(R.id.deleteButton);
			viewApplicantsButton = itemView.findViewById(R.id.viewApplicantsButton);

			// Attached once per holder; refreshPending is read when a callback fires, not when it
			// is attached.
			districtSpinner.setOnItemSelectedListener(districtListener);
			tehsilSpinner.setOnItemSelectedListener(tehsilListener);

			deleteButton.setOnClickListener(this);
			viewApplicantsButton.setOnClickListener(this);
		}

		public void hideDetails() {
			// The tehsil row stays visible in both states; only the post, school and status rows
			// toggle.
			tehsilRow.setVisibility(View.VISIBLE);
			postRow.setVisibility(View.GONE);
			schoolRow.setVisibility(View.GONE);
			statusRow.setVisibility(View.GONE);
		}

		public void showDetails() {
			tehsilRow.setVisibility(View.VISIBLE);
			postRow.setVisibility(View.VISIBLE);
			schoolRow.setVisibility(View.VISIBLE);
			statusRow.setVisibility(View.VISIBLE);
		}

		private AdapterView.OnItemSelectedListener districtListener = new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the hint passes id -1 to getRelatedRecords, and rebinding the tehsil
				// spinner here can in turn fire tehsilListener.
				if (!refreshPending) {
					Log.d("BinderDebug", "Inside districtItemSelectedListener=");
					SpinnerItem district = (SpinnerItem) districtSpinner.getSelectedItem();
					ArrayList tehsils = DatabaseHelper.getInstance().getRelatedRecords(district.getItem_id());
					bindSpinner(tehsilSpinner, "Select Tehsil", tehsils);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		};

		private AdapterView.OnItemSelectedListener tehsilListener = new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (!refreshPending) {
					Log.d("BinderDebug", "Inside tehsilItemSelectedListener=");
					// Reports the row position with both ids; either id is -1 when its hint is
					// selected.
					int index = getAdapterPosition();
					String district_id = ((SpinnerItem) districtSpinner.getSelectedItem()).getItem_id();
					String tehsil_id = ((SpinnerItem) tehsilSpinner.getSelectedItem()).getItem_id();
					listener.onTehsilSpinnerSelected(index, district_id, tehsil_id);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		};

		public void onClick(View v) {
			// Clicks on a holder that no longer has an adapter position, such as one being
			// removed, are dropped.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
			if (v.getId() == R.id.deleteButton) {
				listener.onPrefDeleteActionClicked(getAdapterPosition());
			} else if (v.getId() == R.id.viewApplicantsButton) {
				listener.onViewApplicantsClicked(getAdapterPosition());
			}
		}

	}
}
