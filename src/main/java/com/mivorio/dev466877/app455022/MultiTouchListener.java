package com.mivorio.dev466877.app455022;

/**
 * The multi-touch listener interface.
 * Notify implementer when multi-touch scale event is required.
 *
 */
public interface MultiTouchListener {

    /**
     * Notifies implementer that part of the multi touch scale event has occurred.
     * @param tracker MultiTouchTracker that initiated the scale event.
     * @return Whether the event was handled.
     */
    boolean onScale(MultiTouchTracker tracker);

}
