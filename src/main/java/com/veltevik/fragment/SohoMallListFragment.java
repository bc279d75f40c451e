/*
 * Shows the soho shops as a two-column grid fetched by GetMenuSohoApi, either for a category srl
 * or for a single shop alias. Before the list is filled, createDataSet settles the parent category
 * alias from the response, or from the shop alias. It then moves favourites to the top through
 * orderSohoItem and wraps the shops in padding rows. isActivityStart, fixed in onCreate, decides
 * whether the extra top padding and list offset for a non-main host are used.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.veltevik.main.MainActivity;
import com.veltevik.adapter.soho.dataset.SohoListDataSet;
import com.veltevik.api.GetMenuSohoApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.GetApi;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.type.Category;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.SohoItem;
import com.veltevik.type.SohoShopInfo;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 소호 : 몰별 리스트 Fragment
 */
public class SohoMallListFragment extends TmonRecyclerViewFragment<SohoShopInfo,SohoListDataSet> implements Refreshable, MoveTopButton.MoveTopButtonHandler {
    /**
     * Column count of the grid. Padding rows are given the same span so they fill a whole row.
     */
    private final int spanCount = 2;
    private String shopAlias;
    private Category category;
    public String subCategoryAlias;
    public String categoryAlias;
    public String parentCategoryAlias;
    protected SwipeRefreshLayout refreshLayout;
    private OnScrollListenerForBottomTab bottomTabScrollListener;
    protected GetApi api;
    /**
     * True when the host activity is not MainActivity. In that case createDataSet adds a 153 dp
     * top padding row and getListTop adds 106 dp.
     */
    protected boolean isActivityStart;

    /**
     * 소호 몰별 리스트 Fragment
     *
     * @param category    소분류 alias
     * @param subCategory 중분류 alias
     */
    public static SohoMallListFragment newInstance(String category, String subCategory, String parentCategoryAlias, Category categoryVO) {
        SohoMallListFragment fragment = new SohoMallListFragment();
        fragment.categoryAlias = category;
        fragment.subCategoryAlias = subCategory;
        fragment.parentCategoryAlias = parentCategoryAlias;
        fragment.category = categoryVO;
        return fragment;
    }

    /**
     * 소호 몰별 리스트 Fragment
     *
     * @param shopAlias 몰 alias
     */
    public static SohoMallListFragment newInstance(String shopAlias) {
        // Used for the shop-alias path: category stays null, so createApi requests by shopAlias,
        // and the alias also serves as subCategoryAlias.
        SohoMallListFragment fragment = new SohoMallListFragment();
        fragment.categoryAlias = TmonMenuType.HOME.getAlias();
        fragment.subCategoryAlias = shopAlias;
        fragment.shopAlias = shopAlias;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityStart = (!(getActivity() instanceof MainActivity));
    }

    @Override
    protected void createView() {
        super.createView();
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));

        GridLayoutManager gridlayoutManager = new GridLayoutManager(getContext(), spanCount);
        getRecyclerView().setLayoutManager(gridlayoutManager);

        // Created once and reused if createView runs again.
        if (bottomTabScrollListener == null) {
            bottomTabScrollListener = new OnScrollListenerForBottomTab(getActivity());
        }
        getRecyclerView().addOnScrollListener(bottomTabScrollListener);
    }

    @Override
    Api<SohoShopInfo> createApi() {
        // Prefers the category srl, falls back to the shop alias, and returns null when neither is
        // set.
        return category != null ? new GetMenuSohoApi(category.srl) : shopAlias != null ? new GetMenuSohoApi(shopAlias) : null;
    }

    @Override
    protected void createDataSet(SohoShopInfo sohoShopInfo) {
        // A response with no items shows the data error view and adds nothing to the list.
        if (sohoShopInfo.item != null && !sohoShopInfo.item.isEmpty()) {
            // A parent alias in the response overrides the one given to newInstance.
            if (sohoShopInfo.parent_alias != null) {
                parentCategoryAlias = sohoShopInfo.parent_alias;
            }

            // shopAlias 로 요청한 경우 대분류는 여성/남성소호 두개만 둔다.
            if (parentCategoryAlias == null && shopAlias != null) {
                // Only these two shop aliases map to a parent alias. Any other alias leaves it
                // null when the response gives none.
                if (shopAlias.equals("SOHO_SHOP_WOMEN")) {
                    parentCategoryAlias = "fashion_woman_soho";
                } else if (shopAlias.equals("SOHO_SHOP_MEN")) {
                    parentCategoryAlias = "fashion_man_soho";
                }
            }

            if (isActivityStart) {
                dataSet.addPaddingItem(DIPManager.dp2px(153), spanCount);
            }

            // Favourites are looked up under the final parentCategoryAlias, so it must be settled
            // before this call.
            dataSet.addMallItems(orderSohoItem(parentCategoryAlias, sohoShopInfo.getDeals()));
            //footer padding add
            dataSet.addPaddingItem(DIPManager.dp2px(55), spanCount);
        } else {
            showErrorView("data");
        }
    }

    @Override
    protected void startLoadingProgress() {
        progressView.show();
    }

    @Override
    protected void stopLoadingProgress() {
        progressView.close();
    }

    @Override
    protected SohoListDataSet initDataSet() {
        return new SohoListDataSet();
    }

    @Override
    protected int getListTop() {
        // Measures from the top of the main view, lowered by 106 dp for a non-main host.
        return (isActivityStart ? getMainView().getTop() + DIPManager.dp2px(106) : getMainView().getTop());
    }

    /**
     * 스크랩한 item 맨위로 정렬
     */
    public List<SohoItem> orderSohoItem(String parentCategoryAlias, List<SohoItem> sohoItems){
        // Works on a copy, so the caller's list keeps its order. The SohoItem objects themselves
        // are shared and get marked as favourites.
        List<SohoItem> temp = new ArrayList<>(sohoItems);

        // With no favourite list for the alias, the items come back in their original order.
        List<Long> favoriteSohoDat = FavoriteManager.getInstance().getFavoriteSohoData(parentCategoryAlias);
        if(favoriteSohoDat == null) {
            return temp;
        }
        int size = favoriteSohoDat.size() - 1;
        // Walks the favourites from last to first and moves each match to the front, so the first
        // favourite ends up on top. For example, favourites [A, B] and items [x, B, A] give [B, x,
        // A] and then [A, B, x].
        for (int i = size; i >= 0; i--) {
            for (SohoItem sohoItem : temp) {
                if (favoriteSohoDat.get(i) == sohoItem.v_no) {
                    sohoItem.setFavorite(true);
                    // The list is changed inside the for-each loop, so the break right after is
                    // needed to leave the loop before the iterator is used again.
                    temp.remove(sohoItem);
                    temp.add(0, sohoItem);
                    break;
                }
            }
        }

        return temp;
    }
}
