/*
 * Builds the move to the automated-store deal list screen: onMove copies the store id, search
 * keyword and title into intent extras, and getTargetClass names AutomatedSearchDealActivity as
 * the activity to open.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.automatedstore.activity.AutomatedSearchDealActivity

/**
 * 자동화매장 > 딜리스트
 */
class AutomatedStoreListMover @JvmOverloads constructor(context: Context, private val storeId: String?, private val keyword: String, private val title: String?): AbsMover(context, LaunchType.AT_STORE) {
    override fun onMove(intent: Intent?) {
        // A null intent gets no extras.
        intent?.run {
            putExtra("com.veltevik.EXTRA_STORE_ID", storeId)
            putExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD", keyword)
            putExtra("com.veltevik.TITLE", title)
        }
    }

    override fun getTargetClass(): Class<*> {
        return AutomatedSearchDealActivity::class.java
    }
}
