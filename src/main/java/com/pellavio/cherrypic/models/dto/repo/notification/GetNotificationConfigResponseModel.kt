/*
 * Holds a user's notification settings: record and user ids plus four separate on/off alarm flags.
 */
package com.pellavio.cherrypic.models.dto.repo.notification

data class GetNotificationConfigResponseModel(
    val id: Long,
    val userId: Long,
    val socialAlarm: Boolean,
    val businessAlarm: Boolean,
    val newsAlarm: Boolean,
    val followAlarm: Boolean
)
