/*
 * maps TransferApplicationModel objects to and from rows of the SQLite table
 * table_dynamic_transfer_requests, whose data columns are all VARCHAR. on the write path
 * insertModel or insertAll compiles getInsertSql once, and bindModel fills its placeholders by
 * position, storing booleans as "1" or "0" and up to seven attached documents as five columns
 * each. on the read path findFirst and getSubmittedByApplicant pass a where clause to
 * DbQueries.query, and readModel rebuilds each row by column name, turning flags back with
 * parseFlag, parsing the preferences JSON and skipping document slots whose type is empty. the
 * insert methods mark a transaction on the given database successful but never begin or end one,
 * so the caller owns it, and upgradeSchema adds the columns that later schema versions introduced.
 */
package app.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import app.data.DbQueries;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;

/**
 * static helpers only; the class is abstract and is never instantiated, all state lives in the
 * database passed in or fetched from DatabaseHelper
 */
public abstract class TransferRequestTable2 {

    /**
     * flags are stored as text, so true becomes 1 and false 0 before the "" + concatenation in
     * bindModel turns them into "1" and "0", the exact value parseFlag tests for
     */
    private static int toInt(boolean in_check) {
        return in_check ? 1 : 0;
    }


    /**
     * binds one model onto the compiled statement from getInsertSql, placeholder n matching the
     * nth column of that insert list, not the order of getCreateTableSql; bindString with "" +
     * value means a null getter result is bound as the four letter text null rather than SQL NULL
     */
    public static void bindModel(SQLiteStatement insertStmt, TransferApplicationModel model) {


        // slots beyond the end of the model's document list keep these fresh TransferDocument
        // instances, so whatever an unset document's getters return is what gets bound for that
        // slot
        TransferDocument doc_a = new TransferDocument();
        TransferDocument doc_b = new TransferDocument();
        TransferDocument doc_c = new TransferDocument();
        TransferDocument doc_d = new TransferDocument();
        TransferDocument doc_e = new TransferDocument();
        TransferDocument doc_f = new TransferDocument();
        TransferDocument doc_g = new TransferDocument();


        // documents are positional: list index 0 fills the document_one columns, index 6 the
        // document_seven columns, and entries past index 6 are ignored
        ArrayList<TransferDocument> t_doc = model.getTransferDocuments();

        // each check reads one index only when the list is long enough; for example a list of 4
        // takes indexes 0 to 3 and leaves doc_e, doc_f and doc_g as blank instances, and the
        // descending order has no effect on the result
        if (t_doc != null && t_doc.size() >= 7) {
            doc_g = t_doc.get(6);
        }

        if (t_doc != null && t_doc.size() >= 6) {
            doc_f = t_doc.get(5);
        }

        if (t_doc != null && t_doc.size() >= 5) {
            doc_e = t_doc.get(4);
        }

        if (t_doc != null && t_doc.size() >= 4) {
            doc_d = t_doc.get(3);
        }

        if (t_doc != null && t_doc.size() >= 3) {
            doc_c = t_doc.get(2);
        }

        if (t_doc != null && t_doc.size() >= 2) {
            doc_b = t_doc.get(1);
        }

        if (t_doc != null && t_doc.size() >= 1) {
            doc_a = t_doc.get(0);
        }


        // placeholders 1 to 7 are the applicant, the transfer type, the four status flags in the
        // order widow, wedlock, divorced, disabled, and the preferences JSON text that readModel
        // later parses back into TransferPrefModel objects
        insertStmt.bindString(1, "" + model.getApplicantId());
        insertStmt.bindString(2, "" + model.getTransferType());
        // isWidow etc. go through toInt so the stored text is "1" or "0", never "true" or "false"
        insertStmt.bindString(3, "" + toInt(model.isWidow()));
        insertStmt.bindString(4, "" + toInt(model.isWedlock()));
        insertStmt.bindString(5, "" + toInt(model.isDivorced()));
        insertStmt.bindString(6, "" + toInt(model.isDisable()));
        // the preferences are stored as one JSON array string; readModel expects each element to
        // carry d_id, t_id, s_id, post_id, s_name, s_emis_code, post_name, stp_status and
        // stp_rejected_reason
        insertStmt.bindString(7, "" + model.getTransferPreferencesJsonString());
        insertStmt.bindString(8, "" + doc_a.getDocumentType());
        insertStmt.bindString(9, "" + doc_a.getDocumentName());
        insertStmt.bindString(10, "" + doc_a.getDocumentExt());
        insertStmt.bindString(11, "" + doc_a.getDocumentUrl());
        insertStmt.bindString(12, "" + doc_a.getDocumentBytes());
        insertStmt.bindString(13, "" + doc_b.getDocumentType());
        insertStmt.bindString(14, "" + doc_b.getDocumentName());
        insertStmt.bindString(15, "" + doc_b.getDocumentExt());
        insertStmt.bindString(16, "" + doc_b.getDocumentUrl());
        insertStmt.bindString(17, "" + doc_b.getDocumentBytes());
        insertStmt.bindString(18, "" + doc_c.getDocumentType());
        insertStmt.bindString(19, "" + doc_c.getDocumentName());
        insertStmt.bindString(20, "" + doc_c.getDocumentExt());
        insertStmt.bindString(21, "" + doc_c.getDocumentUrl());
        insertStmt.bindString(22, "" + doc_c.getDocumentBytes());
        // placeholders 23 to 29 follow the insert list, where mutual_school_name and
        // mutual_tehsil_name come before the status columns and mutual_district_name comes after
        // applicant_store_status, so the binding order here must stay aligned with that list
        // rather than the table layout
        insertStmt.bindString(23, "" + model.getMutualPersonalNo());
        insertStmt.bindString(24, "" + model.getMutualPersonName());
        insertStmt.bindString(25, "" + model.getMutualSchoolName());
        insertStmt.bindString(26, "" + model.getMutualTehsilName());
        insertStmt.bindString(27, "" + model.getMutualTransferStatus());
        insertStmt.bindString(28, "" + model.getApplication_store_status());
        insertStmt.bindString(29, "" + model.getMutualDistrictName());
        insertStmt.bindString(30, "" + model.getTransferApplicationId());
        insertStmt.bindString(31, "" + model.getTransferOrderUrl());
        insertStmt.bindString(32, "" + model.getTransferOrderNumber());
        insertStmt.bindString(33, "" + model.getApplicationSubmissionDate());
        insertStmt.bindString(34, "" + toInt(model.isDeleteAble()));
        insertStmt.bindString(35, "" + model.getSpouseCnic());
        insertStmt.bindString(36, "" + model.getSpouseStatus());
        insertStmt.bindString(37, "" + model.getAppCreationDate());
        insertStmt.bindString(38, "" + toInt(model.isMedical()));



        // document four, the spouse district and the hardship block sit after the older columns
        // because they were appended by upgradeSchema, and the insert list keeps them in that same
        // appended order
        insertStmt.bindString(39, "" + doc_d.getDocumentType());
        insertStmt.bindString(40, "" + doc_d.getDocumentName());
        insertStmt.bindString(41, "" + doc_d.getDocumentExt());
        insertStmt.bindString(42, "" + doc_d.getDocumentUrl());
        insertStmt.bindString(43, "" + doc_d.getDocumentBytes());
        // placeholder 44 is the last one bound for every transfer type
        insertStmt.bindString(44, "" + model.getSpouseDistrictId());


        // documents five to seven and the hardship category are only bound for hardship transfers
        if (model.getTransferType().equalsIgnoreCase("hardship")) {

            // when the type is not hardship, placeholders 45 to 60 stay unbound, which SQLite
            // treats as NULL, so those document and category columns hold NULL; readModel checks
            // documents five to seven for null for this reason, and getTransferType is
            // dereferenced without a null check, so it must be set before binding
            insertStmt.bindString(45, "" + doc_e.getDocumentType());
            insertStmt.bindString(46, "" + doc_e.getDocumentName());
            insertStmt.bindString(47, "" + doc_e.getDocumentExt());
            insertStmt.bindString(48, "" + doc_e.getDocumentUrl());
            insertStmt.bindString(49, "" + doc_e.getDocumentBytes());

            insertStmt.bindString(50, "" + doc_f.getDocumentType());
            insertStmt.bindString(51, "" + doc_f.getDocumentName());
            insertStmt.bindString(52, "" + doc_f.getDocumentExt());
            insertStmt.bindString(53, "" + doc_f.getDocumentUrl());
            insertStmt.bindString(54, "" + doc_f.getDocumentBytes());

            insertStmt.bindString(55, "" + doc_g.getDocumentType());
            insertStmt.bindString(56, "" + doc_g.getDocumentName());
            insertStmt.bindString(57, "" + doc_g.getDocumentExt());
            insertStmt.bindString(58, "" + doc_g.getDocumentUrl());
            insertStmt.bindString(59, "" + doc_g.getDocumentBytes());
            // the hardship category is the 60th and last placeholder of the insert
            insertStmt.bindString(60, "" + model.getHardshipCategoryId());

        }
    }

