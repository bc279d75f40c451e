/*
 * Loads the signed-in user's favorite mart deals and builds them into one expandable list with
 * three sections: favorites the user can select, recommended deals and best deals. Sold-out deals
 * that are not always on sale are removed first, and the list itself is edited in place.
 * SelectManagerImpl shares the data set with the adapter. Each favorite row keeps its own checked
 * state, and the manager scans those rows to update the header, to select all, or to send a
 * buy-now or add-to-cart request for the checked deals. A preference listener and the
 * screen-tracking flag are set up with the view and reset when the view is destroyed.
 */
package com.veltevik.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.PaymentActivity;
import com.veltevik.activity.TmonMartActivity;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.OnItemCheckUpdateListener;
import com.veltevik.adapter.home.mart.dataset.MartSubFavoriteItemDataSet;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyHeaderHolder;
import com.veltevik.api.GetFavoriteDealListApi;
import com.veltevik.api.PostAddCartMultiApi;
import com.veltevik.api.PostBuyNowMultiApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MartToast;
import com.veltevik.component.TabBarController;
import com.veltevik.data.mart.AddCartMultiResponse;
import com.veltevik.event.ResponseEvent;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartFavoriteDataList;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The two type arguments are the response model that createApi returns and the row data set that
 * initDataSet supplies to the common list fragment.
 */
public class MartFavoriteBuyFragment extends MartListCommonFragment<MartFavoriteDataList, MartSubFavoriteItemDataSet> {

    /**
     * Pixel height computed once from 61dp. It is used only inside the mart activity, both as a
     * padding row and as an extra list offset, so those two must stay equal.
     */
    private final int topPadding;
    private boolean inMartActivity;
    /**
     * Lets onResume send screen tracking only once per view lifetime. onDestroyView clears it, so
     * a recreated view tracks again.
     */
    private AtomicBoolean screenTracked;
    private TabBarController tabBarController;
    /**
     * Rebuilt on every createDataSet, so it always refers to the latest favorite list and data set
     * rows.
     */
    private SelectManagerImpl selectManager;
    /**
     * Created once in the constructor so that the same instance is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private MartFragment parentMartFragment;

    public MartFavoriteBuyFragment() {
        topPadding = DIPManager.dp2px(61.0F);
        inMartActivity = false;
        screenTracked = new AtomicBoolean(false);
        preferenceListener = new LoginStateListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Paired with the unregister call in onDestroyView, which keeps one registration per
        // created view.
        Preferences.registerLightWeightOnSharedPreferenceChangeListener(preferenceListener);
        // The parent must be a MartFragment or this cast throws. This fragment drives the parent's
        // shared tab controller instead of owning one.
        tabBarController = ((MartFragment) getParentFragment()).getTabBarController();
        inMartActivity = getActivity() instanceof TmonMartActivity;
        if (inMartActivity) getActivity().findViewById(R.id.mart_sub_tab).setVisibility(View.GONE);

        parentMartFragment = (MartFragment) getParentFragment();
        // The category is the parent's child with alias "mart_freq". onResume uses its alias for
        // tab syncing and screen names, and createDataSet posts its srl.
        setCategory(parentMartFragment.getCategory().getChildCategoryByAlias("mart_freq"));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        RadioGroup martTabMenu = parentMartFragment.getMartTabMenu();

        // The radio button is checked while the controller is locked and the group's
        // checked-change listener is cleared, so the call only brings the menu in line with this
        // category's tab.
        tabBarController.setLockController(true);
        if (martTabMenu != null) {
            martTabMenu.setOnCheckedChangeListener(null);
            martTabMenu.check(tabBarController.findByButtonId(getCategory().alias));
        }
        tabBarController.setLockController(false);

        if (GAManager.getInstance() != null) {
            // compareAndSet succeeds only on the first resume after the view is created. Later
            // resumes skip tracking until onDestroyView resets the flag.
            if (screenTracked.compareAndSet(false, true)) {
                // The name is "CM." or "HM." plus the category alias, for example "HM.mart_freq"
                // outside the mart activity.
                String screenName = inMartActivity ? "CM" : "HM";
                screenName += "." + getCategory().alias;
                GAManager.getInstance().setScreenTracking(screenName);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(preferenceListener);
        screenTracked.set(false);
    }

    @Override
    Api<MartFavoriteDataList> createApi() {
        // A new request is built on each load with the access token read at that moment, so a
        // refresh after re-login sends the new token.
        GetFavoriteDealListApi api = new GetFavoriteDealListApi();
        api.setOnResponseListener(this);
        api.setAccessToken(Preferences.getAccessToken());
        return api;
    }

    @Override
    protected void createDataSet(MartFavoriteDataList dataList) {
        // Tracking runs before the empty check, so responses with no deals are tracked too.
        _eventTracking(dataList);

        // The error view appears only when all three lists are empty. If any list has data, the
        // sections are built and an empty favorites list gets a placeholder row.
        if ( ListUtils.isEmpty(dataList.getDeals())
          && ListUtils.isEmpty(dataList.getRecommends())
          && ListUtils.isEmpty(dataList.getBest())) {
            showErrorView("data");
            if (Log.DEBUG) Log.e(TAG, "Mart Favorite data is empty.");
            return;
        }

        // The adapter is created once and bound to dataSet. Later loads refill the same data set.
        if (adapter == null) {
            adapter = new MartExpandableListAdapter(dataSet);
            setAdapter(adapter);
        }

        // The padding row goes first so that content starts below the top menu. getListTop adds
        // the same offset.
        if (inMartActivity) dataSet.addPaddingItem(topPadding);
        // Rows are added in order: favorites, recommended, best, then the footer.
        createFavoriteDeals2(dataList.getDeals());
        createRecommendDeals2(dataList.getRecommends());
        createBestDeals2(dataList.getBest());
        dataSet.addFooterMsg(null);
        errorView.setVisibility(View.GONE);
        // dataList already reflects the in-place filtering done by getValidDataList when it is
        // posted.
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(getCategory().srl, dataList));
    }

    @Override
    protected MartSubFavoriteItemDataSet initDataSet() {
        return new MartSubFavoriteItemDataSet();
    }

    @Override
    protected void clearApiCalled() {
        super.clearApiCalled();
        // Also cancels any requests still pending for this fragment through the ApiManager.
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    @Override
    protected int getListTop() {
        // Matches the padding row added in createDataSet when inside the mart activity.
        return inMartActivity ? super.getListTop() + topPadding : super.getListTop();
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        Log.e("[onErrorResponse] " + e);

        // The list reloads only when the user is logged in, the server returned 401, the host is a
        // TmonActivity and its relogin returns true. Every other error is only logged.
        if ( Preferences.isLogined()
          && e.networkResponse != null
          && e.networkResponse.statusCode == 401
          && getActivity() != null
          && getActivity() instanceof TmonActivity
          && ((TmonActivity) getActivity()).reloginOnAccessTokenExpired() ) {
            refresh();
        }

    }

    /**
     * Removes entries from the given list through its iterator and returns that same list. A null
     * or empty list comes back unchanged. For example, [A sold out, B on sale, C sold out but
     * always on sale] becomes [B, C].
     */
    public<T extends MartDealItem> List<T> getValidDataList(List<T> list) {
        if ( !ListUtils.isEmpty(list) ) {
            Iterator<T> listIterator = list.iterator();
            while ( listIterator.hasNext() ) {
                MartDealItem dealData = listIterator.next();
                if ( dealData.isSoldOut() && !dealData.isAlwaysSale() ) {
                    listIterator.remove();
                    continue;
                }
            }
        }
        return list;
    }

