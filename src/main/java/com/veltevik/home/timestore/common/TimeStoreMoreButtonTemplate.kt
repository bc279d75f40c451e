package com.veltevik.home.timestore.common

import android.view.View

/**
 * How a time store section's "more" button looks: its text and icon while more deals can open in
 * place (expand) and once they can't (the section's own page), and what else it does to the button.
 */
interface TimeStoreMoreButtonTemplate {
    val isNeedChangeResources: Boolean
    val expandText: String?
    val unExpandText: String?
    val expandTextIconID: Int
    val unExpandTextIconID: Int

    fun viewCustomAction(expand: Boolean, button: View, viewType: String)
}
