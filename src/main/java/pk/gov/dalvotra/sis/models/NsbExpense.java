/*
 * Mutable bean for one expense row; every value except the local id and status is text, kept
 * exactly as set with no parsing or checks. NsbCommonDataModel.getNsbExpense builds one of these
 * from a list row and fills only the local id, server id, amount, date, transfer type and cheque
 * type. On such a copy the voucher, description, category, subcategory, cheque number and NSB flag
 * stay null and status stays 0.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One NSB expense of the school account: amount, date, voucher, category and subcategory, how it was
 * paid (transfer type, cheque type and number), whether it is an NSB transaction, the server id
 * once synced, and its status (1 marks it deleted).
 */
public class NsbExpense {

    /**
     * Local database key as a long; a fresh instance holds 0 until setLocalDbId is called.
     */
    private long localDbId;
    private String serverId;
    /**
     * The amount is kept as a string, so sums or comparisons need the caller to parse it first.
     */
    private String amount;
    private String date;
    private String voucherNumber;
    private String description;
    private String category;
    private String subCategory;
    private String transferType;
    private String chequeType;
    private String chequeNumber;
    private String isNsbTransaction;
    /**
     * An int that defaults to 0, so an expense that was never given a status reads as not deleted
     * under the rule that 1 marks deletion.
     */
    private int status;

    public long getLocalDbId() {
        return localDbId;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getChequeType() {
        return chequeType;
    }

    public void setChequeType(String chequeType) {
        this.chequeType = chequeType;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getIsNsbTransaction() {
        return isNsbTransaction;
    }

    public void setIsNsbTransaction(String isNsbTransaction) {
        this.isNsbTransaction = isNsbTransaction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
