package com.veltevik.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "to the top" button of a list screen: shown once the list has scrolled away from its top,
 * and a tap hands over to the screen's handler.
 */
public class MoveTopButton {

    /** Scrolls the screen's list back to its top. */
    public interface MoveTopButtonHandler {
        void onMoveTopButtonClicked();
    }

    /** A screen whose move-top button follows the tab bar up and down. */
    public interface AdjustablePosition {
        void adjustVertPosition(int offset);
    }

    private final View button;

    public MoveTopButton(View button, final MoveTopButtonHandler handler) {
        this.button = button;
        if (button != null) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(v -> handler.onMoveTopButtonClicked());
        }
    }

    public boolean isValid() {
        return button != null;
    }

    /** Hides the button at the top of the list and shows it anywhere below. */
    public void handleButtonStateOnScroll(boolean atTop) {
        if (button != null) {
            button.setVisibility(atTop ? View.GONE : View.VISIBLE);
        }
    }

    public void installOnScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                handleButtonStateOnScroll(view.computeVerticalScrollOffset() <= 0);
            }
        });
    }

    /** Moves the button by offset pixels from where the layout put it. */
    public void moveByRelativeY(int offset) {
        if (button != null) {
            button.setTranslationY(offset);
        }
    }
}
