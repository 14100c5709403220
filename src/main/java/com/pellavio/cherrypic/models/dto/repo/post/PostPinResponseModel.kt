package com.pellavio.cherrypic.models.dto.repo.post

import com.google.errorprone.annotations.Keep

/**
 * Pinned post response. Unlike PostModel, userId, description and both counts are non-null here,
 * so they must always be present.
 */
@Keep
data class PostPinResponseModel(
    val id: Long, // 게시물 ID
    val userId: Long, // 사용자 ID
    val description: String, // 설명
    val viewCount: Long, // 조회 수
    val pageInfo: String?, // 페이지 정보
    val productId: Long?, // 제품 ID
    val status: String, // 게시물 상태
    val category: String, // 카테고리
    val createdAt: String, // 생성 시간
    val updatedAt: String, // 업데이트 시간
    val pages: List<PageModel>, // 페이지 목록
    val product: ProductModel?, // 제품 정보
    val commentCnt: Long, // 댓글 수
    val bookmarkCnt: Long // 즐겨찾기 수
)
