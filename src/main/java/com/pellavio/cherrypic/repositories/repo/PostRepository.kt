/*
 * Wraps the remote API calls for posts, comments, pins, reports and purchase checks, and turns
 * their responses into the app's view values inside ApiState. Nearly every public suspend method
 * follows the same path: call one endpoint, return parseError on an unsuccessful response,
 * otherwise map the body and wrap it in ApiState.Success. Reports, comments, replies and comment
 * likes also send analytics events, and only after the request has succeeded. Getting a post's
 * detail is the one chained flow: getPostById fetches the post, then
 * convertSinglePostDataToPostDetailValue makes further requests one after another to fill in
 * purchase, comment count, author and follow data. The only shared members are the injected API
 * client, the Amplitude client and the application context, and no result is cached between calls.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import android.graphics.Bitmap
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategory
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.post.EditPostLimitedUserListRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.EditPostResponseModel
import com.pellavio.cherrypic.models.dto.repo.post.ProductBuyConditionRequirementModel
import com.pellavio.cherrypic.models.dto.repo.post.ReportPostRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.SinglePostModel
import com.pellavio.cherrypic.models.vo.comment.CommentImageValue
import com.pellavio.cherrypic.models.vo.comment.CommentUserValue
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostStatsItemValue
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.post.PostUsedProductPosition
import com.pellavio.cherrypic.models.vo.post.PostValueBase
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToWebp
import com.pellavio.cherrypic.utils.converters.convertPageInfos
import com.pellavio.cherrypic.utils.date.getEnglandDateFormatToKoreanDateDotted
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.ProductUsingPostValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.UsedProductValue
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One Hilt singleton serves the whole app; it keeps no mutable fields, so coroutines calling it at
 * the same time share only the injected clients and the context.
 */
