/*
 * Holds one School_Accounts row for a school and year and turns it into column values, plus a
 * check of the FTF bank details. Fields are filled through setters. getContentValues adds every
 * field to the values its CommonInfo base supplies, and validateData returns numbered error text
 * for the account form. All amounts, balances, the year and the NSB-only flag are kept as text;
 * nothing here parses, sums or compares them.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;

import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * A school's FTF (school council) and NSB account for one year, as a row of School_Accounts:
 * bank, account number and amounts of both funds, the NSB starting and current cash and bank
 * balances, the year and whether the account is used for NSB only.
 */
public class Account extends CommonInfo {

    /**
     * Fields named sa_* are written under columns of the same name; the camelCase NSB fields and
     * the flag below go to differently spelled columns in getContentValues.
     */
    private String sa_id;
    private String sa_sc_bank_name;
    private String sa_sc_account_no;
    private String sa_sc_total_amount;
    private String sa_sc_deposit_amount;
    private String sa_sc_govt_deposit_amount;
    private String sa_sc_non_govt_deposit_amount;
    private String sa_sc_expended_amount;
    private String sa_nsb_entitlement_amount;
    private String sa_nsb_bank_name;
    private String sa_nsb_account_no;
    private String sa_nsb_total_amount_current_year;
    private String sa_nsb_received_amount;
    private String sa_nsb_total_amount_previous_year;
    private String sa_nsb_last_year_remaining_balance;
    private String sa_nsb_expended_amount;
    /**
     * Written as sa_nsb_starting_* and sa_nsb_current_* columns, so renaming these fields must
     * leave the keys in getContentValues unchanged.
     */
    private String nsbStartingDate;
    private String nsbStartingCashBalance;
    private String nsbStartingAccountBalance;
    private String nsbCurrentCashBalance;
    private String nsbCurrentAccountBalance;
    private String year;
    /**
     * Written under is_used_only_for_nsb, with the words in a different order from the field name.
     */
    private String isUsedForNsbOnly;

    @Override
    public ContentValues getContentValues() {
        // Starts from the base class's values so its shared columns come along; a put below with a
        // key the base already set replaces that value, since ContentValues keeps one value per
        // key.
        ContentValues cv = super.getContentValues();
        cv.put("sa_id", this.sa_id);
        cv.put("sa_sc_bank_name", this.sa_sc_bank_name);
        cv.put("sa_sc_account_no", this.sa_sc_account_no);
        cv.put("sa_sc_total_amount", this.sa_sc_total_amount);
        cv.put("sa_sc_deposit_amount", this.sa_sc_deposit_amount);
        cv.put("sa_sc_govt_deposit_amount", this.sa_sc_govt_deposit_amount);
        cv.put("sa_sc_non_govt_deposit_amount", this.sa_sc_non_govt_deposit_amount);
        cv.put("sa_sc_expended_amount", this.sa_sc_expended_amount);
        cv.put("sa_nsb_entitlement_amount", this.sa_nsb_entitlement_amount);
        cv.put("sa_nsb_bank_name", this.sa_nsb_bank_name);
        cv.put("sa_nsb_account_no", this.sa_nsb_account_no);
        cv.put("sa_nsb_total_amount_current_year", this.sa_nsb_total_amount_current_year);
        cv.put("sa_nsb_received_amount", this.sa_nsb_received_amount);
        cv.put("sa_nsb_total_amount_previous_year", this.sa_nsb_total_amount_previous_year);
        cv.put("sa_nsb_last_year_remaining_balance", this.sa_nsb_last_year_remaining_balance);
        cv.put("sa_nsb_expended_amount", this.sa_nsb_expended_amount);
        // From here on the keys differ from the field names: nsbStartingDate goes to
        // sa_nsb_starting_date, and so on for each balance.
        cv.put("sa_nsb_starting_date", this.nsbStartingDate);
        cv.put("sa_nsb_starting_cash_balance", this.nsbStartingCashBalance);
        cv.put("sa_nsb_starting_account_balance", this.nsbStartingAccountBalance);
        cv.put("sa_nsb_current_cash_balance", this.nsbCurrentCashBalance);
        cv.put("sa_nsb_current_account_balance", this.nsbCurrentAccountBalance);
        cv.put("year", this.year);
        // A null field is put as a null value rather than skipped, so an insert or update writes
        // NULL into that column.
        cv.put("is_used_only_for_nsb", this.isUsedForNsbOnly);
        return cv;
    }

