/*
 * Searches brands by keyword and shows the results in a grid, one page at a time. A search from
 * the keyword view also records the keyword in the recent list and hides that list. The close
 * button empties the results and shows the recent list again. Every request goes through the
 * repository, whose brandSearchLiveData feeds onChanged. onChanged builds the grid using the page
 * number that search stored when it made the request.
 */
package com.veltevik.offlinepay.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.OfflinePayBrandSearchActivityBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.data.BrandData
import com.veltevik.offlinepay.dataset.BrandListDataSet
import com.veltevik.offlinepay.repository.BrandListRepository
import com.veltevik.offlinepay.view.BrandSearchKeywordView
import com.veltevik.offlinepay.view.BrandSearchRecentKeywordView
import com.veltevik.util.UIUtils

/**
 * The brand search of the offline pay's brand list: a keyword (typed, or one of the recent ones
 * kept in Preferences) finds the brands page by page. The recent keywords show while no search
 * result does.
 */
class BrandSearchActivity : TmonActivity(), Observer<Resource<*>> {

    private lateinit var binding: OfflinePayBrandSearchActivityBinding
    private lateinit var keywordView: BrandSearchKeywordView
    private lateinit var recentKeywordView: BrandSearchRecentKeywordView
    private lateinit var resultList: RecyclerView
    private val repository = BrandListRepository()
    private val dataSet = BrandListDataSet()
    /**
     * Null while no search is open; onChanged drops any answer that arrives then.
     */
    private var keyword: String? = null
    /**
     * The page last asked for; onChanged reads it to tell a first page from a further one.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfflinePayBrandSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflated straight into the binding's content container; with attachToRoot true the call
        // returns that container, so the three views below are looked up inside it.
        val content = layoutInflater.inflate(R.layout.offline_pay_brand_search_content, binding.content, true)
        keywordView = content.findViewById(R.id.brand_search_keyword_view)
        recentKeywordView = content.findViewById(R.id.brand_search_recent_keyword_view)
        resultList = content.findViewById(R.id.brand_search_result_list)

        val spanSize = BrandListDataSet.spanSize
        resultList.layoutManager = GridLayoutManager(this, spanSize).apply {
            // A brand takes one cell; the result title and the more button span the row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (dataSet[position]?.kind == SubItemKinds.ID.OFFLINE_PAY_BRAND_LIST) 1 else spanSize
            }
        }
        resultList.adapter = HeteroItemListAdapter(dataSet)

        keywordView.btnBackOnClickListener = { finish() }
        // The keyword is stored before search(1) so that both the request and the later answer see
        // it.
        keywordView.btnSearchOnClickListener = { searchKeyword ->
            recentKeywordView.updateRecentKeyword(searchKeyword)
            recentKeywordView.hideSearchRecentKeyword()
            keyword = searchKeyword
            search(1)
        }
        // Clearing keyword first makes onChanged ignore any answer that is still on its way.
        keywordView.btnCloseOnClickListener = {
            keyword = null
            dataSet.clear()
            resultList.adapter?.notifyDataSetChanged()
            recentKeywordView.showSearchRecentKeyword()
        }
        recentKeywordView.keywordOnClickListener = { keywordView.setKeyword(it) }

        // Observed with the activity as owner, so answers are delivered only while it is at least
        // started.
        repository.brandSearchLiveData.observe(this, this)
        recentKeywordView.showSearchRecentKeyword()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun search(page: Int) {
        // Stored before the request so onChanged knows which page the answer belongs to.
        this.page = page
        repository.loadBrandSearchListApi(keyword, page)
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        when (value.status) {
            // A "network" message opens the network error page; any other error only shows a toast
            // and leaves the list as it was.
            Status.ERROR -> if (value.message == "network") {
                UIUtils.openNetworkErrorPage(this)
            } else {
                Toast.makeText(this, R.string.inquire_api_error, Toast.LENGTH_SHORT).show()
            }
            Status.SUCCESS -> {
                // An answer that comes after the search was closed is dropped.
                if (keyword == null) return
                val brands = (value.data as? BrandData)?.brands ?: return
                // Page 1 replaces the list and puts the result title first; a later page only
                // removes the old more button, so the new brands follow the old ones.
                if (page == 1) {
                    dataSet.clear()
                    dataSet.addSearchResultView()
                } else {
                    dataSet.clearMoreView()
                }
                dataSet.addBrandList(brands.elements.orEmpty(), null)
                // Fixed when the answer arrives, so the more button asks for the page after this
                // one. Example: an answer for page 2 with hasNext true adds a button that calls
                // search(3).
                val nextPage = page + 1
                // A null hasNext counts as false, so no more button is added.
                if (brands.hasNext == true) dataSet.addMoreView { search(nextPage) }
                resultList.visibility = View.VISIBLE
                resultList.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
