/*
 * Interface for receiving a pinch as a relative factor together with its focus point.
 */
package com.mivorio.dev466877.app455022;

/**
 * Told the factor of a pinch since its last reference, and the pinch's focus.
 */
public interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
