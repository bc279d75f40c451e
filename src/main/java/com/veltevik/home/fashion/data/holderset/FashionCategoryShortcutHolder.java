/*
 * Holder that shows category shortcut banners in a grid. The constructor sets 4 columns, or 8 on
 * tablets, and adds spacing once. setData sizes the container and attaches a new ShortCutAdapter
 * on every bind, with this holder as its click listener. onItemClick bounds-checks the position
 * against the current list before onShortcutClicked routes the banner: a category-menu banner
 * switches MainActivity's fragment, and any other banner goes through MoverUtil. Each routed click
 * is tracked with its 1-based order and, for category banners, the category number.
 */
package com.veltevik.home.fashion.data.holderset;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.veltevik.main.MainActivity;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.type.BannerType;
import com.veltevik.type.CommonBanner;

import java.util.List;

public class FashionCategoryShortcutHolder extends ItemViewHolder implements ShortCutAdapter.ShortcutClickListener {

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.fashion_shortcut_holder, parent, false);
            return new FashionCategoryShortcutHolder(view);
        }
    }

    public RecyclerView recyclerView;
    public final RelativeLayout shortcutLayout;
    public List shortcuts;
    /**
     * Height as inflated, saved once so a phone bind with five or more shortcuts can restore it
     * after an earlier bind set 132dp.
     */
    private final int defaultShortcutHeight;

    public FashionCategoryShortcutHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        shortcutLayout = (RelativeLayout) itemView.findViewById(R.id.shortcut_layout);
        defaultShortcutHeight = shortcutLayout.getLayoutParams().height;
        recyclerView.setNestedScrollingEnabled(false);

        int spanInternal = 4;
        if (TabletUtils.isTablet(itemView.getContext())) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ((GridLayoutManager) layoutManager).setSpanCount(8);
            spanInternal = 8;
        }

        int spanCount = spanInternal;
        int spacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 4);
        boolean includeEdge = false;
        int marginBottom = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),15);

        // Added once in the constructor rather than per bind, so rebinding does not stack spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, marginBottom, includeEdge));
    }

    @Override
    public void setData(Item item) {
        shortcuts = (List) item.data;
        int spanCount = 4;
        if (TabletUtils.isTablet(itemView.getContext())) {
            spanCount = 8;
            ViewGroup.LayoutParams layoutParams = shortcutLayout.getLayoutParams();
            // Tablets always get 132dp, whatever the shortcut count.
            layoutParams.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 132);
            shortcutLayout.setLayoutParams(layoutParams);
        }else {
            // On phones, fewer than five shortcuts fit one 4-column row, so the height is fixed at
            // 132dp. With five or more, the layout height is restored to its inflated value.
            if(shortcuts.size() < 5) {
                ViewGroup.LayoutParams layoutParams = shortcutLayout.getLayoutParams();
                layoutParams.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),132); // 4개일때 높이 지정
                shortcutLayout.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = shortcutLayout.getLayoutParams();
                layoutParams.height = defaultShortcutHeight;
                shortcutLayout.setLayoutParams(layoutParams);
            }
        }

        // A fresh adapter per bind, given the same span count as the grid.
        ShortCutAdapter adapter = new ShortCutAdapter(shortcuts, R.layout.fashion_shortcut_item_holder,spanCount,this);

        if (recyclerView != null)
            recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside 0 to size minus one are dropped; with 6 shortcuts only 0 through 5
        // pass.
        if (position < 0 || position > shortcuts.size() - 1)
            return;

        onShortcutClicked(view, position);
    }


    /** 쇼트컷 클릭 */
    public final void onShortcutClicked(View view, int postiontion) {
        // Each list element is expected to be a CommonBanner; the cast throws otherwise.
        CommonBanner banner = (CommonBanner) shortcuts.get(postiontion);
        String type = banner.getType();
        Context context = view.getContext();
        String catSrl = "";

        if (BannerType.CATEGORY_MENU.getTypeName().equalsIgnoreCase(type)) {
            // Outside MainActivity a category-menu banner causes no navigation, but the click is
            // still tracked below.
            if (context instanceof MainActivity) {
                Bundle bundle = new Bundle();
                bundle.putString("alias", TmonMenuType.CATEGORY.getAlias());
                ((MainActivity) context).setMainActivityCurrentFragment(bundle);
            }
        } else {
            // 트래킹 데이터를 위한 카테고리 번호 얻기
            if (BannerType.CATEGORY_HOME.getTypeName().equalsIgnoreCase(type) || BannerType.CATEGORY.getTypeName().equalsIgnoreCase(type)) {
                // The banner URL is taken as the category number for tracking; other banner types
                // report an empty cat_srl.
                catSrl = banner.getUrl();
            }
            MoverUtil.moveByBanner(context, banner);
        }


        /** 모바일 트래킹 */
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("category")
                .setOrd(postiontion + 1)
                .addEventDimension("cat_srl", catSrl)
                .setArea("카테고리"));
    }

}
