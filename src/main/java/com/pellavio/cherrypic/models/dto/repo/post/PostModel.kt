package com.pellavio.cherrypic.models.dto.repo.post

/**
 * Post together with its nested user, pages and product. Pages is never null, while bookmark state
 * and counts may be absent.
 */
data class PostModel(
    val id: Long,
    val userId: Long?,
    val description: String?,
    val pageInfos: String?,
    val viewCount: Long,
    val productId: Long?,
    val status: String,
    val createdAt: String,
    val updatedAt: String,

    val user: UserModel?,          // 중첩 객체
    val pages: List<PageModel>,     // List<PageModel>과 같이 중첩 객체 또는 리스트
    val product: ProductModel?,  // 중첩 객체
    val isBookmarked: Boolean?,
    val bookmarkCnt: Long?,
    val commentCnt: Long?
)
