/*
 * Request body naming a reported message by its room id and chat time string.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class ReportMessageRequestModel(
    val roomId: String,
    val chatTime: String
)
