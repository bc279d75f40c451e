/*
 * Keeps messages in a SortedList ordered by date and then id. submit() replaces the whole set, and
 * SortedList reports only the resulting inserts, removals, moves and changes to this adapter
 * through its callback. The view type is the MessageType ordinal, which onCreateViewHolder turns
 * back into a type to pick a renderer from the injected map, falling back to UNKNOWN. Each holder
 * keeps the renderer that created its view.
 */
package com.veltevik.chat.refac.ui.chat.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.adapter.renderer.BaseRenderer
import com.veltevik.chat.refac.ui.chat.model.MessageType
import javax.inject.Inject
import javax.inject.Provider

/**
 * 대화 목록의 말풍선들. 메시지 종류마다 renderers에서 Renderer를 받아 그린다(없는 종류는 UNKNOWN의 것).
 */
class ChatMessageAdapter @Inject constructor(
    private val renderers: Map<MessageType, @JvmSuppressWildcards Provider<BaseRenderer>>
) : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {

    class MessageViewHolder(view: View, val renderer: BaseRenderer) : RecyclerView.ViewHolder(view)

    private val items = SortedList(MessageEntity::class.java, object : SortedListAdapterCallback<MessageEntity>(this) {
        /**
         * When dates are equal, id decides the order, so such messages keep a stable position
         * across submits.
         */
        override fun compare(o1: MessageEntity, o2: MessageEntity) = compareValuesBy(o1, o2, { it.date }, { it.id })

        override fun areContentsTheSame(oldItem: MessageEntity, newItem: MessageEntity) = oldItem == newItem

        /**
         * Identity comes from key(), and content from equals. A message with the same key but
         * different fields is reported as a change, not as a remove and insert.
         */
        override fun areItemsTheSame(item1: MessageEntity, item2: MessageEntity) = item1.key() == item2.key()
    })

    fun submit(messages: List<MessageEntity>) {
        items.replaceAll(messages)
    }

    /**
     * The ordinal maps back through MessageType.values() in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // get() is called once per holder, so each holder asks the provider for its own renderer.
        // This matters because renderers such as SelfInquireResultRenderer keep their views in
        // fields. If neither the type nor UNKNOWN is in the map, getValue throws
        // NoSuchElementException.
        val renderer = (renderers[MessageType.values()[viewType]] ?: renderers.getValue(MessageType.UNKNOWN)).get()
        // The renderer gets the live SortedList itself, not a copy, so it sees later submits.
        renderer.options = mapOf("items" to items)
        return MessageViewHolder(renderer.createView(parent), renderer)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.renderer.render(holder, items[position])
    }

    override fun getItemCount() = items.size()
}
