/*
 * Abstract menu bar that inflates the category menu layout with a main checkbox and a sort button,
 * and routes their clicks, with the Menu held in each button's tag, to the subclass's openMenu and
 * closeMenu. setCategory builds the category menu and a sort menu from a Category and must run
 * before setDisplayMenu, getMenu or the order lookups, which read those menus. Fragments
 * implementing ViewPagerChangeNotifier are kept by category serial and refreshed through onUpdate.
 */
package com.veltevik.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.veltevik.R;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.interfaces.ViewPagerChangeNotifier;
import com.veltevik.module.menuviewcontrol.MenuParam;
import com.veltevik.type.Category;
import com.veltevik.util.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.CategoryMenu;

abstract class AbsMenuView extends MenuView {

    abstract static class MenuClickListener implements OnClickListener {

        MenuClickListener(View view) {
            // Registers itself on the given view at construction, so creating the listener is
            // enough to wire it.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag must be a Menu or null; setDisplayMenu sets it, and before that null is
            // passed on.
            onMenuSelected((Menu) v.getTag());
        }

        abstract void onMenuSelected(Menu menu);
    }

    protected Menu mainMenu;
    protected Menu subMenu;
    private Button subButton;
    protected int childCat = 0;
    private Map<Integer, Refreshable> refreshables = new HashMap<Integer, Refreshable>();
    private View categoryView; // 메뉴 뷰
    public final static String DEFAULT_SORT = SortMenu.ORDER.ORDER_BY_POPULAR.getType(); // 기본정렬은 인기순이다.
    /**
     * setOrderBy replaces this, but the sort menu picks up the new order only at the next
     * setCategory call.
     */
    private SortMenu.ORDER sortOrder = SortMenu.ORDER.create(DEFAULT_SORT);

    protected abstract void createAdapter(Menu menu);
    protected abstract void closeMenu(Menu menu);
    protected abstract void openMenu(Menu menu);

    public AbsMenuView(Context context) {
        this(context, null);
    }

	public AbsMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	
	public AbsMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		categoryView = LayoutInflater.from(getContext()).inflate(R.layout.category_menu, null);
        addView(categoryView);

        this.setBackgroundColor(0x00000000);
        this.setDrawingCacheBackgroundColor(0x00000000);
        
        mainButton = (CheckBox) categoryView.findViewById(R.id.menu_main_btn);
        mainButton.setSelected(true);
        
        new MenuClickListener(mainButton) {
            @Override
            void onMenuSelected(Menu menu) {
                // mainButton is set selected in this constructor, so the first click opens the
                // menu.
                if (mainButton.isSelected()) {
                    openMenu(menu);
                } else {
                    closeAllMenu();
                }
            }
        };

        subButton = (Button) categoryView.findViewById(R.id.menu_sub_btn);
        new MenuClickListener(subButton) {
            @Override
            void onMenuSelected(Menu menu) {

                openMenu(menu);
            }
        };       
    }
	
    @Override
    public void setFragment(Fragment f) {
        if(f instanceof ViewPagerChangeNotifier) {
        	ViewPagerChangeNotifier refreshable = ((ViewPagerChangeNotifier) f);
            // A later fragment with the same category serial replaces the earlier one.
            refreshables.put(refreshable.getCategorySerial(), refreshable);
        }
    }
	
	@Override
    public void setCategory(Category category) {
        mainMenu = new CategoryMenu(category);
        subMenu = new SortMenu(category, sortOrder);
    }

	@Override
	public void setDisplayMenu(int parentIndex, int childSrl, MenuParam param) {
		Menu parentMenu = mainMenu.getChild().get(parentIndex);
	    // This local shadows the subMenu field: it is the sort child at the same index as the
	    // category, and parentIndex must be valid for both lists.
	    Menu subMenu  = this.subMenu.getChild().get(parentIndex); //SortMenu

        int chkIdx = 0;
        
        this.childCat = childSrl;

        createAdapter(parentMenu);

        closeMenu(null);

        // A positive childSrl found under the parent wins; otherwise the parent's checked child is
        // shown.
        if (childSrl > 0 && parentMenu.findBySerialNumber(childSrl) != null) {
            mainButton.setText(parentMenu.findBySerialNumber(childSrl).getName());
            mainButton.setTag(parentMenu.findBySerialNumber(childSrl));
        } else {
            mainButton.setText(parentMenu.getCheckedChild().getName());
            mainButton.setTag(parentMenu.getCheckedChild());
        }
        
        if (subMenu != null && subMenu.getChild() != null) {
            for (Menu menu : subMenu.getChild()) {
                // Children are matched to param.order with ==; if several match, the last one
                // stays checked, and with no match the checked index is left as it was.
                if (menu.getData() == param.order)
                    subMenu.setCheckChildIndex(chkIdx);
                chkIdx++;
            }
        }

        subButton.setText(subMenu.getCheckedChild().getName());
        subButton.setTag(subMenu.getCheckedChild());

        invalidateMenu(parentMenu.getSerialNumber());
	}

	@Override
	public void setSummary(String summary) {
	}
	@Override
    public int getChildSerialNumber(int c) {
        if (Log.DEBUG)
            Log.d("parentSerialNumber: " + c);

        Menu parent = getMenu(c);
        // Falls back to the serial that was passed in when no menu has it.
        return parent != null ? parent.getCheckedChild().getSerialNumber() : c;
    }

	@Override
    public Menu getMenu(int serialNumber) {
        return mainMenu.findBySerialNumber(serialNumber);
    }

	@Override
    public int getCurrentCategorySrl() {
        // Always -1 in this class.
        return -1;
    }
	
	@Override
    public String getCurrentOrderCondition() {
        return sortOrder.getType();
    }
	
	@Override
    public void setOrderBy(String orderType) {
        sortOrder = SortMenu.ORDER.create(orderType);
    }

    @Override
    public String getChildOrderCondition(int c) {
    	// c must match a menu in the sort menu; a missing serial makes this line dereference null.
    	return subMenu.findBySerialNumber(c).getCheckedChild().getData().toString();
    }
    
	@Override
	public void setCategoryBarHeight(int nChangedCbarHeight) {}
    
    protected void onUpdate(int selectedTopCatNumber) {

    	// Only a fragment registered for this serial is refreshed; other serials are ignored.
    	if (refreshables.containsKey(selectedTopCatNumber)) {
    		refreshables.get(selectedTopCatNumber).refresh();
    	}
	}
    
    
    /**
     * close all menus
     */
    public void closeAllMenu() {
        closeMenu(null);
    }
    
    protected Button getSubButton() {
    	return subButton;
    }

    protected void setSubButtonEnable(boolean enable) {
        if (subButton!= null) {
        	subButton.setEnabled(enable);
        }
    }
}
