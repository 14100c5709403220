package com.pellavio.cherrypic.models.dto.repo.notification

/**
 * The notifications to mark read.
 */
data class ReadNotificationsRequestModel(
    val notificationIds: List<Long>
)
