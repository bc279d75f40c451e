/*
 * View holder for the fashion BEST category tabs. On the first bind setData builds the tabs from
 * the category list, and on later binds it relabels the existing ones. Each tab's title view
 * carries its BestCategory as a tag, and the tab whose number matches the last-selected number
 * from Preferences is marked. A selection resolves the category; if its number differs from the
 * stored one, it saves the choice to lastBestTabNo and Preferences, notifies the data's listener
 * and sends a click tracking event. setTabChecked keeps the title's enabled state, typeface,
 * checked flag and accessibility text in step.
 */
package com.veltevik.home.fashion.data.holderset;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.best.data.model.BestCategory;
import com.veltevik.home.fashion.data.model.FashionBestData;
import com.veltevik.home.fashion.view.CustomTabLayout;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.AccessibilityHelper;

import java.util.List;

public class FashionBestTabHolder extends ItemViewHolder implements TabLayout.OnTabSelectedListener {

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.fashion_best_tab_menu, parent, false);
            return new FashionBestTabHolder(view);
        }
    }

    public final CustomTabLayout tabLayout;
    public FashionBestData.OnTabSelectListener tabSelectListener;
    /**
     * Static, so all instances share it; setData reloads it from Preferences and saveBestTab
     * writes both. It must be non-null whenever tabs are built or selected, since equals is called
     * on it.
     */
    public static String lastBestTabNo = null;     // 카테고리별 best
    public FashionBestTabHolder(View itemView) {
        super(itemView);
        tabLayout = (CustomTabLayout) itemView.findViewById(R.id.fashion_best_tab_menu);
        // Registered once here; addTab with selection true in setData also fires onTabSelected
        // through this listener.
        tabLayout.addOnTabSelectedListener(this);
    }

    public void setData(Item item) {
        final FashionBestData data = (FashionBestData) item.data;
        lastBestTabNo = Preferences.getFashionLastBestTabNo();
        tabSelectListener = data.getTabSelectListener();

        List<BestCategory> categoryList = data.getCategoryList();

        // Data not yet loaded or an empty tab layout forces a full rebuild; setting loaded to
        // false sends the loop below down the create path instead of the reuse path.
        if (!data.isLoaded() || tabLayout.getTabCount() == 0) {
            tabLayout.removeAllTabs();
            data.setLoaded(false);
        }
        int index = 0;
        for (BestCategory category : categoryList) {
            if (!data.isLoaded()) {
                LinearLayout tabView = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.best_tablayout_child, null);
                TextView title = (TextView) tabView.findViewById(R.id.best_tablayout_title);
                title.setText(category.getName());
                title.setTag(category);

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);

                // The matching tab is added selected and its choice stored again; every other tab
                // is explicitly unchecked.
                if (lastBestTabNo.equals(String.valueOf(category.getNo()))) {
                    tabLayout.addTab(tab, true);
                    saveBestTab(category);
                } else {
                    tabLayout.addTab(tab, false);
                    setTabChecked(title, false);
                }
            } else {
                // The reuse path walks the existing tabs by index in list order, so the category
                // list is expected to match the earlier tabs in length and order.
                View tabCustomV = tabLayout.getTabAt(index).getCustomView();
                TextView title = (TextView) tabCustomV.findViewById(R.id.best_tablayout_title);
                title.setText(category.getName());
                title.setTag(category);
                setTabChecked(title, lastBestTabNo.equals(String.valueOf(category.getNo())));
                index++;
            }
        }

        tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        tabLayout.setVisibility(View.VISIBLE);

        // Marks the data as built so the next bind takes the relabel path.
        data.setLoaded(true);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... objects) {
        // Expects a TextView and a Boolean, the pair setTabChecked passes; other shapes are
        // ignored.
        if (ListUtils.size(objects) <= 1 ||
            !(objects[0] instanceof TextView) ||
            !(objects[1] instanceof Boolean)) {
            return;
        }

        final TextView title = (TextView) objects[0];
        final boolean isSelected = (Boolean) objects[1];
        final String originDes = String.format(title.getContext().getResources().getString(R.string.acces_s_best), title.getText());
        String selectedWord = title.getContext().getResources().getString(R.string.acces_selected);

        title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        if (isSelected) {
            // A selected tab reads the selected word, a space, then the formatted best text.
            title.setContentDescription(selectedWord + " " + originDes);
        } else {
            title.setContentDescription(originDes);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onBestTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselection only clears the display and checked flag; the stored tab number is left as
        // it is.
        setTabChecked(getTabTitleView(tab), false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection uses the same path; the early return below skips saving and tracking when
        // the number is unchanged.
        onBestTabSelected(tab);
    }

    public final void saveBestTab(BestCategory category) {
        lastBestTabNo = String.valueOf(category.getNo());
        Preferences.setFashionLastBestTabNo(lastBestTabNo);
        Preferences.setFashionLastBestTabName(category.getName());
    }

    public final void onBestTabSelected(TabLayout.Tab tab) {
        TextView titleV = getTabTitleView(tab);
        setTabChecked(titleV, true);
        if (titleV != null && titleV.getTag() instanceof BestCategory) {
            BestCategory category = (BestCategory) titleV.getTag();
            if (!ListUtils.isEmpty(category.getSubCategories())) {
                // A category with subcategories is replaced by its checked subcategory, so the
                // saved and reported number is the subcategory's.
                category = category.getCheckedCategory();
            }
            // This also stops the selection fired by addTab during setData, because that tab's
            // number already equals lastBestTabNo.
            if (lastBestTabNo.equals(String.valueOf(category.getNo())))
                return;

            String catSrl = String.valueOf(category.getNo());
            saveBestTab(category);
            // tabSelectListener is assigned in setData, so a selection reaches a listener only
            // after a bind.
            tabSelectListener.onTabSelected(itemView, catSrl);


            /** 모바일 트래킹 */
            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("filter")
                    .addEventDimension("cat_srl", catSrl)
                    .setArea("BEST카테고리"));
        }
    }

    public final void setTabChecked(TextView titleV, boolean isChecked) {
        // A missing tag or title view, including the null that getTabTitleView returns for a null
        // tab, raises NullPointerException, which is logged and not rethrown.
        try {
            BestCategory category = (BestCategory) titleV.getTag();
            // The enabled state is used as the title's checked appearance.
            titleV.setEnabled(isChecked);
            category.setChecked(isChecked);
            if (isChecked) {
                // Checked keeps the current typeface family in bold; unchecked falls back to the
                // default typeface.
                titleV.setTypeface(titleV.getTypeface(), Typeface.BOLD);
            } else {
                titleV.setTypeface(Typeface.DEFAULT);
            }
            AccessibilityHelper.update(this, titleV, isChecked);
        } catch (NullPointerException e) {
            Log.e(e);
        }
    }

    public final TextView getTabTitleView(TabLayout.Tab tab) {
        if (tab == null)
            return null;

        LinearLayout tabV = (LinearLayout) tab.getCustomView();
        return (TextView) tabV.findViewById(R.id.best_tablayout_title);
    }
}
