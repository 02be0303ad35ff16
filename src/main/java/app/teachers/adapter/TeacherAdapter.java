/*
 * Shows a list of teacher records as read-only rows in a RecyclerView. onCreateViewHolder inflates
 * and scales each row and wraps it in TeacherViewHolder, which finds every field once.
 * onBindViewHolder passes the holder and position to bindTeacher, which turns one Teacher into
 * display strings and writes each through setFieldValue. Missing designation, grade and subject
 * names are looked up by id in spinner lists: two come from the caller and two are loaded from
 * DatabaseHelper in the constructor. Missing values are written as blanks rather than skipped, so
 * a recycled row does not keep the previous teacher's text.
 */
package app.teachers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Uses raw List and ArrayList types, so elements are cast to Teacher or SpinnerItem where they are
 * read; a list holding any other type fails with a ClassCastException during binding.
 */
public class TeacherAdapter extends RecyclerView.Adapter {

    /**
     * Holds the same list object the caller passed in, so getItemCount and bindTeacher always read
     * its current contents.
     */
    private List teachers;
    private Activity activity;
    /**
     * Grades and districts are filled once, from the DatabaseHelper singleton, when the adapter is
     * built; subjects and designations come from the constructor arguments.
     */
    private ArrayList grades;
    private ArrayList subjects;
    private ArrayList designations;
    private ArrayList districts;



