/*
 * Drives automatic paging for a ViewPager2 that shows an InfiniteRecyclerAdapter, kept outside the
 * adapter. The init block installs the adapter and jumps to its start position. It also pauses on
 * drag and resumes when the drag ends, if no job is alive. Sliding is a chain of main-dispatcher
 * coroutines, each waiting delayTime, moving one page and scheduling the next while isAutoSlide
 * stays true.
 */
package com.veltevik.view

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoSlideWrapper<D : Any, T : RecyclerView.ViewHolder>(val viewPager: ViewPager2, val adapter: InfiniteRecyclerAdapter<D, T>) {

    var isAutoSlide = false
    private var reverseSlide = false
    private var slideJob: Job? = null
    /**
     * Read when each job begins its wait, so a change takes effect from the next scheduled step.
     */
    var delayTime = 3000L

    init {
        viewPager.apply {
            this.adapter = this@AutoSlideWrapper.adapter
            setCurrentItem(this@AutoSlideWrapper.adapter.getStartPosition(), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if(ViewPager2.SCROLL_STATE_DRAGGING == state){
                        pauseSlide()
                    }else{
                        // While slideLoop is itself moving the page its job is still active, so
                        // the settle and idle states it causes do not start a second chain.
                        if(!isSlideJobAlive()){
                            resumeSlide()
                        }
                    }
                }
            })
        }
    }

    private fun cancelSlideJob() {
        if (slideJob?.isCompleted == false || slideJob?.isCancelled == false) {
            slideJob?.cancel()
        }
    }

    /**
     * Holds the pager strongly, so the chain runs until stopSlide or pauseSlide cancels it.
     */
    private fun slideLoop() = CoroutineScope(Dispatchers.Main).launch {
        delay(delayTime)
        with(viewPager) {
            advancePage(this)
            scheduleSlide()
        }
    }

    private fun advancePage(viewPager: ViewPager2){
        val next = if (reverseSlide) {
            viewPager.currentItem - 1
        } else {
            viewPager.currentItem + 1
        }

        // With 10 items and currentItem 9, forward gives 10, which is out of range, and the page
        // stays put.
        val count = adapter.getItemCount()
        if (next in 0..<count) {
            viewPager.setCurrentItem(next, true)
        }
    }

    private fun scheduleSlide() {
        if (!isAutoSlide) return
        cancelSlideJob()
        slideJob = slideLoop()
    }

    /**
     * Jumps without animation back to getStartPosition; startSlide's accessibility and realCount
     * checks still decide whether sliding begins.
     */
    fun resetSlide() {
        viewPager.setCurrentItem(adapter.getStartPosition(), false)
        startSlide()
    }

    fun startSlide() {
        val am = viewPager.context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled) return
        if (adapter.realCount > 1) {
            isAutoSlide = true
            scheduleSlide()
        }
    }

    fun stopSlide() {
        isAutoSlide = false
        cancelSlideJob()
    }

    fun isSlideJobAlive(): Boolean = slideJob?.isActive == true

    /**
     * Leaves isAutoSlide set so resumeSlide can continue, unlike stopSlide, which clears it.
     */
    fun pauseSlide() {
        cancelSlideJob()
    }

    fun resumeSlide() {
        scheduleSlide()
    }

    companion object
}
