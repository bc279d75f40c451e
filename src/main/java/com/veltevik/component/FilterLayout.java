/*
 * Builds the best tab's row of filter buttons over a background image and remembers which filter
 * was chosen. Each addFilter call wraps a BestTabFilter in a FilterView, decides its checked state
 * from the saved filter number, or from the filter's own selected flag when none is saved, and
 * appends it. A click notifies the listener and swaps the background image. It also saves the
 * filter's number and color in the "bestTabFilter" preferences read by the static helpers, sends
 * an analytics event when the tracker exists, and posts a BestFilterClickEvent on the event bus.
 */
package com.veltevik.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.data.besttab.BestTabFilter;
import com.veltevik.event.BestFilterClickEvent;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * best 탭 상단의 필터 tab을 보여주기 위한 클래스
 */
public class FilterLayout extends FrameLayout {
    private LinearLayout filterContainer;
    private OnFilterClickListener listener;
    private RelativeLayout root;
    private AsyncImageView bgImage;
    private int selectedPosition = 0;
    private List<BestTabFilter> filters = new ArrayList<BestTabFilter>();
    private SharedPreferences prefs;
    private final int marginTop = DIPManager.dp2px(15);
    private final int paddingHorizontal = DIPManager.dp2px(10);
    private final int marginBottom = DIPManager.dp2px(8);
    private final int marginLeft = DIPManager.dp2px(5);

    public FilterLayout(Context context) {
        super(context);
        initView(context);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * -1 means no filter has been saved.
     */
    public static int getDefaultSelectedFilterNumber(Context context) {
        return context.getSharedPreferences("bestTabFilter", Context.MODE_PRIVATE).getInt("filterNumber", -1);
    }

    public static String getDefaultSelectedFilterColor(Context context) {
        return context.getSharedPreferences("bestTabFilter", Context.MODE_PRIVATE).getString("filterColor", null);
    }

    /**
     * Afterwards the number reads as -1 and the color as null, so the next addFilter falls back to
     * each filter's own selected flag.
     */
    public static void resetDefaultSelectedFilter(Context context) {
        context.getSharedPreferences("bestTabFilter", Context.MODE_PRIVATE).edit()
                .putInt("filterNumber", -1)
                .putString("filterColor", null)
                .apply();
    }


    private void initView(Context context) {
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.best_tab_filter, null);
        filterContainer = (LinearLayout) root.findViewById(R.id.best_filter_layout);
        bgImage = (AsyncImageView) root.findViewById(R.id.best_filter_bg);
        prefs = context.getSharedPreferences("bestTabFilter", Context.MODE_PRIVATE);
        // The inflated layout is attached at full width and a fixed 84 dp height.
        addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DIPManager.dp2px(84)));
    }

    /**
     * 필터를 추가하기 위한 함수
     * @param filter 이름, number(아이디), color(필터 배경 컬러), background(배경 이미지) 를 필드로 가지고 있는 객체
     */
    public void addFilter(final BestTabFilter filter) {
        if (Log.DEBUG) {
            Log.w("[addFilter] " + filter);
        }

        final FilterView filterView = new FilterView(getContext(), filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the background, layout and saved selection change.
                if (listener != null) {
                    listener.onFilterClick(filterView);
                }
                loadBackground(filterView.getFilter());
                applyItemLayout(filterView);
                // The saved number decides which filter starts checked when filters are added
                // again, for example after clearFilters.
                FilterLayout.this.prefs.edit()
                        .putInt("filterNumber", filter.getNumber())
                        .putString("filterColor", filter.getColor())
                        .apply();

                if(GAManager.getInstance() != null) {
                    String label = "Filter_" + filter.getName();
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("best"),
                            "click", label, (long) 0,
                            new String[]{TmonStringUtils.defaultString(filter.getName())});
                    // The current filter name is recorded only when the tracker instance exists.
                    Tmon.BEST_FILTER_CURRENT = filter.getName();
                }

                EventBusProvider.getInstance().getBus().post(new BestFilterClickEvent(filter.getNumber()));
            }
        });

        // 1. 저장된 필터 번호가 없을경우 필터 정보의 선택 상태를 읽어 default필터 설정
        // 2. 선택된 filter number와 아이템 번호가 같은경우 필터 선택하여 색상을 적용 및 배경이미지 교체
        if(prefs.getInt("filterNumber", -1)== filter.getNumber()){
            filterView.setChecked(true);
            loadBackground(filter);
        }else if(prefs.getInt("filterNumber", -1)==-1) {
            filterView.setChecked(filter.isSelected());
            if(filterView.isChecked()) loadBackground(filter);
        }else{
             filterView.setChecked(false);
        }



        applyItemLayout(filterView);
        filterContainer.addView(filterView);
        filters.add(filter);
    }

    public void clearFilters() {
        // Removes the views and the stored list but keeps the saved selection and the current
        // background.
        filterContainer.removeAllViews();
        filters.clear();
    }

    private void applyItemLayout(FilterView v) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 with wrap-content width spreads the row's spare width evenly across the
        // filters.
        params.weight = 1;
        // Each filter gets 5 dp on the left, 15 dp above and 8 dp below.
        params.setMargins(marginLeft, marginTop, 0, marginBottom);

        v.setLayoutParams(params);
        v.requestLayout();
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public FilterView getFilterView(int index) {
        // Returns null for an index with no child, since getChildAt does.
        return (FilterView) this.filterContainer.getChildAt(index);
    }


    public int getFilterViewCount() {
        return this.filterContainer.getChildCount();
    }

    private void loadBackground(BestTabFilter filter) {
        bgImage.setUrl(filter.getImageUrl());
    }

    public interface OnFilterClickListener {
        public void onFilterClick(FilterView filterView);
    }

}
