/*
 * Binds one home-list row that shows a title, an optional description, an optional background
 * image, a horizontal strip of banner thumbnails and an optional "more" button. setData casts
 * Item.data to Parameters and fills the header views from its TourHomeResult. It then either
 * creates a BannerAdapter or hands the existing one the new list. The adapter tags each bound row
 * view with its banner, so the one shared bannerClickListener can read the banner back with
 * getTag. Banner clicks and the more button both navigate through MoverUtil.moveByBanner, but only
 * while fragmentRef is non-null, which onItemClick sets when a tap arrives through
 * HeteroItemTouchListener.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TourHomeCategoryBackImgHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public TextView titleView;
    public TextView descView;
    public AsyncImageView backImageView;
    public TouchHandleRecyclerView bannerList;
    public BannerAdapter bannerAdapter;
    public View moreButton;
    public TextView moreTextView;
    /**
     * Set only by onItemClick. Both click paths use it purely as a non-null gate; the fragment it
     * refers to is never read.
     */
    public WeakReference fragmentRef;
    /**
     * These three are replaced on every setData (rowIndex is boxed to Integer first); nothing in
     * this class reads them back.
     */
    public WeakReference rowIndexRef;
    public WeakReference viewTypeRef;
    public WeakReference adminTypeRef;
    public Context context;

    /**
     * setData and openMoreBanner cast Item.data to this type, so any other payload type throws
     * ClassCastException.
     */
    public static class Parameters {
        public TourHomeResult homeResult;
        public int rowIndex;
    }

    // Clicks are only handled once a tap has recorded the containing fragment
    public View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the banner set by BannerAdapter.onBindViewHolder; a view without that tag
            // gives null and the click is ignored.
            TourHomeBanner banner = (TourHomeBanner)v.getTag();
            if(fragmentRef != null && banner != null && !TextUtils.isEmpty(banner.target)){
                // Navigation errors are printed and swallowed, so a bad banner target does not
                // crash the list.
                try {
                    MoverUtil.moveByBanner(itemView.getContext(), banner);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    public TourHomeCategoryBackImgHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        int ratio = 216;
        int width = 360;

        // Height follows the display width at a 360:216 ratio
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        int screenWidth = DisplayUtil.getDisPlayWidthPixel(itemView);
        // The product is taken before the integer division, keeping precision; for example a 1080
        // px wide display gives 1080 * 216 / 360 = 648 px. This needs itemView to already have
        // layout params, which Creator provides by inflating with the parent.
        lp.height = screenWidth * ratio / width;

        titleView = itemView.findViewById(R.id.theme_banner_title);
        descView = itemView.findViewById(R.id.theme_banner_desc);
        backImageView = itemView.findViewById(R.id.back_img);
        moreButton = itemView.findViewById(R.id.btn_more);
        moreTextView = itemView.findViewById(R.id.textview_more);
        bannerList = itemView.findViewById(R.id.deal_list);
        bannerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // The 8 dp gap between banners is converted to pixels through the application context.
        bannerList.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8.0f)));
        bannerList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(final Item item) {
        // On a missing item or payload the method returns early and leaves whatever an earlier
        // bind put in the views.
        if (item == null || item.data == null) return;
        final Parameters params = (Parameters) item.data;
        final TourHomeResult result = params.homeResult;
        if (result == null) return;

        rowIndexRef = new WeakReference(params.rowIndex);
        viewTypeRef = new WeakReference(result.viewType);
        adminTypeRef = new WeakReference(result.adminType);

        String title = "";
        String desc = "";

        // The background is hidden first so that a recycled holder does not keep the previous
        // row's image when the new result has no backImg.
        backImageView.setVisibility(View.GONE);
        if(result.titleInfo != null){
            // The first entry becomes the title and the second the description; for example
            // ["Japan","Weekend deals"] shows both, while a one-element list leaves desc empty and
            // hides descView below.
            if(!ListUtils.isEmpty(result.titleInfo.titles)) {
                title = result.titleInfo.titles.get(0);
                desc = (result.titleInfo.titles.size() > 1) ? result.titleInfo.titles.get(1) : "";
            }
            if (!TextUtils.isEmpty(result.titleInfo.backImg)) {
                backImageView.setVisibility(View.VISIBLE);
                backImageView.setUrl(result.titleInfo.backImg);
            }
        }

        titleView.setText(title);
        if(!TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }

        ArrayList<TourHomeBanner> bannerList = result.bannerContents;
        // The adapter is built once per holder and reused; later binds swap its list and trigger a
        // full refresh through notifyDataSetChanged.
        if(bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(bannerList, bannerClickListener);
            this.bannerList.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setData(bannerList, bannerClickListener);
        }

        // With no custom label the button falls back to the default string resource. The lambda
        // captures this bind's item, so a click acts on the current row's data.
        if(result.moreView != null) {
            if(!TextUtils.isEmpty(result.moreView.desc)) {
                moreTextView.setText(result.moreView.desc);
            } else {
                moreTextView.setText(R.string.tour_home_show_all);
            }

            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(view -> openMoreBanner(item, view));

        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    private void openMoreBanner(Item item, View view) {
        Parameters params = (Parameters) item.data;
        // Parameters are read again from the item at click time, and navigation goes to the
        // moreView banner itself.
        if(fragmentRef != null && params != null && params.homeResult != null && params.homeResult.moreView != null) {
            try {
                MoverUtil.moveByBanner(this.context, params.homeResult.moreView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the containing fragment so that later banner and more-button clicks pass their
     * fragmentRef check.
     */
    @Override public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        this.fragmentRef = new WeakReference(touchContext.containingFragment);
        return false;
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ViewGroup root;
        public AsyncImageView thumbnail;
        public TextView titleView;
        public TextView descView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            this.context = itemView.getContext();
        }

        /**
         * Only the thumbnail image is bound from the banner.
         */
        public void setData(TourHomeBanner data, int position) {
            thumbnail.setUrl(data.imageUrl);
        }
    }

    /**
     * Holds the caller's list by reference and gives every row the same click listener.
     */
    public static final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
        public List items;
        public View.OnClickListener clickListener;

        public BannerAdapter(List items, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        public void setData(List<TourHomeBanner> items, View.OnClickListener clickListener){
            this.items = items;
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_poluar_category_item, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            holder.setData((TourHomeBanner) items.get(position), position);
            // The banner stored here is what bannerClickListener reads back on click.
            holder.itemView.setTag(items.get(position));

            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Inflates the row with its parent but not attached, so the layout params used by the
     * constructor's height rule exist.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.tour_home_category_back_img_layout,parent,false);
            return new TourHomeCategoryBackImgHolder(view);
        }
    }
}
