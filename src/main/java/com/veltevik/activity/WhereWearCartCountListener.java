/*
 * Passes the result of a cart count request to the WhereWearActivity it was built with. On success
 * it writes the count from the response's data to the nav bar and drawer badges; on failure it
 * resets them to zero. Any view that is null is passed over.
 */
package com.veltevik.activity;

import com.android.volley.VolleyError;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.type.WWCartCnt;
import com.veltevik.type.WWResponse;
import com.veltevik.util.Log;

/**
 * Response listener for the cart count request. It updates the nav bar and drawer badges.
 */
class WhereWearCartCountListener implements OnResponseListener {
    WhereWearActivity activity;

    WhereWearCartCountListener(WhereWearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleCartResponse((WWResponse<WWCartCnt>) object);
    }

    /**
     * Returns early when a response has no data, which leaves the badges as they were instead of
     * zeroing them as an error does.
     */
    public void handleCartResponse(WWResponse<WWCartCnt> response) {
        if (Log.DEBUG)
            Log.i("onResponse : " + response);
        // response.data and both views may be null here. Each is checked.
        if (response.data == null)
            return;
        if (activity.vfNaviBar != null)
            activity.vfNaviBar.setCartCount(response.data.cnt);
        if (activity.mDrawerList != null)
            activity.mDrawerList.setCartCount(response.data.cnt);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (Log.DEBUG)
            Log.i("onErrorResponse : " + error);
        // An error shows zero on the badges, not the last known count.
        if (activity.vfNaviBar != null)
            activity.vfNaviBar.setCartCount(0);
        if (activity.mDrawerLayout != null)
            activity.mDrawerList.setCartCount(0);
    }

}
