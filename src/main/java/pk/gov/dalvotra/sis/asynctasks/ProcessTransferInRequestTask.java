package pk.gov.dalvotra.sis.asynctasks;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

/**
 * Stores the school's transfer-in requests from the reply, in the same form as the transfer-out
 * requests, under the transfer-in request type.
 */
public class ProcessTransferInRequestTask extends ProcessTransferRequestTask {

    public ProcessTransferInRequestTask(String response, ITaskResultListener listener) {
        // Requests are deleted and saved under the transfer-in type, so stored transfer-out
        // requests stay.
        super(response, listener, Constants.REQUEST_TYPE_TRANSFER_IN);
    }
}
