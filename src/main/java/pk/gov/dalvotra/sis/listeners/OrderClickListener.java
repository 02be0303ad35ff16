package pk.gov.dalvotra.sis.listeners;

/**
 * Taps on the links of a transfer order row: the application id, or the order document.
 */
public interface OrderClickListener {

    /**
     * applicationType tells which kind of application the id belongs to.
     */
    void onApplicationIdClick(String applicationId, String applicationType);

    void onOrderNumberClick(String url);
}
