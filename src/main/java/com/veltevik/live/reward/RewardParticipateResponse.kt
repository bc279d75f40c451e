package com.veltevik.live.reward

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The outcome of taking part in a live cash reward event: one of RewardParticipateState's names. */
@JsonIgnoreProperties(ignoreUnknown = true)
class RewardParticipateResponse {
    var resultCode: String? = null
}
