package unnamed;

import android.content.Context;

import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.module.banner.IBanner;
import com.veltevik.module.banner.IBannerCreator;

/**
 * Base of the module banners: createBanner() calls the banner's API; its answer becomes one list
 * item for the creator (callApiEnd), and a failure reaches the creator as a BannerException (error).
 */
public abstract class BaseBanner<T> implements IBanner {
    protected final Context mContext;
    protected final String mBannerId;
    private final IBannerCreator mCreator;

    public BaseBanner(Context context, String bannerId, IBannerCreator creator) {
        this.mContext = context;
        this.mBannerId = bannerId;
        this.mCreator = creator;
    }

    /** Sends the banner's request; its answer goes to callApiEnd, a failure to error. */
    protected abstract void callApi();

    /** The list item for the answer; null when there is nothing to show. */
    protected abstract SubItem createSubItem(T result);

    @Override
    public void createBanner() {
        callApi();
    }

    protected void callApiEnd(T result) {
        SubItem subItem = createSubItem(result);
        if (subItem == null) {
            error("No banner item for the result");
        } else if (mCreator != null) {
            mCreator.onBannerItemCreated(subItem);
        }
    }

    protected void error(String message) {
        if (mCreator != null) {
            mCreator.onError(new IBanner.BannerException(message));
        }
    }
}
