/*
 * Builds one page per review for a ViewPager. instantiateItem inflates the page, fills its text
 * fields and wires a nested ImagePagerAdapter over the review's image URLs; page changes in that
 * inner pager update the page's current-photo counter. Each page's root view is its own key, so
 * isViewFromObject compares by identity and destroyItem removes the view it is given.
 */
package com.veltevik.home.photoreview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltevik.databinding.ItemPhotoReviewDetailImgBinding
import com.veltevik.databinding.PagePhotoReviewDetailBinding
import com.veltevik.home.photoreview.data.model.PhotoReviewListData

/**
 * The pages of the photo review detail: per review its writer, date, text and options, over a pager
 * of its photos with the photo count; its report box goes to onReport.
 */
class PhotoReviewDetailPagerAdapter(private val reviews: List<PhotoReviewListData>, private val onReport: View.OnClickListener? = null) : PagerAdapter() {

    override fun getCount(): Int = reviews.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged, so
     * changed reviews are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PagePhotoReviewDetailBinding.inflate(LayoutInflater.from(container.context), container, false)
        val review = reviews[position]
        binding.userName.text = review.userName
        binding.registrationDate.text = review.date
        binding.reviewMessageDetail.text = review.reviewMessage
        binding.reviewOptionName.text = review.optionDealTitle?.joinToString(", ")
        // The option row is hidden when the option list is null or empty. Otherwise the names are
        // joined, so ["Red", "L"] shows Red, L.
        binding.reviewOptionLayout.visibility = if (review.optionDealTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.userReportBox.setOnClickListener(onReport)

        val images = review.images.orEmpty()
        binding.numberOfPhotos.text = images.size.toString()
        // The counter starts at 1 out of images.size, or at 0 when there are no photos; a null
        // image list counts as empty.
        binding.currentPage.text = if (images.isEmpty()) "0" else "1"
        binding.detailImageViewPager.adapter = ImagePagerAdapter(images)
        binding.detailImageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                // Pages are zero-based, so selecting page 2 shows 3.
                binding.currentPage.text = (page + 1).toString()
            }
        })
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private class ImagePagerAdapter(private val images: List<String>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ItemPhotoReviewDetailImgBinding.inflate(LayoutInflater.from(container.context), container, false)
            // setUrl loads the photo URL at this position, and the view is added to the container
            // before it is returned as the page's key.
            binding.imageThumb.setUrl(images[position])
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
