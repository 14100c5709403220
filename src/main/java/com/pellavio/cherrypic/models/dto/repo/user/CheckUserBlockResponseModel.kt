package com.pellavio.cherrypic.models.dto.repo.user

/**
 * 유저 차단 여부 확인 response model
 * @property isBlock 차단 여부
 */
data class CheckUserBlockResponseModel(
    val isBlock : Boolean
)
