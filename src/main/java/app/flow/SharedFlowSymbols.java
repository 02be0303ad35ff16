/*
 * Three named sentinel Symbol instances, each one shared object that holders compare against by
 * reference.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class SharedFlowSymbols {

    public static final Symbol NULL = new Symbol("NULL");

    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");

    public static final Symbol DONE = new Symbol("DONE");
}
