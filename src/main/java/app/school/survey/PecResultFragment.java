/*
 * Shows a static screen with a single button that opens a school's results web page outside the
 * app. The page address ends with the school id saved in preferences under "schools", so it shows
 * whichever school was last stored there. The page opens in whatever app the system picks for web
 * links, and nothing is loaded into this fragment itself.
 */
package app.school.survey;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class PecResultFragment extends BaseFragment {

    @Override
    public boolean shouldLoadData() {
        // Returns false because the screen has no list or data of its own; it only shows the
        // inflated layout and its button.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pec_result, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPecResults();
            }
        });
    }

    private void openPecResults() {
        // The id is read when the button is tapped, not when the screen is created; an id of 1234
        // gives ".../school/1234", and an unset preference gives ".../school/0".
        String url = "https://results.example/school/pec_result/school/" + AppPreferences.getInt("schools", 0);
        // Uses a generic view intent with an http address, so the system chooses the browser or
        // other handler.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        getActivity().startActivity(i);
    }
}
