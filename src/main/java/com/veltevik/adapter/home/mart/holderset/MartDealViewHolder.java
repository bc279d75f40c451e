/*
 * Binds one supermart main deal to a list row through MartDealView and lets the row expand into
 * its option rows. setData takes a Parameters object from the Item, stores the deal, clears the
 * cached quantity dialog and configures the view. toggleExpansion then inserts or removes the
 * deal's options through the DataSetChangedListener, fetching them with GetMartDealOptionsApi when
 * the deal has none cached, and executeAfterExpansion restyles the arrow and border afterwards.
 * Quantity taps from MartDealView arrive in onOptionCountClick, which shows a numbered picker
 * whose choice is written back to dealItem, so a deal must be bound before any tap.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.common.holderset.ParentViewHolder;
import com.veltevik.api.GetMartDealOptionsApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.home.supermart.fragment.SuperPickFragment;
import com.veltevik.home.supermart.view.MartDealView;
import com.veltevik.plan.fragment.IntegratedPlanFragment;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.AccessibilityHelper;

import java.util.List;
import java.util.Locale;

/**
 * 슈퍼마트 상품 정보를 표시하는 뷰홀더 클래스
 *
 */
public class MartDealViewHolder extends ParentViewHolder implements MartDealView.OnOptionCountClickListener {
    /**
     * 상품(maindeal) 정보를 표시하는 뷰
     */
    public MartDealView dealView;

    /**
     * context
     */
    public Context context;

    /**
     * 옵션목록 Header
     */
    public View moreHeaderView;

    /**
     * 상품정보
     */
    public MartDealItem dealItem;

    /**
     * 카테고리에서 상품들이 표시되는가를 표시하는 flag
     */
    public boolean fromCategory = false;

    /**
     * MaindealItem 확장/축소시 옵션목록들을 추가/삭제시 호출되는 리스너
     */
    public DataSetChangedListener dataSetListener;

    /**
     * 옵션 개수 선택 대화창
     */
    public AlertDialog quantityDialog;

    /**
     * The more-header view is taken from MartDealView once here and passed to
     * setParentViewContainer on each bind.
     */
    public MartDealViewHolder(View itemView, boolean isFavorite) {
        super(itemView);

        context = itemView.getContext();
        dealView = new MartDealView(itemView, isFavorite);
        moreHeaderView = dealView.getMoreHeaderView();
        dealView.setOnOptionClickListener(this);
    }

    /**
     * 확장/축소 이후 후처리
     */
    @Override
    public void executeAfterExpansion() {
        // Expanded rows get the up arrow and the p1 border drawable, and collapsed rows get the
        // down arrow and the p4 drawable; both branches write, so a recycled row does not keep the
        // other state's look.
        if (isExpanded()) {
            dealView.setUpDownArrow(true);
            dealView.getView().findViewById(R.id.deal_view_border).setBackgroundResource(R.drawable.mart_list_otheroption_bg_p1_v36);
        } else {
            dealView.setUpDownArrow(false);
            dealView.getView().findViewById(R.id.deal_view_border).setBackgroundResource(R.drawable.mart_list_otheroption_bg_p4_v36);
        }
    }

    /**
     * Builds a picker listing "1" through quantity, capped at 1000 entries, or returns null when
     * quantity is zero or negative so the caller can skip showing anything. With a buy limit of 3
     * the items are "1","2","3", and tapping index 2 applies quantity 3.
     */
    public final AlertDialog createQuantityDialog(int quantity, final TextView quantityView) {
        if (quantity <= 0) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());

        if (quantity > 1000) {
            quantity = 1000;
        }

        final String[] values = new String[quantity];
        for (int i = 0; i < quantity; i++) {
            values[i] = String.valueOf(i + 1);
        }

