// Stand-in for the SendBird SDK's filter callback.
package com.sendbird.android.handlers;

public interface Predicate<T> {
    boolean predicate(T t);
}
