/*
 * Holds one content entry as immutable data, with optional user, party, description and image
 * URLs.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * likeCnt is a String here, not an Int, so parse it before arithmetic.
 */
data class PartyContentModel(

    val id: Long,
    val userId: Long?,
    val partyId: Long?,
    val description: String?,
    val contentImageUrl: String?,
    val contentThumbnailUrl: String?,
    val itemInfos: String,
    val status: String,
    val likeCnt: String,
    val createdAt: String,
    val updatedAt: String,

    val user: PartyDetailUserModel?,

    val isLiked: Boolean,
)