        // The lambda captures values and quantityView, so the dialog keeps writing to the TextView
        // it was built with.
        builder.setItems(values, (DialogInterface dialog, int which) -> applyQuantity(values, quantityView,  dialog,  which));
        return builder.create();
    }

    /**
     * Maps the tapped index back to its label, shows it in the quantity view and stores the parsed
     * number on the bound deal. The view and the chosen text are passed in the View-then-String
     * shape that updateAccessibility reads for the option button.
     */
    private void applyQuantity(String[] values, TextView quantityView, DialogInterface dialog, int which) {
        int quantity = Integer.parseInt(values[which]);
        quantityView.setText(values[which]);
        dealItem.setQuantity(quantity);

        AccessibilityHelper.update(this, quantityView, values[which]);
    }

    @Override
    public void onOptionCountClick(TextView quantityView, int quantity) {
        // The dialog is built on the first click for the bound deal and then reused. It stays bound
        // to the quantityView and buy limit from that first click.
        if (quantityDialog == null) {
            // A buy limit of zero or less yields no dialog, so the tap does nothing and the next
            // tap tries again.
            quantityDialog = createQuantityDialog(dealItem.getBuyLimit(), quantityView);

            if (quantityDialog == null)
                return;
        }

        quantityDialog.show();
    }

    /**
     * Bind data for one deal row, carried in Item.data and unpacked by setData; every field is
     * final.
     */
    public static class Parameters {
        public final MartDealItem martDealData;
        public final DataSetChangedListener dataSetChangedListener;
        public final Refreshable refreshable;
        public final String dealArea;
        public final boolean fromCategory;
        public final boolean isFirstItem;
        public final int bgColor;

        public Parameters(MartDealItem dealItem, DataSetChangedListener dataSetChangedListener, Refreshable refreshable, String dealArea, boolean fromCategory, boolean isFirstItem) {
            // Defaults the background to the mart background color resource id, which setData
            // hands to dealView.setBackGroundColor.
            this(dealItem, dataSetChangedListener, refreshable, dealArea, fromCategory, isFirstItem, R.color.mart_background_color);
        }

        public Parameters(MartDealItem dealItem, DataSetChangedListener dataSetChangedListener, Refreshable refreshable, String dealArea, boolean fromCategory, boolean isFirstItem, int bgColor) {
            this.martDealData = dealItem;
            this.dataSetChangedListener = dataSetChangedListener;
            this.dealArea = dealArea;
            this.refreshable = refreshable;
            this.fromCategory = fromCategory;
            this.isFirstItem = isFirstItem;
            this.bgColor = bgColor;
        }
    }

    /**
     * Creates holders from deal_view_item; favoriteEnabled is passed to MartDealView and stays
     * true when the no-argument constructor is used.
     */
    public static class Creator implements HolderCreator {
        public boolean favoriteEnabled = true;

        public Creator(boolean favoriteEnabled) {
            this.favoriteEnabled = favoriteEnabled;
        }

        public Creator() {
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.deal_view_item, parent, false);
            return new MartDealViewHolder(itemView, favoriteEnabled);
        }
    }

    @Override
    public void setData(Item item) {
        // item.data must hold a Parameters instance, or the cast fails.
        Parameters params = (Parameters) item.data;

        dealItem = params.martDealData;
        // Clearing the cached dialog makes the next quantity tap build a new one from this deal's
        // buy limit instead of the previously bound deal's.
        quantityDialog = null;
        fromCategory = params.fromCategory;

        // With no deal, the holder keeps the cleared dialog and the new fromCategory but leaves
        // the views, parent key and listener from the previous bind.
        if (dealItem == null) {
            return;
        }

        // The main deal number becomes the parent key, the same number later passed to
        // parentStatusChanged when options are added or removed.
        setParentKey(dealItem.getMainDealNo());
        dataSetListener = params.dataSetChangedListener;
        // The favorite button is hidden only when the listener is a SuperPickFragment or
        // IntegratedPlanFragment; any other listener, including null, shows it.
        if (dataSetListener instanceof SuperPickFragment || dataSetListener instanceof IntegratedPlanFragment) {
            dealView.setFavoriteView(false); // 찜하기 버튼 표시 안함
        }
        else {
            dealView.setFavoriteView(true); // 찜하기 버튼 표시
        }

        dealView.setBackGroundColor(params.bgColor);
        dealView.setRefreshable(params.refreshable);
        dealView.setData(dealItem, params.isFirstItem);
        dealView.setDealArea(params.dealArea);
        dealView.setFromCategory(fromCategory);

        // Registers the more header as the parent view container after the deal view has been
        // filled.
        setParentViewContainer(moreHeaderView);
        AccessibilityHelper.update(this, itemView);
    }

    @Override
    public void parentStatusChanged(long parent, boolean expand) {
        super.parentStatusChanged(parent, expand);
    }

    @Override
    public void toggleExpansion() {
        // Position and deal are captured before any request, and the API callbacks use these
        // captured values even if the holder is rebound before the response arrives.
        int position = getAdapterPosition();
        MartDealItem deal = dealItem;

        List<MartOption> options = deal.getOptions();

        if (!isExpanded()) { // expand this maindeal
            moreHeaderView.setEnabled(false);             // 확장중에는 확장 버튼을 눌려지지 않게 함
            if (options.size() == 0) { // never fetch option and get data
                // Progress is shown only on the fetch path; cached options are inserted at once
                // below.
                showMoreHeaderInProcess();

                GetMartDealOptionsApi api = new GetMartDealOptionsApi();
                api.setMainDealNo(deal.getMainDealNo());
                api.setOnResponseListener(new OnResponseListener<List<MartOption>>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        moreHeaderView.setEnabled(true);              // 옵션데이터 확장 실패시 클릭 가능
                        hideMoreHeaderInProgress(false);
                        // The toast text joins two string resources with a newline.
                        String msg = context.getResources().getString(R.string.mart_empty_deals_firstline) + '\n' + context.getResources().getString(R.string.mart_empty_deals_secondline);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(List<MartOption> response) {
                        moreHeaderView.setEnabled(true);             // 옵션데이터 확장 성공시 클릭 가능
                        hideMoreHeaderInProgress(false);
                        // A null or empty response is handled as a failure by calling
                        // onErrorResponse(null), which re-enables the header, hides progress and
                        // shows the toast.
                        if (!ListUtils.isEmpty(response)) {
                            deal.setOptions(response);
                            // A launch type with a non-empty URL selects the onDataSetAdded
                            // variant that also receives the launch type and list_index; otherwise
                            // only the position and options are passed.
                            DealLaunchType dealLaunchType = deal.getLaunchType();
                            if (dealLaunchType == null || TextUtils.isEmpty(dealLaunchType.getUrl())) {
                                dataSetListener.onDataSetAdded(position, response);
                            } else {
                                dataSetListener.onDataSetAdded(position, response, dealLaunchType, deal.list_index);
                            }
                            // The expanded state is reported only after the options have been
                            // handed to the listener.
                            parentStatusChanged(deal.getMainDealNo(), true);
                        } else {
                            onErrorResponse(null); // 에러 처리
                        }
                    }
                });
                api.send();
            } else {
                // With cached options no request is pending, so the header is re-enabled right
                // away.
                moreHeaderView.setEnabled(true);
                DealLaunchType dealLaunchType = deal.getLaunchType();
                if (dealLaunchType == null || TextUtils.isEmpty(dealLaunchType.getUrl())) {
                    dataSetListener.onDataSetAdded(position, options);
                } else {
                    dataSetListener.onDataSetAdded(position, options, dealLaunchType, deal.list_index);
                }
                parentStatusChanged(deal.getMainDealNo(), true);
            }
        } else { // collapse this maindeal
            // Collapsing with no cached options first fetches them so the listener receives the
            // list to remove; this path neither disables the header nor shows progress, and a
            // failed request reports no state change.
            if (options.size() == 0) {
                GetMartDealOptionsApi api = new GetMartDealOptionsApi();
                api.setMainDealNo(deal.getMainDealNo());
                api.setOnResponseListener(new OnResponseListener<List<MartOption>>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onResponse(List<MartOption> response) {
                        deal.setOptions(response);
                        // The fetched list is stored on the deal before removal, so later toggles
                        // take the cached branch.
                        dataSetListener.onDataSetRemoved(position, response);
                        parentStatusChanged(deal.getMainDealNo(), false);
                    }
                });
                api.send();
            } else {
                // Removes the cached options through the listener at the captured position, then
                // reports the collapsed state.
                dataSetListener.onDataSetRemoved(position, options);
                parentStatusChanged(deal.getMainDealNo(), false);
            }
        }

    }

    @Override
    public void updateAccessibility(AccessibilityHelper ah, Object... params) {
        // Needs at least one param with a View first. itemView gets the full deal description,
        // and the option button gets "selected count" text from the String in params[1].
        if (ListUtils.size(params) > 0 && params[0] instanceof View) {
            // Compared by identity: only the holder's own itemView gets the full deal description,
            // and other views are matched by id.
            View ItemView = (View) params[0];
            if (ItemView == itemView) {
                ah.setMartDealContentDesc(itemView, dealItem, true);
            }
            else if (ItemView.getId() == R.id.expand_view_option_btn) {
                if (ListUtils.size(params) > 1 && params[1] instanceof String) {
                    String value = (String) params[1];
                    // The chosen count is formatted into the option-select string with
                    // Locale.KOREA.
                    ItemView.setContentDescription(String.format(Locale.KOREA, context.getString(R.string.acces_option_select_s_count), value));
                }
            }
        }
    }

    /**
     * Shows the more header's progress state, passing false to MartDealView on every call.
     */
    public void showMoreHeaderInProcess() {
        dealView.showMoreHeaderInProgress(false);
    }

    /**
     * Forwards goNext unchanged; toggleExpansion passes false on both fetch outcomes.
     */
    public void hideMoreHeaderInProgress(boolean goNext) {
        dealView.hideMoreHeaderInProgress(goNext);
    }
}
