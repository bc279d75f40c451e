/*
 * Base for the menu controllers. It keeps the category and function MenuView pair given at
 * construction and gives subclasses helpers that show, hide or toggle ordering on either view,
 * skipping a null view.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;
import android.view.View;

import com.veltevik.view.MenuView;

public abstract class AbsControlMenu {

    protected Context mContext;

    /**
     * 상단의 카테고리 메뉴
     */
    private MenuView cateView;

    /**
     * 상단의 기능과 하단의 딜 메뉴
     */
    private MenuView funcView;

    public AbsControlMenu(Context context, MenuView cateView, MenuView funcView) {
        mContext = context;
        this.cateView = cateView;
        this.funcView = funcView;
    }
    public MenuView getParentCateView() {
        return cateView;
    }
    public MenuView getParentFuncView() {
        return funcView;
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden view also gives up its layout space.
     */
    protected final void setVisibility(MenuView menuView, boolean isVisibility) {
        if(menuView != null) {
            menuView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    protected final void enableOrder(MenuView menuView, boolean isAvailable) {
        if(menuView != null) {
            menuView.setEnableOrder(isAvailable);
        }
    }
}
