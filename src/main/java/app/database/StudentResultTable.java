/*
 * Stores one row of marks per student and year in an SQLite table, and moves that row between the
 * table and StudentResultData objects. The same 51 column names are used in one fixed order to
 * build the CREATE TABLE text, the INSERT OR REPLACE text with its placeholders, and the
 * positional binds. Reading looks each column up by name instead. saveResult compiles the insert,
 * binds a record's values in that order and runs it on the database it is given, while queryResult
 * reads through DatabaseHelper's shared instance. migrate rebuilds the table empty when the
 * database is upgraded from an older schema version.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.models.result.StudentResultData;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Declared abstract and holds only static members, so its methods are called through the class
 * name and calls share no instance state; the constants below are the only common data.
 */
public abstract class StudentResultTable {

    /**
     * Fills the 51 placeholders of the statement built by buildInsertSql with one bindString per
     * column, in exactly that SQL's column order; the indexes are 1-based, as SQLiteStatement
     * requires. If a column is moved or inserted in buildInsertSql without shifting these indexes,
     * marks are stored in the wrong columns and no error is raised, because every column is TEXT.
     */
    public static void bindValues(SQLiteStatement statement, StudentResultData data) {
        // The first three values are bound without going through AppUtil.getValue. Android's
        // bindString throws IllegalArgumentException for a null argument, so a null student id,
        // year or src_id aborts the bind; saveResult passes it on and the row is not written.
        statement.bindString( 1, data.getSrcStudentIdFk());
        // Index 2 is the year. Together with the student id at index 1 it forms the table's
        // primary key, so these two values decide which existing row an INSERT OR REPLACE
        // overwrites.
        statement.bindString( 2, data.getSrcYear());
        // src_id is stored but is not part of the key, so two records with the same student and
        // year but different src_id still end up as a single row.
        statement.bindString( 3, data.getSrcId());
        // From index 4 on, every value passes through AppUtil.getValue before it is bound. Indexes
        // 4 to 19 are the sixteen term-one subjects, in the same subject order used for every
        // term.
        statement.bindString( 4, AppUtil.getValue( data.getSrcTermOneEnglishObtained()) );
        statement.bindString( 5, AppUtil.getValue( data.getSrcTermOneUrduObtained()) );
        statement.bindString( 6, AppUtil.getValue( data.getSrcTermOneMathsObtained()) );
        statement.bindString( 7, AppUtil.getValue( data.getSrcTermOneGeneralScienceObtained()) );
        statement.bindString( 8, AppUtil.getValue( data.getSrcTermOneSocialStudiesObtained()) );
        statement.bindString( 9, AppUtil.getValue( data.getSrcTermOneIslamiyatObtained()) );
        statement.bindString( 10, AppUtil.getValue( data.getSrcTermOneQuranObtained()) );
        statement.bindString( 11, AppUtil.getValue( data.getSrcTermOneComputerObtained()) );
        statement.bindString( 12, AppUtil.getValue( data.getSrcTermOneEthicsObtained()) );
        statement.bindString( 13, AppUtil.getValue( data.getSrcTermOneGeoHistoryObtained()) );
        statement.bindString( 14, AppUtil.getValue( data.getSrcTermOneArabicObtained()) );
        statement.bindString( 15, AppUtil.getValue( data.getSrcTermOneElectricalWiringObtained()) );
        statement.bindString( 16, AppUtil.getValue( data.getSrcTermOneAgricultureObtained()) );
        statement.bindString( 17, AppUtil.getValue( data.getSrcTermOneHomeEconomicsObtained()) );
        statement.bindString( 18, AppUtil.getValue( data.getSrcTermOneWoodWorksObtained()) );
        statement.bindString( 19, AppUtil.getValue( data.getSrcTermOneGeneralKnowledgeObtained()) );
        // Indexes 20 to 35 repeat the sixteen subjects for term two, each 16 above its term-one
        // index: English is 4 in term one, 20 here and 36 in the final term.
        statement.bindString( 20, AppUtil.getValue( data.getSrcTermTwoEnglishObtained()) );
        statement.bindString( 21, AppUtil.getValue( data.getSrcTermTwoUrduObtained()) );
        statement.bindString( 22, AppUtil.getValue( data.getSrcTermTwoMathsObtained()) );
        statement.bindString( 23, AppUtil.getValue( data.getSrcTermTwoGeneralScienceObtained()) );
        statement.bindString( 24, AppUtil.getValue( data.getSrcTermTwoSocialStudiesObtained()) );
        statement.bindString( 25, AppUtil.getValue( data.getSrcTermTwoIslamiyatObtained()) );
        statement.bindString( 26, AppUtil.getValue( data.getSrcTermTwoQuranObtained()) );
        statement.bindString( 27, AppUtil.getValue( data.getSrcTermTwoComputerObtained()) );
        statement.bindString( 28, AppUtil.getValue( data.getSrcTermTwoEthicsObtained()) );
        statement.bindString( 29, AppUtil.getValue( data.getSrcTermTwoGeoHistoryObtained()) );
        statement.bindString( 30, AppUtil.getValue( data.getSrcTermTwoArabicObtained()) );
        statement.bindString( 31, AppUtil.getValue( data.getSrcTermTwoElectricalWiringObtained()) );
        statement.bindString( 32, AppUtil.getValue( data.getSrcTermTwoAgricultureObtained()) );
        statement.bindString( 33, AppUtil.getValue( data.getSrcTermTwoHomeEconomicsObtained()) );
        statement.bindString( 34, AppUtil.getValue( data.getSrcTermTwoWoodWorksObtained()) );
        statement.bindString( 35, AppUtil.getValue( data.getSrcTermTwoGeneralKnowledgeObtained()) );
        // Indexes 36 to 51 hold the final term. 51 is the last placeholder: three identifying
        // columns plus three terms of 16 subjects.
        statement.bindString( 36, AppUtil.getValue( data.getSrcTermFinalEnglishObtained()) );
        statement.bindString( 37, AppUtil.getValue( data.getSrcTermFinalUrduObtained()) );
        statement.bindString( 38, AppUtil.getValue( data.getSrcTermFinalMathsObtained()) );
        statement.bindString( 39, AppUtil.getValue( data.getSrcTermFinalGeneralScienceObtained()) );
        statement.bindString( 40, AppUtil.getValue( data.getSrcTermFinalSocialStudiesObtained()) );
        statement.bindString( 41, AppUtil.getValue( data.getSrcTermFinalIslamiyatObtained()) );
        statement.bindString( 42, AppUtil.getValue( data.getSrcTermFinalQuranObtained()) );
        statement.bindString( 43, AppUtil.getValue( data.getSrcTermFinalComputerObtained()) );
        statement.bindString( 44, AppUtil.getValue( data.getSrcTermFinalEthicsObtained()) );
        statement.bindString( 45, AppUtil.getValue( data.getSrcTermFinalGeoHistoryObtained()) );
        statement.bindString( 46, AppUtil.getValue( data.getSrcTermFinalArabicObtained()) );
        statement.bindString( 47, AppUtil.getValue( data.getSrcTermFinalElectricalWiringObtained()) );
        statement.bindString( 48, AppUtil.getValue( data.getSrcTermFinalAgricultureObtained()) );
        statement.bindString( 49, AppUtil.getValue( data.getSrcTermFinalHomeEconomicsObtained()) );
        statement.bindString( 50, AppUtil.getValue( data.getSrcTermFinalWoodWorksObtained()) );
        // Binding stops at 51. Android rejects an index above the statement's placeholder count
        // with IllegalArgumentException, so buildInsertSql must keep exactly this many
        // placeholders.
        statement.bindString( 51, AppUtil.getValue( data.getSrcTermFinalGeneralKnowledgeObtained()) );
    }
    /**
     * Table name used by createTableSql, insertSql, findResult and migrate; the build methods
     * accept any other name but reuse the same column layout.
     */
    private static final String TABLE_NAME = "StudentResultTable";
    /**
     * Student reference; the first half of the composite primary key and bind index 1.
     */
    private static final String COLUMN_SRC_STUDENT_ID_FK = "src_student_idFk";
    /**
     * Year value, stored as TEXT like every other column; the second half of the primary key and
     * bind index 2.
     */
    private static final String COLUMN_SRC_YEAR = "src_year";

