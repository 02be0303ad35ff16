/*
 * Parses an enrollment-target response in the background, turns the first element of its data
 * array into one EnrollTargetModel per class level, replaces all rows of table_enrollment_target
 * with them, and copies the total target into the current school's SchoolInfo as its maximum
 * enrollment capacity. The listener then learns on the UI thread whether parsing completed.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.EnrollTargetModel;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessEnrollTargetResponseTask extends AsyncTask {

    private ITaskResultListener listener;
    private String json;

    /**
     * Key fragments in class order; the array index becomes each model's id, so katchi is "0" and
     * twelve is "12", and reordering this list changes the stored ids.
     */
    private String[] classesNames = {"katchi",
            "one",
            "two",
            "three",
            "four",
            "five",
            "six",
            "seven",
            "eight",
            "nine",
            "ten",
            "eleven",
            "twelve"
    };
    public ProcessEnrollTargetResponseTask(String json,ITaskResultListener responseListener) {
        this.json=json;
        this.listener=responseListener;
    }

    /**
     * Failures are only printed, so saving goes ahead over whatever rows remain.
     */
    private void deletePreviousRow()
    {
        // delete previous row
        try
        {
            String sql="DELETE FROM table_enrollment_target";
            DatabaseHelper.getInstance().executeSql(sql);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("data")) {
                if (object.get("data") instanceof JSONArray) {
                    JSONArray array = object.getJSONArray("data");
                    if (array.length() > 0) {
                        JSONObject obj = array.getJSONObject(0);
                        String totalTarget=obj.getString("set_total_target");
                        List<EnrollTargetModel> models=new ArrayList<>();
                        for(int i=0;i<classesNames.length;i++)
                        {
                            EnrollTargetModel model=null;
                            // For i = 3 this reads set_three_min_target and
                            // set_three_input_target; a missing key throws JSONException, which
                            // ends the task with false before anything is deleted.
                            String min_target=obj.getString("set_"+classesNames[i]+"_min_target");
                            String input_target=obj.getString("set_"+classesNames[i]+"_input_target");
                            model=new EnrollTargetModel(""+i,min_target,input_target);
                            models.add(model);
                        }

                        // Deletion waits until all 13 levels have parsed, so a malformed response
                        // leaves the old targets in place.
                        deletePreviousRow();
                        DatabaseHelper.getInstance().saveLists(models);

                        // With no stored school the id falls back to 0, giving school_idFk = 0.
                        String whereClause = "school_idFk = " + AppPreferences.getInt("schools", 0);
                        SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(whereClause);

                        // No matching school skips the capacity update but still counts as
                        // success.
                        if(schoolInfo!=null)
                        {
                            schoolInfo.setS_max_enrollment_capacity(totalTarget);
                            DatabaseHelper.getInstance().saveSchoolInfo(schoolInfo);
                        }
                        success = true;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result=(boolean)o;
        if(listener!=null)
        {
            listener.onResult(result,"");
        }
    }
}
