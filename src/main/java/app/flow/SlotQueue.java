/*
 * Contract to try adding a slot or take continuations for one.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class SlotQueue {

    public abstract Continuation[] takeSlots(Object slot);

    public abstract boolean tryAddSlot(Object slot);
}
