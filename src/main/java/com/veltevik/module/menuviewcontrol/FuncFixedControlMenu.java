/*
 * Controller that drives the function view: update passes the parameters to it, shows it and hides
 * the category view.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.view.MenuView;

/**
 * 기능 고정형(Note + Favor)
 */
public class FuncFixedControlMenu extends AbsControlMenu implements IMenuFixed {

    public FuncFixedControlMenu(Context context, MenuView cateView, MenuView funcView) {
        super(context, cateView, funcView);
    }

    @Override
    public MenuView getView() {
        return getParentFuncView();
    }

    @Override
    public void update(MenuParam param) {
        getView().update(param);
        // Both views are set on each update, so switching from a category controller leaves only
        // the function view visible.
        setVisibility(getParentFuncView(), true);
        setVisibility(getParentCateView(), false);
    }
}
