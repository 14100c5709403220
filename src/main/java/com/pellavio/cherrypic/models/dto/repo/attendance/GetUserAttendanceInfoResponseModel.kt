/*
 * Groups a Long userId, an Int attendance, two Boolean flags and a nested
 * GetUserAttendanceInfoRewardModel.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetUserAttendanceInfoResponseModel(
    val userId: Long,
    val attendance: Int,
    val reward: GetUserAttendanceInfoRewardModel,
    val isAlarm: Boolean,
    val isLastMonthReward: Boolean
)
