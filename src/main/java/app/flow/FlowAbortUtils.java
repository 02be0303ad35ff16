package app.flow;

public abstract class FlowAbortUtils {
    /* Rethrows the exception unless it was raised for the given collector. */
    public static final void checkCollector(FlowAbortException flowAbortException, v5.f_2 collector) {
        // Identity comparison: an abort raised for a different collector keeps propagating.
        if (flowAbortException.collector != collector) {
            throw flowAbortException;
        }
    }
}
