package com.pellavio.cherrypic.models.dto.repo.notification

/**
 * A null flag is left out of the JSON, so the server keeps that category's setting.
 */
data class SetNotificationConfigRequestModel(
    val news: Boolean? = null,
    val social: Boolean? = null,
    val business: Boolean? = null,
    val follow: Boolean? = null
)
