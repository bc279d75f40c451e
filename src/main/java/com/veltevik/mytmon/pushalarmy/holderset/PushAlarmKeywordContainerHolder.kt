/*
 * Shows a keyword alarm panel in a list: a text field with a register button, and a wrapping
 * layout of removable keyword tags that collapses to two lines behind a more/less toggle. setData
 * stores the Parameter and its listeners, then bindParameter applies its one-shot requests
 * (rebuild the list, add at the front, remove) and clears each one, so binding the same Parameter
 * again does not repeat the work. updateRegisterState then shows or hides the tags and turns input
 * on or off by comparing the list size with the keyword limit. Submitting by button or by the
 * keyboard's done action passes the typed text to the register listener; on the first submit an
 * empty field falls back to the popular keyword.
 */
package com.veltevik.mytmon.pushalarmy.holderset

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword
import com.veltevik.mytmon.pushalarmy.view.KeywordTagView
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.EtcUtils
import com.veltevik.type.PopularSearchKeywordItem
import com.veltevik.view.FlowLayout
import com.veltevik.view.TmonCustomToast

class PushAlarmKeywordContainerHolder(itemView: View) : ItemViewHolder(itemView) {
    private val keywordInput = itemView.findViewById<EditText>(R.id.et_keyword)
    private val registerButton = itemView.findViewById<TextView>(R.id.btn_register)
    private val flowLayout = itemView.findViewById<FlowLayout>(R.id.flow_layout)
    private val openDescText = itemView.findViewById<TextView>(R.id.tv_keyword_open_desc)
    private val moreButton = itemView.findViewById<View>(R.id.btn_more)
    private val moreText: TextView = itemView.findViewById(R.id.tv_more)
    private val moreIcon: ImageView = itemView.findViewById(R.id.iv_more)

    private var registerListener: ((String) -> Unit)? = null
    private var deleteListener: ((AlarmKeyword) -> Unit)? = null
    private var currentParameter: Parameter? = null
    /**
     * Default cap used until a Parameter supplies a positive limitedKeywordSize; registering stays
     * enabled only while the list size is below it.
     */
    private var keywordLimit = 100

    init {
        registerButton.setOnClickListener {
            submitKeyword()
        }

        keywordInput.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                submitKeyword()
            }

