/*
 * Three constants passed to SlideOverlay.show to choose the direction.
 */
package com.mivorio.dev466877.app455022;

public enum Direction {
    NONE,
    DOWN,
    UP
}
