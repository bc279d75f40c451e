/*
 * Declares the callbacks of an option bottom sheet. They cover an option tapped or removed, a
 * refresh, the expanded, collapsed and hidden states, and a back press that returns a boolean.
 */
package com.veltevik.tour.listener;

import com.veltevik.tour.type.TourCustomOption;

public interface TourBottomsheetOptionListener {
    void bottomOptionClicked(TourCustomOption option);

    void bottomOptionRemove();

    void refreshBottomSheet();

    void expanded();

    void collapsed();

    void hidden();

    boolean backPressed();
}
