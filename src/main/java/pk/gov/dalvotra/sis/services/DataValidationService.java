/*
 * Runs on the IntentService worker thread and checks the stored data of the school chosen in
 * preferences. It loads the school information, facilities, teachers, students and account through
 * DatabaseHelper. Each section is validated by its model's own validateData, or gets a fixed
 * message when its data is null. The results are collected into one DataValidationErrors object.
 * That object is then sent as a local broadcast under Constants.DATA_VALIDATION_ACTION, where a
 * receiver can read it with DATA_VALIDATION_RESULT_KEY.
 */
package pk.gov.dalvotra.sis.services;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.DatabaseHelper;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.DataValidationErrors;
import pk.gov.dalvotra.sis.models.Facility;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.StudentErrorInfoMainObject;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class DataValidationService extends IntentService {

    public DataValidationService() {
        super("DataValidationService");
    }

    /**
     * Sends the result through LocalBroadcastManager, delivered only inside this process.
     */
    private void fireResultBroadcast(DataValidationErrors resultResult) {
        Intent result = new Intent(Constants.DATA_VALIDATION_ACTION);
        result.putExtra(Constants.DATA_VALIDATION_RESULT_KEY, resultResult);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(result);
    }

    /**
     * This method validates Account Data
     */
    private String validateAccountsData(Account tempAccount) {
        String validationResultString = "";
        // The account is passed to its own validateData, and the result is appended to an empty
        // string.
        validationResultString = validationResultString + tempAccount.validateData(tempAccount);
        return validationResultString;
    }

    /***
     * This method validates students data & returns a string of errors, if an error is detected.
     */
    private String validateStudentsData(ArrayList<Person> peopleList, SchoolInfo schoolInfo) {
        // The counter is static, so it is reset to 1 before each pass; otherwise it would carry
        // over from an earlier run of the service.
        ClassStudent.validationErrorNumber = 1;
        String validationResutlString = "";
        for (int j = 0; j < peopleList.size(); j++) {
            // Once the accumulated text reaches 20000 characters, the remaining students are
            // skipped. The last append can still push it past that limit, for example from 19990
            // characters to 20040.
            if (validationResutlString.length() < 20000) {
                validationResutlString = validationResutlString + ((ClassStudent) peopleList.get(j)).validateData(schoolInfo);
            }

        }
        return validationResutlString;
    }

    /***
     * This method validates students data & returns a ArrayList of errors, if an error is detected.
     */
    private ArrayList<StudentErrorInfoMainObject> validateStudentsDataInfo(ArrayList<Person> peopleList, SchoolInfo schoolInfo) {
        ClassStudent.validationErrorNumber = 1;
        ArrayList<StudentErrorInfoMainObject> studentErrorInfoObjectArrayList = new ArrayList<>();
        for (int j = 0; j < peopleList.size(); j++) {
            ClassStudent classStudent = (ClassStudent) peopleList.get(j);
            StudentErrorInfoMainObject studentErrorInfoMainObject = new StudentErrorInfoMainObject();
            // Students whose validateDataList returns an empty list get no entry, so the result
            // holds only the students with errors.
            if (classStudent.validateDataList(schoolInfo, classStudent).size() > 0) {
                studentErrorInfoMainObject.setStudentErrorInfoObjectArrayList(classStudent.validateDataList(schoolInfo, classStudent));
                studentErrorInfoObjectArrayList.add(studentErrorInfoMainObject);
            }
        }
        return studentErrorInfoObjectArrayList;
    }

    /**
     * This method validate Teachers data
     */
    private String validateTeachersData(ArrayList<Person> teachersList) {
        Teacher.validationErrorNumber = 1;
        String validationResutlString = "";
        // Counts teachers marked as head, where is_head is "1" or, ignoring case, "yes".
        int headCounter = 0;
        for (int i = 0; i < teachersList.size(); i++) {
            Teacher teacherData = (Teacher) teachersList.get(i);
            validationResutlString = validationResutlString + teacherData.validateData();
            if (AppUtil.getValue(teacherData.getIs_head()).contentEquals("1") || AppUtil.getValue(teacherData.getIs_head()).equalsIgnoreCase("yes")) {
                headCounter++;
            }
        }
        // More than one head, or none at all while teachers exist, adds one extra message numbered
        // with the current Teacher.validationErrorNumber. An empty teacher list adds nothing.
        if (headCounter > 1) {
            validationResutlString = validationResutlString + Teacher.validationErrorNumber + ".  multiple teachers have been marked as school head.\n\n";
        } else if (headCounter == 0 && teachersList.size() > 0) {
            validationResutlString = validationResutlString + Teacher.validationErrorNumber + ".  No teacher has been marked as school head.\n\n";
        }
        return validationResutlString;

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DataValidationErrors resultResult = new DataValidationErrors();
        // Every query is scoped by the "schools" preference, which defaults to 0. For example,
        // school 12 gives "school_idFk = 12".
        String selectedSchoolIdWhereQuery = "school_idFk = " + AppPreferences.getInt("schools", 0);
        Facility resultFacility = DatabaseHelper.getInstance().getFacility(selectedSchoolIdWhereQuery);
        SchoolInfo DataParsedSchoolInfo = DatabaseHelper.getInstance().getSchoolInfo(selectedSchoolIdWhereQuery);
        ArrayList<Person> peopleList = DatabaseHelper.getInstance().getSchoolTeachers();
        ArrayList<Integer> classIds = DatabaseHelper.getInstance().getClassSectionIds(selectedSchoolIdWhereQuery);
        // Class-section ids are joined into the IN list of the student query. For example, [3,7]
        // gives "class_section_id IN (3,7)".
        String joinedIntegers = TextUtils.join(",", classIds);
        String studentWhere = "school_id = " + AppPreferences.getInt("schools", 0) + " and class_section_id" + " " + "IN (" + joinedIntegers + ") and student_id IS NOT NULL  ORDER BY class_id ASC";
        String selectedSchoolIdWhereQuery_Year_Test = selectedSchoolIdWhereQuery + " AND year ='2026'";
        ArrayList<Person> studentList = DatabaseHelper.getInstance().getCommonInfoWhere(studentWhere);
        Account resultAccount = DatabaseHelper.getInstance().getAccount(selectedSchoolIdWhereQuery_Year_Test);
        if (DataParsedSchoolInfo != null) {
            resultResult.schoolInfoErrors = DataParsedSchoolInfo.validateData();
        } else {
            resultResult.schoolInfoErrors = " No data available for school information";
        }
        if (resultFacility != null) {
            resultResult.schoolFacilitiesErrors = resultFacility.validateData(DataParsedSchoolInfo);
        } else {
            resultResult.schoolFacilitiesErrors = " No data available for school facilities";
        }

        if (peopleList != null) {
            resultResult.teachersDataErrors = validateTeachersData(peopleList);
        } else {
            resultResult.teachersDataErrors = " Teachers data is not available.";
        }

        if (studentList != null) {
            // Clears the list before filling it, so it holds only this run's student results.
            resultResult.studentDataArrayList.clear();
            resultResult.studentDataArrayList.addAll(validateStudentsDataInfo(studentList, DataParsedSchoolInfo));
            Log.e("data", "data info");
        } else {
            resultResult.teachersDataErrors = " Students data is not available.";
        }
        if (resultAccount != null) {
            resultResult.accountsDataError = validateAccountsData(resultAccount);
        } else {
            resultResult.accountsDataError = " NSB Accounts data is not available.";
        }

        // The broadcast is sent once, after all five sections have been filled in, whether each
        // came from validation or from a fallback message.
        fireResultBroadcast(resultResult);
    }
}
