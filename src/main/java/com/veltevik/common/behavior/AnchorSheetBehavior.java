package com.veltevik.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that rests at three heights: expanded (state 3), collapsed to its peek height
 * (state 4) and anchored (state 6), where anchorOffset pixels of it show above the bottom.
 */
public class AnchorSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** What the sheet reports: its state, its slide (as BottomSheetCallback) and its visible height. */
    public interface AnchorSheetCallback {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);

        void onSlideHeight(@NonNull View bottomSheet, int height);
    }

    private int anchorOffset;
    private AnchorSheetCallback anchorSheetCallback;

    private final BottomSheetCallback bridge = new BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (anchorSheetCallback != null) {
                anchorSheetCallback.onStateChanged(bottomSheet, newState);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (anchorSheetCallback != null) {
                anchorSheetCallback.onSlide(bottomSheet, slideOffset);
                ViewGroup parent = (ViewGroup) bottomSheet.getParent();
                if (parent != null) {
                    anchorSheetCallback.onSlideHeight(bottomSheet, parent.getHeight() - bottomSheet.getTop());
                }
            }
        }
    };

    public AnchorSheetBehavior() {
        super();
        init();
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The anchored state is the half-expanded one, which only a sheet that doesn't fit its
        // contents has.
        setFitToContents(false);
        addBottomSheetCallback(bridge);
    }

    /** The AnchorSheetBehavior of a view laid out in a CoordinatorLayout. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> AnchorSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        return (AnchorSheetBehavior<V>) behavior;
    }

    public int getAnchorOffset() {
        return anchorOffset;
    }

    /** How many pixels of the sheet show above the bottom while it is anchored. */
    public void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        anchorSheetCallback = callback;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        int height = parent.getHeight();
        if (anchorOffset > 0 && height > anchorOffset) {
            setHalfExpandedRatio((float) anchorOffset / height);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
