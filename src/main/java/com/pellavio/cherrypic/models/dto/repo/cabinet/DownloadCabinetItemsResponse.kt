/*
 * Carries the surls string list from a cabinet item download response.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class DownloadCabinetItemsResponse(
    val surls: List<String>
)
