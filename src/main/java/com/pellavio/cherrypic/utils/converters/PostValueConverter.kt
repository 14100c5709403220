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
 * Grid views load thumbnails and other views load full images; missing counts and bookmark flags
 * default to 0 and false.
 */
fun convertPostDataToPostValue(
	appContext: Context,
	post: PostModel,
	isPurchased: ETypePurchaseStatus,
	isGrid: Boolean,
	seed: Char = 'd',
) = PostValue(
	id = post.id,
	imageList = post.pages.map { if (isGrid) it.thumbnailUrl else it.imageUrl },
	description = post.description,
	isBookmarked = post.isBookmarked ?: false,
	uploadAt = post.createdAt,
	bookmarkCount = post.bookmarkCnt ?: 0,
	commentCount = post.commentCnt ?: 0,
	isEdited = post.createdAt != post.updatedAt,
	status = post.status,
	authorId = post.userId,
	authorName = post.user?.name ?: appContext.getString(R.string.unknown_user_name),
	userProfileThumbnail = post.user?.profileThumbnailImageUrl,
	userBadge = post.user?.badge?.let { getETypeUserBadge(it) },
	productValue = ProductValue.getProductValue(post, isPurchased)
).apply { key = "$seed${post.id}" }

/**
 * The comment count is always 0 here, and author fields come from the given user, not from the
 * post.
 */
fun convertSinglePostDataToPostValue(
	appContext: Context,
	seed: Char,
	isPurchased: ETypePurchaseStatus,
	user: UserValue?,
	singlePost: SinglePostModel
) = PostValue(
	id = singlePost.id,
	imageList = singlePost.pages.map { it.imageUrl },
	isBookmarked = singlePost.isBookmarked ?: false,
	bookmarkCount = singlePost.bookmarkCnt ?: 0,
	commentCount = 0,
	description = singlePost.description,
	isEdited = singlePost.createdAt != singlePost.updatedAt,
	status = singlePost.status,
	uploadAt = singlePost.createdAt,
	authorId = singlePost.userId,
	authorName = user?.userName ?: appContext.getString(R.string.unknown_user_name),
	userProfileThumbnail = user?.userProfileThumbnail,
	userBadge = user?.userBadge,
	productValue = ProductValue.getProductValue(singlePost, isPurchased)
).apply { key = "$seed${singlePost.id}" }
