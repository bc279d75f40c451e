package com.veltevik.view.menu;

import android.view.View;

/**
 * A menu action drawn by a view: taps on the view come to onClick, and update shows new data on
 * it.
 */
public abstract class AbsActionMenu implements View.OnClickListener {

    protected final View view;

    public AbsActionMenu(View view) {
        this.view = view;
        view.setOnClickListener(this);
    }

    public abstract void update(Object data);
}
