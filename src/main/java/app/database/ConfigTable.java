package app.database;

/**
 * Holds only the create statement for table_config, the app configuration kept as key and value
 * pairs.
 */
public abstract class ConfigTable {

    /**
     * Both columns are VARCHAR, so every value is stored and read back as text.
     */
    public static String getCreateTableSql() {
        // config_key is the primary key, so each key is kept once.
        return "CREATE TABLE table_config (config_key VARCHAR PRIMARY KEY, config_value VARCHAR)";
    }
}
