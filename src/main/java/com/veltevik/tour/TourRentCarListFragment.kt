/*
 * Shows rent car search results in one recycler list fed by TourRentCarViewModel. A single
 * LiveData carries three kinds of payload: the category configuration, the car deal list and the
 * category's best deals. Each payload is stored in the view model, and then the whole list is
 * rebuilt. The category request triggers the best deal request once its answer arrives, while the
 * car search runs alongside it. refresh reruns the car search with the current body, and a tapped
 * car opens its custom deal screen with that body.
 */
package com.veltevik.tour

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.TourCommonRecyclerviewFragmentBinding
import com.veltevik.home.best.data.model.BestDeal
import com.veltevik.mytmon.data.Status
import com.veltevik.tour.type.TourCviewType
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourRentCarCategoryData
import com.veltevik.tour.type.TourRentCarDealData
import com.veltevik.tour.viewmodel.TourRentCarViewModel

/**
 * The rent car list of TourRentCarListActivity: the cars found for the search body, then the
 * category's best deals and its banner. A car opens its C-View deal for the same search.
 */
class TourRentCarListFragment : Fragment() {

    /**
     * All three lateinit fields are set in onCreateView or onViewCreated, so refresh and showDeals
     * may only run after the view has been created.
     */
    private lateinit var binding: TourCommonRecyclerviewFragmentBinding
    private lateinit var viewModel: TourRentCarViewModel
    private lateinit var adapter: HeteroItemListAdapter

    /** The activity's search body (it changes its dates and insurance), else the one given. */
    private val body: TourRentCarBody?
        get() = (activity as? TourRentCarListActivity)?.rentCarBody
            ?: arguments?.getParcelable("extra_tour_parcel_item")

    /**
     * The tapped view's tag must be a DealItem, and any other tag is ignored. The body is read at
     * tap time, so the deal screen gets the activity's current search.
     */
    private val dealClickListener = View.OnClickListener { v ->
        val deal = v.tag as? DealItem ?: return@OnClickListener
        val intent = Intent(activity, TourCustomDealActivity::class.java)
            .putExtra("com.veltevik.DEAL_ID", deal.mainDealNo)
            .putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", TourCviewType.MBIZ_CV_CAR.viewType)
            .putExtra("extra_tour_parcel_item", body)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TourCommonRecyclerviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it and its stored parts survive a
        // configuration change.
        viewModel = ViewModelProvider(this).get(TourRentCarViewModel::class.java)
        // The adapter draws viewModel.dataSet directly, so showDeals refills that same list in
        // place.
        adapter = HeteroItemListAdapter(viewModel.dataSet)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // The category comes first: its best deals are asked once it has arrived. The list is
        // drawn again as each part arrives.
        viewModel.getTourRentCarLiveData().observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.LOADING) return@observe
            // Any status other than loading hides the spinner. A payload of none of the three
            // types matches no branch and only redraws.
            binding.emptyLoading.visibility = View.GONE
            when (val data = resource.data) {
                is TourRentCarCategoryData -> {
                    // Takes the first content of the first config data of the first config info. A
                    // missing or empty level at any step leaves the category null.
                    viewModel.rentCarCategory = data.data?.configInfoList?.firstOrNull()
                        ?.configDataList?.firstOrNull()?.contentList?.firstOrNull()
                    viewModel.getBestDealList()
                }
                is TourRentCarDealData -> viewModel.dealData = data
                is BestDeal -> viewModel.bestData = data.data
            }
            // Every arrival rebuilds the list through addDeals from whatever parts are stored so
            // far.
            showDeals()
        }
        // The category request and the car search are both started here. The best deals follow
        // only after the category answer arrives.
        viewModel.getRentCarCategory()
        refresh()
    }

    /** Searches again with the activity's current body. */
    fun refresh() {
        // If neither the activity nor the arguments give a body, nothing is searched and the
        // spinner is left as it is.
        val body = body ?: return
        binding.emptyLoading.visibility = View.VISIBLE
        // The stored cars belong to the previous body, so they are dropped before the new search
        // is sent.
        viewModel.dealData = null
        viewModel.getRentCarDealList(body)
    }

    private fun showDeals() {
        viewModel.dataSet.clear()
        viewModel.addDeals(dealClickListener)
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Made static for Java callers. The argument body is used only when the host activity
         * gives no rentCarBody.
         */
        @JvmStatic
        fun newInstance(body: TourRentCarBody?): TourRentCarListFragment {
            val fragment = TourRentCarListFragment()
            fragment.arguments = Bundle().apply { putParcelable("extra_tour_parcel_item", body) }
            return fragment
        }
    }
}
