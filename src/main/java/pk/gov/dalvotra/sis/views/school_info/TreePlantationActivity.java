/*
 * Shows how many trees of each type the school chosen in preferences has planted, and lets the
 * user record new plantings. When the device is online, tree types are fetched and then tree
 * details are fetched, each server response parsed by a background task. After that,
 * populateTreeSummary rebuilds the per-type counts from the local database and shows them. If the
 * device is offline, the counts come straight from the database. A new tree goes through the add
 * dialog, then validation, then a confirmation, then saveTree. saveTree posts the tree to the
 * server, or stores it locally and queues the request for offline sync.
 */
package pk.gov.dalvotra.sis.views.school_info;

import app.data.DatabaseHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SpinnerItemAdapter;
import app.adapters.StringSpinnerAdapter;
import app.network.SyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessTreeDetailsTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessTreeTypesTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TreeDetails;
import pk.gov.dalvotra.sis.models.TreeSummaryModel;
import pk.gov.dalvotra.sis.models.TreeType;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class TreePlantationActivity extends BaseActivity {
	/**
	 * The adapter holds this same list instance, so clearing it, refilling it or changing counts
	 * in place shows up after a notify.
	 */
	private ArrayList<TreeSummaryModel> treeSummaries = new ArrayList<>();
	/**
	 * Filled from the database in populateTreeSummary; the add-tree dialog reads it, so it expects
	 * that method to have run.
	 */
	private List treeTypes;
	private TreeSummaryAdapter adapter;
	/**
	 * Starts true, so the first onResume skips a rebuild while onCreate's load is running; once
	 * paused, the next resume rebuilds the counts from the database.
	 */
	private boolean isActive = true;

	@BindView(R.id.contentLayout)
	RelativeLayout contentLayout;

	@BindView(R.id.treeDashboardRecyclerView)
	RecyclerView treeDashboardRecyclerView;

	/**
	 * Kept so a successful save can close the dialog; null when no add dialog is open.
	 */
	private SweetAlertDialog addTreeDialog;


	/**
	 * Runs on every rebuild and swaps in a new adapter over the same treeSummaries list.
	 */
	private void setupRecyclerView() {
		adapter = new TreeSummaryAdapter(this, treeSummaries);
		treeDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		treeDashboardRecyclerView.setAdapter(adapter);
	}

	/**
	 * On success the progress dialog is left open for loadTreeDetails to close. Failures close it
	 * and fall back to populateTreeSummary(false, ...), which shows stored data if any tree types
	 * exist, or else an error that ends the activity.
	 */
	private void loadTreeTypes() {
		showProgress("Loading data");
		HashMap params = buildBaseParams();
		try {
			// The try is needed because postRequestToServer is declared to throw JSONException.
			SyncManager.getInstance().postRequestToServer(params, Constants.URL_TREE_TYPES, new IResponseListener() {
				@Override
				public void onError(VolleyError error) {
					dismissProgressDialog();
					populateTreeSummary(false, getString(R.string.connectivity_issue));
				}

				@Override
				public void onResponse(String response) {
					ProcessTreeTypesTask treeTypesTask = new ProcessTreeTypesTask(response, new ITaskResultListener() {
						@Override
						public void onResult(boolean success, String message) {
							if (success) {
								// Details are only requested once the types were processed
								// successfully.
								loadTreeDetails();
							} else {
								dismissProgressDialog();
								populateTreeSummary(success, message);
							}
						}
					});
					treeTypesTask.execute();
				}
			});
		} catch (JSONException e) {
			dismissProgressDialog();
			populateTreeSummary(false, getString(R.string.server_response_issue));
		}
	}

	/**
	 * Second step of the load chain; it is reached only from a successful tree-types result.
	 */
	private void loadTreeDetails() {
		HashMap params = buildBaseParams();
		try {
			SyncManager.getInstance().postRequestToServer(params, Constants.URL_TREE_DETAILS, new IResponseListener() {
				@Override
				public void onError(VolleyError error) {
					dismissProgressDialog();
					populateTreeSummary(false, getString(R.string.connectivity_issue));
				}

				@Override
				public void onResponse(String response) {

					// The progress dialog is closed before parsing starts, so the parse runs with
					// no progress shown.
					dismissProgressDialog();
					ProcessTreeDetailsTask treeDetailsTask = new ProcessTreeDetailsTask(response, new ITaskResultListener() {

						@Override
						public void onResult(boolean success, String message) {

							// The task's success flag decides whether populateTreeSummary treats
							// an empty type list as an error.
							populateTreeSummary(success, message);
						}
					});
					treeDetailsTask.execute();
				}
			});
		} catch (JSONException e) {
			dismissProgressDialog();
			populateTreeSummary(false, getString(R.string.server_response_issue));

		}
	}

	/**
	 * Adds the tree's fields to the base parameters; the count goes out as the text the user
	 * typed.
	 */
	private HashMap buildTreeParams(TreeDetails treeDetails) {
		HashMap params = buildBaseParams();
		params.put("tree_category_id", treeDetails.getTreeTypeId());
		params.put("tree_count", treeDetails.getCount());
		params.put("plantation_year", treeDetails.getPlantationYear());
		params.put("plantation_month", treeDetails.getPlantationMonth());
		return params;
	}

	/**
	 * Session id and selected location ids, with ints turned into strings and 0 when unset: a
	 * stored district of 12 is sent as "12".
	 */
	private HashMap buildBaseParams() {
		HashMap params = new HashMap();
		params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
		params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
		params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
		params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
		params.put("schools_id", AppPreferences.getInt("selected_schools", 0) + "");
		return params;
	}

	private ArrayList copyTreeTypes() {
		ArrayList spinnerItems = new ArrayList();
		for (Object object : treeTypes) {
			TreeType treeType = (TreeType) object;
			spinnerItems.add(treeType);
		}
		return spinnerItems;
	}

	private void saveTreeFromForm(Spinner treeTypesSpinner, Spinner yearSpinner, Spinner monthSpinner, HelveticaEditText countEditText) {
		TreeDetails treeDetails = new TreeDetails();
		// Index 0 is the "-1" placeholder, and validation has already rejected it before this
		// point.
		treeDetails.setTreeTypeId(((SpinnerItem) treeTypesSpinner.getSelectedItem()).getItem_id());
		String year = (String) yearSpinner.getSelectedItem();
		// The "Planted Before 2000" option is sent to the server as year "1999".
		if (year.contentEquals("Planted Before 2000")) {
			year = "1999";
		}
		treeDetails.setPlantationYear(year);
		// A month is kept only for year positions 1 to 3, the same range in which the dialog shows
		// the month picker. A month picked before switching to a later year position is replaced
		// by an empty string.
		if (yearSpinner.getSelectedItemPosition() <= 3) {
			treeDetails.setPlantationMonth((String) monthSpinner.getSelectedItem());
		} else {
			treeDetails.setPlantationMonth("");
		}
		treeDetails.setCount(countEditText.getText().toString());
		saveTree(treeDetails);
	}

	/**
	 * Clearing the field makes any later call do nothing until a new dialog is opened.
	 */
	private void dismissAddTreeDialog() {
		if (addTreeDialog != null) {
			addTreeDialog.dismissWithAnimation();
			addTreeDialog = null;
		}
	}

	/**
	 * The online path saves locally only after the server returns an id. The offline path saves at
	 * once and queues the same parameters, tagged with the local database id read after
	 * saveTreeLocally has stored the record.
	 */
	private void saveTree(TreeDetails treeDetails) {
		String operationId = Constants.OFFLINE_TYPE_SAVE_TREE;
		HashMap params = buildTreeParams(treeDetails);
		if (Connectivity.isConnected(this)) {
			submitTreeOnline(params, treeDetails);
		} else {
			saveTreeLocally(treeDetails);
			AppUtil.saveToOffline(this, operationId, params, getString(R.string.title_activity_tree_plantation), getString(R.string.tree_summary), (int) treeDetails.getLocalDbId(), false);
			dismissAddTreeDialog();
		}

	}

	/**
	 * Checks run in order and the first failure shows a toast and stops; for example, a chosen
	 * type with the year still on its placeholder gives "Select year of plantation". A count that
	 * reads as 0 is rejected.
	 */
	private boolean validateTreeInput(Spinner treeTypesSpinner, Spinner yearSpinner, HelveticaEditText countEditText) {
		if (treeTypesSpinner.getSelectedItemPosition() == 0) {
			Toast.makeText(this, "Select type of tree", Toast.LENGTH_SHORT).show();
			return false;
		} else if (yearSpinner.getSelectedItemPosition() == 0) {
			Toast.makeText(this, "Select year of plantation", Toast.LENGTH_SHORT).show();
			return false;
		} else if (AppUtil.getIntValue(countEditText) == 0) {
			Toast.makeText(this, "Count of trees should be greater than 0", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Updates the matching summary row in place instead of rebuilding from the database.
	 */
	private void saveTreeLocally(TreeDetails treeDetails) {
		DatabaseHelper.getInstance().saveTreeDetails(treeDetails);
		for (TreeSummaryModel summary : treeSummaries) {
			if (summary.getType().getItem_id().contentEquals(treeDetails.getTreeTypeId())) {
				summary.setCount(summary.getCount() + AppUtil.getIntValue(treeDetails.getCount()));
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only a successful response closes the add dialog, so after any error the user's entries
	 * remain for another try.
	 */
	private void submitTreeOnline(HashMap params, TreeDetails treeDetails) {
		showProgress("Submitting Data");
		try {
			SyncManager.getInstance().postRequestToServer(params, Constants.URL_SAVE_TREE, new IResponseListener() {
				@Override
				public void onError(VolleyError error) {
					dismissProgressDialog();
					showMessageDialog(getString(R.string.info), getString(R.string.connectivity_issue), SweetAlertDialog.ERROR_TYPE);
				}

				@Override
				public void onResponse(String response) {
					dismissProgressDialog();
					try {
						JSONObject json = new JSONObject(response);
						boolean status = json.getBoolean("success");
						String message = json.getString("message");

						if (status) {
							// A success response must carry data.last_inserted_id; if it is
							// missing, the exception handler below shows the server-response
							// error.
							String treeID = json.getJSONObject("data").getString("last_inserted_id");
							treeDetails.setTreeId(treeID);
							saveTreeLocally(treeDetails);
							showMessageDialog(getString(R.string.success), message, SweetAlertDialog.SUCCESS_TYPE);
							dismissAddTreeDialog();
						} else {
							showMessageDialog(getString(R.string.info), message, SweetAlertDialog.ERROR_TYPE);
						}
					} catch (Exception e) {
						showMessageDialog(getString(R.string.info), getString(R.string.server_response_issue), SweetAlertDialog.ERROR_TYPE);
					}
				}
			});
		} catch (JSONException e) {
			dismissProgressDialog();
			showMessageDialog(getString(R.string.info), getString(R.string.server_response_issue), SweetAlertDialog.ERROR_TYPE);
		}
	}

	/**
	 * Rebuilds every count from the database, so stored data shows even after a failed or offline
	 * load. The error dialog appears only when the server load failed and no tree types are
	 * stored. Each count sums the details whose type id matches: records of "3" and "5" for type
	 * "7" give 8.
	 */
	private void populateTreeSummary(boolean isServerDataLoaded, String message) {
		treeSummaries.clear();
		treeTypes = DatabaseHelper.getInstance().getTreeTypes();
		ArrayList treeDetails = DatabaseHelper.getInstance().getTreeDetailsList();
		if (!isServerDataLoaded && (treeTypes == null || treeTypes.size() == 0)) {
			showErrorDialog("Error", message, SweetAlertDialog.ERROR_TYPE);
		} else {
			for (Object tree : treeTypes) {
				TreeType treeType = (TreeType) tree;
				TreeSummaryModel model = new TreeSummaryModel();
				model.setType(treeType);
				int count = 0;
				if (treeDetails != null && treeDetails.size() > 0) {
					for (Object object : treeDetails) {
						TreeDetails plantationTree = (TreeDetails) object;
						if (plantationTree.getTreeTypeId().contentEquals(treeType.getItem_id())) {
							count += AppUtil.getIntValue(plantationTree.getCount());
						}
					}
				}
				model.setCount(count);
				treeSummaries.add(model);
			}
			// The content is made visible only on this path, so the error path leaves it hidden.
			setupRecyclerView();
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadTreeData() {
		// Kept hidden until populateTreeSummary has counts to show.
		contentLayout.setVisibility(View.GONE);
		if (Connectivity.isConnected(this)) {
			loadTreeTypes();
		} else {
			populateTreeSummary(false, getString(R.string.no_internet));
		}
	}

	private SweetAlertDialog createAddTreeDialog(View customView) {
		SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
		sDialog.setCustomView(customView);
		// With confirm and cancel hidden, the dialog's own save button and dismissAddTreeDialog
		// control closing.
		sDialog.hideConfirmButton();
		sDialog.showCancelButton(false);
		return sDialog;
	}

	@OnClick
	public void showAddTreeDialogButtonClicked() {
		View view = getLayoutInflater().inflate(R.layout.add_plantation_dialog, null);

		final Spinner treeTypesSpinner, yearSpinner, monthSpinner;
		final LinearLayout monthLayout;
		final HelveticaEditText countEditText;
		treeTypesSpinner = view.findViewById(R.id.typeOfTreeSpinner);
		yearSpinner = view.findViewById(R.id.yearsSpinner);
		monthSpinner = view.findViewById(R.id.monthsSpinner);
		countEditText = view.findViewById(R.id.countEditText);
		monthLayout = view.findViewById(R.id.monthLayout);
		// Adds a "Select Type" placeholder with id "-1" at position 0, which validation rejects.
		populateSpinner(treeTypesSpinner, "Select Type", copyTreeTypes());

		StringSpinnerAdapter yearsAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.years_array), false);
		yearSpinner.setAdapter(yearsAdapter);

		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the placeholder. Positions 1 to 3 must match the <= 3 check in
				// saveTreeFromForm, or the visible month and the saved month disagree.
				if (position > 0 && position <= 3) {
					monthLayout.setVisibility(View.VISIBLE);
				} else {
					monthLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		View saveButton = view.findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is saved until the user answers yes in the confirmation dialog.
				if (validateTreeInput(treeTypesSpinner, yearSpinner, countEditText)) {
					showConfirmSaveDialog(treeTypesSpinner, yearSpinner, monthSpinner, countEditText);
				}
			}
		});
		addTreeDialog = createAddTreeDialog(view);
		addTreeDialog.show();
	}

	@OnClick
	public void showPlantationDetailScreen() {
		Intent intent = new Intent(this, PlantationDetailsActivity.class);
		startActivity(intent);
	}

	/**
	 * Copies the list and puts the placeholder first, so spinner position 0 is always the prompt.
	 * There is no prompt when defaultText is null or empty.
	 */
	private void populateSpinner(Spinner spinner, String defaultText, ArrayList spinnerItemArrayList) {
		ArrayList spinnerArrayList = new ArrayList();
		spinnerArrayList.addAll(spinnerItemArrayList);
		if (defaultText != null && !defaultText.isEmpty()) {
			SpinnerItem defaultItem = new SpinnerItem();
			defaultItem.setItem_id("-1");
			defaultItem.setItem_name(defaultText);
			spinnerArrayList.add(0, defaultItem);
		}
		SpinnerItemAdapter adapter = new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayList, false);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void showErrorDialog(String title, String message, int type) {

		// Pressing OK also closes the activity, because this dialog is shown only when there is
		// nothing to display.
		SweetAlertDialog.OnSweetClickListener closeListener = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
				finish();
			}
		};
		AppUtil.showDialog(this, message, title, getString(R.string.ok),
				closeListener, null, null, type);
	}

	/**
	 * Choosing no dismisses only the confirmation and leaves the add dialog open for edits.
	 */
	private void showConfirmSaveDialog(final Spinner treeTypesSpinner, final Spinner yearSpinner, final Spinner monthSpinner, final HelveticaEditText countEditText) {
		SweetAlertDialog.OnSweetClickListener yesListener = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
				saveTreeFromForm(treeTypesSpinner, yearSpinner, monthSpinner, countEditText);
			}
		};
		SweetAlertDialog.OnSweetClickListener noListener = new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
			}
		};
		AppUtil.showDialog(TreePlantationActivity.this, "Are you sure that values of all fields are correct?", getString(R.string.confirmation),
				getString(R.string.yes), yesListener, getString(R.string.no), noListener, SweetAlertDialog.WARNING_TYPE);
	}

	/**
	 * The single OK button has no listener, so it just closes the dialog.
	 */
	private void showMessageDialog(String title, String message, int type) {
		AppUtil.showDialog(TreePlantationActivity.this, message, title,
				getString(R.string.ok), null, null, null,
				type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.activity_tree_plantation, null);
		// Scaling is applied to the view tree before it becomes the content view.
		new ScalingUtil(this).scaleRootView(view);
		setContentView(view);
		// Binding has to follow setContentView, because loadTreeData reads contentLayout right
		// after.
		ButterKnife.bind(this);
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		// The image loader is set up before any row tries to show a tree icon.
		imageLoader.init(config);
		loadTreeData();
	}

	@Override
	public void onPause() {
		super.onPause();
		isActive = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isActive) {
			// Rebuilds from the database only, with no server request, and passes true so the
			// error dialog is skipped.
			populateTreeSummary(true, "");
		}
	}

	/**
	 * Builds a new options object on each call; every row bind calls it.
	 */
	public DisplayImageOptions buildImageOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	/**
	 * An inner class, so row binding can call the activity's buildImageOptions.
	 */
	public class TreeSummaryAdapter extends RecyclerView.Adapter {

		private Activity context;
		private ArrayList<TreeSummaryModel> treeSummaries;


		public TreeSummaryAdapter(Activity context, ArrayList<TreeSummaryModel> treeSummaries) {
			this.treeSummaries = treeSummaries;
			this.context = context;
		}

		@Override
		public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.tree_summary_item_layout, null, false);
			new ScalingUtil(context).scaleRootView(view);
			return new SummaryViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindSummary((SummaryViewHolder) holder, position);
		}

		public void bindSummary(final SummaryViewHolder holder, final int position) {
			// Row positions map straight onto the shared summary list.
			final TreeSummaryModel summary = treeSummaries.get(position);
			TreeType treeType = summary.getType();
			ImageLoader.getInstance().displayImage(treeType.getImageUrl(), holder.iconView, buildImageOptions(), null);
			holder.nameView.setText(treeType.getItem_name());
			holder.countView.setText(summary.getCount() + "");
		}

		@Override
		public int getItemCount() {
			return treeSummaries.size();
		}

		public class SummaryViewHolder extends RecyclerView.ViewHolder {
			public ImageView iconView;
			public TextView nameView, countView;

			public SummaryViewHolder(View v) {
				super(v);
				iconView = v.findViewById(R.id.imageIconView);
				nameView = v.findViewById(R.id.nameTextView);
				countView = v.findViewById(R.id.countTextView);
			}
		}
	}
}
