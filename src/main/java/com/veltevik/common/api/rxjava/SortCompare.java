/*
 * Boolean flags, view flag and integer key that RxJavaUtil sorts and groups by.
 */
package com.veltevik.common.api.rxjava;

public interface SortCompare {
    public boolean predicate();

    public boolean secondPredicate();

    public boolean viewFlagEnabled();

    public int intCompare();
}
