/*
 * Shows the chat tutorial as swipeable text pages, one per string in a resource array, with a dot
 * per page and previous/next buttons kept in step with the current page. Closing passes the "don't
 * show for some days" box to the activity-scoped TutorialViewModel, then pops this fragment off
 * the back stack.
 */
package com.veltevik.chat.refac.ui.tutorial

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veltevik.chat.R
import com.veltevik.chat.databinding.FragmentTutorialBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** 상담톡 안내: 쪽을 넘겨 보고, 닫을 때 "며칠 동안 보지 않기"를 고를 수 있다. */
@AndroidEntryPoint
class TutorialFragment @Inject constructor() : Hilt_TutorialFragment() {
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTutorialBinding.inflate(inflater, container, false)
        val pages = resources.getStringArray(R.array.chat_tutorial_pages)
        // Each page is a plain TextView that serves as its own key, which is why isViewFromObject
        // compares by identity.
        binding.viewpager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TextView(container.context).apply {
                    text = pages[position]
                    gravity = Gravity.CENTER
                    container.addView(this)
                }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        // One dot per page, each with a left margin; LayoutParams takes raw pixels, so
        // INDICATOR_SIZE is 16 px, not dp.
        pages.forEach { _ ->
            binding.indicatorContainer.addView(View(requireContext()).apply {
                setBackgroundResource(R.drawable.chat_tutorial_indicator)
            }, LinearLayout.LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE).apply { setMargins(INDICATOR_SIZE, 0, 0, 0) })
        }
        // Selects only the dot of the given page, hides Prev on the first page and Next on the
        // last. With 3 pages, page 2 shows only Prev; with one page both buttons stay hidden.
        val showPage = { page: Int ->
            for (i in 0 until binding.indicatorContainer.childCount) {
                binding.indicatorContainer.getChildAt(i).isSelected = i == page
            }
            binding.btnPrevPage.visibility = if (page > 0) View.VISIBLE else View.INVISIBLE
            binding.btnNextPage.visibility = if (page < pages.size - 1) View.VISIBLE else View.INVISIBLE
        }
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // ViewPager does not report the initial page as selected, so the first state is set by
        // hand.
        showPage(0)
        binding.btnPrevPage.setOnClickListener { binding.viewpager.currentItem -= 1 }
        binding.btnNextPage.setOnClickListener { binding.viewpager.currentItem += 1 }
        binding.btnClose.setOnClickListener {
            // The choice is recorded before the pop, while the fragment still has its ViewModel.
            tutorialViewModel.closeTutorial(binding.chkDontShowAfterSomeDays.isChecked)
            parentFragmentManager.popBackStack()
        }
        return binding.root
    }

    companion object {
        private const val INDICATOR_SIZE = 16
    }
}
