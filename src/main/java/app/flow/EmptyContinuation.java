package app.flow;

/**
 * Singleton with a fixed context that drops any result it receives.
 */
final class EmptyContinuation implements Z4.d_2 {
    private static final Z4.g_2 emptyContext;
    public static final EmptyContinuation INSTANCE;

    static {
        EmptyContinuation emptyContinuation = new EmptyContinuation();
        INSTANCE = emptyContinuation;
        emptyContext = Z4.h_2.a;
    }

    private EmptyContinuation() {
    }

    @Override
    public Z4.g_2 f() {
        return emptyContext;
    }

    /**
     * The result is ignored on purpose.
     */
    @Override
    public void i(Object result) {
    }
}
