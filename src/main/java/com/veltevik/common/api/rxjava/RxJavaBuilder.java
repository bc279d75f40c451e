/*
 * Each API in the list gets its own listener. That listener stores the API's answer at its index
 * in a shared array and counts down a shared counter. The answer that brings the counter to zero
 * calls deliver, once per sendApis. deliver hands on the whole array, or for the recommend tab
 * only its CommonApiHeaderData entries. Any listener already set on the APIs is replaced.
 */
package com.veltevik.common.api.rxjava;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.home.recommend.data.common.CommonApiErrorData;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends a list of APIs at once and hands all their answers to the listener together, in the order
 * of the list. A failed call stands in the answers as a CommonApiErrorData with its HTTP status
 * code; apiListOnError is for a batch that could not be sent.
 */
public class RxJavaBuilder {

    public interface IapiListListener {
        void apiListOnResponse(List<Object> result);

        void apiListOnResponseForRecommendTab(List<CommonApiHeaderData> result);

        void apiListOnError(Throwable throwable);
    }

    /**
     * This is the Builder's own list, not a copy, so a later setApis on the same Builder changes
     * what this instance sends.
     */
    private final List<Api> apis;
    private final IapiListListener listener;
    private final boolean recommendTab;

    private RxJavaBuilder(Builder<?> builder) {
        this.apis = builder.apis;
        this.listener = builder.listener;
        this.recommendTab = builder.recommendTab;
    }

    public void sendApis() {
        sendApis(0);
    }

    /** As sendApis(), with each failed call sent again up to retryCount times before it stands as failed. */
    @SuppressWarnings("unchecked")
    public void sendApis(int retryCount) {
        final Object[] answers = new Object[apis.size()];
        // A one-element array lets the anonymous listeners count it down. It starts at the number
        // of APIs, and each API decrements it once.
        final int[] left = {apis.size()};
        // With no APIs, the listener is answered at once with an empty list.
        if (left[0] == 0) {
            if (listener != null) {
                deliver(Arrays.asList(answers));
            }
            return;
        }
        try {
            for (int i = 0; i < apis.size(); i++) {
                final int index = i;
                final Api<Object> api = (Api<Object>) apis.get(i);
                api.setOnResponseListener(new OnResponseListener<Object>() {
                    // The budget is per API and per sendApis call: with retryCount 2, an API is
                    // sent at most three times.
                    private int retriesLeft = retryCount;

                    @Override
                    public void onResponse(Object response) {
                        answer(index, response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Post-decrement: with one retry left the test passes and leaves 0, so the
                        // next error is answered. The resend keeps this listener, so the budget
                        // carries over, and it goes without a tag.
                        if (retriesLeft-- > 0) {
                            api.send();
                            return;
                        }
                        // The status is 0 when the error carries no network response, as with the
                        // NetworkDisconnectedError that send() gives offline.
                        answer(index, new CommonApiErrorData(error.networkResponse == null ? 0 : error.networkResponse.statusCode));
                    }

                    private void answer(int index, Object answer) {
                        answers[index] = answer;
                        // Answers arriving in the order 2, 0, 1 fill their own slots, so the list
                        // delivered after the last one still reads 0, 1, 2.
                        if (--left[0] == 0 && listener != null) {
                            deliver(Arrays.asList(answers));
                        }
                    }
                });
                api.send();
            }
        } catch (RuntimeException e) {
            // A RuntimeException while preparing or queueing reports the batch through
            // apiListOnError. APIs sent before it still run, but their answers are not delivered,
            // because the counter cannot reach zero.
            if (listener != null) {
                listener.apiListOnError(e);
            }
        }
    }

    private void deliver(List<Object> answers) {
        if (!recommendTab) {
            listener.apiListOnResponse(answers);
            return;
        }
        // Error entries and answers of other types are dropped, so positions in this list no
        // longer match the API list.
        List<CommonApiHeaderData> headers = new ArrayList<>();
        for (Object answer : answers) {
            if (answer instanceof CommonApiHeaderData) {
                headers.add((CommonApiHeaderData) answer);
            }
        }
        listener.apiListOnResponseForRecommendTab(headers);
    }

    public static class Builder<T> {
        private final List<Api> apis = new ArrayList<>();
        private IapiListListener listener;
        private boolean recommendTab;

        public Builder(Context context) {
        }

        public Builder<T> setApis(List<? extends Api> apis) {
            this.apis.clear();
            this.apis.addAll(apis);
            return this;
        }

        public Builder<T> setApis(Api... apis) {
            return setApis(Arrays.asList(apis));
        }

        public Builder<T> setListener(IapiListListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> isRecommendTab(boolean recommendTab) {
            this.recommendTab = recommendTab;
            return this;
        }

        public RxJavaBuilder build() {
            return new RxJavaBuilder(this);
        }
    }
}
