/*
 * Pairs an Int rewardIndex with a month held as a plain String.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetCheckInRewardRequestModel(
    val rewardIndex: Int,
    val month: String
)