    /**
     * Checks the FTF account details of the given account the way the account form does: a bank
     * is chosen and the account number is either 16 digits or a 24 character IBAN that is not all
     * digits. Returns one numbered message per problem, separated by blank lines; an empty string
     * means no problem was found.
     */
    public String validateData(Account account) {
        // Messages pile up in error and counter numbers them, so every failing check is reported
        // at once instead of stopping at the first.
        String error = "";
        int counter = 1;

        // Reads the account argument, not this object's own fields. Trimming means a bank name of
        // only spaces counts as not selected.
        String bankName = AppUtil.getValue(account.getSa_sc_bank_name()).trim();
        if (bankName.isEmpty()) {
            error += counter + ".  Bank of the FTF account has not been selected.\n\n";
            counter++;
        }

        // Trimmed before the length test, so " 1234567890123456 " counts as 16 characters. Any
        // length other than 0, 16 or 24, such as 20, falls to the last branch.
        String accountNo = AppUtil.getValue(account.getSa_sc_account_no()).trim();
        if (accountNo.isEmpty()) {
            error += counter + ".  FTF account number / IBAN number has not been entered.\n\n";
            counter++;
        } else if (accountNo.length() == 16) {
            // matches needs the whole text to be digits: 1234567890123456 passes, while
            // 12345678901234AB gets this message.
            if (!accountNo.matches("\\d+")) {
                error += counter + ".  16 digit FTF account number cannot have characters.\n\n";
                counter++;
            }
        } else if (accountNo.length() == 24) {
            // Only an all-digit 24-character text fails here; one with any letter passes, with no
            // further check of its form.
            if (accountNo.matches("\\d+")) {
                error += counter + ".  24 characters IBAN cannot have all digits.\n\n";
                counter++;
            }
        } else {
            // Example: an empty bank and a 20-character number give "1.  Bank ..." and then "2.
            // FTF account number must be ...", each followed by a blank line.
            error += counter + ".  FTF account number must be 16 digits of BOP account or 24 characters IBAN.\n\n";
            counter++;
        }

        // Empty exactly when no check failed, so a caller can accept the account when the result
        // is "".
        return error;
    }

    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public String getSa_sc_bank_name() {
        return sa_sc_bank_name;
    }

    public void setSa_sc_bank_name(String sa_sc_bank_name) {
        this.sa_sc_bank_name = sa_sc_bank_name;
    }

    public String getSa_sc_account_no() {
        return sa_sc_account_no;
    }

    public void setSa_sc_account_no(String sa_sc_account_no) {
        this.sa_sc_account_no = sa_sc_account_no;
    }

    public String getSa_sc_total_amount() {
        return sa_sc_total_amount;
    }

    public void setSa_sc_total_amount(String sa_sc_total_amount) {
        this.sa_sc_total_amount = sa_sc_total_amount;
    }

    public String getSa_sc_deposit_amount() {
        return sa_sc_deposit_amount;
    }

    public void setSa_sc_deposit_amount(String sa_sc_deposit_amount) {
        this.sa_sc_deposit_amount = sa_sc_deposit_amount;
    }

    public String getSa_sc_govt_deposit_amount() {
        return sa_sc_govt_deposit_amount;
    }

    public void setSa_sc_govt_deposit_amount(String sa_sc_govt_deposit_amount) {
        this.sa_sc_govt_deposit_amount = sa_sc_govt_deposit_amount;
    }

    public String getSa_sc_non_govt_deposit_amount() {
        return sa_sc_non_govt_deposit_amount;
    }

