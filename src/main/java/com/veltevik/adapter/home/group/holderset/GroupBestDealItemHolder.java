/*
 * Binds a ranked deal row in the group best list. The shared deal binding in the superclass runs
 * first; then the title is kept to one line when the detail area is visible and allowed to wrap
 * otherwise, and a rank badge is shown only for positive ranks.
 */
package com.veltevik.adapter.home.group.holderset;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holderset.DealItemCommonHolder;
import com.veltevik.type.Deal;

public class GroupBestDealItemHolder extends DealItemCommonHolder {

	private TextView titleView;
	private TextView detailAreaView;
	private TextView rankView;
	
	public GroupBestDealItemHolder(View itemView, boolean usingKindView) {
		super(itemView);
		initChildViews(false, usingKindView);
		// The row background is set to transparent so whatever lies behind the row shows through.
		itemView.setBackgroundColor(Color.TRANSPARENT);
    	titleView = (TextView)itemView.findViewById(R.id.title);
		detailAreaView = (TextView)itemView.findViewById(R.id.detail_area);
		rankView = (TextView)itemView.findViewById(R.id.rank);
	}
	
    @Override
    public void setData(Item item) {
    	super.setData(item);

    	if(detailAreaView !=null && detailAreaView.getVisibility() == View.VISIBLE){
    		titleView.setSingleLine(true);
    	}else{
    		titleView.setSingleLine(false);
    	}
    	
    	// A missing deal stops binding after the title line mode is set, leaving the badge as the
    	// previous binding left it.
    	Deal deal = getDeal();
    	if(deal != null) {
    		rankView.setVisibility(deal.rank > 0 ? View.VISIBLE : View.GONE);
    	}else {
    		return;
    	}
    	
    	if( deal.rank > 0 && rankView != null )
    	{
	    	rankView.setText(Integer.toString(deal.rank));
	    	// Ranks 1 to 10 get the orange badge and higher ranks the blue one; rank 3 shows "3"
	    	// on orange, rank 12 shows on blue, and rank 0 hides the badge.
	    	if(deal.rank <= 10)	{
	    		rankView.setBackgroundResource(R.drawable.ux_std_badge_orange_v40);
	    	}else {
	    		rankView.setBackgroundResource(R.drawable.ux_std_badge_blue_v40);
	    	}
    	}
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.list_deal_item_group_deal_best, parent, false);
            return new GroupBestDealItemHolder(v, false);
        }
    }	
}
