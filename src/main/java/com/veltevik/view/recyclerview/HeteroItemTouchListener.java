package com.veltevik.view.recyclerview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a tap on a list row to the row's holder when the holder is an OnItemTapListener, with the
 * screen, the fragment and the view under the finger.
 */
public class HeteroItemTouchListener implements RecyclerView.OnItemTouchListener {

    /** Implemented by holders that handle taps; true when the tap was used. */
    public interface OnItemTapListener {
        boolean onItemClick(TouchContext touchContext);
    }

    /** What a holder gets on a tap. */
    public static class TouchContext {
        public final Activity containingActivity;
        public final Fragment containingFragment;
        /** The deepest visible view under the tap inside the row, or the row itself. */
        public final View selectedView;

        TouchContext(Activity activity, Fragment fragment, View selectedView) {
            this.containingActivity = activity;
            this.containingFragment = fragment;
            this.selectedView = selectedView;
        }
    }

    private final Activity activity;
    private final Fragment fragment;
    private GestureDetector detector;

    public HeteroItemTouchListener(Activity activity) {
        this(activity, null);
    }

    public HeteroItemTouchListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Forgets the touch seen so far, so that the next tap is judged from its own finger-down on. */
    public void resetClickInvalidationTolerance() {
        detector = null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
        }
        if (!detector.onTouchEvent(e)) {
            return false;
        }
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        if (!(holder instanceof OnItemTapListener)) {
            return false;
        }
        View selected = findDeepest(row, (int) e.getRawX(), (int) e.getRawY());
        return ((OnItemTapListener) holder).onItemClick(new TouchContext(activity, fragment, selected));
    }

    private static View findDeepest(View view, int rawX, int rawY) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && contains(child, rawX, rawY)) {
                    return findDeepest(child, rawX, rawY);
                }
            }
        }
        return view;
    }

    private static boolean contains(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
