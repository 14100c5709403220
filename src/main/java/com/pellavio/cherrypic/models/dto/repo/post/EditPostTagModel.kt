/*
 * Pairs a tag id with its name; it is the element type of EditPostResponseModel.tags.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class EditPostTagModel(
    val id: Long,
    val name: String,
)
