/*
 * Lists the articles of one type from the repository, page by page, in a list whose footer loads
 * more. load shows the spinner and asks the repository; its LiveData then calls onChanged.
 * onChanged replaces or extends the adapter's list depending on the page the server reports. Both
 * pull-to-refresh and the creation of the view load page 1.
 */
package com.veltevik.offlinepay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.ArticleFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.activity.ArticleActivity
import com.veltevik.offlinepay.data.ArticleResponse
import com.veltevik.offlinepay.holderset.ArticleListAdapter
import com.veltevik.offlinepay.holderset.StateArticle
import com.veltevik.offlinepay.repository.ArticleRepository

/**
 * The offline pay's FAQ or notices (by the article type), page by page: a title opens its text,
 * "more" loads the next page while there is one; pulling down loads them again.
 */
class ArticleFragment : TmonFragment(), Observer<Resource<*>> {

    private lateinit var binding: ArticleFragmentBinding
    private lateinit var articleType: ArticleActivity.ArticleType
    private lateinit var adapter: ArticleListAdapter
    private val repository = ArticleRepository()
    private var page = 1

    companion object {
        private const val ARG_ARTICLE_TYPE = "article_type"

        @JvmStatic
        fun newInstance(articleType: ArticleActivity.ArticleType) = ArticleFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_ARTICLE_TYPE, articleType) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleFragmentBinding.inflate(inflater, container, false)
        // A missing argument, or one of another type, falls back to FAQ.
        articleType = arguments?.getSerializable(ARG_ARTICLE_TYPE) as? ArticleActivity.ArticleType ?: ArticleActivity.ArticleType.FAQ
        // The footer callback reads page when tapped, so it asks for the page after the last one
        // shown.
        adapter = ArticleListAdapter(articleType, mutableListOf()) { load(page + 1) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // Observed with the view's lifecycle, so answers stop when the view is destroyed and a new
        // view registers again.
        repository.articleLiveData.observe(viewLifecycleOwner, this)
        load(1)
        return binding.root
    }

    private fun load(page: Int) {
        binding.loadingView.show()
        repository.loadArticles(articleType.param, page)
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        // Both indicators stop on every answer, whatever its status.
        binding.loadingView.close()
        binding.refreshLayout.setRefreshing(false)
        when (value.status) {
            Status.ERROR -> showErrorView(value.message ?: "server")
            Status.SUCCESS -> {
                val response = value.data as? ArticleResponse ?: return
                hideErrorView()
                // The page comes from the response, not from the request. An answer for page 1,
                // such as after a refresh, drops the old articles; any other page is appended.
                if (response.page == 1) adapter.data.clear()
                page = response.page
                val articles = response.data.articles
                adapter.data.addAll(articles.elements.map { StateArticle(it) })
                // Hides the more footer once the server reports no next page.
                adapter.footerVisibility = articles.hasNext
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
