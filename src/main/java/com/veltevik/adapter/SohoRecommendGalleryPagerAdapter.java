/*
 * Pages through recommended shops. Each page shows the shop name, a shop button, a background
 * image and up to two deal images with prices. instantiateView inflates a fresh page for every
 * position and lets the inner holder bind the item. The holder reads the outer listener only when
 * a click happens, so the listener can be set after pages already exist. Each deal click writes
 * list-tracking fields onto the clicked deal before passing it, with the page position, to the
 * listener.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Deal;
import com.veltevik.type.SohoRecommend;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class SohoRecommendGalleryPagerAdapter extends AbsSlidePagerAdapter<SohoRecommend> {
	/**
	 * The height applied to the deal image row on every page.
	 */
	private int imageHeight;
	
	private SohoItemClickListener listener;
	
	/**
	 * The int passed to each callback is the page position of the clicked item.
	 */
	public interface SohoItemClickListener {
		void leftItemClick(Deal deal, int topBanner);
		void rightItemClick(Deal deal, int topBanner);
		void shopBtnClick(SohoRecommend soho, int topBanner);
	}
	
	public void setOnSohoItemClickListener(SohoItemClickListener listener){
		this.listener = listener;
	}
	
	public SohoRecommendGalleryPagerAdapter(List<SohoRecommend> sohoList, int layoutId, 
			int imageHeight){
		super(sohoList, layoutId);
		this.imageHeight = imageHeight;
	}

	@Override
	public View instantiateView(LayoutInflater layoutInflater, ViewGroup container, final int position) {
		final SohoRecommend item = getItem(position);
		View v = layoutInflater.inflate(layoutId, container, false);
		// The adapter does not keep the holder; it lives on as the view's tag and through the
		// click listeners it installs.
		new SohoRecommendTag(v, layoutId, imageHeight).bind(item, position);

		return v;
	}
	
	public class SohoRecommendTag {
		public AsyncImageView backgroundImg;
		public TextView sohoTitle;
		public Button goShop;
		public LinearLayout imgLayer;
		public TextView leftDcPrice, rightDcPrice;
		public AsyncImageView leftDealImg, rightDealImg;
		private int layoutId;
		
		SohoRecommendTag(View view, int layoutId, int height){
			this.layoutId = layoutId;
			this.backgroundImg = (AsyncImageView)view.findViewById(R.id.background);
			this.sohoTitle = (TextView)view.findViewById(R.id.soho_name);
			this.goShop = (Button)view.findViewById(R.id.go_shop);
			this.imgLayer = (LinearLayout)view.findViewById(R.id.img_layer);
			this.leftDealImg = (AsyncImageView) view.findViewById(R.id.left).findViewById(R.id.main_img);
			this.leftDcPrice = (TextView) view.findViewById(R.id.left).findViewById(R.id.dc_price);
			this.rightDealImg = (AsyncImageView) view.findViewById(R.id.right).findViewById(R.id.main_img);
			this.rightDcPrice = (TextView) view.findViewById(R.id.right).findViewById(R.id.dc_price);
			
			this.imgLayer.getLayoutParams().height = height;
			// The tag is stored without a key, unlike the holders that are keyed by layout id.
			view.setTag(this);
		}
		
		void bind(final SohoRecommend v, final int pos){
			this.sohoTitle.setText(v.soho_name);
			this.goShop.setTag(v);
			this.goShop.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.shopBtnClick(v, pos);
					}
				}
			});
			
			// When hasDeals is false, the deal views and the background stay as they were
			// inflated.
			if(v.hasDeals()){
				if(v.deal.size()>0){
					final Deal deal1 = v.deal.get(0);
					// Deals are numbered across pages, two per page: on page 3 the left deal gets
					// 6 and the right deal gets 7.
					deal1.link_order = pos*2;
					// The background shows the first deal's image.
					this.backgroundImg.setUrl(deal1.main_img);
					this.leftDealImg.setUrl(deal1.main_img);
					this.leftDcPrice.setText(deal1.getPriceDisplay());
					this.leftDealImg.setVisibility(View.VISIBLE);
					this.leftDcPrice.setVisibility(View.VISIBLE);
					
					this.leftDealImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v1) {
							// The tracking fields are written at click time. They take the shop's
							// v_no and name, the page position, and a slot position of 1 for the
							// left deal and 2 for the right.
							if(listener != null && v.deal.size()>=1){
								deal1.list_cat_srl = v.v_no;
								deal1.list_cat_name = v.soho_name;
								deal1.list_index = pos;
								deal1.list_index_position = 1;
								
								listener.leftItemClick(deal1, pos);
							}
						}
					});
				
				} else {
					// INVISIBLE keeps the slot's space, so the row layout does not shift.
					this.leftDealImg.setVisibility(View.INVISIBLE);
					this.leftDcPrice.setVisibility(View.INVISIBLE);
				}
			
				// The right slot needs a second deal; with only one deal, the right side stays
				// blank.
				if(v.deal.size()>1){
					final Deal deal2 = v.deal.get(1);
					deal2.link_order = pos*2+1;
					this.rightDealImg.setUrl(deal2.main_img);
					this.rightDcPrice.setText(deal2.getPriceDisplay());
					this.rightDealImg.setVisibility(View.VISIBLE);
					this.rightDcPrice.setVisibility(View.VISIBLE);
					
					this.rightDealImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v1) {
							if(listener != null && v.deal.size()>=2){
								deal2.list_cat_srl = v.v_no;
								deal2.list_cat_name = v.soho_name;
								deal2.list_index = pos;
								deal2.list_index_position = 2;
								listener.rightItemClick(deal2, pos);
							}
						}
					});
					
				} else {
					this.rightDealImg.setVisibility(View.INVISIBLE);
					this.rightDcPrice.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
