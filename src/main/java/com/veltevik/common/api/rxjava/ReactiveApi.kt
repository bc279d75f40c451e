/*
 * Wraps each callback-based AbsApi request in an RxJava Single and funnels every result into one
 * MediatorLiveData as Resource values tagged with a SendType name. Callers first register requests
 * with setApi, then call sendApi for a SendType. That subscribes each request, forwards its own
 * LiveData into liveDatas and records an Info with the outstanding count. Success and error
 * handlers lower that count and set the Info status, so the is* queries can report progress per
 * SendType.
 */
package com.veltevik.common.api.rxjava

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.util.Log
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReactiveApi {
    companion object {
        @JvmStatic
        val TAG = "ReactiveApi"

        /**
         * Adapts the listener callback to the Single: a response completes it with onSuccess, and
         * a Volley error goes through tryOnError, which does not pass the error to the global
         * RxJava handler if the subscriber is already disposed.
         */
        private fun <T : Any> sendWithEmitter(
            api: AbsApi<T>,
            emitter: SingleEmitter<T>
        ) {
            api.setOnResponseListener(object: OnResponseListener<T>{
                override fun onResponse(result: T) {
                    emitter.onSuccess(result)
                }

                override fun onErrorResponse(volleyError: VolleyError) {
                    emitter.tryOnError(volleyError)
                }
            }).send()
        }

        @Suppress("UNCHECKED_CAST")
        private fun onSuccessResponse(
            reactiveApi: ReactiveApi,
            sendType: SendType,
            api: AbsApi<*>,
            liveData: MutableLiveData<Resource<*>>,
            response: Any?
        ) {
            // Runs on the main thread because getReactiveApi observes there, which is what lets
            // the value below be set with setValue.
            reactiveApi.decrementRoundTrip(sendType)

            Log.d(TAG, "api Class Name = ${api.javaClass.name}")

            reactiveApi.infoMap[sendType.name]?.status = Sequence.SUCCESS

            liveData.value = Resource(
                Status.SUCCESS,
                response,
                sendType.name,
                api.genericType.kotlin
            )
        }
    }

    enum class SendType(val type:String) {
        DEMANDED("DEMANDED"),
        MAIN("MAIN"),
        OPTION("OPTION"),
        FIRST("FIRST"),
        SECOND("SECOND"),
        THIRD("THIRD")
    }

    enum class Sequence {
        READY,
        REQUESTING,
        SUCCESS,
        ERROR
    }

    val liveDatas = MediatorLiveData<Resource<*>>()

    private val disposables = CompositeDisposable()

    private val apis: ArrayList<AbsApi<*>> = arrayListOf()

    private val liveDataSources = HashSet<MutableLiveData<Resource<*>>>()

    private val infoMap = HashMap<String, Info>()

    /**
     * Lowers the outstanding count for a type but never below zero, and returns true only when an
     * Info exists for that type.
     */
    private fun decrementRoundTrip(sendType: SendType): Boolean {
        return if (infoMap.containsKey(sendType.name)) {
            val count = infoMap[sendType.name]?.roundTripCount ?: 0
            if (count > 0) {
                infoMap[sendType.name]?.roundTripCount = count - 1
            }

            true
        } else {
            false
        }
    }

    /**
     * Single.create defers the send until subscription, and results are delivered on the Android
     * main thread.
     */
    private fun <T : Any> getReactiveApi(api: AbsApi<T>): Single<T> {
        return Single.create<T> { emitter ->
            sendWithEmitter(api, emitter)

        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun subscribeLiveData(api: AbsApi<*>, liveData: MutableLiveData<Resource<*>>, sendType: SendType): Disposable {

        // Set synchronously on the caller's thread, so sendApi must be called on the main thread,
        // as setValue requires.
        liveData.value = Resource(
            Status.LOADING,
            null,
            sendType.name,
            api.genericType.kotlin
        )

        infoMap[sendType.name]?.status = Sequence.REQUESTING

        return getReactiveApi(api)
            .subscribeOn(Schedulers.computation())
            .subscribe({ response ->
                onSuccessResponse(this, sendType, api, liveData, response)
            },{ throwable ->
                decrementRoundTrip(sendType)

                Log.d(TAG, "api Class Name : ${api.javaClass.name}")

                infoMap[sendType.name]?.status = Sequence.ERROR

                liveData.value = Resource(
                    Status.ERROR,
                    throwable,
                    sendType.name,
                    api.genericType.kotlin
                )
            })
    }

    fun isAllRoundTripCompleted():Boolean {
        // True when no type still has requests outstanding, including when nothing has been sent
        // yet.
        val isCompleted = infoMap.filter { it.value.roundTripCount > 0 }.isEmpty()

        if(isCompleted) {
            // Completion has a side effect: subscriptions are disposed and sources detached, while
            // infoMap keeps its entries.
            resetData()
        }

        return isCompleted
    }

    /**
     * Send 되었던 Api들이 모두 Error 나왔는지 확인
     */
    fun isResponseAllError(sendType: SendType):Boolean {
        // For example, three requests sent with three errors recorded give true, and two errors
        // give false.
        return if (infoMap.containsKey(sendType.name)) {
            infoMap[sendType.name]?.isResponseAllError() ?: false
        } else {
            false
        }
    }

    fun isRoundTripCompleted(sendType: SendType):Boolean {
        // An unknown type compares null with 0 and gives false.
        return infoMap[sendType.name]?.roundTripCount == 0
    }

    fun isSentSequenceEqual(sendType: SendType, status: Sequence):Boolean {
        return if (infoMap.containsKey(sendType.name)) {
            infoMap[sendType.name]?.status == status
        } else {
            false
        }
    }

    fun isSentSequenceUntil(sendType: SendType, status: Sequence):Boolean {
        return if (infoMap.containsKey(sendType.name)) {
            // Compares enum order READY, REQUESTING, SUCCESS, ERROR; with status SUCCESS, asking
            // until SUCCESS or ERROR gives true, and until REQUESTING gives false.
            infoMap[sendType.name]?.status!!.ordinal <= status.ordinal
        } else {
            false
        }
    }

    fun resetData() {
        // clear disposes every tracked subscription but leaves the composite usable for the next
        // sendApi.
        disposables.clear()

        if (liveDataSources.size<=0)
            return

        liveDatas.also { liveDatas ->
            liveDataSources.forEach {
                liveDatas.removeSource(it)
            }
        }

        liveDataSources.clear()
    }

    fun sendApi(sendType: SendType):CompositeDisposable {
        // Every registered request gets its own LiveData, whose values are copied into liveDatas,
        // so observers see all requests through one stream.
        apis.forEach { api ->
            val liveData = MutableLiveData<Resource<*>>()

            liveDataSources.add(liveData)

            liveDatas.addSource(liveData) { response ->
                liveDatas.value = response
            }

            disposables.add(subscribeLiveData(api,liveData,sendType))
        }

        // Replaces any previous Info under this name; its counts are set only after every request
        // has been subscribed.
        infoMap[sendType.name] = Info(sendType.name).also {
            it.roundTripCount = apis.size
            it.requireHitCount = apis.size
        }

        return disposables
    }

    /**
     * Holds progress for one SendType: roundTripCount counts requests still awaiting a response,
     * requireHitCount holds how many were sent, and errorCount grows on each ERROR status.
     */
    class Info(val name:String) {
        var responseAllError:Boolean = false

        var roundTripCount:Int = 0
            set(value) {
                field = value
                Log.d(TAG,"SentType name: $name, roundTripCount: $field")
            }

        var status:Sequence = Sequence.READY
            set(value) {
                field = value

                // Each assignment of ERROR counts once, so errorCount tracks failed responses.
                if (field==Sequence.ERROR) {
                    errorCount += 1
                }

                Log.d(TAG,"SentType name: $name, status: $field")
            }
        private var errorCount:Int = 0
            set(value) {
                field = value
                Log.d(TAG,"SentType name: $name, errorCount: $field")
            }

        var requireHitCount:Int = 0

        fun isResponseAllError():Boolean {
            responseAllError = errorCount==requireHitCount

            Log.d(TAG,"SentType name: $name, isResponseAllError: $responseAllError")

            return responseAllError
        }

    }


    @Suppress("UNCHECKED_CAST")
    fun <T> setApi(vararg apis:AbsApi<out T>): ReactiveApi {
       // Replaces the request list rather than appending to it, and the returned instance allows
       // chaining into sendApi.
       this.apis.clear()

        apis.forEach {
            this.apis.add(it)
        }

        return this
    }
}
