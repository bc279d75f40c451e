/*
 * Abstract menu bar view that subclasses fill in for deal-list style screens. update applies a
 * MenuParam in a fixed order: fragment, menu initialisation, displayed selection, sort order,
 * item-count summary, then visibility. Most hooks that update calls are empty here, so a subclass
 * overrides only the steps it needs, while the abstract methods cover order, category, fragment
 * and summary state. The TYPE enum maps each menu kind to a lowercase label used both for lookup
 * and for toString.
 */
package com.veltevik.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.veltevik.module.menuviewcontrol.MenuParam;
import com.veltevik.type.Category;
import com.veltevik.util.StringFormatters;

import java.util.List;

public abstract class MenuView extends FrameLayout {

    public static final String KEY_MENU_VIEW = "com.veltevik.menuview";

    public static final int NO_INITAILIZE = -1;

    public static enum TYPE {
        DEAL_LIST_MENU("deallist"),
        SOHO_DEAL_MENU("sohodeallist"),
        PLAN_DEAL_MENU("plandeallist"),
        ALARM_MENU("alarm"),
        COLLECTION_LIST_MENU("collectionlist"),
        LOCAL_DEAL_LIST_MENU("localdeallist");
        String label;

        TYPE(String label) {
            this.label = label;
        }

        /**
         * Matches against the label, not the constant name, ignoring case: "DealList" gives
         * DEAL_LIST_MENU, while "DEAL_LIST_MENU" or null throws IllegalArgumentException.
         */
        public static TYPE create(String label) {
            for (TYPE type : values()) {
                if (type.toString().equalsIgnoreCase(label)) {
                    return type;
                }
            }

            throw new IllegalArgumentException();
        }

        @Override
        public String toString() {
            return label;
        }

    }

    protected CheckBox mainButton;

    /**
     * Plain position value stored through setIndex; 0 until set.
     */
    private int index = 0;

    protected TYPE menuType = TYPE.DEAL_LIST_MENU;

    protected String naviCategoryName = null;

    public abstract void setEnableOrder(boolean enable);

    public abstract int getCurrentCategorySrl();

    public abstract String getCurrentOrderCondition();

    public abstract void setFragment(Fragment fragment);

    public abstract void setCategoryBarHeight(int height);

    public abstract void setSummary(String summary);

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMenu(Category category, int categorySrl, List<Category> categorys, String orderCode) {
        // The category must be non-null because its srl is read; the other arguments are ignored
        // by this default.
        invalidateMenu(category.srl);
    }

    protected void invalidateMenu(int categorySrl) {

    }

    public void setOrderBy(String orderCode) {

    }

    public void setCategory(Category category) {

    }

    public void setDisplayMenu(int selectCode, int extraValue, MenuParam menuParam) {

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Menu getMenu(int serialNumber) {
        return null;
    }

    // Get Child Serial Numbber by Main Serial Number
    public int getChildSerialNumber(int mainSerial) {
        // By default a main serial maps to itself as its child serial.
        return mainSerial;
    }

    public CheckBox getMainButton() {
        return mainButton;
    }

    public void onFinish() {

    }

    // Get Sort Condition for child number
    public String getChildOrderCondition(int mainSerial) {
        // Defaults to CategoryMenuView.DEFAULT_SORT for every main serial.
        return CategoryMenuView.DEFAULT_SORT;
    }

    public void update(MenuParam param) {

        setFragment(param.targetFragment);
        Category targetCategory = param.targetCategory;
        int selectedCategorySrl = param.selectedCategorySrl;
        String order = param.order;
        int itemCount = param.itemCount;
        List<Category> subCategories = param.subCategories;

        int position = param.position;
        int extraValue = param.extraValue;

        // initMenu runs before setDisplayMenu and setOrderBy, so a subclass builds its menu before
        // the selection and sort are applied to it.
        initMenu(targetCategory, selectedCategorySrl, subCategories, order);
        setDisplayMenu(position, extraValue, param);
        setOrderBy(order);
        // A positive count such as 1234 produces HTML of the form 전체 <font
        // color=#ff6948>N</font>개, with N being the count passed through
        // StringFormatters.intcomma; zero or a negative count clears the summary with null.
        if (itemCount > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("전체 ");
            sb.append("<font color=#ff6948>");
            sb.append(StringFormatters.intcomma(itemCount));
            sb.append("</font>");
            sb.append("개");

            setSummary(sb.toString());
        } else {
            setSummary(null);
        }

        // Every update ends with the menu visible.
        setVisibility(true);
    }

    public void setVisibility(boolean visible) {
        // Hidden maps to GONE, not INVISIBLE, so the menu also gives up its layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
