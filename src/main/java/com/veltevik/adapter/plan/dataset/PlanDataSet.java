package com.veltevik.adapter.plan.dataset;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.type.Banner;

/**
 * Holds the rows of a plan list as SubItems in display order. Each add method appends to the end,
 * except addTopPaddingItem.
 */
public class PlanDataSet extends SubItemDataSetImpl {

	@Override
	public void addItem(SubItemKinds.ID id) {
		super.addItem(id);
	}

	public void addBanner(BannerCommonHolder.Parameters parameters) {
		SubItem subItem = new SubItem(SubItemKinds.ID.BANNER_VIEW, parameters);
		mItems.add(subItem);
	}

	/**
	 * 기획전 추가
	 * @param plan
	 */
	public void addPlan(Banner plan) {
		SubItem subItem = new SubItem(SubItemKinds.ID.PLAN_ITEM, plan);
		mItems.add(subItem);
	}

	/**
	 * footer data 추가
     *
	 * @param footerMsg
	 */
	public void addTermsOfUserFooter(String footerMsg) {
		// loading view 제거
		SubItem removeItem = get(mItems.size() - 1);
		// Only the last item is checked, and it is matched by code. A loading item anywhere else
		// stays.
		if (removeItem.kind.getCode() == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()) {
			mItems.remove(removeItem);
		}

		// footer 추가
		if (footerMsg != null) {
			// A null message adds no row. The terms footer is always added after it, so it ends up
			// last.
			SubItem subItem = new SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, footerMsg);
			mItems.add(subItem);
		}

		// footer 삽입
		SubItem item = new SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
		mItems.add(item);
	}

	/**
	 * List 최상단에 dummy padding item 추가
	 *
	 * @param height
	 */
	public void addTopPaddingItem(int height) {
		SubItem item = new SubItem(SubItemKinds.ID.DUMMY_ITEM, height);

		// Slot 0 is overwritten, not inserted before. Whatever item is first gets replaced by the
		// padding row.
		if (mItems.size() == 0) {
			mItems.add(item);
		} else {
			mItems.set(0, item);
		}
	}

	@Override
	public void clear() {
		super.clear();
	}
}
