package com.veltevik.common.type;

/**
 * How the floating live player behaves over a screen: as usual, hidden, or shown without taking
 * taps.
 */
public enum FloatingPlayerState {
    NOTHING,
    HIDE,
    BLOCK_CLICK
}
