/*
 * Front end that owns the current menu controller. Callers first set the parent category and
 * function views, then pick a MenuControlType. That choice builds a fresh IMenu from those views,
 * and updates, ordering toggles and sub item requests are then forwarded to it. setParentMenuView
 * must come before setMenuContType, because the views are captured when the controller is built. A
 * view registered from a sub item overrides the controller's own view: getMenuView returns it and
 * update hides the controller's view.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;
import android.view.View;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.view.MenuView;

/**
 * 메뉴뷰 컨트롤러
 */
public class MenuController {

    public MenuController(Context context) {
        this.context = context;
    }

    Context context;

    /**
     * 상단의 카테고리, 오른 쪽 기능 메뉴가 있는 뷰
     */
    MenuView parentMenuView;

    /**
     * 기능 메뉴가 있는 View
     */
    MenuView parentFuncView;

    /**
     * 메뉴 컨트롤 인터페이스
     */
    IMenu menu;

    /**
     * 현재 컨트롤 타입
     */
    MenuControlType contType;

    /**
     * SubItem에서 등록된 메뉴뷰
     */
    private MenuView registeredMenuView = null;

    public void setParentMenuView(MenuView cate, MenuView func) {
        this.parentMenuView = cate;
        this.parentFuncView = func;
    }

    public void setMenuContType(MenuControlType contType) {
        setMenuContType(contType, null);
    }

    public void setMenuContType(MenuControlType contType, String funcKey) {
        this.contType = contType;
        // Replaces any earlier controller. Calling update or getMenuView before the first call
        // here throws, because menu is still null.
        menu = MenuControlType.getMenu(context, contType, funcKey, parentMenuView, parentFuncView);
    }

    public MenuControlType getMenuContType() {
        return contType;
    }

    public MenuView getMenuView() {
        return registeredMenuView != null ? registeredMenuView : menu.getView();
    }

    public void update(MenuParam param) {
        menu.update(param);

        if(registeredMenuView != null) {
            // Runs after menu.update, so it overrides whatever visibility update set and leaves
            // only the registered view in use.
            menu.getView().setVisibility(View.GONE);
        }
    }

    public void registerMenuViewInSubItem(MenuView menuView) { //subItem recyclerView갱신에 의한 카테고리, 기능 메뉴 뷰가 변경되는 케이스에 대한 처리
        registeredMenuView = menuView;
    }

    public void unregisterMenuViewInSubItem() {
        registeredMenuView = null;
    }

    public SubItem getMenuItemInRecyclerView() {
        // Only movable controllers give a sub item; fixed and none controllers give null.
        return (menu instanceof IMenuMovable) ? ((IMenuMovable) menu).getMenuSubItem() : null;
    }

    public void setEnableOrder(boolean available) {
        if (menu instanceof IMenuCateFixed) {
            IMenuCateFixed cateMenu = (IMenuCateFixed)menu;
            cateMenu.enableOrder(available);
        }
    }

    public MenuView getMenuParentFunc() {
        return parentFuncView;
    }
}
