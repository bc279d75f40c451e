/*
 * A white card with rounded corners whose inner list adapter reads this view's own winners list.
 * setWinnersText replaces that list and refreshes the adapter, so callers never touch the adapter
 * themselves.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.databinding.ItemQuizWinnerBinding
import com.veltevik.databinding.ViewQuizWinnerBinding
import com.veltevik.live.data.model.sendbird.LiveQuizUser
import com.veltevik.tmoncommon.util.DIPManager

/** Card listing a quiz's winners under its message; the close button only forwards to its listener. */
class QuizWinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val binding = ViewQuizWinnerBinding.inflate(LayoutInflater.from(context), this)
    private val winners = mutableListOf<LiveQuizUser>()
    private var closeClickListener: (() -> Unit)? = null

    init {
        setCardBackgroundColor(Color.WHITE)
        // A 4 dp corner radius converted to pixels.
        radius = DIPManager.dp2px(context, 4F).toFloat()
        // The listener is read when the tap happens, so setCloseClickListener may be called later;
        // until then the button does nothing.
        binding.closeButton.setOnClickListener { closeClickListener?.invoke() }
        binding.winnerList.layoutManager = LinearLayoutManager(context)
        binding.winnerList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = winners.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    ItemQuizWinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val user = winners[position]
                // Binds the row's layout again on each bind. A winner whose nickname is null is
                // shown by memberId.
                ItemQuizWinnerBinding.bind(holder.itemView).displayName.text = user.nickname ?: user.memberId
            }
        }
    }

    fun setWinnersText(users: List<LiveQuizUser>?) {
        winners.clear()
        // A null list empties the card's list rather than keeping the previous winners.
        users?.let { winners.addAll(it) }
        // A full refresh, because the whole list may have changed.
        binding.winnerList.adapter?.notifyDataSetChanged()
    }

    fun setDescription(description: String?) {
        binding.description.text = description
    }

    fun setCloseClickListener(listener: () -> Unit) {
        closeClickListener = listener
    }
}
