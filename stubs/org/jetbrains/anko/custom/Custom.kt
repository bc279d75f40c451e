// Stand-in for Anko's custom view builder (org.jetbrains.anko.custom, no longer served by a
// registry): a view of any class in the layout DSL.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.addAnkoView
import org.jetbrains.anko.ankoContext

/** Makes a view with factory (in the theme, when one is given), runs init and adds it to this parent. */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = if (theme == 0) ankoContext else ContextThemeWrapper(ankoContext, theme)
    return addAnkoView(factory(ctx).apply(init))
}
