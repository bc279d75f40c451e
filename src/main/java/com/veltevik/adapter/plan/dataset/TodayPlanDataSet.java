/*
 * Builds the row list for a plan deal screen by appending title headers, a function-menu header,
 * banners, deal rows and closing footers to the inherited mItems list. Each row is tagged with a
 * SubItemKinds id that picks the holder that draws it. The function-menu row holds a mutable
 * FunctionMenuData object, which the modify methods find by kind and change in place, so the
 * changes show once that row is bound again. addTermsOfUserFooter drops a trailing loading row
 * before it adds the footers.
 */
package com.veltevik.adapter.plan.dataset;

import android.view.View;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.adapter.plan.holderset.TodayPlanEventBannerHolder;
import com.veltevik.type.Deal;

public class TodayPlanDataSet extends SubItemDataSetImpl {

	@Override
	public void addItem(SubItemKinds.ID id) {
		super.addItem(id);
	}

	/**
	 * Appends a title header. The extra string is stored in the data's count field, which
	 * TodayPlanTitleHeaderHolder shows in its extra view.
	 */
	public void addHeader(String title, String extra) {
		mItems.add(new SubItem(SubItemKinds.ID.TODAY_PLAN_TITLE_HEADER_ITEM, new TodayPlanHeaderData(title, extra)));
	}

	/**
	 * Appends the function-menu header whose FunctionMenuData the modify methods below look up and
	 * mutate. Only the first such item in the list is ever updated.
	 */
	public void addFunctionMenuView(int sharebtnVisibility, View.OnClickListener listener) {
		mItems.add(new SubItem(SubItemKinds.ID.TODAY_PLAN_HEADER_ITEM, new FunctionMenuData(sharebtnVisibility, listener)));
	}

	/**
	 * Finds the first TODAY_PLAN_HEADER_ITEM by comparing kind with ==, then changes its share
	 * button visibility on the shared data object. set puts the same object back at the same
	 * index. Nothing happens if no such item exists.
	 */
	public void modifyShareBtnVisibility(int visibility) {
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i).kind == SubItemKinds.ID.TODAY_PLAN_HEADER_ITEM) {
				SubItem subItem = get(i);
				FunctionMenuData data = (FunctionMenuData) subItem.data;
				data.setShareBtnVisibility(visibility);
				mItems.set(i, subItem);
				break;
			}
		}
	}

	/**
	 * Uses the same first-match lookup as modifyShareBtnVisibility, written as a while loop, but
	 * updates count, category bar visibility and category bar height together in one pass.
	 */
	public void modifyFunctionViewData(String count, int summaryBarVisibility, int summaryBarHeight) {
		int i = 0;
		while (i < mItems.size()) {
			if (get(i).kind == SubItemKinds.ID.TODAY_PLAN_HEADER_ITEM) {
				SubItem subItem = get(i);
				((FunctionMenuData) subItem.data).setCount(count);
				((FunctionMenuData) subItem.data).setCategoryBarVisibility(summaryBarVisibility);
				((FunctionMenuData) subItem.data).setCategoryBarHeight(summaryBarHeight);
				mItems.set(i, subItem);
				break;
			}
			i++;
		}
	}

    /**
     * Mutable state for the function-menu header, which TodayPlanHeaderItemHolder reads on each
     * bind. count stays null and the category bar fields stay 0 until a modify method sets them.
     */
    public static class FunctionMenuData {

        private View.OnClickListener shareBtnListener;
        private int shareBtnVisibility;
        private String count;
        private int categoryBarVisibility;
        private int categoryBarHeight;

        public FunctionMenuData(int shareBtnVisibility, View.OnClickListener listener) {
            this.shareBtnVisibility = shareBtnVisibility;
            shareBtnListener = listener;
        }

        public int getShareBtnVisibility() {
            return shareBtnVisibility;
        }

        public View.OnClickListener getShareBtnListener() {
            return shareBtnListener;
        }

        public void setShareBtnVisibility(int visibility) {
            this.shareBtnVisibility = visibility;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getCategoryBarVisibility() {
            return categoryBarVisibility;
        }

        public void setCategoryBarVisibility(int categoryBarVisibility) {
            this.categoryBarVisibility = categoryBarVisibility;
        }

        public int getCategoryBarHeight() {
            return categoryBarHeight;
        }

        public void setCategoryBarHeight(int categoryBarHeight) {
            this.categoryBarHeight = categoryBarHeight;
        }
    }

	/**
	 * Updates only the category bar visibility of the first function-menu item and leaves its
	 * height and count unchanged.
	 */
	public void modifyFunctionViewCategoryBarVisibility(int visibility) {
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i).kind == SubItemKinds.ID.TODAY_PLAN_HEADER_ITEM) {
				SubItem subItem = get(i);
				((FunctionMenuData) subItem.data).setCategoryBarVisibility(visibility);
				mItems.set(i, subItem);
				break;
			}
		}
    }

    /**
	 * Holder Data 추가
	 * @param parameters
	 */
	public void addBanner(BannerCommonHolder.Parameters parameters) {
		SubItem subItem = new SubItem(SubItemKinds.ID.BANNER_VIEW, parameters);
		mItems.add(subItem);
	}

    public void addEventBanner(TodayPlanEventBannerHolder.Parameters parameters) {
        SubItem subItem = new SubItem(SubItemKinds.ID.TODAY_PLAN_EVENT_BANNERS, parameters);
        mItems.add(subItem);
    }

	/**
	 * Maps the layout resource to an item kind, with each of the four layouts getting its own
	 * kind. For example, list_deal_item_general becomes DEAL_NEW_PRODUCT_ITEM. Any other layout id
	 * adds nothing.
	 */
	public void addDealItem(Deal item, int layoutId) {
        switch (layoutId) {
            case R.layout.list_deal_item_wide:
                mItems.add(new SubItem(SubItemKinds.ID.DEAL_ITEM_WIDE, item));
                break;

            case R.layout.list_deal_item_wide_special:
                mItems.add(new SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE_SPECIAL, item));
                break;

            case R.layout.list_deal_item_general:
                mItems.add(new SubItem(SubItemKinds.ID.DEAL_NEW_PRODUCT_ITEM, item));
                break;

            case R.layout.list_deal_item_general_special:
                mItems.add(new SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL_SPECIAL, item));
                break;

            default:
                break;
        }
    }

    /**
     * Fixed title and count pair for the title header. addHeader passes its extra argument into
     * count.
     */
    public static class TodayPlanHeaderData {
        String title;
        String count;

        public TodayPlanHeaderData(String title, String count) {
            this.title = title;
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }
    }

	/**
	 * footer data 추가
     *
	 * @param footerMsg
	 */
	public void addTermsOfUserFooter(String footerMsg) {
		// loading view 제거
		SubItem removeItem = get(mItems.size() - 1);
		// Only the last item is checked, and it is matched by code, so a loading item anywhere
		// else in the list stays.
		if (removeItem.kind.getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
			mItems.remove(removeItem);
		}

		// footer 추가
		if (footerMsg != null) {
			SubItem subItem = new SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, footerMsg);
			mItems.add(subItem);
		}

		// footer 삽입
		SubItem item = new SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
		mItems.add(item);
	}

	/**
	 * List 끝에 dummy padding item 추가
	 *
	 * @param height
	 */
	public void addTopPaddingItem(int height) {
		// Appends a dummy item carrying the height to the end of the list. Each call adds another
		// one.
		SubItem item = new SubItem(SubItemKinds.ID.DUMMY_ITEM, height);
		mItems.add(item);
	}
}
