/*
 * Singleton Continuation whose context is the empty coroutine context and whose resumeWith
 * discards every result, success or failure alike.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {
    private static final CoroutineContext emptyContext;
    public static final EmptyContinuation INSTANCE;

    static {
        EmptyContinuation emptyContinuation = new EmptyContinuation();
        INSTANCE = emptyContinuation;
        emptyContext = EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
