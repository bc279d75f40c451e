/*
 * Hosts the profile filter bar, used either inline or as a sticky header; only the sticky copy
 * shows a shadow. User selections go out through eventRelay.selectType. While attached, the bar
 * re-syncs its selection to the relay's current type and mirrors the relay's loading stream. The
 * subscription is cleared on detach, and onBind ignores the item entirely.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.R
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.widget.ProfileFilterView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ProfileFilterViewHolder(
    parent: ViewGroup, isStickyHeader: Boolean, private val eventRelay: ProfileFilterView.EventRelay
) : BaseViewHolder2<AdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_live_profile_filter, parent, false)
) {

    private val filterView: ProfileFilterView = itemView.findViewById(R.id.profile_filter_view)
    private val shadowView: View = itemView.findViewById(R.id.shadow_view)
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        filterView.onSelect = { eventRelay.selectType(it) }
        // This is only the initial default; onAttached replaces it with the relay's current type.
        filterView.select(ProfileFilterView.Filter.OPEN)
        shadowView.visibility = if (isStickyHeader) View.VISIBLE else View.GONE
    }

    override fun onBind(item: AdapterItem) {
    }

    override fun onAttached() {
        super.onAttached()
        // The selection is re-synced on each attach because the selected type lives in the relay,
        // not in this holder.
        filterView.setSelectState(eventRelay.currentType)

        // Observed on the main thread because the callback changes the view. An error is only
        // printed, and it ends this subscription.
        disposables.add(
            eventRelay.onLoadingChanged
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loading ->
                    filterView.isLoading = loading
                }, {
                    it.printStackTrace()
                })
        )
    }

    override fun onDetached() {
        super.onDetached()
        // clear() rather than dispose(), so the same container can accept a new subscription on
        // the next attach.
        disposables.clear()
    }
}
