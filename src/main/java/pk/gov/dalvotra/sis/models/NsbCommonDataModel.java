package pk.gov.dalvotra.sis.models;

/**
 * One row of the NSB transactions list, made from a receipt (dataType 1) or an expense
 * (dataType 2). It keeps the values the list shows and what a delete needs to rebuild the entry.
 */
public class NsbCommonDataModel {

    public int dataType;
    public long localDbId;
    public String serverId;
    public String amount;
    public String date;
    public String description;
    public String transferType;
    public String chequeType;

    /**
     * The receipt this row was made from, rebuilt from the values kept here.
     */
    public NsbReceipt getNsbReceipt() {
        // Voucher, NSB flag and status are not kept on this row. The rebuilt receipt has them
        // null, and status 0.
        NsbReceipt receipt = new NsbReceipt();
        receipt.setLocalDbId(localDbId);
        receipt.setServerId(serverId);
        receipt.setAmount(amount);
        receipt.setDate(date);
        receipt.setDescription(description);
        return receipt;
    }

    /**
     * The expense this row was made from, rebuilt from the values kept here.
     */
    public NsbExpense getNsbExpense() {
        // Description, voucher, category, subcategory, cheque number and NSB flag are left unset
        // here. Status stays 0 even though description is kept on this row.
        NsbExpense expense = new NsbExpense();
        expense.setLocalDbId(localDbId);
        expense.setServerId(serverId);
        expense.setAmount(amount);
        expense.setDate(date);
        expense.setTransferType(transferType);
        expense.setChequeType(chequeType);
        return expense;
    }
}
