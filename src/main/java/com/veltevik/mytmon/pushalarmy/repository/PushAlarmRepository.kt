package com.veltevik.mytmon.pushalarmy.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.volley.VolleyError
import com.veltevik.api.GetTokenCheckApi
import com.veltevik.api.config.ApiType
import com.veltevik.api.pushalarm.DeleteAlarmKeyword
import com.veltevik.api.pushalarm.GetAlarmKeywordList
import com.veltevik.api.pushalarm.PostAddAlarmKeyword
import com.veltevik.common.api.base.ApiDsl
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.base.getApi
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.exception.TmonServerError
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword
import com.veltevik.mytmon.pushalarmy.data.Data
import com.veltevik.mytmon.pushalarmy.data.KeywordListResponse
import com.veltevik.mytmon.pushalarmy.data.PushAlarmDataSet
import com.veltevik.mytmon.pushalarmy.data.PushList
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.type.PushMessage
import com.veltevik.type.TokenCheckResponse
import com.veltevik.util.pushstore.PushAlarmyModel
import org.joda.time.DateTime

/**
 * The push inbox's requests: the member's alarm keywords (list, add, remove), the received pushes
 * page by page and the read mark of an opened one. Every answer is posted to one LiveData as a
 * Resource whose type names what it carries and whose message names the request (see REQUEST_*);
 * a failed add carries the server's error (a TmonServerError) as its data.
 */
class PushAlarmRepository : ApiDsl {

    private val liveData = MutableLiveData<Resource<*>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        liveData.observe(lifecycleOwner, observer)
    }

    /** Drops the last answer, so a screen that observes again doesn't get it twice. */
    fun resetData() {
        liveData.value = null
    }

    /** Tells whether the stored login token is still valid (false on any failure). */
    fun checkAuthToken(checkResultCallback: (Boolean) -> Unit) {
        GetTokenCheckApi().apply {
            setOnResponseListener(object : OnResponseListener<TokenCheckResponse?> {
                override fun onResponse(response: TokenCheckResponse?) {
                    checkResultCallback(response?.isValidToken == true)
                }

                override fun onErrorResponse(error: VolleyError?) {
                    checkResultCallback(false)
                }
            })
        }.send()
    }

    fun requestKeywordList() {
        GetAlarmKeywordList().apply {
            setOnResponseListener(listener(KeywordListResponse::class, REQUEST_KEYWORD_LIST))
        }.send()
    }

    fun requestAddKeyword(keyword: String) {
        PostAddAlarmKeyword(keyword).apply {
            setOnResponseListener(listener(AlarmKeyword::class, REQUEST_ADD_KEYWORD))
        }.send()
    }

    /** A removed keyword is answered with the keyword as the screen holds it. */
    fun requestRemoveKeyword(keyword: AlarmKeyword) {
        DeleteAlarmKeyword(keyword.alarmKeywordNo).apply {
            setOnResponseListener(object : OnResponseListener<AlarmKeyword?> {
                override fun onResponse(response: AlarmKeyword?) {
                    post(Resource(Status.SUCCESS, keyword, REQUEST_REMOVE_KEYWORD, AlarmKeyword::class))
                }

                override fun onErrorResponse(error: VolleyError?) {
                    postError(error, AlarmKeyword::class, REQUEST_REMOVE_KEYWORD)
                }
            })
        }.send()
    }

    /** One page (PushAlarmDataSet.MESSAGE_COUNT pushes) of the member's pushes, newest first. */
    fun requestPushAlarmList(pageIndex: Int) {
        getApi<List<PushMessage>>(ApiType.JAVA) {
            scope = "push/alarms"
            version = "v1"
            param["memberNo"] = UserPreference.getUserNo().toString()
            param["page"] = pageIndex.toString()
            param["size"] = PushAlarmDataSet.MESSAGE_COUNT.toString()
            onParseResponse = { json, _ ->
                val pushList = Tmon.getJsonMapper().readValue(json, PushList::class.java)
                val messages = pushList.data.orEmpty().map { toPushMessage(it) }
                post(Resource(Status.SUCCESS, messages, REQUEST_PUSH_LIST, PushMessage::class))
                messages
            }
            onError = { postError(it, PushMessage::class, REQUEST_PUSH_LIST) }
        }
    }

    /** Marks the push's campaign read on the server. */
    fun requestReadPushMessage(pushMessage: PushMessage) {
        PushAlarmyModel.getInstance().sendPushReadMessageToServer(TmonNumberUtils.toLong(pushMessage.srl))
    }

    private fun <T> listener(type: kotlin.reflect.KClass<*>, request: String) = object : OnResponseListener<T?> {
        override fun onResponse(response: T?) {
            post(Resource(if (response == null) Status.ERROR else Status.SUCCESS, response, request, type))
        }

        override fun onErrorResponse(error: VolleyError?) {
            postError(error, type, request)
        }
    }

    /** Sets each answer on the main thread in turn: postValue would drop an answer that another follows before delivery. */
    private fun post(resource: Resource<*>) {
        mainHandler.post { liveData.value = resource }
    }

    private fun postError(error: VolleyError?, type: kotlin.reflect.KClass<*>, request: String) {
        val data = if (error is NetworkDisconnectedError) error else TmonServerError(error?.networkResponse)
        post(Resource(Status.ERROR, data, request, type))
    }

    companion object {
        const val REQUEST_KEYWORD_LIST = "KEYWORD_LIST"
        const val REQUEST_ADD_KEYWORD = "ADD_KEYWORD"
        const val REQUEST_REMOVE_KEYWORD = "REMOVE_KEYWORD"
        const val REQUEST_PUSH_LIST = "PUSH_LIST"

        /** A push of the inbox as the list shows it: the campaign is its srl, the receive time its date. */
        fun toPushMessage(data: Data): PushMessage = PushMessage().apply {
            val message = data.message
            title = message?.title
            this.message = message?.message
            srl = message?.campaignNo?.toString()
            type = message?.type
            rsv = message?.rsv
            image = message?.image
            url = message?.url
            landingTitle = message?.landingTitle
            planId = message?.planId
            receivedDate = DateTime(data.receiveDate ?: 0L).toString(PushMessage.RECEIVED_DATE_FORMAT)
            isRead = "Y".equals(data.isRead, ignoreCase = true)
            setIconType(type)
        }
    }
}
