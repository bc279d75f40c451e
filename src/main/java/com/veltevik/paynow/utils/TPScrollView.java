/*
 * ScrollView that can be pinned to the top: setStop jumps there and arms a flag, so the next
 * scroll event snaps back once.
 */
package com.veltevik.paynow.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TPScrollView extends ScrollView {
    private boolean stop = false;

    public TPScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the first scroll after setStop(true) is undone; the flag then clears.
        if (stop) {
            scrollTo(0, 0);
            stop = false;
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        scrollTo(0, 0);
    }
}
