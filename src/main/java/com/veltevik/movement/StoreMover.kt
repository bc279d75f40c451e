/*
 * Opens StoreActivity for one store id, sent as com.veltevik.EXTRA_STORE_ID, under the COLLECTION
 * launch type.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.store.StoreActivity

class StoreMover(context: Context, private val storeId: String) : AbsMover(context, LaunchType.COLLECTION) {

    override fun getTargetClass(): Class<*> = StoreActivity::class.java

    override fun onMove(intent: Intent?) {
        intent?.run {
            putExtra("com.veltevik.EXTRA_STORE_ID", storeId)
        }
    }

}
