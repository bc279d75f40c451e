package com.veltevik.view.observalbescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that tells how far its content has scrolled, counting rows above the first visible one
 * at that row's height.
 */
public class ObservableListView extends ListView implements Scrollable {
    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getCurrentScrollY() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        return getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }
}
