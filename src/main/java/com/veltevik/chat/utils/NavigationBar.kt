/*
 * Binds a toolbar layout by fixed view ids. The views are looked up once when the bar is built,
 * each button's click goes to one method of the listener, and the screen then changes the texts
 * and which controls show. Back and close take turns in the same role: setNavigationClose hides
 * back and shows close. The album indicator row shows the dropdown state and, when tapped, calls
 * onAlbumBackClicked.
 */
package com.veltevik.chat.utils

import android.view.View
import android.widget.TextView
import com.veltevik.chat.R

/**
 * 상담톡 화면의 상단 바: 제목과 부제, 뒤로/닫기/알림/더보기 버튼, 앨범 선택의 펼침 표시.
 */
class NavigationBar(private val toolbar: View, private val listener: NavigationClickListener) {

    interface NavigationClickListener {
        fun onBackClicked()
        fun onCloseClicked()
        fun onNotificationClicked()
        fun onMoreClicked()
        fun onAlbumBackClicked()
    }

    /**
     * Each id must exist in the toolbar's layout. The fields are non-null, so a missing view fails
     * while the bar is being built.
     */
    private val tvTitle: TextView = toolbar.findViewById(R.id.tvTitle)
    private val tvSubtitle: TextView = toolbar.findViewById(R.id.tvSubtitle)
    private val ivBack: View = toolbar.findViewById(R.id.ivBack)
    private val vClose: View = toolbar.findViewById(R.id.vClose)
    private val llIndicator: View = toolbar.findViewById(R.id.llIndicator)
    private val ivIndicator: View = toolbar.findViewById(R.id.ivIndicator)

    init {
        ivBack.setOnClickListener { listener.onBackClicked() }
        vClose.setOnClickListener { listener.onCloseClicked() }
        toolbar.findViewById<View>(R.id.ivNotification).setOnClickListener { listener.onNotificationClicked() }
        toolbar.findViewById<View>(R.id.ivMore).setOnClickListener { listener.onMoreClicked() }
        llIndicator.setOnClickListener { listener.onAlbumBackClicked() }
    }

    var visibility: Int
        get() = toolbar.visibility
        set(value) { toolbar.visibility = value }

    var title: String?
        get() = tvTitle.text?.toString()
        set(value) { tvTitle.text = value }

    fun setSubtitle(subtitle: String?) {
        tvSubtitle.text = subtitle
        // A null or empty subtitle hides the line instead of leaving a blank one.
        tvSubtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setNavigationClose() {
        ivBack.visibility = View.GONE
        vClose.visibility = View.VISIBLE
    }

    fun setIndicatorDown() {
        llIndicator.visibility = View.VISIBLE
        ivIndicator.rotation = 0f
    }

    fun removeIndicator() {
        llIndicator.visibility = View.GONE
    }
}
