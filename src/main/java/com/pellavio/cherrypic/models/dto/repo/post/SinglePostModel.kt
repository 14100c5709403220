package com.pellavio.cherrypic.models.dto.repo.post

/**
 * Post with its pages and tags held as lists, which may be empty but never null, while product,
 * bookmark state and counts may be null. Timestamps stay as raw strings.
 */
data class SinglePostModel(
    val id: Long, // 고유 게시물 ID
    val userId: Long?, // 작성자 ID,
    val description: String?, // 게시글 설명
    val pageInfos: String?, // 게시글 페이지 정보
    val viewCount: Long, // 조회수
    val productId: Long?, // 관련 제품 ID
    val status: String, // 게시물 상태
    val createdAt: String, // 생성 시각
    val updatedAt: String, // 업데이트 시각
    val postFolderId: Long?, // 게시물 폴더 ID
    val pages : List<PageModel>,
    val product : ProductModel?,
    val tags : List<TagModel>,
    val isBookmarked : Boolean?,
    val bookmarkCnt : Long?,
    val sellCnt : Long?,
    val category : String?,
    val rank : Int?
)