    /**
     * returns the DDL for a fresh install; the column order here differs from getInsertSql in
     * places, which is harmless because the insert names its columns and readModel looks every
     * column up by name
     */
    public static String getCreateTableSql() {
        // pk_id is the only typed integer column and the only declared key; every other value,
        // including flags and ids, is stored as text
        return "CREATE TABLE table_dynamic_transfer_requests (" + "pk_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "applicant_id VARCHAR,"
                + "transfer_type VARCHAR,"
                + "is_widow VARCHAR,"
                + "is_disabled VARCHAR,"
                + "is_wedlock VARCHAR,"
                + "is_divorced VARCHAR,"
                + "preferences_list VARCHAR,"
                + "document_one_type VARCHAR,"
                + "document_one_name VARCHAR,"
                + "document_one_ext VARCHAR,"
                + "document_one_url VARCHAR,"
                + "document_one_bytes VARCHAR,"
                + "document_two_type VARCHAR,"
                + "document_two_name VARCHAR,"
                + "document_two_ext VARCHAR,"
                + "document_two_url VARCHAR,"
                + "document_two_bytes VARCHAR,"
                + "document_three_type VARCHAR,"
                + "document_three_name VARCHAR,"
                + "document_three_ext VARCHAR,"
                + "document_three_url VARCHAR,"
                + "document_three_bytes VARCHAR,"
                + "mutual_personal_no VARCHAR,"
                + "mutual_personal_name VARCHAR,"
                + "mutual_district_name VARCHAR,"
                + "mutual_tehsil_name VARCHAR,"
                + "mutual_school_name VARCHAR,"
                + "mutual_transfer_status VARCHAR,"
                + "applicant_store_status VARCHAR,"
                + "transfer_application_id VARCHAR,"
                + "transfer_order_url VARCHAR,"
                + "transfer_order_number VARCHAR,"
                + "application_submission_date VARCHAR,"
                + "is_deleteable VARCHAR,"
                + "spouse_cnic VARCHAR,"
                + "spouse_status VARCHAR,"
                + "app_creation_date VARCHAR,"
                + "is_medical VARCHAR,"
                + "document_four_type VARCHAR,"
                + "document_four_name VARCHAR,"
                + "document_four_ext VARCHAR,"
                + "document_four_url VARCHAR,"
                + "document_four_bytes VARCHAR,"
                + "spouse_district_id VARCHAR,"
                + "document_five_type VARCHAR,"
                + "document_five_name VARCHAR,"
                + "document_five_ext VARCHAR,"
                + "document_five_url VARCHAR,"
                + "document_five_bytes VARCHAR,"
                + "document_six_type VARCHAR,"
                + "document_six_name VARCHAR,"
                + "document_six_ext VARCHAR,"
                + "document_six_url VARCHAR,"
                + "document_six_bytes VARCHAR,"
                + "document_seven_type VARCHAR,"
                + "document_seven_name VARCHAR,"
                + "document_seven_ext VARCHAR,"
                + "document_seven_url VARCHAR,"
                + "document_seven_bytes VARCHAR,"
                + "hardship_category_id VARCHAR"
                + ")";
    }


