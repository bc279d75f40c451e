package com.veltevik.view.category;

/**
 * Told when the filter reset bar clears every choice, or drops one choice (its spec, value and name).
 */
public interface IResetOnUpdateListener {
    void resetItems();

    void removeItem(String specId, String value, String name);
}
