/*
 * Hosts the wish-list screen by lazily creating one WishListMainFragment and forwarding activity
 * results and move-to-top clicks to it, with the footer always shown. The forwarding methods read
 * the lateinit field directly, so they depend on requestMainFragment having run first; reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package com.veltevik.wishlist.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.mytmon.coordinator.TmonCoordinatorBaseActivity
import com.veltevik.wishlist.fragment.WishListMainFragment

class WishListMainActivity : TmonCoordinatorBaseActivity() {

    override fun requestMainFragment(): Fragment {
        // The isInitialized check makes repeated calls return the same fragment instance instead
        // of building a new one.
        if (!this::mMainFragment.isInitialized) {
            mMainFragment = WishListMainFragment()
        }
        return mMainFragment
    }

    private lateinit var mMainFragment: WishListMainFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        mMainFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMoveTopButtonClicked() {
        mMainFragment.onMoveTopButtonClicked()
    }

    override fun isFooterVisible(): Boolean {
        return true
    }

}
