/*
 * Group-tab variant of the common home sub-tab. It first fetches group data for the tab serial,
 * converts it to TodayHomeData and passes it to populateListView. If that request fails at the
 * network level, it falls back to the base class request, whose reply takes the common onResponse
 * path. Its onLoadingItemsHook builds the rows: an optional top image header, banners, each group
 * with its deals and shortcuts, best deals, and a closing separator with an optional terms footer.
 * It also posts a no-data event on data errors and reloads when the tab becomes visible with no
 * content.
 */
package com.veltevik.fragment.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.group.dataset.GroupSubItemDataSet;
import com.veltevik.adapter.home.special.holderset.TopImageViewHolder;
import com.veltevik.api.GetHomeGroupApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.grouptab.GroupTabData;
import com.veltevik.event.ErrorEvent;
import com.veltevik.event.ErrorEventId;
import com.veltevik.type.Deal;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.delayedtask.DelayedTaskClient;

import java.util.List;

public final class HomeSubTabGroupFragment extends HomeSubTabCommonFragment{
	public HomeSubTabGroupFragment(){
		// The data set must exist before onCreateView, which hands it to the RecyclerView; every
		// later cast to GroupSubItemDataSet relies on this.
		setDataSet(new GroupSubItemDataSet());
	}
	
	public static HomeSubTabCommonFragment newInstance(TabInfo tabInfo, int listIndex){
		HomeSubTabCommonFragment fragment = new HomeSubTabGroupFragment();
		fragment.setArguments(tabInfo, listIndex);
		return fragment;
	}
	
	private GroupSubItemDataSet refreshEmptyState(){
		return (GroupSubItemDataSet)getListViewDataSet();
	}
	
	private void addGroupContent(){
		GroupSubItemDataSet dataSet = refreshEmptyState() ;
		
		setListViewBackgroundColor(GroupSubItemDataSet.DEFAULT_BG_COLOR) ;

		/*
		 * Install top image view holder.
		 */
		if(!TextUtils.isEmpty(getListSourceData().img_url)){
			TopImageViewHolder.Parameters parameters = new TopImageViewHolder.Parameters();
			parameters.imgUrl = getListSourceData().img_url;
			parameters.bannerImgUrl = getListSourceData().banner_img_url;
			parameters.bannerUrl = getListSourceData().banner_url;
			parameters.bgColor = GroupSubItemDataSet.STR_DEFAULT_BG_COLOR;
			parameters.hideBottomSeparator = true;

			dataSet.addTopHeader(parameters) ;
		}
		
		/*
		 * Install banner-view holder.
		 */
		installBanner();
		
		List<TodayHomeDataListsGroup> lists = getListSourceData().lists;
		if(lists != null){
			for(TodayHomeDataListsGroup list : lists){
				// Groups with neither deals nor shortcuts are skipped entirely. A group with both
				// gets its header, then its deal rows, then its shortcut rows.
				if(!(list.hasDeal() || list.hasShortcut())){
					continue;
				}
				
				dataSet.addGroupItem(list) ;
				
				if(list.hasDeal()){
					dataSet.addGroupDealItems(list.deals) ;
				}
				
				if(list.hasShortcut()){
					dataSet.addShortcutItems(list.shortcuts) ;
				}
			}
		}
		
		List<Deal> best = getListSourceData().best ;
		if(best != null && best.size() > 0){
			dataSet.addBestItems(best, getListSourceData().bestViewType) ;
		}
		
		// A separator is always appended. The terms-of-use footer row follows it only when the
		// footer flag is set, and the two branches use different separator values.
		if(getListSourceData().footer){
			dataSet.addSeparatorItem(0, 5) ;
			dataSet.addItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
		}else{
			dataSet.addSeparatorItem(0, 55) ;
		}

	}
	
	@Override
	protected void onLoadingItemsHook(TodayHomeData data){
		// Rows are built only when the data has regular or best deals. Otherwise the data set
		// stays empty and the base class shows the error view.
		if((data != null) && (data.haveDeals() || data.haveBestDeals())){
			addGroupContent() ;
		}
	}

	@Override
	protected void updateListData(final boolean refresh) {

		GetHomeGroupApi api = new GetHomeGroupApi(getTabSerial());
		// The success path converts the group reply and populates the list. A null reply shows the
		// data error.
		api.setOnResponseListener(new OnResponseListener<GroupTabData>() {

			@Override
			public void onResponse(GroupTabData result) {
				handleGroupResponse (result) ;
			}
			
			public void handleGroupResponse(GroupTabData result){
				if (isFinished()) {
					return;
				}
				
				if(result == null){
					showErrorViewWithMode(ErrorMode.DATA);
					DelayedTaskClient.getInstance().executeDelayedTasks();
					return;
				}
				
				if(Log.DEBUG) Log.v("result : " + result);
				
				populateListView(TodayHomeData.convert(result), refresh);
				DelayedTaskClient.getInstance().executeDelayedTasks();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if(Log.DEBUG) Log.e(TAG, "[onErrorResponse 1 ] " + error);
				
				if((getActivity() == null) || !isAdded()){
					return ;
				}else{
					// On a network error the base request is sent instead, unless the fragment is
					// detached.
					HomeSubTabGroupFragment.super.updateListData(refresh) ;
				}
			}
		});
		api.send(this);
	}
	
	@Override
	protected void showErrorViewWithMode(ErrorMode mode){
		super.showErrorViewWithMode(mode) ;
		// DATA errors are also broadcast on the event bus; NETWORK errors are not.
		if(mode == ErrorMode.DATA){
			EventBusProvider.getInstance().getBus().post(new ErrorEvent(ErrorEventId.EVENT_NO_DATA));
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isFragmentVisible){
		super.setUserVisibleHint(isFragmentVisible) ;
		
		if(isFragmentVisible){
			GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
		}

		// parentFragment is set only in onActivityCreated, so a visibility change before that
		// never reloads. A reload happens only when the tab becomes visible while the spinner or
		// error view is still showing.
		if((parentFragment != null)
	       && isFragmentVisible
	       && isLoadingViewActive()){
			updateListData(false);
		}
	}


}
