package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.UndispatchedKt;


public abstract class CoroutineRunner {
    public static final Object startCoroutine(Function2 block, Continuation completion) {
        ContinuationWrapper coroutine = new ContinuationWrapper(completion.getContext(), completion);
        Object result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
        // Both branches return the result; only when it equals COROUTINE_SUSPENDED is the completion first
        // passed to probeCoroutineSuspended.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
            return result;
        }
        return result;
    }
}
