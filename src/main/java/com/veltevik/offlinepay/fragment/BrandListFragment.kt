/*
 * Shows one category's brands in a grid. Each load records the page it asks for. The answer in
 * onChanged either replaces the grid (page 1) or appends to it, and it adds a more button while
 * the server reports a next page. Pull-to-refresh reloads page 1.
 */
package com.veltevik.offlinepay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.OfflinePayFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.BrandData
import com.veltevik.offlinepay.dataset.BrandListDataSet
import com.veltevik.offlinepay.repository.BrandListRepository

/**
 * The brands of one category (the "category_no" argument) in a grid, page by page: "more" loads
 * the next page while there is one.
 */
class BrandListFragment : TmonFragment(), Observer<Resource<*>> {

    private lateinit var binding: OfflinePayFragmentBinding
    private val repository = BrandListRepository()
    private val dataSet = BrandListDataSet()
    /**
     * 0 when no category was given: newInstance leaves the argument out for null, and
     * Bundle.getLong then returns 0.
     */
    private var categoryNo: Long = 0
    private var page = 1
    /**
     * The page asked for last; page takes this value only when that load succeeds.
     */
    private var requestedPage = 1

    companion object {
        private const val ARG_CATEGORY_NO = "category_no"

        @JvmStatic
        fun newInstance(categoryNo: Long?) = BrandListFragment().apply {
            arguments = Bundle().apply { categoryNo?.let { putLong(ARG_CATEGORY_NO, it) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfflinePayFragmentBinding.inflate(inflater, container, false)
        categoryNo = arguments?.getLong(ARG_CATEGORY_NO) ?: 0
        val spanSize = BrandListDataSet.spanSize
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanSize).apply {
            // The more button spans the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (dataSet[position]?.kind == com.veltevik.adapter.common.dataset.SubItemKinds.ID.OFFLINE_PAY_BRAND_LIST) 1 else spanSize
            }
        }
        binding.recyclerView.adapter = HeteroItemListAdapter(dataSet)
        binding.refreshLayout.setOnRefreshListener { load(1) }
        repository.brandLiveData.observe(viewLifecycleOwner, this)
        load(1)
        return binding.root
    }

    private fun load(page: Int) {
        requestedPage = page
        binding.loadingView.show()
        repository.loadBrandList(categoryNo, page)
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        binding.loadingView.close()
        binding.refreshLayout.setRefreshing(false)
        when (value.status) {
            Status.ERROR -> showErrorView(value.message ?: "server")
            Status.SUCCESS -> {
                val brands = (value.data as? BrandData)?.brands ?: return
                // A failed load leaves page unchanged. Example: if page 3 fails, page stays 2 and
                // the more button that is still shown asks for page 3 again.
                page = requestedPage
                // On later pages only the old more button is removed, so the new brands follow the
                // existing ones.
                if (page == 1) dataSet.clear() else dataSet.clearMoreView()
                dataSet.addBrandList(brands.elements.orEmpty(), null)
                // page is read when the button is tapped. Example: after page 2 arrives with
                // hasNext true, a tap loads page 3. A null hasNext adds no button.
                if (brands.hasNext == true) dataSet.addMoreView { load(page + 1) }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
