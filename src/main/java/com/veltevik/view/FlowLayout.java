/*
 * Places the visible children in rows in child order. onMeasure and onLayout each place them by
 * the same wrapping rule, with margins counted as part of each child's width. onMeasure counts
 * every row the children need and sizes the layout to the rows that maxLines allows. onLayout
 * gives children on rows past that limit a zero box. The last row count is kept so the listener
 * hears only changes, and only after the measure pass ends.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when one no longer fits. With
 * maxLines above 0, only that many lines are shown; the listener is told how many lines all the
 * children need whenever that number changes.
 */
public class FlowLayout extends ViewGroup {

    public interface OnLinesChangeListener {
        void onLinesChanged(int lines);
    }

    /**
     * 0 or less means no limit on the rows shown.
     */
    private int maxLines = 0;
    /**
     * The row count last reported. It starts at 0, so a layout with no visible children never
     * reports.
     */
    private int lines = 0;
    private OnLinesChangeListener onLinesChangeListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // A new limit changes the measured height, so a new measure and layout pass is asked for.
        requestLayout();
    }

    public void setOnLinesChangeListener(OnLinesChangeListener listener) {
        this.onLinesChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width left for children inside the padding. Each child's margins count toward its width
        // below.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row starts with the first visible child and whenever the next child would pass the
            // inner width. With an UNSPECIFIED width, every child stays on the first row. A child
            // wider than the width on its own still gets a row to itself, since the next child
            // wraps again.
            if (lineCount == 0 || (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available)) {
                // The row just closed has the number lineCount, so its height counts only up to
                // maxLines. Example: with maxLines 2 and rows 40, 50 and 30 high, the height is 40
                // + 50 = 90, and lineCount still ends at 3.
                if (lineCount > 0 && (maxLines <= 0 || lineCount <= maxLines)) {
                    shownHeight += lineHeight;
                }
                lineCount++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // widest takes in every row, including rows past maxLines.
            widest = Math.max(widest, lineWidth);
        }
        // Adds the last row under the same limit.
        if (lineCount > 0 && (maxLines <= 0 || lineCount <= maxLines)) {
            shownHeight += lineHeight;
        }
        // resolveSize keeps the wanted size within an AT_MOST limit and takes the spec's size for
        // EXACTLY.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The full row count is reported, not the shown one, so a caller can tell that rows are
        // hidden (3 against maxLines 2).
        if (lineCount != lines) {
            lines = lineCount;
            if (onLinesChangeListener != null) {
                final int count = lineCount;
                // Posting runs the listener after this measure pass, so a listener that calls
                // setMaxLines asks for layout outside onMeasure.
                post(() -> onLinesChangeListener.onLinesChanged(count));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner right edge in this view's coordinates. x starts at the left padding, so both are
        // compared in the same frame.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineCount = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap rule as onMeasure. Each new row goes back to the left padding and down by
            // the previous row's height.
            if (lineCount == 0 || x + childWidth > available) {
                if (lineCount > 0) {
                    y += lineHeight;
                    x = getPaddingLeft();
                }
                lineCount++;
                lineHeight = 0;
            }
            // Children on rows past maxLines get an empty box at the origin, so they take no room
            // and draw nothing while remaining children.
            if (maxLines > 0 && lineCount > maxLines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // Only shown children raise the row height, and y moves down by it when the next row
            // starts.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A false result makes ViewGroup convert an added child's params through
        // generateLayoutParams(LayoutParams). This keeps the MarginLayoutParams casts in onMeasure
        // and onLayout valid.
        return p instanceof MarginLayoutParams;
    }
}
