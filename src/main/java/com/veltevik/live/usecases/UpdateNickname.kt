/*
 * Sends the new nickname with PutMemberNicknameApi inside a Single, one request per subscription,
 * and delivers the answer on the main thread. A null nickname fails at once.
 */
package com.veltevik.live.usecases

import com.android.volley.VolleyError
import com.veltevik.api.PutMemberNicknameApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.type.MemberNickname
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 닉네임 변경: true when the server saved the nickname; the answer comes on the main thread.
 */
class UpdateNickname : UseCase<String, Single<Boolean>> {

    override fun execute(params: String?): Single<Boolean> {
        if (params == null) return Single.error(Throwable("UpdateNickname: parameter must not be null"))

        return Single.create<Boolean> { emitter ->
            PutMemberNicknameApi(params).setOnResponseListener(object : OnResponseListener<MemberNickname> {
                override fun onErrorResponse(error: VolleyError?) {
                    emitter.tryOnError(error ?: VolleyError("VolleyError is Null"))
                }

                override fun onResponse(response: MemberNickname?) {
                    // True only when the returned nickname equals the one sent. Sending "abc" and
                    // getting "abc" back gives true, while a null response or another name gives
                    // false rather than an error.
                    emitter.onSuccess(response?.nickname == params)
                }
            }).send("UpdateNickname")
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
