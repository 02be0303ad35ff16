/*
 * Wraps a coroutine context together with a Throwable, so code holding this object can read the
 * exception from the public field while using the object as an ordinary context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;


/* Carries an exception and forwards all context operations to the wrapped context. */
public final class ExceptionContext implements CoroutineContext {
    public final Throwable exception;
    private final CoroutineContext delegate;

    public ExceptionContext(Throwable exception, CoroutineContext delegate) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // Like plus, the result comes from the delegate rather than a new ExceptionContext, so the
        // exception field does not travel with it.
        return this.delegate.minusKey(key);
    }
}
