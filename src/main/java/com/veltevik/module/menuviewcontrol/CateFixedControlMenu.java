/*
 * Controller that drives the category view: update passes the parameters to it, shows it and hides
 * the function view, and enableOrder toggles ordering on that same view.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.view.MenuView;

/**
 * 카테고리(서브포함) 고정형
 */
public class CateFixedControlMenu extends AbsControlMenu implements IMenuCateFixed {

    public CateFixedControlMenu(Context context, MenuView cateView, MenuView funcView) {
        super(context, cateView, funcView);
    }

    @Override
    public MenuView getView() {
        return getParentCateView();
    }

    @Override
    public void enableOrder(boolean available) {
        enableOrder(getView(), available);
    }

    @Override
    public void update(MenuParam param) {
        getView().update(param);
        // Visibility is set only after the view has received the new parameters, and both views
        // are set on each call.
        setVisibility(getParentCateView(), true);
        setVisibility(getParentFuncView(), false);
    }
}
