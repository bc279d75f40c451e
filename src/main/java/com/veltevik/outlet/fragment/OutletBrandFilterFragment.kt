/*
 * Lets the user pick brands from a list loaded through the fragment's API and returns the picks to
 * the calling activity as its result. newInstance stores the arguments that onCreate reads. getApi
 * sends the non-brand filters with the request, and createDataSet restores earlier brand picks
 * before populateBrandList fills the data set. The isClicked flag on each entry of brandValues is
 * the selection state shared by the confirm text, the selection limit, the bread crumbs view and
 * the returned list. Typing swaps the list between all brands and keyword matches, and a layout
 * listener tracks the soft keyboard to show or hide the index scroll bar.
 */
package com.veltevik.outlet.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.common.api.base.Api
import com.veltevik.common.fragment.TmonRecyclerViewFragment
import com.veltevik.outlet.adapter.OutletSearchKeywordObserver
import com.veltevik.outlet.api.OutletStoreFilterInfoApi
import com.veltevik.outlet.data.InitalKeywordData
import com.veltevik.outlet.data.OutletBrandFilterDataSet
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder.Parameter
import com.veltevik.outlet.utils.Utils
import com.veltevik.outlet.view.BrandSelectBreadCrumbsView
import com.veltevik.outlet.view.IndexFloatingToast
import com.veltevik.outlet.view.IndexScrollBar
import com.veltevik.outlet.view.NativeSearchBarView
import com.veltevik.outlet.view.OnIndexScrollListener
import com.veltevik.outlet.view.OnSelectItemChangeListener
import com.veltevik.search.SearchInfo
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.MoveTopButton

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Observer

class OutletBrandFilterFragment : TmonRecyclerViewFragment<OutletStoreFilterData, OutletBrandFilterDataSet>(), RecyclerView.OnItemTouchListener, TextWatcher, OnSelectItemChangeListener, OnShowEmptyKeywordAlertListener, OnIndexScrollListener {
    private var maxCountDialog: AlertDialog? = null
    /**
     * Filters passed in by the caller, of every kind; entries whose parentId is "brands" are
     * earlier brand picks, and the rest only count toward the limit and go into the request.
     */
    private var selectedFilters: ArrayList<OutletStoreFilterValuesArrayData>? = null
    private var partnerSrls: ArrayList<Long>? = null
    private lateinit var confirmButton: TextView
    /**
     * Brand entries from the last loaded response; their isClicked flags are the live selection
     * and are never copied, so each view that holds an entry sees the same state.
     */
    private var brandValues: Array<OutletStoreFilterValuesArrayData>? = null
    /**
     * Number of non-brand filters the caller already applied, set once in onViewCreated;
     * getSelectedCount adds it so the limit covers all filters, not just brands.
     */
    private var nonBrandCount = 0
    private var keywordObserver: OutletSearchKeywordObserver? = null
    private var indexToast: IndexFloatingToast? = null
    private var buttonLayoutParams: CoordinatorLayout.LayoutParams? = null
    private var emptySearchDialog: AlertDialog? = null
    private var keyboardVisible = false
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardContainer: ViewGroup? = null
    private var isOutlet = true
    private var searchBarView: NativeSearchBarView? = null
    private var breadCrumbsView: BrandSelectBreadCrumbsView? = null
    private var buttonContainer: View? = null
    /**
     * Maps each upper-cased first-letter key to the list position of the first brand that has it;
     * populateBrandList adds to it and never resets it.
     */
    private val keywordIndexMap = LinkedHashMap<String, Int>()
    /**
     * Runs when the keyword observer reports a value and copies that keyword into the search bar,
     * leaving the text alone when it already matches.
     */
    private val searchObserver = Observer { o, arg ->
        val keyword = arg as String
        if (!searchBarView?.getSearchKeyword().equals(keyword, false)) {
            searchBarView?.setSearchKeyword(keyword)
        }
    }
    private var isLoading = true
    private lateinit var indexScrollBar: IndexScrollBar

    override fun getLayoutId(): Int {
        return R.layout.fragment_outlet_brand_filter
    }

    override fun getListTop(): Int {
        return 0
    }

