/*
 * Shows one quiz winner's display name as a row in a BaseRecyclerViewAdapter list.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.data.model.sendbird.LiveQuizUser
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter

class QuizWinnerUserViewHolder(parent: ViewGroup) :
        BaseRecyclerViewAdapter.BaseViewHolder<LiveQuizUser>(LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_winner, parent, false)) {

    /**
     * findViewById runs on the first bind and its result is reused on every later bind of this
     * holder.
     */
    private val displayName by lazy { itemView.findViewById<TextView>(R.id.display_name) }

    override fun onBind(item: LiveQuizUser) {
        super.onBind(item)
        displayName.text = item.displayName
    }
}
