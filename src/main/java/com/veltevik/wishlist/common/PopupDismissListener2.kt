/*
 * Shared click listener that dismisses ForYouDeepLearningMover's stored popup, doing nothing when
 * none is stored.
 */
package com.veltevik.wishlist.common

import android.view.View
import android.widget.PopupWindow

object PopupDismissListener2 : View.OnClickListener {

    override fun onClick(view: View?) {
        if (null != ForYouDeepLearningMover.popupWindow) ForYouDeepLearningMover.popupWindow!!.dismiss()
    }

}
