/*
 * Hosts the sanctioned-post lists behind a two-button segmented control. Screen type, span count
 * and total pages are read from the arguments and passed on, with a "Teachers" or "Non-Teachers"
 * post type, to a new PostListFragment that replaces the child container on each tab tap. The
 * teachers tab is checked and shown when the view is created. The add button is shown only when
 * the preference allows it, and opens the add screen with PostListFragment.postsType.
 */
package app.school.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.BaseFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.support_staff.AddSanctionedPostActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

public class PostsTabFragment extends BaseFragment{

    /**
     * Passed on unchanged to each PostListFragment.
     */
    private Constants.ScreenType type;
    /**
     * Read from the arguments, 0 when absent, and only forwarded to the child lists.
     */
    private int spanCount, totalPages;

    /**
     * Every tap builds a fresh fragment, so its list is reloaded from the database.
     * commitAllowingStateLoss avoids the exception raised after state is saved, at the cost that
     * such a switch may be lost on restore.
     */
    private void showNonTeachersFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSTS_TYPE","Non-Teachers");
        bundle.putInt(Constants.KEY_TYPE,type.ordinal());
        bundle.putInt(Constants.KEY_SPAN_COUNT,spanCount);
        bundle.putInt(Constants.KEY_TOTAL_PAGES,totalPages);

        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_parent, fragment).commitAllowingStateLoss();
    }

    private void showTeachersFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSTS_TYPE","Teachers");
        bundle.putInt(Constants.KEY_TYPE,type.ordinal());
        bundle.putInt(Constants.KEY_SPAN_COUNT,spanCount);
        bundle.putInt(Constants.KEY_TOTAL_PAGES,totalPages);

        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_parent, fragment).commitAllowingStateLoss();
    }

    private void openAddPostActivity(){
        Intent intent = new Intent(getActivity(), AddSanctionedPostActivity.class);
        // The shared static field holds the type of the list whose view was created last, which
        // matches the tab shown when both are tapped in turn.
        intent.putExtra("type", PostListFragment.postsType);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        if (bundle != null) {
            // The screen type falls back to ENROLLMENT's ordinal when the key is missing.
            totalPages = getArguments().containsKey(Constants.KEY_TOTAL_PAGES) ? bundle.getInt(Constants.KEY_TOTAL_PAGES, 0) : 0;
            type = Constants.ScreenType.values()[bundle.getInt(Constants.KEY_TYPE, Constants.ScreenType.ENROLLMENT.ordinal())];
            spanCount = bundle.getInt(Constants.KEY_SPAN_COUNT, 0);
        }

        // Inflated without a parent.
        return inflater.inflate(R.layout.fragment_sanctioned_posts_tabs, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioGroup radioGroup = (SegmentedGroup) view.findViewById(R.id.radio_group);
        // The first child is checked to match the teachers list shown next, without firing the tab
        // click listeners.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);

        showTeachersFragment();

        HelveticaButton add = (HelveticaButton) view.findViewById(R.id.btn_add);

        // Visible only when the preference equals exactly 1.
        if(AppPreferences.getInt(Constants.PREF_CAN_ADD_POST,0) == 1){
            add.setVisibility(View.VISIBLE);
        }else{
            add.setVisibility(View.GONE);
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddPostActivity();
            }
        });

        view.findViewById(R.id.btn_teachers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTeachersFragment();
            }
        });

        view.findViewById(R.id.btn_ntch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNonTeachersFragment();
            }
        });
    }
}
