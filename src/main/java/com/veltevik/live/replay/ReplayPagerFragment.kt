/*
 * Hosts a one- or two-page pager for a replay video and builds the pages only after the player
 * view model emits content. onViewCreated gets the activity-scoped view model, sets up the pager
 * while it is hidden, and then subscribes. Each vodContent emission replaces the adapter through
 * bindVodContent, while vodContentUpdated only swaps the stored content object. Page changes write
 * the position back into that object, report it to the view model and send page tracking. Child
 * page streams are forwarded into pagerClickSubject and the delegators, and onDestroyView resets
 * the subscriptions and the bound-page set.
 */
package com.veltevik.live.replay

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.live.baseplayer.BasePlayerPagerFragment
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.ReplayVodContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ReplayPagerFragment : BasePlayerPagerFragment() {

    /**
     * Holds the view-model subscriptions and every page's subscriptions. It is cleared, not
     * disposed, in onDestroyView, so the fragment can subscribe again when its view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Records pages whose streams are already subscribed, so instantiateItem does not subscribe
     * twice when the pager instantiates the same fragment instance again.
     */
    private val boundPages = HashSet<Fragment>()

    /**
     * Asks the deals page at index 1 for its current item. It yields -1 when there is no adapter,
     * when there is only one page, or when that page has not been instantiated yet.
     */
    override val currentDealItem: Int get() {
		val pagerAdapter = viewPager.adapter as? ReplayPagerAdapter
		val dealFragment: ReplayDealsFragment? =
			pagerAdapter?.getExistFragment(1) as? ReplayDealsFragment
		return dealFragment?.getCurrentDealItem() ?: -1
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
		when (newConfig.orientation) {
			Configuration.ORIENTATION_LANDSCAPE -> {
			}

			Configuration.ORIENTATION_PORTRAIT -> {
			}

			Configuration.ORIENTATION_SQUARE -> {}
			Configuration.ORIENTATION_UNDEFINED -> {}
		}
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending auto-page so it cannot run after the view is gone.
        viewPager.removeCallbacks(autoPageRunnable)
        disposables.clear()
        boundPages.clear()
    }

    private lateinit var playerViewModel: ReplayPlayerViewModel

    private var vodContent: ReplayVodContent? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses activity scope, so this fragment shares the view model instance with anything else
        // that requests it from the same activity.
        playerViewModel = ViewModelProvider(requireActivity()).get(ReplayPlayerViewModel::class.java)

        setupViewPager()

        // A true lock state turns paging off.
        playerViewModel.pagerLockState.observe(viewLifecycleOwner) {
            viewPager.setPagingEnabled(!it)
        }

        subscribeViewModel()
    }

    private val autoPageRunnable =  Runnable {
        autoPage()
    }

    /**
     * Adds a bottom margin only when the layout params support margins, and keeps the pager and
     * indicator hidden until content is bound.
     */
    private fun setupViewPager() {
        viewPager.layoutParams =
            viewPager.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    bottomMargin =
                        viewPager.resources.getDimensionPixelOffset(R.dimen.replay_pager_padding_bottom)
                }
            }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Stores the position in the content object so a later rebind restores the same
                // page.
                vodContent?.pagePosition = position
                playerViewModel.updateCurrentPage(position)
                sendPageTracking()
            }
        })

        viewPager.visibility = View.INVISIBLE
        pageIndicator.visibility = View.INVISIBLE
    }

    /**
     * Builds a two-page adapter when the deal page is shown, otherwise a one-page one. For
     * example, with pagePosition 1 and shouldShowDealPage false, fragmentCount is 1, so the stored
     * position is not applied.
     */
    private fun bindVodContent(vodContent: ReplayVodContent) {
        val fragmentCount = if (vodContent.shouldShowDealPage) 2 else 1
        viewPager.adapter = ReplayPagerAdapter(childFragmentManager, fragmentCount)
        pageIndicator.setViewPager(viewPager)

        // onPageSelected does not fire when the pager is already on the target page, so tracking
        // is sent here instead, as with a new adapter at 0 and pagePosition 0.
        if(viewPager.currentItem == vodContent.pagePosition) {
            sendPageTracking()
        }
        if (vodContent.pagePosition < fragmentCount) {
            viewPager.currentItem = vodContent.pagePosition
        }
        playerViewModel.updatePagerLockState(false)

        // This applies only from the first page. Touch is blocked, and after one second the pager
        // slides to the deal page, where autoPage turns touch back on.
        if (vodContent.shouldShowDealPage && vodContent.autoPageEnable && vodContent.pagePosition < 1) {
            uiTouchEnableSubject.onNext(false)
            viewPager.postDelayed(autoPageRunnable, 1000L)
        }
        // Clearing the flag keeps later binds of the same content object from auto-paging again.
        if (vodContent.autoPageEnable) {
            vodContent.autoPageEnable = false
        }

        viewPager.visibility = View.VISIBLE
        pageIndicator.visibility = if (vodContent.shouldShowDealPage) View.VISIBLE else View.GONE
    }

    private fun autoPage() {
        // Touch is turned back on even when the fragment is no longer available.
        if (isFragmentAvailable()) {
            viewPager.setCurrentItem(1, true)
        }
        uiTouchEnableSubject.onNext(true)
    }

    /**
     * Errors are only printed. Once an error arrives, that subscription ends and no further
     * content reaches it.
     */
    private fun subscribeViewModel() {
        disposables.add(playerViewModel.vodContent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vodContent = it
                bindVodContent(it)
            }, {
                it.printStackTrace()
            })
        )
        // The stored object is replaced without rebinding, so position writes and tracking use the
        // new content while the adapter stays the same.
        disposables.add(playerViewModel.vodContentUpdated
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vodContent = it
            }, {
                it.printStackTrace()
            })
        )
    }

    override fun sendPageTracking() {
        vodContent?.let {
            // The page name depends only on whether the first page is showing. Nothing is sent
            // before content arrives.
            val page = if (viewPager.currentItem == 0)
                "tvon/vod\ud50c\ub808\uc774\uc5b4/\uc778\ud3ec\uba54\uc774\uc158"
            else
                "tvon/vod\ud50c\ub808\uc774\uc5b4/\uc601\uc0c1"

            TmonAnalystHelper.tracking(TmonAnalystPageObject()
                .setPage(page)
                .addDimension("vodNo", it.vodNo.toString())
                .addDimension("vodTitle", it.vodTitle))
        }
    }

    /**
     * It is an inner class so instantiateItem can reach boundPages, disposables and the fragment's
     * subjects.
     */
    inner class ReplayPagerAdapter(
        fragmentManager: FragmentManager,
        fragmentCount: Int
    ) : FragmentPagerAdapter(fragmentManager) {

        /**
         * Holds each page fragment once it is created or found again. Entries stay null until then.
         */
        private val fragments = kotlin.arrayOfNulls<Fragment>(fragmentCount)

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns null for a position outside the array instead of throwing.
         */
        fun getExistFragment(position: Int): Fragment? {
            return fragments.getOrNull(position)
        }

        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        /**
         * The super call returns either a new fragment from getItem or one the fragment manager
         * kept. Caching the result here covers both cases, whereas caching in getItem would miss
         * restored fragments.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is Fragment) {
                fragments[position] = item
                // A page that getItem created or the fragment manager restored is subscribed once.
                // These subscriptions live in the fragment-level disposables, which are cleared in
                // onDestroyView.
                if (boundPages.add(item)) {
                    when (item) {
                        is ReplayInfoFragment -> disposables.add(
                            item.onClick().subscribe(pagerClickSubject::onNext)
                        )
                        is ReplayDealsFragment -> disposables.addAll(
                            item.onClick().subscribe(pagerClickSubject::onNext),
                            item.onClickDeal().subscribe(dealClickDelegator::onNext),
                            item.onLoadComplete().subscribe(loadCompleteDelegator::onNext)
                        )
                    }
                }
            }
            return item
        }

        /**
         * Any position other than 0 or 1 throws, and the message includes the adapter's page
         * count.
         */
        private fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ReplayInfoFragment.newInstance()

                1 -> ReplayDealsFragment.newInstance()
                else -> throw IllegalStateException("fragment count is $count, but item position is $position")
            }
        }
    }

    companion object {
        /**
         * Puts the params in the arguments under "extra_api_param"; nothing in this class reads
         * them back.
         */
        fun newInstance(apiParams: MediaApiParam): ReplayPagerFragment  =
            ReplayPagerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra_api_param", apiParams)
                }
            }
    }
}
