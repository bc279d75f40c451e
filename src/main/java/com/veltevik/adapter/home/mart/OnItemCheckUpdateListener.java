package com.veltevik.adapter.home.mart;

/**
 * What the mart "favourite buy" rows tell their screen: a row's check changed, or the header asked
 * to buy or cart the checked deals or to check them all.
 *
 * @param <T> the deal type of the screen's rows
 */
public interface OnItemCheckUpdateListener<T> {
    enum EventType {
        BUY_CHECKED_ITEM, ADD_ALL_CART, CHECK_OVERALL
    }

    void onItemsCheckUpdate();

    /** CHECK_OVERALL carries the new state as a Boolean; the others carry null. */
    void onEvent(EventType type, Object value);
}
