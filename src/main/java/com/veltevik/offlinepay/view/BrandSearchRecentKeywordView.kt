/*
 * Shows the recently searched brand keywords stored through Preferences, with a delete button on
 * each entry and a delete-all row after the last one. Each change is first written to Preferences,
 * and then showSearchRecentKeyword refreshes the view. That method reloads the list and switches
 * between the list rows and the empty view. updateRecentKeyword only writes and leaves the refresh
 * to its caller. keywordList holds the list last loaded by showSearchRecentKeyword and is cleared
 * by hideSearchRecentKeyword, so single removals act on that loaded list. Tapping an entry passes
 * its keyword to keywordOnClickListener.
 */
package com.veltevik.offlinepay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.databinding.OfflinePayBrandSearchRecentKeywordItemBinding
import com.veltevik.databinding.OfflinePayBrandSearchRecentKeywordViewBinding
import com.veltevik.offlinepay.data.BrandSearchRecentKeyword
import com.veltevik.preferences.Preferences
import java.text.SimpleDateFormat
import java.util.Date

class BrandSearchRecentKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    var keywordOnClickListener : ((String) -> Unit)? = null

    private val binding : OfflinePayBrandSearchRecentKeywordViewBinding
    private val adapter = BrandSearchRecentKeywordAdapter()
    /**
     * Month without padding and day padded to two digits, so month 3 and day 5 render as 3.05; the
     * default locale and time zone apply.
     */
    val format = SimpleDateFormat("M.dd")
    var keywordList : ArrayList<BrandSearchRecentKeyword>? = null

    init {
        binding = OfflinePayBrandSearchRecentKeywordViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun clearRecentKeywords() {
        Preferences.setBrandSearchKeywordList(null)
        showSearchRecentKeyword()
    }

    /**
     * Scans from the end and removes only the last entry whose keyword equals the argument, then
     * saves what remains. When keywordList is null, as after hideSearchRecentKeyword, nothing is
     * saved and the call only reloads and shows the stored list.
     */
    fun removeRecentKeyword(keyword: String?) {
        val list = keywordList
        if (list != null) {
            for (i in list.indices.reversed()) {
                val data = list[i]
                if (data.keyword == keyword) {
                    list.removeAt(i)
                    break
                }
            }
            Preferences.setBrandSearchKeywordList(list)
        }
        showSearchRecentKeyword()
    }

    fun hideSearchRecentKeyword() {
        visibility = View.GONE
        keywordList = null
        binding.emptyView.visibility = View.GONE
        // Emptying the adapter keeps stale rows from showing when the view is made visible again.
        adapter.updateItems(null)
    }

    fun showSearchRecentKeyword() {
        visibility = View.VISIBLE
        keywordList = Preferences.getBrandSearchKeywordList()
        // A null list and an empty list both show the empty view; both branches pass the list to
        // the adapter, which treats null as empty.
        if ((keywordList?.size ?: 0) > 0) {
            binding.emptyView.visibility = View.GONE
            adapter.updateItems(keywordList)
            return
        }
        binding.emptyView.visibility = View.VISIBLE
        adapter.updateItems(keywordList)
    }

    /**
     * Puts the keyword at the front with the current time. Any existing matching entry is removed
     * first, namely the last one found scanning from the end, so the keyword is not listed twice.
     * The view is not refreshed here.
     */
    fun updateRecentKeyword(keyword: String?) {
        val list = Preferences.getBrandSearchKeywordList() ?: ArrayList()
        for (i in list.indices.reversed()) {
            val data = list[i]
            if (data.keyword == keyword) {
                list.removeAt(i)
                break
            }
        }
        list.add(0, BrandSearchRecentKeyword(keyword, System.currentTimeMillis()))
        Preferences.setBrandSearchKeywordList(list)
    }

    inner class BrandSearchRecentKeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val normalViewType = 0
        private val deleteAllViewType = 1
        lateinit var recentKeywordItemBinding: OfflinePayBrandSearchRecentKeywordItemBinding
        private val items = ArrayList<BrandSearchRecentKeyword>()


        /**
         * The delete-all row sits at position items.size, one past the last keyword; with 3
         * keywords, positions 0 to 2 are keywords and 3 is delete-all.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == items.size) {
                return deleteAllViewType
            }
            return normalViewType
        }
        /**
         * Only keyword rows are bound here; the delete-all holder sets its click handler once,
         * when it is created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SearchKeywordHolder) {
                holder.setData(items.get(position), position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == deleteAllViewType) {
                return SearchKeywordDeleteAllHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.offline_pay_brand_search_delete_keyword_item,
                        parent,
                        false
                    )
                )
            }
            recentKeywordItemBinding = OfflinePayBrandSearchRecentKeywordItemBinding.inflate(
                LayoutInflater.from(
                    parent.getContext()
                ), parent, false
            )
            return SearchKeywordHolder(recentKeywordItemBinding.getRoot())
        }

        fun updateItems(list: List<BrandSearchRecentKeyword>?) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            val size = items.size
            // Adds one for the delete-all row only when at least one keyword exists, so an empty
            // list shows no rows at all.
            return if (size == 0) 0 else size + 1
        }

        inner class SearchKeywordHolder(itemView: View) :
            RecyclerView.ViewHolder(
                itemView
            ) {

            // Each holder binds its own views, not the most recently inflated ones
            private val itemBinding = OfflinePayBrandSearchRecentKeywordItemBinding.bind(itemView)

            /**
             * Listeners are replaced on each bind so a recycled holder acts on the entry it now
             * shows, not the one it held before.
             */
            fun setData(data: BrandSearchRecentKeyword, position: Int) {
                itemBinding.btnDelete.setOnClickListener { view -> onDeleteClick(data, view) }
                itemBinding.keywordLayout.setOnClickListener { view -> onKeywordClick(data, view) }
                itemBinding.recentlyKeyword.setText(data.keyword)
                // Any exception while formatting is ignored and leaves the date text as it was.
                try {
                    val date: Date = Date(data.timeInMills)
                    val text: String = this@BrandSearchRecentKeywordView.format.format(date)
                    itemBinding.keywordWriteDate.setText(text)
                } catch (ignore: Exception) {
                }
            }

            private fun onDeleteClick(data: BrandSearchRecentKeyword, view: View?) {
                // The outer view saves the removal and reloads the whole list.
                removeRecentKeyword(data.keyword)
            }

            private fun onKeywordClick(data: BrandSearchRecentKeyword, view: View?) {
                // Entries with a null keyword are not reported.
                data.keyword?.let { keywordOnClickListener?.invoke(it) }
            }
        }

        inner class SearchKeywordDeleteAllHolder(itemView: View) :
            RecyclerView.ViewHolder(
                itemView
            ) {
            init {
                itemView.setOnClickListener(View.OnClickListener { onDeleteAllClick(it) })
            }

            private fun onDeleteAllClick(view: View?) {
                // Stores null as the keyword list, then reloads the view from Preferences.
                clearRecentKeywords()
            }

        }

    }
}
