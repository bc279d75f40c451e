/*
 * sendAt installs a listener on the API at the given index and sends it. Success and failure both
 * go through next, which asks the listener and moves to the next index on true, or always when
 * there is no listener. The chain ends after the last API, when the listener returns false, or at
 * the first sendAt after cancel. A call already sent when cancel runs still reaches the listener.
 */
package com.veltevik.common.api.rxjava;

import com.android.volley.VolleyError;
import com.veltevik.common.api.base.AbsApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends APIs one after another. After each answer the listener decides whether the next one is
 * sent. A failed call reaches the listener with isSuccess false, its errors, and an empty
 * instance of the API's result type (null when that type can't be made).
 */
public class RxJavaSequential<T> {

    public interface ISequenceListener<T> {
        boolean onSequence(T response, AbsApi<?> api, boolean isSuccess, VolleyError[] errorResponse);
    }

    private final List<AbsApi<?>> apiList;
    private final ISequenceListener<T> listener;
    private final boolean cancelAble;
    /**
     * The flag is never cleared, so a canceled instance stays stopped and a later start() sends
     * nothing.
     */
    private boolean canceled;

    private RxJavaSequential(Builder<T> builder) {
        this.apiList = builder.apiList;
        this.listener = builder.listener;
        this.cancelAble = builder.cancelAble;
    }

    public void start() {
        sendAt(0);
    }

    /** Stops a cancelable sequence before its next call. */
    public void cancel() {
        if (cancelAble) {
            canceled = true;
        }
    }

    @SuppressWarnings("unchecked")
    private void sendAt(final int index) {
        // On an empty list, start() sends nothing and the listener is never called.
        if (canceled || index >= apiList.size()) {
            return;
        }
        final AbsApi<Object> api = (AbsApi<Object>) apiList.get(index);
        api.setOnResponseListener(new OnResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                next(index, (T) response, true, null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                next(index, (T) emptyResult(api), false, new VolleyError[]{error});
            }
        });
        api.send();
    }

    private void next(int index, T response, boolean isSuccess, VolleyError[] errors) {
        // Example: with three APIs and a listener that returns false after the second answer, the
        // third is never sent.
        boolean goOn = listener == null || listener.onSequence(response, apiList.get(index), isSuccess, errors);
        if (goOn) {
            sendAt(index + 1);
        }
    }

    private static Object emptyResult(AbsApi<?> api) {
        try {
            // This needs a no-argument constructor it can call; an abstract type, an interface or
            // a private constructor throws and yields null. When getGenericType can't read the
            // type it gives Object, so the result is a bare Object.
            return api.getGenericType().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            if (Log.DEBUG) Log.d("RxJavaSequential", "no empty " + api.getGenericType());
            return null;
        }
    }

    public static class Builder<T> {
        private final List<AbsApi<?>> apiList = new ArrayList<>();
        private ISequenceListener<T> listener;
        private boolean cancelAble;

        public Builder<T> setApiList(List<? extends AbsApi<?>> apis) {
            apiList.clear();
            apiList.addAll(apis);
            return this;
        }

        public Builder<T> setISequenceListener(ISequenceListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * If left false, cancel() has no effect.
         */
        public Builder<T> setIsCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        public RxJavaSequential<T> build() {
            return new RxJavaSequential<>(this);
        }
    }
}
