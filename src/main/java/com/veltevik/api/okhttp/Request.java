/*
 * Contract for a request that sends itself and delivers either a parsed T or an error to the
 * listener.
 */
package com.veltevik.api.okhttp;

import com.veltevik.api.common.OnResponseListener;

public interface Request {

    public abstract <T> void send(final Class<T> clazz, final OnResponseListener<T> listener);

}
