/*
 * Feeds an ExpandableListView of favorite deals shown only as group rows, each with a checkbox and
 * a buy count picker. Both values are kept in checkStates, keyed by group position, and restored
 * whenever a recycled row is bound again. getCheckedList turns the checked rows that are not sold
 * out into CartInformation items, and setCheckeAll sets every row at once. Count and checkbox
 * clicks are reported to GAManager, and checkbox changes also go to an optional
 * OnCheckChangedListener.
 */
package com.veltevik.component.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.component.MartFavoriteDealView;
import com.veltevik.component.MartView;
import com.veltevik.component.TabBarController;
import com.veltevik.data.mart.CartInformation;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartFavoriteData;
import com.veltevik.data.provider.AbstractExpandableDataProvider;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.util.GAManager;
import com.veltevik.util.RecycleUtils;
import com.veltevik.util.TmonStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MartFavoriteAdapter extends BaseExpandableListAdapter{
	private Context context;
	private AbstractExpandableDataProvider dataProvider;
	private Refreshable refreshable;
	/**
	 * Missing entries read as a fresh state: count 1, unchecked.
	 */
	private SparseArray<CheckState> checkStates = new SparseArray<MartFavoriteAdapter.CheckState>();
	private OnCheckChangedListener checkChangedListener;
	private TabBarController tabBarController;
	private boolean isCmMode = false;
	private final int dividerHeight;
	/**
	 * Image views of newly created rows, freed by recycleImages.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	public MartFavoriteAdapter (Context context, AbstractExpandableDataProvider dataProvider) {
		this.context = context;
		this.dataProvider = dataProvider;
		// The int cast drops the fraction of the dimension, giving whole pixels.
		dividerHeight = (int) context.getResources().getDimension(R.dimen.expandable_list_divider_height);
	}
	
	public void setOnCheckChangedListener(OnCheckChangedListener listener) {
		this.checkChangedListener = listener;
	}
	
	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}
	
	public void setTabBarController(TabBarController tab, boolean isCmMode) {
		this.tabBarController = tab;
		// The controller feeds GA names and each row view; without it no GA event is sent.
		this.isCmMode = isCmMode;
	}
	
	@Override
	public int getGroupCount() {
		return dataProvider.getGroupCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return dataProvider.getChildCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dataProvider.getGroupItem(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dataProvider.getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return dataProvider.getGroupId(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return dataProvider.getChildId(groupPosition, childPosition);
	}
	
	/**
	 * data provider를 통한 favorite list set
	 * @param list 추가할 list
	 */
	public void addAllMartDealData(List<MartFavoriteData> list) {
		dataProvider.addAllGroup(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 장바구니 담기를 위한 list return
	 * @return cartinformation을 구현한 list return
	 */
	public List<CartInformation> getCheckedList() {
		List<CartInformation> infos = new ArrayList<CartInformation>();
		// Example: groups 0 and 2 are checked and group 2 is sold out, which gives one item for
		// group 0 with its stored count. Groups never touched read as unchecked.
		for (int i = 0; i < dataProvider.getGroupCount(); i++) {
			CheckState state = checkStates.get(i, new CheckState());
			if(state.checked) {
				// Group items are cast to MartDealData here.
				MartDealData dealData = (MartDealData) dataProvider.getGroupItem(i);
				if(!dealData.isSoldOut()) {
					CheckedItem item = new CheckedItem();
					item.dealId = dealData.getMainDealNo();
					item.optionId = dealData.getDealNo();
					// The count is whatever was stored at check or pick time, 1 by default.
					item.count = state.buyCount;
					infos.add(item);
				}
			}
		}
		return infos;
	}
	
	/**
	 * checkAll을 위한 method
	 * @param isChecked
	 */
	public void setCheckeAll(boolean isChecked) {
		for (int i = 0; i < getGroupCount(); i++) {
			// Every group gets a stored state, and any count already chosen is kept.
			CheckState state = checkStates.get(i, new CheckState());
			state.checked = isChecked;
			checkStates.put(i, state);
		}
		if(checkChangedListener != null) {
			// The listener is called once with position 0 rather than once per row.
			checkChangedListener.onChecked(0, isChecked);
		}
		// Notifying rebinds visible rows so they show the new check marks.
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder;
		if(convertView == null) {
			MartFavoriteDealView dealView = new MartFavoriteDealView(LayoutInflater.from(context).inflate(R.layout.super_deallist_row, null), false);
			holder = new FavoriteViewHolder(dealView);
			convertView = dealView.getView();
			convertView.setTag(holder);
			imageViews.add(dealView.getImageView()); // add for recycle.
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		holder.bind(groupPosition, (MartFavoriteData) getGroup(groupPosition));
		holder.dealView.setRefreshable(refreshable);
		holder.dealView.setGaBaseInfo(tabBarController, "buylist", isCmMode);

		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// no other view show.
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	} 
	
	class FavoriteViewHolder {
		MartFavoriteDealView dealView;
		FavoriteViewHolder(MartFavoriteDealView v) {
			dealView = v;
		}
		void bind(final int groupPosition, final MartFavoriteData data) {
			// This state object is captured by the click listener and stored only once the
			// checkbox is clicked.
			final CheckState state = checkStates.get(groupPosition, new CheckState());
			dealView.setData(data);
			dealView.setBuyCount(state.buyCount);
			dealView.setOnOptionClickListener(new MartView.OnOptionCountClickListener() {
				@Override
				public void onOptoinCountClick(TextView v, int currentCount) {
					AlertDialog dialog = createBuyCountDialog(currentCount, groupPosition, dealView);
					if(dialog != null) {
						dialog.show();
					}
					//ga 선택 - 가변(구매리스트) - 옵션
					if(GAManager.getInstance() != null && tabBarController != null) 
					{
						String ptrEventCategory = "click";
						String ptrLinkID = "mart";
						// Example: HM mode on menu "mart_food" gives "HM.mart_food_buylist_옵션".
						String ptrEventName =
								(isCmMode ? "CM" : "HM")
								+ "." + tabBarController.getGaCurrentCheckedMenu()
								+ "_buylist_" + "옵션";
						String ptrEventLabel = TmonStringUtils.defaultIfBlank(Integer.toString(data.getMainDealNo()), "");
						String ptrSubLabel = "";
						
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get(ptrLinkID), ptrEventCategory, ptrEventName, 0, ptrEventLabel, ptrSubLabel);
					}
				}
			});
			dealView.setOnCheckClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox box = (CheckBox) v;
					state.checked = box.isChecked();
					// The row's count is copied in at click time, so a count picked earlier is
					// saved with the check.
					state.buyCount = dealView.getBuyCount();
					checkStates.put(groupPosition, state);
					if(checkChangedListener != null) {
						// The GA event for the check is sent only when a listener is set.
						checkChangedListener.onChecked(groupPosition, state.checked);
						//ga 선택 - 구매리스트(가변) - 선택
						if(GAManager.getInstance() != null && tabBarController != null) 
						{
							String ptrEventCategory = "click";
							String ptrLinkID = "mart";
							String ptrEventName =
									(isCmMode ? "CM" : "HM")
									+ "." + tabBarController.getGaCurrentCheckedMenu()
									+ "_" + "선택";
							String ptrEventLabel = TmonStringUtils.defaultIfBlank(Integer.toString(data.getMainDealNo()), "");
							String ptrSubLabel = "";
							
							GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get(ptrLinkID), ptrEventCategory, ptrEventName, 0, ptrEventLabel, ptrSubLabel);
						}
					}
				}
			});
			// Restores the stored check mark on a row that may have shown another group.
			dealView.setChecked(state.checked);
		}
		
		private AlertDialog createBuyCountDialog(int maxCount, final int groupPosition, final MartView dealView) {
			if(maxCount <= 0) {
				return null;
			}
			AlertDialog dialog;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// A maxCount of 3 gives items "1" to "3", larger values are capped at 1000, and 0 or
			// less returns null.
			int length = maxCount > 1000?  1000 : maxCount;
			final String items[] = new String[length];
			for (int i = 0; i < items.length; i++) {
				items[i] = String.valueOf(i+1);
			}
			builder.setItems(items, 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int chosenCount = Integer.parseInt(items[which]);
							dealView.setBuyCount(items[which]);
							// The pick is written straight into checkStates, so getCheckedList
							// sees it even if the row is never checked again.
							CheckState state = checkStates.get(groupPosition, new CheckState());
							state.buyCount = chosenCount;
							checkStates.put(groupPosition, state);
						}
					});
			dialog = builder.create();
			return dialog;
		}
	}
	
	/**
	 * check 상태를 유지하는 state
	 */
	class CheckState {
		/**
		 * Defaults match what getCheckedList and bind assume for groups never touched.
		 */
		int buyCount = 1;
		boolean checked = false;
		
		public String toString() {
			return "[ " + buyCount + " ] " + checked;
		}
	}
	
	public interface OnCheckChangedListener {
		void onChecked(int groupPosition, boolean isChecked);
	}
	
	/**
	 * 장바구니 담기로 확장 가능한 cart information interface
	 * for 장바구니 담기 API
	 */
	class CheckedItem implements CartInformation {

		/**
		 * Main deal number of the group item.
		 */
		int dealId;
		/**
		 * The row's deal number, sent as the option id.
		 */
		int optionId;
		int count;
		
		@Override
		public int getDealId() {
			return dealId;
		}

		@Override
		public int getOptionId() {
			return optionId;
		}

		@Override
		public int getCount() {
			return count;
		}
	}
	
	/**
	 * adapter에서 사용하는 bitmap recycle method
	 */
	public void recycleImages() {
		for (final ImageView img : imageViews) {
			RecycleUtils.recursiveRecycle(img);
		}
		imageViews.clear();
	}
}
