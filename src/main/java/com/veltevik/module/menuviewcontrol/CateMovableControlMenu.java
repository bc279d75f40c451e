/*
 * Controller for a category menu that is not kept in its usual place: update refreshes the
 * category view and then hides it. getMenuSubItem offers a CATEGORY_MENU_ITEM sub item, which
 * MenuController returns from getMenuItemInRecyclerView.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.view.MenuView;

/**
 * 카테고리(서브포함) 가변형
 */
public class CateMovableControlMenu extends AbsControlMenu implements IMenuMovable {

    public CateMovableControlMenu(Context context, MenuView cateView, MenuView funcView) {
        super(context, cateView, funcView);
    }

    @Override
    public MenuView getView() {
        return getParentCateView();
    }

    @Override
    public SubItem getMenuSubItem() {
        // A new SubItem is built on every call, and it carries no key.
        return new SubItem(SubItemKinds.ID.CATEGORY_MENU_ITEM);
    }

    @Override
    public void update(MenuParam param) {
        getView().update(param);
        setVisibility(getParentCateView(), false);
    }
}
