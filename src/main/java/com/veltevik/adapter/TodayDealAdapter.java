/*
 * Builds rows for a mixed list, where the item's runtime type and the row layout id together
 * choose which holder inflates and binds the view. The row kinds are single deals in several
 * layouts, banners, grouped plan deals, recommended-shop banners, arrays of deals, mart and plan
 * recommendations, and plain separator rows. For most kinds, a convertView is reused only when it
 * carries a holder tagged under the layout key; otherwise a new view is inflated and a new holder
 * is made. Image views from new holders are gathered into one list, so imageRecycle can release
 * them together.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.data.home.MartRecommendList;
import com.veltevik.data.home.PlanRecommendList;
import com.veltevik.type.Banner;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.SohoRecommendList;
import com.veltevik.util.Log;
import com.veltevik.util.RecycleUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.SohoRecommendView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TodayDealAdapter<T> extends HeaderArrayAdapter<T>{
	private int itemLayoutId;
	
	private Context context;
	
	private int paddingColor;
	/**
	 * The shared click listener given to the plan and two-column holders; it is null when the
	 * two-argument constructor is used.
	 */
	private View.OnClickListener clickListener;
	
	/**
	 * Read on every bind of a local deal row, so a change shows from the next bind on.
	 */
	private boolean showDistance = false;
	
	//전달받은 handler를 SohoRecommendView banner에 다시 넘겨줘야 하므로 객체 보관
	private Handler handler;
	
	/**
	 * This flag and the two below are passed only when a general deal holder is created, so
	 * changing them later does not affect holders that already exist.
	 */
	private boolean hideBuyCount = false;
	
	private boolean showCategory = false;
	
	private boolean showAreaWithTitle = false;
	
	/**
	 * Collects the images of every holder created so far. Reused views are not added again, so
	 * each image appears once until imageRecycle clears the list.
	 */
	private List<AsyncImageView> imageViews = new ArrayList<AsyncImageView>();
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}

	public TodayDealAdapter(Context context, int itemLayoutId){
		this(context, itemLayoutId, null);
	}
	
	public TodayDealAdapter(Context context, int itemLayoutId, View.OnClickListener clickListener) {
		super(context, itemLayoutId);
		this.context = context;
		this.clickListener = clickListener;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getItemView(int position, T item, View convertView, ViewGroup parent, int itemLayout) {
		// -1 means the default item layout
		int resolvedLayout;
		if(itemLayout==-1){
			resolvedLayout = itemLayoutId;
		} else {
			resolvedLayout = itemLayout;
		}
		
		// The Log.DEBUG check skips building the message string when debugging is off.
		if(Log.DEBUG) Log.d("getItemView() : position : " + position + ", item : " + item + ", itemLayout : " + itemLayout);
			
		if(item instanceof Deal){
			if(Log.DEBUG) Log.d("getItemView() : normal deal");
			
			final Deal deal = (Deal)item;
			
			if(resolvedLayout==R.layout.list_deal_item_general
					||resolvedLayout==R.layout.list_deal_item_wide
					||resolvedLayout==R.layout.list_alarm_today_deal_item){
				
				if(Log.DEBUG) Log.d("getItemView() : normal list");
				DealGeneralTag tag;
				// A recycled view that was inflated from another layout has no holder under this
				// key, so it is replaced rather than reused.
				if(convertView == null || (convertView!=null && convertView.getTag(resolvedLayout)==null)) {
					convertView = layoutInflater.inflate(resolvedLayout, null);
					
					tag = new DealGeneralTag(convertView, resolvedLayout, true, hideBuyCount, showCategory, showAreaWithTitle);
					// Only a new holder adds its image, which keeps each image in the list just
					// once.
					imageViews.add(tag.getImage());
				} else {
					tag = (DealGeneralTag)convertView.getTag(resolvedLayout);
				}
				
				tag.set(deal);
			} 
			
			else if(resolvedLayout==R.layout.list_deal_item_wide_special
					||resolvedLayout==R.layout.list_deal_item_general_special){
				
				if(Log.DEBUG) Log.d("getItemView() : cardview special, today's hot. normal view special.");
				
				DealSpecialTag tag;
				if(convertView==null || (convertView!=null && convertView.getTag(resolvedLayout)==null)){
					convertView = layoutInflater.inflate(resolvedLayout, null);
					// paddingColor is read only here, when the holder is created.
					tag = new DealSpecialTag(convertView, resolvedLayout, paddingColor);
					imageViews.add(tag.getImage());
				} else {
					tag = (DealSpecialTag)convertView.getTag(resolvedLayout);
				}
				tag.set(deal);
				
			} else if (resolvedLayout==R.layout.list_deal_item_general_local){
				if(Log.DEBUG) Log.d("getItemView() : normal list. view_local");
				DealGeneralLocalTag tag;
				if(convertView==null || (convertView!=null && convertView.getTag(resolvedLayout)==null)){
					convertView = layoutInflater.inflate(resolvedLayout, null);
					tag = new DealGeneralLocalTag(convertView, resolvedLayout);
					imageViews.add(tag.getImage());
				} else {
					tag = (DealGeneralLocalTag)convertView.getTag(resolvedLayout);
				}
				
				// showDistance is passed in on each bind, so unlike the creation-time flags it
				// takes effect at once.
				tag.bindDeal(deal, showDistance);
				
			} else if(resolvedLayout==R.layout.list_deal_item_brandshop){
				if(Log.DEBUG) Log.d("getItemView() : fashion, beautify > brand fashion > brand shop");
				
				BrandShopTag tag;
				if(convertView==null || (convertView!=null && convertView.getTag(resolvedLayout)==null)){
					convertView = layoutInflater.inflate(resolvedLayout, null);
					tag = new BrandShopTag(convertView);
					// Brand shop rows add two images to the list: the main image and the logo.
					imageViews.add(tag.getViewImage());
					imageViews.add(tag.getLogoImage());
				} else {
					tag = (BrandShopTag)convertView.getTag(resolvedLayout);
				}
				tag.bind(deal);
			}
			
		} else if(item instanceof Banner){
			if(Log.DEBUG) Log.d("getItemView() : planning");
			final Banner banner = (Banner)item;

			PlanTag tag;
			if(convertView==null || (convertView!=null && convertView.getTag(resolvedLayout)==null)){
				convertView = layoutInflater.inflate(resolvedLayout, null);
				tag = new PlanTag(convertView, resolvedLayout);
				imageViews.add(tag.getImage());
			} else {
				tag = (PlanTag)convertView.getTag(resolvedLayout);
			}
			tag.set(banner);
			
		} else if (item instanceof DealGroup){

			if(Log.DEBUG) Log.d("getItemView() : soho shop - recommended planned, frequently viewed category.");
			
			// Plan groups are drawn only for the plan item layout; for any other layout, this
			// branch binds nothing.
			if(itemLayout==R.layout.soho_recommend_plan_item){
				DealGroup group = (DealGroup)item;
				
				SohoPlanTag tag;
				
				if(convertView==null || (convertView!=null && convertView.getTag(resolvedLayout)==null)){
					convertView = layoutInflater.inflate(itemLayout, null);
					tag = new SohoPlanTag(convertView, itemLayout, clickListener);
					// SohoPlanTag adds all four of its images to the shared list.
					tag.setImages(imageViews);
				} else {
					tag = (SohoPlanTag)convertView.getTag(resolvedLayout);
				}
				tag.set(group);
				
			}
			
		} else if (item instanceof SohoRecommendList){
			if(Log.DEBUG) Log.d("getItemView() : soho shop - recommended shop");
			
			if(itemLayout==R.layout.soho_recommend_banner_view){
				// A new banner view is built on every call, ignoring convertView. It gets the
				// handler kept here and the inherited refresh layout.
				SohoRecommendView sohoRecommendView = new SohoRecommendView(context);
				convertView = sohoRecommendView;
				sohoRecommendView.setBanner((SohoRecommendList)item, handler);
				sohoRecommendView.setRefreshLayout(refreshLayout);
				
			}

		} else if (item instanceof Deal[]) {
			if(itemLayout==R.layout.list_deal_item_2col){
				
				Deal[] dealArray = ((Deal[])item);

				Deal2ColTag tag;
				// The reuse test is written the other way round but keeps the same rule: only a
				// view already tagged under this layout is rebound.
				if(convertView!=null && convertView.getTag(itemLayout)!=null){
					tag = (Deal2ColTag)convertView.getTag(itemLayout);
					tag.bindDeals(dealArray, position);
				} else {
					convertView = layoutInflater.inflate(itemLayout, null);
					tag = new Deal2ColTag(convertView, itemLayout, 0, clickListener);
					tag.bindDeals(dealArray, position);
				}
			}
			
		} else if (item instanceof MartRecommendList) {
			final MartRecommendList data = (MartRecommendList) item;
			MartRecommendViewTag tag;
			
			if (convertView == null || (convertView != null && convertView.getTag(itemLayout) == null)) {
				convertView = layoutInflater.inflate(itemLayout, null);
				// The mart and plan recommendation holders get mContext from the base adapter.
				tag = new MartRecommendViewTag(mContext, convertView);
			} else {
				tag = (MartRecommendViewTag) convertView.getTag(itemLayout);
			}
			tag.setData(data);

		} else if (item instanceof PlanRecommendList) {
			final PlanRecommendList data = (PlanRecommendList) item;
			PlanRecommendViewTag tag;
			
			if (convertView == null || (convertView != null && convertView.getTag(itemLayout) == null)) {
				convertView = layoutInflater.inflate(itemLayout, null);
				tag = new PlanRecommendViewTag(mContext, convertView);
			} else {
				tag = (PlanRecommendViewTag) convertView.getTag(itemLayout);
			}
			tag.setData(data);

		} else {
			
			if(Log.DEBUG) Log.d("getItemView() : top-bottom and middle bar at the frequently viewed category");
			
			// Separator and title rows carry no data and no holder, so they are inflated fresh on
			// each call.
			if(R.layout.interested_category_top_thick_bar==itemLayout
					|| R.layout.interested_category_bottom_thick_bar==itemLayout
					|| R.layout.interested_category_thin_bar==itemLayout
					|| R.layout.private_recommend_header_thin_bar==itemLayout
					|| R.layout.private_recommend_footer==itemLayout
					|| R.layout.alarm_today_deal_title==itemLayout
					|| R.layout.alarm_today_deal_add==itemLayout
					|| R.layout.popular_deals_title==itemLayout
					|| R.layout.popular_deals_footer==itemLayout){
				
				convertView = layoutInflater.inflate(itemLayout, null);
			}
		}
		
		return convertView;
	}

	public void setShowDistance(boolean show) {
		this.showDistance = show;
	}

	public void setPaddingColor(int paddingColor){
		this.paddingColor = paddingColor;
	}
	
	public void setHideBuyCount(boolean hide){
		this.hideBuyCount = hide;
	}
	
	public void setShowCategory(boolean show){
		this.showCategory = show;
	}
	
	public void setShowAreaWithTitle(boolean show){
		this.showAreaWithTitle = show;
	}

	public void imageRecycle() {
		//cleanup
		for(AsyncImageView image : this.imageViews) {
			// Each collected image is passed to RecycleUtils.recursiveRecycle. The list is then
			// cleared, so holders created afterwards start a new collection.
			RecycleUtils.recursiveRecycle(image);
		}
		
		this.imageViews.clear();
	}
	
	@Override
	public boolean isEmpty() {
		return getItemCount() == 0;
	}

}
