/*
 * Function-menu counterpart of the movable category controller. update refreshes the function view
 * and hides the category view, but leaves the function view's own visibility as it was.
 * getMenuSubItem wraps the functionKey given at construction into a FUNCTION_MENU_ITEM sub item.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.view.MenuView;

/**
 * 기능 가변형(Note + Favor + 아이템)
 */
public class FuncMovableControlMenu extends AbsControlMenu implements IMenuMovable {

    public FuncMovableControlMenu(Context context, MenuView cateView, MenuView funcView, String functionKey) {
        super(context, cateView, funcView);
        this.functionKey = functionKey;
    }

    /**
     * The null initializer runs before the constructor body, so the constructor's assignment is
     * kept; the key itself may be null when MenuController gets no funcKey.
     */
    private String functionKey = null;

    @Override
    public MenuView getView() {
        return getParentFuncView();
    }

    @Override
    public void update(MenuParam param) {
        getView().update(param);
        setVisibility(getParentCateView(), false);
    }

    @Override
    public SubItem getMenuSubItem() {
        return new SubItem(SubItemKinds.ID.FUNCTION_MENU_ITEM, functionKey);
    }
}
