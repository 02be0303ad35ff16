package app.random;

import java.util.Random;

/**
 * Gives each thread its own java.util.Random, made on the thread's first call.
 */
final class ThreadLocalStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        // Each thread gets its own instance, so no Random is shared between threads.
        return new Random();
    }
}
