package pk.gov.dalvotra.sis.hrintegration.model;

import java.io.Serializable;

/**
 * The officer's emoluments (api/emolument_details): basic pay and the allowance drawn.
 */
public class EmolumentDetailsResponse implements Serializable {

    private String id;
    /**
     * Both amounts stay strings as sent, so parse them before any arithmetic.
     */
    private String basicpay;
    private String allowances;

    public String getId() {
        return id;
    }

    public String getBasicpay() {
        return basicpay;
    }

    public String getAllowances() {
        return allowances;
    }
}
