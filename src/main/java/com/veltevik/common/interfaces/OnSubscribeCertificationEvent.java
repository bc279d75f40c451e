package com.veltevik.common.interfaces;

/**
 * A screen that says whether it waits for the result of an adult or a user certification.
 */
public interface OnSubscribeCertificationEvent {
    boolean isSubscribingAdultCertificateEvent();

    boolean isSubscribingUserCertificateEvent();
}
