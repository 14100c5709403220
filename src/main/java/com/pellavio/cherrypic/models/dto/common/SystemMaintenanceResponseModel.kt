/*
 * Maintenance error body with a reason and end time; its status code is fixed at 503 rather than
 * read from the response.
 */
package com.pellavio.cherrypic.models.dto.common

data class SystemMaintenanceResponseModel(
    val reason: SystemMaintenanceReasonModel,
    val endTime: String
) : ErrorResponseModel {
    override val statusCode: Int
        get() = 503
}
