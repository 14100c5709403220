/*
 * Request body with the boolean that turns DM push alarms on or off.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class DmPushConfigRequestModel(
    val dmPushAlarm: Boolean
)
