/*
 * Binds a collection banner: an image, a trimmed title, and either a deal count or a fixed label
 * for collections whose alias is "category". Taps go to a TapHandler built from the group. The
 * banner container's height is set once in the constructor from the screen width. setData also
 * rewrites the group's index to the adapter position and passes the collection count to the
 * accessibility description.
 */
package com.veltevik.adapter.home.trendpick.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import unnamed.TapHandler;

public class TrendPickCollectionHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    TapHandler tapHandler;

    private AsyncImageView collectionImage;
    private TextView titleView;
    private TextView dealCountView;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.trendpick_collection, viewGroup, false);
            return new TrendPickCollectionHolder(view);
        }
    }

    public TrendPickCollectionHolder(View itemView) {
        super(itemView);

        collectionImage  = (AsyncImageView)itemView.findViewById(R.id.collectionImage);
        titleView        = (TextView)itemView.findViewById(R.id.collectionTitle);
        dealCountView    = (TextView)itemView.findViewById(R.id.dealCount);

        // AspectRatioTool computes the height from the screen width with 756 and 383 as the width
        // and height proportions. It is written into the layout params before the first layout, so
        // it holds for every later bind.
        int height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 756, 383);
        RelativeLayout collectionViewArea = (RelativeLayout) itemView.findViewById(R.id.container);
        collectionViewArea.getLayoutParams().height = height;
    }

    public void setData(final Item item) {
        final TodayHomeDataListsGroup collection = (TodayHomeDataListsGroup) item.data;
        // Overwrites the running index that the data set assigned with this holder's adapter
        // position, which changes the shared group object itself.
        collection.index = getAdapterPosition();

        // A fresh handler on each bind keeps taps tied to the collection now shown.
        tapHandler = new TapHandler(collection);

        collectionImage.setUrl(collection.image);
        titleView.setText(collection.title.trim());

        // A collection with the "category" alias shows a fixed label in place of its deal count.
        if ("category".equals(collection.alias)) {
            dealCountView.setText("바로가기");
        } else {
            dealCountView.setText(collection.getDealCountDisplay());
        }

        AccessibilityHelper.update(this, collection.count);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        // params[0] is the boxed count from setData, so a value that is not an Integer fails the
        // cast.
        int collectionCount = (Integer) params[0];
        helper.setCollectionContentDesc(itemView, titleView.getText(), collectionCount);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
        return tapHandler.onItemClick(context);
    }
}
