/*
 * Shows banners as swipeable pages, one AsyncImageView per item, pointed at that banner's imgUrl.
 * The view itself serves as the page key, so isViewFromObject compares by identity and destroyItem
 * removes it directly. Every item is cast to ViewTypeItem.Banner, so any other element type throws
 * ClassCastException.
 */
package com.veltevik.subscription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.view.AsyncImageView

class SubscriptionBannerPagerAdapter<T>(items: List<T>,
                                        val bannerClickListener: (ViewTypeItem.Banner, Int) -> Unit) : AbsSlidePagerAdapter<T>(items) {


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as View))
    }


    override fun instantiateView(inflater: LayoutInflater?, viewGroup: ViewGroup, position: Int): View {
        val imageView = inflater?.inflate(
                R.layout.async_imageview,
                viewGroup, false) as AsyncImageView

        imageView.run {
            setUrl((items[position] as ViewTypeItem.Banner).imgUrl)
            // The position captured here is the one this page was created for, and it is passed
            // back to the listener together with the banner.
            setOnClickListener { onBannerClick(position, it) }
        }

        // The page is attached here before it is returned, because destroyItem later removes this
        // same view.
        viewGroup.addView(imageView)
        return imageView
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun onBannerClick(position: Int, view: View) {
        bannerClickListener(items[position] as ViewTypeItem.Banner, position)
    }

    override fun getCount(): Int {
        return items.size
    }


}
