/*
 * Fetches the schools for the user's stored district, tehsil and markaz, lists them, and opens a
 * detail screen when a row's watch icon is tapped. onCreateView starts the request in loadSchools,
 * and onViewCreated binds the views and creates the selection listener. onNetworkResponse then
 * either builds a new SchoolAdapter around the returned list through setupList or shows the empty
 * message. onAttach registers the fragment as the back handler of a WatchlistActivity host, and
 * that host is finished on a back request.
 */
package app.aeo.schooldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.BaseListFragment;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolApiResponseModel;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

public class WatchlistFragment extends BaseListFragment implements NetworkCallback, SummaryStats.BackPressListener {
    private String param1;
    private String param2;
    private RecyclerView recyclerView2;
    private SchoolAdapter adapter2;
    /**
     * Raw list passed by reference to each new adapter; it is replaced, not changed in place, when
     * a response arrives.
     */
    private List schools = new ArrayList();
    private SchoolSelectListener schoolSelectListener;
    private TextView emptyText;


    private void loadSchools() {
        Map<String, String> params = new HashMap<>();

        try {

            params.put("X-API-KEY", "YOUR_API_KEY");
            String sid = AppPreferences.getString("u_session_id", "");
            params.put("version_code", String.valueOf(270));
            params.put("us_session_id", sid);
            // "" + int turns the stored id into text, so 12 becomes "12"; an unset id defaults to
            // 0 and is sent as "0".
            params.put("districts_id", "" + AppPreferences.getInt(Constants.USER_DISTRICT_ID, 0));
            params.put("tehsils_id", "" + AppPreferences.getInt(Constants.USER_TEHSIL_ID, 0));
            params.put("markazes_id", "" + AppPreferences.getInt(Constants.USER_MARKAZ_ID, 0));
            // The result comes back through onNetworkResponse, because this fragment is passed as
            // the callback.
            ApiClient.getInstance(getActivity()).getAllSchools(params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Builds a fresh adapter on each call instead of notifying the old one; recyclerView2 and
     * schoolSelectListener must already be set.
     */
    public void setupList() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter2 = new SchoolAdapter(schools,getActivity(),schoolSelectListener);
        recyclerView2.setAdapter(adapter2);
    }

    @Override
    public void onNetworkResponse(boolean cached, String apiName, String networkCallName, Object object) {

        // Only the cached branch fills the list; any call with cached false shows the empty
        // message instead.
        if (cached) {
            switch (networkCallName) {
                case "GetAllSchool":
                    try {
                        InsafSchoolApiResponseModel schoolResponseModel = (InsafSchoolApiResponseModel) object;

                        if (schoolResponseModel.isSuccess()) {
                            List <InsafSchoolModel> allschoolListResponse = schoolResponseModel.getSchoolList();
                            // A successful response with a null list leaves the current list and
                            // views unchanged.
                            if(allschoolListResponse != null){
                                schools = allschoolListResponse;
                                setupList();
                            }

                        } else {
                            // An unsuccessful response hides the list and shows the empty text.
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Catches a failed cast or null view; the error is logged and the screen
                        // stays as it was.
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackRequested() {
        // Finishes the host only while the fragment is attached, because getActivity() returns
        // null after detaching.
        if (getActivity() != null ) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Only a WatchlistActivity host gets this fragment as its back handler.
        if (context instanceof WatchlistActivity) {
            WatchlistActivity activity = (WatchlistActivity) context;
            if (activity != null) {
                activity.setBackHandler(this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is sent before the view exists, so handling the response depends on
        // onViewCreated having run first.
        loadSchools();
        return inflater.inflate(R.layout.fragment_watch_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView2 = view.findViewById(R.id.recyclerViewList);
        emptyText = view.findViewById(R.id.empty_text);
        // Assigned here, so only adapters built after this point receive a non-null listener.
        schoolSelectListener = new SchoolSelectListener() {
            @Override
            public void onSchoolSelected(String schoolId) {
                // Null ids are ignored; otherwise AeoSchoolDetailFragment replaces the contents of
                // frameLayoutSchoolList and receives the id under the key "id".
                if(schoolId != null){
                    Fragment fragment = new AeoSchoolDetailFragment();
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", schoolId);
                    fragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frameLayoutSchoolList,fragment,"");
                    // The transaction is not added to the back stack, so popping the back stack
                    // will not bring this list back.
                    fragmentTransaction.commit();
                }

            }
        };


    }
}
