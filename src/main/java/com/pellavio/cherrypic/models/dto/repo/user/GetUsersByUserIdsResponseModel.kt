package com.pellavio.cherrypic.models.dto.repo.user

/**
 * UserId 리스트로 사용자 정보를 요청할 때 응답되는 model
 * @property contents 유저의 정보 리스트
 */
data class GetUsersByUserIdsResponseModel(
    val contents: List<GetUsersByUserIdsModel>
)
