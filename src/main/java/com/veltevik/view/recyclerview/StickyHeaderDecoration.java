/*
 * On each draw, finds the adapter position of the first visible child. It walks back from there to
 * the nearest header row, then takes that header's holder from a cache keyed by header id, or
 * creates it. The holder is bound, measured to the list's width and drawn at the top, moved up by
 * the next header. currentStickyHeader keeps the holder drawn last, and the attach listener hears
 * each change. Holders are reused per id, so clearHeaderCache is needed when ids are given to
 * other content.
 */
package com.veltevik.view.recyclerview;

import android.graphics.Canvas;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the section being scrolled through at the top of the list. The adapter
 * tells which rows are headers (a header id of 0 or more); the last header at or above the first
 * visible row is drawn over the list, pushed up by the next header as it arrives.
 * The policy says when a header whose own row is still on screen starts to stick.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public enum HeaderVisiblePolicy {
        /** Sticks as soon as the row's top leaves the list's top. */
        ViewTop,
        /** Sticks once the whole row has scrolled out. */
        ViewBottom,
        /** Sticks once the row has scrolled up by the header's height. */
        HeaderHeight
    }

    public interface OnStickyAttachedListener {
        void onAttached(View header, boolean isAttached);
    }

    private final StickyHeaderAdapter<RecyclerView.ViewHolder> adapter;
    private HeaderVisiblePolicy headerVisiblePolicy;
    /**
     * One holder per header id, created on first use and bound again on every draw.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headerCache = new LongSparseArray<>();
    private RecyclerView.ViewHolder currentStickyHeader;
    private OnStickyAttachedListener onStickyAttachedListener;

    @SuppressWarnings("unchecked")
    public StickyHeaderDecoration(StickyHeaderAdapter<? extends RecyclerView.ViewHolder> adapter) {
        this(adapter, HeaderVisiblePolicy.ViewTop);
    }

    @SuppressWarnings("unchecked")
    public StickyHeaderDecoration(StickyHeaderAdapter<? extends RecyclerView.ViewHolder> adapter, HeaderVisiblePolicy policy) {
        // getHeader also casts the adapter to RecyclerView.Adapter, so an adapter that is not one
        // throws ClassCastException on the first draw.
        this.adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) adapter;
        this.headerVisiblePolicy = policy;
    }

    public void setHeaderVisiblePolicy(HeaderVisiblePolicy policy) {
        this.headerVisiblePolicy = policy;
    }

    public void setOnStickyAttachListener(OnStickyAttachedListener listener) {
        this.onStickyAttachedListener = listener;
    }

    /** The header drawn over the list now, or null. */
    public RecyclerView.ViewHolder getCurrentStickyHeader() {
        return currentStickyHeader;
    }

    public void clearHeaderCache() {
        headerCache.clear();
        // Resetting the current header also tells the listener that the old one was detached.
        setCurrentStickyHeader(null);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder header = null;
        float offset = 0;
        View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        int firstPosition = first == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(first);
        // An empty list, or a first child with no position, gives no header to draw.
        int headerPosition = firstPosition == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : findHeaderPosition(firstPosition);
        if (headerPosition != RecyclerView.NO_POSITION) {
            header = getHeader(parent, headerPosition);
            int headerHeight = header.itemView.getHeight();
            // A header row above the first visible row always sticks. When the header row is
            // itself first, the policy decides. Otherwise the row shows itself and nothing is
            // drawn over it.
            if (headerPosition != firstPosition || isScrolledOut(first, headerHeight)) {
                offset = pushedOffset(parent, headerPosition, headerHeight);
            } else {
                header = null;
            }
        }
        setCurrentStickyHeader(header);
        if (header != null) {
            canvas.save();
            // The left padding aligns the header with the rows; an offset of zero or less lifts it
            // by that much.
            canvas.translate(parent.getPaddingLeft(), offset);
            header.itemView.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isScrolledOut(View row, int headerHeight) {
        switch (headerVisiblePolicy) {
            case ViewBottom:
                return row.getBottom() <= 0;
            case HeaderHeight:
                // Example: with a 40px header, the header sticks once the row's top reaches -40.
                return row.getTop() <= -headerHeight;
            default:
                return row.getTop() < 0;
        }
    }

    private int findHeaderPosition(int fromPosition) {
        // Walks back to position 0, calling getHeaderId once for each step.
        for (int position = fromPosition; position >= 0; position--) {
            if (adapter.getHeaderId(position) >= 0) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The next header's row pushes the sticky one up as it reaches it. */
    private float pushedOffset(RecyclerView parent, int headerPosition, int headerHeight) {
        long headerId = adapter.getHeaderId(headerPosition);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows at or above the sticky header are skipped, and so are later rows with the same
            // id, so only another header pushes.
            if (position > headerPosition) {
                long id = adapter.getHeaderId(position);
                if (id >= 0 && id != headerId) {
                    // Example: a 40px header with the next header's top at 25 gives -15; at top 60
                    // it gives min(0, 20) = 0, so no push.
                    return Math.min(0, child.getTop() - headerHeight);
                }
            }
        }
        return 0;
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            // The header row's own view type is passed, so the adapter can build the matching
            // header view.
            int viewType = ((RecyclerView.Adapter<?>) adapter).getItemViewType(position);
            holder = adapter.onCreateHeaderViewHolder(parent, viewType);
            headerCache.put(headerId, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        // Measuring reads the layout params' height, so a view without params gets full width and
        // wrap-content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The height follows the params: WRAP_CONTENT measures the content against the list's
        // height with no limit; a fixed height is kept.
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                0, view.getLayoutParams().height);
        view.measure(widthSpec, heightSpec);
        // The view is never attached to the list, so it is laid out at the origin; the canvas
        // translation places it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return holder;
    }

    private void setCurrentStickyHeader(RecyclerView.ViewHolder header) {
        // The cache reuses one holder per id, so moving between rows with the same header id sends
        // no callback.
        if (header == currentStickyHeader) {
            return;
        }
        RecyclerView.ViewHolder previous = currentStickyHeader;
        currentStickyHeader = header;
        if (onStickyAttachedListener != null) {
            // The previous header is reported as detached before the new one is reported as
            // attached.
            if (previous != null) {
                onStickyAttachedListener.onAttached(previous.itemView, false);
            }
            if (header != null) {
                onStickyAttachedListener.onAttached(header.itemView, true);
            }
        }
    }
}