    private void createFavoriteDeals2(List<MartFavoriteItem> deals) {
        if (Log.DEBUG) Log.v(TAG, "createFavoriteDeals() hasDeal: " + !ListUtils.isEmpty(deals));
        // The manager is built before filtering. selectableCount counts the non-sold-out items of
        // the full list, while favoriteDataList is the same list object that getValidDataList then
        // shortens.
        selectManager = new SelectManagerImpl(dataSet, deals);

        List<MartFavoriteItem> validDeals = getValidDataList(deals);
        if ( !ListUtils.isEmpty(validDeals) ) {
            dataSet.addFavoriteBuyDeals(
                    validDeals,
                    getRefreshable(),
                    inMartActivity,
                    selectManager
            );
        } else {
            // A placeholder row keeps the favorites section visible when no valid favorites
            // remain.
            dataSet.addFavoriteBuyEmptyDeals();
        }
    }

    private void createRecommendDeals2(List<MartFavoriteItem> deals) {
        if (Log.DEBUG) Log.v(TAG, "createRecommendDeals() hasDeal: " + !ListUtils.isEmpty(deals));

        List<MartFavoriteItem> validDeals = getValidDataList(deals);
        if ( !ListUtils.isEmpty(validDeals) ) {
            // Recommended and best rows receive this fragment as their listener instead of the
            // select manager. When they are empty, the section is left out with no placeholder.
            dataSet.addFavoriteRecommendDeals(
                    validDeals,
                    this,
                    getRefreshable(),
                    inMartActivity
            );
        }
    }

