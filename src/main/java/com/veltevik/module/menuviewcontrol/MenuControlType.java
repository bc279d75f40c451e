/*
 * Lists the menu layouts and acts as the factory that turns a layout into its IMenu controller,
 * giving each controller the same context and view pair.
 */
package com.veltevik.module.menuviewcontrol;

import android.content.Context;

import com.veltevik.view.MenuView;

public enum MenuControlType {
    /** 카테고리 고정 */
    CATE_FIXED,
    /** 기능 고정 */
    FUNC_FIXED,

    /** 카테고리 가변 */
    CATE_MOVABLE,
    /** 기능 가변 */
    FUNC_MOVABLE,
    /** 메뉴 없음 */
    NONE;

    /**
     * Every constant builds a new controller, so the result is non-null for any non-null type.
     * Only FUNC_MOVABLE uses funcKey, and a null type throws NullPointerException at the switch.
     */
    public static IMenu getMenu(Context context, MenuControlType type, String funcKey, MenuView cate, MenuView func) {
        IMenu menu = null;
        switch (type) {
        case CATE_FIXED:
            menu = new CateFixedControlMenu(context, cate, func);
            break;
        case FUNC_FIXED:
            menu = new FuncFixedControlMenu(context, cate, func);
            break;

        case CATE_MOVABLE:
            menu = new CateMovableControlMenu(context, cate, func);
            break;
        case FUNC_MOVABLE:
            menu = new FuncMovableControlMenu(context, cate, func, funcKey);
            break;
        case NONE:
            menu = new NoneControlMenu(context, cate, func);
            break;
        }
        return menu;
    }
}