    /**
     * Bind index 3; read back by name like the other columns, but not part of the key.
     */
    private static final String COLUMN_SRC_ID = "src_id";
    /**
     * Term-one marks, one column per subject. These sixteen subjects recur in the same order for
     * term two and the final term. Each one is declared in buildCreateTableSql, listed in
     * buildInsertSql, bound in bindValues and read in queryResult, so a new subject has to be
     * added in all four places at matching positions.
     */
    private static final String COLUMN_SRC_TERM_ONE_ENGLISH_OBTAINED = "src_term_one_english_obtained";
    private static final String COLUMN_SRC_TERM_ONE_URDU_OBTAINED = "src_term_one_urdu_obtained";
    private static final String COLUMN_SRC_TERM_ONE_MATHS_OBTAINED = "src_term_one_maths_obtained";
    private static final String COLUMN_SRC_TERM_ONE_GENERAL_SCIENCE_OBTAINED = "src_term_one_general_science_obtained";
    private static final String COLUMN_SRC_TERM_ONE_SOCIAL_STUDIES_OBTAINED = "src_term_one_social_studies_obtained";
    private static final String COLUMN_SRC_TERM_ONE_ISLAMIYAT_OBTAINED = "src_term_one_islamiyat_obtained";
    private static final String COLUMN_SRC_TERM_ONE_QURAN_OBTAINED = "src_term_one_quran_obtained";
    private static final String COLUMN_SRC_TERM_ONE_COMPUTER_OBTAINED = "src_term_one_computer_obtained";
    private static final String COLUMN_SRC_TERM_ONE_ETHICS_OBTAINED = "src_term_one_ethics_obtained";
    private static final String COLUMN_SRC_TERM_ONE_GEO_HISTORY_OBTAINED = "src_term_one_geo_history_obtained";
    private static final String COLUMN_SRC_TERM_ONE_ARABIC_OBTAINED = "src_term_one_arabic_obtained";
    private static final String COLUMN_SRC_TERM_ONE_ELECTRICAL_WIRING_OBTAINED = "src_term_one_electrical_wiring_obtained";
    private static final String COLUMN_SRC_TERM_ONE_AGRICULTURE_OBTAINED = "src_term_one_agriculture_obtained";
    private static final String COLUMN_SRC_TERM_ONE_HOME_ECONOMICS_OBTAINED = "src_term_one_home_economics_obtained";
    private static final String COLUMN_SRC_TERM_ONE_WOOD_WORKS_OBTAINED = "src_term_one_wood_works_obtained";
    private static final String COLUMN_SRC_TERM_ONE_GENERAL_KNOWLEDGE_OBTAINED = "src_term_one_general_knowledge_obtained";
    /**
     * Term-two marks: the same sixteen subjects in the same order as term one.
     */
    private static final String COLUMN_SRC_TERM_TWO_ENGLISH_OBTAINED = "src_term_two_english_obtained";
    private static final String COLUMN_SRC_TERM_TWO_URDU_OBTAINED = "src_term_two_urdu_obtained";
    private static final String COLUMN_SRC_TERM_TWO_MATHS_OBTAINED = "src_term_two_maths_obtained";
    private static final String COLUMN_SRC_TERM_TWO_GENERAL_SCIENCE_OBTAINED = "src_term_two_general_science_obtained";
    private static final String COLUMN_SRC_TERM_TWO_SOCIAL_STUDIES_OBTAINED = "src_term_two_social_studies_obtained";
    private static final String COLUMN_SRC_TERM_TWO_ISLAMIYAT_OBTAINED = "src_term_two_islamiyat_obtained";
    private static final String COLUMN_SRC_TERM_TWO_QURAN_OBTAINED = "src_term_two_quran_obtained";
    private static final String COLUMN_SRC_TERM_TWO_COMPUTER_OBTAINED = "src_term_two_computer_obtained";
    private static final String COLUMN_SRC_TERM_TWO_ETHICS_OBTAINED = "src_term_two_ethics_obtained";
    private static final String COLUMN_SRC_TERM_TWO_GEO_HISTORY_OBTAINED = "src_term_two_geo_history_obtained";
    private static final String COLUMN_SRC_TERM_TWO_ARABIC_OBTAINED = "src_term_two_arabic_obtained";
    private static final String COLUMN_SRC_TERM_TWO_ELECTRICAL_WIRING_OBTAINED = "src_term_two_electrical_wiring_obtained";
    private static final String COLUMN_SRC_TERM_TWO_AGRICULTURE_OBTAINED = "src_term_two_agriculture_obtained";
    private static final String COLUMN_SRC_TERM_TWO_HOME_ECONOMICS_OBTAINED = "src_term_two_home_economics_obtained";
    private static final String COLUMN_SRC_TERM_TWO_WOOD_WORKS_OBTAINED = "src_term_two_wood_works_obtained";
    private static final String COLUMN_SRC_TERM_TWO_GENERAL_KNOWLEDGE_OBTAINED = "src_term_two_general_knowledge_obtained";
    /**
     * Final-term marks: the same sixteen subjects. The general-knowledge column at the end is the
     * table's last column, and buildInsertSql appends it without a trailing separator.
     */
    private static final String COLUMN_SRC_TERM_FINAL_ENGLISH_OBTAINED = "src_term_final_english_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_URDU_OBTAINED = "src_term_final_urdu_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_MATHS_OBTAINED = "src_term_final_maths_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_GENERAL_SCIENCE_OBTAINED = "src_term_final_general_science_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_SOCIAL_STUDIES_OBTAINED = "src_term_final_social_studies_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_ISLAMIYAT_OBTAINED = "src_term_final_islamiyat_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_QURAN_OBTAINED = "src_term_final_quran_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_COMPUTER_OBTAINED = "src_term_final_computer_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_ETHICS_OBTAINED = "src_term_final_ethics_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_GEO_HISTORY_OBTAINED = "src_term_final_geo_history_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_ARABIC_OBTAINED = "src_term_final_arabic_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_ELECTRICAL_WIRING_OBTAINED = "src_term_final_electrical_wiring_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_AGRICULTURE_OBTAINED = "src_term_final_agriculture_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_HOME_ECONOMICS_OBTAINED = "src_term_final_home_economics_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_WOOD_WORKS_OBTAINED = "src_term_final_wood_works_obtained";
    private static final String COLUMN_SRC_TERM_FINAL_GENERAL_KNOWLEDGE_OBTAINED = "src_term_final_general_knowledge_obtained";

