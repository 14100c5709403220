/*
 * Pairs a description with tags given as one String, not as a list.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class EditPostRequestModel(
    val description: String,
    val tags: String
)
