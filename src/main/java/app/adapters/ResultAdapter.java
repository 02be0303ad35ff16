/*
 * Displays one result row per LNDResult. The first cell shows either a month and year or a result
 * name, and the next three cells show English, math and Urdu scores as percentages. Each score
 * cell is colored by band. Which label the first cell shows depends on the "selected_level"
 * preference, read again every time a row is bound.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.LNDResult;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ResultAdapter extends BaseListAdapter {
    private Activity activity;
    /**
     * Updated on every bind from AppPreferences. Nothing else in the adapter reads it.
     */
    private String selectedLevel;

    public ResultAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType type, IClickListener listener) {
        super(activity, rowParams, items, type, listener);
        this.activity = activity;
    }

    /**
     * Shows the score with a "%" suffix and colors the cell by band. For example, 85 falls in the
     * first band (80 and above), 75 in the second (70 to 79), and 69 in the third (below 70).
     */
    private void bindScore(CellView cellView,int score){
        //set the score
        cellView.setText(Integer.toString(score)+"%");
        //set the color
        if(score>=80){
            cellView.setBackgroundColor(Color.parseColor("#3DDE28"));
        }else if(score>=70){
            cellView.setBackgroundColor(Color.parseColor("#FD7524"));
        }else
            cellView.setBackgroundColor(Color.parseColor("#FC0D1B"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DetailViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object object, boolean isNew) {
        selectedLevel = AppPreferences.getString("selected_level","");
        LNDResult result= (LNDResult) object;
        DetailViewHolder viewHolder=(DetailViewHolder) holder;
        if (selectedLevel.equals(Constants.LEVEL_MONTHLY) ||selectedLevel.equals(Constants.LEVEL_MONTHLY_REPORT)) {
            //set up the result model fields
            String dateString = activity.getResources().getStringArray(R.array.month_value)[Integer.valueOf(result.getLr_month())-1];
            viewHolder.firstText.setText(dateString +" "+ result.getLr_year());
        }
        else {
            //set up the result model fields
            viewHolder.firstText.setText(result.getLr_name());
        }
        // A score that is missing or not numeric leaves its default of 0, so the cell shows "0%"
        // in the lowest band.
        int english=0,urdu=0,math=0;
        try{
            english=Integer.valueOf(result.getEnglish());
        }catch (Exception e){}

        try{
            urdu=Integer.valueOf(result.getUrdu());
        }catch (Exception e){}

        try{
            math=Integer.valueOf(result.getMath());
        }catch (Exception e){}
        //bind the orginal view holder
        styleRow(viewHolder,position);
        //bind the english marks
        bindScore(viewHolder.secondText,english);
        //bind the math marks
        bindScore(viewHolder.thirdText,math);
        //bind the urdu marks
        bindScore(viewHolder.fourthText,urdu);
    }
}
