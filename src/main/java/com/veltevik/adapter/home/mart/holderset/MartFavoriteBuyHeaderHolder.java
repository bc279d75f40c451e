/*
 * Drives the header above the frequently bought list: a select-all checkbox whose text shows how
 * many items are checked out of how many can be selected, plus buy-now and add-to-cart buttons.
 * setData reads ViewParameters from the Item, counts selectable favorites, updates the count text
 * and select-all state, and enables both buttons only when the checked list is non-empty. Clicks
 * are forwarded as OnItemCheckUpdateListener events by type, with the select-all state as the only
 * payload, and the select-all flag is mirrored into ViewParameters.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.mart.OnItemCheckUpdateListener;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 슈퍼마트 자주 구매하는 상품 목록의 헤더를 표시하는 뷰홀더 클래스
 *
 */
public class MartFavoriteBuyHeaderHolder extends ItemViewHolder implements View.OnClickListener {

    /**
     * 뷰홀더의 뷰들의 parameters
     */
    public static class ViewParameters {
        /**
         * 찜목록 아이템
         */
        public List<MartFavoriteItem> favorites;

        /**
         * 이벤트 리스너
         */
        public OnItemCheckUpdateListener listener;

        /**
         * 체크된 아이템 목록
         */
        public List<MartDealItem> checkedList = new ArrayList<>();

        /**
         * 모두 선택여부
         */
        public boolean isSelectAllCheck = false;

        /**
         * checkedList starts as an empty list and isSelectAllCheck as false until the setters
         * replace them.
         */
        public ViewParameters(List<MartFavoriteItem> favoriteDeals,  OnItemCheckUpdateListener listener) {
            this.favorites = favoriteDeals;
            this.listener = listener;
        }

        /**
         * setData reads only the size of this list, so the header reflects whichever list was last
         * set here.
         */
        public void setCheckedList(List<MartDealItem> checkedList) {
            this.checkedList = checkedList;
        }

        public void setSelectAllCheck(boolean selectAllCheck) {
            isSelectAllCheck = selectAllCheck;
        }
    }

    /**
     * 뷰홀더 파라미터
     */
    public ViewParameters viewParams;

    /**
     * context
     */
    public Context context;

    /**
     * 구매하기버튼
     */
    public Button buyNowButton;

    /**
     * 장바구니 추가 버튼
     */
    public ImageButton cartButton;

    /**
     * 모두 선택여부
     */
    public CheckBox selectAllCheckBox;

    /**
     * 뷰홀더 생성기
     */
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.mart_favorite_buy_header, parent, false);
            return new MartFavoriteBuyHeaderHolder(itemView);
        }
    }

    public MartFavoriteBuyHeaderHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        buyNowButton = itemView.findViewById(R.id.mart_cart_buy_now);
        cartButton = itemView.findViewById(R.id.mart_cart_btn);
        selectAllCheckBox = itemView.findViewById(R.id.mart_choice);
    }

    /**
     * 선택가능한 항목의 개수를 계산한다.
     * 품절이거나 성인인 경우는 제외한다
     * @param  goodsList
     *
     */
    public final int countSelectableItems(List<MartFavoriteItem> goodsList) {
        // Counts items that are neither sold out nor adult, the same rule the deal rows use to
        // enable their checkboxes; an empty list gives 0.
        int count = 0;

        for (MartFavoriteItem item : goodsList) {
            if (!item.isSoldOut() && !item.isAdult()) {
                count++;
            }
        }

        return count;
    }

    /**
     * 선택된 항목수와 전체 개수를 표시한다
     * @param checkedCount
     * @param totalCount
     *
     */
    public final void updateCheckedCountText(int checkedCount, int totalCount) {
        Resources resources = context.getResources();
        String text =  resources.getString(R.string.mart_favorite_choice_count, checkedCount, totalCount);
        int color = Color.parseColor("#ff5d3d");
        // start is the index just after the first '(' in the formatted text, or 0 if there is
        // none, and end adds the digit count of checkedCount; with '(' at index 5 and 12 checked,
        // the span covers indices 6 to 8.
        final int start = text.indexOf('(') + 1;
        final int end = start + String.valueOf(checkedCount).length();
        if (TextUtils.isEmpty(text)) {
            selectAllCheckBox.setVisibility(View.INVISIBLE);
        } else {
            selectAllCheckBox.setVisibility(View.VISIBLE);

            SpannableString spannAbleText = new SpannableString(text);
            spannAbleText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectAllCheckBox.setText(spannAbleText, TextView.BufferType.SPANNABLE);

        }

        // Select-all is on when checkedCount reaches totalCount, so it is also checked when no
        // item is selectable and none is checked; the result is stored in viewParams too.
        boolean checked = checkedCount >= totalCount;
        selectAllCheckBox.setChecked(checked);
        viewParams.setSelectAllCheck(checked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mart_cart_buy_now:
            {
                // Each button detaches its own listener and stops being clickable before firing
                // its event, so repeated taps send one event until setData reattaches the
                // listeners.
                buyNowButton.setOnClickListener(null);
                buyNowButton.setClickable(false);
                viewParams.listener.onEvent(OnItemCheckUpdateListener.EventType.BUY_CHECKED_ITEM, null);
            }
            break;
            case R.id.mart_cart_btn:
            {
                cartButton.setOnClickListener(null);
                cartButton.setClickable(false);
                viewParams.listener.onEvent(OnItemCheckUpdateListener.EventType.ADD_ALL_CART, null);
            }
            break;
            case R.id.mart_choice:
            {
                // The checkbox has already toggled itself when onClick runs, so its current state
                // is the new select-all value sent with CHECK_OVERALL.
                boolean selectAllChecked =  selectAllCheckBox.isChecked();
                viewParams.setSelectAllCheck(selectAllChecked);

                viewParams.listener.onEvent(OnItemCheckUpdateListener.EventType.CHECK_OVERALL, selectAllChecked);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setData(Item item)  {
        // item.data must be a ViewParameters; it is assigned first because updateCheckedCountText
        // writes to viewParams and the click handler reads its listener.
        viewParams = (ViewParameters) item.data;

        List<MartFavoriteItem> goodsList = viewParams.favorites;
        int checkedCount = viewParams.checkedList.size();

        int totalCount = countSelectableItems(goodsList);
        updateCheckedCountText(checkedCount, totalCount);

        // Reads the flag that updateCheckedCountText has just stored, so it repeats the same
        // checked state.
        selectAllCheckBox.setChecked(viewParams.isSelectAllCheck);

        // Both buttons are disabled, unclickable and unfocusable while nothing is checked, and
        // fully enabled otherwise.
        if (viewParams.checkedList.size() <= 0) {
            buyNowButton.setEnabled(false);
            buyNowButton.setClickable(false);
            cartButton.setEnabled(false);
            cartButton.setClickable(false);
            buyNowButton.setFocusable(false);
            cartButton.setFocusable(false);
        } else {
            buyNowButton.setEnabled(true);
            buyNowButton.setClickable(true);
            cartButton.setEnabled(true);
            cartButton.setClickable(true);
            buyNowButton.setFocusable(true);
            cartButton.setFocusable(true);
        }

        // Listeners are reattached on each bind, restoring any that a button tap removed.
        selectAllCheckBox.setOnClickListener(this);

        buyNowButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);

    }
}
