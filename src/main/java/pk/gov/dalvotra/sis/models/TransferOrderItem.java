package pk.gov.dalvotra.sis.models;

/**
 * A transfer order: its number and the url of the order document, with the application it belongs
 * to (id and type).
 */
public class TransferOrderItem {

    private String orderNumber;
    private String orderUrl;
    /**
     * applicationId and applicationType have getters only. Nothing in this class assigns them.
     */
    private String applicationId;
    private String applicationType;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationType() {
        return applicationType;
    }
}
