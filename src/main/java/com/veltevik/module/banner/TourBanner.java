/*
 * Loads tour banners from the tour banner API and turns a non-empty result into one list item.
 * callApi checks the id, maps it to a tour type and sends the request tagged with this banner. The
 * reply is routed to the base class's callApiEnd or error. cancel drops pending requests carrying
 * the same tag, and createSubItem picks the item layout by how many banners came back.
 */
package com.veltevik.module.banner;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.api.GetBannerTourApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.banner.BannerTourData;
import com.veltevik.data.banner.BannerTourList;
import com.veltevik.data.banner.BannerTourType;
import com.veltevik.util.Log;

import java.util.List;

import unnamed.BaseBanner;

public class TourBanner extends BaseBanner<BannerTourList>
{
    private String bannerId;
    private GetBannerTourApi api;

    public TourBanner(Context context, String bannerId, IBannerCreator creator)
    {
        super(context, bannerId, creator);
        this.bannerId = bannerId;
    }

    @Override
    protected void callApi()
    {
        // A null id reports an error and sends no request, so api stays null and a later cancel
        // does nothing.
        if (bannerId == null)
        {
            error("Banner ID is null. Check tour alias");
            return;
        }

        api = new GetBannerTourApi();
        api.setTourType(BannerTourType.getType(bannerId));
        api.setOnResponseListener(new OnResponseListener<BannerTourList>()
        {
            @Override
            public void onResponse(BannerTourList result)
            {
                handleTourList(result);
            }

            public void handleTourList(BannerTourList result)
            {
                // A null result, a null list and an empty list all become the same "Result is
                // empty" error instead of reaching callApiEnd.
                if (result == null || result.getBannerDataList() == null ||
                        result.getBannerDataList().size() == 0)
                {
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
                // The error text always goes to the callback through error; it is logged only when
                // Log.DEBUG is set.
                error(error.toString());

                if (Log.DEBUG)
                {
                    Log.e(error.toString());
                }
            }
        });
        // send and cancelAll both receive this banner, so cancel matches exactly the requests sent
        // here.
        api.send(this);
    }

    @Override
    protected SubItem createSubItem(BannerTourList result)
    {
        SubItem subItem = null;

        List<BannerTourData> bannerDataList = result.getBannerDataList();
        if (bannerDataList == null)
        {
            return null;
        }

        // One banner gives the one-item layout, two or more the two-item layout, and an empty list
        // returns null.
        switch(bannerDataList.size())
        {
            case 0 :
                break;
            case 1 :
                subItem = new SubItem(SubItemKinds.ID.TOUR_ONE_ITEM_BANNER, result);
                break;
            default :
                subItem = new SubItem(SubItemKinds.ID.TOUR_TWO_ITEM_BANNER, result);
        }

        return subItem;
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
