package com.pellavio.cherrypic.models.vo.post

import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.product.ProductValue

/**
 * Shared read-only view of a post, letting code handle different post models through one type.
 */
interface PostValueBase {
    val postId :Long
    val pages : List<String>
    val description :String?
    val isLiked : Boolean
    val likedCount : Long
    val commentCount : Long
    val userId : Long?
    val userName :String
    val userProfile :String?
    val userBadge : ETypeUserBadge?

    val product: ProductValue?
}
