/*
 * Pairs a followed tag's name with its own id and a separate tag id.
 */
package com.pellavio.cherrypic.models.dto.repo.my

data class FollowingTagModel(
    val id: Long,
    val name: String,
    val tagId: Long
)
