package com.veltevik.common.interfaces;

import com.veltevik.common.type.FloatingPlayerState;

/**
 * A screen that tells the floating live player how to behave over it.
 */
public interface IFloatingPlayerState {
    FloatingPlayerState getFloatingPlayerState();
}
