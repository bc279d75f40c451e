/*
 * Fragment counterpart of the deal screen base. It rebuilds the extraPath query suffix on every
 * start from the hosting activity's intent extra and the stored install path. setBranchInfo
 * appends a branch detail view for a deal to a LinearLayout container. The nested adapter turns a
 * branch list into spinner rows, with region header rows and a map from each branch index to its
 * row.
 */
package com.veltevik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Branch;
import com.veltevik.type.Deal;
import com.veltevik.util.Log;
import com.veltevik.view.DetailBranchInfo;
import com.veltevik.view.IDealView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommonDealFragment extends LoadableFragment {
	public static final int ACTIVITY_RESULT_TALK_REFRESH = 100;
	protected String extraPath = "";

	@Override
	public void onStart() {
		super.onStart();
		Bundle args = getActivity().getIntent().getExtras();
		// Reset first because onStart runs each time the fragment becomes visible again. Without
		// the reset, the ip part would be appended once more on every return.
		extraPath = "";

		if (args != null) {
			String endlink = args.getString("com.veltevik.PATH");
			if (!TextUtils.isEmpty(endlink)) {
				// The extras come from the activity's intent, not from fragment arguments, so
				// every fragment in the same activity builds the same lp value.
				extraPath = "&app_os=android&lp=" + URLEncoder.encode(endlink);
			}
		}

		String installPath = Preferences.getInstallPath();

		if (!TextUtils.isEmpty(installPath)) {
			extraPath += "&app_os=android&ip=" + URLEncoder.encode(installPath);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setBranchInfo(boolean inRefresh, View container, Deal deal, ScrollView scroller) {
		if (Log.DEBUG) {
			Log.d(TAG, "setBranchInfo() : now : " + inRefresh + ", display : " + container + ", deal : " + deal + ", scrollView : " + scroller);
		}
		// With no branches nothing is added to the container. deal.vendor.branches must be
		// non-null for this check.
		if (deal.vendor.branches.size() < 1) {
			if (Log.DEBUG) {
				Log.d(TAG, "setBranchInfo() : no branches");
			}
			return;
		}

		if (Log.DEBUG) {
			Log.d(TAG, "setBranchInfo() : has some branches");
		}
		// The container must actually be a LinearLayout, or this cast throws ClassCastException.
		LinearLayout display = (LinearLayout) container;
		IDealView dealView = DetailBranchInfo.createDealView(getActivity(), deal);
		dealView.setTag(scroller);
		// Each call adds one more view, so calling twice on the same container shows the branch
		// info twice.
		display.addView(dealView.getDealView());
	}

	public interface BranchListItem {
	}

	public static class RegionTitle implements BranchListItem {
		public String region_name;

		public RegionTitle(String region_name) {
			this.region_name = region_name;
		}
	}

	public static class BranchHolder implements BranchListItem {
		public Branch branch;

		public BranchHolder(Branch branch) {
			this.branch = branch;
		}
	}

	public static class BranchAdapter extends BaseAdapter {
		final Map<Integer, Integer> positionMap = new HashMap();

		/**
		 * With regionCount above 1, each region_id change adds a RegionTitle row before the
		 * branch. E.g. regions [5,7] give rows T5,B0,T7,B1, and positionMap 0→1, 1→3. Otherwise
		 * rows are branches only.
		 */
		public BranchAdapter(List<Branch> branchList, int regionCount) {
			items = new ArrayList<>(branchList.size() + regionCount);
			if (regionCount > 1) {
				int itemIdx = 0;
				int posIndex = 0;
				int regionId = 0;
				for (Branch branch : branchList) {
					// regionId starts at 0, so a first branch with region_id 0 gets no header row.
					if (branch.region_id != regionId) {
						regionId = branch.region_id;
						items.add(new RegionTitle(branch.region_name));

						itemIdx++;
					}
					items.add(new BranchHolder(branch));
					positionMap.put(posIndex++, itemIdx++);
				}
			} else {
				int idx = 0;
				for (Branch branch : branchList) {
					items.add(new BranchHolder(branch));
					// The key is read before idx++ increments it, so each key maps to itself (0→0,
					// 1→1, …), and getIndex returns its argument unchanged.
					positionMap.put(idx, idx++);
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BranchListItem branchListItem = getItem(position);
			View view;
			if (convertView == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, null);
			}
			else {
				view = convertView;
			}

			if (branchListItem instanceof BranchHolder) {
				((TextView) view).setText(((BranchHolder) branchListItem).branch.title);
			} else {
				((TextView) view).setText("");
			}
			if(view != null)	view.setTag(branchListItem);
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			BranchListItem branchListItem = getItem(position);
			View view;
			if (branchListItem instanceof BranchHolder) {
				// A branch row can reuse only a view tagged as a branch row, because header rows
				// inflate R.layout.spinner_header instead of a plain text item.
				if(convertView != null && convertView.getTag() instanceof BranchHolder)	view = convertView;
				else	view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, null);
				((TextView) view).setText(((BranchHolder) branchListItem).branch.title);
			} else {
				if(convertView == null || !(convertView.getTag() instanceof RegionTitle))	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_header, null);
				else	view = convertView;
				((TextView)view.findViewById(R.id.header)).setText(((RegionTitle)branchListItem).region_name);
			}
			if(view != null)	view.setTag(branchListItem);
			return view;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so rows can be told apart only by position.
			return 0;
		}

		@Override
		public BranchListItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isEnabled(int position) {
			// Only branch rows are selectable; header rows stay visible but inert.
			return getItem(position) instanceof BranchHolder;
		}

		public int getIndex(int position) {
			return positionMap.get(position).intValue();
		}

		final List<BranchListItem> items;
	}
}
