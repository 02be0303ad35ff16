/*
 * One shared zero-length Continuation array, so empty arrays need not be allocated each time.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {

    public static final Continuation[] EMPTY = new Continuation[0];
}
