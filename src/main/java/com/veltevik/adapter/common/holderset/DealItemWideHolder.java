/*
 * Binds a wide, single-column deal row by reusing the common deal binding and adding a map button
 * that is shown only when at least one branch has a geopoint. Creator carries the row options into
 * each new holder. Pressing the map button sets tapPending, and releasing it opens the map
 * activity with the deal's details, its branches and the list context. onItemClick then clears
 * tapPending so that the tap is not handled as an ordinary item click, and copies the subcategory,
 * page and order from a DealListChildFragment into fields that the map intent reads.
 */
package com.veltevik.adapter.common.holderset;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.tour.TourGoogleMapsActivity;
import com.veltevik.adapter.DealImageType;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.DealListChildFragment;
import com.veltevik.type.Branch;
import com.veltevik.util.ListUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DealItemWideHolder extends DealItemCommonHolder
{
    /**
     * Defaults are no primary flag, no category and the MAIN image type; the two-argument
     * constructor chains to the one-argument one and then replaces the image type.
     */
    public static class Creator implements HolderCreator
    {
        private boolean primaryFlag = false;
        private boolean showCategory = false;
        private DealImageType imageType = DealImageType.MAIN;

        public Creator()
        {
            super();
        }

        public Creator(boolean isPrimaryFlag)
        {
            primaryFlag = isPrimaryFlag;
        }

        public Creator(boolean isPrimaryFlag, DealImageType imageType)
        {
            this(isPrimaryFlag);
            this.imageType = imageType;
        }

        /**
         * Returns this so it can follow a constructor, as in new
         * Creator(true).setShowCategory(true).
         */
        public Creator setShowCategory(boolean showCategory)
        {
            this.showCategory = showCategory;
            return this;
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
        {
            // attachToRoot is false because the RecyclerView adds the row to its parent itself.
            View view = inflater.inflate(R.layout.list_deal_item_wide, parent, false);
            return new DealItemWideHolder(view, primaryFlag, imageType, showCategory);
        }
    }

    /**
     * The list context is stored only when onItemClick finds a DealListChildFragment; otherwise
     * the previous values, or the defaults, are sent with the map intent.
     */
    private String subCategorySerial;
    private int requestPage;
    private String currentOrder;
    private ImageView mapButton;
    // 지도 버튼이 눌린 동안에는 아이템 클릭을 처리하지 않도록 표시
    private AtomicBoolean tapPending = new AtomicBoolean(false);

    public DealItemWideHolder(View itemView, boolean primaryFlag, DealImageType imageType, boolean showCategory)
    {
        super(itemView);
        initChildViews(primaryFlag, showCategory, imageType);
        Resources resource = itemView.getResources();
        int sidemargin = (int)resource.getDimension(R.dimen.wide_item_side_padding);
        RelativeLayout rv = (RelativeLayout)itemView.findViewById(R.id.img_area);

        if (rv != null)
        {
            // UIUtils.AspectRatioTool recomputes the image area height from the screen width, with
            // the wide-item side padding passed in; this is skipped if the layout has no img_area.
            rv.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 756, 383, 1, sidemargin, 0);
        }

        mapButton = (ImageView)itemView.findViewById(R.id.btn_map);
    }

    @Override
    public void setData(Item itemData)
    {
        super.setData(itemData);
        getFreeDealStyle();
    }

    private void getFreeDealStyle()
    {
        // The button is hidden first so a reused row that showed it for an earlier deal does not
        // keep it.
        mapButton.setVisibility(View.GONE);

        if (hasMapBranch())
        {
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnTouchListener(mapTouchListener);
        }
    }

    /**
     * True exactly when at least one branch has a geopoint. No branches, or a single branch
     * without a geopoint, gives false; three branches with geopoints null, set, null give true.
     */
    private boolean hasMapBranch()
    {
        boolean result = false;

        if (ListUtils.isEmpty(getDeal().getBranches()))
        {
            return result;
        }
        else if (getDeal().getBranches().size() == 1 && getDeal().getBranches().get(0).geopoint == null)
        {
            return result;
        }
        else if (getDeal().getBranches().size() > 1)
        {
            boolean checkHasGeoInfo = false;

            for (Branch branch : getDeal().getBranches())
            {
                // Scanning continues after a match, but once the flag is true it never returns to
                // false.
                checkHasGeoInfo = branch.geopoint != null ? true : checkHasGeoInfo;
            }

            if (!checkHasGeoInfo)
            {
                return result;
            }
        }

        result = true;
        return result;
    }

    private View.OnTouchListener mapTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
            // Returning true for the press is what lets the view receive the later release or
            // cancel events.
            case MotionEvent.ACTION_DOWN:
                tapPending.set(true);
                return true;
            case MotionEvent.ACTION_UP:
                // The page is sent as requestPage - 1, so a stored page of 3 is passed as 2.
                Intent mapIntent = new Intent(v.getContext(), TourGoogleMapsActivity.class)
                        .putExtra("com.veltevik.DEAL_ID", getDeal().id)
                        .putExtra("com.veltevik.DEAL_TITLE", getDeal().title)
                        .putExtra("com.veltevik.DEAL_NAME", getDeal().name)
                        .putExtra("detail_area", getDeal().getDetailArea())
                        .putExtra("detail_area_desc", getDeal().getDetailAreaDesc())
                        .putExtra("dc_price", getDeal().getPriceDisplay())
                        .putExtra("desc", getDeal().desc)
                        .putExtra("dc_type", getDeal().dc_type)
                        .putExtra("dc_desc", getDeal().dc_desc)
                        .putExtra("buy_count", getDeal().getBuyCountString())
                        .putExtra("img_3col", getDeal().img_3col)
                        .putExtra("com.veltevik.CATEGORY", subCategorySerial)
                        .putExtra("deal_list_page", (requestPage - 1))
                        .putExtra("order", currentOrder)
                        .putExtra("is_wish_available", getDeal().isWishAvailable())
                        .putExtra("is_adult", getDeal().is_adult)
                        .putExtra("is_view_flag_unit_sales", getDeal().isViewFlagUnitSales())
                        .putParcelableArrayListExtra("com.veltevik.BRANCH", (ArrayList<? extends Parcelable>)getDeal().getBranches());

                if ("Y".equals(getDeal().original_price_view))
                {
                    mapIntent.putExtra("original_price", getDeal().getOriginalPrice());
                }

                v.getContext().startActivity(mapIntent);
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapPending.set(false);
                return true;
            }

            return false;
        }
    };

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext)
    {
        boolean intercept = false;

        // compareAndSet tests and clears the flag in one step, so a map press causes one item
        // click to return false without the base class's click handling.
        if (tapPending.compareAndSet(true, false) == true)
        {
            Fragment containingFragment = touchContext.containingFragment;
            if (containingFragment instanceof DealListChildFragment)
            {
                subCategorySerial = ((DealListChildFragment)containingFragment).getSubCategorySerial();
                requestPage = ((DealListChildFragment)containingFragment).getRequestPage();
                currentOrder = ((DealListChildFragment)containingFragment).getCurrentOrder();

            }
        }
        else
        {
            intercept = super.onItemClick(touchContext);
        }

        return intercept;
    }
}
