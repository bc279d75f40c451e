/*
 * Wraps a view as an action menu: the constructor sets the view's accessibility content
 * description from a string resource, update ignores its data, and each click is forwarded to the
 * listener if one is set.
 */
package com.veltevik.view.menu;

import android.view.View;

import com.veltevik.R;

public class SimpleActionMenu extends AbsActionMenu {

    public View.OnClickListener clickListener;

    public SimpleActionMenu(View view) {
        super(view);
        view.setContentDescription(view.getResources().getString(R.string.acces_tv_on_share));
    }

    @Override
    public void update(Object data) {
    }

    @Override
    public void onClick(View v) {
        if(clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