    private void createBestDeals2(List<MartFavoriteItem> deals) {
        if (Log.DEBUG) Log.v(TAG, "createBestDeals() hasDeal: " + !ListUtils.isEmpty(deals));

        List<MartFavoriteItem> validDeals = getValidDataList(deals);
        if ( !ListUtils.isEmpty(validDeals) ) {
            dataSet.addFavoriteBestDeals(
                    validDeals,
                    this,
                    getRefreshable(),
                    inMartActivity
            );
        }
    }

    /**
     * Reacts only to changes of the "access_token" key after which the user is no longer logged
     * in, and then switches the parent to the best tab.
     */
    final class LoginStateListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String s) {
            if ("access_token".equals(s) && !Preferences.isLogined() && tabBarController != null) {
                tabBarController.showBest();
            }
        }
    }

    /**
     * Checked state lives in each favorite row's DealParameters. Every operation here scans the
     * data set for rows of type MART_FAVORITE_BUY_DEAL instead of keeping a separate selection
     * list.
     */
    public class SelectManagerImpl implements OnItemCheckUpdateListener<MartDealItem> {

        MartSubFavoriteItemDataSet dataSet;
        int selectableCount = 0;
        List<MartFavoriteItem> favoriteDataList;

        public SelectManagerImpl(MartSubFavoriteItemDataSet dataset, List<MartFavoriteItem> dataList) {
            this.dataSet = dataset;
            this.favoriteDataList = dataList;
            // A null list leaves selectableCount at 0.
            if (dataList != null) {
                for (MartFavoriteItem data : dataList) {
                    if (!data.isSoldOut()) selectableCount++;
                }
            }
        }

        @Override
        public void onItemsCheckUpdate() {
            if (Log.DEBUG) Log.v(TAG, "onItemsCheckUpdate");
            refreshHeader();
        }

        @Override
        public void onEvent(EventType type, Object param) {
            if (Log.DEBUG) Log.v(TAG, "onEvent() type: " + type);
            // For any other event type the label stays null, and StringBuilder appends it as
            // "null". The tracked label has the form "CM." or "HM." plus the current menu, an
            // underscore and the action.
            String GA_ACTION = null;
            switch (type) {
                case CHECK_OVERALL:
                    // param must be a Boolean. The cast unboxes it, so a null param throws.
                    setAllChecked((boolean) param);
                    GA_ACTION = "전체선택";
                    break;
                case BUY_CHECKED_ITEM:
                    buyNow();
                    GA_ACTION = "바로구매";
                    break;
                case ADD_ALL_CART:
                    addAllToCart();
                    GA_ACTION = "전체카트담기";
                    break;
                default:
                    break;
            }

            if (GAManager.getInstance() != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(inMartActivity ? "CM" : "HM");
                sb.append(".");
                sb.append(tabBarController.getGaCurrentCheckedMenu());
                sb.append("_");
                sb.append(GA_ACTION);
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", sb.toString());
            }

        }

        private void refreshHeader() {
            // A header row must exist in the data set. It receives a fresh list of checked deals
            // and is then rebound.
            List<MartDealItem> checkedList = getCheckedDeals();
            int positionByType = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_HEADER);
            ((MartFavoriteBuyHeaderHolder.ViewParameters) dataSet.get(positionByType).data).setCheckedList(checkedList);
            adapter.notifyItemChanged(positionByType);
        }

        /**
         * Rebinds the header without recomputing its checked list. The request callbacks use this
         * after the progress indicator stops.
         */
        private void notifyHeaderChanged() {
            int positionByType = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_HEADER);
            adapter.notifyItemChanged(positionByType);
        }

        /**
         * Sold-out rows are skipped, so selecting all never checks them.
         */
        private void setAllChecked(boolean checked) {
            for (int i = 0; i < dataSet.size(); i++) {
                int type = dataSet.getTypeByPosition(i);
                if (type == SubItemKinds.ID.MART_FAVORITE_BUY_DEAL.getCode()) {
                    MartFavoriteBuyDealViewHolder.DealParameters data = (MartFavoriteBuyDealViewHolder.DealParameters) dataSet.get(i).data;
                    if (!data.martFavoriteData.isSoldOut()) {
                        data.setChecked(checked);
                    }
                }
            }
            // Rebinds rows starting at the first deal row, spanning as many rows as
            // favoriteDataList holds. A position of -1 means there are no deal rows, so nothing is
            // rebound.
            int positionByType = dataSet.getPositionByType(SubItemKinds.ID.MART_FAVORITE_BUY_DEAL);
            if(positionByType >= 0)
                adapter.notifyItemRangeChanged(positionByType, favoriteDataList.size());
            refreshHeader();
        }

        private void buyNow() {
            PostBuyNowMultiApi api = new PostBuyNowMultiApi();
            api.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleBuyNowResponse((AddCartMultiResponse) response);
                }

                // A validated response goes straight to payment. Otherwise a dialog that cannot be
                // cancelled is shown. With count 2 it shows the buy-now message and pressing
                // confirm starts payment. With count 0 it shows the failure message and confirm
                // only closes it.
                public void handleBuyNowResponse(final AddCartMultiResponse response) {
                    boolean validate = Validator.validate(response);
                    if (Log.DEBUG) Log.d(TAG, "[BuyNowAll] " + validate);
                    // With the fragment detached or the activity finishing, no dialog can be
                    // shown, so payment starts only for a validated response while an activity
                    // is still attached.
                    if (isAdded() && !getActivity().isFinishing()) {
                        if (!validate) {
                            int message = response.getCount() > 0 ? R.string.mart_alert_buyNow_msg : R.string.mart_alert_buyNow_fail_msg;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("알림").setMessage(message)
                                    .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (response.getCount() > 0) {
                                                startPayment(response.getCartKey());
                                            }
                                        }
                                    }).setCancelable(false);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            startPayment(response.getCartKey());
                        }
                    } else if (validate && getActivity() != null) {
                        startPayment(response.getCartKey());
                    }
                    // Both the success and error paths stop the progress indicator and rebind the
                    // header.
                    stopLoadingProgress();
                    notifyHeaderChanged();
                }

                @Override
                public void onErrorResponse(VolleyError e) {
                    stopLoadingProgress();
                    notifyHeaderChanged();
                    Toast.makeText(getActivity(), R.string.mart_buy_now_fail, Toast.LENGTH_SHORT).show();
                }
            });

            // Sends one parameter set per checked deal: main deal number, deal number and
            // quantity. With nothing checked, a toast is shown and no request is sent.
            List<MartDealItem> checkedDeals = getCheckedDeals();
            if(!ListUtils.isEmpty(checkedDeals)){
                for (MartDealItem martDealData : checkedDeals) {
                    api.addParams(martDealData.getMainDealNo(), martDealData.getDealNo(), martDealData.getQuantity());
                }
                api.send(MartFavoriteBuyFragment.this);
                startLoadingProgress();
            } else {
                Toast.makeText(getActivity(), "선택된 상품이 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        private void addAllToCart() {
            PostAddCartMultiApi api = new PostAddCartMultiApi();
            api.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleAddCartResponse((AddCartMultiResponse) response);
                }

                // The toast content comes from validateAll. The list is then reloaded whatever the
                // outcome.
                public void handleAddCartResponse(AddCartMultiResponse response) {
                    if (Log.DEBUG) Log.w(TAG, "[onResponse] " + response);
                    stopLoadingProgress();
                    notifyHeaderChanged();
                    MartToast.show(getActivity(), Validator.validateAll(response));
                    getRefreshable().refresh();
                }

                @Override
                public void onErrorResponse(VolleyError e) {
                    if (Log.DEBUG) Log.e(TAG, "[onErrorResponse] " + e);
                    stopLoadingProgress();
                    notifyHeaderChanged();
                    MartToast.show(getActivity(), 300);
                }
            });

            // Same selection rule as buyNow: one parameter set per checked row, or a toast and no
            // request when nothing is checked.
            List<MartDealItem> checkedDeals = getCheckedDeals();
            if(!ListUtils.isEmpty(checkedDeals)){
                for (MartDealItem martDealData : checkedDeals) {
                    if (Log.DEBUG) Log.i(TAG, "[AddCartAll] DealID: " + martDealData.getMainDealNo() + ", OptionID: " + martDealData.getDealNo() + ", Count: " + martDealData.getQuantity());
                    api.addParams(martDealData.getMainDealNo(), martDealData.getDealNo(), martDealData.getQuantity());
                }
                api.send(MartFavoriteBuyFragment.this);
                startLoadingProgress();
            } else {
                Toast.makeText(getActivity(), "선택된 상품이 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Returns a new list in data set order, empty when nothing is checked.
         */
        private List<MartDealItem> getCheckedDeals(){
            List<MartDealItem> checkedList = new ArrayList<MartDealItem>();
            for (int i = 0; i< dataSet.size(); i++){
                int type = dataSet.getTypeByPosition(i);
                if (type == SubItemKinds.ID.MART_FAVORITE_BUY_DEAL.getCode()) {
                    MartFavoriteBuyDealViewHolder.DealParameters param = (MartFavoriteBuyDealViewHolder.DealParameters) dataSet.get(i).data;
                    if (param.isChecked()) {
                        checkedList.add(param.martFavoriteData);
                    }
                }
            }
            return checkedList;
        }

        /**
         * The cart key travels as an intent extra. The payment screen is started from the host
         * activity with request code 2.
         */
        private void startPayment(String key) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("com.veltevik.CART_KEY", key);
            getActivity().startActivityForResult(intent, 2);
        }

    }

}
