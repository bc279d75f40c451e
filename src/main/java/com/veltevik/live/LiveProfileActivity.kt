/*
 * Shows a live creator's profile screen. The screen takes the profile id from the launching
 * intent, passes it to the fragment, and binds the view model's LiveData outputs to a custom
 * navigation bar. A subscribe tap runs through LiveSubscribeDialogManager, which may ask the user
 * to log in. The login outcome arrives in onActivityResult and is pushed into loginResultSubject
 * for the dialog sequence. Subscribe results are broadcast through SJManager tagged with this
 * activity's hashCode, and incoming broadcasts update the bar. profileNavBarView is assigned in
 * getToolbar, which must run before initViewModel.
 */
package com.veltevik.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.dialog.UnSubscribeDialogDelegate
import com.veltevik.live.entities.FollowState
import com.veltevik.live.notification.SJManager
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.usecases.ContentAlarm
import com.veltevik.live.usecases.CreatorSubscribe
import com.veltevik.live.usecases.FilterPage
import com.veltevik.live.usecases.InitializePage
import com.veltevik.live.usecases.LoadNextPage
import com.veltevik.live.widget.LiveProfileNavBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class LiveProfileActivity : TmonToolbarControlActivity() {
    private lateinit var viewModel: LiveProfileViewModel
    private lateinit var profileNavBarView: LiveProfileNavBarView

    /**
     * Emits true or false once for each result arriving with request code 3426.
     */
    var loginResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    val subscribeDialogManager = LiveSubscribeDialogManager()

    private val followDisposables = CompositeDisposable()

    /**
     * Stays null only when the intent lacks the extra, and onCreate then finishes the screen.
     */
    var profileId: String? = null

    fun getLoginResultObservable(): Observable<Boolean> {
        // hide() stops callers from casting back to the subject and emitting their own login
        // results.
        return loginResultSubject.hide()
    }

    fun isShowNavibarSubscribe() = profileNavBarView.profileVisible

    /**
     * Only the profile half of the pair is read, and a null profile leaves the bar's follow state
     * unchanged.
     */
    private fun onProfileLoaded(it: Pair<AdapterItem.Profile?, *>) {
        it.first?.let {
            profileNavBarView.setFollowStateWithoutAnimation(it.followYn)
        }
    }

    private fun applyProfileVisibility(it: Boolean) {
        profileNavBarView.profileVisible = it
    }

    private fun applySubscribeVisibility(it: Boolean) {
        profileNavBarView.subscribeVisible = it
    }

    private fun applyProfileImage(it: String) {
        profileNavBarView.profileImageUrl = it
    }

    private fun applyOnAir(it: Boolean) {
        profileNavBarView.isOnAir = it
    }

    private fun onSubscribeSuccess(it: FollowState) {
        // The key is this activity's hashCode, the same value observeFollowEvents passes to
        // isValidKey when filtering incoming broadcasts.
        SJManager.FollowContent().apply {
            followState = it
            followKey = this@LiveProfileActivity.hashCode()
            SJManager.notifyFollowState(this)
        }
        if (!profileNavBarView.subscribeVisible) {
            profileNavBarView.subscribeState = it
        }
    }

    private fun onSubscribeFailed(it: Pair<*, FollowState>) {
        // Overwrites the state set in the result listener with FollowState.otherState of the
        // attempted state, then shows an error toast.
        profileNavBarView.subscribeState = FollowState.otherState(it.second)
        Toast.makeText(this, R.string.error_subscribe_result, Toast.LENGTH_LONG).show()
    }

    private fun initViewModel() {
        val factory = LiveProfileViewModel.ViewModelFactory(
                InitializePage(),
                FilterPage(),
                LoadNextPage(),
                CreatorSubscribe(),
                ContentAlarm()
        )

        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory's use cases are only used when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(LiveProfileViewModel::class.java)

        viewModel.profileVisibility.observe(this, Observer(::applyProfileVisibility))
        viewModel.subscribeBtnVisibility.observe(this, Observer(::applySubscribeVisibility))
        viewModel.profileImgUrl.observe(this, Observer(::applyProfileImage))
        viewModel.isOnAir.observe(this, Observer(::applyOnAir))
        viewModel.subscribeSuccess.observe(this, Observer(::onSubscribeSuccess))
        viewModel.subscribeFailed.observe(this, Observer(::onSubscribeFailed))
        viewModel.afterLogin.observe(this, Observer(::onProfileLoaded))

        // For a target state of N, an unsubscribe confirmation delegate is added before the dialog
        // sequence is built. The subscribe type is always -1 from this button.
        profileNavBarView.onSubscribeBtnClick = {
            if (it == FollowState.N) subscribeDialogManager.addDelegate(UnSubscribeDialogDelegate(this@LiveProfileActivity))

            subscribeWithLogin(it, -1, getString(R.string.live_subscribe_required_login))
        }
    }

    override fun createMainFragment(): Fragment {
        val fr = LiveProfileFragment()
        val b = Bundle()
        b.putString(EXTRA_PROFILE_ID, profileId)
        fr.arguments = b
        return fr
    }

    private fun subscribeWithLogin(willFollow: FollowState, creatorSubscribeType: Int, askLoginDialogMsg: String?) {
        // Does nothing when profileId is null. The listener is set before requestSubscribe so the
        // result is not missed. The bar shows willFollow as soon as the sequence succeeds, before
        // the view model call completes.
        profileId?.let { id ->
            subscribeDialogManager.generateSequence(this, getLoginResultObservable(), null, null, false, askLoginDialogMsg)
            subscribeDialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
                override fun onResult(result: Boolean) {
                    if (result) {
                        profileNavBarView.subscribeState = willFollow
                        viewModel.creatorSubscribe(id, willFollow, creatorSubscribeType)
                    }
                }
            })
            subscribeDialogManager.requestSubscribe()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun observeFollowEvents() {
        // Switches to the main thread because the handler touches the view. An error is only
        // printed, and it ends this subscription.
        followDisposables.add(SJManager.followObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (!it.isValidKey(hashCode())) {
                profileNavBarView.setFollowStateWithoutAnimation(it.followState)
            }
        }, {
            it.printStackTrace()
        }))
    }

    override fun getToolbar(): TmonNavigationBarView {
        return LiveProfileNavBarView(this).apply {
            onBackBtnClick = { onBackPressed() }
            profileNavBarView = this
        }
    }

    override fun getUiController(): Bundle {
        val bundle = Bundle()
        // Turns off the base class's header and footer scroll behaviours and footer visibility for
        // this screen.
        bundle.putBoolean("enabled_headerbehavior", false)
        bundle.putBoolean("enabled_footerbehavior", false)
        bundle.putBoolean("enabled_footervisibility", false)
        return bundle
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3426 is treated as a login result, and any code other than RESULT_OK
        // counts as failure.
        if (requestCode == 3426) {
            loginResultSubject.onNext(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slide direction here is the reverse of the one used in finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        profileId = intent.getStringExtra(EXTRA_PROFILE_ID)
        if (profileId != null) {
            initViewModel()
            observeFollowEvents()
        } else {
            Toast.makeText(this, R.string.error_profile_id_empty, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the SJManager subscription so broadcasts stop reaching a destroyed
        // activity.
        followDisposables.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Reuses the current fragment and reloads it with the new id. The profileId field keeps
        // the old value.
        intent?.getStringExtra(EXTRA_PROFILE_ID)?.let {
            (getCurrentFragment() as? LiveProfileFragment)?.recreate(it)
        }
    }

    companion object {
        const val EXTRA_PROFILE_ID = "PROFILE_ID"
    }
}
