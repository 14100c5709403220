package com.pellavio.cherrypic.models.dto.common

/**
 * [data class] 다수의 오류 메시지를 수신하기 위한 DTO 엔티티 객체입니다.
 * */
data class ArrayErrorResponseModel(
    override val statusCode: Int,
    val message: List<String> = listOf()
) : ErrorResponseModel
