/*
 * Five named image touch states: Center, Move, Zoom, Layout, Reset.
 */
package com.mivorio.dev466877.app455022;

public enum ImageTouchState {
    Center,
    Move,
    Zoom,
    Layout,
    Reset;
}
