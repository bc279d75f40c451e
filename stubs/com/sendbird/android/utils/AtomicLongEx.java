// Stand-in for the SendBird SDK's atomic long with compare-and-set helpers; it remembers the value
// it started with.
package com.sendbird.android.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps an AtomicLong; the conditional setters retry compareAndSet until the candidate is written
 * or no longer qualifies.
 */
public class AtomicLongEx {
    private final long initialValue;
    private final AtomicLong value;

    public AtomicLongEx(long initialValue) {
        this.initialValue = initialValue;
        this.value = new AtomicLong(initialValue);
    }

    public long get() { return value.get(); }
    public void set(long newValue) { value.set(newValue); }

    public void setIfBigger(long candidate) {
        long current;
        do {
            current = value.get();
        } while (candidate > current && !value.compareAndSet(current, candidate));
    }

    public void setIfSmaller(long candidate) {
        long current;
        do {
            current = value.get();
        } while (candidate < current && !value.compareAndSet(current, candidate));
    }

    public void setIfSmallerOrHasInitialValue(long candidate) {
        long current;
        do {
            current = value.get();
        } while ((candidate < current || current == initialValue) && !value.compareAndSet(current, candidate));
    }

    @Override
    public String toString() { return String.valueOf(value.get()); }
}
