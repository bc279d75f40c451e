package com.veltevik.view.slideuppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel that slides up over the screen from the bottom: its last child is the panel, shown as a
 * bar of panelHeight pixels while COLLAPSED, over the whole layout while EXPANDED (or ANCHORED),
 * and off the layout while HIDDEN. Listeners hear each move and each change of state.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        /** slideOffset is 0 when collapsed and 1 when expanded. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /** The height of the panel's bar while it is collapsed. */
    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        placePanel();
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        placePanel();
        View panel = getPanel();
        float offset = state == PanelState.EXPANDED || state == PanelState.ANCHORED ? 1f : 0f;
        for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelSlide(panel, offset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }

    private View getPanel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void placePanel() {
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        switch (panelState) {
            case EXPANDED:
            case ANCHORED:
                panel.setTranslationY(0);
                break;
            case HIDDEN:
                panel.setTranslationY(getHeight());
                break;
            default:
                panel.setTranslationY(Math.max(0, getHeight() - panelHeight));
                break;
        }
    }
}
