package com.pellavio.cherrypic.models.dto.common

/**
 * [Interface] API 오류 응답 모델들의 공통 인터페이스로, 상태 코드를 제공합니다.
 * */
interface ErrorResponseModel {
    /**
     * Each response type supplies its own status code.
     */
    val statusCode: Int
}
