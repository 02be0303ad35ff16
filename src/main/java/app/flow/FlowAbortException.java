/*
 * Cancellation thrown to stop a flow early, tagged with the collector that raised it so a catcher
 * can tell its own abort apart.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {

    /**
     * Transient, so it is left out if the exception is serialized.
     */
    public final transient FlowCollector collector;

    public FlowAbortException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    /* No stack trace is captured for this exception. */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