    /**
     * Table definition under the fixed TABLE_NAME; migrate uses it to recreate the table.
     */
    public static String createTableSql() {
        return buildCreateTableSql(TABLE_NAME);
    }

    /**
     * Every column is declared TEXT, marks included, so marks are stored and read back as strings.
     * Each column, the last one too, is followed by ", " because the primary-key constraint comes
     * after it. For a name T the result starts "CREATE TABLE T (src_student_idFk TEXT, src_year
     * TEXT, ..." and ends "CONSTRAINT pk_student_result PRIMARY KEY (src_student_idFk,
     * src_year));". The key makes student plus year unique, which lets the insert replace a row
     * instead of duplicating it. There is no IF NOT EXISTS, so running this against an existing
     * table of that name fails.
     */
    public static String buildCreateTableSql(String tableName) {
        return new StringBuilder()
                .append("CREATE TABLE ").append(tableName).append(" (")
                .append(COLUMN_SRC_STUDENT_ID_FK).append(" TEXT, ")
                .append(COLUMN_SRC_YEAR).append(" TEXT, ")
                .append(COLUMN_SRC_ID).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_ENGLISH_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_URDU_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_MATHS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_GENERAL_SCIENCE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_SOCIAL_STUDIES_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_ISLAMIYAT_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_QURAN_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_COMPUTER_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_ETHICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_GEO_HISTORY_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_ARABIC_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_ELECTRICAL_WIRING_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_AGRICULTURE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_HOME_ECONOMICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_WOOD_WORKS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_ONE_GENERAL_KNOWLEDGE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_ENGLISH_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_URDU_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_MATHS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_GENERAL_SCIENCE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_SOCIAL_STUDIES_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_ISLAMIYAT_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_QURAN_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_COMPUTER_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_ETHICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_GEO_HISTORY_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_ARABIC_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_ELECTRICAL_WIRING_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_AGRICULTURE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_HOME_ECONOMICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_WOOD_WORKS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_TWO_GENERAL_KNOWLEDGE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_ENGLISH_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_URDU_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_MATHS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_GENERAL_SCIENCE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_SOCIAL_STUDIES_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_ISLAMIYAT_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_QURAN_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_COMPUTER_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_ETHICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_GEO_HISTORY_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_ARABIC_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_ELECTRICAL_WIRING_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_AGRICULTURE_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_HOME_ECONOMICS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_WOOD_WORKS_OBTAINED).append(" TEXT, ")
                .append(COLUMN_SRC_TERM_FINAL_GENERAL_KNOWLEDGE_OBTAINED).append(" TEXT, ")
                .append(" CONSTRAINT pk_student_result PRIMARY KEY (")
                .append(COLUMN_SRC_STUDENT_ID_FK).append(", ").append(COLUMN_SRC_YEAR).append(")")
                .append(");")
                .toString();
    }

    /**
     * Insert text for the fixed TABLE_NAME; saveResult builds and compiles it again on each call.
     */
    public static String insertSql() {
        return buildInsertSql(TABLE_NAME);
    }

    /**
     * Builds the column list and the placeholder list side by side, one "?" per column, so their
     * counts stay equal as long as each column line appends to both. Each of the first 50 columns
     * gets a trailing ", " and "?, ". The last gets neither, which closes both lists cleanly. With
     * three columns a, b, c the same scheme yields "INSERT OR REPLACE INTO T (a, b, c) VALUES (?,
     * ?, ?)"; here it yields 51 of each. bindValues depends on this column order by index.
     */
    public static String buildInsertSql(String tableName) {
        StringBuilder columns = new StringBuilder();
        StringBuilder placeholders = new StringBuilder();
        columns.append(COLUMN_SRC_STUDENT_ID_FK).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_YEAR).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_ID).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_ENGLISH_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_URDU_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_MATHS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_GENERAL_SCIENCE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_SOCIAL_STUDIES_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_ISLAMIYAT_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_QURAN_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_COMPUTER_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_ETHICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_GEO_HISTORY_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_ARABIC_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_ELECTRICAL_WIRING_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_AGRICULTURE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_HOME_ECONOMICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_WOOD_WORKS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_ONE_GENERAL_KNOWLEDGE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_ENGLISH_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_URDU_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_MATHS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_GENERAL_SCIENCE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_SOCIAL_STUDIES_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_ISLAMIYAT_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_QURAN_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_COMPUTER_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_ETHICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_GEO_HISTORY_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_ARABIC_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_ELECTRICAL_WIRING_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_AGRICULTURE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_HOME_ECONOMICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_WOOD_WORKS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_TWO_GENERAL_KNOWLEDGE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_ENGLISH_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_URDU_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_MATHS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_GENERAL_SCIENCE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_SOCIAL_STUDIES_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_ISLAMIYAT_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_QURAN_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_COMPUTER_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_ETHICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_GEO_HISTORY_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_ARABIC_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_ELECTRICAL_WIRING_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_AGRICULTURE_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_HOME_ECONOMICS_OBTAINED).append(", "); placeholders.append("?, ");
        columns.append(COLUMN_SRC_TERM_FINAL_WOOD_WORKS_OBTAINED).append(", "); placeholders.append("?, ");
        // The last column is appended without a separator, and the placeholder list is closed with
        // a bare "?" to match.
        columns.append(COLUMN_SRC_TERM_FINAL_GENERAL_KNOWLEDGE_OBTAINED);
        placeholders.append("?");
        // OR REPLACE means that saving an existing student and year deletes the old row and
        // inserts the new one, so every column, not just the changed marks, comes from the record
        // being saved.
        return "INSERT OR REPLACE INTO " + tableName + " (" + columns.toString() + ") VALUES (" + placeholders.toString() + ")";
    }

    /**
     * Looks up in TABLE_NAME. where is a raw SQL condition without the WHERE keyword, for example
     * "src_student_idFk = '12'".
     */
    public static StudentResultData findResult(String where) {
        return queryResult( where, TABLE_NAME);
    }

    /**
     * Returns a new StudentResultData in every case: filled from the first matching row, or left
     * as constructed when nothing matches, the query fails or a column is missing. Callers
     * therefore cannot detect a missing result with a null check and have to inspect the fields.
     * Only the first row is read, so a condition matching several rows picks one in the database's
     * order. Because the primary key is student plus year, a condition naming both matches at most
     * one row.
     */
    public static StudentResultData queryResult(String where, String table) {
        StudentResultData result = new StudentResultData();
        try {
            // A null column array selects every column. The where text gets no selection
            // arguments, so any values inside it must already be quoted in the SQL. Reads go
            // through DatabaseHelper.getInstance() rather than a database passed in, unlike
            // saveResult.
            Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query(table, null, where, null, null, null, null, null);
            if ( cursor != null ) {
                // moveToFirst returns false on an empty result, which skips every setter and
                // leaves a freshly constructed StudentResultData.
                if ( cursor.moveToFirst() ) {
                    // Each value is found by column name through getColumnIndexOrThrow, so the
                    // table's column order does not matter here. A missing column throws
                    // IllegalArgumentException, which the catch below absorbs; fields set before
                    // it keep their values and the rest stay as constructed.
                    result.setSrcStudentIdFk(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_STUDENT_ID_FK)));
                    result.setSrcYear(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_YEAR)));
                    result.setSrcId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_ID)));
                    result.setSrcTermOneEnglishObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_ENGLISH_OBTAINED)));
                    result.setSrcTermOneUrduObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_URDU_OBTAINED)));
                    result.setSrcTermOneMathsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_MATHS_OBTAINED)));
                    result.setSrcTermOneGeneralScienceObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_GENERAL_SCIENCE_OBTAINED)));
                    result.setSrcTermOneSocialStudiesObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_SOCIAL_STUDIES_OBTAINED)));
                    result.setSrcTermOneIslamiyatObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_ISLAMIYAT_OBTAINED)));
                    result.setSrcTermOneQuranObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_QURAN_OBTAINED)));
                    result.setSrcTermOneComputerObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_COMPUTER_OBTAINED)));
                    result.setSrcTermOneEthicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_ETHICS_OBTAINED)));
                    result.setSrcTermOneGeoHistoryObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_GEO_HISTORY_OBTAINED)));
                    result.setSrcTermOneArabicObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_ARABIC_OBTAINED)));
                    result.setSrcTermOneElectricalWiringObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_ELECTRICAL_WIRING_OBTAINED)));
                    result.setSrcTermOneAgricultureObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_AGRICULTURE_OBTAINED)));
                    result.setSrcTermOneHomeEconomicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_HOME_ECONOMICS_OBTAINED)));
                    result.setSrcTermOneWoodWorksObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_WOOD_WORKS_OBTAINED)));
                    result.setSrcTermOneGeneralKnowledgeObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_ONE_GENERAL_KNOWLEDGE_OBTAINED)));
                    result.setSrcTermTwoEnglishObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_ENGLISH_OBTAINED)));
                    result.setSrcTermTwoUrduObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_URDU_OBTAINED)));
                    result.setSrcTermTwoMathsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_MATHS_OBTAINED)));
                    result.setSrcTermTwoGeneralScienceObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_GENERAL_SCIENCE_OBTAINED)));
                    result.setSrcTermTwoSocialStudiesObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_SOCIAL_STUDIES_OBTAINED)));
                    result.setSrcTermTwoIslamiyatObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_ISLAMIYAT_OBTAINED)));
                    result.setSrcTermTwoQuranObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_QURAN_OBTAINED)));
                    result.setSrcTermTwoComputerObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_COMPUTER_OBTAINED)));
                    result.setSrcTermTwoEthicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_ETHICS_OBTAINED)));
                    result.setSrcTermTwoGeoHistoryObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_GEO_HISTORY_OBTAINED)));
                    result.setSrcTermTwoArabicObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_ARABIC_OBTAINED)));
                    result.setSrcTermTwoElectricalWiringObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_ELECTRICAL_WIRING_OBTAINED)));
                    result.setSrcTermTwoAgricultureObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_AGRICULTURE_OBTAINED)));
                    result.setSrcTermTwoHomeEconomicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_HOME_ECONOMICS_OBTAINED)));
                    result.setSrcTermTwoWoodWorksObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_WOOD_WORKS_OBTAINED)));
                    result.setSrcTermTwoGeneralKnowledgeObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_TWO_GENERAL_KNOWLEDGE_OBTAINED)));
                    result.setSrcTermFinalEnglishObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_ENGLISH_OBTAINED)));
                    result.setSrcTermFinalUrduObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_URDU_OBTAINED)));
                    result.setSrcTermFinalMathsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_MATHS_OBTAINED)));
                    result.setSrcTermFinalGeneralScienceObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_GENERAL_SCIENCE_OBTAINED)));
                    result.setSrcTermFinalSocialStudiesObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_SOCIAL_STUDIES_OBTAINED)));
                    result.setSrcTermFinalIslamiyatObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_ISLAMIYAT_OBTAINED)));
                    result.setSrcTermFinalQuranObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_QURAN_OBTAINED)));
                    result.setSrcTermFinalComputerObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_COMPUTER_OBTAINED)));
                    result.setSrcTermFinalEthicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_ETHICS_OBTAINED)));
                    result.setSrcTermFinalGeoHistoryObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_GEO_HISTORY_OBTAINED)));
                    result.setSrcTermFinalArabicObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_ARABIC_OBTAINED)));
                    result.setSrcTermFinalElectricalWiringObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_ELECTRICAL_WIRING_OBTAINED)));
                    result.setSrcTermFinalAgricultureObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_AGRICULTURE_OBTAINED)));
                    result.setSrcTermFinalHomeEconomicsObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_HOME_ECONOMICS_OBTAINED)));
                    result.setSrcTermFinalWoodWorksObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_WOOD_WORKS_OBTAINED)));
                    result.setSrcTermFinalGeneralKnowledgeObtained(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SRC_TERM_FINAL_GENERAL_KNOWLEDGE_OBTAINED)));
                }
                // Closed once the row has been read into result, so the returned object does not
                // depend on the cursor.
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, from a missing table to a malformed where clause, is only printed, and
            // the method still returns result.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes one record into TABLE_NAME on the given database, not on DatabaseHelper's instance,
     * so the caller chooses the connection and any transaction. The statement is compiled anew on
     * every call and closed in finally, so nothing is held between calls; saving many records in a
     * loop repeats the compile each time.
     */
    public static void saveResult(StudentResultData result, SQLiteDatabase database) {
        SQLiteStatement statement = database.compileStatement(insertSql());

        try {
            // If binding fails partway, for example on a null student id at index 1, execute is
            // never reached and nothing is written.
            bindValues(statement, result);
            statement.execute();
            // Reached only after a successful execute; the finally block closes the statement
            // either way.
            statement.clearBindings();
        } catch (Exception e) {
            // Failures are printed and rethrown, so the caller learns that the row was not saved
            // and can abort a surrounding transaction.
            e.printStackTrace();
            // Rethrowing the caught Exception compiles without a throws clause because the try
            // block can throw only unchecked exceptions, which Java's precise rethrow recognises.
            throw e;
        } finally {
            // Runs on success and on failure, so the compiled statement never outlives the call.
            statement.close();
        }
    }

    /**
     * Upgrade step keyed on the schema version the database had before the upgrade. Neither branch
     * copies rows, so every stored result is discarded whenever a branch runs. For oldVersion 103
     * both branches run: the table is dropped and created twice and ends empty in the current
     * layout. For 104 only the second branch runs. At 105 or above the table is left untouched.
     */
    public static void migrate(SQLiteDatabase db, int oldVersion) {
        if ( oldVersion < 104 ) {
            // A failing DROP is ignored so that the CREATE still runs; IF EXISTS already covers a
            // missing table.
            try { db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME); } catch (Exception e) {}
            // The CREATE is not guarded, so a failure here propagates to the caller of migrate.
            db.execSQL(createTableSql());
        }
        if ( oldVersion < 105 ) {
            // The same drop-and-create as above, so a database at version 104 also gets the
            // current table layout.
            try { db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME); } catch (Exception e) {}
            db.execSQL(createTableSql());
        }
    }
}
