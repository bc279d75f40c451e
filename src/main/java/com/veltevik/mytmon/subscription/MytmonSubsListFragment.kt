/*
 * Shows the user's subscriptions from MySubsViewModel in a recycler list, with a refresh gesture,
 * a scroll-to-top button and a status filter chosen from an AdapterView. The list, loading flag
 * and error LiveData are observed against viewLifecycleOwner, so the observers end with each view.
 * Every emission of the list replaces the adapter's content. A filter selection rebuilds the
 * adapter from the view model's last full list, not from what the adapter is currently showing.
 */
package com.veltevik.mytmon.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.view.MoveTopButton
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.refresh.TmonRefreshLayout
import io.reactivex.disposables.CompositeDisposable

class MytmonSubsListFragment : TmonFragment(), Refreshable,
	MoveTopButton.MoveTopButtonHandler,
	AdapterView.OnItemSelectedListener {
	private val viewModel: MySubsViewModel by viewModels()

	private val disposables = CompositeDisposable()

	/**
	 * Resolved from the current view on each access, so these may be used only while the
	 * fragment has a view, or requireView throws.
	 */
	private val recyclerView: HeteroRecyclerView get() = requireView().findViewById<HeteroRecyclerView>(R.id.recycler_view) as HeteroRecyclerView
	private val refreshLayout: TmonRefreshLayout get() = requireView().findViewById<TmonRefreshLayout>(R.id.swipe_refresh_widget) as TmonRefreshLayout
	private val loadingProgress: TmonLoadingProgress get() = requireView().findViewById<TmonLoadingProgress>(R.id.loading_progress) as TmonLoadingProgress
	private val emptyLayout: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.empty_layout) as ConstraintLayout

	/**
	 * Each read builds a new LinearLayoutManager, so it is read only once per view, in
	 * initRecyclerView.
	 */
	private val layoutManager: LinearLayoutManager
		get() = LinearLayoutManager(context)

	/**
	 * Created once per fragment instance and kept across views; initRecyclerView attaches it to
	 * each newly created recycler.
	 */
	private val adapter = MySubscriptionAdapter(this)

	/**
	 * Requests no new data: it only stops the refresh spinner and rebinds the items the adapter
	 * already holds.
	 */
	override fun refresh() {
		refreshLayout.isRefreshing = false
		adapter.notifyDataSetChanged()
	}

	override fun onMoveTopButtonClicked() {
		scrollToTop()
	}

	private fun setupRefresh() {
		refreshLayout.setOnRefreshListener {
			refresh()
		}
	}

	private fun scrollToTop() {
		recyclerView.scrollToTop()
	}

	fun initRecyclerView() {
		recyclerView.layoutManager = layoutManager
		recyclerView.adapter = adapter
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		return inflater.inflate(R.layout.fragment_mytmon_subscription, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// A CompositeDisposable stays disposed after this call, so anything added to it later is
		// disposed at once.
		disposables.dispose()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// All three steps reach views through requireView, so they can run only here, after the
		// layout is inflated.
		setupRefresh()
		initRecyclerView()
		observeViewModel()
	}

	override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
		// Selecting the filter that is already active leaves the list as it is.
		if (viewModel.filterIndex == pos) return

		val filterList = mutableListOf<MyViewTypeItem>()
		// filterParams needs an entry for every selectable position, including 0, or this lookup
		// throws.
		val param = viewModel.filterParams[pos]
		viewModel.filterIndex = pos
		adapter.removeContentAll()
		// Filters the view model's full list, so switching from one status to another never
		// narrows an already filtered set. For example, at position 2 only items whose
		// subscriptionStatus equals filterParams[2] are kept. Items of other view types are
		// dropped at every position, and a null list leaves the adapter empty.
		viewModel.mytmonSubsListType.value?.forEach { item ->
			if (item is MyViewTypeItem.MySubscriptionInfo) {
				// position 0 shows every subscription, the others filter by status
				if (pos != 0) {
					if (item.subscriptionStatus == param) {
						filterList.add(item)
					}
				} else {
					filterList.add(item)
				}
			}
		}

		adapter.addEntities(filterList)
	}

	override fun onNothingSelected(parent: AdapterView<*>) {
	}

	private fun observeViewModel() {
		viewModel.mytmonSubsListType.observe(viewLifecycleOwner) {
			emptyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
			// A new emission shows the whole list whatever filter index is selected.
			adapter.removeAll()

			if (it.isNotEmpty()) {
				adapter.addEntities(it)
			}
		}
		viewModel.showLoadingView.observe(viewLifecycleOwner) {
			if (it) {
				loadingProgress.show()
			} else {
				loadingProgress.close()
			}
		}
		viewModel.error.observe(viewLifecycleOwner) {
			// The emitted error value is ignored, and every error shows the same server error
			// view.
			showErrorView("server")
		}
	}
}
