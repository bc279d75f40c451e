/*
 * Hosts the replay VOD page. onCreate builds ReplayVodPageViewModel from three use cases and binds
 * its navigation-image visibility to the toolbar view. getToolbar creates that view with a fixed
 * profile drawable and stores it in navBarView for the observer. Results for request code 3426
 * become login success flags on a subject that is exposed read-only. The main fragment is a
 * ReplayVodFragment created without arguments.
 */
package com.veltevik.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.live.replay.tab.ReplayVodPageViewModel
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.GetVodContents
import com.veltevik.live.usecases.replay.RequestLikeState
import com.veltevik.live.widget.ReplayNavBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ReplayVodActivity : TmonToolbarControlActivity() {
    /**
     * Subscribers see only the login results emitted after they subscribe.
     */
    private val loginResultSubject = PublishSubject.create<Boolean>()

    lateinit var viewModel: ReplayVodPageViewModel

    lateinit var navBarView:ReplayNavBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // ViewModelProvider returns the retained instance on recreation, so the use cases are only
        // wired into a new view model.
        viewModel = ViewModelProvider(
            this, ReplayVodPageViewModel.ViewModelFactory(
                GetVodContents(),
                RequestLikeState(),
                DeleteLikeState()
            )
        ).get(ReplayVodPageViewModel::class.java)

        observeViewModel()
    }

    fun observeViewModel() {
        // Only visibility is observed here; the image itself is the drawable set in getToolbar.
        viewModel.naviImgVisibility.observe(this, ::onNaviImgVisibilityChanged)
    }

    private fun onNaviImgVisibilityChanged(visible:Boolean) {
        navBarView.setImageVisible(visible)
    }

    override fun finish() {
        super.finish()
        // Reverse slide, so closing mirrors the opening transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): TmonNavigationBarView {
        return ReplayNavBarView(this).apply {
            setOnBackBtnClick { onBackPressed() }
            setImageResId(R.drawable.home_tvon_profile_v_55)

            // The visibility observer depends on this reference.
            navBarView = this
        }
    }

    override fun getUiController(): Bundle {
        return Bundle().apply {
            putBoolean("enabled_footervisibility", false)
            putBoolean("enabled_footerbehavior", false)
            putBoolean("enabled_headerbehavior", false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // login request
            3426 -> {
                // True only for RESULT_OK; any other result code reports the login as failed.
                loginResultSubject.onNext(resultCode == Activity.RESULT_OK)
            }
        }
    }

    override fun createMainFragment(): Fragment {
        return ReplayVodFragment.newInstance()
    }

    fun getLoginResultObservable() : Observable<Boolean> {
        // Callers receive an Observable that cannot be cast back to push values.
        return loginResultSubject.hide()
    }
}
