/*
 * Controller used when no menu should appear: update ignores the parameters and hides both views.
 * getView still returns the function view, so callers always get a view back.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.view.MenuView;

/**
 * 메뉴 없음.
 */
public class NoneControlMenu extends AbsControlMenu implements IMenu{

    public NoneControlMenu(Context context, MenuView cateView, MenuView funcView) {
        super(context, cateView, funcView);
    }

    @Override
    public MenuView getView() {
        return getParentFuncView();
    }

    @Override
    public void update(MenuParam param) {
        setVisibility(getParentFuncView(), false);
        setVisibility(getParentCateView(), false);
    }
}
