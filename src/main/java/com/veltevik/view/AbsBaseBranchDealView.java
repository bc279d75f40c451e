/*
 * Base for deal views that show a single branch of the deal's vendor: initView(Deal) picks the
 * branch at the stored position and passes it to the subclass's initView(Branch), and the map mode
 * and divider flag are kept for subclasses to read.
 */
package com.veltevik.view;

import android.content.Context;

import com.veltevik.type.Branch;
import com.veltevik.type.Deal;
import com.veltevik.type.Intro;

import java.util.List;

public abstract class AbsBaseBranchDealView extends AbsDealView {
	public static enum MapVisibility {
		MAP_GONE, MAP_VISIBLE
	}

	protected boolean dividerVisible;

	private int position;

	private MapVisibility mode;

	public AbsBaseBranchDealView(Context context) {
		super(context);
	}

	public AbsBaseBranchDealView(Context context, Deal deal, int position) {
		super(context, deal);
		this.position = position;
		// The super constructor already ran initView through setDeal while position was still 0,
		// so this call redraws with the requested branch.
		initView(deal);
	}

	@Override
	protected void onHook() {
		// Called only from the deal constructor of AbsDealView, so a view built with the
		// context-only constructor keeps a null mode and a false dividerVisible.
		mode = MapVisibility.MAP_VISIBLE;
		dividerVisible = true;
	}

	protected int getPosition() {
		return position;
	}

	protected void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void initView(Deal deal) {
		Branch branch = deal.vendor.branches.get(position);
		this.initView(branch);
	}

	public void setBranch(Branch paramBranch) {
		this.initView(paramBranch);
	}

	/**
	 * getCompanyIntro()의 리턴값을 셋업해야하는 상황에서 Override한 값을 설정해줄때 호출하면 됨
	 */
	public void setOverwriteDeal(Deal paramDeal) {
		deal = paramDeal;
	}

	public List<Intro> getCompanyIntro() {
		return deal.getCompanyIntro();
	}

	public String getVendorName() {
		return deal.vendor.name;
	}

	public String getCategory() {
		return deal.category;
	}

	public abstract void initView(Branch paramBranch);

	public MapVisibility getMode() {
		return mode;
	}

	public void setMode(MapVisibility paramMapVisibility) {
		mode = paramMapVisibility;
	}

}
