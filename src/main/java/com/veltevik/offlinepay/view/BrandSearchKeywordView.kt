/*
 * Provides the brand keyword search bar: an edit field whose search button swaps with a clear
 * button once a search is accepted. The search button, the keyboard's search action and setKeyword
 * all go through performSearch. It rejects keywords under two characters with a dialog. Otherwise
 * it hides the keyboard and passes the keyword to btnSearchOnClickListener. Emptying the field,
 * whether by the clear button or after a rejected keyword, runs the TextWatcher, which restores
 * the search button and calls btnCloseOnClickListener.
 */
package com.veltevik.offlinepay.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.databinding.OfflinePayBrandSearchKeywordViewBinding
import com.veltevik.live.utils.DisplayUtil

class BrandSearchKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks assigned by the host; while one is null, its action still makes its own view
     * changes but reports nothing.
     */
    var btnBackOnClickListener : (() -> Unit)? = null
    var btnSearchOnClickListener : ((String) -> Unit)? = null
    var btnCloseOnClickListener : (() -> Unit)? = null

    private val binding = OfflinePayBrandSearchKeywordViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnBack.setOnClickListener(this::handleBackClick)
        binding.btnSearch.setOnClickListener(this::handleSearchClick)
        binding.btnClose.setOnClickListener(this::handleCloseClick)
        // Registers the editor-action listener and the TextWatcher; each further call to
        // setupEditListeners would add another TextWatcher to the field.
        this.setupEditListeners()
    }

    private fun handleBackClick(v : View) {
        btnBackOnClickListener?.invoke()
    }

    private fun handleSearchClick(v : View) {
        this.performSearch()
    }

    private fun handleCloseClick(v : View) {
        // Setting null empties the field, which runs onTextChanged and so calls
        // btnCloseOnClickListener; the two visibility lines repeat what the watcher has already
        // set.
        binding.editSearch.setText(null)
        binding.btnClose.visibility = View.INVISIBLE
        binding.btnSearch.visibility = View.VISIBLE
    }

    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            this.performSearch()
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for it
        // still runs.
        return false
    }

    fun showTooShortDialog() {
        AlertDialog.Builder(context).apply {
            setMessage(R.string.brand_search_dialog_message_too_short)
            setPositiveButton(R.string.button_confirm, this@BrandSearchKeywordView::onDialogConfirm)
        }.show()
    }

    private fun onDialogConfirm(dialog: DialogInterface, which: Int) {
    }

    fun setupEditListeners() {
        binding.editSearch.setOnEditorActionListener(this::handleEditorAction)
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.btnSearch.visibility = View.VISIBLE
                    binding.btnClose.visibility = View.INVISIBLE
                    // Runs on every change that leaves the field empty, including setText(null)
                    // from the clear button and from a rejected search.
                    btnCloseOnClickListener?.invoke()
                }
            }
        })
    }

    fun performSearch() {
        val keyword = binding.editSearch.getText()?.toString() ?: ""
        if (keyword.length < 2) {
            // 지정글자 수 이하면 알럿
            showTooShortDialog()
            // Emptying the field here also runs the watcher, so a rejected keyword calls
            // btnCloseOnClickListener as well.
            binding.editSearch.setText(null)
            return
        }
        binding.btnSearch.visibility = View.INVISIBLE
        binding.btnClose.visibility = View.VISIBLE
        DisplayUtil.hideSoftwareKeyboard(context, binding.editSearch)
        btnSearchOnClickListener?.invoke(keyword)
    }

    fun setKeyword(keyword: String?) {
        binding.editSearch.setText(keyword)
        // Moves the cursor to the end of the new text; a null keyword leaves the field empty at
        // length 0, which then fails the two-character check in performSearch and shows the
        // dialog.
        binding.editSearch.setSelection(binding.editSearch.text?.length ?: 0)
        performSearch()
    }

}
