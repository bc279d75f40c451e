package com.veltevik.type

/**
 * Where a mart home banner leads, as its landing content (JSON, read with Gson) says: the page,
 * its title, and how it is opened (web view or not, modal, after a login, with navigation).
 */
class MartHomeBannerUrlType {
    var title: String? = null
    var url: String? = null
    var viewType: String? = null
    var isModal: Boolean = false
    var isNeedLogin: Boolean = false
    var isNeedNavigation: Boolean = true
}
