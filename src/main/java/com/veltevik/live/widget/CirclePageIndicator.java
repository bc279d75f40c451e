/*
 * Draws a centred row of page dots, one per page, with a filled circle over the current page that
 * can slide between dots while a ViewPager scrolls. The page count comes from the pager adapter
 * set through setViewPager, or from setItemCount when no adapter is set. Nothing is drawn for
 * fewer than two pages. Paints and sizes come from styled attributes at construction, and setters
 * that redraw can change them later.
 */
package com.veltevik.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint selectedPaint;
    public float radius;
    public int currentPage;
    public float pageOffset;
    public float gap;
    public boolean animateSync;
    /**
     * A value of -1 means no count has been set. Only a positive count is used, and only when no
     * adapter is attached.
     */
    public int itemCount = -1;

    public PagerAdapter adapter;

    public CirclePageIndicator(Context context) {
        this(context, (AttributeSet) null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.selectedPaint = new Paint(1);
        // In the layout editor, the paints keep their defaults and no attributes are read.
        if(this.isInEditMode()) {
            return;
        }

        if (attrs != null) {
            // Attributes are read by position in the styleable, so the indices below must match
            // its declared order.
            TypedArray resources = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleIndicatorAttributes, 0, 0);

            try {
                this.fillPaint.setStyle(Paint.Style.FILL);
                this.fillPaint.setColor(resources.getColor(0, -1));
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setColor(resources.getColor(1, -1));
                this.strokePaint.setStrokeWidth((float)resources.getDimensionPixelSize(2, 1));
                this.selectedPaint.setStyle(Paint.Style.FILL);
                this.selectedPaint.setColor(resources.getColor(5, -16777216));
                this.radius = (float)resources.getDimensionPixelSize(4, 5);
                this.gap = (float) resources.getDimensionPixelSize(3, 10);
                this.animateSync = resources.getBoolean(6, true);
            } finally {
                resources.recycle();
            }
        }

    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        } else if (itemCount > 0) {
            count = itemCount;
        }

        // The draw is skipped when currentPage is not below count, which keeps the selected dot
        // from being placed past the last one.
        if (count >= 2 && count > this.currentPage) {
            // This is the width of the whole row: two radii per dot plus a gap between neighbours.
            // For count 3, radius 5 and gap 10, it is 30 + 20 = 50.
            float totalGap = this.radius * 2.0F * (float) count + this.gap * (float) (count - 1);
            float paddingTop = (float) (this.getHeight() / 2);
            // Starting half that width left of the centre centres the row. With a view width of
            // 100, the first dot's left edge is at 25, so its centre is at 30.
            float paddingLeft = (float) (this.getWidth() / 2) - totalGap / 2.0F;
            float selectX = 0.0F;

            for (int i = 0; i < count; i++) {
                float dX = paddingLeft + this.radius;
                if (this.currentPage == i) {
                    selectX = dX;
                }
                if (this.fillPaint.getAlpha() > 0) {
                    canvas.drawCircle(dX, paddingTop, this.radius, this.fillPaint);
                }

                if (this.strokePaint.getAlpha() > 0) {
                    canvas.drawCircle(dX, paddingTop, this.radius, this.strokePaint);
                }

                // This moves to the next dot's left edge, one radius past this centre plus the
                // gap, so centres are gap + 2 × radius apart: 30, 50 and 70 in the example.
                paddingLeft = dX + (this.radius + this.gap);
            }

            // pageOffset slides the selected dot toward the next one. On page 0 with an offset of
            // 0.5, it sits at 30 + 0.5 × 20 = 40.
            float pageSelectedX = selectX + this.pageOffset * (this.gap + this.radius * 2.0F);
            canvas.drawCircle(pageSelectedX, paddingTop, this.radius, this.selectedPaint);
        }
    }

    /**
     * Takes the adapter and the current page from the pager now and registers for page changes, so
     * later scroll and select callbacks move the selected dot.
     */
    public void setViewPager(ViewPager pager) {
        this.adapter = pager.getAdapter();
        this.currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        this.invalidate();
    }


    public void setDeselectFillColor(@ColorInt int color) {
        this.fillPaint.setColor(color);
        this.invalidate();
    }

    public void setSelectFillColor(@ColorInt int color) {
        this.selectedPaint.setColor(color);
        this.invalidate();
    }

    public void setDeselectStrokeColor(@ColorInt int color) {
        this.strokePaint.setColor(color);
        this.invalidate();
    }

    public void setDeselectStrokeWidth(float value) {
        this.strokePaint.setStrokeWidth(value);
        this.invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.invalidate();
    }

    public void setSyncAnimation(boolean animate) {
        // Turning sync off clears the offset, so the selected dot snaps onto its page.
        if(!animate) {
            this.pageOffset = 0.0F;
        }

        this.animateSync = animate;
        this.invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling updates the page and offset only when sync is on. Otherwise the dot moves only
        // when onPageSelected fires.
        if(this.animateSync) {
            this.currentPage = position;
            this.pageOffset = positionOffset;
            this.invalidate();
        }

    }

    public void onPageSelected(int position) {
        this.currentPage = position;
        this.invalidate();
    }
}
