/*
 * Request carrying a list of product ids for a cabinet item download.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class DownloadCabinetItemsRequest(
    val productIds: List<Long>
)
