/*
 * Supplies one BrandListFragment per brand category to a pager, building each page from the
 * category list set through setBrandCategoryList. Pager positions are shifted back by one and
 * wrapped before indexing the list. getCount reports zero while the list is null.
 */
package com.veltevik.offlinepay.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veltevik.offlinepay.data.BrandCategoryData
import com.veltevik.offlinepay.fragment.BrandListFragment

class BrandListFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var brandCategoryList: List<BrandCategoryData.BrandCategory>? = null

    override fun getItem(position: Int): Fragment {
        val realPosition = toRealPosition(position)
        return BrandListFragment.newInstance(brandCategoryList?.get(realPosition)?.no)
    }

    override fun getCount(): Int = brandCategoryList?.size ?: 0

    /**
     * Shifts the position back by one and wraps it into 0 until count: with 3 categories, position
     * 0 gives -1 % 3 = -1, then -1 + 3 = 2, and position 4 gives 0.
     */
    fun toRealPosition(position: Int): Int {
        val count = count
        if (count == 0) {
            return 0
        }

        val realPosition = (position - 1) % count
        return if (realPosition < 0) realPosition + count else realPosition
    }

    fun setBrandCategoryList(data: List<BrandCategoryData.BrandCategory>?) {
        brandCategoryList = data
    }
}
