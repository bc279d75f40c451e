/*
 * Linear layout manager that swaps the default smooth scroll for its own scroller. Each
 * smoothScrollToPosition call builds a new DecelerationSmoothScroller, targets the position and
 * starts it. The scroller asks the enclosing manager which way to move.
 */
package com.veltevik.live.widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link LinearLayoutManager} whose smooth scroll decelerates a little longer and snaps the target item to the top.
 */
public class SimpleSmoothScrollLinearLayoutManager extends LinearLayoutManager
{
	
	public SimpleSmoothScrollLinearLayoutManager(Context context) {
		super(context);
	}
	
	public SimpleSmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
	
	public SimpleSmoothScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		SimpleSmoothScrollLinearLayoutManager.DecelerationSmoothScroller linearSmoothScroller = new SimpleSmoothScrollLinearLayoutManager.DecelerationSmoothScroller(recyclerView.getContext());
		linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);
	}
	
	public class DecelerationSmoothScroller extends LinearSmoothScroller {
		
		public DecelerationSmoothScroller(Context context) {
			super(context);
		}
		
		@Override
		public int calculateTimeForDeceleration(int dx) {
			// Adds a fixed 100 ms to the base deceleration time for distance dx, so the scroll
			// eases to a stop more slowly.
			return super.calculateTimeForDeceleration(dx) + 100;
		}
		
		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			// Delegates to the enclosing manager, which knows the orientation and reverse-layout
			// setting, so the scroll runs in the right direction.
			return SimpleSmoothScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
		}
		
		@Override
		public int getVerticalSnapPreference()
		{
			// Aligns the target's top with the list's top, rather than scrolling only as far as
			// needed to bring it into view.
			return LinearSmoothScroller.SNAP_TO_START;
		}
	}
}
