/*
 * Supplies AbstractPlatformRandom with the java.util.Random kept in randomStorage, and throws a
 * NullPointerException if the storage returns null.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;

public final class StoredRandom extends AbstractPlatformRandom {
    private final ThreadLocalStorage randomStorage = new ThreadLocalStorage();

    @Override
    public Random getImpl() {
        Object obj = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
