/*
 * Outcomes of a reward participation request; unlike the others, it has no string values.
 */
package com.veltevik.live.entities

enum class RewardParticipateState { SUCCESS, DUPLICATED, NOTBUYUSER }
