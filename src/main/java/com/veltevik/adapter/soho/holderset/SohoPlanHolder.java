/*
 * Binds a DealGroup to a plan view drawn by SohoPlanTag and turns taps inside it into event-bus
 * posts, leaving the response to whatever subscribes.
 */
package com.veltevik.adapter.soho.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.veltevik.R;
import com.veltevik.adapter.SohoPlanTag;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.util.EventBusProvider;
import com.veltevik.view.AsyncImageView;

public class SohoPlanHolder extends com.veltevik.adapter.common.holder.ItemViewHolder {
    private SohoPlanTag planTag;

    public SohoPlanHolder(View itemView) {
        super(itemView);

        // A single listener serves every clickable child and tells them apart by view type. An
        // image tap posts the tagged Deal wrapped with area "plan" and index 0, a button tap posts
        // the DealGroup stored in the button's tag, and taps on any other view type post nothing.
        planTag = new SohoPlanTag(itemView, R.layout.soho_recommend_plan_item, new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // 사진은 딜
                if (v instanceof AsyncImageView) {
                	AsyncImageView imageView = (AsyncImageView) v;
                    Deal deal = (Deal) imageView.getTagItem();
                    DealWrapper dealWrapper = new DealWrapper(deal, "plan", 0);
                    EventBusProvider.getInstance().getBus().post(dealWrapper);
                }

                // 버튼은 plan
                else if (v instanceof Button) {
                    DealGroup group = (DealGroup) v.getTag();
                    EventBusProvider.getInstance().getBus().post(group);
                }
            }
        });
    }

    @Override
    public void setData(Item item) {
        DealGroup group = (DealGroup) item.data;
        // Drawing is delegated to SohoPlanTag, which receives the whole group.
        planTag.set(group);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.soho_recommend_plan_item, parent, false);
            return new SohoPlanHolder(view);
        }
    }
}
