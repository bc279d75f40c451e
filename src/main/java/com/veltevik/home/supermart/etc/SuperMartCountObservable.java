/*
 * Shares one lazily created observable through which a cart item count is pushed to every
 * registered observer as the notification argument.
 */
package com.veltevik.home.supermart.etc;

import java.util.Observable;

public class SuperMartCountObservable extends Observable {
    private static SuperMartCountObservable instance;

    public static SuperMartCountObservable getInstance() {
        if (instance == null) {
            instance = new SuperMartCountObservable();
        }
        return instance;
    }

    public void notifyCount(int shellCartItemCount) {
        setChanged();
        notifyObservers(shellCartItemCount);
    }
}
