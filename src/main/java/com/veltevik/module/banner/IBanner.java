/*
 * Defines a banner that can be created and cancelled, with a builder that picks the
 * implementation. Callers set a type, an id, a callback and, for whole-tab banners, a refresh
 * layout, then call build. The banner later reports its item or error through the IBannerCreator
 * callback. An unsupported type makes build fail with BannerException.
 */
package com.veltevik.module.banner;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface IBanner
{
    void createBanner();

    void cancel();

    public static class Builder
    {
        String bannerId;
        BannerType bannerType;
        IBannerCreator bannerCallback;
        SwipeRefreshLayout refreshLayout;
        Context context;

        public Builder(Context context)
        {
            this.context = context;
        }

        public IBanner build() throws BannerException
        {
            // WHOLETAB receives the refresh layout and TOUR does not; NULL falls through to the
            // exception, while a null type makes the enum switch throw NullPointerException
            // instead.
            switch(getBannerType())
            {
                case WHOLETAB:
                    return new WholeTabBanner(context, getBannerId(), getBannerCallback(), getRefreshLayout());
                case TOUR:
                    return new TourBanner(context, getBannerId(), getBannerCallback());
            }

            throw new BannerException("Banner type is invalid");
        }

        /**
         * Each setter returns the same builder, so calls chain; any field left unset is passed on
         * as null.
         */
        public Builder setBannerType(BannerType bannerType)
        {
            this.bannerType = bannerType;
            return this;
        }

        public Builder setBannerId(String bannerId)
        {
            this.bannerId = bannerId;
            return this;
        }

        public Builder setBannerCallback(IBannerCreator bannerCallback)
        {
            this.bannerCallback = bannerCallback;
            return this;
        }

        public Builder setRefreshLayout(SwipeRefreshLayout refreshLayout)
        {
            this.refreshLayout = refreshLayout;
            return this;
        }

        public String getBannerId()
        {
            return bannerId;
        }

        public BannerType getBannerType()
        {
            return bannerType;
        }

        public IBannerCreator getBannerCallback()
        {
            return bannerCallback;
        }

        public SwipeRefreshLayout getRefreshLayout()
        {
            return refreshLayout;
        }
    }

    public static class BannerException extends Exception
    {
        public BannerException(String message)
        {
            super(message);
        }
    }
}
