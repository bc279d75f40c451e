/*
 * Binds a frequently bought supermart deal to a row that shows its buy count, a quantity picker
 * and an optional selection checkbox. setData unpacks DealParameters, fills MartDealView with the
 * fixed area "frequency_buy", hides the more header and tooltip, and shows the checkbox only when
 * the parameters were built with a check listener. The checked flag lives on DealParameters rather
 * than on the holder, so it is restored from the data item on each bind, and checkbox clicks write
 * it there before notifying OnItemCheckUpdateListener. Quantity taps open a per-bind cached picker
 * and send an analytics click event.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.mart.OnItemCheckUpdateListener;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;
import com.veltevik.home.supermart.view.MartDealView;
import com.veltevik.util.AccessibilityHelper;

/**
 * 슈퍼마트 자주 구매하는 상품 정보를 표시하는 뷰홀더 클래스
 *
 */
public class MartFavoriteBuyDealViewHolder extends ItemViewHolder implements MartDealView.OnOptionCountClickListener, View.OnClickListener {

    /**
     * Bind data for one row; every field except checked is fixed at construction.
     */
    public static class DealParameters {
        /**
         * 자주 구매하는 상품
         */
        public final MartDealItem martFavoriteData;
        /**
         * 새로고침 함수 호출을 위한 리스너
         */
        public final Refreshable refreshable;

        /**
         * 체크 가능여부
         */
        public final boolean shouldShowCheckBox;

        /**
         * 카테고리에서 사용될 것인가
         */
        public final boolean fromCategory;

        /**
         * 체크박스 이벤트 리스너
         */
        public final OnItemCheckUpdateListener listener;

        /**
         * 체크 여부 상태
         */
        public boolean checked = false;


        /**
         * With a listener, the checkbox is shown and its clicks reach onItemsCheckUpdate.
         */
        public DealParameters(MartFavoriteItem martFavoriteData, Refreshable refreshable, boolean fromCategory, OnItemCheckUpdateListener listener) {
            this.martFavoriteData = martFavoriteData;
            this.refreshable = refreshable;
            this.fromCategory = fromCategory;
            this.listener = listener;
            shouldShowCheckBox = true;
        }

        /**
         * Without a listener the checkbox stays hidden and listener is null, which onClick checks
         * before notifying.
         */
        public DealParameters(MartFavoriteItem martFavoriteData, Refreshable refreshable, boolean fromCategory) {
            this.martFavoriteData = martFavoriteData;
            this.refreshable = refreshable;
            this.fromCategory = fromCategory;
            this.listener = null;
            shouldShowCheckBox = false;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * 상품(maindeal) 정보를 표시하는 뷰
     */
    public MartDealView dealView;

    /**
     * context
     */
    public Context context;

    /**
     * Parameters of the current bind; onClick writes the checkbox state into them.
     */
    public DealParameters dealParams;

    /**
     * 상품정보
     */
    public MartDealItem dealItem;

    /**
     * Quantity picker cached per bind; setData clears it so the next tap builds one for the new
     * deal.
     */
    public AlertDialog quantityDialog;

    /**
     * 선택 체크박스
     */
    public CheckBox checkBox;

    /**
     * Shows the formatted buy count, which is set only when the bound deal is a MartFavoriteItem.
     */
    public TextView buyCountView;

    public MartFavoriteBuyDealViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        dealView = new MartDealView(itemView, false);
        checkBox = itemView.findViewById(R.id.mart_favorite_choice_btn);
        buyCountView = itemView.findViewById(R.id.mart_favorite_buy_count);
        dealView.setOnOptionClickListener(this);
    }

    /**
     * Returns null for a zero or negative limit; otherwise it lists labels "1" up to the limit
     * capped at 1000, and the tapped label is parsed back into the deal's quantity. A limit of
     * 1500 gives 1000 entries, and tapping index 0 sets quantity 1.
     */
    public final AlertDialog createQuantityDialog(int quantity, final TextView quantityView) {
        if (quantity <= 0) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());

