/*
 * Loads the brand categories once, when the view is created. When they arrive, it hands them to
 * the pager adapter and to the title strip above a pager that is built in code. The adapter makes
 * each category's page as a fragment through the child fragment manager.
 */
package com.veltevik.offlinepay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.OfflinePayCategoryFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.adapter.BrandListFragmentPagerAdapter
import com.veltevik.offlinepay.data.BrandCategoryData
import com.veltevik.offlinepay.repository.BrandListRepository

/**
 * The offline pay's brands by category: the categories as tabs over a pager with one brand list
 * each, starting on the first category.
 */
class BrandCategoryFragment : TmonFragment(), Observer<Resource<*>> {

    private lateinit var binding: OfflinePayCategoryFragmentBinding
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: BrandListFragmentPagerAdapter
    private val repository = BrandListRepository()

    companion object {
        @JvmStatic
        fun newInstance() = BrandCategoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfflinePayCategoryFragmentBinding.inflate(inflater, container, false)
        pagerAdapter = BrandListFragmentPagerAdapter(childFragmentManager)
        // A view made in code has no id until given one; generateViewId supplies one that does not
        // collide with the ids in R.
        viewPager = ViewPager(inflater.context).apply { id = View.generateViewId() }
        binding.pagerContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewPager.adapter = pagerAdapter
        repository.categoryLiveData.observe(viewLifecycleOwner, this)
        // The spinner stays until onChanged, which closes it for any answer.
        binding.loadingView.show()
        repository.loadCategoryList()
        return binding.root
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        binding.loadingView.close()
        when (value.status) {
            // An error with no message shows as "server".
            Status.ERROR -> showErrorView(value.message ?: "server")
            Status.SUCCESS -> {
                // An answer with no category data is ignored, and the pager stays empty.
                val categories = (value.data as? BrandCategoryData)?.data ?: return
                pagerAdapter.setBrandCategoryList(categories)
                pagerAdapter.notifyDataSetChanged()
                // Page 1 holds the first category (the adapter's pages are shifted by one).
                val start = if (categories.isEmpty()) 0 else 1
                viewPager.currentItem = start
                binding.viewPagerTitle.updateData(categories, viewPager, start)
            }
            else -> {}
        }
    }
}
