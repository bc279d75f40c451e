/*
 * A horizontal, centred tag view that shows one AlarmKeyword as "#keyword" and carries a delete
 * button. Setting alarmKeyword updates the label. A delete click passes the current keyword to the
 * registered callback, and getKeyword reads the keyword back from the label text.
 */
package com.veltevik.mytmon.pushalarmy.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword
import kotlin.jvm.JvmOverloads

class KeywordTagView : LinearLayout {

    /**
     * The setter keeps the label in sync, so assign the keyword here instead of writing tvTitle
     * directly.
     */
    var alarmKeyword: AlarmKeyword? = null
        set(value) {
            field = value
            setKeyword(value?.keyword)
        }

    /**
     * 키워드 제거를 위한 콜백
     */
    private var deleteClickListener: ((AlarmKeyword) -> Unit)? = null

    /**
     * The !! throws if the layout lacks the id. Both lookups are first used after the constructor
     * inflates keyword_tag_view.
     */
    private val tvTitleLazy: Lazy<TextView> = lazy { findViewById<TextView>(R.id.tv_title)!! }
    private val btnDeleteLazy: Lazy<View> = lazy { findViewById<View>(R.id.btn_delete)!! }

    private val tvTitle: TextView by tvTitleLazy
    private val btnDelete: View by btnDeleteLazy


    constructor(context: Context) : this(context, null)
    /**
     * Both shorter constructors chain into the three-argument one, so every path inflates the
     * layout and binds the delete click.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {

        LayoutInflater.from(context).inflate(R.layout.keyword_tag_view, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.alarm_keyword_tag_view_bg)

        btnDelete.setOnClickListener {
            onDeleteClick(it)
        }

    }

    private fun onDeleteClick(view: View?) {
        // When no keyword is set, the elvis return skips the callback, so a delete click does
        // nothing.
        deleteClickListener?.invoke(alarmKeyword ?: return)
    }

    private fun setKeyword(keyword: String?) {
        tvTitle.text = when (keyword) {
            // An empty keyword gets no "#" either, so the label stays blank instead of showing a
            // lone "#".
            null, "" -> ""
            else -> "#$keyword"
        }
    }

    fun getKeyword(): String {
        // Strips only one leading "#". For example, "#shoes" gives "shoes", a blank label gives
        // "", and a keyword stored as "#a" shows as "##a" and reads back as "#a".
        return tvTitle.text?.toString()?.removePrefix("#") ?: ""
    }

    /**
     * Passing null removes the callback, and delete clicks are then ignored.
     */
    fun setDeleteClickListener(deleteClickListener: ((AlarmKeyword) -> Unit)?) {
        this.deleteClickListener = deleteClickListener
    }


}