    /**
     * builds the column list and placeholders shared by insertModel and insertAll; a column added
     * here needs a matching placeholder, a matching bindString position in bindModel and an ALTER
     * in upgradeSchema for existing databases
     */
    private static String getInsertSql() {
        // pk_id is left out, so SQLite assigns it on each insert; REPLACE only takes effect on a
        // constraint conflict, and the CREATE statement here declares no unique column besides
        // pk_id
        return "INSERT OR REPLACE INTO table_dynamic_transfer_requests ("

                + "applicant_id , "
                + "transfer_type , "
                + "is_widow , "
                + "is_wedlock , "
                + "is_divorced , "
                + "is_disabled , "
                + "preferences_list , "

                + "document_one_type , "
                + "document_one_name , "
                + "document_one_ext , "
                + "document_one_url , "
                + "document_one_bytes , "

                + "document_two_type , "
                + "document_two_name , "
                + "document_two_ext , "
                + "document_two_url , "
                + "document_two_bytes , "


                + "document_three_type , "
                + "document_three_name , "
                + "document_three_ext , "
                + "document_three_url , "
                + "document_three_bytes , "

                + "mutual_personal_no , "
                + "mutual_personal_name , "
                + "mutual_school_name , "
                + "mutual_tehsil_name , "
                + "mutual_transfer_status , "
                + "applicant_store_status , "

                + "mutual_district_name , "
                + "transfer_application_id , "
                + "transfer_order_url , "
                + "transfer_order_number , "
                + "application_submission_date , "
                + "is_deleteable , "
                + "spouse_cnic , "
                + "spouse_status , "
                + "app_creation_date, "
                + "is_medical , "

                + "document_four_type , "
                + "document_four_name , "
                + "document_four_ext , "
                + "document_four_url , "
                + "document_four_bytes , "

                + "spouse_district_id , "

                + "document_five_type , "
                + "document_five_name , "
                + "document_five_ext , "
                + "document_five_url , "
                + "document_five_bytes , "

                + "document_six_type , "
                + "document_six_name , "
                + "document_six_ext , "
                + "document_six_url , "
                + "document_six_bytes , "

                + "document_seven_type , "
                + "document_seven_name , "
                + "document_seven_ext , "
                + "document_seven_url , "
                + "document_seven_bytes , "
                + "hardship_category_id "

                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,  ?,?,?,?,?,? ,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * runs the caller's where clause as given and returns the first model read, or null when
     * nothing matches or any step throws
     */
    public static TransferApplicationModel findFirst(String whereQuery) {
        ArrayList<TransferApplicationModel> modelList = new ArrayList<TransferApplicationModel>();

        try {
            // the where text is passed straight through, so callers must build it with values
            // already quoted or escaped, as getSubmittedByApplicant does with sqlEscapeString
            Cursor resultCursor = DbQueries.query("table_dynamic_transfer_requests", whereQuery, null);

            if (resultCursor != null) {
                // every matching row is turned into a model before the first one is picked, so a
                // wide match does work for rows that are then dropped
                while (resultCursor.moveToNext()) {
                    modelList.add(readModel(resultCursor));
                }
            }

            // ordering is whatever DbQueries.query returns, so the first element is only
            // meaningful if the where clause matches one row or the query orders them
            if (modelList.size() > 0) {
                return modelList.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            // any failure, including a row that readModel cannot parse, is logged and reported as
            // no match
            Log.d("Exception", "" + e);
            return null;
        }

    }


    /**
     * rebuilds one model from the cursor's current row; the cursor must already be positioned on a
     * row, and every column is looked up by name, so getColumnIndexOrThrow throws if the table
     * lacks a column that upgradeSchema should have added
     */
    private static TransferApplicationModel readModel(Cursor resultCursor) {

        TransferApplicationModel model = new TransferApplicationModel();

        model.setApplicantId(resultCursor.getString(resultCursor.getColumnIndexOrThrow("applicant_id")));
        model.setTransferType(resultCursor.getString(resultCursor.getColumnIndexOrThrow("transfer_type")));
        // the four status flags are read back through parseFlag, so only the text "1" gives true;
        // a null column value makes parseFlag throw
        model.setWidow(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_widow"))));
        model.setWedlock(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_wedlock"))));
        model.setDivorced(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_divorced"))));
        model.setDisable(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_disabled"))));

        // the raw JSON is kept on the model as well as parsed, so it can be written back unchanged
        // by bindModel
        String preferencesListJson = resultCursor.getString(resultCursor.getColumnIndexOrThrow("preferences_list"));
        model.setTransferPreferencesJsonString(preferencesListJson);

        ArrayList<TransferPrefModel> prefList = new ArrayList<>();

        try {
            // if the text is not a JSON array, or an element lacks one of the keys below,
            // getString throws, the loop stops and the list keeps the preferences parsed before
            // that element; for example a bad third element leaves two
            JSONArray prefjsonArray = new JSONArray(preferencesListJson);

            TransferPrefModel prefModel;
            for (int i = 0; i < prefjsonArray.length(); i++) {
                JSONObject pref = prefjsonArray.getJSONObject(i);
                prefModel = new TransferPrefModel();
                String d_id = pref.getString("d_id");
                String t_id = pref.getString("t_id");
                String s_id = pref.getString("s_id");
                String p_id = pref.getString("post_id");
                String s_name = pref.getString("s_name");
                String s_emis_code = pref.getString("s_emis_code");
                String p_name = pref.getString("post_name");
                String pref_status = pref.getString("stp_status");
                String pref_rejection_message = pref.getString("stp_rejected_reason");

                prefModel.setDistrictId(d_id);
                prefModel.setTehsilId(t_id);
                prefModel.setSchoolId(s_id);
                prefModel.setPostId(p_id);
                prefModel.setSchoolName(s_name);
                prefModel.setSchoolEmisCode(s_emis_code);
                prefModel.setPostName(p_name);
                prefModel.setStatus(pref_status);
                prefModel.setStatusReason(pref_rejection_message);
                // i always equals the current list size here, so adding at index i appends in
                // array order
                prefList.add(i, prefModel);

            }
        } catch (Exception e) {
            // a parse failure leaves the model with a partial or empty preference list instead of
            // failing the whole row
            Log.d("Exception", "" + e);
        }
        // the list is set even when empty, so callers get an empty list rather than null for a row
        // with no or broken preferences
        model.setTransferPreferencesList(prefList);


        // documents are rebuilt in slot order one to seven and only filled slots are added, so a
        // row with slots one and three filled yields a two element list, and writing it back
        // through bindModel moves the old third document into slot two
        ArrayList<TransferDocument> transferDocumentsList = new ArrayList<>();

        // types for documents one to four are used without a null check; the upgrade adds those
        // columns with DEFAULT '', and bindModel always binds them, so they are expected to hold
        // text
        String docOneTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_one_type"));
        String docTwoTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_two_type"));
        String docThreeTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_three_type"));
        String docFourTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_four_type"));
        String docFiveTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_five_type"));
        String docSixTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_six_type"));
        String docSevenTypeString = resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_seven_type"));

        // a document is only added when its type column is filled
        if (!docOneTypeString.isEmpty()) {
            // name, extension, url and the bytes text are copied as stored; the bytes column holds
            // whatever string bindModel produced from getDocumentBytes
            TransferDocument one = new TransferDocument();
            one.setDocumentType(docOneTypeString);
            one.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_one_name")));
            one.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_one_ext")));
            one.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_one_url")));
            one.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_one_bytes")));

            transferDocumentsList.add(one);
        }

        if (!docTwoTypeString.isEmpty()) {
            TransferDocument two = new TransferDocument();
            two.setDocumentType(docTwoTypeString);
            two.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_two_name")));
            two.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_two_ext")));
            two.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_two_url")));
            two.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_two_bytes")));
            transferDocumentsList.add(two);
        }

        if (!docThreeTypeString.isEmpty()) {
            TransferDocument three = new TransferDocument();
            three.setDocumentType(docThreeTypeString);
            three.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_three_name")));
            three.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_three_ext")));
            three.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_three_url")));
            three.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_three_bytes")));
            transferDocumentsList.add(three);
        }

        if (!docFourTypeString.isEmpty()) {
            TransferDocument four = new TransferDocument();
            four.setDocumentType(docFourTypeString);
            four.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_four_name")));
            four.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_four_ext")));
            four.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_four_url")));
            four.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_four_bytes")));
            transferDocumentsList.add(four);
        }

        // documents five to seven also need a null check because a non hardship insert leaves
        // those columns NULL
        if (null != docFiveTypeString && !docFiveTypeString.isEmpty()) {
            TransferDocument five = new TransferDocument();
            five.setDocumentType(docFiveTypeString);
            five.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_five_name")));
            five.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_five_ext")));
            five.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_five_url")));
            five.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_five_bytes")));
            transferDocumentsList.add(five);
        }

        if (null != docSixTypeString && !docSixTypeString.isEmpty()) {
            TransferDocument six = new TransferDocument();
            six.setDocumentType(docSixTypeString);
            six.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_six_name")));
            six.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_six_ext")));
            six.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_six_url")));
            six.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_six_bytes")));
            transferDocumentsList.add(six);
        }

        if (null != docSevenTypeString && !docSevenTypeString.isEmpty()) {
            TransferDocument seven = new TransferDocument();
            seven.setDocumentType(docSevenTypeString);
            seven.setDocumentName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_seven_name")));
            seven.setDocumentExt(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_seven_ext")));
            seven.setDocumentUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_seven_url")));
            seven.setDocumentBytes(resultCursor.getString(resultCursor.getColumnIndexOrThrow("document_seven_bytes")));
            transferDocumentsList.add(seven);
        }
        // the model gets a fresh list of zero to seven documents in slot order
        model.setTransferDocuments(transferDocumentsList);


        // mutual transfer fields are plain text copies; the name setter is setMutualPersonName
        // while the column is mutual_personal_name
        model.setMutualPersonalNo(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_personal_no")));
        model.setMutualPersonName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_personal_name")));
        model.setMutualSchoolName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_school_name")));
        model.setMutualTehsilName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_tehsil_name")));
        model.setMutualDistrictName(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_district_name")));
        model.setMutualTransferStatus(resultCursor.getString(resultCursor.getColumnIndexOrThrow("mutual_transfer_status")));


        // the column is applicant_store_status but the model field is application_store_status;
        // getSubmittedByApplicant filters on this column having the text submitted
        model.setApplication_store_status(resultCursor.getString(resultCursor.getColumnIndexOrThrow("applicant_store_status")));
        model.setTransferApplicationId(resultCursor.getString(resultCursor.getColumnIndexOrThrow("transfer_application_id")));
        model.setTransferOrderUrl(resultCursor.getString(resultCursor.getColumnIndexOrThrow("transfer_order_url")));
        model.setTransferOrderNumber(resultCursor.getString(resultCursor.getColumnIndexOrThrow("transfer_order_number")));
        model.setApplicationSubmissionDate(resultCursor.getString(resultCursor.getColumnIndexOrThrow("application_submission_date")));

        // is_deleteable and is_medical go through parseFlag; rows created before is_medical
        // existed got DEFAULT '' from upgradeSchema and therefore read back as false
        model.setDeleteAble(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_deleteable"))));
        model.setSpouseCnic(resultCursor.getString(resultCursor.getColumnIndexOrThrow("spouse_cnic")));
        model.setSpouseStatus(resultCursor.getString(resultCursor.getColumnIndexOrThrow("spouse_status")));
        model.setAppCreationDate(resultCursor.getString(resultCursor.getColumnIndexOrThrow("app_creation_date")));

        model.setMedical(parseFlag(resultCursor.getString(resultCursor.getColumnIndexOrThrow("is_medical"))));

        model.setSpouseDistrictId(resultCursor.getString(resultCursor.getColumnIndexOrThrow("spouse_district_id")));
        // hardship_category_id is NULL for rows inserted with a non hardship type, so the model
        // can receive null here
        model.setHardshipCategoryId(resultCursor.getString(resultCursor.getColumnIndexOrThrow("hardship_category_id")));


        return model;
    }

    /**
     * maps stored text to a boolean: "1" gives true, "0", "" and any other text give false, and
     * null throws a NullPointerException from isEmpty
     */
    private static boolean parseFlag(String in_check) {
        if (!in_check.isEmpty()) {
            if (in_check.contentEquals("1"))
                return true;
        }
        return false;
    }


    /**
     * returns all rows whose applicant_id equals the given id and whose store status is submitted,
     * as a raw ArrayList of TransferApplicationModel
     */
    public static ArrayList getSubmittedByApplicant(String userIdS) {
        ArrayList<TransferApplicationModel> modelList = new ArrayList<TransferApplicationModel>();

        try {
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so an
            // id of 12 becomes applicant_id='12' and a quote in the id cannot end the literal
            // early
            Cursor resultCursor = DbQueries.query("table_dynamic_transfer_requests",
                    "applicant_id=" + DatabaseUtils.sqlEscapeString(userIdS) + " AND applicant_store_status='submitted'"
                    , null);
            if (resultCursor != null) {
                while (resultCursor.moveToNext()) {
                    modelList.add(readModel(resultCursor));
                }
            }
            // on success the full list is returned, possibly empty when no row matches
            return modelList;
        } catch (Exception e) {
            Log.d("Exception", "" + e);
        }

        // after an exception the list holds only the rows read before the failure
        return modelList;
    }

    /**
     * writes one model using the caller's database and transaction; it neither begins nor ends a
     * transaction, it only marks the current one successful
     */
    public static void insertModel(TransferApplicationModel model, SQLiteDatabase db) {

        String sql = getInsertSql();

        // compiling can throw before the try, in which case nothing is bound and the statement is
        // never created
        SQLiteStatement insertStmt = db.compileStatement(sql);

        try {
            // bindModel runs before execute so every position from 1 to 44, and 45 to 60 for
            // hardship transfers, is set
            bindModel(insertStmt, model);

            insertStmt.execute();
            // clearing resets all positions to NULL, which for a single insert only matters
            // because the statement is closed right after
            insertStmt.clearBindings();

            // this throws if no transaction is open on db; the exception is caught below, so the
            // caller must have called beginTransaction and must call endTransaction itself for the
            // row to be committed
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
            // a failure in bind, execute or setTransactionSuccessful is only logged, and the
            // caller gets no signal that the row was not written
            Log.e("transfer app db", "crash when inserting application");
        } finally {
            // the compiled statement is released on every path, success or failure
            insertStmt.close();
        }

    }

    /**
     * writes every model in the list with one compiled statement inside the caller's transaction
     */
    public static void insertAll(ArrayList<TransferApplicationModel> modelList, SQLiteDatabase db) {

        String sql = getInsertSql();

        SQLiteStatement insertStmt = db.compileStatement(sql);

        try {
            // an empty list executes nothing but still marks the transaction successful
            for (TransferApplicationModel model : modelList) {
                bindModel(insertStmt, model);

                insertStmt.execute();
                // clearing between rows matters here: without it a hardship model's positions 45
                // to 60 would still be bound for the next non hardship model and its row would
                // receive the earlier documents
                insertStmt.clearBindings();
            }
            // reached only if every row was executed; an exception on any row skips it, so the
            // caller's endTransaction rolls back the whole batch instead of keeping the rows
            // already written
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // the failure is printed but not rethrown, so callers cannot tell a rolled back batch
            // from a committed one
            e.printStackTrace();
        } finally {
            insertStmt.close();
        }
    }

    /**
     * deletes rows matching a raw where clause using the shared DatabaseHelper instance rather
     * than a database passed in; a null clause deletes every row of the table
     */
    public static void deleteByWhere(String in_where) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        db.delete("table_dynamic_transfer_requests", in_where, null);
    }

    /**
     * adds to an existing table the columns that newer schema versions introduced; each check
     * compares against the installed old_version, so an install several versions behind runs every
     * block it missed, in order
     */
    public static void upgradeSchema(SQLiteDatabase db, int old_version) {
        try {
            // spouse_cnic is added only for versions 46 to 55; versions below 46 skip this block
            if (old_version < 56 && old_version >= 46) {
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN spouse_cnic VARCHAR DEFAULT ''");
            }
            // from here on each block runs for any older version; for example old_version 90 runs
            // only the blocks for 91, 106 and 107, adding spouse_district_id, documents five to
            // seven and hardship_category_id
            if (old_version < 66) {
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN spouse_status VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN app_creation_date VARCHAR DEFAULT '' ");
            }
            if (old_version < 88) {
                // existing rows get '' for is_medical, which parseFlag reads as false
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN is_medical VARCHAR DEFAULT '' ");
            }
            if (old_version < 89) {
                // document four is added as five columns with DEFAULT '', so existing rows read as
                // having no fourth document because readModel skips an empty type
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_four_type VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_four_name VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_four_ext VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_four_url VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_four_bytes VARCHAR DEFAULT '' ");
            }

            if (old_version < 91) {
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN spouse_district_id VARCHAR DEFAULT '' ");
            }

            if (old_version < 106) {
                // documents five to seven are added together, fifteen columns, all defaulting to
                // '' for existing rows
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_five_type VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_five_name VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_five_ext VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_five_url VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_five_bytes VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_six_type VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_six_name VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_six_ext VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_six_url VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_six_bytes VARCHAR DEFAULT '' ");

                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_seven_type VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_seven_name VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_seven_ext VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_seven_url VARCHAR DEFAULT '' ");
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN document_seven_bytes VARCHAR DEFAULT '' ");

            }


            if (old_version < 107) {
                // the last column of the table; a new column needs a further block here with the
                // next version number
                db.execSQL("ALTER TABLE table_dynamic_transfer_requests ADD COLUMN hardship_category_id VARCHAR DEFAULT '' ");
            }

        } catch (Exception e) {
            // all blocks share one try, so if any ALTER fails, for example because the column
            // already exists, the remaining ALTERs are skipped and the failure is only printed
            e.printStackTrace();
        }

    }
}