            // Returning false leaves the action unconsumed, so the editor's default handling of it
            // still runs.
            false
        }

        keywordInput.addTextChangedListener(object : TextWatcher {
            var beforeText = ""
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Snapshot of the text before each edit; onTextChanged restores it when the edit
                // makes the text too long.
                beforeText = s.toString()
            }

            // Any edit that takes the text from at most 12 to more than 12 characters is undone.
            // The setText below fires this watcher again with the overlong beforeText, so that
            // second pass returns early and does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (beforeText.length > MAX_KEYWORD_LENGTH) {
                    return
                }

                if ((s?.length ?: 0) <= MAX_KEYWORD_LENGTH) {
                    return
                }

                val selectionEnd = keywordInput.selectionEnd
                // Example: the text holds 12 characters and three are pasted at the end, so
                // selectionEnd is 15 and the cursor goes to min(12, 14) = 12, the end of the
                // restored text; one character typed at position 5 gives selectionEnd 6 and puts
                // the cursor back at 5.
                val selection = minOf(beforeText.length, selectionEnd - 1)

                keywordInput.setText(beforeText)
                keywordInput.setSelection(selection)

                val alertMessage: String = itemView.context.getString(R.string.limited_alarm_keyword_length_message)
                showToast(alertMessage)
            }
        })

        flowLayout.setOnLinesChangeListener { lines ->
            var isViewVisibilityChanged = false
            val context = itemView.context

            // Past two lines, tags are capped at two and the toggle appears. Once they fit again,
            // maxLines goes back to 0 (the expanded state the toggle also uses) and the toggle is
            // reset to its collapsed label and icon.
            if (lines > CHECK_KEYWORD_LINE && moreButton.visibility != View.VISIBLE) {
                flowLayout.maxLines = 2
                moreButton.visibility = View.VISIBLE
                isViewVisibilityChanged = true
            } else if (lines <= CHECK_KEYWORD_LINE && moreButton.visibility == View.VISIBLE) {
                flowLayout.maxLines = 0
                moreButton.visibility = View.GONE
                moreText.setText(R.string.show_keyword_list)
                moreIcon.setImageResource(R.drawable.ic_push_alarm_keyword_more)
                isViewVisibilityChanged = true
            }

            // The margin changes only when the toggle's visibility changes: 0 while the toggle
            // sits below the tags, 18dp otherwise.
            if (isViewVisibilityChanged) {
                val layoutParams = flowLayout.layoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = if (moreButton.visibility == View.VISIBLE) {
                        0
                    } else {
                        DIPManager.dp2px(context, 18f)
                    }

                    flowLayout.layoutParams = this
                }
            }
        }

        // Built once per holder and reused as the collapse icon: a 9dp by 1dp gray bar.
        val minusImageDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_04))
            setSize(
                DIPManager.dp2px(itemView.context, 9f),
                DIPManager.dp2px(itemView.context, 1f)
            )
        }

        moreButton.setOnClickListener {
            // maxLines 0 is the expanded state, so this click collapses to two lines; otherwise it
            // expands and shows the collapse label and bar icon.
            if (flowLayout.maxLines == 0) {
                flowLayout.maxLines = 2
                moreText.setText(R.string.show_keyword_list)
                moreIcon.setImageResource(R.drawable.ic_push_alarm_keyword_more)
            } else {
                flowLayout.maxLines = 0
                moreText.setText(R.string.hide_keyword_list)
                moreIcon.setImageDrawable(minusImageDrawable)
            }
        }
    }

    fun addKeywordView(keyword: AlarmKeyword, isForce: Boolean = false, isFirst: Boolean = false) {
        // Tags are matched by alarmKeywordNo; isForce skips that check, which bindParameter uses
        // while rebuilding an emptied layout.
        if (isForce.not() && findKeywordView(keyword) != null) {
            return
        }

        KeywordTagView(itemView.context).apply {
            setDeleteClickListener(deleteListener)
            alarmKeyword = keyword

            if (isFirst) {
                flowLayout.addView(this, 0)
            } else {
                flowLayout.addView(this)
            }
        }

        // Runs after every added tag, so a full rebuild also empties the input field.
        keywordInput.setText("")
    }

    /**
     * 키워드 리스트의 개수에 따라 등록 버튼의 상태를 업데이트한다.
     */
    fun updateRegisterState(size: Int) {
        if (size > 0) {
            flowLayout.visibility = View.VISIBLE
            openDescText.visibility = View.GONE
        } else {
            flowLayout.visibility = View.GONE
            openDescText.visibility = View.VISIBLE
        }

        // Example: with a limit of 100, a size of 99 keeps registering enabled and 100 disables
        // it.
        val enable = size < keywordLimit

        // Visibility above is updated on every call, but restyling and focus handling run only
        // when the enabled state actually flips.
        if (enable == registerButton.isEnabled) {
            return
        }

        val context = itemView.context
        registerButton.isEnabled = enable
        registerButton.setTextColor(
            ContextCompat.getColor(
                context,
                (if (enable) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_gray_02)
            )
        )

        // 기타 등록할수 없는 상태일때의 핸들링한다.
        keywordInput.isFocusable = enable
        keywordInput.isFocusableInTouchMode = enable

        // While disabled the field cannot take focus, the keyboard is hidden, and a tap shows a
        // toast naming the limit; enabling removes that tap handler.
        if (enable.not()) {
            keywordInput.clearFocus()
            EtcUtils.hideKeyboard(context, keywordInput.windowToken)
            keywordInput.setOnClickListener {
                val alertMessage: String = String.format(
                    context.getString(R.string.limited_alarm_keyword_register_message),
                    keywordLimit
                )
                showToast(alertMessage)
            }
        } else {
            keywordInput.setOnClickListener(null)
        }
    }

    /**
     * 갱신되는 [parameter]에 따라 UI 갱신
     */
    private fun bindParameter(parameter: Parameter) {
        //키워드 리스트가 갱신되었다면 처리
        if (parameter.shouldUpdateList) {
            // The flag is reset before rebuilding so that later binds of the same Parameter keep
            // the current tags.
            parameter.shouldUpdateList = false
            flowLayout.removeAllViews()

            parameter.keywordList?.forEach { keyword ->
                addKeywordView(keyword, true)
            }
        }

        // 추가할 키워드가 있으면 리스트 맨 앞에 추가
        parameter.shouldAddKeyword?.let {
            // Not forced, so a keyword whose number already has a tag is skipped; new tags go to
            // index 0.
            addKeywordView(it, isFirst = true)
            parameter.shouldAddKeyword = null
        }

        // 삭제할 키워드가 있으면 리스트에서 뷰를 삭제
        parameter.shouldRemoveKeyword?.let {
            removeKeywordView(it)
            parameter.shouldRemoveKeyword = null
        }

        // Until a keyword has been sent, the popular keyword is shown as the hint; submitKeyword
        // uses it when the field is empty.
        if (parameter.isSentKeyword.not()) {
            val keyword = parameter.popularKeyword?.keyword
            if (keyword.isNullOrEmpty().not()) {
                keywordInput.hint = keyword
            }
        }

        // Only positive values replace the limit, so the default -1 keeps 100 or a limit set
        // earlier. setData runs this before updateRegisterState, so a new limit applies on the
        // same bind.
        if (parameter.limitedKeywordSize > 0) {
            this.keywordLimit = parameter.limitedKeywordSize
        }
    }

    private fun findKeywordView(alarmKeyword: AlarmKeyword) =
        (0 until flowLayout.childCount).mapNotNull {
            flowLayout.getChildAt(it) as? KeywordTagView
        }.find {
            alarmKeyword.alarmKeywordNo == it.alarmKeyword?.alarmKeywordNo
        }

    private fun submitKeyword() {
        var text = keywordInput.text?.toString().orEmpty()

        currentParameter?.apply {
            // First submit only: an empty field takes the popular keyword, and the hint switches
            // to the standard input hint. isSentKeyword is then set after every submit, so later
            // binds leave the hint alone.
            if (!isSentKeyword) {
                if (text.isEmpty() && !popularKeyword?.keyword.isNullOrEmpty())
                    text = popularKeyword!!.keyword
                keywordInput.hint = itemView.context.getString(R.string.input_alarm_keyword_hint)
            }

            isSentKeyword = true
        }

        // The text is passed on even when it is empty.
        registerListener?.invoke(text)
    }

    private fun removeKeywordView(keyword: AlarmKeyword) {
        val keywordView = findKeywordView(keyword) ?: return
        flowLayout.removeView(keywordView)
    }

    private fun showToast(text: String) {
        val context: Context = itemView.context ?: return
        TmonCustomToast.Builder(context)
            .apply {
                bgColorResId = R.color.ux_std_bg_black_01_alpha_85
                textColorResId = R.color.ux_std_tmon_sub_white_01
                textSizeDp = 13f
                radius = 10f
                paddingTopDp = 14f
                paddingBottomDp = 14f
                paddingLeftDp = 25f
                paddingRightDp = 25f
                forceSetText = text
            }
            .build()
            .show()
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not a Parameter are ignored and leave the previous binding in place.
        val parameter = item.data as? Parameter ?: return
        currentParameter = parameter
        registerListener = parameter.registerListener
        deleteListener = parameter.deleteListener

        bindParameter(parameter)
        // The size comes from keywordList, so tags added or removed through shouldAddKeyword or
        // shouldRemoveKeyword do not change it.
        updateRegisterState(parameter.keywordList?.size ?: 0)
    }

    override fun setDataPayload(item: Item<*>, payloads: List<Any>?) {
        // Payloads are ignored and a full bind runs; the cleared one-shot flags keep a repeated
        // bind from redoing list changes.
        setData(item)
    }

    /**
     * Per-bind state for the holder: the should* fields are one-shot requests that bindParameter
     * consumes and resets, and submitKeyword sets isSentKeyword.
     */
    class Parameter(
        val keywordList: List<AlarmKeyword>?,
        val registerListener: (keyword: String) -> Unit,
        val deleteListener: (keyword: AlarmKeyword) -> Unit
    ) {
        /**
         * 키워드 리스트를 갱신할 것인지
         */
        var shouldUpdateList = false
        var shouldAddKeyword: AlarmKeyword? = null
        var shouldRemoveKeyword: AlarmKeyword? = null
        /**
         * -1, or any value of 0 or less, keeps the holder's current limit.
         */
        var limitedKeywordSize = -1
        var popularKeyword: PopularSearchKeywordItem? = null
        var isSentKeyword: Boolean = false
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.push_alarmy_keyword_container, parent, false)
            return PushAlarmKeywordContainerHolder(itemView)
        }
    }

    companion object {
        /**
         * Line count past which the tag layout collapses and the toggle is shown.
         */
        const val CHECK_KEYWORD_LINE = 2
        const val MAX_KEYWORD_LENGTH = 12
    }
}
