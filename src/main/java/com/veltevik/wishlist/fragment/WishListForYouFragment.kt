/*
 * Shows a feed of recommendation sections in a RecyclerView whose rows are built by
 * WishListForYouDataSet from server data. requestApi asks ForYouViewModel for the main list, and
 * the view model's mediatorLiveData delivers every response to onChanged, which dispatches on the
 * payload class. Follow-up requests also return through onChanged and patch single rows: weekly
 * best, special price, keyword deals and category selection. Dibs changes from the event bus and
 * login with a pending dibs are held in flags and applied by onResume and refresh. Visibility and
 * lifecycle callbacks start, pause and release the SNS video holders and undo any audio muting
 * this fragment did.
 */
package com.veltevik.wishlist.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.wishlist.dataset.WishListForYouDataSet
import com.veltevik.adapter.wishlist.holderset.ForYouSNSHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.wishList.GetWishListForYouApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.cart.wish.WishRepository
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.common.fragment.TmonRecyclerViewFragment
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.coordinator.TmonCoordinatorMainFragment
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.util.DIPManager
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.wishlist.common.ForYouCartMover
import com.veltevik.wishlist.common.ForYouSuperMartMover
import com.veltevik.wishlist.common.IFForYouCustomViewRemover
import com.veltevik.wishlist.common.IFForYouMoreButtonListener
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.IFWishListPagerController
import com.veltevik.wishlist.data.DealsWithDibsInfo
import com.veltevik.wishlist.data.DeepLearningInfo
import com.veltevik.wishlist.data.ForYouCategorySelectedResponse
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouItemData
import com.veltevik.wishlist.data.ForYouItems
import com.veltevik.wishlist.data.ForYouKeywordList
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewModel
import com.veltevik.wishlist.data.ForYouViewType
import com.veltevik.wishlist.data.WishListContentsType

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * 내 관심 프래그먼트
 */
class WishListForYouFragment : TmonRecyclerViewFragment<Any, SubItemDataSetImpl>(),
        IFWishListAccountListener,
        IFForYouMoreButtonListener,
        BusEventListener<BusEvent>,
        Observer<Resource<*>>,
        IFForYouTA

