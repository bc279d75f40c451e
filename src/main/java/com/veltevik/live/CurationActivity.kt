/*
 * Hosts the curation screen for one VOD collection. onCreate reads the collection number from the
 * intent; if it is present, it builds CurationViewModel and binds its navigation-image visibility
 * and URL to the toolbar view, and otherwise it shows an error toast and finishes. The observers
 * write to navBarView, which getToolbar assigns when it creates the toolbar. Results for request
 * code 3426 reach subscribers as login success flags through getLoginResultObservable. A new
 * intent makes the current CurationFragment rebuild itself for the requested collection.
 */
package com.veltevik.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.live.curation.CurationViewModel
import com.veltevik.live.usecases.curation.InitCurationPage
import com.veltevik.live.usecases.curation.LoadNextCuration
import com.veltevik.live.usecases.replay.DeleteLikeState
import com.veltevik.live.usecases.replay.RequestLikeState
import com.veltevik.live.widget.ReplayNavBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CurationActivity : TmonToolbarControlActivity() {
    companion object {
        /**
         * onCreate treats this value as "no collection given" and closes the activity.
         */
        const val INVALID_VOD_COLLECTION_NO = -1
        const val EXTRA_VOD_COLLECTION_NO = "VOD_COLLECTION_NO"
    }

    /**
     * A PublishSubject delivers only the results emitted after a subscriber attaches, so earlier
     * login results are not replayed.
     */
    private val loginResultSubject = PublishSubject.create<Boolean>()
    private var vodCollectionNo = INVALID_VOD_COLLECTION_NO

    lateinit var viewModel: CurationViewModel
    lateinit var navBarView:ReplayNavBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // If the extra is absent, this falls back to -1, which sends control to the error branch
        // below.
        vodCollectionNo = intent.getIntExtra(EXTRA_VOD_COLLECTION_NO, INVALID_VOD_COLLECTION_NO)

        if(vodCollectionNo != INVALID_VOD_COLLECTION_NO) {
            // ViewModelProvider reuses the existing instance for this activity across
            // configuration changes, so the factory only runs when no instance exists yet.
            viewModel = ViewModelProvider(
                this, CurationViewModel.ViewModelFactory(
                    InitCurationPage(),
                    LoadNextCuration(),
                    RequestLikeState(),
                    DeleteLikeState()
                )
            ).get(CurationViewModel::class.java)

            observeViewModel()
        } else {
            // On this path viewModel stays uninitialized and observeViewModel never runs.
            Toast.makeText(this, R.string.error_curation_vod_collection_no, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    fun observeViewModel() {
        viewModel.naviImgVisibility.observe(this, ::onNaviImgVisibilityChanged)
        viewModel.naviImgUrl.observe(this, ::onNaviImgUrlChanged)
    }

    private fun onNaviImgVisibilityChanged(visible:Boolean) {
        navBarView.setImageVisible(visible)
    }

    private fun onNaviImgUrlChanged(url:String?) {
        navBarView.setImageUrl(url)
    }

    override fun finish() {
        super.finish()
        // Plays the reverse slide so that closing mirrors the opening transition set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): TmonNavigationBarView {
        return ReplayNavBarView(this).apply {
            setOnBackBtnClick { onBackPressed() }

            // Keeps a reference so that the LiveData callbacks can update this view's image.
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
                // Emits true only for RESULT_OK; cancelling or any other result code emits false.
                loginResultSubject.onNext(resultCode == Activity.RESULT_OK)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if(intent != null) {
            // If the extra is absent, this yields -1, which is passed on unchanged. The call does
            // nothing when the current fragment is not a CurationFragment.
            val reqvodCollectionNo = intent.getIntExtra(EXTRA_VOD_COLLECTION_NO, INVALID_VOD_COLLECTION_NO)

            (currentFragment as? CurationFragment)?.reCreate(reqvodCollectionNo)
        }
    }

    override fun createMainFragment(): Fragment {
        // Passes the collection number that onCreate stored from the intent.
        return CurationFragment.newInstance(vodCollectionNo)
    }

    fun getLoginResultObservable() : Observable<Boolean> {
        // hide() exposes only the Observable side, so callers can subscribe but cannot push
        // values.
        return loginResultSubject.hide()
    }
}
