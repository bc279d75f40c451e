package com.veltevik.home.supermart.interfaces;

/**
 * Told when an add-to-cart request for dealNo has been answered.
 */
public interface IApiResponseListener {
    void onApiResonse(long dealNo);
}
