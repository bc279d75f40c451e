/*
 * Runs a two-step location picker in one list. On start it asks the group API for the sub-home's
 * regions and shows them as group rows. Tapping a region asks the search API for that region's
 * places and shows them as search rows. The request helper shows the spinner and, on success,
 * hands the regions to a callback. On error it replaces the list with one error row. Choosing a
 * place sets it as the activity's OK result and finishes the activity.
 */
package com.veltevik.tour

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.databinding.TourCommonRecyclerviewFragmentBinding
import com.veltevik.tour.api.GetTourSubLocateGroupApi
import com.veltevik.tour.api.GetTourSubLocateSearchApi
import com.veltevik.tour.data.dataset.TourSearchDataSet
import com.veltevik.tour.type.TourSearchCityData
import com.veltevik.tour.type.TourSubLocateResult

/**
 * The location search of the tour sub-homes other than flights and overseas stays: the sub-home's
 * regions, then the sub-regions of the one tapped. The chosen place goes back to the caller as
 * "extra_tour_parcel_item"; a region without sub-regions is chosen itself.
 */
class TourSubLocateFragment : Fragment() {

    private lateinit var binding: TourCommonRecyclerviewFragmentBinding
    /**
     * One data set serves both steps. show and the error branch each clear it before refilling, so
     * the list holds regions, places or the error row, never a mix.
     */
    private val dataSet = TourSearchDataSet()
    private val adapter = HeteroItemListAdapter(dataSet)

    /** The sub-home type the search was opened from, which names its regions. */
    private val subType: String?
        get() = activity?.intent?.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE")

    /**
     * The tapped row's tag must be a region. For example, if the search for its regionId returns
     * two places, the list is replaced by two search rows.
     */
    private val groupClickListener = View.OnClickListener { v ->
        val region = v.tag as? TourSearchCityData ?: return@OnClickListener
        request(GetTourSubLocateSearchApi(subType, region.regionId)) { places ->
            if (places.isEmpty()) choose(region) else show(places, false)
        }
    }

    /**
     * A row whose tag is not a TourSearchCityData does nothing.
     */
    private val placeClickListener = View.OnClickListener { v ->
        (v.tag as? TourSearchCityData)?.let { choose(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TourCommonRecyclerviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // This is the first step: the sub-home's regions become group rows.
        request(GetTourSubLocateGroupApi(subType)) { regions -> show(regions, true) }
    }

    /**
     * Both APIs return TourSubLocateResult, so one helper serves both steps. Only the success path
     * differs, through onRegions.
     */
    private fun request(api: com.veltevik.common.api.base.AbsApi<TourSubLocateResult>, onRegions: (List<TourSearchCityData>) -> Unit) {
        binding.emptyLoading.visibility = View.VISIBLE
        api.setOnResponseListener(object : OnResponseListener<TourSubLocateResult> {
            override fun onResponse(result: TourSubLocateResult?) {
                binding.emptyLoading.visibility = View.GONE
                // A null result is handled as an empty list, so in the place step it leads to
                // choosing the tapped region.
                onRegions(result?.regions ?: emptyList())
            }

            override fun onErrorResponse(error: VolleyError?) {
                binding.emptyLoading.visibility = View.GONE
                // On error, the current rows are replaced by a single error row, so the earlier
                // regions or places can no longer be tapped.
                dataSet.clear()
                dataSet.addErrorItem(getString(R.string.toast_msg_error_deal_fragment))
                adapter.notifyDataSetChanged()
            }
        })
        api.send(this)
    }

    private fun show(places: List<TourSearchCityData>, asGroups: Boolean) {
        dataSet.clear()
        places.forEachIndexed { index, place ->
            place.list_index = index + 1
            place.last_index = index == places.size - 1
            if (asGroups) dataSet.addGroupItem(place, groupClickListener) else dataSet.addSearchItem(place, placeClickListener)
        }
        adapter.notifyDataSetChanged()
    }

    private fun choose(place: TourSearchCityData) {
        // If the fragment is no longer attached to an activity, the choice is dropped.
        val host = activity ?: return
        // The place becomes the activity's result, and finishing returns it to the screen that
        // started this activity for a result.
        host.setResult(Activity.RESULT_OK, Intent().putExtra("extra_tour_parcel_item", place))
        host.finish()
    }
}
