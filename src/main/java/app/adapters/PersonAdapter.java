/*
 * Lists Teacher and SupportStaff records in three columns (capitalised name, formatted CNIC and
 * grade), relying on BaseListAdapter for the list, clicks and base styling. bindViewHolder fills
 * the columns and then calls styleRow. styleRow applies the base styling and then
 * applyVerificationStatus, whose colours override it for rejected records and for teacher records
 * that AppUtil.isRecordIncomplete flags. Any item that is not a Teacher is handled as
 * SupportStaff.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SupportStaff;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class PersonAdapter extends BaseListAdapter{

  private Activity activity;

  public PersonAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParams, ArrayList mArrayList, Constants.ScreenType screenType, IClickListener listener) {
    super(activity, layoutParams, mArrayList, screenType, listener);
    this.activity = activity ;
  }

  // formats a 13-digit CNIC as 12345-1234567-1; any other length gives an empty string
  private String formatCnic(String cnic){
    String cnicSt ="";
    // Dashes are stripped first, so "12345-1234567-1" and "1234512345671" both reach the
    // 13-character branch and format the same way.
    cnicSt = cnic.replace("-","");
    if(cnicSt.length() >=13 && cnicSt.length()<=13) {
      cnicSt = cnicSt.substring(0, 5) + "-" + cnicSt.substring(5, 12) + "-" + cnicSt.substring(12);
    }else{
      cnicSt= "";
    }
    return cnicSt;
  }

  /**
   * Runs after the base styling, so its colours win; rows that are neither rejected nor incomplete
   * keep the base look.
   */
  public void applyVerificationStatus(BaseViewHolder holder,  CommonInfo context){

    if(context instanceof Teacher){
      Teacher activeTeacher = (Teacher)context;
      String teacherStatus =activeTeacher.getSt_verification_status();
      // The match is exact and case-sensitive; a null status falls through to the incompleteness
      // check.
      if(teacherStatus != null && teacherStatus.equals("Rejected")){
        setTextColorRes(holder,R.color.text_on_status);
        setBackgroundColorRes(holder, R.color.person_rejected_background);
      }else if(AppUtil.isRecordIncomplete(activeTeacher)){
        setTextColorRes(holder,R.color.text_on_status);
        setBackgroundColorRes(holder, R.color.person_incomplete_background);
      }
    }
    else{
      // Anything that is not a Teacher is cast to SupportStaff, so items must be one of these two
      // types.
      SupportStaff activeTeacher = (SupportStaff) context  ;
      String teacherStatus =activeTeacher.getSt_verification_status();
      // Support staff get only the rejected colouring; no incompleteness check applies to them.
      if(teacherStatus != null && teacherStatus.equals("Rejected")){
        setTextColorRes(holder,R.color.text_on_status);
        setBackgroundColorRes(holder, R.color.person_rejected_background);
      }
    }

  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Creates a DetailViewHolder so bindViewHolder can cast to it and fill thirdText.
    View v = LayoutInflater.from(this.activity).inflate(R.layout.row_base_3_cols_detailed, null,false) ;
    RecyclerView.LayoutParams  lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) ;
    v.setLayoutParams(lp);
    return  new DetailViewHolder(v) ;
  }

  @Override
  public void bindViewHolder(BaseViewHolder baseHolder, int position, Object item, boolean firstItem) {
    DetailViewHolder holder = (DetailViewHolder)baseHolder;
    if(item instanceof Teacher){
      Teacher activeTeacher = (Teacher)item;
      holder.firstText.setText(AppUtil.capitailizeWords(activeTeacher.getPerson_name()));
      // Only teacher rows set this gravity explicitly.
      holder.firstText.setGravity(Gravity.LEFT| Gravity.CENTER);
      holder.secondText.setText(formatCnic(activeTeacher.getCnic()));
      holder.thirdText.setText(activeTeacher.getGrade_name());
    }else{
      SupportStaff activeTeacher = (SupportStaff) item;
      holder.firstText.setText(AppUtil.capitailizeWords(activeTeacher.getPerson_name()));
      holder.secondText.setText(formatCnic(activeTeacher.getCnic()));
      holder.thirdText.setText(activeTeacher.getGrade_name());
    }

    // Styling runs after the text is set so that the verification colours are applied on top of
    // the base styling.
    styleRow(holder, position);
  }

  @Override
  public void styleRow(BaseViewHolder holder, int index) {
    super.styleRow(holder, index);
    // styleRow receives only the index, so the item is fetched again through getItem.
    CommonInfo activeTeacher = (Person)getItem(index);
    applyVerificationStatus(holder, activeTeacher);
  }
}
