/*
 * Immutable data class holding one String field, stickerImageUrl.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetSpecialGiftImageResponseModel(
    val stickerImageUrl: String
)
