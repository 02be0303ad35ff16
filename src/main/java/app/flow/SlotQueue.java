package app.flow;

/**
 * Subclasses define how slots are added and how they are taken.
 */
public abstract class SlotQueue {

    public abstract Z4.d_2[] takeSlots(Object slot);

    public abstract boolean tryAddSlot(Object slot);
}
