/*
 * Mutable bean for one receipt row, with values kept as set and no checks.
 * NsbCommonDataModel.getNsbReceipt fills only the local id, server id, amount, date and
 * description, so on that copy the voucher and NSB flag stay null and status stays 0.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One NSB receipt of the school account: amount, date, voucher, description, whether it is an NSB
 * transaction, the server id once synced, and its status (1 marks it deleted).
 */
public class NsbReceipt {

    /**
     * Local database key; it reads 0 until set.
     */
    private long localDbId;
    private String serverId;
    /**
     * The amount is text; parse it before summing or comparing.
     */
    private String amount;
    private String date;
    private String voucher;
    private String description;
    private String isNsbTransaction;
    /**
     * Defaults to 0, so a receipt that was never given a status reads as not deleted.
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

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
