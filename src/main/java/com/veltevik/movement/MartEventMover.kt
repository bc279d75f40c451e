/*
 * Holds a mart event's number, tab bar menu alias, title and list view type, set one by one
 * through the setters, and writes all four as extras when the move builds the intent for
 * MartEventActivity. The setters have to run before the move, because onMove reads the fields only
 * at that point.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.supermart.activity.MartEventActivity

/**
 * Opens a super mart event: the event number, the tab bar menu it came from, the title and the
 * list's view type.
 */
class MartEventMover(context: Context) : AbsMover(context, LaunchType.SUPER_MART) {

    private var eventId: String? = null
    private var menuAlias: String? = null
    private var listViewType: String? = null
    private var title: String? = null

    fun setEventId(eventId: String?) {
        this.eventId = eventId
    }

    fun setMenuAlias(menuAlias: String?) {
        this.menuAlias = menuAlias
    }

    fun setListViewType(listViewType: String?) {
        this.listViewType = listViewType
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTargetClass(): Class<*> = MartEventActivity::class.java

    /**
     * Every field goes out as an extra, even when it is null. No value is checked for being empty.
     */
    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.NO", eventId)
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", menuAlias)
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_LIST_VIEW_TYPE", listViewType)
    }
}
