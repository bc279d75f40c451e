/*
 * Builds an extraPath query suffix once per creation, from the launching intent's
 * "com.veltevik.PATH" extra and the stored install path, for subclasses to append to their
 * requests. It also supplies a spinner adapter that flattens a branch list into display rows. When
 * more than one region is reported, the adapter inserts a region header row at each change of
 * region_id and records where each branch's row ended up.
 */
package com.veltevik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Branch;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommonDealActivity extends LoadableListActivity {
	public static final int ACTIVITY_RESULT_TALK_REFRESH = 100;
	protected String extraPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getIntent().getExtras();

		if (args != null) {
			String endlink = args.getString("com.veltevik.PATH");
			if (!TextUtils.isEmpty(endlink)) {
				// Plain assignment because this is the first part of the suffix; e.g. an extra of
				// "a/b" yields "&app_os=android&lp=a%2Fb".
				extraPath = "&app_os=android&lp=" + URLEncoder.encode(endlink);
			}
		}

		String installPath = Preferences.getInstallPath();
		if (!TextUtils.isEmpty(installPath)) {
			// Appends, so when both values are present the suffix carries app_os=android twice,
			// once before lp and once before ip.
			extraPath += "&app_os=android&ip=" + URLEncoder.encode(installPath);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
		 * Maps each branch's index in branchList to its row in items. E.g. regions [1,1,2] with
		 * regionCount 2 give rows Title1,B0,B1,Title2,B2 and the map 0→1, 1→2, 2→4. regionCount
		 * only picks the mode and sizes the list; headers come from region_id changes.
		 */
		public BranchAdapter(List<Branch> branchList, int regionCount) {
			items = new ArrayList<>(branchList.size() + regionCount);
			if (regionCount > 1) {
				int itemIdx = 0;
				int posIndex = 0;
				int regionId = 0;
				for (Branch branch : branchList) {
					// regionId starts at 0, so leading branches with region_id 0 get no header.
					// Branches of one region must be adjacent, or that region gets one header per
					// run.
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
				// Header rows use a different layout, so a recycled view is reused only when its
				// tag shows it last held the same kind of row.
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
			// Header rows report disabled, so the dropdown never lets them be picked.
			return getItem(position) instanceof BranchHolder;
		}

		public int getIndex(int position) {
			// A branch index that was never mapped returns null, and the unboxing then throws
			// NullPointerException.
			return positionMap.get(position).intValue();
		}

		final List<BranchListItem> items;
	}
}
