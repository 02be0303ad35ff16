package app.flow;

import x5.B_2;

/**
 * Created per call in CoroutineRunner, with the completion's own context.
 */
final class ContinuationWrapper extends B_2 {

    public ContinuationWrapper(Z4.g_2 context, Z4.d_2 completion) {
        super(context, completion);
    }

    @Override
    public boolean O(Throwable cause) {
        return J(cause);
    }
}
