/*
 * Opens the search menu of MainActivity with from=home and focus=on. move replaces the AbsMover
 * flow. Inside MainActivity it swaps the current fragment directly, using a bundle that carries
 * the search alias under alias. Anywhere else it starts MainActivity with the alias under
 * com.veltevik.EXTRA_MENU_ALIAS plus the same two extras.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltevik.main.MainActivity
import com.veltevik.type.TmonMenuType

class SearchHomeMover(context: Context) : AbsMover(context, LaunchType.SEARCH_HOME) {

    override fun move() {
        val bundle = Bundle().apply {
            putString("from", "home")
            putString("focus", "on")
        }
        if(context is MainActivity){
            val searchBundle = Bundle().apply {
                putString("alias", TmonMenuType.SEARCH.alias)
                putAll(bundle)
            }
            (context as MainActivity).setMainActivityCurrentFragment(searchBundle)
        }else{
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.alias)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Left empty because move above builds and starts its own intent and never calls this.
     */
    override fun onMove(intent: Intent) {
    }

    override fun getTargetClass(): Class<*> {
        return MainActivity::class.java
    }
}
