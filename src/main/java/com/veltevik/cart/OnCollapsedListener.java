package com.veltevik.cart;

/**
 * Told when the sliding cart panel has closed down to its bar, so a screen can refresh what it
 * shows of the cart.
 */
public interface OnCollapsedListener {
    void onCollapsed();
}
