/*
 * Loads whole-tab banners for a category and wraps the result, the id and the refresh layout into
 * one list item. callApi parses the banner id as the category serial and sends the request tagged
 * with this banner. A non-empty list goes to callApiEnd; anything else is reported as an error.
 * cancel drops pending requests with the same tag.
 */
package com.veltevik.module.banner;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.holderset.WholeTabBannerHolder;
import com.veltevik.api.GetBannerWholeTabApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.category.categorylist.data.BannerWholeTabList;
import com.veltevik.util.Log;

import unnamed.BaseBanner;

public class WholeTabBanner extends BaseBanner<BannerWholeTabList>
{
    private GetBannerWholeTabApi api;

    private SwipeRefreshLayout refreshLayout;

    public WholeTabBanner(Context context, String bannerId, IBannerCreator creator, SwipeRefreshLayout swipeRefreshLayout)
    {
        super(context, bannerId, creator);
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    protected void callApi()
    {
        api = new GetBannerWholeTabApi();
        // The base id must be a decimal integer string: "12" gives serial 12, while null or
        // non-numeric text throws NumberFormatException before any request is made.
        api.setCategorySerial(Integer.parseInt(mBannerId));
        api.setOnResponseListener(new OnResponseListener<BannerWholeTabList>()
        {
            @Override
            public void onResponse(BannerWholeTabList result)
            {
                handleWholeTabList(result);
            }

            public void handleWholeTabList(BannerWholeTabList result)
            {
                if (result == null || result.getBannerDataList() == null ||
                        result.getBannerDataList().size() == 0)
                {
                    // A null result, a null list and an empty list all end here as one error and
                    // never reach callApiEnd.
                    error("Result is empty");
                }
                else
                {
                    callApiEnd(result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                error(error.toString());

                if (Log.DEBUG)
                {
                    Log.e(error.toString());
                }
            }
        });
        api.send(this);
    }

    @Override
    protected SubItem createSubItem(BannerWholeTabList result)
    {
        // There is no size check here, so the SubItem is always non-null; the holder gets the id,
        // the whole result and the refresh layout, which is null if the builder never set one.
        WholeTabBannerHolder.Parameters params =
                new WholeTabBannerHolder.Parameters(mBannerId, result, refreshLayout);

        return new SubItem(SubItemKinds.ID.WHOLE_TAB_BANNER, params);
    }

    @Override
    public void cancel()
    {
        if (api != null)
        {
            api.cancelAll(this);
        }
    }
}
