/*
 * Binds a collection row and lets the list hand it the one shared player. onBind resets every view
 * a recycled holder may have changed, and onFocusIn and onFocusOut swap the player in and out of
 * the row. A tap logs first and then runs the click action. The last row reports the bottom
 * padding the list needs.
 */
package com.veltevik.home.tvon.viewholders

import android.content.DialogInterface
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.veltevik.databinding.MediaCollectionDealItemBinding
import com.veltevik.home.tvon.MediaCollectionFragment
import com.veltevik.home.tvon.data.model.MediaCollection
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.movement.Mover

/**
 * A collection row: the media's video (its placeholder image while another row plays), its text
 * and its first deal. A tap opens the deal; the last row asks for the padding that lets it scroll
 * to the top.
 */
class MediaCollectionViewHolderImpl(
    parent: ViewGroup,
    private val dialogController: MediaCollectionFragment.MediaCollectionDialogController,
    private val taLogger: MediaCollectionFragment.TaLogger
) : MediaBaseViewHolder(MediaCollectionDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root),
    MediaCollectionViewHolder {

    /**
     * Binds to the view already inflated for the superclass constructor instead of inflating a
     * second one.
     */
    private val binding = MediaCollectionDealItemBinding.bind(itemView)
    private val decorator = LiveDealDecorManager()

    init {
        itemView.setOnClickListener {
            val media = item ?: return@setOnClickListener
            // Order is 1-based, so the third row logs 3; a holder no longer in the adapter has
            // position -1 and logs 0.
            taLogger.clickPlayerLanding(media, media.deals?.firstOrNull(), adapterPosition + 1)
            // A failed move is printed and the tap ends there, so the exception never leaves the
            // click handler.
            try {
                clickActionListener?.onClick(media)
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBind(data: MediaCollection) {
        super.onBind(data)
        binding.mediaCollectionDescription.text = data.title
        // Each bind shows the placeholder again, because a recycled holder may still be showing a
        // video from an earlier row.
        binding.mediaCollectionPlaceholder.visibility = View.VISIBLE
        Glide.with(itemView).load(data.thumbnailUrl).into(binding.mediaCollectionPlaceholder)
        val deal = data.deals?.firstOrNull()
        // With no deals the whole deal strip is hidden and its text keeps whatever an earlier bind
        // set.
        binding.mediaCollectionConstraint.visibility = if (deal == null) View.GONE else View.VISIBLE
        if (deal != null) {
            decorator.decorateDealTitle(deal, binding.mediaCollectionDealTitle)
            decorator.initDcInfoTitleSize(binding.mediaCollectionDealPriceName)
            decorator.decoratePriceInfo(deal, binding.mediaCollectionDealPriceName, binding.mediaCollectionDealPrice, binding.mediaCollectionDealOriginPrice)
            binding.mediaCollectionDealBuyCount.text = deal.buyCountDisplay
        }
        // All three labels are always hidden here.
        listOf(binding.mediaCollectionFirstLabel, binding.mediaCollectionSecondLabel, binding.mediaCollectionThirdLabel).forEach {
            it.visibility = View.GONE
        }
        binding.mediaCollectionBotDivider.visibility = if (data.isLastPosition) View.GONE else View.VISIBLE
        if (data.isLastPosition) {
            // The last row gets the room below it that lets its video scroll up to the top.
            itemView.post {
                // Posted so that both heights are measured. Example: parent 1800 and row 600 give
                // padding 1200; a row taller than its parent gives 0.
                val parentHeight = (itemView.parent as? View)?.height ?: 0
                bottomPaddingListener?.onBottomPadding((parentHeight - itemView.height).coerceAtLeast(0))
            }
        }
    }

    /**
     * Returns false when no part of the player view is on screen.
     */
    override fun getVideoVisibleRect(rect: Rect): Boolean = binding.mediaCollectionPlayerView.getLocalVisibleRect(rect)

    override fun getVideoViewHeight(): Int = binding.mediaCollectionPlayerView.height

    override fun onFocusIn(player: ExoPlayer) {
        binding.mediaCollectionPlayerView.setPlayer(player)
        // The placeholder is hidden as soon as the player is attached, before the mobile-data
        // dialog is decided.
        binding.mediaCollectionPlaceholder.visibility = View.GONE
        // On mobile data the first focus asks before playing; later focuses play as the answer allowed.
        if (dialogController.isNeedAutoPlayRequestDialog) {
            if (!dialogController.isShowedAutoPlayRequestDialog) {
                // The dialog's button only dismisses it.
                dialogController.showAutoPlayRequestDialog(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            } else {
                dialogController.ignoreAutoPlayRequestDialog()
            }
        }
    }

    override fun onFocusOut() {
        // Detaches the shared player so only the focused row draws it.
        binding.mediaCollectionPlayerView.removePlayer()
        binding.mediaCollectionPlaceholder.visibility = View.VISIBLE
    }

    override fun onScrollOut() {
        // Unlike onFocusOut, the player stays attached; only the placeholder covers it.
        binding.mediaCollectionPlaceholder.visibility = View.VISIBLE
    }
}
