package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowAbortUtils {
    /* Rethrows the exception unless it was raised for the given collector. */
    public static final void checkCollector(FlowAbortException flowAbortException, FlowCollector collector) {
        // Identity comparison: an abort raised for a different collector keeps propagating.
        if (flowAbortException.collector != collector) {
            throw flowAbortException;
        }
    }
}
