/*
 * Binds one cell of the group section's two-column deal grid and opens the deal when tapped. The
 * constructor fixes the image height, the paddings and the adult-hiding flag once per holder.
 * setData fills image, badges, sold-out overlay, title and price, then uses the parity of the
 * deal's list_index to lay the cell out as the left or right column. The deal is held weakly, and
 * onItemClick reads it back to build a Mover with tracking fields before navigating.
 */
package com.veltevik.adapter.home.group.holderset;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.DIPManager;
import com.veltevik.util.UIUtils;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class GroupDeal2ColumnHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    /**
     * Weak so the holder does not keep a deal alive; onItemClick treats a cleared reference as an
     * unhandled tap.
     */
    private WeakReference<Deal> dealRef;
    private View itemContainer;
    private AsyncImageView image;
    private ImageView pcOnlyIcon;
    private ImageView adultIcon;
    private View soldOutView;
    private View soldOutSticker;
    private View restockSticker;
    private TextView titleView;
    private TextView dcPriceView;

    private final int outerPadding;
    private final int innerPadding;
    private final int columnGap;
    private final boolean adultHidden;

	private View leftSideLine;
	private View rightSideLine;

    public GroupDeal2ColumnHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_container);
        image = (AsyncImageView) itemView.findViewById(R.id.image);
        pcOnlyIcon = (ImageView) itemView.findViewById(R.id.pc_only);
        adultIcon = (ImageView) itemView.findViewById(R.id.adult);
        soldOutView = itemView.findViewById(R.id.soldout);
        soldOutSticker = soldOutView.findViewById(R.id.soldout_sticker);
        restockSticker = soldOutView.findViewById(R.id.restock_sticker);
        titleView = (TextView) itemView.findViewById(R.id.title);
        dcPriceView = (TextView) itemView.findViewById(R.id.dc_price);

        // 화면 폭 기준으로 (322, 330) 비율에 맞춰 이미지 영역 높이를 계산
        outerPadding = DIPManager.dp2px(10);
        innerPadding = DIPManager.dp2px(15);
        columnGap = DIPManager.dp2px(8);
        ViewGroup imgArea = (ViewGroup) itemView.findViewById(R.id.img_area);
        // The padding and gap passed here are the same fields setData later applies as padding,
        // which keeps the computed image height and the applied padding in step.
        imgArea.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 322, 330, 2, outerPadding + innerPadding, columnGap);
        // Read once per holder, so a change in adult status or certification after creation is not
        // seen by this holder's later bindings.
        adultHidden = !(Preferences.isAdult() && Preferences.isAdultCertificated());

        leftSideLine = itemView.findViewById(R.id.left_side_line);
        rightSideLine = itemView.findViewById(R.id.right_side_line);
    }

    @Override
    public void setData(Item item) {
        dealRef = new WeakReference<Deal>((Deal) item.data);
        Deal deal = dealRef.get();

        // For users who are not both adult and certified, adult deals show no image, only the
        // adult icon.
        if (deal.is_adult && adultHidden) {
            image.setUrl(null);
            adultIcon.setVisibility(View.VISIBLE);
        } else {
            image.setUrl(deal.getImage());
            adultIcon.setVisibility(View.GONE);
        }

        pcOnlyIcon.setVisibility(deal.isPcOnly() ? View.VISIBLE : View.GONE);

        // An explicit sales status takes priority over isSoldOut(): "SOLD_OUT" shows the sold-out
        // sticker, "RESTOCKING" the restock sticker, and any other status hides the overlay even
        // if isSoldOut() is true.
        if (deal.getSalesStatus() != null) {
            if (deal.getSalesStatus().equals("SOLD_OUT")) {
                soldOutView.setVisibility(View.VISIBLE);
                soldOutSticker.setVisibility(View.VISIBLE);
                restockSticker.setVisibility(View.INVISIBLE);
            } else if (deal.getSalesStatus().equals("RESTOCKING")) {
                soldOutView.setVisibility(View.VISIBLE);
                soldOutSticker.setVisibility(View.INVISIBLE);
                restockSticker.setVisibility(View.VISIBLE);
            } else {
                soldOutView.setVisibility(View.INVISIBLE);
            }
        } else if (deal.isSoldOut()) {
            soldOutView.setVisibility(View.VISIBLE);
            soldOutSticker.setVisibility(View.VISIBLE);
            restockSticker.setVisibility(View.INVISIBLE);
        } else {
            soldOutView.setVisibility(View.INVISIBLE);
        }

        titleView.setText(deal.getNameWithArea());
        dcPriceView.setText(deal.getPriceDisplay());

        // Odd indices form the left column and even ones the right, matching the 1-based numbering
        // from GroupSubItemDataSet.addGroupDealItems; index 1 gets outer padding on its left edge,
        // inner padding inside and half the gap on its right.
        if (deal.list_index % 2 == 1) {
            itemView.setPadding(outerPadding, 0, 0, 0);
            itemContainer.setPadding(innerPadding, 0, columnGap / 2, 0);
            leftSideLine.setVisibility(View.VISIBLE);
			rightSideLine.setVisibility(View.GONE);
        } else {
            itemView.setPadding(0, 0, outerPadding, 0);
            // The right cell mirrors the left, so the two halves of columnGap add up to the whole
            // gap; at 3x density 24px splits into 12 and 12.
            itemContainer.setPadding(columnGap / 2, 0, innerPadding, 0);
			leftSideLine.setVisibility(View.GONE);
            rightSideLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        Deal deal = dealRef.get();
        if (deal == null) {
            return false;
        }

        Activity containingActivity = touchContext.containingActivity;
        Fragment containingFragment = touchContext.containingFragment;
        // Navigation needs both an activity and a fragment; without either the tap is reported as
        // not handled.
        if (containingActivity == null || containingFragment == null) {
            return false;
        }

        try {
            Mover.Builder mover = new Mover.Builder(containingActivity)
                .setDailyDeal(deal);
            // Home sub-tab fragments add a referrer, the page alias and a deal area computed from
            // the alias, the deal's list_area and the tab serial; other fragments pass list_area
            // unchanged.
            if (containingFragment instanceof HomeSubTabCommonFragment) {
                String pageAlias = ((HomeSubTabCommonFragment) containingFragment).getAlias(); // PAGE_ALIAS
                int linkArea = ((HomeSubTabCommonFragment) containingFragment).getTabSerial();
                mover.setRefMessage(new Pair<>("tmon_home", "")); // REFERRER
                mover.setDealPan(pageAlias); // DEAL_PAN
                mover.setDealArea(SalesLog.getDealArea(pageAlias, deal.list_area, linkArea)); // DEAL_AREA
            } else {
                mover.setDealArea(deal.list_area); // DEAL_AREA
            }
            // The link order is list_index, the position number assigned when the rows were built.
            mover.setLinkOrder(deal.list_index); // LINK_ORDER
            mover.build().move(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.list_deal_item_group_deal_2col, parent, false);
            return new GroupDeal2ColumnHolder(v);
        }
    }
}
