/*
 * Wraps the remote post and user endpoints in suspend functions that each return an ApiState:
 * Success with mapped values, Empty when a body or list is missing, or the result of parseError
 * when the HTTP call fails. Most list functions turn optional home filters into query values, call
 * getAllPostList, getBestPosts or getTagPosts, and pass the contents to parseResponse.
 * parseResponse drops blocked posts, works out each post's purchase status and returns the last
 * raw post id as the next-page cursor. The blocked-id set lives in the shared user-info store and
 * is reloaded after every successful block or unblock, so later list calls filter with the new
 * set. Loading a single post also fetches the author's profile and builds a UserValue from it.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.category.toServerString
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.category.parseUserDefaultPostView
import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.post.PostModel
import com.pellavio.cherrypic.models.dto.repo.user.UpdateSocialLinkModel
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthName
import com.pellavio.cherrypic.models.vo.date.getThisMonth
import com.pellavio.cherrypic.models.vo.date.getYearMonthName
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.converters.convertPostDataToPostValue
import com.pellavio.cherrypic.utils.converters.convertSinglePostDataToPostValue
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.getServerEnglandDate
import com.pellavio.cherrypic.utils.filters.getHasProductByProductFilter
import com.pellavio.cherrypic.utils.filters.getPriceByPriceFilter
import com.pellavio.cherrypic.utils.parseError
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope

/**
 * Hilt provides one instance for the whole app, so every caller shares the same api client and
 * user-info store. The application context supplies localized messages and is needed to build
 * ApiState.Empty.
 */
