/*
 * Shows a keyword search box for a channel home and opens ChannelDealSearchActivity with the
 * entered keyword. setData stores the channel's English name and title, hides the back button, and
 * wires the search and cancel buttons, the IME action and a text watcher. The watcher shows the
 * cancel button in place of the search button while text is present. Both the search button and
 * the Done action lead into search. For an empty keyword, search shows a guide dialog. Otherwise
 * it clears the box, starts the activity and logs the search.
 */
package com.veltevik.channel.holder.deal

import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.channel.activity.ChannelDealSearchActivity
import com.veltevik.databinding.ChannelDealSearchBinding

class ChannelDealSearchHolder(val binding: ChannelDealSearchBinding) : ItemViewHolder(binding.root) {

    data class ChannelDealSearchParam(
        val channelHomeEn: String,
        val channelHomeTitle: String
    )

    /**
     * Assigned only in setData, and search reads both, so a search before the first setData would
     * throw for an uninitialized lateinit property.
     */
    private lateinit var channelHomeEn: String
    private lateinit var channelHomeTitle: String
    /**
     * Created once per holder, so every setData registers the same listener instance.
     */
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        return@OnEditorActionListener onEditorAction(view, actionId, event)
    }
    private val textChangedListener = object: TextWatcher{
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Non-empty text shows cancel instead of search; clearing the box, including through
            // resetSearch's setText(null), flips the buttons back.
            if(s != null && s.isNotEmpty()) {
                binding.channelDealSearchDo.visibility = View.GONE
                binding.channelDealSearchCancel.visibility = View.VISIBLE
            }
            else{
                binding.channelDealSearchDo.visibility = View.VISIBLE
                binding.channelDealSearchCancel.visibility = View.GONE
            }
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action searches; returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            val keyword = view.text.toString()
            search(keyword)
        }
        return false
    }

    fun onSearchClick(view: View) {
        val keyword = binding.channelDealSearchInput.text.toString()
        search(keyword)
    }

    fun onCancelClick(view: View) {
        resetSearch()
    }

    /**
     * Restores the empty state; setting null text also fires the watcher, which makes the same
     * visibility change.
     */
    private fun resetSearch()
    {
        binding.channelDealSearchDo.visibility = View.VISIBLE
        binding.channelDealSearchCancel.visibility = View.GONE
        binding.channelDealSearchInput.setText(null)
    }

    private fun search(keyword: String)
    {
        // An empty keyword opens a guide dialog that closes only through the confirm button,
        // because cancelling and outside touches are disabled.
        if (keyword.isEmpty())
        {
            itemView.context?.let {
                AlertDialog.Builder(it).apply {
                    setMessage(it.getString(R.string.chat_order_search_guide))
                    setPositiveButton(R.string.button_confirm, ::dismissDialog)
                    setCancelable(false)
                }.create().apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
        else
        {
            // Clears the box before leaving, so the holder shows the empty state when the user
            // returns.
            resetSearch()
            val intent = Intent(itemView.context, ChannelDealSearchActivity::class.java)
            // The activity receives the channel's English name, title and keyword under these
            // three extra keys.
            intent.putExtra("DEAL_EN_NAME", channelHomeEn)
            intent.putExtra("DEAL_TITLE", channelHomeTitle)
            intent.putExtra("DEAL_KEYWORD", keyword)
            itemView.context.startActivity(intent)

            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimension("title", channelHomeTitle)
                    .addEventDimension("keyword", keyword)
                    .setArea("브랜드홈_상품_검색")
            )
        }
    }

    override fun setData(item: Item<*>) {
        val data = item.data as? ChannelDealSearchParam ?: return
        channelHomeEn = data.channelHomeEn
        channelHomeTitle = data.channelHomeTitle

        binding.backButton.visibility = View.GONE
        binding.channelDealSearchDo.setOnClickListener(::onSearchClick)
        binding.channelDealSearchCancel.setOnClickListener(::onCancelClick)
        binding.channelDealSearchInput.setOnEditorActionListener(editorActionListener)
        binding.channelDealSearchInput.addTextChangedListener(textChangedListener)
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val binding = ChannelDealSearchBinding.inflate(inflater, parent, false)
            return ChannelDealSearchHolder(binding)
        }
    }

    /**
     * Positive-button handler; the button index is ignored and the dialog simply closes.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
