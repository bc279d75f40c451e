package com.veltevik.view.viewPagerIndicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevik.tmoncommon.util.DIPManager;

/**
 * A row of dots under a pager, one a page, the current page's dot in the selected color.
 * Pages of a looping pager are taken modulo the dot count. The initAttrInfo calls set the dots of
 * the screens that draw them differently.
 */
public class ViewPagerIndicator extends LinearLayout {

    private int dotSize;
    private int dotMargin;
    private int selectedColor = Color.parseColor("#FF5A2E");
    private int unselectedColor = Color.parseColor("#D5D5D5");

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = DIPManager.INSTANCE.dp2px(context, 6f);
        dotMargin = DIPManager.INSTANCE.dp2px(context, 3f);
    }

    /** White dots over the banner of the back drop. */
    public void initAttrInfoForBackDrop() {
        selectedColor = Color.WHITE;
        unselectedColor = Color.parseColor("#66FFFFFF");
    }

    /** Small dark dots of the outlet store's category pages. */
    public void initAttrInfoForOutletStore() {
        dotSize = DIPManager.INSTANCE.dp2px(getContext(), 5f);
        selectedColor = Color.parseColor("#333333");
        unselectedColor = Color.parseColor("#D5D5D5");
    }

    public void createIndicatorPanel(int count) {
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, params);
        }
        updateIndicatorPosition(0);
    }

    public void updateIndicatorPosition(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int current = ((position % count) + count) % count;
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? selectedColor : unselectedColor);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == current);
        }
    }
}
