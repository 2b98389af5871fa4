/*
 * Cubic ease-out that returns change × ((time/duration − 1)³ + 1), rising from 0 to change.
 */
package com.mivorio.dev466877.app455022;

public final class CubicEase {
    public static float easeOut(float p_time, float p_change, float p_duration) {
        float t = p_time / p_duration - 1.0F;
        return (t * (t * t) + 1.0F) * p_change;
    }
}
