/*
 * Base fragment for a paged live player. It reads the API parameters from its arguments in
 * onCreate, inflates the pager layout, and binds the pager and its indicator in onViewCreated.
 * Subclasses push events into the protected PublishSubjects, and outside code subscribes through
 * the matching on... methods. apiParams is usable only after onCreate, and viewPager and
 * pageIndicator only after onViewCreated.
 */
package com.veltevik.live.baseplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.widget.CirclePageIndicator
import com.veltevik.view.SwipeControllViewPager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.jvm.JvmField

abstract class BasePlayerPagerFragment : TmonFragment() {
    @JvmField
    protected val pagerClickSubject = PublishSubject.create<Any>()
    @JvmField
    protected val shareClickDelegator = PublishSubject.create<Any>()
    @JvmField
    protected val loadCompleteDelegator = PublishSubject.create<Boolean>()
    @JvmField
    protected val uiTouchEnableSubject = PublishSubject.create<Boolean>()
    @JvmField
    protected val dealClickDelegator = PublishSubject.create<Triple<DealSummary, Boolean, Int>>()

    /**
     * lateinit, so reading this before bindViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: SwipeControllViewPager
    lateinit var pageIndicator: CirclePageIndicator
    lateinit var apiParams: MediaApiParam

    abstract val currentDealItem: Int

    // Looks up the pager and its page indicator in the inflated layout.
    fun bindViews(root: View) {
        // If the layout lacks this id, the cast of a null view to a non-null type throws.
        viewPager = root.findViewById<View>(R.id.live_pager) as SwipeControllViewPager
        pageIndicator = root.findViewById<View>(R.id.live_pager_indicator) as CirclePageIndicator
    }

    fun onClick(): Observable<Any> {
        // hide() lets callers subscribe but not cast back to the subject and emit, unlike
        // onChangeUiTouchEnable.
        return pagerClickSubject.hide()
    }

    fun onClickShare(): Observable<Any> {
        return shareClickDelegator.hide()
    }

    fun onLoadComplete(): Observable<Boolean> {
        return loadCompleteDelegator.hide()
    }

    fun onClickDeal(): Observable<Triple<DealSummary, Boolean, Int>> {
        return dealClickDelegator.hide()
    }

    fun onChangeUiTouchEnable(): Subject<Boolean> {
        // Returns the subject itself, so callers can both emit touch-enable changes and observe
        // them.
        return uiTouchEnableSubject
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the fragment was created without arguments or without a Parcelable
        // under this key.
        apiParams = arguments!!.getParcelable("extra_api_param")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_live_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }
}
