/*
 * Holds a result message and its buttons; ButtonType names the three buttonType strings, and each
 * button carries nullable fields for a link, phone numbers and an FAQ entry.
 */
package com.veltevik.chat.refac.ui.inquire.model

data class InquireResultModel(
    val text: String?,
    val buttonList: List<ResultButton>?,
) {
    data class ResultButton(
        val buttonType: String?,
        val buttonTitle: String?,
        val redirectUrl: String?,
        val phoneNumberList: List<String>?,
        val faqTitle: String?,
        val faqContent: String?,
    )

    companion object ButtonType {
        const val REDIRECT = "REDIRECT"
        const val CALL = "CALL"
        const val FAQ = "FAQ"
    }
}
