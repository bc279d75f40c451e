/*
 * Keeps the chat connection, creator follow and reward results in LiveData so both fragments
 * observe one state. Follow sets the requested state at once and then corrects it from the server
 * or on error. Reward results map a result code onto RewardParticipateState, with null for failure
 * or an unknown code.
 */
package com.veltevik.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.veltevik.api.media.PostCreatorSubscribeApi
import com.veltevik.api.media.PostRewardParticipateApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.model.api.FollowResponse
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.RewardParticipateState
import com.veltevik.live.reward.RewardParticipateResponse

/** State shared by the live player's chat and extra fragments: chat connection, creator follow, reward. */
class LiveChatViewModel : ViewModel() {
    private val _chatState = MutableLiveData<ChatState>()
    val chatState: LiveData<ChatState> get() = _chatState

    private val _followState = MutableLiveData<FollowState>()
    val followState: LiveData<FollowState> get() = _followState

    private val _rewardParticipateSuccess = MutableLiveData<RewardParticipateState?>()
    val rewardParticipateSuccess: LiveData<RewardParticipateState?> get() = _rewardParticipateSuccess

    fun changeChatState(state: ChatState) {
        _chatState.value = state
    }

    /** Follows the creator; the state is the one shown after the request, set back to the server's answer. */
    fun creatorSubscribe(profileId: String, followState: FollowState) {
        // The rollback state is the current value, or the opposite of the request when none is set
        // yet.
        val previousState = _followState.value ?: FollowState.otherState(followState)
        _followState.value = followState
        val api = PostCreatorSubscribeApi(profileId)
        api.onResponseListener = object : OnResponseListener<FollowResponse> {
            override fun onResponse(response: FollowResponse?) {
                // A null response or followYn leaves the requested state in place.
                response?.followYn?.let { _followState.value = FollowState.getState(it) }
            }

            override fun onErrorResponse(error: VolleyError?) {
                error?.printStackTrace()
                // On failure the state shown before the request comes back.
                _followState.value = previousState
            }
        }
        api.send("PostCreatorSubscribeApi")
    }

    fun requestReward(memberNo: Int, mediaNo: Long, dealNos: List<Long>, memberId: String?) {
        val api = PostRewardParticipateApi(memberNo, mediaNo, dealNos, memberId.orEmpty())
        api.onResponseListener = object : OnResponseListener<RewardParticipateResponse> {
            override fun onResponse(response: RewardParticipateResponse?) {
                // The result code has to match an enum name exactly; an unknown or missing code
                // gives null, the same as an error.
                _rewardParticipateSuccess.value =
                    RewardParticipateState.values().firstOrNull { it.name == response?.resultCode }
            }

            override fun onErrorResponse(error: VolleyError?) {
                error?.printStackTrace()
                _rewardParticipateSuccess.value = null
            }
        }
        api.send("PostRewardParticipateApi")
    }
}
