package com.mivorio.dev466877.app455022;

/**
 * Convenience simple implementation of the {@link MultiTouchListener} interface.
 * If you are only interested in the final result of the multi-touch scale event,
 * you can subclass <code>SimpleMultiTouchListener</code> and override the
 * method {@link #onScale(MultiTouchTracker)}.
 *
 */
public class SimpleMultiTouchListener implements MultiTouchListener {

    /**
     * Responds to scaling events for a gesture.
     * @param tracker Multi-touch tracker that is triggering the action.
     * @return {@code True} if the event is handled, {@code false} if the detector should continue gathering pointer data.
     */
    @Override
    public boolean onScale(MultiTouchTracker tracker) {
        // Always reports the event handled without reading the tracker. Subclasses override this
        // to act on the scale.
        return true;
    }
}