    /**
     * The four lookup lists must be in place before any row binds, because bindTeacher indexes
     * into all of them.
     */
    public TeacherAdapter(Activity context, List teachers,ArrayList subjects,ArrayList designations) {
        this.teachers = teachers;
        this.activity = context;
        this.subjects=subjects;
        this.designations=designations;
        // These two queries run on the calling thread, so the database must be ready before the
        // adapter is created.
        grades = DatabaseHelper.getInstance().getGrades();
        districts = DatabaseHelper.getInstance().getDistricts();


    }
 /**
  * Marks missing data in the row itself. If AppUtil.getValue yields an empty string, the field is
  * blanked and given the required-field background. Otherwise it gets the non-edit background. The
  * background is set on both paths because a recycled field may still carry the other shape.
  */
 private void setFieldValue(String value, HelveticaEditText field) {
        final String EMPTY_STRING = "";

        String dateTemp = AppUtil.getValue(value);
        if (dateTemp.isEmpty()) {
            field.setText(EMPTY_STRING);
            field.setBackgroundResource(R.drawable.required_field_shape);
        }
        else {
            // Writes the value as received, not the normalized dateTemp, which is only used for
            // the emptiness test.
            field.setText(value);
            field.setBackgroundResource(R.drawable.non_edit_box_shape);
        }

    }
    /**
     * Builds every display string first (CNIC, name, looked-up names, trainings) and then writes
     * them to the holder. The flag-driven disability and disease sections come last because they
     * also change layout visibility.
     */
    public void bindTeacher(TeacherViewHolder holder, int position) {

        Teacher teacher = (Teacher) this.teachers.get(position);
        // The serial number is one-based, so position 0 shows "1".
        holder.serialNoView.setText(position + 1 + "");

        setFieldValue(teacher.getPersonal_no(), holder.personalNoView);


        // Format a 13-digit CNIC as 5-7-1 groups, anything else is shown empty
        String cnic = teacher.getCnic().replace("-", "");
        if (cnic.length() < 13 || cnic.length() > 13) {
            cnic = "";
        } else {
            // For example, "12345-1234567-1" is stripped to the 13 characters "1234512345671",
            // then split at offsets 5 and 12 back into "12345-1234567-1". A 12- or 14-character
            // value becomes "" and is shown as required.
            cnic = cnic.substring(0, 5) + "-" + cnic.substring(5, 12) + "-" + cnic.substring(12);
        }
        String trainingsStr = "";
        ArrayList trainingsList = new ArrayList();
        // English name first, joined to the Urdu name with " - " when both exist. Only an Urdu
        // name gives that name alone. Neither gives "", which setFieldValue marks as required.
        String name = "";
        if (!AppUtil.getValue(teacher.getPerson_name()).isEmpty()) {
            name = teacher.getPerson_name();
            if (!AppUtil.getValue(teacher.getUrdu_name()).isEmpty()) {
                name = name + " - " + teacher.getUrdu_name();
            }
        } else if (!AppUtil.getValue(teacher.getUrdu_name()).isEmpty()) {
            name = teacher.getUrdu_name();
        }
        // The teacher's own designation name wins. The spinner lookup by designation id runs only
        // when that name is empty.
        String designation = teacher.getDesignation_name();
        if (AppUtil.getValue(designation).isEmpty()) {
            int index = AppUtil.getIndex(this.designations, teacher.getDesignation());
            // The code treats getIndex as one-based: a result of 3 reads list position 2, and a
            // result of 0 or less keeps the original, empty name. Grade and subject below use the
            // same rule.
            if (index > 0) {
                designation = ((SpinnerItem) this.designations.get(index - 1)).getItem_name();
            }
        }
        String grade = teacher.getGrade_name();
        if (AppUtil.getValue(grade).isEmpty()) {
            int index = AppUtil.getIndex(this.grades, teacher.getGrade());
            if (index > 0) {
                grade = ((SpinnerItem) this.grades.get(index - 1)).getItem_name();
            }
        }
        String subject = teacher.getSubject_name();
        if (AppUtil.getValue(subject).isEmpty()) {
            int index = AppUtil.getIndex(this.subjects, teacher.getSubject_id());
            if (index > 0) {
                subject = ((SpinnerItem) this.subjects.get(index - 1)).getItem_name();
            }
        }

        // A last-year certificate value of "0" is treated as not given, so it shows blank with the
        // required background.
        String certificateLastYear=AppUtil.getValue(teacher.getSt_certificate_last_year());
        if(certificateLastYear.equalsIgnoreCase("0")){
            certificateLastYear="";
        }
        // Unlike the current designation, grade and subject, the four initial-appointment fields
        // have no stored name to fall back on. They are always resolved from the lookup lists and
        // stay "" when the id is not found.
        String intialAppointmentDesignation = "";
        int initialDesignationIndex = AppUtil.getIndex(this.designations, teacher.getInitialAppointmentDesignation());
        if (initialDesignationIndex > 0) {
            intialAppointmentDesignation = ((SpinnerItem) this.designations.get(initialDesignationIndex - 1)).getItem_name();
        }

        String intialAppointmentGrade = "";
        int intialAppointmentGradeIndex = AppUtil.getIndex(this.grades, teacher.getInitialAppointmentGrade());
        if (intialAppointmentGradeIndex > 0) {
            intialAppointmentGrade = ((SpinnerItem) this.grades.get(intialAppointmentGradeIndex - 1)).getItem_name();
        }

        String intialAppointmentSubject = "";
        int intialAppointmentSubjectIndex = AppUtil.getIndex(this.subjects, teacher.getInitialAppointmentSubject());
        if (intialAppointmentSubjectIndex > 0) {
            intialAppointmentSubject = ((SpinnerItem) this.subjects.get(intialAppointmentSubjectIndex - 1)).getItem_name();
        }
        String intialAppointmentDistrict = "";
        int districtIndex = AppUtil.getIndex(this.districts, teacher.getDistrictOfInitialAppointment());
        if (districtIndex > 0) {
            intialAppointmentDistrict = ((SpinnerItem) this.districts.get(districtIndex - 1)).getItem_name();
        }
        // The emptiness check runs before AppUtil.getYesNoValue, so a null or empty training flag
        // is treated as "No".
        if (!AppUtil.getValue(teacher.getHas_cpd_training()).isEmpty() && AppUtil.getYesNoValue(teacher.getHas_cpd_training()).equalsIgnoreCase("Yes")) {
            trainingsList.add("CPD");
        }
        if (!AppUtil.getValue(teacher.getHas_induction_training()).isEmpty() && AppUtil.getYesNoValue(teacher.getHas_induction_training()).equalsIgnoreCase("Yes")) {
            trainingsList.add("Induction");
        }
        if (!AppUtil.getValue(teacher.getHas_in_service_training()).isEmpty() && AppUtil.getYesNoValue(teacher.getHas_in_service_training()).equalsIgnoreCase("Yes")) {
            trainingsList.add("in-service");
        }
        if (!AppUtil.getValue(teacher.getHas_foreign_training()).isEmpty() && AppUtil.getYesNoValue(teacher.getHas_foreign_training()).equalsIgnoreCase("Yes")) {
            trainingsList.add("Foreign");
        }
        if (!AppUtil.getValue(teacher.getHas_promoted_training()).isEmpty() && AppUtil.getYesNoValue(teacher.getHas_promoted_training()).equalsIgnoreCase("Yes")) {
            trainingsList.add("Promotion");
        }
        // Joins the yes-valued trainings in fixed order with " | ". For example, CPD and Foreign
        // set gives "CPD | Foreign". No yes values leave trainingsStr as "", shown as required.
        if (trainingsList.size() > 0) {
            for (int index = 0; index < trainingsList.size(); index++) {
                if (index == 0) {
                    trainingsStr = (String) trainingsList.get(index);
                } else {
                    trainingsStr = trainingsStr + " | " + ((String) trainingsList.get(index));
                }
            }
        }


        setFieldValue(cnic, holder.cnicView);


        setFieldValue(name, holder.nameView);


        // Gender, birth date, joining date, posting date, level, qualification and certificates
        // are shown exactly as stored, with no lookup or formatting.
        setFieldValue(teacher.getPerson_gender(), holder.genderView);


        setFieldValue(teacher.getDob(), holder.dobView);


        setFieldValue(designation, holder.designationView);


        setFieldValue(teacher.getJoining_date(), holder.joiningDateView);


        setFieldValue(teacher.getPosting_date(), holder.postingDateView);

        setFieldValue(grade, holder.gradeView);

        setFieldValue(subject, holder.subjectView);

        setFieldValue(teacher.getLevel(), holder.levelView);

        setFieldValue(teacher.getSt_professional_qualification(), holder.professionalQualificationView);

        setFieldValue(teacher.getSt_certificates(), holder.certificatesView);

        setFieldValue(certificateLastYear, holder.lastYearCertificateView);

        setFieldValue(intialAppointmentDesignation, holder.initialDesignationView);

        setFieldValue(intialAppointmentGrade, holder.initialGradeView);

        setFieldValue(intialAppointmentSubject, holder.initialSubjectView);

        setFieldValue(intialAppointmentDistrict, holder.initialDistrictView);

        setFieldValue(trainingsStr, holder.trainingsView);

        // "1" or "0" sets this field and its two layouts; a missing value clears the field and
        // hides the layouts.
        if (teacher.getSt_is_any_family_disability() != null && !teacher.getSt_is_any_family_disability().isEmpty()) {
            if (teacher.getSt_is_any_family_disability().equalsIgnoreCase("1")) {
                setFieldValue("Yes", holder.familyDisabilityView);
                holder.familyDisabilityLayoutOne.setVisibility(View.VISIBLE);
                holder.familyDisabilityLayoutTwo.setVisibility(View.VISIBLE);
            } else if (teacher.getSt_is_any_family_disability().equalsIgnoreCase("0")) {
                setFieldValue("No", holder.familyDisabilityView);
                holder.familyDisabilityLayoutOne.setVisibility(View.GONE);
                holder.familyDisabilityLayoutTwo.setVisibility(View.GONE);
            }
        } else {
            setFieldValue("", holder.familyDisabilityView);
            holder.familyDisabilityLayoutOne.setVisibility(View.GONE);
            holder.familyDisabilityLayoutTwo.setVisibility(View.GONE);
        }
        // Person disability and disability type are cleared when missing, so a recycled row does
        // not keep text from an earlier teacher.
        if (teacher.getSt_person_disable() != null && !teacher.getSt_person_disable().isEmpty()) {
            // The stored text is shown directly; unlike the two flags, it is not mapped from
            // "1"/"0" to Yes/No.
            setFieldValue((teacher.getSt_person_disable()), holder.personDisabilityView);
        } else {
            setFieldValue("", holder.personDisabilityView);
        }
        if (teacher.getSt_disability_type() != null && !teacher.getSt_disability_type().isEmpty()) {
            setFieldValue((teacher.getSt_disability_type()), holder.disabilityTypeView);
        } else {
            setFieldValue("", holder.disabilityTypeView);
        }

        // "1" or "0" sets the disease flag and layout visibility; a missing value clears the flag
        // and hides the layout.
        if (teacher.getSt_is_suffering_life_threatening_disease() != null && !teacher.getSt_is_suffering_life_threatening_disease().isEmpty()) {
            if (teacher.getSt_is_suffering_life_threatening_disease().equalsIgnoreCase("1")) {
                setFieldValue("Yes", holder.lifeThreateningDiseaseFlagView);
                holder.lifeThreateningDiseaseLayout.setVisibility(View.VISIBLE);
            } else if (teacher.getSt_is_suffering_life_threatening_disease().equalsIgnoreCase("0")) {
                setFieldValue("No", holder.lifeThreateningDiseaseFlagView);
                holder.lifeThreateningDiseaseLayout.setVisibility(View.GONE);
            }
        } else {
            setFieldValue("", holder.lifeThreateningDiseaseFlagView);
            holder.lifeThreateningDiseaseLayout.setVisibility(View.GONE);
        }
        if (teacher.getSt_life_threatening_disease() != null && !teacher.getSt_life_threatening_disease().isEmpty()) {
            setFieldValue((teacher.getSt_life_threatening_disease()), holder.lifeThreateningDiseaseView);
            // The free-text "other" row is shown only when the disease value is "other", ignoring
            // case. Any other disease name hides it.
            if(teacher.getSt_life_threatening_disease().equalsIgnoreCase("other"))
                holder.lifeThreateningDiseaseOtherLayout.setVisibility(View.VISIBLE);
                else
                holder.lifeThreateningDiseaseOtherLayout.setVisibility(View.GONE);

        } else {
            setFieldValue("", holder.lifeThreateningDiseaseView);
            holder.lifeThreateningDiseaseOtherLayout.setVisibility(View.GONE);
        }
        // The free-text value is written whether or not its layout is visible, so the hidden field
        // still holds the current teacher's text.
        if (teacher.getSt_life_threatening_disease_other() != null && !teacher.getSt_life_threatening_disease_other().isEmpty()) {
            setFieldValue((teacher.getSt_life_threatening_disease_other()), holder.lifeThreateningDiseaseOtherView);
        } else {
            setFieldValue("", holder.lifeThreateningDiseaseOtherView);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor at the moment of the call, so the count
        // follows any changes the caller makes to that list.
        return this.teachers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TeacherViewHolder.
        bindTeacher((TeacherViewHolder) holder, position);
    }


    /**
     * Caches each field view of one inflated row so binding does not search the view tree again.
     * All fields are public and written directly by bindTeacher.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder {

        public TextView serialNoView;
        public HelveticaEditText personalNoView;
        public HelveticaEditText cnicView;
        public HelveticaEditText nameView;
        public HelveticaEditText genderView;
        public HelveticaEditText dobView;
        public HelveticaEditText designationView;
        public HelveticaEditText joiningDateView;
        public HelveticaEditText gradeView;
        public HelveticaEditText postingDateView;
        public HelveticaEditText subjectView;
        public HelveticaEditText levelView;
        public HelveticaEditText professionalQualificationView;
        public HelveticaEditText certificatesView;
        public HelveticaEditText lastYearCertificateView;
        public HelveticaEditText initialDesignationView;
        public HelveticaEditText initialGradeView;
        public HelveticaEditText initialSubjectView;
        public HelveticaEditText initialDistrictView;
        public HelveticaEditText trainingsView;
        public HelveticaEditText familyDisabilityView;
        public HelveticaEditText personDisabilityView;
        public HelveticaEditText disabilityTypeView;
        public HelveticaEditText lifeThreateningDiseaseFlagView;
        public HelveticaEditText lifeThreateningDiseaseView;
        public HelveticaEditText lifeThreateningDiseaseOtherView;
        /**
         * Containers whose visibility bindTeacher switches from the family-disability and disease
         * flags, as opposed to the text fields it fills.
         */
        public RelativeLayout familyDisabilityLayoutOne;
        public RelativeLayout familyDisabilityLayoutTwo;
        public RelativeLayout lifeThreateningDiseaseLayout;
        public RelativeLayout lifeThreateningDiseaseOtherLayout;




        /**
         * Each lookup depends on the id existing in list_item_teachers; a missing id leaves the
         * field null, and bindTeacher would then fail on it.
         */
        public TeacherViewHolder(View itemView) {
            super(itemView);

            serialNoView = itemView.findViewById(R.id.serial_no_view);
            personalNoView = itemView.findViewById(R.id.personal_no);
            cnicView = itemView.findViewById(R.id.cnic);
            nameView = itemView.findViewById(R.id.name_view);
            genderView = itemView.findViewById(R.id.gender_view);
            dobView = itemView.findViewById(R.id.dob_view);
            designationView = itemView.findViewById(R.id.designation_view);
            joiningDateView = itemView.findViewById(R.id.joining_date_view);
            gradeView = itemView.findViewById(R.id.grade_view);
            postingDateView = itemView.findViewById(R.id.posting_date_view);
            subjectView = itemView.findViewById(R.id.subject_view);
            levelView = itemView.findViewById(R.id.acedemic_level_view);
            professionalQualificationView = itemView.findViewById(R.id.certificate_view);
            certificatesView = itemView.findViewById(R.id.cpd_certificate_view);
            lastYearCertificateView = itemView.findViewById(R.id.last_year_certificate_view);
            initialDesignationView = itemView.findViewById(R.id.initial_appointment_designation_view);
            initialGradeView = itemView.findViewById(R.id.initial_appointment_grade_view);
            initialSubjectView = itemView.findViewById(R.id.initial_appointment_subject_view);
            initialDistrictView = itemView.findViewById(R.id.initial_appointment_district_view);
            trainingsView = itemView.findViewById(R.id.trainings_view);
            familyDisabilityView = itemView.findViewById(R.id.any_family_disability_view);
            personDisabilityView = itemView.findViewById(R.id.select_person_view);
            disabilityTypeView = itemView.findViewById(R.id.disability_type_view);
            lifeThreateningDiseaseFlagView = itemView.findViewById(R.id.select_disease_view);
            lifeThreateningDiseaseView = itemView.findViewById(R.id.life_threatining_disease_view);
            lifeThreateningDiseaseOtherView = itemView.findViewById(R.id.life_threateining_disease_other_view);
            familyDisabilityLayoutOne = itemView.findViewById(R.id.any_family_disability_layout);
            familyDisabilityLayoutTwo = itemView.findViewById(R.id.any_family_disability_layout_1);
            lifeThreateningDiseaseLayout = itemView.findViewById(R.id.life_threatening_disease_layout);
            lifeThreateningDiseaseOtherLayout = itemView.findViewById(R.id.life_threateining_disease_layout);


        }
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflates with the adapter's activity rather than the parent's context and with no
        // parent. The row therefore gets no layout params from the RecyclerView at inflation time.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_teachers, null, false);
        // A new ScalingUtil is created for each row and applied to the whole inflated row before
        // the holder looks up its views.
        ScalingUtil scalingUtil = new ScalingUtil(activity);
        scalingUtil.scaleRootView(view);
        return new TeacherViewHolder(view);

    }
}
