/*
 * Response body returning the current boolean DM push alarm setting.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class DmPushConfigResponseModel(
    val dmPushAlarm: Boolean
)
