package random;

import app.random.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Each call returns the generator bound to the calling thread, so the Random must not be handed to
 * another thread.
 */
public final class ThreadLocalRandomSource extends RandomBase {
    @Override
    public Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
