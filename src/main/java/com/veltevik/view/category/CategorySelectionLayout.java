/*
 * Lays out one category's selectable filter items as either three horizontally scrolling rows or a
 * wrapping flow layout. updateFilterItemViews records categoryId and asks exceedsThreeRows whether
 * the items, measured by text width, would need more than three screen-width lines. It then fills
 * either the rows through layoutRows or the flow through showFlowItems. Each item view from
 * createItemView toggles its item's checked flag on tap, animates, and reports the change with
 * categoryId to the OnItemSelectionListener. onInterceptTouchEvent takes over a horizontal drag
 * once the row content cannot scroll any further that way.
 */
package com.veltevik.view.category;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.common.interfaces.ICategoryItem;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.InterpolatorFactory;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.FlowLayout;

import java.util.List;

public class CategorySelectionLayout extends LinearLayout {

    public LinearLayout row1, row2, row3;
    public FlowLayout flowLayout;

    public String categoryId;

    public View scrollContent;
    public OnItemSelectionListener itemSelectionListener;

    /**
     * Width of scrollContent recorded during an intercepted event; it sets the drag threshold at
     * 1% of the content width.
     */
    public int contentWidth = 0;
    /**
     * X of the last ACTION_DOWN, reset to 0 on ACTION_UP.
     */
    public float touchDownX = 0;

    public CategorySelectionLayout(Context context){
        this(context, null);
    }

    public CategorySelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (this.isInEditMode()) return;

