/*
 * Shows a review's photos one to a page in a ViewPager, with a page counter and a close button.
 * onCreate reads the urls and the start index from the intent, hands the urls to ImageAdapter and
 * moves the pager to the start index. From then on, the page listener keeps the counter in step
 * with the page shown.
 */
package com.veltevik.mytmon.photoreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltevik.databinding.ActivityPhotoReviewImageBinding
import com.veltevik.databinding.PhotoReviewImageItemBinding

/**
 * Shows a review's photos one a page, from the one at EXTRA_PHOTO_REVIEW_IMAGE_INDEX of the urls in
 * EXTRA_PHOTO_REVIEW_IMAGE_URL_ARRAY, with "page/count" above them and a close button.
 */
class PhotoReviewImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPhotoReviewImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoReviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing url array gives an empty pager with an empty counter.
        val urls = intent.getStringArrayExtra(EXTRA_URLS) ?: emptyArray()
        binding.closeButton.setOnClickListener { finish() }
        binding.imageViewPager.adapter = ImageAdapter(urls)
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showCount(position, urls.size)
            }
        })
        // The start index is clamped to the pages there are: with 3 urls, 5 becomes 2 and -1
        // becomes 0, and with none it is 0.
        val index = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, maxOf(urls.size - 1, 0))
        binding.imageViewPager.currentItem = index
        // The counter is set directly because the pager reports no page change when it already
        // stands at the index, as it does for 0.
        showCount(index, urls.size)
    }

    private fun showCount(position: Int, count: Int) {
        // The position is 0-based, so the third of five photos shows 3/5.
        binding.titleImageCount.text = if (count == 0) "" else "${position + 1}/$count"
    }

    private class ImageAdapter(private val urls: Array<String>) : PagerAdapter() {

        override fun getCount(): Int = urls.size

        /**
         * Each page's key object is its root view, which instantiateItem returns and destroyItem
         * removes.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = PhotoReviewImageItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            item.imageView.setUrl(urls[position])
            container.addView(item.root)
            return item.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    companion object {
        const val EXTRA_INDEX = "com.veltevik.EXTRA_PHOTO_REVIEW_IMAGE_INDEX"
        const val EXTRA_URLS = "com.veltevik.EXTRA_PHOTO_REVIEW_IMAGE_URL_ARRAY"
    }
}
