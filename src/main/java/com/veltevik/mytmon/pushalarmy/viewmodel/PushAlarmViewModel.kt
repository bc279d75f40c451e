/*
 * Holds the push alarm settings state: the user's alarm keyword list, the alarm paging index, and
 * a LiveData of error popups. initKeywordList registers add and remove callbacks with dataSet; the
 * add callback checks the typed text locally before it asks the repository, and the remove
 * callback goes straight to the repository. Repository results reach the screen through the
 * observer passed to observeLiveData. The other public methods keep keywordList and dataSet in
 * step, or turn a server error into a popup. onDestroy resets the repository and paging so the
 * next list request starts again at index 0.
 */
package com.veltevik.mytmon.pushalarmy.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.api.exception.TmonServerError
import com.veltevik.common.api.utils.VolleyErrorManager
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword
import com.veltevik.mytmon.pushalarmy.data.PushAlarmDataSet
import com.veltevik.mytmon.pushalarmy.repository.PushAlarmRepository
import com.veltevik.mytmon.pushalarmy.type.Duplication
import com.veltevik.mytmon.pushalarmy.type.ErrorPopupType
import com.veltevik.mytmon.pushalarmy.type.LimitedKeyword
import com.veltevik.mytmon.pushalarmy.type.ServerResponse
import com.veltevik.mytmon.pushalarmy.type.TextLength
import com.veltevik.type.PopularSearchKeywordItem
import com.veltevik.type.PushMessage

/**
 * 푸시 알람 설정 관련 View Model
 */
class PushAlarmViewModel : DisposableViewModel(), DefaultLifecycleObserver {

    var isLoading = false
    /**
     * Page index for requestPushAlarmList; it is post-incremented on each request and reset to 0
     * in onDestroy.
     */
    var currentIndex = 0
    /**
     * When null, the limited keyword check in the add callback never matches.
     */
    var limitedKeywordList: List<String>? = null
    val dataSet = PushAlarmDataSet()
    private val repository = PushAlarmRepository()
    val errorPopupLiveData = MutableLiveData<ErrorPopupType>()
    /**
     * Local copy of the registered keywords, used for duplicate checks; onAddKeyword puts new
     * entries at index 0.
     */
    private val keywordList = mutableListOf<AlarmKeyword>()
    var hasNextPage = true

    //인증 정보 요청
    fun checkAuthToken(checkResultCallback: (Boolean) -> Unit) = repository.checkAuthToken(checkResultCallback)

    /**
     * Both lists are cleared before the callbacks are registered again. For the add callback, the
     * first failing check sets the popup and the rest are skipped: duplicate text, then length,
     * then limited list. For example, "a" is not a duplicate and has length 1, so it gets
     * TextLength and no request is sent.
     */
    fun initKeywordList() {
        keywordList.clear()
        dataSet.removeKeywordList()
        dataSet.addKeywordList(keywordList, { newKeyword ->

            //이미 등록되어 있는 키워드 체크
            if (keywordList.firstOrNull { it.keyword == newKeyword } != null) {
                errorPopupLiveData.value = Duplication()
            }

            //주어진 텍스트 길이 체크
            else if (newKeyword.length < 2) {
                errorPopupLiveData.value = TextLength()
            }

            //등록 제한 키워드 별도로 처리
            else if (limitedKeywordList?.contains(newKeyword) == true) {
                errorPopupLiveData.value = LimitedKeyword(newKeyword)
            } else {
                requestAddKeyword(newKeyword)
            }


            // 키워드_등록버튼 Btn_Tracking
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("keyword", newKeyword)
                .setArea("키워드_등록")
                .let {
                    // The tracking event is sent for every submit, including rejected ones.
                    TmonAnalystHelper.tracking(it)
                }
        } ) {
            // keywordList is not changed here; onRemoveKeyword does that. A null keyword is
            // tracked as an empty string.
            repository.requestRemoveKeyword(it)

            // 키워드_삭제x버튼 Btn_Tracking
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("keyword", it.keyword ?: "")
                .setArea("키워드_삭제")
                .let {
                    TmonAnalystHelper.tracking(it)
                }
        }
    }

    /**
     * 화면에서 발생
     * [Resource]
     */
    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    /**
     * 사용자가 키워드를 추가하는 액션 발생했을 때 dataset 직접 갱신
     */
    fun onAddKeyword(keyword: AlarmKeyword): Boolean {
        // Duplicates are found with AlarmKeyword equality, not by keyword text as in the add
        // callback. The method returns false on a duplicate, otherwise whatever dataSet returns.
        return if (keywordList.contains(keyword)) {
            errorPopupLiveData.value = Duplication()
            false
        } else {
            keywordList.add(0, keyword)
            dataSet.addOrRemoveKeyword(true, keyword)
        }
    }

    /**
     * This runs only if the view model is registered as an observer of a lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        repository.resetData()
        hasNextPage = true
        currentIndex = 0
    }

    /**
     * A value that is not a TmonServerError is passed to the parser as null. A popup is shown only
     * when both the parsed result and its exceptionMessage are non-null.
     */
    fun onFailAddKeyword(failData: Any?) {
        (failData as? TmonServerError)
            .let(VolleyErrorManager::parseServerErrorMessage)
            ?.let {
                it.exceptionMessage?.let {
                    errorPopupLiveData.value = ServerResponse(it)
                }
            }
    }

    fun onReadPushMessage(pushMessage: PushMessage) {
        repository.requestReadPushMessage(pushMessage)
    }

    /**
     * The match is by alarmKeywordNo, so a different instance with the same number is removed. The
     * method returns false when nothing matches.
     */
    fun onRemoveKeyword(keyword: AlarmKeyword): Boolean {
        return keywordList
            .firstOrNull { it.alarmKeywordNo == keyword.alarmKeywordNo }
            ?.let {
                keywordList.remove(it)
                dataSet.addOrRemoveKeyword(false, it)
            } ?: false
    }

    fun requestAddKeyword(keyword: String) = repository.requestAddKeyword(keyword)

    /**
     * The current index is sent before it advances: the first call requests 0 and the next
     * requests 1.
     */
    fun requestPushAlarmList() {
        isLoading = true
        repository.requestPushAlarmList(currentIndex++)
    }

    /**
     * The local list is replaced as a whole. dataSet.updateKeywordList receives only the popular
     * keyword and the limit size, and its result is returned.
     */
    fun setKeywordList(
        keywordList: List<AlarmKeyword>,
        popularKeyword: PopularSearchKeywordItem?,
        limitedKeywordSize: Int,
    ): Boolean {
        this.keywordList.clear()
        this.keywordList.addAll(keywordList)
        return dataSet.updateKeywordList(popularKeyword, limitedKeywordSize)
    }

    //API 요청
    fun requestKeywordList() {
        repository.requestKeywordList()
    }
}
