package com.pellavio.cherrypic.models.dto.repo.attendance

/**
 * 출석 알람 설정/해제 RequestModel
 */
data class SetCheckInAlarmRequestModel(
    val alarm: Boolean,
)
