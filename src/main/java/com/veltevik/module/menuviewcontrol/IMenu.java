/*
 * Common contract of every menu controller: the view it drives and how it applies new parameters.
 */
package com.veltevik.module.menuviewcontrol;

import com.veltevik.view.MenuView;

public interface IMenu {
    MenuView getView();
    void update(MenuParam param);
}
