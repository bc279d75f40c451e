/*
 * Moves a ViewPager2 forward or back one page every three seconds for an adapter built on
 * InfinitePagerAdapter. startSlide sets the sliding flag and schedules one delayed coroutine on
 * the main dispatcher; each run moves one page and schedules the next, and slideJob holds the
 * pending run. Dragging, detaching the pager and a fragment pause reported by the activity's
 * fragment manager cancel the pending run. Releasing the drag, reattaching and a fragment resume
 * schedule a new run, but only while the flag is set. The pager is held weakly, and sliding stops
 * once it has been collected.
 */
package com.veltevik.view

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AutoSlidePagerAdapter<T> : InfinitePagerAdapter<T> {
    protected val context: Context

    /**
     * Weak so this adapter does not keep the pager alive; slideLoop calls stopSlide once get()
     * returns null.
     */
    private var pagerRef: Reference<ViewPager2>? = null
    /**
     * Set only by startSlide and cleared by stopSlide; scheduleSlide returns early while it is
     * false, so attach, drag and resume callbacks cannot restart a stopped slide.
     */
    private var sliding = false
    private var reverseSlide = false
    private var slideJob: Job? = null
    /**
     * Registered with the activity's support fragment manager, so resume and pause of the
     * fragments it reports restart or cancel the pending run.
     */
    private val lifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            this@AutoSlidePagerAdapter.resumeSlide()
        }
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            this@AutoSlidePagerAdapter.cancelSlideJob()
        }
    }

    constructor(fragmentActivity: FragmentActivity, items: List<T>, viewPager: ViewPager2) : super(fragmentActivity, items) {
        context = fragmentActivity
        initPager(viewPager)
    }

    /**
     * Only this constructor unregisters the fragment callbacks, when the fragment's lifecycle
     * reaches onDestroy.
     */
    constructor(fragment: Fragment, items: List<T>, viewPager: ViewPager2) : super(fragment, items) {
        context = fragment.requireContext()
        initPager(viewPager)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                (context as? FragmentActivity)?.supportFragmentManager
                    ?.unregisterFragmentLifecycleCallbacks(lifecycleCallback)
            }
        })
    }

    private fun initPager(viewPager: ViewPager2) {
        // From the Fragment constructor, context is the fragment's context, so registration
        // happens only when that is a FragmentActivity.
        if(context is FragmentActivity){
            context.supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, false)
        }
        pagerRef = WeakReference(viewPager)
        // attach/detach로 자동 재개/중지
        viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                resumeSlide()
            }

            override fun onViewDetachedFromWindow(v: View) {
                cancelSlideJob()
            }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Idle and settling both reschedule, so the page change made by advancePage also
                // restarts the three-second wait.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    cancelSlideJob()
                } else {
                    resumeSlide()
                }
            }
        })
    }

    private fun cancelSlideJob() {
        if (slideJob?.isCompleted == false || slideJob?.isCancelled == false) {
            slideJob?.cancel()
        }
    }

    private fun slideLoop(): Job {
        // Each call creates a new scope that is not tied to any lifecycle, so cancelSlideJob is
        // the only thing that stops it.
        return CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            pagerRef?.get()?.let { viewPager ->
                advancePage(viewPager)
                scheduleSlide()
            } ?: run {
                stopSlide()
            }
        }
    }

    private fun advancePage(viewPager: ViewPager2){
        val next = if (reverseSlide) {
            viewPager.currentItem - 1
        } else {
            viewPager.currentItem + 1
        }

        // With a count of 5 and currentItem 4, forward gives 5, which is outside 0..<5, so the
        // page stays; reverse from 0 gives -1 and is skipped the same way.
        val count = itemCount
        if (next in 0..<count) {
            viewPager.setCurrentItem(next, true)
        }
    }

    fun startSlide() {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Returns without setting sliding, so later resume callbacks also do nothing while
        // accessibility is enabled.
        if (am.isEnabled) return
        if (realCount > 1) {
            sliding = true
            scheduleSlide()
        }
    }

    fun stopSlide() {
        sliding = false
        cancelSlideJob()
    }

    private fun scheduleSlide() {
        if (!sliding) return
        // Cancelling first keeps at most one pending run when several callbacks reschedule close
        // together.
        cancelSlideJob()
        slideJob = slideLoop()
    }

    private fun resumeSlide() {
        scheduleSlide()
    }

    fun setReverseSlide(isReverseSlide: Boolean) {
        reverseSlide = isReverseSlide
    }

    companion object
}
