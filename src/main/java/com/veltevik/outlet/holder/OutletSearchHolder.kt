/*
 * Shows a native search bar as a list item and links it to an OutletSearchParameter taken from the
 * bound item. setData and setStickyData both go through bindParameter, which stores the parameter,
 * fills the bar from the shared keyword observable and registers the watcher and observer. Changes
 * to the observable reach the bar through the observer and setKeyword. Pressing the search button
 * runs submitSearch, which shows an alert when the text is empty or otherwise opens SearchActivity
 * with a bundle built from SearchInfo.
 */
package com.veltevik.outlet.holder

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OutletSearchBarLayoutBinding
import com.veltevik.outlet.view.NativeSearchBarView
import com.veltevik.search.SearchInfo
import com.veltevik.search.activity.SearchActivity
import com.veltevik.type.TmonMenuType

import java.util.Observer

class OutletSearchHolder(val binding: OutletSearchBarLayoutBinding) : ItemViewHolder(binding), OnOutToucEvent {

    var searchBarView: NativeSearchBarView? = binding.searchNativeBar
        private set
    /**
     * Null until the first bind, so submitSearch does nothing before then.
     */
    private var parameter: OutletSearchParameter? = null
    init {
        searchBarView?.apply {
            setSearchHintText(itemView.context.resources.getString(R.string.outlet_search_hint_text))
            setFocusWithChangeBackground()

            setSearchBtnOnClickListener {
                submitSearch()
            }

            setSearchTextOnClickListener {
                this.setSearchTextOnClickAction()
            }
        }
    }
    /**
     * Values that are not Strings cast to null, and setKeyword ignores them.
     */
    private val observer: Observer = Observer { _, observerValue ->
        observerValue?.let {
            setKeyword(it as? String)
        }
    }

    override fun setData(item: Item<*>) {
        bindParameter(item)
    }

    private fun bindParameter(data: Item<*>?) {
        val parameter = data?.data as? OutletSearchParameter ?: return
        this.parameter = parameter
        // With no info the parameter is still stored, but the bar is not wired to the watcher or
        // observer.
        if (parameter.info == null) return
        searchBarView?.apply {
            setSearchKeyword(parameter.observable?.value)
            setTextChangeListener(parameter.watcher)
            setObserver(observer,parameter.observable)
            // Copies the current keyword into info, so a later search starts from it.
            parameter.info?.searchText = parameter.observable?.value
        }
    }

    override fun setStickyData(item: Item<*>) {
        bindParameter(item)
    }

    /**
     * isChangeSet is ignored; every touch only makes the bar intercept focus.
     */
    override fun onTouchEvent(isChangeSet: Boolean) {
        searchBarView?.setInterceptFocus()
    }

    fun setTextChangeListener(watcher: TextWatcher?) {
        if (watcher != null) {
            searchBarView?.setTextChangeListener(watcher)
        }
    }

    fun setKeyword(keyword: String?) {
        // Writes only when the keyword is non-null and differs case-sensitively from the bar's
        // text.
        if (!searchBarView?.getSearchKeyword().equals(keyword, false) && keyword != null) {
            searchBarView?.setSearchKeyword(keyword)
        }
    }

    private fun startSearchActivity(searchInfo: SearchInfo) {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(searchInfo.searchText)) {
            bundle.putString("searchText", searchInfo.searchText)
        }

        if (!TextUtils.isEmpty(searchInfo.param)) {
            bundle.putString("param", searchInfo.param)
        }

        bundle.putString("from", searchInfo.from)
        // focus gets the same value as from.
        bundle.putString("focus", searchInfo.from)
        bundle.putString("searchType", "outlet")

        bundle.putString("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.getAlias())

        val intent = Intent(itemView.context, SearchActivity::class.java)
        intent.putExtras(bundle)
        itemView.context.startActivity(intent)
    }

    class Creator : HolderCreator {
        /**
         * The view is inflated without being attached to the parent; the adapter adds it later.
         */
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): OutletSearchHolder {
            return OutletSearchHolder(OutletSearchBarLayoutBinding.inflate(inflater, parent, false))
        }
    }

    private fun submitSearch() {
        val parameter = parameter ?: return
        // Takes the bar's text into the shared observable before checking whether it is empty.
        parameter.observable?.value = searchBarView?.getSearchKeyword()
        val isEmpty = parameter.observable?.value.isNullOrEmpty()
        if (isEmpty) {
            showEmptySearchAlert()
        } else {
            val isSelect = searchBarView?.isSelectActionSearch()!!
            // When the search action is not selected, the keyword is cleared and no activity
            // starts.
            if (!isSelect) {
                parameter.observable?.value = ""
                return
            }
            parameter.info?.searchText = parameter.observable?.value
            parameter.info?.let { startSearchActivity(it) }
            // Resets the selection flag and clears the keyword, so each launch needs a new
            // selection and fresh text.
            searchBarView?.setSelectActionSearch(false)
            parameter.observable?.value = ""
        }
    }

    /**
     * The dialog is cancelable, and its single confirm button only dismisses it.
     */
    private fun showEmptySearchAlert() {
        val alert = AlertDialog.Builder(itemView.context)
        val positionListener = DialogInterface.OnClickListener{ dialog , _ ->
            dialog.dismiss()
        }
        alert.setMessage(R.string.empty_search_field)
        alert.setPositiveButton(R.string.button_confirm, positionListener)
        alert.setCancelable(true)
        alert.create()
        alert.show()
    }
}
