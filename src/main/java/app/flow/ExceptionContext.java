package app.flow;

import i5.p_2;

/* Carries an exception and forwards all context operations to the wrapped context. */
public final class ExceptionContext implements Z4.g_2 {
    /**
     * Public, so callers can read the exception kept next to the context.
     */
    public final Throwable exception;
    private final Z4.g_2 delegate;

    public ExceptionContext(Throwable exception, Z4.g_2 delegate) {
        this.exception = exception;
        this.delegate = delegate;
    }

    /**
     * The exception plays no part in lookups; every operation answers exactly as the delegate
     * would.
     */
    @Override
    public Object Q(Object initial, p_2 operation) {
        return this.delegate.Q(initial, operation);
    }

    @Override
    public Z4.g_2.b_2 b(Z4.g_2.c_2 key) {
        return this.delegate.b(key);
    }

    @Override
    public Z4.g_2 d(Z4.g_2 context) {
        return this.delegate.d(context);
    }

    @Override
    public Z4.g_2 s(Z4.g_2.c_2 key) {
        return this.delegate.s(key);
    }
}
