package com.veltevik.fragment.home.recommendations;

public interface IRequestListener {
    /***
     * call when have response. if have not response, call without data
     */
    void onFinishRequest(final RecommendationType type, final boolean isSuccess, final Object data);
    /**
     * Asks the controller to refresh the recycler view without ending the request.
     */
    void onUpdateDataSet();
}
