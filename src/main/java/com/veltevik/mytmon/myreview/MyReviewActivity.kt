/*
 * Hosts the review screen with a lazily built MyReviewMainFragment as its main fragment. It slides
 * in from the right on create and back out on finish, and forwards top-button clicks and refresh
 * results to that fragment.
 */
package com.veltevik.mytmon.myreview

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.mytmon.coordinator.TmonCoordinatorBaseActivity
import com.veltevik.mytmon.myreview.fragment.MyReviewMainFragment
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType

class MyReviewActivity : TmonCoordinatorBaseActivity() {
    //region VARIABLE
    private val mainFragment = lazy {
        // Built on first access, after the intent is available; the title comes from the
        // "com.veltevik.TITLE" extra.
        MyReviewMainFragment().also {
            it.setReviewTitle(intent.getStringExtra("com.veltevik.TITLE"))
        }
    }
    //endregion

    //region LIFE CYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slide-in animation replaces the default transition for opening this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setTmonTabBarViewType(TmonMenuType.MYTMON)
    }

    override fun finish() {
        super.finish()

        // Called after super.finish() so the reverse slide applies to this closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    //endregion

    override fun onMoveTopButtonClicked() {
        mainFragment.value.onMoveTopButtonClicked()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Refreshes only on a refresh result from either of the two listed request codes; any
        // other result leaves the list untouched.
        if ((requestCode == Tmon.ACTIVITY_REQUEST_MY_REVIEW || requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH) && resultCode == Tmon.RESULT_REFRESH) {
            mainFragment.value.refresh()
        }
    }

    //region IMPLEMENT
    override fun requestMainFragment(): Fragment = mainFragment.value

    override fun isFooterVisible(): Boolean = true
    //endregion

}
