/*
 * Holds the views of a plan card, which has one title, a button and four deal images, and fills
 * them from a DealGroup. The constructor looks up the views and puts the shared click listener on
 * the button and all four images. It then sizes the images against the screen width and stores
 * itself as the view's tag under the layout id, so an adapter can find it again when the view is
 * reused. set binds one group per call, and setImages hands the image views to a caller's list for
 * later recycling.
 */
package com.veltevik.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.DealGroup;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * viewholder class
 */
public class SohoPlanTag {
	public AsyncImageView[] main_img = new AsyncImageView[4];
	public TextView title;
	public Button goPlan;
	public View view;
	
	public SohoPlanTag(View v, int layout, View.OnClickListener clickListener){
		view = v;
		title = (TextView) v.findViewById(R.id.title);
		goPlan = (Button)v.findViewById(R.id.go_plan);
		goPlan.setOnClickListener(clickListener);
		
		main_img[0] = (AsyncImageView) v.findViewById(R.id.main_img1);
		main_img[1] = (AsyncImageView) v.findViewById(R.id.main_img2);
		main_img[2] = (AsyncImageView) v.findViewById(R.id.main_img3);
		main_img[3] = (AsyncImageView) v.findViewById(R.id.main_img4);
		
		for(AsyncImageView v1 : main_img){
			v1.setOnClickListener(clickListener);
		}
		
		// The first image spans the full width at a 756:383 ratio. The other three share one row
		// at 322:330, with the side padding and the division margin taken off.
		int margin = (int)v.getResources().getDimension(R.dimen.soho_recommend_division_margin);
		int paddingSide = v.getResources().getDimensionPixelOffset(R.dimen.padding_15dp);
		int height = UIUtils.AspectRatioTool.
				getCalculatedHeightAgainstScreenWidth(v.getContext(), 322, 330, 3, paddingSide, margin);
		
		//resize item list
		int largeImgWidth = 756;
		int largeImgHeight = 383;
		int largeNum = 1;
		int largeH = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(v.getContext(), largeImgWidth, largeImgHeight, largeNum, paddingSide, 0);
		
		main_img[0].getLayoutParams().height = largeH;
		main_img[1].getLayoutParams().height = height;
		main_img[2].getLayoutParams().height = height;
		main_img[3].getLayoutParams().height = height;
		
		// The tag is keyed by layout id, so a reused view is taken as this holder only when it was
		// inflated from the same layout.
		v.setTag(layout, this);	
	}

	public void set(DealGroup g){
		title.setText(g.title);
		goPlan.setTag(g);
		// Without deals, the images keep whatever they showed before; only the title and the
		// button tag are updated.
		if(g.deals==null) return;
		
		for(int i=0; i<main_img.length; i++){
			// Slots beyond the deal count become INVISIBLE rather than GONE, so the grid keeps its
			// shape. For example, two deals fill slots 0 and 1 and blank slots 2 and 3.
			if(g.deals.size()>=i+1){
				g.deals.get(i).link_order = i;
				g.deals.get(i).list_cat_srl = g.cat_srl;
				g.deals.get(i).list_cat_name = g.title;
				// The first, large slot is tagged list index 1, and the three small slots are
				// tagged 2.
				g.deals.get(i).list_index = i==0 ? 1 : 2;
				g.deals.get(i).list_index_position = i;
				main_img[i].setTagItem(g.deals.get(i));
				main_img[i].setUrl(g.deals.get(i).main_img);
				main_img[i].setVisibility(View.VISIBLE);
			} else {
				main_img[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 이미지 recycle을 위해 이미지 뷰를 목록에 추가하는 함수.
	 * 
	 * @param images	AsyncImageView Collection
	 */
	public void setImages(List<AsyncImageView> images){
		images.add(main_img[0]);
		images.add(main_img[1]);
		images.add(main_img[2]);
		images.add(main_img[3]);
	}
}
