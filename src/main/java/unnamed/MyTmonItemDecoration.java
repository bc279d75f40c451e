/*
 * Draws each visible delivery tracking row's tooltip on top of the list. onDrawOver runs after the
 * rows themselves are drawn, so the tooltip covers its own row and any row below it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.mytmon.holderset.DeliveryTrackingHolder;

/**
 * Draws, over the older MyTmon home's list, the delivery tracking row's one-time tooltip at the
 * row's place on the screen.
 */
public class MyTmonItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof DeliveryTrackingHolder) {
                // The row's translation is added so the tooltip follows a row being animated: top
                // 300 with translationY -50 gives a bound top of 250.
                RectF bound = new RectF(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                        child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY());
                ((DeliveryTrackingHolder) holder).drawTooltips(canvas, bound);
            }
        }
    }
}
