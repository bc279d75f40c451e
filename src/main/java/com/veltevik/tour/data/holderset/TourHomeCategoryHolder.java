/*
 * Binds a row that lays category banners out in a GridView with a column count supplied per row.
 * setData casts Item.data to Parameters. On the first bind it creates a CategoryAdapter and
 * installs itemClickListener; on later binds it swaps in the new banner list. It then applies
 * numColumns. Each cell shows a title, an optional thumbnail and a badge driven by needTooltip.
 * Tapping a cell sends click tracking and then navigates through MoverUtil, but only while
 * fragmentRef is non-null, which onItemClick sets.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TourHomeCategoryHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    public Context context;
    public GridView gridView;

    public CategoryAdapter adapter;

    /**
     * numColumns is reapplied on every bind, so recycled holders adopt the new row's column count.
     */
    public static class Parameters {
        public TourHomeResult homeResult;
        public int numColumns;
        public int rowIndex;
    }
    public WeakReference fragmentRef;
    public WeakReference rowIndexRef;
    public WeakReference viewTypeRef;
    public WeakReference adminTypeRef;

    public TourHomeCategoryHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.gridView = itemView.findViewById(R.id.gridview_category);

    }

    @Override
    public void setData(Item item) {
        if (item == null || item.data == null) return;
        final Parameters params = (Parameters) item.data;
        final TourHomeResult result = params.homeResult;
        if (result == null) return;

        // These three are stored on each bind; nothing in this class reads them back.
        rowIndexRef = new WeakReference(params.rowIndex);
        viewTypeRef = new WeakReference(result.viewType);
        adminTypeRef = new WeakReference(result.adminType);

        // The item click listener is installed only with the first adapter. Because it reads the
        // adapter field at click time, it keeps working after setData swaps lists.
        if(adapter == null) {
            adapter = new CategoryAdapter(context, result.bannerContents);
            this.gridView.setAdapter(adapter);
            this.gridView.setOnItemClickListener(itemClickListener);
        } else {
            adapter.setData(result.bannerContents);
        }
        this.gridView.setNumColumns(params.numColumns);
    }


    @Override public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        this.fragmentRef = new WeakReference(touchContext.containingFragment);
        return false;
    }

    // Clicks are only handled once a tap has recorded the containing fragment
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position indexes straight into the adapter's current banner list.
            final TourHomeBanner banner = (TourHomeBanner) adapter.getItem(position);
            if(fragmentRef != null && banner != null && !TextUtils.isEmpty(banner.target)){
                try {
                    // Tracking runs before navigation inside the same try, so an exception from
                    // tracking also skips navigation.
                    BannerAnalyticsHelper.sendBannerTracking(banner, "click", "\uc20f\ucef7", position);
                    MoverUtil.moveByBanner(itemView.getContext(), banner);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    public static final class CategoryAdapter extends BaseAdapter {
        public Context context;
        public ArrayList banners;
        public LayoutInflater inflater;

        public CategoryAdapter(Context context, ArrayList<TourHomeBanner> banners) {
            this.context = context;
            this.banners = banners;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setData(ArrayList<TourHomeBanner> banners){
            this.banners = banners;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null banner list is shown as an empty grid.
            if (banners == null) return 0;
            return banners.size();
        }

        @Override
        public Object getItem(int position) {
            return banners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Cells are reused when the grid supplies a recycled view and are inflated without a
            // parent otherwise.
            if (view == null) {
                view = inflater.inflate(R.layout.tour_home_category_layout, null);
            }

            TourHomeBanner item = (TourHomeBanner)banners.get(i);

            // For a null entry the view is returned unchanged, so a recycled cell keeps whatever
            // it last displayed.
            if (item != null) {
                TextView title = (TextView) view.findViewById(R.id.title);
                AsyncImageView thumbnail = (AsyncImageView) view.findViewById(R.id.thumbnail);
                ImageView badge = (ImageView)view.findViewById(R.id.badge);

                title.setText(item.title);
                // The thumbnail is hidden when there is no URL, so recycled cells do not show an
                // earlier image.
                if(!TextUtils.isEmpty(item.imageUrl)) {
                    thumbnail.setVisibility(View.VISIBLE);
                    thumbnail.setUrl(item.imageUrl);
                } else {
                    thumbnail.setVisibility(View.GONE);
                }

                badge.setVisibility(item.needTooltip ? View.VISIBLE : View.GONE);
            }

            return view;
        }
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflating with a null parent ignores the root's layout attributes from the XML.
            View view = inflater.inflate(R.layout.tour_category_banner_layout, null);
            return new TourHomeCategoryHolder(view);
        }
    }

}
