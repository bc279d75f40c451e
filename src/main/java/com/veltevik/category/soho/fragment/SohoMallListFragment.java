/*
 * Lists a category's boutique shops, with the user's favorite shops moved to the top. The target
 * category comes from newInstance and is kept in the arguments, so onCreate can restore it. The
 * base multi-API fragment sends the single request from getApis and sends results back through
 * apiListOnResponse and apiListOnError, since onCreateView registers this fragment as the
 * listener. Each batch of shops is kept in cachedItems, so createDataSet can rebuild the list from
 * it without a new request.
 */
package com.veltevik.category.soho.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.category.soho.api.GetSohoShopListApi;
import com.veltevik.category.soho.data.SohoShopItem;
import com.veltevik.category.soho.data.SohoShopList;
import com.veltevik.category.soho.dataset.SohoListDataSet;
import com.veltevik.common.api.base.AbsApi;
import com.veltevik.common.api.rxjava.RxJavaBuilder;
import com.veltevik.common.fragment.TmonRecyclerViewFragmentMulti;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.Category;
import com.veltevik.type.FavoriteManager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 소호몰 리스트 화면
 */
public class SohoMallListFragment extends TmonRecyclerViewFragmentMulti<SohoListDataSet> implements RxJavaBuilder.IapiListListener {

    public String categoryAlias;
    public String subCategoryAlias;
    public Category targetCategory;

    /**
     * Last shop list received, kept as the server sent it; favorites are reordered only in the
     * copy shown on screen.
     */
    public List<SohoShopItem> cachedItems = null;

    public static SohoMallListFragment newInstance(String categoryAlias, String subCategoryAlias, Category category) {
        SohoMallListFragment fragment = new SohoMallListFragment();
        fragment.categoryAlias = categoryAlias;
        fragment.subCategoryAlias = subCategoryAlias;
        fragment.targetCategory = category;
        // The same values go into the arguments so onCreate can restore them if the framework
        // recreates the fragment through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString("0_depth_category", categoryAlias);
        args.putString("1_depth_category", subCategoryAlias);
        args.putSerializable("target_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();

        if (b != null) {
            categoryAlias = b.getString("0_depth_category");
            subCategoryAlias = b.getString("1_depth_category");
            targetCategory = (Category) b.getSerializable("target_category");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the base onCreateView, which may start the requests whose results go
        // to this listener.
        iApiListListener = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void createView() {
        super.createView();
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        setEnableMoveTopBtn(false);
    }

    @Override
    public List<AbsApi> getApis() {
        List<AbsApi> apis = new ArrayList<>();
        // Dereferences targetCategory, so it must be set by newInstance or restored from the
        // arguments.
        apis.add(new GetSohoShopListApi(targetCategory.getSrl()));
        return apis;
    }

    @Override
    public void apiListOnResponse(List<Object> data) {

        // A null or empty result leaves the screen untouched and skips the pre/post response
        // hooks.
        if (ListUtils.isEmpty(data)) {
            return;
        }

        onPreResponse();

        for (Object d : data) {
            // Only SohoShopList entries are used; other result types are ignored.
            if (d instanceof SohoShopList) {
                SohoShopList list = (SohoShopList) d;
                addShopItems(list.getData());
            }
        }

        onPostResponse();
    }

    @Override
    public void apiListOnResponseForRecommendTab(List<CommonApiHeaderData> data) {

    }

    @Override
    public void apiListOnError(Throwable tr) {
        stopLoadingProgress();
        // Any exception while removing the loading row is printed and ignored, so the error view
        // is still shown.
        try {
            dataSet.removeLoadingItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateViewForDataChanges();
        showErrorView(tr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.soho_mall_list_fragment;
    }

    @Override
    public SohoListDataSet initDataSet() {
        return new SohoListDataSet();
    }

    @Override
    public void startLoadingProgress() {
        loadingView.show();
    }

    @Override
    public void stopLoadingProgress() {
        loadingView.close();
    }

    public final void addShopItems(List<SohoShopItem> items) {
        cachedItems = items;
        // Favorites are looked up by the target category's alias, and the tab-bar padding row is
        // added after the shops.
        dataSet.addMallItems(orderSohoItem(targetCategory.getAlias(), items));
        addBottomPadding();
    }

    public Category getTargetCategory() {
        return targetCategory;
    }

    public final void addBottomPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.tabbar_height);
        dataSet.addPaddingItem(padding);
    }

    @Override
    public void createDataSet() {
        // Reuses the cached shops when there are any; otherwise it shows the "data" error.
        if (!ListUtils.isEmpty(cachedItems)) {
            addShopItems(cachedItems);
        } else {
            showErrorView("data");
        }
    }

    @Override
    public int getListTop() {
        return 0;
    }

    /**
     * Returns a shallow copy of sohoData in which each shop whose vendor number is in the
     * favorites list for key is flagged as favorite and moved to the front, in the favorites' own
     * order. Shops that are not favorites keep their relative order. A null favorites list returns
     * the plain copy. Because only the list is copied, setFavorite also marks the shared items in
     * cachedItems.
     */
    public List<SohoShopItem> orderSohoItem(String key, List<SohoShopItem> sohoData) {
        List<SohoShopItem> reorderedList = new ArrayList<>(sohoData);

        List<Long> myInterestBoutique = FavoriteManager.getInstance().getFavoriteSohoData(key);

        if (myInterestBoutique != null) {
            int listSize = myInterestBoutique.size();

            // Walking the favorites from last to first and moving each match to index 0 leaves the
            // first favorite on top. Example: favorites [A, B] with shops [x, B, A] gives [B, x,
            // A] and then [A, B, x].
            for(int i = listSize - 1; i >= 0; --i) {

                Iterator<SohoShopItem> iterator = reorderedList.iterator();
                while (iterator.hasNext()) {
                    SohoShopItem shopItem = iterator.next();
                    long alias = myInterestBoutique.get(i);
                    if (alias == shopItem.mVendorNo) {
                        shopItem.setFavorite(true);
                        // The list is changed directly, not through the iterator, so the loop must
                        // break at once; going on would make the iterator throw
                        // ConcurrentModificationException.
                        reorderedList.remove(shopItem);
                        reorderedList.add(0, shopItem);
                        break;
                    }
                }
            }
        }
        return reorderedList;
    }
}
