/*
 * Declares one callback, a no-argument void onClick, for implementers.
 */
package com.veltevik.adapter.home.mart;

public interface OnSubjectClickListener {
    void onClick();
}
