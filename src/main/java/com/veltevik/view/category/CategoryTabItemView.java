/*
 * Displays one category tab as a main label and a sub label and keeps the tab's id and name.
 * setItem stores both, fills the labels and passes the name and sub label to
 * AccessibilityHelper.update. updateAccessibility builds the content description from two String
 * parameters.
 */
package com.veltevik.view.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.util.AccessibilityHelper;

public class CategoryTabItemView extends RelativeLayout implements AccessibilityHelper.AccessibilitySupport {

    public TextView tabText, tabSubText;
    public String tabId, tabName;

    public CategoryTabItemView(Context context) {
        this(context, null);
    }

    public CategoryTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(this.isInEditMode()) return;

        initViews();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.category_tab_item_view, this);

        tabText = root.findViewById(R.id.tab_text);
        tabSubText = root.findViewById(R.id.tab_sub_text);
    }

    /**
     * Uses the total string resource as the sub label, which updateAccessibility treats as the
     * default and leaves out of the description.
     */
    @Deprecated
    public void setItem(String id, String name) {
        String defaultSubText = getResources().getString(R.string.total);
        setItem(id, name, defaultSubText);
    }

    public void setItem(String id, String name, String subName) {

        // An empty id leaves the tab, its labels and its description unchanged.
        if(TextUtils.isEmpty(id)) return;
        this.tabId = id;
        this.tabName = name;

        tabText.setText(name);
        tabSubText.setText(subName);

        AccessibilityHelper.update(this,name,subName);

    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * These setters change one field or label and leave the content description as setItem set it.
     */
    public void setTabId(String id) {
        this.tabId = id;
    }

    public void setTabSubText(String subName) {
        this.tabSubText.setText(subName);
    }

    public void setTabText(String name) {
        this.tabText.setText(name);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {

        // Needs at least two String parameters, name then sub label; otherwise the description is
        // left alone. A sub label other than the default has its parentheses stripped and is
        // placed inside the selected/count words ahead of the name, so a sub label of (12)
        // contributes 12.
        if(ListUtils.size(params) > 1) {
            if(params[0] instanceof String && params[1] instanceof String) {
                String name = (String) params[0];
                String subName = (String) params[1];
                String acceDesc = "";
                String defaultSubText = getResources().getString(R.string.total);
                if(!defaultSubText.equals(subName))  acceDesc = "선택됨" + subName.replace("(","").replace(")","") + "개";
                acceDesc = acceDesc + name + "버튼";

                this.setContentDescription(acceDesc);
            }
        }
    }
}
