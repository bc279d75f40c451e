// Stand-in for Anko's layout DSL (org.jetbrains.anko, no longer served by a registry): only the
// builders the app calls. Each builder makes the view, runs its block and adds it to the parent.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A piece of UI written in the DSL. */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** Where a component's root view goes: the owner's context. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
}

/** The context a view made under this parent gets. */
val ViewManager.ankoContext: Context
    get() = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalStateException("$this is not a ViewGroup or an AnkoContext")
    }

/** Adds a view made by a builder to this parent. */
fun <T : View> ViewManager.addAnkoView(view: T): T {
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

/** A LinearLayout whose children set their LinearLayout.LayoutParams with lparams. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** A FrameLayout whose children set their FrameLayout.LayoutParams with lparams. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    addAnkoView(_LinearLayout(ankoContext).apply { orientation = LinearLayout.VERTICAL }.apply(init))

fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    addAnkoView(_FrameLayout(ankoContext).apply(init))

fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    addAnkoView(TextView(ankoContext).apply(init))

fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    addAnkoView(ImageView(ankoContext).apply(init))
