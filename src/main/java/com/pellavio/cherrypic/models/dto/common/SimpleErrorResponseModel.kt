package com.pellavio.cherrypic.models.dto.common

/**
 * [data class] 단순 오류 문자열 하나만을 수신하기 위한 DTO 엔티티 객체입니다.
 * */
data class SimpleErrorResponseModel(
    override val statusCode: Int,
    val message: String? = ""
) : ErrorResponseModel
