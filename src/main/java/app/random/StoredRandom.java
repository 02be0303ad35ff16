package app.random;

import runtime.Preconditions;

import java.util.Random;

public final class StoredRandom extends RandomBase {
    private final ThreadLocalStorage randomStorage = new ThreadLocalStorage();

    @Override
    public Random getRandom() {
        Object obj = this.randomStorage.get();
        // Fails on an empty thread slot rather than returning null from the cast.
        Preconditions.checkNotNullValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
