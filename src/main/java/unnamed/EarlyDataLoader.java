package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.veltevik.api.GetCategoriesApi;
import com.veltevik.api.GetHomeTabsApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.type.CategorySet;
import com.veltevik.type.HomeTabs;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;

/**
 * Loads the home tabs and the category set that DataControlCenter has not received yet, and posts
 * them on the bus as the start-up requests do (EVENT_HOMETAB with the tabs, EVENT_CATEGORY once the
 * set is stored). A failed or empty answer posts nothing, so the screens keep waiting.
 */
public class EarlyDataLoader {

    public static void loadHomeTabs(Context context) {
        GetHomeTabsApi api = new GetHomeTabsApi();
        api.setOnResponseListener(new OnResponseListener<HomeTabs>() {
            @Override
            public void onResponse(HomeTabs data) {
                if (data != null && !data.empty()) {
                    EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_HOMETAB.getCode(), new Object[]{ data }));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) Log.e("error : " + error);
            }
        });
        api.send();
    }

    public static void loadCategories(Context context) {
        GetCategoriesApi api = new GetCategoriesApi();
        api.setOnResponseListener(new OnResponseListener<CategorySet>() {
            @Override
            public void onResponse(CategorySet categorySet) {
                if (categorySet != null && !categorySet.isCategoriesEmpty()) {
                    CategorySet.set(categorySet);
                    EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_CATEGORY.getCode()));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) Log.e("error : " + error);
            }
        });
        api.send();
    }
}
