package com.pellavio.cherrypic.sync.updateValues

import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.copy
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

/**
 * post 의 변경 사항(설명, 좋아요 여부, 좋아요/댓글 개수, 상품 상태)을 반영한 복사본을 반환한다.
 */
fun PostValue.applyChanges(changes: PostChangesValue): PostValue {
    // Throws if changes.purchased is null while the post has a product; with no product, purchased
    // is never read.
    return this.copy(
        description = changes.description,
        isLiked = changes.isLiked,
        likedCount = changes.likedCount,
        commentCount = changes.commentCount,
        product = product?.copy(
            isPurchased = changes.purchased!!, isLike = changes.isLiked,
            limitedUserIds = changes.limitedUsers
        )
    )
}

/**
 * post 의 좋아요/댓글 개수 변경 사항을 반영한 복사본을 반환한다.
 */
fun PostStatsValue.applyChanges(changes: PostChangesValue): PostStatsValue {
    // Only the counts are taken; other fields in changes are ignored.
    return this.copy(
        likeCount = changes.likedCount,
        commentCount = changes.commentCount
    )
}

/**
 * post 의 변경 사항을 반영한 복사본을 반환한다. 태그 변경이 없으면 기존 태그를 유지한다.
 */
fun PostDetailValue.applyChanges(changes: PostChangesValue): PostDetailValue {
    // Throws if changes.purchased is null while a product is present. A null tags value keeps the
    // current tags.
    return this.copy(
        description = changes.description,
        isLiked = changes.isLiked,
        likedCount = changes.likedCount,
        commentCount = changes.commentCount,
        tags = changes.tags ?: this.tags,
        product = product?.copy(
            isPurchased = changes.purchased!!, isLike = changes.isLiked,
            limitedUserIds = changes.limitedUsers
        )
    )
}

@JvmName("applyPostChangesOf")
fun applyChanges(post: PostValue, changes: PostChangesValue): PostValue = post.applyChanges(changes)

@JvmName("applyPostChangesOfDetail")
fun applyChanges(post: PostDetailValue, changes: PostChangesValue): PostDetailValue = post.applyChanges(changes)
