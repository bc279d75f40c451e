package com.veltevik.view.observalbescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid that tells how far its content has scrolled, counting rows above the first visible one
 * at that row's height.
 */
public class ObservableGridView extends GridView implements Scrollable {
    public ObservableGridView(Context context) {
        super(context);
    }

    public ObservableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getCurrentScrollY() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        int columns = Math.max(1, getNumColumns());
        return getFirstVisiblePosition() / columns * first.getHeight() - first.getTop();
    }
}
