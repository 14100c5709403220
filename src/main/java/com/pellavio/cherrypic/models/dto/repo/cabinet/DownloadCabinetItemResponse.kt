/*
 * Response holding a single string field, surl, for a cabinet download.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class DownloadCabinetItemResponse(
    val surl: String
)
