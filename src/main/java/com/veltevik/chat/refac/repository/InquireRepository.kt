/*
 * Runs self-inquiry requests through request, which posts LOADING and then SUCCESS or ERROR to the
 * one apiLiveData. Each Resource is tagged with a model class that tells observers which call it
 * answers. inquireExtendCancel reuses inquireCategory with type "none" and deal 0.
 */
package com.veltevik.chat.refac.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.chat.refac.repository.model.Resource
import com.veltevik.chat.refac.repository.model.Status
import com.veltevik.chat.refac.ui.inquire.model.InquireCategoryModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultModel
import com.veltevik.chat.refac.ui.inquire.model.InquireSystemMessageModel
import com.veltevik.chat.refac.ui.inquire.model.OpenSelectDealModel
import io.ktor.client.request.parameter
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 셀프 문의: 문의 유형, 자동 답변. 모든 응답은 한 LiveData로 나가고 type이 요청을 가린다. */
@Singleton
class InquireRepository @Inject constructor() : Repository() {
    private val apiLiveData = MutableLiveData<Resource<Any>>()

    /** 셀프 문의에서 고른 딜의 출처(구매 내역, 장바구니 ...). */
    val inquireDealModelLiveData = MutableLiveData<OpenSelectDealModel?>()

    fun getApiLiveData(): LiveData<Resource<Any>> = apiLiveData

    private fun request(type: KClass<*>, call: suspend () -> Any) {
        // LOADING carries no data, only the type tag.
        apiLiveData.postValue(Resource(Status.LOADING, null, type = type))
        CoroutineScope(api.coroutineDispatcher).launch {
            apiLiveData.postValue(runCatching { call() }.fold(
                { Resource(Status.SUCCESS, it, type = type) },
                { Resource(Status.ERROR, null, it.message, type) }))
        }
    }

    fun inquireSystemMessage() = request(InquireSystemMessageModel::class) {
        api.get<InquireSystemMessageModel>("/api/self-inquiry/system-message")
    }

    fun inquireCategory(type: String, dealNo: Long?) = request(InquireCategoryModel::class) {
        // Tagged InquireCategoryModel, but on success the data is a List of InquireCategoryModel,
        // so observers must read it as a list.
        api.get<List<InquireCategoryModel>>("/api/self-inquiry/categories") {
            parameter("type", type)
            // ktor's parameter adds nothing for a null value, so a null dealNo leaves the query
            // without a dealNo.
            parameter("dealNo", dealNo)
        }
    }

    fun inquireResult(categorySeqno: Long, buyNo: Long, dealNo: Long) = request(InquireResultModel::class) {
        api.get<InquireResultModel>("/api/self-inquiry/result") {
            parameter("categorySeqno", categorySeqno)
            parameter("buyNo", buyNo)
            parameter("dealNo", dealNo)
        }
    }

    /** 다시 문의를 그만두면 처음의 문의 유형으로 돌아간다. */
    fun inquireExtendCancel() = inquireCategory("none", 0)
}