        initViews();
    }

    public final void initViews() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.tpin_selection_layout, this);

        scrollContent = root.findViewById(R.id.scroll_content);
        row1 = (LinearLayout) root.findViewById(R.id.row1);
        row2 = (LinearLayout) root.findViewById(R.id.row2);
        row3 = (LinearLayout) root.findViewById(R.id.row3);
        flowLayout = root.findViewById(R.id.tpin_flowlayout);

    }

    /**
     * Rebuilds the flow with one 34 dp tall view per item; a null or empty list leaves the
     * previous views in place.
     */
    public final void showFlowItems(List<ICategoryItem> items){

        if(items == null || items.isEmpty()) return;

        flowLayout.removeAllViews();

        int height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),34);
        for(ICategoryItem category : items){
            View item = createItemView(category);
            flowLayout.addView(item,ViewGroup.LayoutParams.WRAP_CONTENT,height);
        }
    }

    /**
     * 카테고리 아이템들을 3줄 배치한다.
     * 매번 xml을 생성하는 번거로움을 제거하기 위해 코드로 레이아웃을 구성한다.
     */
    public final void layoutRows(List<ICategoryItem> items) {

        row1.removeAllViews();
        row2.removeAllViews();
        row3.removeAllViews();

        // Measures with the default typeface at the item text size, so each item's width can be
        // estimated before any view is laid out.
        Paint paint = new Paint();
        Rect bound = new Rect();
        Resources res = getResources();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(res.getDimensionPixelSize(R.dimen.tpin_filter_item_text_size));
        final int textMargin = res.getDimensionPixelSize(R.dimen.tpin_filter_item_margin);
        final int textInnerPadding = res.getDimensionPixelSize(R.dimen.tpin_filter_item_inner_padding);

        // 초기 3줄 각각의 길이를 DIP로 설정
        int row1Width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),40);
        // row2 starts shorter than the others, so the first item always lands there; row1 and row3
        // share the 40 dp start.
        int row2Width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),18);
        int row3Width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),40);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for(ICategoryItem item : items) {

            String name = item.getItemName();
            paint.getTextBounds(name, 0, name.length(), bound);
            int itemInnerWidth = bound.width();
            // Estimated width is the text bound plus margin and inner padding on both sides.
            int itemWidth = itemInnerWidth + textMargin * 2 + textInnerPadding * 2;
            View v = createItemView(item);

            // 카테고리 아이템 길이가 짧은 3줄에 우선적으로 배치한다.
            if(row1Width <= row2Width && row1Width <= row3Width) {
                // Each item goes to the currently narrowest row, with ties going to row1, then
                // row2. With starts of 40, 18 and 40 px and 60 px items, the first goes to row2
                // (78), the second to row1 (100), the third to row3 (100) and the fourth to row2
                // (138).
                row1.addView(v, params);
                row1Width = row1Width + itemWidth;

            } else if (row2Width <= row3Width) {
                row2.addView(v, params);
                row2Width = row2Width + itemWidth;

            } else {
                row3.addView(v, params);
                row3Width = row3Width + itemWidth;
            }
        }
    }

    /**
     * Inflates one item and returns the inflated root; the CategoryItemView inside holds the item,
     * its selected state and the click handling. Its background is cast to TransitionDrawable, and
     * for an already checked item the transition runs in 0 ms so the second layer shows straight
     * away.
     */
    public final View createItemView(ICategoryItem item) {

        final View root = LayoutInflater.from(getContext()).inflate(R.layout.category_item_view, null);
        CategoryItemView itemView = root.findViewById(R.id.layout);
        itemView.setItem(item);
        itemView.setSelected(item.isChecked());

        Drawable drawable = itemView.getBackground();
        TransitionDrawable transition = (TransitionDrawable) drawable;
        if(item.isChecked()){
            transition.startTransition(0);
        }

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof CategoryItemView)) return;

                CategoryItemView itemView = (CategoryItemView)v;
                ICategoryItem item = itemView.getCategoryItem();

                // The new state is the inverse of the view's selection; it is written to both the
                // item and the view before animating and notifying.
                boolean isSelected = !itemView.isSelected();
                item.setChecked(isSelected);
                itemView.setSelected(isSelected);

                animateItemSelection(itemView, isSelected);

                if (itemSelectionListener != null) {
                    itemSelectionListener.onSelectItem(categoryId, itemView.getCategoryItem(), isSelected);
                }
            }
        });

        return root;
    }

    /**
     * Runs three effects together: a spring scale from 114% back to full size around the centre
     * over 400 ms, a 200 ms background transition (forward on select, back on deselect), and a 300
     * ms text colour fade whose direction follows the selection.
     */
    public final void animateItemSelection(View itemView, boolean isSelected) {

        int centerX = itemView.getMeasuredWidth();
        int centerY= itemView.getMeasuredHeight();

        Animation animation = new ScaleAnimation(1.14f, 1.0f, 1.14f, 1.0f, centerX/2, centerY/2);

        animation.setDuration(400);
        animation.setFillEnabled(true);
        animation.setInterpolator(new SpringInterpolator(0.2, 10));

        itemView.startAnimation(animation);

        Drawable drawable = itemView.getBackground();
        TransitionDrawable transition = (TransitionDrawable) drawable;
        if (isSelected) {
            transition.startTransition(200);
        } else {
            transition.reverseTransition(200);
        }

        int fromColor = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_white_01);
        int toColor = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04);

        // Selecting fades from gray_04 to white_01; deselecting fades the other way.
        if(isSelected) {
            fromColor = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04);
            toColor = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_white_01);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(InterpolatorFactory.INSTANCE.createPathInterpolator(0.39f,0.575f,0.565f,1f));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Colour updates apply only when the animated view is itself a TextView; for any
                // other view the fade runs without a visible effect.
                if (itemView instanceof TextView) {
                    ((TextView)itemView).setTextColor((Integer) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.start();
    }

   /*
        3줄 이상 넘어가는지 텍스트를 이용해 계산.
     */
    public final boolean exceedsThreeRows(List<ICategoryItem> items) {
        if(items == null || items.isEmpty()) return false;

        Paint paint = new Paint();
        Rect bound = new Rect();
        Resources res = getResources();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(res.getDimensionPixelSize(R.dimen.tpin_filter_item_text_size));

        // Available line width is the screen width less 30 dp; the context must be an Activity for
        // this cast.
        int screenWidth = UIUtils.getScreenWidth((Activity)getContext()) - DIPManager.INSTANCE.dp2px(TmonApp.getApp(),30);
        final int textInnerPadding = 2 * res.getDimensionPixelSize(R.dimen.tpin_filter_item_inner_padding); // left, right logical width
        final int textMargin = 2 * res.getDimensionPixelSize(R.dimen.tpin_filter_item_margin);  // left, right logical margin

        int lineCount = 0;
        int lineAddsize = 0; // 한줄의 실제적인 논리적넓이
        for(ICategoryItem item : items) {

            // Null items and items with empty names take up no width.
            if(item == null || TextUtils.isEmpty(item.getItemName())){
                continue;
            }

            String name = item.getItemName();
            paint.getTextBounds(name, 0, name.length(), bound);
            int itemInnerWidth = bound.width(); // 아이템 내부의 text길이 즉, 실제 텍스트의 길이
            int itemWidth = itemInnerWidth + textMargin + textInnerPadding;  // 아이템 전체적인 가로 길이 + 패러매터로 지정한 마진, 패딩 길이

            // lineCount counts wraps, so a value of 3 means a fourth line has begun. With a 1000
            // px line and 400 px items, the sums go 400, 800, then 1200, which wraps; the third
            // wrap comes at the seventh item, giving lines of 2, 2, 2 and 1 and a true result.
            lineAddsize += itemWidth;
            if (lineAddsize > screenWidth) {
                ++lineCount;
                lineAddsize = itemWidth;
            }

            if(lineCount == 3) return true;  //more then 3 lines
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The drag threshold is 10 px until a content width is known, then 1% of the width
        // recorded on an earlier event; for 1500 px that is 15 px.
        int threshold = 10;
        if(contentWidth != 0){
            threshold = contentWidth / 100;
        }
        float e2X = event.getX();

        boolean isHorizontal = false;
        int action = event.getAction();

        // Interception is considered only while the scrolling rows are shown; in flow mode, events
        // get the default handling.
        if(scrollContent.isShown()) {
            contentWidth = scrollContent.getWidth();
            if(action == MotionEvent.ACTION_DOWN){
                touchDownX = e2X;
            } else {
                // A positive diff means the finger moved left. A drag past the threshold is taken
                // from the children only when the rows can no longer scroll that way, for example
                // at the right end for a leftward drag.
                float diff = touchDownX - e2X;
                if(diff > 0){
                    // 왼쪽으로 이동
                    isHorizontal = (Math.abs(diff) > threshold && !scrollContent.canScrollHorizontally(1));
                } else {
                    // 오른쪽으로 이동
                    isHorizontal = (Math.abs(diff) > threshold && !scrollContent.canScrollHorizontally(-1));
                }

                if(MotionEvent.ACTION_UP == action){
                    touchDownX = 0;
                }

            }

            if(isHorizontal) return true;

        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * If items or categoryId is empty, the views and the stored id stay unchanged.
     */
    public void updateFilterItemViews(String categoryId, List<ICategoryItem> items) {
        if (ListUtils.isEmpty(items)) return;

        if(TextUtils.isEmpty(categoryId)) return;
        this.categoryId = categoryId;

        //3줄 이상이면 스크롤형, 아니면 flowlayout을 적용
        if(exceedsThreeRows(items)){
            scrollContent.setVisibility(VISIBLE);
            flowLayout.setVisibility(GONE);
            layoutRows(items);

        } else {
            scrollContent.setVisibility(GONE);
            flowLayout.setVisibility(VISIBLE);
            showFlowItems(items);
        }
    }

    public String getCategoryId(){
        return this.categoryId;
    }

    public void setOnItemSelectionListener(OnItemSelectionListener listener) {
        this.itemSelectionListener = listener;
    }

    public interface OnItemSelectionListener {
        void onSelectItem(String categoryId, ICategoryItem item, boolean isSelected);
    }

    /**
     * Same damped-cosine easing as the reset strip uses, 1 - e^(-t/damping)·cos(frequency·t). With
     * 0.2 and 10 it starts at 0, first reaches 1 near t=0.16 and ends near 1.006, giving the
     * selection pop its overshoot.
     */
    public class SpringInterpolator implements Interpolator {

        public SpringInterpolator(double ratio, double frequency) {
            this.damping = ratio;
            this.frequency = frequency;
        }

        public double damping;
        public double frequency;

        public float getInterpolation(float t) {
            double raw = (Math.pow(Math.E, -t / damping) * -1 * Math.cos(frequency * t) + 1);
            return (float) raw;
        }
    }

}
