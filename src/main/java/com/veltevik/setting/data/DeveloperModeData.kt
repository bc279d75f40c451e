/*
 * The three kinds of row the developer-mode list shows, one holder each.
 */
package com.veltevik.setting.data

/**
 * 개발자 모드 리스트의 아이템
 */
sealed class DeveloperModeData {
    data class Header(val title: String) : DeveloperModeData()
    data class Text(val title: String) : DeveloperModeData()
    data class WebView(val url: String, val onClick: (String) -> Unit) : DeveloperModeData()
}
