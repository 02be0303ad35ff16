/*
 * Supplies the SQL that creates table_degree: degree id and name, district, tehsil, markaz and
 * school id columns, and audit fields, all text, keyed by an autoincrement pk_id.
 */
package app.database;

public abstract class DegreeTable {

    public static String getCreateTableSql(){
        return "CREATE TABLE table_degree (pk_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", degree_id VARCHAR" +
                ", degree_name VARCHAR" +
                ", district_idFk VARCHAR" +
                ",tehsil_idFk VARCHAR" +
                ",markaz_idFk VARCHAR" +
                ",school_idFk VARCHAR" +
                ",created_at VARCHAR" +
                ",created_by VARCHAR" +
                ",updated_at VARCHAR" +
                ",updated_by VARCHAR)";
    }
}
