/*
 * Builds a new FloatingViewDecorator variant, chosen by type, around the given floating view and
 * live content; the short overload always picks type A.
 */
package com.veltevik.live.floating

import android.view.View
import com.veltevik.live.data.model.api.LiveContent

object FloatingViewDecoratorFactory {

    enum class Type{
        A, B, C, D, NONE;

    }

    @JvmStatic
    fun create(floatingView: View, liveContent: LiveContent) : FloatingViewDecorator?{
        return create(Type.A, floatingView, liveContent)
    }

    @JvmStatic
    fun create(type:Type, floatingView: View, liveContent: LiveContent) : FloatingViewDecorator?{
        return when(type){
            Type.A -> FloatingViewDecoratorA(floatingView, liveContent)
            Type.B -> FloatingViewDecoratorB(floatingView, liveContent)
            Type.C -> FloatingViewDecoratorC(floatingView, liveContent)
            Type.D -> FloatingViewDecoratorD(floatingView, liveContent)
            // NONE is the only case that returns null, so both overloads declare a nullable result
            // and callers must check it.
            Type.NONE -> null
        }
    }
}
