/*
 * Shows the header above recommended new products with the user's name highlighted in color.
 * setData ignores the Item and calls bindRecommendName, which formats the
 * mart_favorite_recommend_name string with Tmon.USER_NAME, or a fixed fallback word when that is
 * empty, and colors the leading name.
 */
package com.veltevik.adapter.home.mart.holderset;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.Tmon;

/**
 * 추천신제품 헤더가 표시되는 뷰홀더 클래스
 *
 */

public class MartFavoriteRecommendHeaderHolder extends ItemViewHolder {

    /**
     * context
     */
    public Context context;

    /**
     * 추천신제품의 주인으로 표시되는 이름
     */
    public TextView nameView;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.mart_favorite_recommend_header, parent, false);
            return new MartFavoriteRecommendHeaderHolder(itemView);
        }
    }

    public MartFavoriteRecommendHeaderHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        nameView = (TextView) itemView.findViewById(R.id.mart_recommend_name);
    }

    /**
     * 추천신제품의 주인으로 표시되는 이름을 추출하여 표시한다
     *
     */
    public final void bindRecommendName() {
        // A null or empty Tmon.USER_NAME is replaced by the literal fallback, so the format string
        // always receives a name.
        String username = TextUtils.isEmpty(Tmon.USER_NAME) ? "고객" : Tmon.USER_NAME;

        String text = context.getString(R.string.mart_favorite_recommend_name, username);
        if (TextUtils.isEmpty(text)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            // The text size is set to 22 in dip units on each bind.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

            int nameColor = Color.parseColor("#12aec3");

            SpannableString lastName = new SpannableString(text);
            final int lastStart = 0;
            // The span runs from 0 over the name's length plus one character, so it relies on the
            // formatted text beginning with the name; a four-character name colors indices 0 up to
            // 5 exclusive.
            final int lastEnd = lastStart + username.length() + 1;
            lastName.setSpan(new ForegroundColorSpan(nameColor), lastStart, lastEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(lastName, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void setData(Item item)  {
        // Item data is unused; each bind rereads the current user name.
        bindRecommendName();
    }
}
