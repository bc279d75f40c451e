/*
 * Full-screen dialog that lists banners and closes on a background tap, on an overscroll of the
 * coordinator layout, or on a callback from the list adapter. newInstance packs the banner list
 * and tab alias into the arguments. onCreateView reads them back and builds the adapter and
 * spacing decoration only when both are present. The binding lives in _binding from onCreateView
 * until onDestroy, and onStart stretches the window and swaps in the exit animation after the
 * enter animation set in onCreateDialog.
 */
package com.veltevik.home.recommend.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.BannerListDialogFragmentBinding
import com.veltevik.home.recommend.adapter.RecommendBannerListAdapter
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.view.TmonOverScrollCoordinatorLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendBannerListFragment : DialogFragment() {

    /**
     * Backing field for binding. It is null outside the span from view creation to onDestroy, and
     * reading binding then throws.
     */
    private var _binding: BannerListDialogFragmentBinding? = null

    private val binding: BannerListDialogFragmentBinding
        get() = _binding!!

    /**
     * Logs the close click. It is called on both user-driven close paths below, but not on the
     * adapter's dismiss callback.
     */
    private fun trackClose() {
        val obj = TmonAnalystEventObject().setEvent("click")
            .setEventType("button")
            .setArea("메인_빅배너_닫기")
        TmonAnalystHelper.tracking(obj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OfflinePayDialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.OfflinePayAnim
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BannerListDialogFragmentBinding.inflate(inflater, container, false)

        val banners = arguments?.getParcelableArrayList<BannerData>(KEY_BANNERS)
        val alias = arguments?.getString(KEY_ALIAS)

        // If either argument is missing, the list gets no adapter, but the close handling below is
        // still installed.
        if (banners != null && alias != null) {
            // The adapter's callback dismisses with state loss allowed, so dismissing after the
            // state has been saved does not throw.
            binding.recyclerView.adapter = RecommendBannerListAdapter(banners, alias) {
                dismissAllowingStateLoss()
            }

            binding.recyclerView.run {
                addItemDecoration(BottomSpacingDecoration(requireContext()))
            }
        }

        binding.coordinatorLayout.run {
            // The bottom limit is zero and the layout itself is the target. When an overscroll
            // finishes, the dialog closes the same way as on a tap.
            setLimitTransBottomY(0)
            setTargetView(this)
            setOnOverScrollFinishListener(object : TmonOverScrollCoordinatorLayout.OnOverScrollFinishListener {
                override fun overScrollFinish() {
                    trackClose()
                    dismissAllowingStateLoss()
                }

                override fun overScrollPreFinish() {

                }
            })

            setOnClickListener {
                trackClose()
                dismissAllowingStateLoss()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Sets the exit animation on a later main-thread pass rather than directly inside onStart.
        CoroutineScope(Dispatchers.Main).launch {
            dialog?.window?.attributes?.windowAnimations = R.style.OfflinePayExitAnim
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(banners: ArrayList<BannerData>, tabAlias: String): RecommendBannerListFragment {
            return RecommendBannerListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_BANNERS, banners)
                    putString(KEY_ALIAS, tabAlias)
                }
            }
        }

        private const val KEY_BANNERS = "KEY_BANNERS"
        private const val KEY_ALIAS = "KEY_ALIAS"
    }

    // Adds bottom spacing under each item, with a larger gap after the last one
    class BottomSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Both offsets are converted from dp to pixels once, at construction, with the given
         * context.
         */
        private val normalSpacing = DIPManager.dp2px(context, 15f)
        private val lastSpacing = DIPManager.dp2px(context, 30f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // The view at the last adapter index gets the 30dp gap, and every other position, or
            // any view when there is no adapter, gets 15dp. With 4 items, for example, position 3
            // gets the larger gap.
            val isLastItem = parent.adapter?.let { adapter ->
                parent.getChildAdapterPosition(view) == adapter.itemCount - 1
            } ?: false

            if (!isLastItem) {
                outRect.bottom = normalSpacing
            } else {
                outRect.bottom = lastSpacing
            }
        }
    }
}
