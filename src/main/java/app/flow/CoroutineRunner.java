package app.flow;

import i5.p_2;

public abstract class CoroutineRunner {
    public static final Object startCoroutine(p_2 block, Z4.d_2 completion) {
        ContinuationWrapper coroutine = new ContinuationWrapper(completion.f(), completion);
        Object result = y5.b_2.c(coroutine, coroutine, block);
        // Both branches return the result; only when it equals a5.b_2.d() is the completion first
        // passed to b5.h_2.c.
        if (result == a5.b_2.d()) {
            b5.h_2.c(completion);
            return result;
        }
        return result;
    }
}
