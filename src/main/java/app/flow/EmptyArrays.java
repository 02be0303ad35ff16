package app.flow;

public abstract class EmptyArrays {

    /**
     * Shared zero-length array, reusable because it holds no elements.
     */
    public static final Z4.d_2[] EMPTY = new Z4.d_2[0];
}
