/*
 * Bundles a reason and a URL, both required non-null strings, into one report request.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ReportPostRequestModel(
    val reason: String,
    val url: String
)
