package com.veltevik.outlet.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.veltevik.R
import com.veltevik.outlet.adapter.OutletSearchKeywordObserver
import java.util.Observer

/**
 * The outlet's in-page search bar: a keyword field and one button that searches while the field
 * is empty and clears it (delete mode) once it holds a keyword. The keyboard's search key also
 * presses the button.
 */
class NativeSearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val editText = EditText(context)
    private val button = ImageButton(context)
    private var observer: Observer? = null
    private var observable: OutletSearchKeywordObserver? = null
    private var selectActionSearch = false

    /** True while the field holds a keyword, so the button clears it. */
    val isDeleteMode: Boolean
        get() = editText.text.isNotEmpty()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        editText.setSingleLine(true)
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.background = null
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateButton()
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                selectActionSearch = true
                button.performClick()
                true
            } else {
                false
            }
        }
        updateButton()
    }

    private fun updateButton() {
        button.setImageResource(if (isDeleteMode) R.drawable.outlet_search_bar_delete else R.drawable.outlet_search_bar_search)
        button.contentDescription = context.getString(if (isDeleteMode) R.string.outlet_search_delete else R.string.outlet_search_button)
    }

    fun setSearchHintText(hint: String?) {
        editText.hint = hint
    }

    /** The bar's background shows whether the field has the focus. */
    fun setFocusWithChangeBackground() {
        editText.setOnFocusChangeListener { _, hasFocus -> isSelected = hasFocus }
    }

    fun setSearchBtnOnClickListener(listener: ((View) -> Unit)?) {
        button.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    fun setSearchTextOnClickListener(listener: ((View) -> Unit)?) {
        editText.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    /** Gives the field the focus and opens the keyboard for it. */
    fun setSearchTextOnClickAction() {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Takes the focus from the field and closes the keyboard. */
    fun setInterceptFocus() {
        editText.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun getSearchKeyword(): String? = editText.text?.toString()

    fun setSearchKeyword(keyword: String?) {
        editText.setText(keyword ?: "")
        editText.setSelection(editText.text.length)
    }

    fun setTextChangeListener(watcher: TextWatcher?) {
        watcher?.let { editText.addTextChangedListener(it) }
    }

    /** Moves observer onto observable, taking it off the one it watched before. */
    fun setObserver(observer: Observer, observable: OutletSearchKeywordObserver?) {
        this.observable?.deleteObserver(this.observer)
        this.observer = observer
        this.observable = observable
        observable?.addObserver(observer)
    }

    fun isSelectActionSearch(): Boolean = selectActionSearch

    fun setSelectActionSearch(selected: Boolean) {
        selectActionSearch = selected
    }
}
