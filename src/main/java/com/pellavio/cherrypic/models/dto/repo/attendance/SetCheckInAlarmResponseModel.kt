package com.pellavio.cherrypic.models.dto.repo.attendance

/**
 * 출석 알람 설정/해제 ResponseModel
 */
data class SetCheckInAlarmResponseModel(
    val isAlarm: Boolean,
)