@Singleton
class PostRepository @Inject constructor(
    private val api: CherrypicApi,

    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context,
) {
    /**
     * Pins a post for the current user; the response body is ignored, and a failed response
     * becomes the error state built by parseError.
     */
    suspend fun createPostPin(accessToken: String, postId: Long): ApiState<Unit> {
        val response = api.createPostPin(accessToken, postId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }

    /**
     * Removes a post pin; apart from the endpoint it works exactly like createPostPin.
     */
    suspend fun deletePostPin(accessToken: String, postId: Long): ApiState<Unit> {
        val response = api.deletePostPin(accessToken, postId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }

    /**
     * Returns stats for the user's pinned post, or Success(null) when the body is null or an empty
     * list, because only the first element is read.
     */
    suspend fun getPostPin(accessToken: String, userId: Long): ApiState<PostStatsValue?> {
        val response = api.getPostPin(accessToken, userId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        val data = response.body()?.firstOrNull()?.let {
            // allDownloadCnt is summed while the item list is being built, so it only counts items
            // that made it into productItems; it stays 0 when the product or its items are null.
            var allDownloadCnt = 0L
            // productItems stays null, not empty, when the post has no product or the product has
            // no item list.
            val productItems: ArrayList<PostStatsItemValue>? = it.product?.let { products ->
                products.items?.let { items ->
                    ArrayList<PostStatsItemValue>().apply {
                        items.forEach { item ->
                            allDownloadCnt += item.downloadCnt
                            add(
                                PostStatsItemValue(
                                    item.id,
                                    item.thumbnailUrl,
                                    item.downloadCnt
                                )
                            )
                        }
                    }
                }
            }

            // For items with download counts 3 and 5, sellCount is 3 because it reads only the
            // first item, while usageCount is the sum, 8.
            PostStatsValue(
                postId = it.id,
                pages = it.pages.map { item -> item.imageUrl },
                viewCount = it.viewCount,
                likeCount = it.bookmarkCnt,
                commentCount = it.commentCnt,
                sellCount = it.product?.items?.firstOrNull()?.downloadCnt,
                usageCount = allDownloadCnt,
                itemList = productItems
            )
        }

        return ApiState.Success(data)
    }

    /**
     * Reports a comment; the "report" event with type "comment" is tracked only after the server
     * accepts it.
     */
    suspend fun reportComment(accessToken: String, commentId: Long): ApiState<Unit> {
        val response = api.reportCommentByCommentId(accessToken, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        amplitude.track("report", mapOf("type" to "comment"))
        return ApiState.Success(Unit)
    }

    /**
     * This overload sends the reason and a URL in a ReportPostRequestModel body; both overloads
     * log the same "report" event with type "post".
     */
    suspend fun reportPost(
        accessToken: String,
        postId: Long,
        reason: String,
        url: String
    ): ApiState<Unit> {
        val response =
            api.reportPostByPostId(
                accessToken,
                postId,
                ReportPostRequestModel(reason, url)
            )

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        amplitude.track("report", mapOf("type" to "post"))
        return ApiState.Success(Unit)
    }

    /**
     * This overload reports a post without a request body; everything after the call matches the
     * other overload.
     */
    suspend fun reportPost(
        accessToken: String,
        postId: Long,
    ): ApiState<Unit> {
        val response =
            api.reportPostByPostId(
                accessToken,
                postId,
            )

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        amplitude.track("report", mapOf("type" to "post"))
        return ApiState.Success(Unit)
    }

    /**
     * Uploads a new post as one multipart request and returns the created id. Each local val below
     * shadows the parameter of the same name, so from its declaration on the name refers to the
     * form part, not the raw value.
     */
    suspend fun createPost(
        accessToken: String,
        pages: List<MultipartBody.Part>,
        pageThumbnails: List<MultipartBody.Part>,
        description: String,
        pageInfos: List<List<PostUsedProductPosition>>,
        tags: List<String>,
        items: List<File>,
        itemThumbnails: List<File>,
        cherrypicOnly: Boolean,
        price: Int?,
        itemIdsUsed: List<Long>,
        productBuyCondition: Pair<Int, List<Long>?>,
        calendarDate: String?,
        category: ECategoryHomePost
    ): ApiState<Long> {

        val description =
            MultipartBody.Part.createFormData(
                "description",
                description
            )

        // The nested page positions go out as one JSON string, one inner list per page, serialized
        // with a fresh Gson instance.
        val pageInfos =
            MultipartBody.Part.createFormData(
                "pageInfos",
                Gson().toJson(pageInfos)
            )

        // Tags are joined with a bare comma, e.g. ["cat", "dog"] becomes "cat,dog"; an empty list
        // still sends the part, with an empty value.
        val tags =
            MultipartBody.Part.createFormData(
                "tags",
                tags.joinToString(",")
            )

        // mapNotNull drops any file for which fileToMultiPartBody gives null, so fewer item parts
        // than input files can be sent.
        val itemParts =
            items.mapNotNull {
                fileToMultiPartBody(it, "items", "item_original")
            }

        val itemThumbnails =
            itemThumbnails.mapNotNull {
                fileToMultiPartBody(it, "itemThumbnails", "item_thumbnail")
            }

        // Every item category is sent as NONE, one per input file: three files give
        // "NONE,NONE,NONE". The count follows items, not the filtered itemParts.
        val itemCategories =
            MultipartBody.Part.createFormData(
                "itemCategories",
                items.joinToString(",") { ECategory.NONE.name }
            )

        // The boolean travels as the text "true" or "false".
        val cherrypicOnly =
            MultipartBody.Part.createFormData(
                "cherrypicOnly",
                cherrypicOnly.toString()
            )

        // Without a price no "price" part is built, and null goes to the API call in its place.
        val donateAmount =
            price?.let {
                MultipartBody.Part.createFormData("price", it.toString())
            }

        val itemIdsUsed =
            MultipartBody.Part.createFormData(
                "itemIdsUsed",
                itemIdsUsed.joinToString(",")
            )

        // The calendar date part exists only when a date string is given; otherwise null is
        // passed.
        val calendarDate =
            calendarDate?.let { date ->
                MultipartBody.Part.createFormData(
                    "calendarDate",
                    date
                )
            }

        // The condition type is the Int from the pair, sent as its decimal text.
        val productBuyConditionType =
            MultipartBody.Part.createFormData(
                "productBuyConditionType",
                productBuyCondition.first.toString()
            )

        // When the requirement list is null the part is left out; otherwise the ids are wrapped in
        // ProductBuyConditionRequirementModel and sent as JSON.
        val productBuyConditionRequirements = productBuyCondition.second?.let {
            MultipartBody.Part.createFormData(
                "productBuyConditionRequirements",
                Gson().toJson(ProductBuyConditionRequirementModel(it))
            )
        }

        // The category is sent by its enum constant name.
        val category =
            MultipartBody.Part.createFormData(
                "category",
                category.name
            )

        val response =
            api.createPost(
                accessToken,
                pages = pages,
                pageThumbnails = pageThumbnails,
                description = description,
                pageInfos = pageInfos,
                tags = tags,
                items = itemParts,
                itemThumbnails = itemThumbnails,
                itemCategories = itemCategories,
                cherrypicOnly = cherrypicOnly,
                price = donateAmount,
                itemIdsUsed = itemIdsUsed,
                calendarDate = calendarDate,
                productBuyConditionType = productBuyConditionType,
                productBuyConditionRequirements = productBuyConditionRequirements,
                category = category
            )

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // The id comes from the response body and can be null inside Success when the body is
        // empty.
        return ApiState.Success(response.body()?.id)
    }

    /**
     * Loads one post and builds its full detail value; the PostValueBase supplies author name,
     * profile, badge and product data that the post response itself is not read for.
     */
    suspend fun getPostById(
        accessToken: String,
        userSelfId: Long?,
        postValue: PostValueBase
    ): ApiState<PostDetailValue> {

        val response = api.getPostById(accessToken, postValue.postId)
        val post = response.body()

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // A missing body or a post whose status is "stopped" is returned as an error with a
        // localized message instead of a detail value.
        if (post == null || post.status == "stopped") {
            return ApiState.Error(
                appContext.getString(R.string.message_client_failed_to_get_post_error)
            )
        }

        // The conversion makes its own extra requests, so this call costs several round trips, not
        // one.
        return ApiState.Success(
            convertSinglePostDataToPostDetailValue(
                accessToken,
                userSelfId,
                postValue,
                post
            )
        )
    }

    /**
     * Asks whether the current user follows the given user; a successful response without a body
     * counts as not following.
     */
    private suspend fun getIsUserFollowingUser(accessToken: String, userId: Long): ApiState<Boolean> {
        val response = api.checkFollowByUserId(accessToken, userId)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(response.body()?.isFollow ?: false)
    }

    /**
     * Builds the detail value from the post response plus up to four more sequential requests:
     * purchase check, comment count, author info and follow check. A failure in any of them falls
     * back to false or 0 rather than failing the whole result.
     */
    private suspend fun convertSinglePostDataToPostDetailValue(
        accessToken: String,
        userSelfId: Long?,
        postValue: PostValueBase,
        post: SinglePostModel
    ): PostDetailValue {
        // The purchase check runs only when the PostValueBase carries a product id; an
        // unsuccessful response or a missing flag is treated as not purchased.
        val isPurchased =
            if (accessToken != null && postValue.product?.productId != null) {
                val response = api.checkProductIsPurchased(accessToken, postValue.product!!.productId!!)
                var result = false
                if (response.isSuccessful) {
                    result = response.body()?.purchased ?: false
                }
                result
            } else {
                false
            }

        // The modified flag compares the raw createdAt and updatedAt values; likedCount falls back
        // to 0 and commentCount to 0 when getCommentSize yields no data.
        return PostDetailValue(
            postId = post.id,
            pages = post.pages.map { PostPage -> PostPage.imageUrl },
            tags = post.tags.map { PostDetailTag -> PostDetailTagValue(PostDetailTag.id, PostDetailTag.name) },
            pageInfos = if (post.pageInfos.isNullOrEmpty()) {
                // Null or empty page infos become an empty list, so convertPageInfos only ever
                // sees a non-empty list.
                emptyList()
            } else {
                convertPageInfos(post.pageInfos)
            },
            description = post.description,
            isLiked = post.isBookmarked ?: false,
            date = post.createdAt,
            parsedDate = getEnglandDateFormatToKoreanDateDotted(post.createdAt),
            modified = post.createdAt != post.updatedAt,
            likedCount = post.bookmarkCnt ?: 0,
            commentCount = getCommentSize(accessToken, post.id).data ?: 0,
            userId = post.userId,
            userBadge = postValue.userBadge,
            userIsCherrypicker =
                if (post.userId != null) {
                    // The cherry picker flag needs a separate user info request for the post's
                    // author; any unsuccessful response leaves it false.
                    val response = api.getUserInfoByUserId(accessToken, post.userId)
                    if (response.isSuccessful) {
                        response.body()?.isCherryPicker ?: false
                    } else {
                        false
                    }
                } else {
                    false
                },
            userName = postValue.userName,
            userProfile = postValue.userProfile,
            isFollowingUser = if (accessToken != null && postValue.userId != null) {
                // The follow check uses the author id from PostValueBase, not the userId in the
                // post response.
                getIsUserFollowingUser(accessToken, postValue.userId!!).data ?: false
            } else {
                false
            },
            product = ProductValue.getProductValue(
                post,
                if (isPurchased) ETypePurchaseStatus.PURCHASED else
                    if (userSelfId != null) {
                        // Purchase status is chosen in order: PURCHASED if the check succeeded;
                        // SELF_CREATED if the viewer's id equals the author id; otherwise
                        // NOT_PURCHASED. With viewer 7, author 7 and no purchase, the result is
                        // SELF_CREATED.
                        if (postValue.userId != null) {
                            if (postValue.userId == userSelfId) ETypePurchaseStatus.SELF_CREATED else ETypePurchaseStatus.NOT_PURCHASED
                        } else {
                            ETypePurchaseStatus.NOT_PURCHASED
                        }
                    } else {
                        ETypePurchaseStatus.NOT_PURCHASED
                    }
            ),

            ranking = post.rank,

            category = ECategoryHomePost.fromString(post.category)
        )
    }

    /**
     * Edits a post's description and tags; tags are joined with a comma and a space, so ["a", "b"]
     * becomes "a, b", unlike the bare comma used in createPost.
     */
    suspend fun editPostDescription(
        accessToken: String,
        postId: Long,
        description: String,
        tags: List<String>
    ): ApiState<EditPostResponseModel> {

        val request =
            EditPostRequestModel(
                description = description,
                tags = tags.joinToString(", "),
            )

        val response = api.editPostDescription(accessToken, postId, request)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // The edit response body is passed through unchanged and may be null inside Success.
        return ApiState.Success(response.body())
    }

    /**
     * Sends the whole list of user ids in one request body for the post's limited user list; an
     * empty list is sent as is.
     */
    suspend fun editPostLimitedUserList(
        accessToken: String,
        postId: Long,
        userIds: List<Long>,
    ): ApiState<Unit> {

        val result =
            api.editPostLimitedUserList(
                accessToken,
                postId,
                EditPostLimitedUserListRequestModel(userIds)
            )

        return if (result.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(result, appContext)
        }
    }

    /**
     * Deletes a post; success carries no data.
     */
    suspend fun deletePost(
        accessToken: String,
        postId: Long,
    ): ApiState<Unit> {

        val response = api.deletePost(accessToken, postId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        return ApiState.Success(Unit)
    }

    /**
     * Posts a top-level comment with optional text, image and donation. A null message is sent as
     * an empty "message" part, so the part is always present.
     */
    suspend fun createComment(
        accessToken: String,
        postId: Long,
        donationValue: Int?,
        message: String? = null,
        image: Bitmap? = null,
        imageRatio: Float? = null,
        usedSticker: Boolean? = null
    ): ApiState<Unit> {

        val comment =
            MultipartBody.Part.createFormData(
                "message",
                message ?: ""
            )

        // The bitmap is first written to a WebP file through convertBitmapToWebp, then wrapped as
        // the "image" part; with no bitmap the part is null.
        val multiPartImage =
            image?.let {
                fileToMultiPartBody(
                    appContext.convertBitmapToWebp(
                        "image",
                        it
                    ),
                    "image",
                    "image"
                )
            }

        // The ratio is sent through toString, so a null ratio goes out as the text "null".
        val imageRatio =
            MultipartBody.Part.createFormData(
                "imageRatio",
                imageRatio.toString()
            )

        // The donation part exists only when donationValue is non-null.
        val donateAmount =
            donationValue?.let {
                MultipartBody.Part.createFormData(
                    "donateAmount",
                    it.toString()
                )
            }

        // No parent comment id is passed here, which is what separates a top-level comment from
        // the reply sent by createSubComment.
        val response =
            api.createComment(
                accessToken,
                postId,
                comment,
                multiPartImage,
                imageRatio,
                donateAmount = donateAmount
            )

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // Events are chosen by whether an image was attached: "txt" without one, "img" with the
        // sticker flag as "product" otherwise. Firebase receives the flag as text, so a null flag
        // becomes "null".
        if (image == null) {
            amplitude.track("comment", mapOf("type" to "txt"))
            logEventFirebase("comment") {
                param("type", "txt")
            }
        } else {
            amplitude.track("comment", mapOf("type" to "img", "product" to usedSticker))
            logEventFirebase("comment") {
                param("type", "img")
                param("product", usedSticker.toString())
            }
        }

        return ApiState.Success(Unit)
    }

    /**
     * Posts a reply under parentCommentId. Unlike createComment, the image is encoded in memory as
     * JPEG instead of WebP, and no donation can be attached.
     */
    suspend fun createSubComment(
        accessToken: String,
        postId: Long,
        parentCommentId: Long,
        message: String? = null,
        image: Bitmap? = null,
        imageRatio: Float? = null,
        usedSticker: Boolean? = null
    ): ApiState<Unit> {

        val comment =
            MultipartBody.Part.createFormData(
                "message",
                message?:""
            )

        val multiPartImage =
            image?.run {
                // The bitmap is compressed at quality 100 into a byte array; use closes the stream
                // once the bytes are taken.
                ByteArrayOutputStream().use {
                    this.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.toByteArray() }
                    .let {
                        MultipartBody.Part.createFormData(
                    "image",
                    "image",
                        it.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                )}.also {
                    // The caller's bitmap is recycled once the part is built, so it must not be
                    // drawn or reused after this call; only its null check is used further down.
                    this.recycle()
                }
            }

        val imageRatio =
            MultipartBody.Part.createFormData(
                "imageRatio",
                imageRatio.toString()
            )

        // The parent id travels as the "commentId" form part, which the shared createComment
        // endpoint receives as its sixth argument.
        val commentId =
            MultipartBody.Part.createFormData(
                "commentId",
                parentCommentId.toString()
            )

        val response =
            api.createComment(
                accessToken,
                postId,
                comment,
                multiPartImage,
                imageRatio,
                commentId
            )

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // Replies are tracked only in Amplitude under "reply"; no Firebase event is sent for them.
        if (image == null) {
            amplitude.track("reply", mapOf("type" to "txt"))
        } else {
            amplitude.track("reply", mapOf("type" to "img", "product" to usedSticker))
        }

        return ApiState.Success(Unit)
    }

    /**
     * Fetches one comment and maps it into a CommentValue, or Success(null) when the body is null.
     */
    suspend fun getComment(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<CommentValue> {

        val response = api.getComment(accessToken, postId, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // The user is null when the comment has no userId, and the image value exists only when
        // imageUrl is set; imageRatio must then be non-null, since a null ratio throws. A donation
        // of 0 or null becomes null, e.g. 0 gives null and 500 stays 500.
        val comments =
            response.body()?.let {
                CommentValue(
                    commentId = it.id,
                    parentCommentId = it.commentId,
                    user =
                        it.userId?.run {
                            CommentUserValue(
                                userId = this,
                                userName = it.user.name,
                                userProfile = it.user.profileImageUrl,
                                userBadge = it.user.badge?.let { badge -> getETypeUserBadge(badge) }
                            )
                        },
                    message = it.message,
                    commentImage =
                        it.imageUrl?.run {
                            CommentImageValue(this, it.imageRatio!!)
                        },
                    createdAt = it.createdAt,
                    subCommentCount = it.subCommentCnt ?: 0L,
                    isStoppedByAdmin = it.adminStopped,
                    isDeletedByWriter = it.deleted,
                    isLiked = it.isLiked ?: false,
                    likeCount = it.likeCnt,
                    donationValue = it.donateAmount.let { amount -> if (amount == 0 || amount == null) null else amount }
                )
            }

        return ApiState.Success(comments)
    }

    /**
     * Loads one page of top-level comments; lastIndex acts as the cursor, null for the first page,
     * and 16 comments are asked for by default. A successful response must carry a body.
     */
    suspend fun getCommentList(
        accessToken: String,
        postId: Long,
        lastIndex: Long? = null,
        size: Int = 16,
    ): ApiState<List<CommentValue>> {

        val response =
            api.getComments(accessToken, postId, lastIndex, size = size)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        val rawComments = response.body()!!.contents

        // Mapping matches getComment, except only a donation of exactly 0 is turned into null.
        val comments =
            rawComments.map {
                CommentValue(
                    commentId = it.id,
                    parentCommentId = it.commentId,
                    user =
                        it.userId?.run {
                            CommentUserValue(
                                userId = this,
                                userName = it.user.name,
                                userProfile = it.user.profileImageUrl,
                                userBadge = it.user.badge?.run { getETypeUserBadge(this) }
                            )
                        },
                    message = it.message,
                    commentImage =
                        it.imageUrl?.run {
                            CommentImageValue(this, it.imageRatio!!)
                        },
                    createdAt = it.createdAt,
                    subCommentCount = it.subCommentCnt ?: 0L,
                    isStoppedByAdmin = it.adminStopped,
                    isDeletedByWriter = it.deleted,
                    isLiked = it.isLiked ?: false,
                    likeCount = it.likeCnt,
                    donationValue = it.donateAmount.let { amount -> if (amount == 0) null else amount }
                )
            }

        return ApiState.Success(comments)
    }

    /**
     * Loads replies to one comment through the same comments endpoint by passing commentId; no
     * size is given, so the endpoint's own default applies.
     */
    suspend fun getSubCommentList(
        accessToken: String,
        postId: Long,
        commentId: Long,
        lastIndex: Long? = null,
    ): ApiState<List<CommentValue>> {

        val response = api.getComments(accessToken, postId, lastIndex, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // A successful response must carry a body; the same CommentValue mapping as getCommentList
        // follows.
        val rawCommentList = response.body()!!.contents

        val comments =
            rawCommentList.map {
                CommentValue(
                    commentId = it.id,
                    parentCommentId = it.commentId,
                    user =
                        it.userId?.run {
                            CommentUserValue(
                                userId = this,
                                userName = it.user.name,
                                userProfile = it.user.profileImageUrl,
                                userBadge = it.user.badge?.run { getETypeUserBadge(this) }
                            )
                        },
                    message = it.message,
                    commentImage =
                        it.imageUrl?.run {
                            CommentImageValue(this, it.imageRatio!!)
                        },
                    createdAt = it.createdAt,
                    subCommentCount = it.subCommentCnt ?: 0L,
                    isStoppedByAdmin = it.adminStopped,
                    isDeletedByWriter = it.deleted,
                    isLiked = it.isLiked ?: false,
                    likeCount = it.likeCnt,
                    donationValue = it.donateAmount.let { amount -> if (amount == 0) null else amount }
                )
            }

        return ApiState.Success(comments)
    }

    /**
     * Returns the post's comment count, 0 when a successful response has no body; used only to
     * fill commentCount in the post detail.
     */
    private suspend fun getCommentSize(
        accessToken: String,
        postId: Long
    ): ApiState<Long> {

        val response =
            api.getCommentSize(accessToken, postId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        val sizeData =
            response.body()?.count ?: 0L

        return ApiState.Success(sizeData)
    }

    /**
     * Deletes a comment; success carries no data.
     */
    suspend fun deleteComment(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<Unit> {

        val response = api.deleteComment(accessToken, postId, commentId)

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Likes a comment and tracks "likey_comment" only after the server accepts it.
     */
    suspend fun likeComment(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<Unit> {

        val response = api.setLikeComment(accessToken, postId, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        amplitude.track("likey_comment")
        return ApiState.Success(Unit)
    }

    /**
     * Removes a like; unlike likeComment, no analytics event is sent.
     */
    suspend fun cancelLikeComment(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<Unit> {

        val response = api.cancelLikeComment(accessToken, postId, commentId)

        return if (response.isSuccessful) {
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Loads posts made with this post's product, reducing each to its id and its first page image;
     * every post must have at least one page, or first() throws.
     */
    suspend fun getPostProductUsedPostsList(
        accessToken: String,
        postId: Long,
        lastIndex: Long? = null,
    ): ApiState<List<ProductUsingPostValue>> {
        val response =
            api.getPostProductUsedPostsList(accessToken, postId, lastIndex)

        return if (response.isSuccessful) {
            val rawContents = response.body()!!.contents
            val contentValues = rawContents.map {
                ProductUsingPostValue(it.id, it.pages.first().imageUrl)
            }
            ApiState.Success(contentValues)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Maps each product entry to its ids, source post id, thumbnail and creator name; the name is
     * null when the entry has no user. A successful response must carry a body.
     */
    suspend fun getPostListUsingProductItems(
        accessToken: String,
        postId: Long,
    ): ApiState<List<UsedProductValue>> {
        val response = api.getPostListUsingProductItems(accessToken, postId)

        return if (response.isSuccessful) {
            val data = response.body()!!
            val contents = data.map {
                UsedProductValue(
                    productId = it.id,
                    itemId = it.itemId,
                    postId = it.srcPostId,
                    creatorName = it.user?.name,
                    productThumbnail = it.item.thumbnailUrl
                )
            }
            ApiState.Success(contents)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Unpins a comment on a post; success carries no data.
     */
    suspend fun deleteCommentPin(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<Unit> {

        val response =
            api.deleteCommentPin(accessToken, postId, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        return ApiState.Success(Unit)
    }

    /**
     * Pins a comment on a post; same shape as deleteCommentPin.
     */
    suspend fun createCommentPin(
        accessToken: String,
        postId: Long,
        commentId: Long,
    ): ApiState<Unit> {

        val response =
            api.createCommentPin(accessToken, postId, commentId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        return ApiState.Success(Unit)
    }

    /**
     * Returns the first pinned comment, or Success(null) when none comes back. Note that postId
     * comes before accessToken here, the reverse of the other methods.
     */
    suspend fun getCommentPin(
        postId: Long,
        accessToken: String,
    ): ApiState<CommentValue?> {

        val response = api.getCommentPin(accessToken, postId)

        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }

        // Same mapping as getCommentList, except subCommentCount is passed through with no 0
        // fallback.
        val data =
            response.body()?.firstOrNull()?.let {
                CommentValue(
                    commentId = it.id,
                    parentCommentId = it.commentId,
                    user =
                        it.userId?.run {
                            CommentUserValue(
                                userId = this,
                                userName = it.user.name,
                                userProfile = it.user.profileImageUrl,
                                userBadge = it.user.badge?.run { getETypeUserBadge(this) }
                            )
                        },
                    message = it.message,
                    commentImage =
                        it.imageUrl?.run {
                            CommentImageValue(this, it.imageRatio!!)
                        },
                    createdAt = it.createdAt,
                    subCommentCount = it.subCommentCnt,
                    isStoppedByAdmin = it.adminStopped,
                    isDeletedByWriter = it.deleted,
                    isLiked = it.isLiked ?: false,
                    likeCount = it.likeCnt,
                    donationValue = it.donateAmount.let { amount -> if (amount == 0) null else amount }
                )
            }

        return ApiState.Success(data)
    }

    /**
     * Holds nested product positions, one inner list per post page, in the same shape that
     * createPost serializes as pageInfos.
     */
    data class PostUsedProductPositionPages(
        val datas: List<List<PostUsedProductPosition>>,
    )
}
