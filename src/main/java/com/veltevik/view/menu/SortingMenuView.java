/*
 * Wraps a checkbox button and an icon into a view that opens a SortingMenu anchored on the
 * checkbox. initView inflates the layout, ties the icon's selected state to the checkbox and
 * builds the menu. setup then feeds in the orders and labels the button with the selected one.
 */
package com.veltevik.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.veltevik.R;

import java.util.List;

public class SortingMenuView extends RelativeLayout {

    public CheckBox checkBox;
    public SortingMenu menu;

    /**
     * Whenever the menu reports a new item, the button text changes to that order's name. checkBox
     * is only read when this fires, after initView has set it.
     */
    public AbsListPopupMenu.MenuItemChangeListener menuItemListener = new AbsListPopupMenu.MenuItemChangeListener<SortingMenu.ORDER>() {
        @Override
        public void onMenuItemChangeListener(int position, SortingMenu.ORDER item) {
            checkBox.setText(item.getName());
        }
    };

    public SortingMenuView(Context context) {
        super(context);
        initView();
    }

    public SortingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sort_menu_view, this);
        checkBox = (CheckBox)findViewById(R.id.sort_menu_btn);

        View checkedIcon = findViewById(R.id.sort_menu_icon);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedIcon.setSelected(isChecked);
            }
        });

        menu = new SortingMenu(checkBox);
        menu.setIcon(checkedIcon);
    }

    public SortingMenu getMenu() {
        return menu;
    }

    /**
     * Relies on setupContentView leaving an item selected. The selected name becomes both the
     * button text and the format argument of its content description.
     */
    public void setup(List<SortingMenu.ORDER> data){
        menu.setupContentView(new AbsListPopupMenu.Parameter<SortingMenu.ORDER>(data, menuItemListener));
        String menuText = getContext().getString(menu.getSelectedItem().getName());
        checkBox.setText(menuText);

        checkBox.setContentDescription(getContext().getString(R.string.acces_s_see, menuText));

    }
}
