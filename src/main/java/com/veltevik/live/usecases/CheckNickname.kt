/*
 * Wraps MemberNicknameCheckApi in a Single. A null nickname fails at once; otherwise each
 * subscription sends one request, whose answer or error arrives on the main thread.
 */
package com.veltevik.live.usecases

import com.android.volley.VolleyError
import com.veltevik.api.MemberNicknameCheckApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.type.MemberNicknameCheck
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 닉네임 사용 가능 여부 확인; the answer comes on the main thread.
 */
class CheckNickname : UseCase<String, Single<MemberNicknameCheck>> {

    override fun execute(params: String?): Single<MemberNicknameCheck> {
        if (params == null) return Single.error(Throwable("CheckNickname: parameter must not be null"))

        return Single.create<MemberNicknameCheck> { emitter ->
            MemberNicknameCheckApi(params).setOnResponseListener(object : OnResponseListener<MemberNicknameCheck> {
                override fun onErrorResponse(error: VolleyError?) {
                    // A null Volley error is replaced so the Single still fails, and tryOnError
                    // drops the error when the subscriber is already gone.
                    emitter.tryOnError(error ?: VolleyError("VolleyError is Null"))
                }

                override fun onResponse(response: MemberNicknameCheck?) {
                    // A null response fails the Single instead of leaving it without a value.
                    response?.let { emitter.onSuccess(it) }
                        ?: emitter.tryOnError(IllegalStateException("Cause: Empty MemberNicknameCheck"))
                }
            }).send("CheckNickname")
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
