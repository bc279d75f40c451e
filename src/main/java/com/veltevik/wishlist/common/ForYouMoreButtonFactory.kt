/*
 * Picks the more-button template for a view type string. The three deep-learning-style types map
 * to DeepLearningMoreButton, and cart, dibs deal and supermart each have their own template. Dibs
 * plan and recent-view plan share DibsPlanMoreButton.
 */
package com.veltevik.wishlist.common

import android.content.Context

import com.veltevik.wishlist.data.ForYouViewType

class ForYouMoreButtonFactory(private val context: Context, private val viewType: String) {

    fun crateResourceTemplate() : ForYouMoreButtonTemplate {
        var template: ForYouMoreButtonTemplate
        if (viewType == ForYouViewType.REALTIME_DEEPLEARNING.type || viewType == ForYouViewType.SUBSTITUTION.type || viewType == ForYouViewType.COMPLEMENT.type) {
            template = DeepLearningMoreButton(context)
        }else if (viewType == ForYouViewType.CART.type) {
            template = CartRetargetingMoreButton(context)
        } else if (viewType == ForYouViewType.DIBS_DEAL.type) {
            template = DibsRetargetingMoreButton(context)
        } else if (viewType == ForYouViewType.SUPERMART.type) {
            template = SuperMartMoreButton(context)
        } else if (viewType == ForYouViewType.DIBS_PLAN.type || viewType == ForYouViewType.RECENTVIEW_PLAN.type) {
            template = DibsPlanMoreButton(context)
        } else {
            template = DeepLearningMoreButton(context)
        }
        return template
    }
}
