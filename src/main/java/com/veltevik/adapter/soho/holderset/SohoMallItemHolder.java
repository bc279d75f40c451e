/*
 * Shows one soho mall in the mall list and handles taps on it by opening that mall's deal list and
 * sending a tracking event. setData keeps the bound SohoItem in a field so that onItemClick can
 * act on it later, since onItemClick is called through HeteroItemTouchListener rather than a view
 * listener. Dummy items are drawn as empty placeholders and ignore taps.
 */
package com.veltevik.adapter.soho.holderset;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.SohoDealListActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.SohoMallListFragment;
import com.veltevik.type.SohoItem;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class SohoMallItemHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

    private final AsyncImageView listImage;
    private final ImageView defaultImage;
    /**
     * Null until the first bind, and onItemClick treats null as nothing to open.
     */
    private SohoItem sohoItem;
    private final ImageView favoriteTag;
    private final TextView descText;
    private final TextView nameText;
    private final View barView;

    public SohoMallItemHolder(View itemView) {
        super(itemView);

        listImage = (AsyncImageView) itemView.findViewById(R.id.mobile_list_img);
        defaultImage = (ImageView) itemView.findViewById(R.id.mobile_list_img_default);    // 이미지가 없는 경우
        favoriteTag = (ImageView) itemView.findViewById(R.id.favorite_tag);
        descText = (TextView) itemView.findViewById(R.id.soho_desc);
        nameText = (TextView) itemView.findViewById(R.id.soho_name);
        barView = itemView.findViewById(R.id.bar);
    }

    @Override
    public void setData(Item item) {
        sohoItem = (SohoItem) item.data;
        boolean isFavoriteMode = sohoItem.isFavorite();
        // Every view is set in both branches because holders are recycled, so a dummy shows the
        // default image with no URL, no bar, no favorite tag and blank text.
        if (sohoItem.isDummy()) {
            barView.setVisibility(View.GONE);

            defaultImage.setVisibility(View.VISIBLE);
            listImage.setUrl(null);

            favoriteTag.setVisibility(View.GONE);

            nameText.setText("");
            descText.setText("");

        } else {
            barView.setVisibility(View.VISIBLE);

            listImage.setUrl(sohoItem.mobile_list_img);

            defaultImage.setVisibility(View.GONE);

            favoriteTag.setVisibility(isFavoriteMode ? View.VISIBLE : View.GONE);

            nameText.setText(sohoItem.soho_name);
            descText.setText(sohoItem.soho_desc);
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        // Returning false leaves the tap unhandled for placeholders and for a holder that was
        // never bound.
        if (sohoItem == null || sohoItem.isDummy()) {
            return false;
        }
        Activity activity = touchContext.containingActivity;
        // Assumes the list lives in a SohoMallListFragment, whose category aliases are passed to
        // the deal list along with the mall's v_no and name.
        SohoMallListFragment fragment = (SohoMallListFragment) touchContext.containingFragment;

        // 소호 딜 리스트로 이동
        Intent intent = new Intent(itemView.getContext(), SohoDealListActivity.class)
                .putExtra("com.veltevik.CATEGORY", fragment.categoryAlias)
                .putExtra("com.veltevik.SUB_CATEGORY", fragment.subCategoryAlias)
                .putExtra("com.veltevik.PARENT_CATEGORY", fragment.parentCategoryAlias)
                .putExtra("com.veltevik.PARTNER_SRL", sohoItem.v_no)
                .putExtra("com.veltevik.PARTNER_NAME", sohoItem.soho_name);
        // CLEAR_TOP together with SINGLE_TOP brings an existing SohoDealListActivity in the task
        // to the front and hands it this intent instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        itemView.getContext().startActivity(intent);
        // This must follow startActivity so that the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // category GA
        if (GAManager.getInstance() != null) {
            String category = "패션/뷰티|" + (fragment.subCategoryAlias.contains("_man") ? "남성소호" : "여성소호") + "|소호샵";
            int index = sohoItem.index;
            // Turns the 0-based index into a pair of index/2 + 1, then 1 for an even index and 2
            // for an odd one; for index 3, 3/2+1 = 2 and (3+1)%2 = 0 gives 2, so the action is
            // "2_2", while index 0 gives "1_1".
            String action = ((index / 2) + 1) + "_" + (((index + 1) % 2 == 1) ? 1 : 2);
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), category, action, 0L, "", "", "", TmonStringUtils.defaultIfBlank(String.valueOf(sohoItem.v_no), "0"), TmonStringUtils.defaultIfBlank(sohoItem.soho_name, ""));
        }

        // True marks the tap as handled.
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View megaDealsItem = layoutInflater.inflate(R.layout.soho_mall_item, parent, false);
            return new SohoMallItemHolder(megaDealsItem);
        }
    }
}
