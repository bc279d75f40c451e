/*
 * Shows a fixed grid of five shortcuts, one column per shortcut, and opens the one that is tapped.
 * The shortcut list is built per holder and read by both the grid's span count and the inner
 * adapter, so adding an entry widens the grid. setData does nothing because the grid does not
 * depend on the item. A shortcut with a menu type opens that menu's page in the web view, titled
 * with its own label. The one without a menu type opens PushAlarmyActivity, and each tap is
 * tracked with its 1-based position.
 */
package com.veltevik.adapter.mytmon.holderset

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.MytmonGridShortcutBinding
import com.veltevik.databinding.MytmonGridShortcutChildItemBinding
import com.veltevik.mytmon.pushalarmy.activity.PushAlarmyActivity
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil

/**
 * The grid of MyTmon's service shortcuts: talk replies, FAQ, 1:1 inquiries, notices and the push
 * inbox with its keyword alarms.
 */
class GridShortcutHolder(val binding: MytmonGridShortcutBinding) : MyTmonViewHolder(binding) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
            GridShortcutHolder(MytmonGridShortcutBinding.inflate(inflater, parent, false))
    }

    /**
     * A null menu marks the push alarm entry; open relies on that to choose the activity over the
     * web view.
     */
    private class Shortcut(val titleRes: Int, val menu: MyTmonMenuType?)

    private val shortcuts = listOf(
        Shortcut(R.string.menu_talk_reply, MyTmonMenuType.MENU_TALK_REPLY),
        Shortcut(R.string.menu_faq, MyTmonMenuType.MENU_FAQ),
        Shortcut(R.string.menu_qna, MyTmonMenuType.MENU_QNA),
        Shortcut(R.string.menu_notice, MyTmonMenuType.MENU_NOTICE),
        Shortcut(R.string.alarm_and_keyword_title, null)
    )

    init {
        /**
         * The span count equals the number of shortcuts, so all of them sit in one row.
         */
        binding.listGridShortcut.layoutManager = GridLayoutManager(itemView.context, shortcuts.size)
        binding.listGridShortcut.adapter = ShortcutAdapter()
    }

    override fun setData(item: Item<out Any>) {
    }

    private fun open(shortcut: Shortcut, position: Int) {
        val context = itemView.context
        val menu = shortcut.menu
        if (menu == null) {
            startActivity(Intent(context, PushAlarmyActivity::class.java))
        } else {
            openMyTmonWebView(MyTmonUrlUtil.makeUrl(menu.type), hashMapOf<String, Any>("title" to context.getString(shortcut.titleRes)))
        }
        // Position is sent 1-based, e.g. the FAQ shortcut at index 1 is tracked as 2.
        taEventTracking("mytmon", "마이티몬_바로가기", position + 1, null)
    }

    private inner class ShortcutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = MytmonGridShortcutChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The child binding is kept in the view's tag so onBindViewHolder can read it back
            // without a typed holder class.
            return object : RecyclerView.ViewHolder(itemBinding.root) {}.also { it.itemView.tag = itemBinding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBinding = holder.itemView.tag as MytmonGridShortcutChildItemBinding
            val shortcut = shortcuts[position]
            itemBinding.textShortcut.setText(shortcut.titleRes)
            itemBinding.imgNewMark.visibility = View.GONE
            holder.itemView.setOnClickListener { open(shortcut, position) }
        }

        override fun getItemCount(): Int = shortcuts.size
    }
}
