package app.flow;

import x5.F_2;

/**
 * Marker objects, compared by identity rather than by their name text.
 */
public abstract class SharedFlowSymbols {

    public static final F_2 NULL = new F_2("NULL");

    public static final F_2 UNINITIALIZED = new F_2("UNINITIALIZED");

    public static final F_2 DONE = new F_2("DONE");
}
