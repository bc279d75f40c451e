package com.veltevik.home.timestore.common

import android.view.View
import com.veltevik.R

/**
 * The "more" button under a section's deals: "more" with a down arrow while more deals can open in
 * place, then "all" with a right arrow that opens the section's page.
 */
class DealListMoreButton(private val title: String) : TimeStoreMoreButtonTemplate {
    override val isNeedChangeResources: Boolean = true
    override val expandText: String get() = "$title ▼"
    override val unExpandText: String get() = "$title ▶"
    override val expandTextIconID: Int = R.drawable.icon_arrow_2
    override val unExpandTextIconID: Int = R.drawable.ic_arrow_more_v_47

    override fun viewCustomAction(expand: Boolean, button: View, viewType: String) {
        button.isSelected = expand
    }
}
