/*
 * Wraps the tastes keywords as a list of plain strings.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class GetTasteKeywordsResponseModel(
    val tastes: List<String>
)
