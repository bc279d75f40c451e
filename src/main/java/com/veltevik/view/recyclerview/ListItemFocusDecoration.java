/*
 * Frames each visible row that the filter accepts. The frame is drawn in onDrawOver, so it lies
 * above the row's own content. The paint is set once in the constructor as a stroke of a color
 * resource, 2dp wide. The frame is recomputed on every draw, so it follows scrolling and data
 * changes.
 */
package com.veltevik.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.tmoncommon.util.DIPManager;

/**
 * Draws a frame around the rows the filter picks, such as the deal a screen was opened to show.
 * The filter gets each visible row's position, view type and data (the row item's data where
 * the adapter is a HeteroItemListAdapter, else null).
 */
public class ListItemFocusDecoration extends RecyclerView.ItemDecoration {

    public interface ItemFilter {
        boolean filter(int position, int viewType, Object data);
    }

    private final ItemFilter filter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListItemFocusDecoration(Context context, ItemFilter filter) {
        this.filter = filter;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01));
        paint.setStrokeWidth(DIPManager.INSTANCE.dp2px(context, 2f));
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || filter == null) {
            return;
        }
        // A stroke is centered on the rectangle's edge, so an inset of half its width keeps it
        // inside the row. Example: 2dp at density 3 gives a 6px stroke and a 3px inset.
        float inset = paint.getStrokeWidth() / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows being removed or not yet bound have no adapter position, so the data lookup and
            // view type would fail for them.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Object data = null;
            if (adapter instanceof HeteroItemListAdapter) {
                Item<?> item = ((HeteroItemListAdapter) adapter).dataSet.get(position);
                // A null item gives null data, so the filter sees the same value as for a plain
                // adapter.
                data = item == null ? null : item.data;
            }
            if (filter.filter(position, adapter.getItemViewType(position), data)) {
                canvas.drawRect(child.getLeft() + inset, child.getTop() + inset,
                        child.getRight() - inset, child.getBottom() - inset, paint);
            }
        }
    }
}
