/*
 * Gives callers a shared random source whose work is done by the platform implementation, picked
 * once from PlatformSupport when the class loads. DEFAULT forwards each nextBits and nextInt call
 * to that implementation.
 */
package app.random;

import platform.PlatformSupport;
import runtime.ConstructorMarker;

import java.io.Serializable;

public abstract class RandomSource {
    /**
     * DEFAULT is built before implementation is assigned, which does no harm because it reads
     * getImplementation only when one of its methods is called.
     */
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
    private static final RandomSource implementation = PlatformSupport.IMPLEMENTATION.defaultRandom();

    /**
     * Delegates every call to the platform implementation.
     */
    public static final class DefaultRandom extends RandomSource implements Serializable {
        private DefaultRandom() {
        }

        public DefaultRandom(ConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public int nextBits() {
            return RandomSource.getImplementation().nextBits();
        }

        @Override
        public int nextInt(int bound) {
            return RandomSource.getImplementation().nextInt(bound);
        }
    }

    public abstract int nextBits();

    public abstract int nextInt(int bound);

    public static final RandomSource getImplementation() {
        return implementation;
    }
}
