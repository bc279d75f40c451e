/*
 * Builds banner slide views by inflating an AsyncImageView for each page and pointing it at that
 * banner's imageUrl.
 */
package com.veltevik.offlinepay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.offlinepay.data.Banner
import com.veltevik.view.AsyncImageView

class OfflineBannerPagerAdapter(items: List<Banner>) : AbsSlidePagerAdapter<Banner>(items) {
    override fun instantiateView(inflater: LayoutInflater?, viewGroup: ViewGroup?, position: Int): View {
        // Inflated without attaching to viewGroup. The cast throws if the layout root is not an
        // AsyncImageView.
        val imageView = inflater!!.inflate(R.layout.async_imageview, viewGroup, false) as AsyncImageView
        imageView.setUrl(items[position].imageUrl)
        return imageView
    }
}
