/*
 * Feeds an ExpandableListView in which each group row is a mart deal and each child row is one of
 * that deal's other options, reading counts, items and ids from a data provider. Options load
 * lazily: the first tap on a deal's more header calls GetMartDealOptionsApi, stores the result as
 * that group's children and expands the group, and later taps only collapse or expand it. Buy
 * counts picked in number dialogs live in buyCountHolders, keyed by group position, so a recycled
 * row gets its counts back when it is bound again. Outlines and bottom padding make an expanded
 * deal and its options look like one framed block, and clicks are reported to GAManager through
 * trackGaEvent.
 */
package com.veltevik.component.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.api.GetMartDealOptionsApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.component.MartOptionView;
import com.veltevik.component.MartView;
import com.veltevik.component.TabBarController;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartOption;
import com.veltevik.data.provider.AbstractExpandableDataProvider;
import com.veltevik.data.provider.MartExpandDataProvider;
import com.veltevik.interfaces.ActivityInterface;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.mart.view.ActionView;
import com.veltevik.type.Category;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.RecycleUtils;
import com.veltevik.util.TmonStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MartExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private AbstractExpandableDataProvider dataProvider;
	private Refreshable refreshable;
	private ActivityInterface activityInterface;
	/**
	 * Buy counts per group position. An entry is stored only once a count is picked in a dialog;
	 * reads fall back to a fresh holder whose counts are 1.
	 */
	private SparseArray<BuyCountHolder> buyCountHolders = new SparseArray<BuyCountHolder>();
	/**
	 * Bottom padding placed after a collapsed deal or after its last option, which spaces one
	 * block from the next.
	 */
	private final int dividerHeight;
	/**
	 * Inner padding applied on all four sides of every option row's border view.
	 */
	private final int sidePadding;
	private int childBackgroundColor = 0;
	private int groupBackgroundColor = 0;
	private boolean isCmMode = false;
	/**
	 * Four outline backgrounds: 0 is the top of an expanded deal, 1 a middle option, 2 the last
	 * option and 3 a collapsed deal. Any array given to setOutLineResource needs at least four
	 * entries in that order, because getGroupView reads index 3.
	 */
	private int[] outlineResources = new int[4];
	/**
	 * Image views of group rows created by this adapter, kept so recycleImages can free them.
	 * Child rows are not added here.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private TabBarController tabBarController;
	private String gaListType;

	public void setOutLineResource(int resources[])
	{
		this.outlineResources = resources;
	}

	public void setGroupBackgroundColor(int color)
	{
		groupBackgroundColor = color;
	}

	public void setChildBackgroundColor(int color)
	{
		childBackgroundColor = color;
	}

	public MartExpandableAdapter(Context context)
	{
		// With no provider, setProvider must run before the list asks for counts, because every
		// adapter query goes straight to dataProvider.
		this(context, null);
	}

	public MartExpandableAdapter(Context context, AbstractExpandableDataProvider dataProvider) {
		this.context = context;
		this.dataProvider = dataProvider;
		// The int cast drops the fraction of the dimension, giving whole pixels.
		dividerHeight = (int) context.getResources().getDimension(R.dimen.expandable_list_divider_height);
		sidePadding = (int) context.getResources().getDimension(R.dimen.expandable_child_side_padding);
		// Default outlines, which setOutLineResource can replace as a whole array.
		outlineResources[0] = R.drawable.mart_list_otheroption_bg_p1_v36;
		outlineResources[1] = R.drawable.mart_list_otheroption_bg_p2_v36;
		outlineResources[2] = R.drawable.mart_list_otheroption_bg_p3_v36;
		outlineResources[3] = R.drawable.mart_list_otheroption_bg_p4_v36;
	}

	public void setActivityInterface(ActivityInterface activityInterface) {
		Log.v(null);
		this.activityInterface = activityInterface;
	}

	public void setProvider(MartExpandDataProvider provider) {
		dataProvider = provider;
		// Notifying makes the list query counts from the new provider at once.
		notifyDataSetChanged();
	}

	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setTabBarController(TabBarController controller, boolean isCmMode) {
		setTabBarController(controller, isCmMode, null);
	}

	/**
	 * gaListType is taken from the menu checked before the category alias overwrites it, so with a
	 * category the list type reflects the previously checked menu. controller must be non-null
	 * here.
	 */
	public void setTabBarController(TabBarController controller, boolean isCmMode, Category category) {
		this.tabBarController = controller;
		this.isCmMode = isCmMode;
		// "mart_best" gives "bestdeal"; any other menu, null included, gives "deallist".
		if ("mart_best".equals(controller.getGaCurrentCheckedMenu()))
		{
			gaListType = "bestdeal";
		}
		else
		{
			gaListType = "deallist";
		}
		if(category != null) {
			controller.setGaCurrentCheckedMenu(category.alias);
		}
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
	 * 
	 * @param list 추가할 전체 data를 포함한 MartDealData List
	 */
	public void addAllMartDealData(List<MartDealData> list) {
		dataProvider.addAllGroup(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 
	 * @param groupPosition option option으로 추가될 group postion
	 * @param options 추가될 option list
	 */
	private void setChildOptions(int groupPosition, List<MartOption> options) {
		// Runs from the options API callback. Notifying first lets getChildrenCount report the new
		// children before the group is expanded.
		dataProvider.setAllChild(groupPosition, options);
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		// Stable ids let the list keep expanded groups across notifyDataSetChanged, so the
		// provider's ids must stay with their items.
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final DealViewHolder holder;
		if(convertView == null) {
			MartView dealView = new MartView(LayoutInflater.from(context).inflate(R.layout.deal_view, null), false);
			// The parent is cast to ExpandableListView so the holder can expand and collapse
			// groups itself.
			holder = new DealViewHolder(dealView, (ExpandableListView) parent);
			convertView = dealView.getView();
			convertView.setClickable(true);
			convertView.setTag(holder);
			convertView.setBackgroundColor(groupBackgroundColor);
			// Only newly created rows are tracked, so each image view is listed once.
			imageViews.add(dealView.getImageView()); // add for recycle.
		} else {
			holder = (DealViewHolder) convertView.getTag();
		}
		MartDealData dealData = (MartDealData) getGroup(groupPosition);
		// Binding runs on every call and rewires the listeners for this position, because a
		// recycled row may have shown another group.
		holder.bind(groupPosition, dealData, isExpanded);
		holder.dealView.setRefreshable(refreshable);
		holder.dealView.setGaBaseInfo(tabBarController, gaListType, isCmMode);
		// When expanded, the deal gets the top outline and no gap so its options join it below.
		// When collapsed, it gets the closed outline plus the divider gap.
		if(isExpanded) {
			convertView.findViewById(R.id.deal_view_border).setBackgroundResource(outlineResources[0]);
			convertView.setPadding(0, 0, 0, 0);
		} else {
			convertView.findViewById(R.id.deal_view_border).setBackgroundResource(outlineResources[3]);
			convertView.setPadding(0, 0, 0, dividerHeight);
		}
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		OptionViewHolder holder;
		if(convertView == null) {
			MartOptionView optionView = new MartOptionView(LayoutInflater.from(context).inflate(R.layout.option_deal_view, null));
			
			holder = new OptionViewHolder(optionView);
			convertView = optionView.getView();
			convertView.setClickable(true);
			convertView.setTag(holder);
			convertView.setBackgroundColor(childBackgroundColor);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}
		MartOption optionData = (MartOption) getChild(groupPosition, childPosition);
		holder.bind(groupPosition, childPosition, optionData);
		holder.optionView.setRefreshable(refreshable);
		holder.optionView.setGaBaseInfo(tabBarController, gaListType, isCmMode);
		// The last option closes the frame and carries the divider gap; middle options use the
		// open outline with no gap.
		if(isLastChild) {
			convertView.findViewById(R.id.optionview_boarder).setBackgroundResource(outlineResources[2]);
			// Padding is set after the background because setting a background can replace a
			// view's padding with the drawable's.
			convertView.findViewById(R.id.optionview_boarder).setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
			convertView.setPadding(0, 0, 0, dividerHeight);
		} else {
			convertView.findViewById(R.id.optionview_boarder).setBackgroundResource(outlineResources[1]);
			convertView.findViewById(R.id.optionview_boarder).setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
			convertView.setPadding(0, 0, 0, 0);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * dealView holder</br>
	 * view bind와 groupposition에서 option 호출에 사용</br>
	 */
	class DealViewHolder {
		MartView dealView;
		ExpandableListView listView;
		DealViewHolder(MartView v, ExpandableListView list) {
			dealView = v;
			listView = list;
		}
		
		void bind(final int groupPosition, final MartDealData deal, final boolean expanded) {
			// The default holder is not stored, so an untouched group reads buyCount 1 without
			// adding an entry.
			BuyCountHolder holder = buyCountHolders.get(groupPosition, new BuyCountHolder());
			dealView.setData(deal);
			dealView.setOnOptionClickListener(new MartView.OnOptionCountClickListener() {
				@Override
				public void onOptoinCountClick(TextView v, int currentCount) {
					// currentCount is the dialog's upper bound. The GA event below is sent even
					// when no dialog opens.
					AlertDialog dialog = createBuyCountDialog(currentCount, groupPosition, dealView);
					if(dialog != null) {
						dialog.show();
					}
					trackGaEvent(tabBarController, "옵션", deal.getMainDealNo());
				}
			});
			dealView.getMoreHeaderView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// If children exist, the options were already loaded and the row only toggles,
					// using the expanded flag captured at bind time. Otherwise it shows progress
					// and fetches the options.
					if(dataProvider.hasChildItem(groupPosition)) {
						if(expanded) {
							listView.collapseGroup(groupPosition);
							dealView.setUpDownArrow(true);
						} else {
							listView.expandGroup(groupPosition);
							dealView.setUpDownArrow(false);
						}
					} else {
						dealView.showMoreHeaderInProgress(false);
						// The current deal number is passed as the option to leave out of the
						// response.
						loadMoreOptions(groupPosition, deal.getMainDealNo(), deal.getDealNo());
					}
					trackGaEvent(tabBarController, "다른구성", deal.getMainDealNo());
				}
			});
			final int buyCount = holder.buyCount;
			dealView.setBuyCount(buyCount);
			dealView.setUpDownArrow(expanded);
			
		}
		
		/**
		 * Sends an asynchronous request; the listener later updates the provider, the list and
		 * this holder's dealView.
		 */
		void loadMoreOptions(final int groupPosition, int mainDealNo, int ignoreOptionNo) {
			GetMartDealOptionsApi api = new GetMartDealOptionsApi();
			api.setMainDealNo(mainDealNo);
			api.setIgnoreOptionNo(ignoreOptionNo);
			api.setOnResponseListener(new OnResponseListener(){
				
				@Override
				public void onResponse(Object object) {
					// The response object is cast on the assumption that it is a List<MartOption>.
					handleOptionsResponse((List<MartOption>)object);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					if(Log.DEBUG) Log.e("GetMartDealOptionsApi ---->> [onErrorResponse] " + error);
					dealView.hideMoreHeaderInProgress(false);
					String message = context.getResources().getString(R.string.mart_empty_deals_firstline)
							+ "\n" + context.getResources().getString(R.string.mart_empty_deals_secondline);
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
				public void handleOptionsResponse(List<MartOption> options) 
				{
					if(Log.DEBUG) Log.d("GetMartDealOptionsApi ---->> [onResponse] " + (options == null ? 0 : options.size()));
					// A null or empty list counts as a failure: the group is collapsed and the
					// same toast as for a network error is shown.
					if(ListUtils.isEmpty(options))
					{
						listView.collapseGroup(groupPosition);
						onErrorResponse(null);
					}
					else
					{
                                            // Children go into the provider, with a notify, and
                                            // onto the deal data before expandGroup, so the
                                            // expanded group has rows to show.
                                            setChildOptions(groupPosition, options);
						((MartDealData) getGroup(groupPosition)).setOptions(options);
						dealView.hideMoreHeaderInProgress(true);
                                            listView.expandGroup(groupPosition);
					}
				}
			});
			api.send();
		}

		private AlertDialog createBuyCountDialog(int maxCount, final int groupPosition, final MartView dealView) {
			if(maxCount <= 0) {
				return null;
			}
			AlertDialog dialog;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// A maxCount of 5 gives items "1" to "5", 2500 is capped at 1000 entries, and 0 or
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
							// which is a zero-based index, so which 2 picks "3" and stores
							// buyCount 3.
							int chosenCount = Integer.parseInt(items[which]);
							dealView.setBuyCount(items[which]);
							BuyCountHolder holder = buyCountHolders.get(groupPosition, new BuyCountHolder());
							holder.buyCount = chosenCount;
							// put stores the holder, which may be the fresh default returned by
							// get.
							buyCountHolders.put(groupPosition, holder);
						}
					});
			dialog = builder.create();
			return dialog;
		}
	}
	
	/**
	 * optionViewHolder</br>
	 * binding을 통해 optionData 정보 노출</br>
	 * buyCount와 groupposition을 추가할시 buyCountHolder의 optionBuyCounts를 사용하여 view 구성</br>
	 * callee에서 groupposition을 함게 정의 해야함
	 */
	class OptionViewHolder {
		MartOptionView optionView;
		OptionViewHolder(MartOptionView v) {
			optionView = v;
		}
		
		void bind(final int groupPosition,final int childPosition, final MartOption option) {
			BuyCountHolder holder = buyCountHolders.get(groupPosition, new BuyCountHolder());
			optionView.setData(option);
			// Each option's count reads as 1 until one is chosen.
			optionView.setBuyCount(holder.optionBuyCounts.get(childPosition, 1));
			optionView.setOnOptionClickListener(new MartView.OnOptionCountClickListener() {
				@Override
				public void onOptoinCountClick(TextView v, int currentCount) {
					AlertDialog dialog = createBuyCountDialog(currentCount, groupPosition, childPosition, optionView);
					if(dialog != null) {
						dialog.show();
					}
					trackGaEvent(tabBarController, "옵션", option.getMainDealNo());
				}
			});
			
			optionView.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The source combines mode and menu: CM mode on "mart_food" gives
					// "CM.mart_food", and with no controller it becomes "CM.".
					ActionView.actionDealActivity(context, String.valueOf(option.getMainDealNo()), "tmon_mart", "", 
							(isCmMode ? "CM" : "HM") + "." + (tabBarController != null ? tabBarController.getGaCurrentCheckedMenu() : ""), gaListType);
					// The label passed is gaListType itself, so a "bestdeal" list never gets the
					// list type infix and the name ends in "_bestdeal". For example, HM mode on
					// "mart_food" with a "deallist" list gives "HM.mart_food_deallist".
					trackGaEvent(tabBarController, gaListType, option.getMainDealNo());
				}
			});
		}
		
		private AlertDialog createBuyCountDialog(int maxCount, final int groupPosition, final int childPosition, final MartOptionView optionView) {
			if(maxCount <= 0) {
				return null;
			}
			AlertDialog dialog;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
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
							optionView.setBuyCount(items[which]);
							BuyCountHolder holder = buyCountHolders.get(groupPosition, new BuyCountHolder());
							// Only this child's count changes; the deal's own buyCount stays as it
							// is.
							holder.optionBuyCounts.put(childPosition, chosenCount);
							buyCountHolders.put(groupPosition, holder);
						}
					});
			dialog = builder.create();
			return dialog;
		}
	}
	
	/**
	 * groupPositin 별로 구매 수량을 저장 하기 위한 object</br>
	 * dealViewHolder에서 buyCount를 가지고 optionBuy Count를 optionViewHolder에서 관리
	 */
	class BuyCountHolder {
		/**
		 * Count for the deal row itself, 1 until one is chosen.
		 */
		int buyCount = 1;
		/**
		 * Option counts keyed by child position; keys that are missing read as 1.
		 */
		SparseIntArray optionBuyCounts = new SparseIntArray();
	}

	/**
	 * Does nothing without GAManager or a controller. For example, CM mode, menu "mart_best",
	 * gaListType "bestdeal" and label "옵션" give "CM.mart_best_bestdeal_옵션", while menu "mart_food"
	 * drops the infix and gives "CM.mart_food_옵션".
	 */
	private void trackGaEvent(TabBarController tabBarController, String ptrEventLabel, int id)
	{
		GAManager manager = GAManager.getInstance();
		if (manager == null || tabBarController == null)
		{
			return;
		}

		String ptrEventCategory = "click";
		String ptrLinkID = "mart";
		String ptrEventName =
				(isCmMode ? "CM" : "HM")
				+ "." + tabBarController.getGaCurrentCheckedMenu();

		if (!"bestdeal".equals(ptrEventLabel) && "bestdeal".equals(gaListType))
		{
			if (!"mart_life".equals(tabBarController.getGaCurrentCheckedMenu()) && !"mart_food".equals(tabBarController.getGaCurrentCheckedMenu()) && !"mart_baby".equals(tabBarController.getGaCurrentCheckedMenu()))
			{
				ptrEventName += "_" + gaListType;
			}
		}

		ptrEventName += "_" + ptrEventLabel;

		// The event code is looked up under "mart", the value sent is 0 and the deal number goes
		// in as the label.
		manager.setEventTracking(GoogleTracking.hmEventCodeMap.get(ptrLinkID), ptrEventCategory, ptrEventName, 0, TmonStringUtils.defaultIfBlank(Integer.toString(id), ""), "");
	}

	public void recycleImages() {
		for (ImageView imageView : imageViews) {
			RecycleUtils.recursiveRecycle(imageView);
		}
		// Clearing lets rows created after this call register again.
		imageViews.clear();
	}

}
