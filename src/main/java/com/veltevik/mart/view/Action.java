/*
 * Declares two callbacks: act on a mart banner, or open the mart screen for a serial.
 */
package com.veltevik.mart.view;

import com.veltevik.data.mart.MartBanner;

public interface Action {

    public void actionBanner(MartBanner bannerData);

    public void actionTmonMartAcitvity(int serial);
}
