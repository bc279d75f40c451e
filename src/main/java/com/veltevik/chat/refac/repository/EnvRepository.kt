/*
 * Keeps the launch bundle twice, as a copy and as a parsed LaunchBundleModel, and each update
 * method changes both so they stay in step. setLaunchBundle also writes the token, pid, version,
 * member id and host type to Pref. loadChatServerStatus fills two LiveData values, and each goes
 * to LOADING and then to SUCCESS or ERROR.
 */
package com.veltevik.chat.refac.repository

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.veltevik.chat.refac.Pref
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import com.veltevik.chat.refac.repository.model.Resource
import com.veltevik.chat.refac.repository.model.Status
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 상담톡을 연 환경: 앱이 넘긴 launch bundle과 그 값들. 토큰, pid, 버전, 서버 종류는 Pref에도
 * 저장되어 상담톡 API의 헤더가 된다.
 */
@Singleton
class EnvRepository @Inject constructor() : Repository() {
    var launchBundle: Bundle? = null
        /**
         * Renamed for the JVM so the getter does not clash with the getLaunchBundle function
         * below.
         */
        @JvmName("launchBundle") get
        private set

    var launchBundleModel: ChatEnvironment.LaunchBundleModel? = null
        private set

    /** 상담 연결 뒤 다시 문의하러 들어온 경우. */
    var isReconnect = false

    /** 상담톡 화면들이 따르는 환경의 변화(레거시 상담 시작, 종료). */
    val chatEnvironmentLiveData = MutableLiveData<ChatEnvironment>()

    fun getLaunchBundle(): Bundle? = launchBundle

    fun setLaunchBundle(bundle: Bundle, pref: Pref) {
        // A copy, so the update methods below never touch the caller's bundle, and later edits by
        // the caller do not reach here.
        launchBundle = Bundle(bundle)
        // Missing booleans read as false. The order extra is JSON parsed with Gson: a missing
        // order gives null, and malformed JSON throws before launchBundleModel and Pref are set.
        val model = ChatEnvironment.LaunchBundleModel(
            bundle.getString("token"),
            bundle.getString("pid"),
            bundle.getString("userId"),
            bundle.getString("version"),
            bundle.getBoolean("init"),
            bundle.getBoolean("debug"),
            bundle.getString("host_type"),
            bundle.getString("app_id"),
            bundle.getString("cs_phone_number"),
            bundle.getString("order")?.let { Gson().fromJson(it, ChatEnvironment.LaunchBundleModel.Order::class.java) },
            bundle.getString("preselectPostType"),
            bundle.getString("jsonPreselectDeal"),
            bundle.getString("preselectMessage")
        )
        launchBundleModel = model
        // A missing token, pid or version is stored as an empty string instead of being removed.
        pref.save("auth_token", model.token.orEmpty())
        pref.save("permanent", model.pid.orEmpty())
        pref.save("app_version", model.version.orEmpty())
        // userId arrives as text, so "123" is saved as 123. A value that is missing or not a whole
        // number becomes null, and save removes the key, so ChatPreference.getUserId then returns
        // -1.
        pref.save("member_id", model.userId?.toIntOrNull())
        // With no host_type in the bundle, the REAL server is used.
        pref.save("host_type", model.host_type ?: "REAL")
    }

    /** 상담으로 넘길 주문(딜). null이면 주문 없이 넘긴다. */
    fun updateLaunchBundleOrder(order: ChatEnvironment.LaunchBundleModel.Order?) {
        // Each side is skipped while it is still null; otherwise both get the same order.
        launchBundleModel?.order = order
        launchBundle?.apply {
            // A null order removes the key, so a later getString("order") returns null.
            if (order == null) remove("order") else putString("order", Gson().toJson(order))
        }
    }

    /** 상담을 열 때 미리 고른 것: 종류(buy, cart, message...), 딜 JSON, 말풍선으로 보낼 문의 내용. */
    fun updateLaunchBundlePreselect(type: String?, jsonPreselectDeal: String?, message: String?) {
        launchBundleModel?.apply {
            preselectPostType = type
            this.jsonPreselectDeal = jsonPreselectDeal
            preselectMessage = message
        }
        // Null arguments are put as null entries, not removed, and getString still returns null
        // for them.
        launchBundle?.apply {
            putString("preselectPostType", type)
            putString("jsonPreselectDeal", jsonPreselectDeal)
            putString("preselectMessage", message)
        }
    }

    /** 앞서 고른 preselect 종류를 지운다. */
    fun resetOldPreselectType() {
        // Clears only the type; the deal JSON and the message from the last preselect stay.
        launchBundleModel?.preselectPostType = null
        launchBundle?.remove("preselectPostType")
    }

    private val serverStatusApiLiveData = MutableLiveData<Resource<ChatEnvironment.ChatServerStatus>>()
    private val operationMessageLiveData = MutableLiveData<Resource<ChatEnvironment.ChatServerOperationMessage>>()

    fun getServerStatusApiLiveData(): LiveData<Resource<ChatEnvironment.ChatServerStatus>> = serverStatusApiLiveData

    fun getOperationMessage(): LiveData<Resource<ChatEnvironment.ChatServerOperationMessage>> = operationMessageLiveData

    /** 상담 서버가 지금 상담을 받을 수 있는지(에러 코드가 없으면 연결), 그리고 상담 시작 안내 문구. */
    fun loadChatServerStatus() {
        // The two requests are independent, so the status and the operation message can arrive in
        // either order.
        load(serverStatusApiLiveData) { api.get<ChatEnvironment.ChatServerStatus>("/api/server/status") }
        load(operationMessageLiveData) { api.get<ChatEnvironment.ChatServerOperationMessage>("/api/server/operation-message") }
    }

    private fun <T> load(liveData: MutableLiveData<Resource<T>>, call: suspend () -> T) {
        // LOADING is posted before the request starts. postValue delivers on the main thread, and
        // when several posts land before delivery, only the last one reaches observers.
        liveData.postValue(Resource(Status.LOADING, null))
        CoroutineScope(api.coroutineDispatcher).launch {
            // Any exception from call becomes ERROR with its message, and a success carries the
            // parsed value.
            liveData.postValue(runCatching { call() }.fold({ Resource(Status.SUCCESS, it) }, { Resource(Status.ERROR, null, it.message) }))
        }
    }
}
