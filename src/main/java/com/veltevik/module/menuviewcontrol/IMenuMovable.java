/*
 * Menu that can describe itself as a sub item to be placed in a list.
 */
package com.veltevik.module.menuviewcontrol;

import com.veltevik.adapter.common.dataset.SubItem;

/**
 * 가변형 메뉴의 인터페이스
 */
public interface IMenuMovable extends IMenu {
    SubItem getMenuSubItem();
}
