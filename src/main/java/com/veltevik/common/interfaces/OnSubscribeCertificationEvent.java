package com.veltevik.common.interfaces;

import com.veltevik.busevent.event.BusEvent;

/**
 * A screen that says whether it waits for the result of an adult or a user certification, and
 * handles that result's bus event.
 */
public interface OnSubscribeCertificationEvent {
    boolean isSubscribingAdultCertificateEvent();

    boolean isSubscribingUserCertificateEvent();

    void onBusEventHandled(BusEvent event);
}