    override fun initDataSet(): OutletBrandFilterDataSet {
        return OutletBrandFilterDataSet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // arguments is asserted non-null, so the fragment must be created with a bundle such as
        // the one newInstance builds; both serializable extras may still be null.
        selectedFilters = bundle!!.getSerializable("com.veltevik.EXTRA_OUTLET_SELECTED_FILTERS") as ArrayList<OutletStoreFilterValuesArrayData>?
        partnerSrls = bundle.getSerializable("com.veltevik.PARTNER_SRL") as ArrayList<Long>?
        isOutlet = bundle.getBoolean("isOutlet")
        keywordObserver = OutletSearchKeywordObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (maxCountDialog != null && maxCountDialog!!.isShowing) {
            maxCountDialog!!.dismiss()
        }
        if (emptySearchDialog != null && emptySearchDialog!!.isShowing) {
            emptySearchDialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        // Removes the keyboard listener from the parent's tree observer, where addKeyboardListener
        // registered it, so it does not run after the view is gone.
        keyboardListener?.let { keyboardContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardContainer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setEnabled(false) //리로드 막음
        // Must run after onCreate has read selectedFilters, because the count is taken from them.
        nonBrandCount = countNonBrandFilters()
        val vBtnClose = view.findViewById<View>(R.id.button_cancel)
        vBtnClose.setOnClickListener { view -> onCancelClicked(view) }
        indexScrollBar = view.findViewById<IndexScrollBar>(R.id.indexed_scroll)
        indexScrollBar.setOnIndexScrollListener(this@OutletBrandFilterFragment)
        searchBarView = view.findViewById(R.id.search_native_bar)
        confirmButton = view.findViewById(R.id.buttin_confirm)
        // Starts at zero; createDataSet updates it once the brands load and any earlier picks are
        // restored.
        confirmButton.text = String.format(getString(R.string.outlet_brand_completed_selection), 0)
        confirmButton.setOnClickListener({ view -> onConfirmClicked(view) })
        val imageBtn = mActivity.findViewById<View>(R.id.move_top_btn) as ImageButton
        moveTopButton = MoveTopButton(imageBtn, this)
        moveTopButton.installOnScrollListener(recyclerView)
        if (imageBtn.layoutParams is CoordinatorLayout.LayoutParams) {
            buttonLayoutParams = imageBtn.layoutParams as CoordinatorLayout.LayoutParams
            // Lifts the shared move-top button by the height of the confirm bar so the bar does
            // not cover it; onHiddenView changes this margin later.
            buttonLayoutParams!!.bottomMargin = resources.getDimension(R.dimen.topbutton_bottom_margin).toInt() + resources.getDimension(R.dimen.select_button_height).toInt()
            imageBtn.requestLayout()
        }
        recyclerView.setFocusable(false)
        recyclerView.setFocusableInTouchMode(false)
        // Registered so that touches on the list reach onInterceptTouchEvent, which moves focus
        // away from the search bar.
        recyclerView.addOnItemTouchListener(this)
        context?.let {
            indexToast = IndexFloatingToast(it)
            // The toast attaches to the fragment's root, which this cast requires to be a
            // RelativeLayout.
            indexToast!!.attachView(view as RelativeLayout)
        }
        breadCrumbsView = view.findViewById(R.id.select_crumbs_view)
        breadCrumbsView?.setOnSelectItemChangeListener(this)
        breadCrumbsView?.setVisibility(View.GONE)
        buttonContainer = view.findViewById(R.id.buttin_container)
        buttonContainer?.bringToFront()
        addKeyboardListener(view)
    }

    fun onCancelClicked(view: View?) {
        mActivity?.setResult(Activity.RESULT_CANCELED)
        mActivity?.finish()
    }

    fun onConfirmClicked(view: View?) {
        val intent = Intent().apply {
            // The extra key matches the one newInstance uses for the input, so the caller receives
            // brand picks in the same form it sent.
            putExtra("com.veltevik.EXTRA_OUTLET_SELECTED_FILTERS", this@OutletBrandFilterFragment.getSelectedBrands())
        }
        mActivity?.setResult(Activity.RESULT_OK, intent)
        mActivity?.finish()
    }

    /**
     * 브랜드 아이템의 선택 상태 변경 처리
     *
     * @param data
     * @param view
     */
    fun onBrandItemChecked(data: OutletStoreFilterValuesArrayData, view: View?) {
        toggleBrandSelection(data, view)
    }

    fun toggleBrandSelection(data: OutletStoreFilterValuesArrayData, v: View?) {
        // The entry comes from the view's tag, not from data, so the view must carry the brand
        // entry as its tag or the cast fails.
        val itemData = v?.getTag() as OutletStoreFilterValuesArrayData

        // 선택하려는 아이템이 선택되있는 유무에 따라 선택 최대 개수 확인 및 선택 처리
        if (!itemData.isClicked && getSelectedCount() >= SELECTED_FILTER_MAX_COUNT) {
            val alertBuilder = AlertDialog.Builder(context).apply {
                setMessage(R.string.outlet_filter_max_count_alert_txt).setPositiveButton(R.string.button_confirm, null).setCancelable(false)
            }
            // A new dialog is built each time; the field keeps only the latest one, which
            // onDestroy dismisses if it is still showing.
            maxCountDialog = alertBuilder.create()
            maxCountDialog?.show()
        } else {
            // Flips the shared flag first, so the bread crumbs, the list refresh and the confirm
            // text all read the new state.
            itemData.isClicked = !itemData.isClicked
            if (itemData.isClicked) {
                breadCrumbsView?.addItem(itemData)
            } else {
                breadCrumbsView?.activationRemoveData(itemData)
            }
            updateViewForDataChanges()
            updateConfirmText()
        }
    }

    /**
     * Builds new entries for the checked brands instead of returning the live ones, so later
     * changes to the list do not affect the result.
     */
    private fun getSelectedBrands(): ArrayList<OutletStoreFilterValuesArrayData> {
        val result = ArrayList<OutletStoreFilterValuesArrayData>()
        if (brandValues == null) {
            return result
        }
        for (data in brandValues!!) {
            if (data.isClicked) {
                val brandData = OutletStoreFilterValuesArrayData(data.name,
                        data.isRecommend,
                        data.showRecommendIcon,
                        data.value)
                // Tagging with "brands" lets the caller's next open of this screen tell these
                // entries apart from other filters in countNonBrandFilters and createDataSet.
                brandData.parentId = "brands"
                result.add(brandData)
            }
        }
        return result
    }

    /**
     * 선택된 아이템
     */
    private fun getSelectedCount(): Int {
        // Starts from the non-brand count, so the result is the total number of filters that would
        // be applied, not just brands.
        var brandCount = nonBrandCount
        if (brandValues != null) {
            for (data in brandValues!!) {
                if (data.isClicked) {
                    brandCount++
                }
            }
        }
        return brandCount
    }

    private fun countNonBrandFilters(): Int {
        var count = 0
        if (selectedFilters != null) {
            for (data in selectedFilters!!) {
                if (data.parentId == "brands") {
                    continue
                }
                count++
            }
        }
        return count
    }

    /**
     * 검색바 area를 [NativeSearchBarView]와 [OutletSearchKeywordObserver]로 생성
     */
    private fun setupSearchBar() {
        // Gives the bar its starting keyword from this SearchInfo.
        val searchInfo = SearchInfo(null, null, "home", "on", null)
        searchBarView?.apply {
            setSearchKeyword(searchInfo.searchText)
            setSearchHintText(context.resources.getString(R.string.outlet_brand_filter_search_hint_text))
            setFocusWithChangeBackground()
            setTextChangeListener(this@OutletBrandFilterFragment)
            // Connects the bar to searchObserver and keywordObserver, so a keyword set on the
            // observer, as in searchBrands or onSearchButtonClicked, can reach the bar's text.
            setObserver(searchObserver, keywordObserver)
            setSearchBtnOnClickListener { view -> onSearchButtonClicked(this, view) }
            setSearchTextOnClickListener { view -> onSearchTextClicked(this, view) }
        }
    }

    override fun startLoadingProgress() {
        isLoading = true
        loadingView.show()
        loadingView.bringToFront()
    }

    override fun stopLoadingProgress() {
        isLoading = false
        loadingView.close()
    }

    override fun getApi(): Api<OutletStoreFilterData> {
        val api = OutletStoreFilterInfoApi()
        api.isOutlet = isOutlet
        // Sends partner serial numbers and the non-brand filters with the request; brand picks are
        // left out, so they do not narrow the brand list.
        api.selectedFilterData = Utils.convertSelectedFilterData(partnerSrls, copyNonBrandFilters())
        if (isOutlet) {
            api.addQueryParams("brandList", true)
        }
        return api
    }

    /**
     * Copies each non-brand filter and sets parentId on the copy again so the copy keeps its
     * group.
     */
    private fun copyNonBrandFilters(): ArrayList<OutletStoreFilterValuesArrayData> {
        val filterValues = ArrayList<OutletStoreFilterValuesArrayData>()
        selectedFilters?.apply {
            for (filter in this) {
                if (filter.parentId == "brands") {
                    continue
                }
                val copyData = filter.copy()
                copyData.parentId = filter.parentId
                filterValues.add(copyData)
            }
        }

        // When no non-brand filters remain, one placeholder entry is added, so the list passed to
        // convertSelectedFilterData is never empty.
        if (filterValues.size == 0) {
            filterValues.add(OutletStoreFilterValuesArrayData("", false, false, ""))
        }
        return filterValues
    }

    override fun createDataSet(result: OutletStoreFilterData?) {

        // Takes the values of the filter whose id is "brands"; if several match, the last one
        // wins.
        result?.data?.filter?.apply {
            for (data in this) {
                if (data.id == "brands") {
                    brandValues = data.values
                }
            }
        }

        if (brandValues == null || brandValues!!.isEmpty()) {
            // Shows the error view when no brand filter or no values came back; nothing is
            // populated then.
            showErrorView("data") // 결과가 없으면 에러뷰 보여줌
        } else {
            selectedFilters?.apply {
                for (data in this) {
                    // Restores earlier picks by comparing value; entries with an empty value are
                    // skipped, and every brand with an equal value is checked and added to the
                    // bread crumbs.
                    if (data.parentId == "brands" && !TextUtils.isEmpty(data.value)) {
                        brandValues?.apply {
                            for (brandItem in this) {
                                if (brandItem.value == data.value) {
                                    brandItem.isClicked = true
                                    breadCrumbsView?.addItem(brandItem)
                                }
                            }
                        }
                    }
                }
            }

            // 검색시 결과가 백엔드에서 50개 이상일때만 노출 될수 있도록 브랜드가 로딩된 시점에 검색바를 노출하기 위한 설정
            val brandCount = brandValues?.size ?: 0
            updateConfirmText()
            populateBrandList(brandValues)
            indexScrollBar.setListIndex(dataSet)
            // The index bar needs at least 50 brands, while populateBrandList shows the search bar
            // only above 50. Example: exactly 50 brands shows the index bar but no search bar.
            if (brandCount >= INDEX_SEARCH_VISIBLE_COUNT) {
                indexScrollBar.visibility = View.VISIBLE
            } else {
                indexScrollBar.visibility = View.GONE
            }
        }
    }

    /**
     * isHoldingSearchBar false is the first fill after loading: it resets the data set and decides
     * whether to show the search bar. True rebuilds the list while the search bar stays, and also
     * clears the keyword map so it does not collect duplicates.
     */
    private fun populateBrandList(brandValues: Array<OutletStoreFilterValuesArrayData>?, isHoldingSearchBar: Boolean = false) {
        // 초기 브랜드가 호출된경우
        if (!isHoldingSearchBar) {
            dataSet.optionClear(true)

            // 브랜드가 불러와지면 자동으로 검색바 출력 여부를 결정한다.
            if (brandValues?.size!! > SELECTED_FILTER_MAX_COUNT) {
                searchBarView?.visibility = View.VISIBLE
                setupSearchBar()
            } else {
                searchBarView?.visibility = View.GONE
            }
        } else {
            dataSet.optionClear(false)
            dataSet.getKeywordMap().clear()
        }

        var keywordIndex = 0
        brandValues?.apply {
            for (brandItem in this) {
                val parameter = OutletBrandFilterItemHolder.Parameter()
                parameter.brandInfo = brandItem
                // The section key comes from the first character of the name, so a brand with an
                // empty name would fail here.
                parameter.characterKey = Utils.makeDictionary(brandItem.name[0])
                // Each row's callback ends in toggleBrandSelection, which reads the entry from the
                // clicked view's tag.
                parameter.setCheckChangeListener { view -> onBrandItemChecked(brandItem, view) }
                dataSet.addBrand(parameter)

                val keyword = Utils.convertKeyword(parameter)
                parameter.characterKey?.run {
                    if (!keywordIndexMap.containsKey(this.uppercase(Locale.getDefault()))) {
                        keywordIndexMap[this.uppercase(Locale.getDefault())] = keywordIndex
                    }
                }

                // Stores the converted keyword with its row so later searches through
                // findKeywordItem can match brands.
                dataSet.makeKeywordMap(InitalKeywordData(keyword, parameter))
                keywordIndex++
            }
        }

        // 리스트 하단에 50dp 만큼 더미 아이템 추가
        dataSet.addDummyItem(DIPManager.dp2px(50f))
        updateViewForDataChanges()
    }

    private fun searchBrands(keyword: String) {
        // Locks on the fragment, so two calls cannot change the observer value and the data set at
        // the same time.
        synchronized(this@OutletBrandFilterFragment) {
            // Setting the observer value keeps the keyword the button handler and keyboard check
            // read in step with the text typed.
            keywordObserver?.value = keyword
            val results = Utils.findKeywordItem(dataSet, keyword)
            if (results.isNotEmpty()) {
                showFilteredBrands(results)
            } else {
                showEmptySearchResult()
            }
        }
    }

    // 검색해서 검색되는 브랜드가 없으면 수행
    private fun showEmptySearchResult() {
        if (indexScrollBar.visibility == View.VISIBLE) {
            indexScrollBar.visibility = View.GONE
        }

        // Clears the rows without the full reset used on the first fill, then shows a single
        // empty-result row and the bottom spacer.
        dataSet.optionClear(false)
        dataSet.addEmptySearchResultItem()
        dataSet.addDummyItem(DIPManager.dp2px(50f))
        updateViewForDataChanges();
    }

    // 검색해서 검색되는 브랜드가 있으면 수행
    private fun showFilteredBrands(filterList: ArrayList<Parameter>?) {
        // Rebuilds the list from the matching rows only; these are the same row objects created in
        // populateBrandList, so check state and click callbacks are kept.
        dataSet.optionClear(false)
        filterList?.apply {
            for (item in this) {
                dataSet.addBrand(item)
            }
        }
        dataSet.addDummyItem(DIPManager.dp2px(requireContext(), 50f))
        updateViewForDataChanges()
    }

    override fun clear() {
        // Unchecks every loaded brand through the shared entries first.
        brandValues?.apply {
            for (brandData in this) {
                brandData.isClicked = false
            }
        }

        // Then unchecks any checked row in the adapter together with the data set entry at the
        // same index, as the adapter's rows may be separate objects from brandValues.
        val adapterItemCount = adapter.itemCount
        for(itemIndex in 0 until adapterItemCount){
            val compareParameter = adapter.getItem(itemIndex)
            if(compareParameter is Parameter){
                if(compareParameter.brandInfo?.isClicked == true){
                    val parameter = dataSet.get(itemIndex)?.data as Parameter
                    parameter.brandInfo?.isClicked = false
                    compareParameter.brandInfo?.isClicked = false
                }
            }
        }

        updateViewForDataChanges()
        // Asks the index bar to redraw from the UI thread's next frame after the list has been
        // reset.
        indexScrollBar.postInvalidate()
        updateConfirmText()
    }

    fun updateConfirmText() {
        // Counts only brands, unlike getSelectedCount, so the button shows how many brands are
        // picked, without the caller's other filters.
        var updateCount = 0
        brandValues?.apply {
            for (updateData in this) {
                if (updateData.isClicked) {
                    updateCount++
                }
            }
        }

        confirmButton.text = String.format(getString(R.string.outlet_brand_completed_selection), updateCount)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.action
        if (action == MotionEvent.ACTION_UP) {
            searchBarView?.setInterceptFocus()
        }
        // Returning false never takes over the gesture, so rows still get their clicks.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        //처음 시작하는 빈 텍스트일때 또는 빈 텍스트로 클리어 되는 경우
        if (s?.trim().isNullOrEmpty()) {
            val brandValueCount = brandValues?.size ?: 0
            val adapterCount = recyclerView.adapter

            // adapter 아이템도 더미뷰어와 3개정도로 생각해서 처리가 되도록 설정함
            if (adapterCount != null && adapterCount.itemCount - 3 <= brandValueCount) {
                populateBrandList(brandValues, true)
                // Passes the empty keyword on, which clears the observer value and filters by an
                // empty keyword.
                searchBrands(s?.toString() ?: "")
                setIndexBarVisible(keyboardVisible)
            }
        } else if (s != null && !TextUtils.isEmpty(s.trim().toString())) {
            searchBrands(s.toString())
            // Passing true hides the index bar while a keyword is shown.
            setIndexBarVisible(true)
        }
    }

    /**
     * 선택 해제된 브랜드의 체크 상태 해제
     *
     * @param data : 필터정보
     */
    override fun unselectedItem(data: OutletStoreFilterValuesArrayData) {
        brandValues?.apply {

            for (index in 0 until this.size) {
                // Matches the brand by value, ignoring case; only the first matching brand and the
                // first matching adapter row are unchecked.
                if (this[index].value.equals(data.value, true)) {
                    this[index].isClicked = false

                    val adapterItemCount = adapter.itemCount
                    for(itemIndex in 0 until adapterItemCount){
                        if(adapter.getItem(itemIndex) is Parameter){
                            val compareParameter = adapter.getItem(itemIndex) as Parameter
                            if(compareParameter.brandInfo?.value.equals(data.value, true)){
                                // Clears the flag on both the data set entry and the adapter row
                                // at this index, then refreshes just that row.
                                val parameter = dataSet.get(itemIndex)?.data as Parameter
                                parameter.brandInfo?.isClicked = false
                                (adapter.getItem(itemIndex) as Parameter).brandInfo?.isClicked = false
                                updateForItemChange(itemIndex)
                                break
                            }
                        }
                    }

                    break
                }
            }
        }
        // Runs even when no brand matched, so the button count always follows the flags.
        updateConfirmText()
    }

    private fun onSearchButtonClicked(searchBar: NativeSearchBarView, view: View) {
        // In delete mode, the button clears the observer's keyword; otherwise, an empty keyword
        // shows the empty-search dialog and a keyword does nothing here.
        if (searchBar.isDeleteMode) {
            keywordObserver?.value = ""
        } else if (TextUtils.isEmpty(keywordObserver?.value)) {
            onDialogShow()
        }
    }

    // 검색요청시 텍스트가 없을때 팝업생성 동작
    override fun onDialogShow() {
        // The dialog is built once and reused; the check below keeps a second show from stacking
        // on a visible one.
        if (emptySearchDialog == null) {
            emptySearchDialog = AlertDialog.Builder(context)
                    .setMessage(R.string.empty_search_field)
                    .setPositiveButton(R.string.button_confirm) { dialog, which -> dismissDialog(dialog, which) }
                    .setCancelable(true)
                    .create()
        }
        if (emptySearchDialog != null && (emptySearchDialog?.isShowing == false)) {
            emptySearchDialog?.show()
        }
    }

    private fun dismissDialog(di: DialogInterface?, n: Int) {
        di?.dismiss()
    }

    /**
     * 텍스트박스를 클릭했을때 처리되는 부분
     */
    private fun onSearchTextClicked(searchBar: NativeSearchBarView, view: View) {
        searchBar.setSearchTextOnClickAction()
    }

    // 뷰가 히든이 되거나 보여줄때 버튼 위치 재설정 부분
    override fun onHiddenView(isHidden: Boolean) {
        // When the view is shown, the move-top button sits 48dp higher than when it is hidden;
        // both margins keep the confirm bar height included.
        if (!isHidden) {
            buttonLayoutParams?.apply {
                bottomMargin = resources.getDimension(R.dimen.topbutton_bottom_margin).toInt() + resources.getDimension(R.dimen.select_button_height).toInt() + DIPManager.dp2px(48f)
            }
        } else {
            buttonLayoutParams?.apply {
                bottomMargin = resources.getDimension(R.dimen.topbutton_bottom_margin).toInt() + resources.getDimension(R.dimen.select_button_height).toInt()
            }
        }
    }

    /**
     * 인덱스바에 스크롤 포지션을 위한 리스톤
     * @param keyword   스크롤시 해당되는 키워드
     * @param index     스크롤시 포지션값
     */
    override fun onIndexScroll(keyword: String, index: Int) {

        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        // The cast requires a LinearLayoutManager; any other layout manager throws here.
        val findLayoutManager = layoutManager as LinearLayoutManager

        // An offset of zero puts the row at index at the top of the list; index is the position
        // given by the index bar.
        findLayoutManager.scrollToPositionWithOffset(index, 0)

        indexToast?.showIndexTitle(keyword)
    }

    private fun addKeyboardListener(root: View) {
        val listener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardLayoutChanged(root)
        }
        // Listens on the parent's tree so the layout changes caused by the keyboard opening or
        // closing are seen.
        val viewTree: ViewTreeObserver = (root.parent as ViewGroup).viewTreeObserver
        viewTree.addOnGlobalLayoutListener(listener)
        keyboardListener = listener
        // Keeps the parent so onDestroyView can remove the listener from the same tree observer.
        keyboardContainer = root.parent as ViewGroup
    }

    // 키보드 노출 여부가 바뀌면 인덱스바 노출을 갱신한다.
    private fun onKeyboardLayoutChanged(root: View) {
        val rect = Rect()
        val footerHeight: Int = DIPManager.dp2px(48f + 100)

        (root.parent as ViewGroup).getWindowVisibleDisplayFrame(rect)
        // The height of the root view not in the visible window frame is taken as the keyboard.
        // Example: root height 2000px and frame 1200px give 800px; at a density of 3 the 148dp
        // threshold is 444px, so the keyboard counts as open.
        val keypadHeight: Int = (root.parent as ViewGroup).rootView.height - (rect.bottom - rect.top)
        val visibleKeyboard = keypadHeight >= footerHeight

        // Does nothing unless the keyboard state changed, so ordinary relayouts do not touch the
        // index bar.
        if (keyboardVisible == visibleKeyboard) return
        keyboardVisible = visibleKeyboard

        // Results in true unless the keyword is empty and the keyboard is closed; since
        // setIndexBarVisible hides the bar on true, the bar shows only when there is no keyword,
        // no keyboard, and filter data is present.
        val visible = !(TextUtils.isEmpty(keywordObserver?.value) && !keyboardVisible)

        setIndexBarVisible(visible)
    }

    // 인덱서 사용유무를 결정한다.
    private fun setIndexBarVisible(show: Boolean) {
        // True always hides the bar. False shows it unless the data set reports that its filter
        // data is empty.
        var visible = if (show) {
            View.GONE
        } else {
            if (dataSet.isEmptyFilterData()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        indexScrollBar.visibility = visible
    }

    companion object {
        /**
         * Minimum brand count for showing the index scroll bar in createDataSet.
         */
        const val INDEX_SEARCH_VISIBLE_COUNT = 50
        /**
         * Limit on all selected filters together, brands and non-brands, checked in
         * toggleBrandSelection; populateBrandList also shows the search bar only when there are
         * more brands than this.
         */
        const val SELECTED_FILTER_MAX_COUNT = 50
        /**
         * Builds the fragment with the argument bundle that onCreate requires; the keys here must
         * match those read there and written in onConfirmClicked.
         */
        fun newInstance(filterValueData: ArrayList<OutletStoreFilterValuesArrayData>?, partnerSrls: ArrayList<Long>? = null, isOutlet: Boolean = true): OutletBrandFilterFragment {
            val fragment = OutletBrandFilterFragment()
            val bundle = Bundle().apply {
                putSerializable("com.veltevik.EXTRA_OUTLET_SELECTED_FILTERS", filterValueData)
                putSerializable("com.veltevik.PARTNER_SRL", partnerSrls)
                putBoolean("isOutlet", isOutlet)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
