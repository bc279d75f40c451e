package com.veltevik.home.best.data.holderset;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.best.data.model.BestCategory;
import com.veltevik.tmoncommon.util.Log;

/**
 * Tab row listing the sub categories of one upper category. At most one tab is kept checked, and
 * mRecentlyCheckedTab points at it.
 */
public class Best2DepthCategoryTabLayoutHolder extends TabCell2DepthCategoryTabLayoutHolder {

    public On2DepthCategorySelected categorySelectedListener;
    public int subCategoryCount = 0; // to render tab styles, set it when populating tabs

    public boolean listenerEnabled;
    public boolean tabSelectable = true;

    public Best2DepthCategoryTabLayoutHolder(View itemView) {
        super(itemView);
    }

    /**
     * 상위 카테고리 하단의 sub category를 보여 주는 tab layout을 채움.<br/>
     * Item 이 선택될 때 실행되어야 하는 callback 등록을 해 두어야 한다.
     * @param upperCategory 상위 카테고리
     */
    public final void populateTabs(BestCategory upperCategory) {
        // Tabs are cleared first so rebinding does not append. An upper category with no sub
        // categories leaves the row empty.
        mTabLayout.removeAllTabs();
        mRecentlyCheckedTab = null;

        if (upperCategory.getSubCategories().size() == 0) {
            return;
        }

        int index = 0;
        for (BestCategory subCategory : upperCategory.getSubCategories()) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            LinearLayout root = (LinearLayout) inflater.inflate(R.layout.best_round_tablayout_child, null);
            TextView title = root.findViewById(R.id.best_tablayout_title);

            // The index is the position in the sub-category list. Index 0 is always labelled with
            // the "total" string, whatever its own name is.
            subCategory.setIndex(index);        // set index in adapter data
            title.setText(index == 0 ? getAccessibilityDesc(R.string.total) : subCategory.getName());
            title.setTag(subCategory);
            String rolePrefix = getAccessibilityDesc(R.string.acces_selected);
            String roleSuffix = index == 0 ? (String.format(getAccessibilityDesc(R.string.acces_s_category), getAccessibilityDesc(R.string.total))) : (String.format(getAccessibilityDesc(R.string.acces_s_category), subCategory.getName()));

            // The "selected" prefix is spoken only for the checked tab.
            String title2 = subCategory.isChecked() ? (rolePrefix + " " + roleSuffix) : roleSuffix;

            title.setContentDescription(title2);
            TabLayout.Tab tab = mTabLayout.newTab();

            tab.setCustomView(root);

            // To expand tabs to full width
            if (root.getParent() instanceof View) {
                View parent = (View) root.getParent();
                parent.setPadding(0, 0, 0, 0);
                parent.setMinimumWidth(0);
            }

            // Set before setTabTitleEnable, which needs the total to pick the first, middle or
            // last background.
            subCategoryCount = upperCategory.getSubCategories().size();
            // Added without selecting, so no tab-selected callback fires here. setTabTitleEnable
            // records the checked tab instead.
            mTabLayout.addTab(tab, false);

            if (subCategory.isChecked()) {
                setTabTitleEnable(tab, subCategoryCount, true);
            } else {
                setTabTitleEnable(tab, subCategoryCount, false);
            }
            index++;
        }

