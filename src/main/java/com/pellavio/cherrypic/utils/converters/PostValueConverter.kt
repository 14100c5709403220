/*
 * Maps post models into PostValue, defaulting missing counts to zero, a missing bookmark flag to
 * false and a missing author name to a localized placeholder. Each result's key is the seed
 * character followed by the post id, so different seeds give the same post different keys.
 */
package com.pellavio.cherrypic.utils.converters

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.models.dto.repo.post.PostModel
import com.pellavio.cherrypic.models.dto.repo.post.SinglePostModel
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.models.vo.user.UserValue

/**
 * Grid mode takes each page's thumbnail URL, otherwise its full image URL; modified is true
 * whenever updatedAt differs from createdAt. Example: seed 'd' and id 42 give key "d42".
 */
fun convertPostDataToPostValue(
	appContext: Context,
	post: PostModel,
	isPurchased: ETypePurchaseStatus,
	isGrid: Boolean,
	seed: Char = 'd',
) = PostValue(
	postId = post.id,
	pages = post.pages.map { if (isGrid) it.thumbnailUrl else it.imageUrl },
	description = post.description,
	isLiked = post.isBookmarked ?: false,
	date = post.createdAt,
	likedCount = post.bookmarkCnt ?: 0,
	commentCount = post.commentCnt ?: 0,
	modified = post.createdAt != post.updatedAt,
	status = post.status,
	userId = post.userId,
	userName = post.user?.name ?: appContext.getString(R.string.unknown_user_name),
	userProfile = post.user?.profileThumbnailImageUrl,
	userBadge = post.user?.badge?.let { getETypeUserBadge(it) },
	product = ProductValue.getProductValue(post, isPurchased)
).apply { key = "$seed${post.id}" }

/**
 * Author fields come from the supplied user, not the post, pages always use full image URLs, and
 * the comment count is fixed at zero.
 */
fun convertSinglePostDataToPostValue(
	appContext: Context,
	seed: Char,
	isPurchased: ETypePurchaseStatus,
	user: UserValue?,
	singlePost: SinglePostModel
) = PostValue(
	postId = singlePost.id,
	pages = singlePost.pages.map { it.imageUrl },
	isLiked = singlePost.isBookmarked ?: false,
	likedCount = singlePost.bookmarkCnt ?: 0,
	commentCount = 0,
	description = singlePost.description,
	modified = singlePost.createdAt != singlePost.updatedAt,
	status = singlePost.status,
	date = singlePost.createdAt,
	userId = singlePost.userId,
	userName = user?.userName ?: appContext.getString(R.string.unknown_user_name),
	userProfile = user?.userProfileThumbnail,
	userBadge = user?.userBadge,
	product = ProductValue.getProductValue(singlePost, isPurchased)
).apply { key = "$seed${singlePost.id}" }
