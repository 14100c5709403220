/*
 * Wraps one non-null surl string, compared by value as a data class.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class DownloadPartyBackgroundResponseModel(val surl: String)
