/*
 * Groups a page of notifications with a page size for paged notification lists.
 */
package com.pellavio.cherrypic.models.dto.repo.notification

data class NotificationResponseModel(
    val pageSize: Int,
    val contents: List<NotificationModel>
)
