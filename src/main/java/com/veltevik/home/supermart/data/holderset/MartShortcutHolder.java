/*
 * Shows a grid of up to five shortcut banners and handles taps on them. setData reads the banner
 * list, sets the grid's span count, adds spacing once, and installs a ShortCutAdapter that reports
 * clicks back to this holder. onItemClick checks the position, and handleBannerClick either
 * switches the main screen to the category menu or opens the banner through MoverUtil. Both paths
 * then send a click analytics event.
 */
package com.veltevik.home.supermart.data.holderset;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.GridSpacingItemDecoration;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.ShortCutAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.supermart.data.model.SuperMartBannerList;
import com.veltevik.main.MainActivity;
import com.veltevik.movement.MoverUtil;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.type.BannerType;
import com.veltevik.type.CommonBanner;
import com.veltevik.type.ReferrerInfo;

import java.util.List;

public class MartShortcutHolder extends ItemViewHolder implements ShortCutAdapter.ShortcutClickListener{
    public RecyclerView recyclerView;
    public SuperMartBannerList bannerList;
    public List<CommonBanner> banners;
    /**
     * Taken from the bound banner list in setData. The click path writes the deal pan and link
     * order into it before navigating.
     */
    public ReferrerInfo referrerInfo;

    public MartShortcutHolder(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Requires setData to have run first, because it reads banners, bannerList and referrerInfo
     * from the last bind.
     */
    public final void handleBannerClick(View view,int clickedPosition){
        CommonBanner clickedBanner = banners.get(clickedPosition);
        String clickedType = clickedBanner.getType();
        Context viewContext = view.getContext();

        if(BannerType.CATEGORY_MENU.getTypeName().equalsIgnoreCase(clickedType)){
            // A category-menu banner does nothing here unless the view's context is a
            // MainActivity. The tracking call below still runs.
            if(viewContext instanceof MainActivity){
                Bundle bundle = new Bundle();
                bundle.putString("alias", TmonMenuType.CATEGORY.getAlias());
                MainActivity mainActivity = (MainActivity) viewContext;
                mainActivity.setMainActivityCurrentFragment(bundle);
            }
        }else {
            referrerInfo.setDealPan("banner");
            // Link order is 1-based: the first banner (position 0) is sent as 1.
            referrerInfo.setLinkOrder(clickedPosition+1);
            MoverUtil.moveByBanner(viewContext, clickedBanner, referrerInfo,null,bannerList.getPopupInfo());
        }

        // Runs for both the category-menu case and the banner-link case, using the banner's target
        // as plan_id and the same 1-based order.
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("plan")
                .addEventDimension("plan_id",String.valueOf(clickedBanner.getTarget()))
                .setArea("기획전바로가기")
                .setOrd(clickedPosition+1));
    }

    public final void addSpacingDecoration(int columnCount) {
        // Spacing is added only on the first bind. Later binds keep the decoration and the column
        // count it was created with.
        if (recyclerView.getItemDecorationCount() > 0){
            return;
        }
        // The gap between cells is 0 dp. Only the grid edges get 15 dp.
        int spacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),0);
        int edgeSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),15);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount,spacing,edgeSpacing,false));
    }

    /**
     * Assumes the recycler view's layout manager is a GridLayoutManager; any other kind makes this
     * cast throw.
     */
    public final void updateSpanCount(int columnCount) {
        ((GridLayoutManager)recyclerView.getLayoutManager()).setSpanCount(columnCount);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Accepts positions 0 through size-1 only. With an empty banner list, size-1 is -1, so
        // every click is ignored.
        if(position >= 0 && position <= banners.size()-1){
            handleBannerClick(view,position);
        }
    }

    @Override
    public void setData(Item item) {
        bannerList = (SuperMartBannerList)item.data;
        banners = bannerList.getBanners();
        // Columns are capped at five. For example, 3 banners give 3 columns, and 7 banners give 5.
        int columnCount = banners.size();
        int columnMaxCount = 5;
        if(columnCount >= columnMaxCount){
            columnCount = columnMaxCount;
        }
        // The span count and the decoration are set before the adapter, so the new adapter is laid
        // out with this bind's column count.
        updateSpanCount(columnCount);
        addSpacingDecoration(columnCount);

        referrerInfo = bannerList.getReferrerInfo();
        ShortCutAdapter adapter = new ShortCutAdapter(banners, R.layout.mart_shortcut_item_holder,columnCount,this);
        if(recyclerView!=null){
            recyclerView.setAdapter(adapter);
        }
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View layout = inflater.inflate(R.layout.mart_shortcut_holder,container,false);
            return new MartShortcutHolder(layout);
        }
    }
}
