package com.veltevik.view;

import android.content.Context;

import com.veltevik.type.Deal;
import com.veltevik.util.Log;

import unnamed.MultiBranchDealView;
import unnamed.SingleBranchDealView;

/** 딜 상세 상단 영역 branch 관련하여 view를 생성해 주는 class */
public class DetailBranchInfo {
	
	public static IDealView createDealView(Context context, Deal deal) {
		if (Log.DEBUG) {
			Log.d("createDealView() : deal : " + deal);
		}

		// More than one branch gets the multi-branch view; 0 or 1 gets the single view. The
		// branches list must not be null.
		return (deal.vendor.branches.size() > 1) ? 
				createMultiBranchView(context, deal) : createSingleBranchView(context, deal);
	}
	
	/**
	 * branch가 없거나 1개일경우 view 생성
	 */
	private static IDealView createSingleBranchView(Context context, Deal deal) {
		if (Log.DEBUG) {
			Log.d("createOnlyDetailBranchView() : deal : " + deal);
		}

		// The single-branch view always shows branch index 0.
		int branchNum = 0;
		return new SingleBranchDealView(context, deal, branchNum);
	}

	/**
	 * branch가 2개이상일 경우 view 생성
	 */
	private static IDealView createMultiBranchView(Context context, Deal deal) {
		if (Log.DEBUG) {
			Log.d("createDetailBranchView() : deal : " + deal);
		}

		return new MultiBranchDealView(context, deal);
	}

}
