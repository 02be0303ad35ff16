/*
 * Scope coroutine that runs a block against a caller's completion; when a child is cancelled, this
 * scope is cancelled with the child's cause.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;


final class ContinuationWrapper extends ScopeCoroutine {

    public ContinuationWrapper(CoroutineContext context, Continuation completion) {
        super(context, completion);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
