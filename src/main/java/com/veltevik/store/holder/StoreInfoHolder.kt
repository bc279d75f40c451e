/*
 * Binds the store header row: image, name, description, an optional detail-info link, share and
 * wish buttons, and a wish toggle with its count. A full bind reads the Parameter's Resource,
 * while partial rebinds via setDataPayload only refresh the wish state and count from a payload
 * list. Parameter implements IWishInfoUpdateListener, so outside code can replace its WishInfo,
 * which updateWishCount reads on the next refresh.
 */
package com.veltevik.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.cart.wish.IWishInfoUpdateListener
import com.veltevik.cart.wish.WishInfo
import com.veltevik.databinding.HolderStoreInfoBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.store.data.StoreInfoData
import com.veltevik.view.LikeForWishView

class StoreInfoHolder(val binding: HolderStoreInfoBinding) : ItemViewHolder(binding) {

    /**
     * The click-landing target is set once, when the toggle is first looked up.
     */
    private val wishToggle by lazy {
        itemView.findViewById<LikeForWishView>(R.id.wishToggle).also {
            it.setLottieClickLandingTarget("STORE")
        }
    }
    private val wishCount by lazy {
        itemView.findViewById<TextView>(R.id.wishCount)
    }

    /**
     * Kept so payload updates can read the latest WishInfo without the full item.
     */
    private var parameter: Parameter? = null

    override fun setData(item: Item<*>) {
        (item.data as? Parameter)?.let { parameter ->
            this.parameter = parameter
            // With no Resource the row is left unbound, but the Parameter is still stored for
            // later payload updates.
            val data = parameter.res ?: return@setData

            val storeInfo = data.data?.storeInfo

            binding.storeImage.setUrl(storeInfo?.mainImageUrl)
            binding.storeTitle.text = storeInfo?.name
            binding.storeDesc.text = storeInfo?.detailInfo

            // The detail icon and click listener exist only when the seller info list is present;
            // the listener is cleared otherwise so a recycled view cannot keep a previous one.
            if (data.data?.sellerInfo?.infoList == null) {
                binding.storeDetailInfoIcon.visibility = View.GONE
                binding.storeDetailInfo.setOnClickListener(null)
            } else {
                binding.storeDetailInfoIcon.visibility = View.VISIBLE
                binding.storeDetailInfo.setOnClickListener(parameter.storeInfoClickedListener)
            }

            binding.share.setOnClickListener(parameter.shareClickedListener)
            binding.wish.setOnClickListener(parameter.wishClickedListener)

            // Without WishInfo the wish toggle and count are left untouched.
            val wishInfo = parameter.wishInfo ?: return@setData

            // Once the count is showing, full rebinds leave wish state to the payload path; with a
            // zero count the count stays GONE, so every full bind reapplies the state.
            if(wishCount?.visibility != View.VISIBLE) {
                updateWishState(wishInfo.alreadyDibsItem)
                updateWishCount()
            }
        }
    }

    /**
     * Expects payloads[0] to be a List of liked flag and an optional play-animation flag:
     * listOf(true, true) animates and marks as wished, listOf(false) just clears the mark, and a
     * first element that is not a Boolean throws.
     */
    override fun setDataPayload(item: Item<*>, payloads: List<Any>?) {
        val param = if (payloads.isNullOrEmpty()) {
            null
        } else {
            payloads[0] as? List<*>
        }

        if (param == null || param.isEmpty()) {
            return
        }

        param.let { payload ->
            val like = payload[0] as Boolean
            if ((payload.getOrNull(1) as Boolean? ?: false) && like) {
                wishToggle?.playAnimation()
            }

            updateWishState(like)
            updateWishCount()
        }
    }

    /**
     * Wished shows the main orange count color, not wished the sub black one.
     */
    private fun updateWishState(isWished: Boolean) {
        wishToggle?.setLikeIcon(isWished)

        if(isWished) {
            wishCount?.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
        } else if(!isWished) {
            wishCount?.setTextColor(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_black_01))
        }
    }

    /**
     * The count is shown with formatCount when above zero and hidden otherwise, for example a
     * count of 0 sets it GONE.
     */
    private fun updateWishCount() {
        parameter?.wishInfo?.let { wishInfo ->
            val isCountVisible = wishInfo.count > 0
            if(isCountVisible) {
                wishCount?.text = wishInfo.formatCount
                wishCount?.visibility = View.VISIBLE
            } else if (!isCountVisible) {
                wishCount?.visibility = View.GONE
            }
        }
    }

    class Parameter : IWishInfoUpdateListener {
        var res: Resource<StoreInfoData>? = null
        var wishInfo: WishInfo? = null
        var storeInfoClickedListener: View.OnClickListener? = null
        var shareClickedListener: View.OnClickListener? = null
        var wishClickedListener: View.OnClickListener? = null

        /**
         * Only stores the value; the view changes on the next setData or payload refresh.
         */
        override fun updateWishInfo(wishInfo: WishInfo?) {
            this.wishInfo = wishInfo
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return StoreInfoHolder(
                HolderStoreInfoBinding.inflate(inflater, parent, false)
            )
        }
    }
}