{
    //!----------Fields
    private var heteroRecycler     : HeteroRecyclerView? = null
    // Set through setOnPagerListener; while it is null, the more-button page jumps in
    // onMoreButtonClick do nothing.
    private var pagerController    : IFWishListPagerController? = null

    // Set by setLoginWithDibs before the login screen opens; refresh sees it and calls updateWish,
    // which clears it, so the stored dibs is applied once.
    private var sendDibsPending     : Boolean = false
    private var alreadyDibsItem     : Boolean = false
    // Raised by a dibs-change bus event, or by onDestroyView when wishListApi is non-null;
    // onResume clears it and reloads, so the reload waits until the fragment is visible again.
    private var needsRefresh        : Boolean = false
    // Parsed from the catNo string of the last weekly-best or special-price request; 0 when
    // parsing fails. Passed to updateBestItemHolder and updateFlexTextHolder when the response
    // arrives.
    private var categoryNo          : Long = 0
    private var confirmDialog       : AlertDialog? = null
    // Position handed in by the row that asked for more deals; read back in onChanged for a
    // special-price response to update that row's header.
    private var pendingPosition     : Int = 0
    // Created lazily by startPageTracking and nulled in onDestroyView so the next tracking call
    // builds a new one.
    private var debounceSubject     : Observable<String>? = null
    private var disposables         : CompositeDisposable? = null
    // Keyword of the last deep-learning request, kept so handleDeepLearningInfo can pass it along
    // with the response.
    private var selectedKeyword     : ForYouKeywordList? = null
    private lateinit var mViewModel : ForYouViewModel
    // Becomes true when onChanged mutes the shared audio manager because SNS rows were loaded;
    // hideFragment restores audio only when this is set, so audio muted elsewhere is left alone.
    private var audioMuteRequested  : Boolean = false
    private var mainDealNo          : String = ""
    private var dibsType            : WishRepository.DibsType = WishRepository.DibsType.DEAL
    // One-shot argument for sendWishListForYouApi: requestApi passes it and then sets it back to
    // true. A successful category selection sets it to false just before its refresh, so only that
    // single reload runs with false.
    private var forceRefresh        : Boolean = true


    companion object{
        /**
         * Shared by every instance through the companion object; refresh and onActivityCreated
         * reset it to false.
         */
        var mSNSDialogActivated : Boolean = false
        /**
         * Passed to update2ColumnDealItemForShowCount when the real-time deep-learning row is
         * expanded.
         */
        const val DEEP_LEARNING_SHOW_COUNT = 8
        const val CATEGORY_SELECTOR_SPAN_COUNT = 4
        private var wishListApi : GetWishListForYouApi? = null

        enum class ForYouContentsType(val type: String) {
            DEAL("DEAL"),
            PLAN("PLAN")
        }
    }
    //!----------BusEventListener
    override fun onSubscribeCode(): IntArray = intArrayOf(ResponseEventCode.DIBS_STATUS_CHANGE.code)

    // Only DIBS_STATUS_CHANGE is subscribed. The event only marks the list stale and does not
    // reload, so the reload happens in onResume.
    override fun onHandleEvent(event: BusEvent?) {
        event?: return
        if(event.code == ResponseEventCode.DIBS_STATUS_CHANGE.code){
            needsRefresh = true
        }
    }

    //!---------_IFForYouTA
    override fun sendEventTA(eventType: String, param : Any?) {
        // Nothing is tracked when makeTAObject returns null, which happens for every event type
        // except FOR_YOU.
        val tmaObject = makeTAObject(eventType, param)
        tmaObject?.let { TmonAnalystHelper.tracking(tmaObject) }
    }

    // Only ForYouTAConst.eventType.FOR_YOU builds a click event, and its area is makePrefix()
    // followed by the fixed label. Any other type returns null.
    override fun makeTAObject(eventType: String, param : Any?) : TmonAnalystEventObject? {
        var tmaObject : TmonAnalystEventObject? = null
        when (eventType) {
            ForYouTAConst.eventType.FOR_YOU -> {
                tmaObject = TmonAnalystEventObject().apply {
                    event    = TmonAnalystEventName.CLICK
                    this.eventType  = eventType
                    area    = makePrefix() + "내관심추천상품보기"
                }
            }
        }
        return tmaObject
    }

    //!---------_IFForYouMoreButtonListener
    override fun onMoreButtonClick(isExpand : Boolean, viewType : String?, viewCount : Int, adapterPosition : Int) {
        // A null viewType does nothing. Dibs rows switch the pager to page 1 with the deal type,
        // and plan rows switch it to page 2 with the plan type. Other rows grow in place: the data
        // set returns how many items it inserted, and the adapter is told about that count plus
        // one starting at adapterPosition. For example, a return of 4 at position 7 gives
        // notifyItemRangeInserted(7, 5). A return of 0 sends no notification.
        viewType?.let<String, Unit> {
            when(it) {
                // 관심 리스트로 이동
                ForYouViewType.DIBS_DEAL.type -> {
                    pagerController?.onPagerChange(1, WishListContentsType.DEAL.type)
                }
                // 관심 리스트로 이동
                ForYouViewType.RECENTVIEW_PLAN.type,
                ForYouViewType.DIBS_PLAN.type -> {
                    pagerController?.onPagerChange(2, WishListContentsType.PLAN.type)
                }
                ForYouViewType.REALTIME_DEEPLEARNING.type -> {
                    val insertItemCount = (dataSet as WishListForYouDataSet).update2ColumnDealItemForShowCount(it, DEEP_LEARNING_SHOW_COUNT, adapterPosition)
                    if(insertItemCount != 0) { recyclerView.adapter?.notifyItemRangeInserted(adapterPosition, insertItemCount + 1) }
                }
                else -> {
                    val insertItemCount = (dataSet as WishListForYouDataSet).update2ColumnDealItemForShow(it, adapterPosition)
                    if(insertItemCount != 0) { recyclerView.adapter?.notifyItemRangeInserted(adapterPosition, insertItemCount + 1) }
                }
            }
        }
    }

    // Returns false when viewType or dataSet is null and true for both dibs row types. For every
    // other type, the data set decides whether the row at adapterPosition can still show more
    // two-column deals.
    override fun checkExpand(viewType:String?, adapterPosition: Int) : Boolean
            = if(viewType == null || dataSet == null) {
        false
    } else {
        when(viewType) {
            ForYouViewType.DIBS_DEAL.type,
            ForYouViewType.DIBS_PLAN.type -> {
                true
            }
            else -> {
                (dataSet as WishListForYouDataSet).check2ColumnDealItemForShow(viewType,adapterPosition)
            }
        }
    }

    //!---------_IFWishListAccountListener
    override fun setLogin() {
        // Opens login only. No dibs action is stored, so nothing happens on the next refresh.
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
    }

    // Stores the dibs action the user tried while logged out, then opens login. The next refresh
    // sees sendDibsPending and updateWish applies the stored deal number and dibs type.
    override fun setLoginWithDibs(isNeedSendDibs: Boolean, alreadyDibsItem: Boolean, mainDealNo: String, dibsType: WishRepository.DibsType) {
        this.sendDibsPending = isNeedSendDibs
        this.alreadyDibsItem = alreadyDibsItem
        this.mainDealNo = mainDealNo
        this.dibsType = dibsType
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
    }

    // Must be called before any more button is clicked, or the page jumps in onMoreButtonClick are
    // skipped.
    fun setOnPagerListener(listener: IFWishListPagerController) {
        pagerController = listener
    }


    //!-----------WishListForYouFragment
    private fun bindDataList(dataList: ArrayList<ForYouItemData>) {
        // Returns early when the fragment is not attached. Entries with display false are skipped
        // without advancing displayIndex. For example, [A shown, B hidden, C shown] gives A index
        // 0 and C index 1. Unknown view types, and a SUPERMART entry skipped while logged out,
        // still use up an index. A default holder is always appended after the loop.
        if(!isAdded) return
        // index among the displayed items only
        var displayIndex = 0
        for(i in dataList.indices) {
            if(!dataList[i].display) continue
            when {
                // The category selector gets callbacks into this fragment for toggling, checking,
                // counting and sending, so its state lives in the data set and the requests start
                // here.
                dataList[i].viewType == ForYouViewType.CATEGORY_SELECTOR.type -> {
                    (dataSet as WishListForYouDataSet).addCategorySelector(dataList[i],
                            { isCheck,item -> setCategorySelect(isCheck,item) },
                            { item -> checkCategorySelectedItem(item) },
                            { getCategorySelectedCount() },
                            { sendSelectedCategory() },
                            displayIndex)

                }
                // The keyword click callback leads to keywordDealRequest, whose response comes
                // back through onChanged as DeepLearningInfo.
                dataList[i].viewType == ForYouViewType.REALTIME_DEEPLEARNING.type -> {
                    (dataSet as WishListForYouDataSet).addDeepLearningContents(this,dataList[i],this,this,displayIndex,
                            { clickType,keywordList ,position-> keywordDealRequest(clickType,keywordList,position)} )
                }
                // More-deal clicks go to requestWeekBestAPI. The response comes back as
                // DealsWithDibsInfo and updateBestItems applies it.
                dataList[i].viewType == ForYouViewType.WEEK_BEST.type -> {
                    (dataSet as WishListForYouDataSet).addBestItemHolder(this, dataList[i], this,
                            { position,catNo -> requestWeekBestAPI(position,catNo)} )
                }
                dataList[i].viewType == ForYouViewType.SNS.type -> {
                    (dataSet as WishListForYouDataSet).addSNSItems(this,this,dataList[i])
                }
                dataList[i].viewType == ForYouViewType.RECENTVIEW_SUBSTITUTION.type ||
                dataList[i].viewType == ForYouViewType.SUBSTITUTION.type            ||
                dataList[i].viewType == ForYouViewType.COMPLEMENT.type              -> {
                    (dataSet as WishListForYouDataSet).addComplementContents(this,dataList[i],this,this)
                }
                dataList[i].viewType == ForYouViewType.PHOTO_REVIEW.type -> {
                    (dataSet as WishListForYouDataSet).addPhotoReview(dataList[i])
                }
                dataList[i].viewType == ForYouViewType.AIRTICKET_SEARCH.type -> {
                    (dataSet as WishListForYouDataSet).addAirTicketSearch(this,dataList[i],this)
                }
                dataList[i].viewType == ForYouViewType.SUPERMART.type -> {
                    // The supermart cart row is added only for a logged-in user. It gets a mover
                    // built from the entry's categoryNo, with 0 when that is missing.
                    if(UserPreference.isLogined())
                        (dataSet as WishListForYouDataSet).addCartRetargeting(this, dataList[i], ForYouSuperMartMover(requireContext(),dataList[i].contentsInfo?.categoryNo?:0L), this, displayIndex)
                }
                dataList[i].viewType == ForYouViewType.CART.type -> {
                    (dataSet as WishListForYouDataSet).addCartRetargeting(this, dataList[i], ForYouCartMover(requireContext()), this, displayIndex)
                }
                // For dibs deals this fragment itself is passed as the third argument, where the
                // cart rows pass ForYouCartMover or ForYouSuperMartMover.
                dataList[i].viewType == ForYouViewType.DIBS_DEAL.type -> {
                    (dataSet as WishListForYouDataSet).addCartRetargeting(this, dataList[i], this, this, displayIndex)
                }
                dataList[i].viewType == ForYouViewType.AIRTICKET_OVERSEA.type -> {
                    (dataSet as WishListForYouDataSet).addAirTicketLowCost(dataList[i])
                }
                dataList[i].viewType == ForYouViewType.DIBS_PLAN.type ||
                dataList[i].viewType == ForYouViewType.RECENTVIEW_PLAN.type -> {
                    (dataSet as WishListForYouDataSet).addPlanItem(this,dataList[i],this,this,displayIndex)
                }
                // Its more button leads to moreDealRequest. The response updates both the deal
                // rows and the header text row in onChanged.
                dataList[i].viewType == ForYouViewType.SPECIAL_PRICE.type -> {
                    (dataSet as WishListForYouDataSet).addSpecialPriceItem(this,dataList[i],this,
                        { position,catNo -> moreDealRequest(position,catNo)},displayIndex)
                }
                else -> { }
            }
            displayIndex++
        }
        (dataSet as WishListForYouDataSet).addDefaultItemHolder()
    }

    private fun checkCategorySelectedItem(item:ForYouContentItem) : Boolean
            = (dataSet as WishListForYouDataSet).checkCategorySelectItem(item)

    private fun getCategorySelectedCount() = (dataSet as WishListForYouDataSet).getCategorySelectedItemCount()

    // Applies the toggle in the data set and redraws the confirm row. When the data set reports
    // that the selection is complete, the confirm dialog opens. The return value is the negation
    // of that report.
    private fun setCategorySelect(isCheck: Boolean, item: ForYouContentItem) : Boolean {
        val isConfirm = (dataSet as WishListForYouDataSet).setCategorySelectedItem(isCheck,item)
        updateForItemChange((dataSet as WishListForYouDataSet).categorySelectedConfirmPosition)
        if(isConfirm) {
            showCategorySelectConfirmDialog()
        }
        return !isConfirm
    }

    // A non-numeric string leaves categoryNo at 0 and prints the stack trace. For example, "305"
    // gives 305 and "12a" gives 0.
    private fun parseCategoryNo(catNo : String) {
        try {
            this.categoryNo = catNo.toLong()
        } catch (ex: Exception) {
            this.categoryNo = 0L
            ex.printStackTrace()
        }
    }

    // Needs at least two selected categories. Only the first two targets are sent, joined by a
    // comma: targets 10 and 20 become "10,20". It is reached from the selector callback and from
    // the dialog's confirm button, and the result comes back as ForYouCategorySelectedResponse.
    private fun sendSelectedCategory() {
        val dataSetList = (dataSet as WishListForYouDataSet).getCategorySelectData()
        if(dataSetList.size < 2) return
        val sCategoryNo = "${dataSetList[0].target},${dataSetList[1].target}"
        mViewModel.sendCategorySelectedApi(sCategoryNo)
        sendEventTA(ForYouTAConst.eventType.FOR_YOU,null)
    }

    // Each call adds a new debounced subscription to the shared CompositeDisposable. The
    // disposable is created if it is missing, for example after onDestroyView cleared it. The
    // subscription ends in sendPageTA, which is empty in this class.
    private fun startPageTracking() {
        if(debounceSubject == null)
            debounceSubject = Observable.just("")

        val subscription = debounceSubject?.debounce (1, TimeUnit.SECONDS)?.subscribe {
            sendPageTA()
        }

        if(disposables == null)
            disposables = CompositeDisposable()

        subscription?.let{ disposables?.add(subscription) }
    }

    // Clears the pending flag first, then removes the dibs if the item already had one and adds it
    // otherwise, using the deal number and type stored by setLoginWithDibs.
    fun updateWish() {
        this.sendDibsPending = false
        val wishRepository = WishRepository(dibsType)
        if (this.alreadyDibsItem) {
            wishRepository.unsetWish(this.mainDealNo)
        } else {
            wishRepository.setWish(this.mainDealNo)
        }
    }

    // Only holders currently laid out are reached, because findViewHolderForAdapterPosition
    // returns null for positions without a bound view. The three helpers below work the same way.
    private fun initSnsPlayers() {
        if(!isAdded || dataSet == null) return
        for(i in (dataSet as WishListForYouDataSet).findSNSHolders()) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if(viewHolder is ForYouSNSHolder) {
                viewHolder.initPlayer()
            }
        }
    }

    private fun releaseSnsPlayers() {
        if(!isAdded || dataSet == null) return
        for(i in (dataSet as WishListForYouDataSet).findSNSHolders()) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if(viewHolder is ForYouSNSHolder) {
                viewHolder.releasePlayer()
            }
        }
    }

    private fun resumeSnsVideos() {
        if(!isAdded || dataSet == null) return
        for(i in (dataSet as WishListForYouDataSet).findSNSHolders()) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if(viewHolder is ForYouSNSHolder) {
                viewHolder.resumeVideo()
            }
        }
    }

    private fun pauseSnsVideos() {
        if(!isAdded || dataSet == null) return
        for(i in (dataSet as WishListForYouDataSet).findSNSHolders()) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if(viewHolder is ForYouSNSHolder) {
                viewHolder.pauseVideo()
            }
        }
    }

    // Walks every adapter position and tells each bound holder that implements
    // IFForYouCustomViewRemover to drop its custom views. Observable.range emits on the calling
    // thread, so every position is processed before dispose runs. refresh calls this before the
    // items are removed, while the holders are still bound.
    private fun removeCustomViews() {
        val rv = this.recyclerView
        rv.let {
            Observable.range(0,rv.adapter?.itemCount?: 0)
                    .filter { rv.findViewHolderForAdapterPosition(it) is IFForYouCustomViewRemover}
                    .subscribe {
                        (rv.findViewHolderForAdapterPosition(it) as IFForYouCustomViewRemover).forceRemoveAllCustomViews()
                    }.dispose()
        }
    }


    // Does nothing without a context. Confirm dismisses the dialog and sends the selection. Cancel
    // and the close icon only cancel it. The dialog is kept in confirmDialog so onPause can cancel
    // it if it is still open.
    private fun showCategorySelectConfirmDialog() {
        context?.let { ctx ->
            val alertBuilder = AlertDialog.Builder(ctx)
            val customLayout = layoutInflater.inflate(R.layout.for_you_category_select_confirm_dialog, null)
            alertBuilder.setView(customLayout)
            val btnDetailClose = customLayout.findViewById<ImageView>(R.id.dialog_close_button)
            val btnConfirm = customLayout.findViewById<TextView>(R.id.dialog_confirm)
            val btnCancel = customLayout.findViewById<TextView>(R.id.dialog_cancel)

            confirmDialog = alertBuilder.create()

            btnConfirm.setOnClickListener {
                confirmDialog?.dismiss()
                sendSelectedCategory()
            }

            btnCancel.setOnClickListener {
                confirmDialog?.cancel()
            }

            btnDetailClose.setOnClickListener {
                confirmDialog?.cancel()
            }

            confirmDialog?.show()
        }
    }

    // Ignored when the info or its data is null. If the data set rejects the update, a keyword
    // toast is shown instead. Rows after the keyword holder are then redrawn as a range: with the
    // holder at 3 and size 10, updateForRangeChanged(4, 9) is called. When the holder is missing
    // or too close to the end, the whole view is updated.
    private fun handleDeepLearningInfo(deepLearningInfo: DeepLearningInfo?) {
        val deepLearningData = deepLearningInfo?.data
        if(deepLearningData != null){
            if(!(this.dataSet as WishListForYouDataSet).updateDeepLearningData(deepLearningData,this,this,this,selectedKeyword)) {
                context?.let { ctx ->
                    val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val layout = inflater.inflate(R.layout.for_you_custom_toast_keyword, null)
                    val toast = Toast(ctx)
                    toast.showToast(layout)
                }
            }

            val deepLearningPosition = (this.dataSet as WishListForYouDataSet).getKeywordHolderIndex()
            if(deepLearningPosition != -1 && deepLearningPosition + 1 < (this.dataSet as WishListForYouDataSet).size() - 1) {
                this.updateForRangeChanged(deepLearningPosition+1,(this.dataSet as WishListForYouDataSet).size() - 1)
            }else{
                this.updateViewForDataChanges()
            }
        }
    }

    // Only HTTP 200 counts as success. The list reloads with forceRefresh off for that one request
    // and a confirmation toast appears. Any other code is ignored.
    private fun handleCategorySelectedResponse(categorySelectedResponse: ForYouCategorySelectedResponse) {
        if(categorySelectedResponse.httpCode == 200) {
            forceRefresh = false
            refresh()
            context?.let { ctx ->
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.for_you_custom_toast_selected_ok, null)
                val toast = Toast(ctx)
                toast.showToast(layout)
            }
        }
    }

    // Shows the given layout as the toast's view for the short duration.
    fun Toast.showToast(view : View) {
        this.view = view
        duration = Toast.LENGTH_SHORT
        show()
    }

    // Saves the requesting position and category before the call, because the DealsWithDibsInfo
    // response in onChanged carries neither.
    private fun requestWeekBestAPI(position: Int, catNo : String) {
        pendingPosition = position
        parseCategoryNo(catNo)
        mViewModel.sendWeekBestMoreDealApi(catNo)
    }

    // Same bookkeeping as requestWeekBestAPI, so a special-price response can find its header row
    // through pendingPosition.
    private fun moreDealRequest(position: Int, catNo : String) {
        pendingPosition = position
        parseCategoryNo(catNo)
        mViewModel.sendSpecialPriceMoreDealApi(catNo)
    }

    // Returns the adapter position of the updated row, which onChanged uses to pick the rows to
    // redraw.
    private fun updateBestItems(dealsInfo: DealsWithDibsInfo) = (this.dataSet as WishListForYouDataSet).updateBestItemHolder(dealsInfo,this ,this,categoryNo)

    // Updates the keyword holder's selection and redraws it before sending the request, so the
    // selection shows while the deals load.
    private fun keywordDealRequest(position : Int , keyword: ForYouKeywordList, keywordPosition : Int) {
        selectedKeyword = keyword
        (this.dataSet as WishListForYouDataSet).updateKeywordHolder(position,keywordPosition)
        this.updateForItemChange(keywordPosition)
        mViewModel.sendDeepLearningDealApi(keyword)
    }

    // Payloads that are not ForYouItems, and ForYouItems with null data, add nothing.
    override fun createDataSet(forYouItem: Any?) {
        if(forYouItem !is ForYouItems) return
        forYouItem.data?.let{
            bindDataList(it)
        }
    }

    // The view model is scoped to this fragment. This fragment is the observer, and onDestroy
    // removes it again.
    private fun initViewModel(){
        mViewModel = viewModels<ForYouViewModel>().value
        mViewModel.mediatorLiveData.observe(viewLifecycleOwner,this)
    }

    //!----------BaseFragment
    override fun showFragment() {
        startPageTracking()
        initSnsPlayers()
    }

    // Releases the SNS players. If this fragment muted audio, it unmutes when the manager is still
    // muted and otherwise calls restoreVolumeAll.
    override fun hideFragment(){
        releaseSnsPlayers()
        if(audioMuteRequested) {
            ExoPlayerAudioManager.getInstance(TmonApp.getApp()).let{
                if(it.isMute) {
                    it.unmute()
                }else{
                    it.restoreVolumeAll()
                }
            }
        }
    }

    // Pauses videos and cancels a confirm dialog that is still showing, so it does not stay open
    // over a paused screen.
    override fun onPause() {
        super.onPause()
        pauseSnsVideos()

        confirmDialog?.let {
            if(it.isShowing) {
                it.cancel()
            }
        }
    }

    // The flag is cleared before refresh runs, so one stale mark leads to one reload.
    override fun onResume() {
        super.onResume()

        if(isEnableTAPageTracking()){
            startPageTracking()
        }

        if(needsRefresh) {
            needsRefresh = false
            refresh()
        }

        resumeSnsVideos()
    }

    // When shown, page tracking starts and the list reloads if a data set already exists. When
    // hidden, players are released and audio is restored through hideFragment.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) {
            startPageTracking()
            if(dataSet != null) {
                refresh()
            }
        } else if(!isVisibleToUser) {
            hideFragment()
        }
    }

    // Scrolls back to the top after login, but only while attached and once a data set exists.
    fun afterLoginViewControl() {
        if(isAdded && dataSet != null)
            onMoveTopButtonClicked()
    }


    // Also expands the parent's app bar when the parent is a TmonCoordinatorMainFragment.
    override fun onMoveTopButtonClicked() {
        super.onMoveTopButtonClicked()
        parentFragment?.let {
            if(it is TmonCoordinatorMainFragment) {
                it.expandAppBarLayout(true)
            }
        }
    }

    override fun sendPageTA() {}

    override fun startLoadingProgress() {
        loadingView.show()
    }

    override fun stopLoadingProgress() {
        loadingView.close()
    }

    // No API object is returned here, because every request goes through ForYouViewModel in
    // requestApi.
    override fun getApi(): Nothing? = null

    // Returns early when not attached. A pending dibs is applied first, scrolling stops, and the
    // shared fields are reset. Custom views are removed while holders are still bound, then all
    // items are cleared and the view updated. The base class's refresh runs last.
    override fun refresh() {
        if(!isAdded) return
        if(sendDibsPending) {
            updateWish()
        }
        heteroRecycler?.stopScroll()
        wishListApi=null
        mSNSDialogActivated = false
        if(dataSet != null) {
            removeCustomViews()
            (dataSet as WishListForYouDataSet).removeAllItem()
        }
        updateViewForDataChanges()
        super.refresh()
    }

    // Uses forceRefresh once and then resets it to true, so only the reload that follows a
    // category selection runs with false.
    override fun requestApi() {
        clearApiCalled()
        hideErrorView()
        mViewModel.sendWishListForYouApi(forceRefresh)
        forceRefresh = true
    }

    override fun initDataSet(): WishListForYouDataSet  = WishListForYouDataSet()

    override fun enableMoveTopBtn(): Boolean = false

    override fun getListTop(): Int = 0

    //!----------Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subscribes to the event bus and starts observing the view model once the base class has
        // built the view. onDestroy undoes both.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        BusEventProvider.getInstance().subscribe(this)
        initViewModel()
        return view
    }

    // Blocking descendant focus keeps child views from taking focus inside the list. ItemDecorator
    // adds the bottom gap.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        heteroRecycler = getRecyclerView()
        context?.let {
            heteroRecycler?.setBackgroundColor(ContextCompat.getColor(it, R.color.ux_std_bg_lightgray_02))
        }
        heteroRecycler?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        heteroRecycler?.addItemDecoration(ItemDecorator())

        mSNSDialogActivated = false
        refreshLayout?.setTaDimensionValue("포유")
    }

    // Disposes the page-tracking subscriptions and nulls them so startPageTracking builds fresh
    // ones. A non-null wishListApi marks the list stale for the next onResume.
    override fun onDestroyView() {
        super.onDestroyView()
        if(disposables?.isDisposed == false) {
            disposables?.dispose()
            disposables = null
            debounceSubject = null
        }
        wishListApi?.let {
            needsRefresh = true
            wishListApi = null
        }
    }

    // Undoes the bus subscription and the LiveData observation made in onCreateView and
    // initViewModel.
    override fun onDestroy() {
        super.onDestroy()
        BusEventProvider.getInstance().unSubscribe(this)
        mViewModel.mediatorLiveData.removeObserver(this)
    }


    //!---------Observer
    override fun onChanged(resource: Resource<*>?) {
        resource?: return
        when(resource.status){
            Status.LOADING -> {
                if(loadingView.visibility == View.GONE)
                    startLoadingProgress()
            }
            Status.ERROR -> {
                stopLoadingProgress()
                showErrorView("server")
            }
            Status.SUCCESS -> {
                when(resource.type) {
                    // Builds the rows and redraws the list. If the new list has SNS holders and
                    // audio is not already muted, it records that this fragment muted audio and
                    // then mutes it.
                    ForYouItems::class -> {
                        stopLoadingProgress()
                        val result = resource.data as ForYouItems?
                        result?.let {
                            refreshLayout.isRefreshing = false
                            createDataSet(result)
                            updateViewForDataChanges()
                            val app = TmonApp.getApp()
                            val ema = ExoPlayerAudioManager.getInstance(app.applicationContext)
                            (dataSet as WishListForYouDataSet).findSNSHolders().let {
                                if(!it.isNullOrEmpty()) {
                                    if(!ema.isMute) {
                                        if(!audioMuteRequested) {
                                            audioMuteRequested = true
                                        }
                                        ema.mute()
                                    }
                                }
                            }
                        }
                    }
                    // A positive position for a special-price row also updates that row's header
                    // at pendingPosition and redraws two rows starting one before it: pos 5 gives
                    // updateForRangeChanged(4, 2). Any other case redraws only pos.
                    DealsWithDibsInfo::class -> {
                        stopLoadingProgress()
                        val result = resource.data as DealsWithDibsInfo?
                        result?.let {
                            val pos = updateBestItems(it)
                            if(pos > 0 && it.data?.viewType == ForYouViewType.SPECIAL_PRICE.type) {
                                (this.dataSet as WishListForYouDataSet).updateFlexTextHolder(ForYouViewType.SPECIAL_PRICE.type,pendingPosition,categoryNo)
                                this.updateForRangeChanged(pos-1,2)
                            } else {
                                this.updateForItemChange(pos)
                            }
                        }
                    }
                    ForYouCategorySelectedResponse::class -> {
                        stopLoadingProgress()
                        val result = resource.data as ForYouCategorySelectedResponse?
                        result?.let {
                            handleCategorySelectedResponse(it)
                        }
                    }
                    DeepLearningInfo::class -> {
                        stopLoadingProgress()
                        val result = resource.data as DeepLearningInfo?
                        result?.let {
                            handleDeepLearningInfo(it)
                        }
                    }
                }
            }
        }
    }


    //!-----------------Other Class
    class ItemDecorator() : RecyclerView.ItemDecoration() {
        /**
         * Adds a 10 dp bottom offset only to the last adapter item: with 12 items, position 11
         * gets it. An empty list gets no offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = state.itemCount
            if (last > 0 && position == last - 1) {
                outRect.bottom = DIPManager.dp2px(10f)
            }
        }
    }

}
