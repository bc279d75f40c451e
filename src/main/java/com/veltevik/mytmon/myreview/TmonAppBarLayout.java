/*
 * Wraps the Material AppBarLayout: both constructors pass straight to the parent and the onLayout
 * override delegates unchanged, so layout behaves as in AppBarLayout.
 */
package com.veltevik.mytmon.myreview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class TmonAppBarLayout extends AppBarLayout {

    public TmonAppBarLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public TmonAppBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
