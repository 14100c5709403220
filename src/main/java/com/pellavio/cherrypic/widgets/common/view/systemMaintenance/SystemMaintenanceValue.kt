package com.pellavio.cherrypic.widgets.common.view.systemMaintenance

import com.pellavio.cherrypic.models.dto.common.SystemMaintenanceReasonModel

/**
 * A system maintenance notice: its reason in each language and the end time as the server writes it
 * (read by maintenanceEpochMillis).
 */
data class SystemMaintenanceValue(
    val reason: SystemMaintenanceReasonModel,
    val endTime: String,
)