    public void setSa_sc_non_govt_deposit_amount(String sa_sc_non_govt_deposit_amount) {
        this.sa_sc_non_govt_deposit_amount = sa_sc_non_govt_deposit_amount;
    }

    public String getSa_sc_expended_amount() {
        return sa_sc_expended_amount;
    }

    public void setSa_sc_expended_amount(String sa_sc_expended_amount) {
        this.sa_sc_expended_amount = sa_sc_expended_amount;
    }

    public String getSa_nsb_entitlement_amount() {
        return sa_nsb_entitlement_amount;
    }

    public void setSa_nsb_entitlement_amount(String sa_nsb_entitlement_amount) {
        this.sa_nsb_entitlement_amount = sa_nsb_entitlement_amount;
    }

    public String getSa_nsb_bank_name() {
        return sa_nsb_bank_name;
    }

    public void setSa_nsb_bank_name(String sa_nsb_bank_name) {
        this.sa_nsb_bank_name = sa_nsb_bank_name;
    }

    public String getSa_nsb_account_no() {
        return sa_nsb_account_no;
    }

    public void setSa_nsb_account_no(String sa_nsb_account_no) {
        this.sa_nsb_account_no = sa_nsb_account_no;
    }

    public String getSa_nsb_total_amount_current_year() {
        return sa_nsb_total_amount_current_year;
    }

    public void setSa_nsb_total_amount_current_year(String sa_nsb_total_amount_current_year) {
        this.sa_nsb_total_amount_current_year = sa_nsb_total_amount_current_year;
    }

    public String getSa_nsb_received_amount() {
        return sa_nsb_received_amount;
    }

    public void setSa_nsb_received_amount(String sa_nsb_received_amount) {
        this.sa_nsb_received_amount = sa_nsb_received_amount;
    }

    public String getSa_nsb_total_amount_previous_year() {
        return sa_nsb_total_amount_previous_year;
    }

    public void setSa_nsb_total_amount_previous_year(String sa_nsb_total_amount_previous_year) {
        this.sa_nsb_total_amount_previous_year = sa_nsb_total_amount_previous_year;
    }

    public String getSa_nsb_last_year_remaining_balance() {
        return sa_nsb_last_year_remaining_balance;
    }

    public void setSa_nsb_last_year_remaining_balance(String sa_nsb_last_year_remaining_balance) {
        this.sa_nsb_last_year_remaining_balance = sa_nsb_last_year_remaining_balance;
    }

    public String getSa_nsb_expended_amount() {
        return sa_nsb_expended_amount;
    }

    public void setSa_nsb_expended_amount(String sa_nsb_expended_amount) {
        this.sa_nsb_expended_amount = sa_nsb_expended_amount;
    }

    public String getNsbStartingDate() {
        return nsbStartingDate;
    }

    public void setNsbStartingDate(String nsbStartingDate) {
        this.nsbStartingDate = nsbStartingDate;
    }

    public String getNsbStartingCashBalance() {
        return nsbStartingCashBalance;
    }

    public void setNsbStartingCashBalance(String nsbStartingCashBalance) {
        this.nsbStartingCashBalance = nsbStartingCashBalance;
    }

    public String getNsbStartingAccountBalance() {
        return nsbStartingAccountBalance;
    }

    public void setNsbStartingAccountBalance(String nsbStartingAccountBalance) {
        this.nsbStartingAccountBalance = nsbStartingAccountBalance;
    }

    public String getNsbCurrentCashBalance() {
        return nsbCurrentCashBalance;
    }

    public void setNsbCurrentCashBalance(String nsbCurrentCashBalance) {
        this.nsbCurrentCashBalance = nsbCurrentCashBalance;
    }

    public String getNsbCurrentAccountBalance() {
        return nsbCurrentAccountBalance;
    }

    public void setNsbCurrentAccountBalance(String nsbCurrentAccountBalance) {
        this.nsbCurrentAccountBalance = nsbCurrentAccountBalance;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setIsUsedForNsbOnly(String isUsedForNsbOnly) {
        this.isUsedForNsbOnly = isUsedForNsbOnly;
    }
}
