/*
 * Binds one shop entry to a list row and opens that shop's deal list when the row is tapped.
 * Creator inflates the row layout and builds the holder, whose constructor looks up the child
 * views and sizes the image. setData stores the SohoShopItem in shopItem and fills the views.
 * onItemClick reads shopItem together with the aliases of the containing SohoMallListFragment to
 * build the launch intent, so a tap does nothing until setData has run at least once.
 */
package com.veltevik.category.soho.holderset;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.soho.activity.SohoDealListActivity;
import com.veltevik.category.soho.data.SohoShopItem;
import com.veltevik.category.soho.fragment.SohoMallListFragment;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class SohoMallItemHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public final AsyncImageView listImage;
    public final TextView nameView;
    public final TextView descView;
    public final View barView;
    public final ImageView favoriteTag;
    public SohoShopItem shopItem;

    public SohoMallItemHolder(View itemView) {
        super(itemView);
        listImage = itemView.findViewById(R.id.mobile_list_img);
        ViewGroup.LayoutParams layoutParams = listImage.getLayoutParams();
        // Sets the image height by scaling a 360 by 185 dp design ratio to the current screen
        // width; the params object is edited in place before the row is first laid out.
        layoutParams.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 360.0f), DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 185.0f));
        descView = itemView.findViewById(R.id.soho_desc);;
        nameView = itemView.findViewById(R.id.soho_name);;
        favoriteTag = itemView.findViewById(R.id.favorite_tag);
        barView = itemView.findViewById(R.id.bar);
    }

    @Override
    public void setData(Item data) {
        // data.data must hold a SohoShopItem; any other type makes this cast throw.
        shopItem = (SohoShopItem) data.data;
        boolean isFaovorite = shopItem.isFavorite();

        // Resets each view to an empty state first, which clears the previous shop's image, texts
        // and favourite tag from a recycled row before the new values are written.
        if (barView != null) {
            barView.setVisibility(View.GONE);
        }
        if (listImage != null) {
            listImage.setUrl(null);
        }
        if (nameView != null) {
            nameView.setText("");
        }
        if (descView != null) {
            descView.setText("");
        }
        if (favoriteTag != null) {
            favoriteTag.setVisibility(View.GONE);
        }

        this.barView.setVisibility(View.VISIBLE);
        this.listImage.setUrl(shopItem.mListImg);
        this.nameView.setText(shopItem.mName);
        this.descView.setText(shopItem.mDesc);
        // The favourite tag is shown only for shops flagged as favourite and hidden otherwise.
        this.favoriteTag.setVisibility(isFaovorite ? View.VISIBLE : View.GONE);

    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Returns false, leaving the tap unhandled, when no item has been bound yet.
        if(shopItem ==null)return false;
        Activity activity = touchContext.containingActivity;
        // The containing fragment must be a SohoMallListFragment, or this cast throws; its
        // category alias, sub-category alias and target category are passed on so the deal list
        // opens in the same category context.
        SohoMallListFragment fragment = (SohoMallListFragment) touchContext.containingFragment;

        Intent intent = new Intent(itemView.getContext(), SohoDealListActivity.class);

        intent.putExtra("com.veltevik.CATEGORY", fragment.categoryAlias);
        intent.putExtra("com.veltevik.SUB_CATEGORY", fragment.subCategoryAlias);
        intent.putExtra("com.veltevik.PARENT_CATEGORY", fragment.getTargetCategory().getAlias());
        intent.putExtra("com.veltevik.PARTNER_SRL", shopItem.mVendorNo);
        intent.putExtra("com.veltevik.PARTNER_NAME", shopItem.mName);

        // CLEAR_TOP together with SINGLE_TOP reuses an existing SohoDealListActivity in the task,
        // closing the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        itemView.getContext().startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        return true;
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.soho_mall_item, parent, false);
            return new SohoMallItemHolder(view);
        }

    }
}