@Singleton
class CherrypicRepository @Inject constructor(
    private val api: CherrypicApi,
    private val userDefault: CherrypicUserInfoImpl,
    @ApplicationContext private val appContext: Context
) {
    /**
     * Blocks a post on the server, then reloads the blocked-id list before reporting Success.
     */
    suspend fun blockPostByPostId(
        accessToken: String,
        postId: Long,
    ): ApiState<Unit> {
        val response = api.blockPostByPostId(accessToken, postId)
        return if (response.isSuccessful) {
            // The reload finishes before Success is returned, so a list call made right after this
            // one already skips the newly blocked post. When the request fails, the cached set is
            // left as it was.
            userDefault.loadBlockedPostIds(accessToken)
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Mirror of blockPostByPostId. After a successful unblock the blocked ids are reloaded, so
     * parseResponse shows the post again on the next fetch.
     */
    suspend fun unblockPostByPostId(
        accessToken: String,
        postId: Long,
    ): ApiState<Unit> {
        val response = api.unblockPostByPostId(accessToken, postId)
        return if (response.isSuccessful) {
            userDefault.loadBlockedPostIds(accessToken)
            ApiState.Success(Unit)
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Returns Success(true) only when the body is present and its purchased flag is true. A
     * missing body or a null flag gives Success(false). Callers compare the returned data with
     * true, so an error state also counts as not purchased for them.
     */
    private suspend fun checkProductIsPurchased(
        accessToken: String,
        productId: Long,
    ): ApiState<Boolean> {
        val response = api.checkProductIsPurchased(accessToken, productId)
        return if (response.isSuccessful) {
            val responseBody = response.body()
            ApiState.Success(responseBody?.purchased == true)
        } else {
            parseError(response, appContext = appContext)
        }
    }


    /**
     * Fetches one page of the home feed. lastIndex is the cursor returned by the previous page and
     * is null for the first page. The result pairs the next cursor with the mapped posts.
     */
    suspend fun getHomePosts(
        accessToken: String,
        lastIndex: Long? = null,
        category: ECategoryHomePost?,
        userSelfId: Long?,
        tagId: Long? = null,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        locale: String,
    ): ApiState<Pair<Long, MutableList<PostValue>>> {

        // A tag id takes priority. Category, product filter, price filter and locale are then
        // ignored, and the tag endpoint is queried in RECENT order.
        return if (tagId != null) {
            getTagPosts(
                accessToken = accessToken,
                tagId = tagId,
                userSelfId = userSelfId,
                lastIndex = lastIndex,
                mode = ESubcategoryHome.RECENT
            )
        } else {
            // A null filter is treated as ALL before it is mapped to a query value, so "no
            // selection" and "all" send the same request.
            val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)
            val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)

            // category is sent as its enum constant name, or omitted when null.
            val response =
                api.getAllPostList(
                    accessToken = accessToken,
                    lastPostIndex = lastIndex,
                    subCategory = category?.name,
                    hasProduct = hasProduct,
                    price = price,
                    countryCode = locale
                )

            if (response.isSuccessful) {
                val responseBody = response.body()
                // A successful response with no body is reported as Empty, not as an error.
                if (responseBody != null) {
                    (parseResponse(
                        accessToken = accessToken,
                        userSelfId = userSelfId,
                        responseBody.contents
                    ))
                } else {
                    ApiState.Empty(appContext)
                }
            } else {
                parseError(response, appContext)
            }
        }
    }

    /**
     * Lists the posts of one creator. followerSelfUserId is sent as a query value and is also used
     * as the viewer id in parseResponse, so the viewer's own posts can be marked SELF_CREATED.
     */
    suspend fun getPostsByCreatorUserId(
        accessToken: String,
        lastIndex: Long? = null,
        followerSelfUserId: Long,
        userId: Long?,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        locale: String,
    ): ApiState<Pair<Long, MutableList<PostValue>>> {
        val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)
        val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)

        val response =
            api.getAllPostList(
                accessToken = accessToken,
                lastPostIndex = lastIndex,
                hasProduct = hasProduct,
                price = price,
                userId = userId,
                followerSelfUserId = followerSelfUserId,
                countryCode = locale
            )

        // isGrid is false only here, so creator-profile posts are converted in the non-grid form.
        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = followerSelfUserId,
                    responseBody.contents,
                    isGrid = false
                ))
            } else {
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Lists posts carrying a tag through the general list endpoint, with a default page size of 7.
     * No product or price filter is sent.
     */
    suspend fun searchPostsByTagId(
        accessToken: String,
        lastIndex: Long? = null,
        tagId: Long?,
        size: Int = 7,
        locale: String,
    ): ApiState<Pair<Long, MutableList<PostValue>>>{
        val response =
            api.getAllPostList(
                accessToken = accessToken,
                lastPostIndex = lastIndex,
                tagId = tagId,
                countryCode = locale,
                size = size
            )

        return if (response.isSuccessful) {
            val responseBody = response.body()
            // The viewer id passed to parseResponse is null, so purchase status here can only be
            // PURCHASED or NOT_PURCHASED.
            if (responseBody != null) {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = null,
                    responseBody.contents,
                ))
            } else {
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Free-text search over post descriptions, combined with the same product and price filters as
     * the home feed.
     */
    suspend fun searchPostsByDescription(
        accessToken: String,
        lastIndex: Long? = null,
        userSelfId: Long?,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        description: String? = null,
        locale: String
    ): ApiState<Pair<Long, MutableList<PostValue>>> {
        val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)
        val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)

        val response =
            api.getAllPostList(
                accessToken = accessToken,
                lastPostIndex = lastIndex,
                hasProduct = hasProduct,
                price = price,
                description = description,
                countryCode = locale
            )

        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = userSelfId,
                    responseBody.contents,
                ))
            } else {
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Shared by the recent and best home feeds when a tag is selected. mode chooses the
     * server-side order through toServerString. No filters or locale are sent to this endpoint.
     */
    private suspend fun getTagPosts(
        accessToken: String,
        tagId: Long,
        userSelfId: Long?,
        lastIndex: Long?,
        mode: ESubcategoryHome
    ): ApiState<Pair<Long, MutableList<PostValue>>> = coroutineScope {
        val response =
            api.getTagPosts(
                accessToken = accessToken,
                tagId = tagId,
                lastPostIndex = lastIndex,
                order = mode.toServerString()
            )
        // A null body on success falls through to Empty after the early return is skipped. An HTTP
        // failure goes to parseError.
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                return@coroutineScope (parseResponse(
                    accessToken = accessToken,
                    userSelfId = userSelfId,
                    responseBody.contents
                ))
            }
            ApiState.Empty(appContext)
        } else {
           parseError(response, appContext)
        }
    }

    /**
     * Fetches the best-posts feed, runs inside coroutineScope, and returns the same
     * cursor-and-list pair as getHomePosts.
     */
    suspend fun getBestPosts(
        accessToken: String,
        lastIndex: Long?,
        category: ECategoryHomePost?,
        userSelfId: Long?,
        tagId: Long?,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        locale: String,
    ): ApiState<Pair<Long, MutableList<PostValue>>> =
        coroutineScope {

            // A tagged best feed is fetched only as its first page. Any later request with a
            // non-null lastIndex returns Empty at once, which ends paging for that tag.
            return@coroutineScope if (tagId != null) {
                if (lastIndex != null) {
                    ApiState.Empty(appContext)
                } else {
                    getTagPosts(
                        accessToken = accessToken,
                        tagId = tagId,
                        userSelfId = userSelfId,
                        lastIndex = lastIndex,
                        mode = ESubcategoryHome.BEST
                    )
                }
            } else {
                // Null filters become ALL, the same as in getHomePosts. tagId is always null on
                // this branch, so no tag is sent.
                val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)
                val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)

                val response =
                    api.getBestPosts(
                        accessToken = accessToken,
                        lastPostIndex = lastIndex,
                        subCategory = category?.name,
                        hasProduct = hasProduct,
                        tagId = tagId,
                        price = price,
                        countryCode = locale
                    )

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        (parseResponse(
                            accessToken = accessToken,
                            userSelfId = userSelfId,
                            responseBody.contents
                        ))
                    } else {
                        ApiState.Empty(appContext)
                    }
                } else {
                    parseError(response, appContext)
                }
            }
        }


    /**
     * Pages through one bookmark folder with a default of 16 posts per request. No locale or
     * filters are sent.
     */
    suspend fun getBookmarkPostsByFolderId(
        accessToken: String,
        lastIndex: Long? = null,
        bookmarkFolderId: Long?,
        pageSize: Int = 16
    ): ApiState<Pair<Long, MutableList<PostValue>>> {
        val response =
            api.getBookmarkPostsByFolderId(
                accessToken = accessToken,
                bookmarkFolderId = bookmarkFolderId,
                lastPostIndex = lastIndex,
                qty = pageSize
            )

        // userSelfId is passed as null, so bookmarked posts are never marked SELF_CREATED.
        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = null,
                    responseBody.contents
                ))
            } else {
                ApiState.Empty(appContext)
            }
        } else {
           parseError(response, appContext)
        }
    }

    /**
     * Lists the posts of one of a user's post folders, 30 per page. myId is used only for the
     * SELF_CREATED check and is not sent to the server.
     */
    suspend fun searchPostFolderPostsByFolderIdAndUserId(
        accessToken: String,
        lastIndex: Long? = null,
        userId: Long?,
        postFolderId: Long?,
        locale: String,
        myId: Long?
    ): ApiState<Pair<Long, MutableList<PostValue>>> {
        val size = 30
        val response = api.getAllPostList(
            accessToken = accessToken,
            lastPostIndex = lastIndex,
            userId = userId,
            postFolderId = postFolderId,
            size = size,
            countryCode = locale
        )

        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = myId,
                    responseBody = responseBody.contents
                ))
            } else {
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Like the untagged branch of getBestPosts, but category is a raw string instead of an enum,
     * the tag id goes straight to the best-posts endpoint, and the page size can be set (default
     * 24).
     */
    suspend fun getQueryBestPosts(
        accessToken: String,
        lastIndex: Long?,
        category: String? = null,
        userSelfId: Long?,
        tagId: Long?,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        locale: String,
        pageSize: Int = 24
    ): ApiState<Pair<Long, MutableList<PostValue>>>{
        val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)
        val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)

        val response =
            api.getBestPosts(
                accessToken = accessToken,
                lastPostIndex = lastIndex,
                subCategory = category,
                hasProduct = hasProduct,
                tagId = tagId,
                price = price,
                countryCode = locale,
                size = pageSize
            )

        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                // The parsed state is rebuilt. An Error keeps its message, an Empty is recreated
                // with the app context, and anything else is rewrapped as Success with the parsed
                // pair.
                val parseResponse = parseResponse(
                    accessToken = accessToken,
                    userSelfId = userSelfId,
                    responseBody.contents
                )
                when {
                    parseResponse.isError -> ApiState.Error(parseResponse.message)
                    parseResponse.isEmpty -> ApiState.Empty(appContext)
                    else -> ApiState.Success(parseResponse.data!!)
                }
            } else {
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * General query covering every list parameter at once, with the page size fixed at 1. Every
     * parameter except the token, filters and locale defaults to null and is then sent as null.
     */
    suspend fun getQueryPosts(
        accessToken: String,
        lastIndex: Long? = null,
        category: String? = null,
        productFilter: EFilterHomeProduct?,
        priceFilter: EFilterHomePrice?,
        tagId: Long? = null,
        description: String? = null,
        userId: Long? = null,
        userSelfId: Long? = null,
        followerSelfUserId: Long? = null,
        postFolderId: Long? = null,
        locale: String,
    ): ApiState<Pair<Long, MutableList<PostValue>>> {
        val hasProduct = getHasProductByProductFilter(productFilter ?: EFilterHomeProduct.ALL)
        val price = getPriceByPriceFilter(priceFilter ?: EFilterHomePrice.ALL)

        val response =
            api.getAllPostList(
                accessToken = accessToken,
                lastPostIndex = lastIndex,
                subCategory = category,
                hasProduct = hasProduct,
                price = price,
                tagId = tagId,
                description = description,
                userId = userId,
                followerSelfUserId = followerSelfUserId,
                postFolderId = postFolderId,
                countryCode = locale,
                size = 1
            )

        return if (response.isSuccessful) {
            val responseBody = response.body()?.contents
            // A null body and an empty contents list are both caught here and reported as Empty
            // before parsing.
            if (responseBody.isNullOrEmpty()) {
                ApiState.Empty(appContext)
            } else {
                (parseResponse(
                    accessToken = accessToken,
                    userSelfId = userSelfId,
                    responseBody
                ))
            }
        } else {
            parseError(response, appContext)
        }
    }

    /**
     * Turns raw PostModel items into PostValues and returns Pair(cursor, posts). The cursor is the
     * id of the last raw item, even if that item was skipped. Example: server ids 50, 49, 48 with
     * 48 blocked give Pair(48, [post 50, post 49]), so paging continues after 48.
     */
    private suspend fun parseResponse(
        accessToken: String?,
        userSelfId: Long?,
        responseBody: List<PostModel>?,
        isGrid: Boolean = true,
    ): ApiState<Pair<Long, MutableList<PostValue>>> = coroutineScope {
        // A null or empty list returns Empty immediately. This also guarantees that the later call
        // to last() has at least one element.
        if (responseBody.isNullOrEmpty()) {
            return@coroutineScope ApiState.Empty(appContext)
        }

        val postValueList: MutableList<PostValue> = mutableListOf()
        try {
            // Items are handled one by one in server order. A null entry is skipped, and the
            // output list keeps the relative order of the kept posts.
            for (data: PostModel? in responseBody) {
                if (data == null) continue
                // Posts the user has blocked are left out
                if (userDefault.blockedPostIds.contains(data.id)) continue

                // The branches are checked in order. A post with no product, or a request with no
                // token, is NOT_PURCHASED without any network call.
                val purchaseStatus: ETypePurchaseStatus = when {
                    data.product == null || accessToken.isNullOrEmpty() -> ETypePurchaseStatus.NOT_PURCHASED
                    // For each remaining post this makes one purchase-check request, one after
                    // another, so a page with many product posts makes that many extra calls.
                    checkProductIsPurchased(accessToken, data.product.id).data == true -> ETypePurchaseStatus.PURCHASED
                    // SELF_CREATED is reached only for a product post that the viewer has not
                    // purchased and that the viewer authored. The viewer's own post without a
                    // product stays NOT_PURCHASED.
                    userSelfId != null && userSelfId == data.userId -> ETypePurchaseStatus.SELF_CREATED
                    else -> ETypePurchaseStatus.NOT_PURCHASED
                }

                // isGrid passes through unchanged from the caller. Only getPostsByCreatorUserId
                // sets it to false.
                val post: PostValue = convertPostDataToPostValue(
                    appContext,
                    data,
                    purchaseStatus,
                    isGrid,
                    'n'
                )
                postValueList.add(post)
            }

            return@coroutineScope ApiState.Success(
                Pair(
                    responseBody.last().id,
                    postValueList
                )
            )
        } catch (e: CancellationException) {
            return@coroutineScope ApiState.Error("dd")
        }
    }

    /**
     * Loads one post and its author's profile, then resolves the purchase status and builds a
     * PostValue.
     */
    suspend fun getPostById(
        accessToken: String,
        postId: Long,
        userSelfId: Long?
    ): ApiState<PostValue> {
        val response = api.getPostById(accessToken, postId)
        if (response.isSuccessful) {
            val responseBody = response.body()
            // A missing body, or a post whose status is "stopped", gives an Error with the
            // localized failed-to-get-post message instead of Empty.
            if (responseBody == null || responseBody.status == "stopped") {
                return ApiState.Error(appContext.getString(R.string.message_client_failed_to_get_post_error))
            }
            // The author profile is fetched only when the post has a userId. Otherwise
            // userInfoResponse stays null and the PostValue is built without a user.
            val userInfoResponse = responseBody.userId?.let { getUserInfoByUserId(accessToken, it) }
            // A profile fetch that isNotSuccessFul reports as not successful fails the whole call
            // with that fetch's message.
            if (userInfoResponse != null && isNotSuccessFul(userInfoResponse))
                return ApiState.Error(userInfoResponse.message)
            // true only when the token is non-empty, the post has a productId and the purchase
            // check returns true. Every other case gives false, including an error from the
            // purchase check.
            val isPurchased = !accessToken.isNullOrEmpty() && responseBody.productId?.let { product ->
                checkProductIsPurchased(accessToken, product).data == true
            } == true
            // Unlike parseResponse, SELF_CREATED here does not depend on the post having a
            // product. A post the viewer wrote with no product is still SELF_CREATED.
            val purchaseStatus = when {
                isPurchased -> ETypePurchaseStatus.PURCHASED
                userSelfId != null && responseBody.userId == userSelfId -> ETypePurchaseStatus.SELF_CREATED
                else -> ETypePurchaseStatus.NOT_PURCHASED
            }

            return ApiState.Success(
                convertSinglePostDataToPostValue(
                    appContext,
                    'f',
                    purchaseStatus,
                    user = userInfoResponse?.data,
                    singlePost = responseBody,
                )
            )
        } else {
            return parseError(response, appContext)
        }
    }

    /**
     * Builds a UserValue from the profile endpoint. The result is Empty when the body, its id or
     * its name is null.
     */
    private suspend fun getUserInfoByUserId(
        accessToken: String,
        userId: Long
    ): ApiState<UserValue> {
        val response = api.getUserInfoByUserId(accessToken, userId)
        return if (response.isSuccessful) {
            val data = response.body()
            if (data != null && data.id != null && data.name != null) {
                // socialLink arrives as a JSON string and is parsed with Gson. When it is null, no
                // links are added.
                val socialLinkModel = data.socialLink?.let {
                    Gson().fromJson(it, UpdateSocialLinkModel::class.java)
                }
                // Only filled-in links are kept
                val socialLink = mutableMapOf<ETypeProfileSocialLink, String>()
                // Only non-empty entries are added, so a profile with just a YouTube URL gives a
                // map with one YOUTUBE key.
                if (socialLinkModel != null) {
                    if (socialLinkModel.instagram.isNotEmpty()) {
                        socialLink[ETypeProfileSocialLink.INSTAGRAM] = socialLinkModel.instagram
                    }
                    if (socialLinkModel.youtube.isNotEmpty()) {
                        socialLink[ETypeProfileSocialLink.YOUTUBE] = socialLinkModel.youtube
                    }
                    if (socialLinkModel.twitter.isNotEmpty()) {
                        socialLink[ETypeProfileSocialLink.TWITTER] = socialLinkModel.twitter
                    }
                    if (socialLinkModel.etc.isNotEmpty()) {
                        socialLink[ETypeProfileSocialLink.ETC] = socialLinkModel.etc
                    }
                }
                // Missing optional fields get defaults: description becomes an empty string, and
                // the cherry-style flag becomes false.
                ApiState.Success(
                    UserValue(
                        userId = data.id,
                        numFollower = data.numFollower!!,
                        userName = data.name,
                        userDescription = data.description ?: "",
                        userProfileThumbnail = data.profileThumbnailImageUrl,
                        coverImage = data.coverImageUrl,
                        socialLinkMap = socialLink,
                        colorTheme = EStickitColorTheme.fromInt(data.themeColor),
                        usingCherryStyle = data.isActiveCherryStyle ?: false,
                        isCherryPicker = data.isCherryPicker,
                        userBadge = data.badge?.let {
                            getETypeUserBadge(it)
                        },
                        isFollow = data.isFollow,
                        createdAtMonth = data.createdAt?.let { createdAt ->
                            val koreaCalendar = getKoreaCalendar(
                                getServerEnglandDate(
                                    createdAt
                                )
                            )
                            // Calendar.MONTH is zero-based, so 1 is added. Example: an account
                            // created in March reads MONTH 2 and is stored as month 3. When
                            // createdAt is null, the current month from getThisMonth is used
                            // instead.
                            CherrypicMonthValue(
                                koreaCalendar.get(Calendar.YEAR),
                                koreaCalendar.get(Calendar.MONTH) + 1,
                                ETypeDayOfWeek.SUN,
                                0,
                                getMonthName(koreaCalendar, appContext),
                                getYearMonthName(koreaCalendar, appContext)
                            )
                        } ?: getThisMonth(appContext),
                        defaultPostView = parseUserDefaultPostView(data.defaultPostView)
                    )
                )
            } else {
                // A successful response without the required id or name becomes Empty, not Error.
                ApiState.Empty(appContext)
            }
        } else {
            parseError(response, appContext)
        }
    }
}
