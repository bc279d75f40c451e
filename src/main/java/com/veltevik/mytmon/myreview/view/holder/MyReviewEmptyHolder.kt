/*
 * Shows an empty-state card in a review list, with a message picked by a Type value and up to two
 * action buttons. setData accepts only a Type payload and passes it to setErrorViewType, which
 * sets the title, decides which buttons are visible and then positions the content through
 * setContentVerticalBias. The first button asks the hosting MyReviewActivity's main fragment to
 * switch to its first sub-fragment. The second builds a BannerData for the best-review photo
 * category and hands it to MoverUtil for navigation. Inside a staggered grid the card spans all
 * columns.
 */
package com.veltevik.mytmon.myreview.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.photoreview.data.PhotoReviewSpecialCategory
import com.veltevik.movement.MoverUtil
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.myreview.fragment.MyReviewMainFragment
import com.veltevik.type.todaypicks.BannerData

class MyReviewEmptyHolder(view: View) : ItemViewHolder(view) {
    val simpleName = MyReviewEmptyHolder::class.java.simpleName

    var titleView: TextView = view.findViewById(R.id.textview)
    var firstReviewButton: TextView = view.findViewById(R.id.textview_first_review)
    var bestReviewButton: TextView = view.findViewById(R.id.textview_best_review)

    init {
        firstReviewButton.setOnClickListener {
            moveToFirstSubFragment()
        }
        bestReviewButton.setOnClickListener {
            try {
                // The banner carries the photo-review type and the best-review category name as
                // its target, which is what MoverUtil routes on.
                val bannerData = BannerData().apply {
                    this.title = "포토리뷰"
                    this.type = "PHOTO_REVIEW"
                    this.target = PhotoReviewSpecialCategory.BEST_REVIEW.getName()
                }

                // Any Exception thrown while building the banner or navigating is printed rather
                // than propagated, so the tap fails quietly.
                MoverUtil.moveByBanner(view.context, bannerData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This only changes anything when the view already carries staggered-grid layout params at
        // construction; in that case the empty card takes the full row width instead of one
        // column.
        if(view.layoutParams is StaggeredGridLayoutManager.LayoutParams)
            (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).let {
                it.isFullSpan = true
            }
    }

    enum class Type {
        UN_REVIEWED,
        MY_REVIEW,
        MY_REVIEW_FILTER,
        LIKED_REVIEW,
        LIKE_REVIEW
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return MyReviewEmptyHolder(view)
        }

        /**
         * LAYOUT_ID is an instance property of Creator, read once per newInstance call.
         */
        val LAYOUT_ID: Int = R.layout.myreview_error_view
    }

    /**
     * Acts only when the view's context is the MyReviewActivity itself and its main fragment is a
     * MyReviewMainFragment; otherwise it returns without effect. Index 0 selects the first
     * sub-fragment.
     */
    fun moveToFirstSubFragment() {
        try {
            itemView ?: return
            if(itemView.context == null) return
            if(itemView.context !is MyReviewActivity) return

            val mainFragment = (itemView.context as MyReviewActivity).requestMainFragment()
            if(mainFragment is MyReviewMainFragment) {
                mainFragment.setCurrentSubFragment(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the vertical bias of content_layout within its ConstraintLayout parent, where 0 is top
     * and 1 is bottom, so 0.23 places the content about a quarter of the way down. If
     * content_layout is absent it returns; if its params are not ConstraintLayout params the cast
     * fails and the exception is printed.
     */
    fun setContentVerticalBias(bias: Float) {
        itemView ?: return

        val layout = itemView.findViewById<ConstraintLayout>(R.id.content_layout) ?: return
        try {
            layout.layoutParams.let {
                val idx = when {
                    bias < 0.0f -> {
                        -1
                    }
                    bias == 0.0f -> {
                        0
                    }
                    else -> {
                        1
                    }
                }

                (it as ConstraintLayout.LayoutParams).verticalBias = bias
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setData(item: Item<*>) {
        val data = item.data

        // Any payload that is not a Type is ignored, leaving whatever the recycled view showed
        // before.
        if(data !is Type) return

        try {
            setErrorViewType(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holders are recycled, so every path must set both buttons and the bias explicitly, or a
     * previous type's layout would carry over.
     */
    fun setErrorViewType(type: Type) {
        try {
            itemView ?: return
            val context = itemView.context ?: return

            when (type) {
                Type.UN_REVIEWED -> {
                    titleView.text = context.getString(R.string.myreview_error_view_title_01)
                }
                Type.MY_REVIEW -> {
                    titleView.text = context.getString(R.string.myreview_error_view_title_02)
                    firstReviewButton.visibility = View.VISIBLE
                    bestReviewButton.visibility = View.VISIBLE

                    // 이 케이스만 수직 바이어스를 조정해야함
                    setContentVerticalBias(0.23f)
                    // MY_REVIEW returns here so the shared tail below does not hide the first
                    // button or replace its 0.23 bias.
                    return
                }
                Type.LIKED_REVIEW -> {
                    titleView.text = context.getString(R.string.myreview_error_view_title_03)
                }
                Type.LIKE_REVIEW -> {
                    titleView.text = context.getString(R.string.myreview_error_view_title_04)
                }
                Type.MY_REVIEW_FILTER -> {
                    titleView.text = context.getString(R.string.myreview_error_view_title_05)
                }
            }

            // Every type except MY_REVIEW reaches this tail: the first button is hidden, the
            // best-review button is shown and the bias becomes 0.272.
            firstReviewButton.visibility = View.GONE
            bestReviewButton.visibility = View.VISIBLE

            setContentVerticalBias(0.272f)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
