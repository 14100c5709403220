/*
 * Describes one notification whose private JSON payload string is turned into a PayloadModel by
 * Gson whenever it is read.
 */
package com.pellavio.cherrypic.models.dto.repo.notification

import com.google.gson.Gson

/**
 * The private payload is still a constructor property, so it counts in equals, hashCode and copy.
 */
data class NotificationModel(
    val id: Long,
    val key: String,
    val category: String,
    val message: String?,
    private val payload: String,
    val showBadge: Boolean,
    val read: Boolean,
    val createdAt: String
) {
    // Parses the raw JSON payload on each access
    val payloadModel: PayloadModel
        get() = Gson().fromJson(payload, PayloadModel::class.java)
}
