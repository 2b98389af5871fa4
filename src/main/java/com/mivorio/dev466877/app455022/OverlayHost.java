package com.mivorio.dev466877.app455022;

/**
 * What a SlideOverlay is shown for; SlideOverlay only keeps it.
 */
public interface OverlayHost {
}
