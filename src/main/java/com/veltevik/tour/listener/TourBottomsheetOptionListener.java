package com.veltevik.tour.listener;

import com.veltevik.tour.type.TourCustomOption;

public interface TourBottomsheetOptionListener {
    void bottomOptionClicked(TourCustomOption option);

    void expanded();

    void collapsed();

    void hidden();

    boolean backPressed();
}