        /*
        To prevent incorrect rendering of tab's, delayed the task to defer rendering of a tab.
        In case that there is no delay, layout of Tab TextView is broken a little
         */
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRecentlyCheckedTab != null) {
                        // tabSelectable is false during this programmatic select and is passed to
                        // onSelected as tabSelectableState.
                        tabSelectable = false;
                        mRecentlyCheckedTab.select();
                    } else {
                        tabSelectable = true;
                    }
                } catch (IllegalArgumentException e) {
                    // If the select throws, the error is only printed and no tab is selected.
                    tabSelectable = true;
                    e.printStackTrace();
                }
            }
        }, 100);
    }

	/**
	 * 탭의 카테고리 타이틀 뷰를 구하기 위함.
	 * @param tab 체크 대상
	 * @return 타이틀 TextView, 없으면 null
	 */
    public TextView getTabTitleView(TabLayout.Tab tab) {
        // Returns null for a null tab or a tab without a custom view.
        if (tab == null )
            return null;
        if(tab.getCustomView() == null)
            return null;

        try {
            return tab.getCustomView().findViewById(R.id.best_tablayout_title);
        } catch (ClassCastException e) {
            Log.e(e);
            return null;
        }
    }

    @Override
    public void setData(Item item) {

        // Only Params data is handled. Any other data leaves the holder unchanged.
        if (item.data instanceof Params) {
            BestCategory upperCategory = ((Params) item.data).category;
            this.categorySelectedListener = ((Params) item.data).listener;
            populateTabs(upperCategory);
            // Tabs are already populated at this point. The delayed select runs after the listener
            // below has been registered.
            this.listenerEnabled = ((Params) item.data).tabEnable;

            if (mOnTabSelectedListener != null) {
                mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
            }
            mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextView tabTitle = getTabTitleView(tab);
                    // check(callback) it subcategory has been selected
                    BestCategory category = (BestCategory)  tabTitle.getTag();

                    // A false result rolls back to the previous checked tab; that select re-enters
                    // this listener. Either way tabSelectable is then restored to true.
                    if (!categorySelectedListener.onSelected(tabTitle,
                            category,
                            tabSelectable)) {      // 전시 카테고리가 아닌 대상인 경우 선택 상태로 되돌림.
                        if (mRecentlyCheckedTab != null) {
                            mRecentlyCheckedTab.select();
                        }
                        tabSelectable = true;
                        return;
                    }
                    tabSelectable = true;

                    // uncheck the previously checked tab if it is another category
                 	if (mRecentlyCheckedTab != null) {
						if (getTabTitleView(mRecentlyCheckedTab) != null) {
							if (getTabTitleView(mRecentlyCheckedTab).getTag() instanceof BestCategory) {
								// Categories are compared by number, so re-selecting the same
								// category does not uncheck it.
								if(((BestCategory) getTabTitleView(mRecentlyCheckedTab).getTag()).getNo() != category.getNo()){
									((BestCategory) getTabTitleView(mRecentlyCheckedTab).getTag()).setChecked(false);
									setTabTitleEnable(mRecentlyCheckedTab, subCategoryCount, false);
								}
							}
						}
					}

                    // Marks the new tab checked and makes it mRecentlyCheckedTab.
                    setTabTitleEnable(tab, subCategoryCount, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };

            // The listener is attached only when Params.tabEnable is true, which is its default.
            if (listenerEnabled) {
                mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
            } else {
                mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
            }

        }
    }

    /**
     * Keeps title enabled state and category checked flag in sync. Backgrounds depend on position;
     * with 4 tabs, 0 is first, 3 is last, and 1 and 2 are middle. A single tab gets the first
     * background. A missing title or tag raises an NPE that is only logged.
     */
    public void setTabTitleEnable(TabLayout.Tab tab, int totalSize, boolean enable) {
        try {
            TextView tabTitle = getTabTitleView(tab);
            BestCategory category = (BestCategory) tabTitle.getTag();
            tabTitle.setEnabled(enable);
            category.setChecked(enable);
            if (enable) {
                // Bold is applied on top of the current typeface, not by replacing it.
                getTabTitleView(tab).setTypeface(getTabTitleView(tab).getTypeface(), Typeface.BOLD);
                tab.getCustomView().setPadding(0, 0, 0, 0);

                if (tab.getPosition() == 0)
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_first);
                else if (tab.getPosition() == totalSize - 1)
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg_last);
                else
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_selected_bg);
                // allow only one category to be checked
                mRecentlyCheckedTab = tab;
            } else {
                getTabTitleView(tab).setTypeface(Typeface.DEFAULT);

                if (tab.getPosition() == 0)
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_first);
                else if (tab.getPosition() == totalSize - 1)
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg_last);
                else
                    getTabTitleView(tab).setBackgroundResource(R.drawable.best_2depth_category_tab_layout_item_unselected_bg);

            }
        } catch (NullPointerException e) {
            Log.e(e);
        }
    }

    /**
     * Callback function to be called when newly clicked tab has checked
     */
    public interface On2DepthCategorySelected {
        /**
         * Called when a sub category has to be selected because a tab's clicked.<br/>
         * If it returns true event of Tab#onTabSelected() can be propagated.
         * @param tabTitle Tab 의 TextView. 해당 Tab 의 BestCategory 가 tag 에 들어 있다.
         * @param category Tab 해당 Category.
         * @param tabSelectableState Tab 's current selectable state
         */
        boolean onSelected(View tabTitle, BestCategory category, boolean tabSelectableState);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            // Bare full-width container with wrapping height.
            LinearLayout root = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(layoutParams);
            return new Best2DepthCategoryTabLayoutHolder(root);
        }
    }

    public static class Params {
        public BestCategory category;
        public On2DepthCategorySelected listener;
        public boolean tabEnable = true;

        public Params(BestCategory upperCategory, On2DepthCategorySelected listener) {
            this.category = upperCategory;
            this.listener = listener;
        }

        public void setCategory(BestCategory upperCategory) {
            this.category = upperCategory;
        }

        public void setTabEnable(boolean enable) {
            this.tabEnable = enable;
        }
    }

    /**
     * Resolves strings from the application resources, not from the holder's context.
     */
    public String getAccessibilityDesc(int resId) {
        return TmonApp.getApp().getResources().getString(resId);
    }
}
