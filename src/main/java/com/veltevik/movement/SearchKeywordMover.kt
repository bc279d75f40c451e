package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltevik.main.MainActivity
import com.veltevik.type.TmonMenuType

/**
 * Opens the search tab with a keyword searched, the way SearchHomeMover opens it empty: inside
 * the main screen its search fragment is switched in, from elsewhere the main screen is started.
 */
class SearchKeywordMover(context: Context, private val keyword: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.SEARCH_KEYWORD) {

    override fun move() {
        val bundle = Bundle().apply {
            putString("searchText", keyword)
            if (!jsonParams.isNullOrEmpty()) {
                putString("param", jsonParams)
            }
        }
        if (context is MainActivity) {
            (context as MainActivity).setMainActivityCurrentFragment(Bundle().apply {
                putString("alias", TmonMenuType.SEARCH.alias)
                putAll(bundle)
            })
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.alias)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getTargetClass(): Class<*> = MainActivity::class.java

    override fun onMove(intent: Intent) {
    }
}