        int limit = 1000;
        quantity = quantity > limit ? limit : quantity;
        final String[] values = new String[quantity];
        for (int i = 0; i < quantity; i++) {
            values[i] = String.valueOf(i + 1);
        }

        builder.setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int quantity = Integer.parseInt(values[which]);
                quantityView.setText(values[which]);
                dealItem.setQuantity(quantity);
            }
        });
        return builder.create();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mart_favorite_choice_btn) {
            boolean isChecked = ((CheckBox)v).isChecked();
            // The new state is written to dealParams before the listener runs, so the params
            // already hold it when onItemsCheckUpdate is called.
            dealParams.setChecked(isChecked);
            if (dealParams.listener != null) {
                dealParams.listener.onItemsCheckUpdate();
            }
        }
    }

    @Override
    public void onOptionCountClick(TextView quantityView, int quantity) {
        // Built once on the first click for the bound deal and reused afterward.
        if (quantityDialog == null) {
            // A buy limit of zero or less returns early, so neither a dialog nor the analytics
            // event follows.
            quantityDialog = createQuantityDialog(dealItem.getBuyLimit(), quantityView);

            if (quantityDialog == null)
                return;
        }

        quantityDialog.show();

        // The ord value is one-based: a deal at list_index 4 is reported as 5.
        TmonAnalystEventObject eventObject = new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("main_deal_srl", String.valueOf(dealItem.getMainDealNo()))
                .setArea("딜리스트수량")
                .setOrd((dealItem.list_index + 1));

        // 수량선택부분에 ta적용
        TmonAnalystHelper.tracking(eventObject);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.mart_favorite_buy_deal, parent, false);
            return new MartFavoriteBuyDealViewHolder(itemView);
        }
    }

    @Override
    public void setData(Item item) {
        // item.data must be a DealParameters; its martFavoriteData field is typed MartDealItem, so
        // the buy count below is shown only when it is actually a MartFavoriteItem.
        DealParameters params = (DealParameters) item.data;
        dealParams = params;
        dealItem = params.martFavoriteData;
        quantityDialog = null;

        MartDealItem maindeal = params.martFavoriteData;
        dealView.setRefreshable(params.refreshable);
        dealView.setData(params.martFavoriteData);
        dealView.setDealArea("frequency_buy");
        dealView.setFromCategory(params.fromCategory);
        // 확장 버튼을 비활성 시킨다
        View btnMoreHeader = itemView.findViewById(R.id.mart_option_more_header);
        // The expand header and tooltip are hidden and disabled after dealView.setData, so this
        // row offers no option expansion or tooltip.
        btnMoreHeader.setVisibility(View.GONE);
        btnMoreHeader.setEnabled(false);

        View dealToolTip = itemView.findViewById(R.id.mart_deal_tool_tip);
        dealToolTip.setVisibility(View.GONE);
        dealToolTip.setClickable(false);

        if (maindeal instanceof MartFavoriteItem) {
            setFavoriteCount(((MartFavoriteItem) maindeal).getBuyFavoriteCount());
        }

        // 장바구니 담기 옵션
        if (params.shouldShowCheckBox) {
            // 품절이거나 성인인경우 체크할 수 없다
            boolean checkEnabled = (maindeal != null) && (maindeal.isSoldOut() == false)
                    && (maindeal.isAdult() == false);

            // A null, sold-out or adult deal leaves the checkbox visible but disabled; the checked
            // state is read back from dealParams and the click listener is reattached on each
            // bind.
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(dealParams.isChecked());
            checkBox.setEnabled(checkEnabled);
            checkBox.setOnClickListener(this);
        } else {
            // Rows built without a listener hide the checkbox entirely.
            checkBox.setVisibility(View.GONE);
        }

        AccessibilityHelper.update(this);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper ah, Object... params) {
        // Ignores params and sets the itemView description for the bound deal, with false as the
        // last argument, where the deal row passes true.
        ah.setMartDealContentDesc(itemView, dealItem, false);
    }

    public void setFavoriteCount(int favoriteCount) {
        // Formats favoriteCount into the mart_favorite_buy_count string.
        buyCountView.setText(context.getString(R.string.mart_favorite_buy_count, favoriteCount));
    }
}
