/*
 * Wraps three account-related CherrypicApi calls and turns each HTTP response into an ApiState. A
 * non-successful response is handed to parseError with the application context; a successful one
 * becomes ApiState.Success. The list calls take an optional cursor, pass it to the API as
 * lastIndex, and map the body's contents into view-facing value objects. Nothing is kept between
 * calls, so the one singleton instance carries no per-request state.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.my.SetLocaleRequestModel
import com.pellavio.cherrypic.models.vo.post.PostStatsItemValue
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds only the API client and the application context. The context is used solely to build error
 * states, and because it is the application context, the singleton never holds on to a screen.
 */
@Singleton
class MyRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    suspend fun setUserLocale(
        accessToken: String,
        locale: String
    ): ApiState<Unit> {
        // The locale string is sent exactly as given inside SetLocaleRequestModel; nothing here
        // checks its format.
        val requestModel = SetLocaleRequestModel(locale)
        val response = api.setUserLocale(accessToken, requestModel)

        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            // A successful reply carries nothing the caller needs, so its body is ignored and Unit
            // is returned.
            ApiState.Success(Unit)
        }
    }

    suspend fun getMyFollowingTagsDetail(accessToken: String, from: Long? = null): ApiState<List<CommunityTagValue>> {
        // A null from is forwarded unchanged as lastIndex.
        val response = api.getMyFollowingTagsDetail(accessToken, lastIndex = from)

        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            // Each content model is copied field by field: id becomes index, isSubscribe becomes
            // isFollow, and postCnt and subscriberCnt become the counts. On success the body is
            // required to be present, because the !! throws if it is null.
            ApiState.Success(response.body()!!.contents.map { contentModel ->
                CommunityTagValue(
                    index = contentModel.id,
                    tagId = contentModel.tagId,
                    isFollow = contentModel.isSubscribe,
                    tagName = contentModel.name,
                    postCount = contentModel.postCnt,
                    followerCount = contentModel.subscriberCnt
                )
            })
        }
    }

    suspend fun getMyPostStats(
        accessToken: String,
        hasProduct: Boolean?,
        folderId: Long? = null,
        from: Long? = null
    ): ApiState<List<PostStatsValue>> {
        // All three optional filters and the cursor are forwarded unchanged, nulls included.
        val response = api.getMyPostStats(accessToken, lastIndex = from, folderId = folderId, hasProduct = hasProduct)
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(response.body()!!.contents.map { model ->
                val productItems = model.product?.items?.map { item ->
                    PostStatsItemValue(
                        itemId = item.id,
                        thumbnail = item.thumbnailUrl,
                        usageCount = item.downloadCnt
                    )
                }
                // usageCount totals downloadCnt over every product item and falls back to 0 when
                // the post has no product or no items list. For example, items with 3 and 5
                // downloads give 8.
                val productsDownloadCnt = model.product?.items?.sumOf { item ->
                    item.downloadCnt
                } ?: 0

                // sellCount takes only the first item's downloadCnt and stays null without a
                // product; with items of 3 and 5 it is 3, while usageCount is 8. itemList also
                // stays null rather than empty, and pages keeps each page's image URL in order.
                PostStatsValue(
                    postId = model.id,
                    pages = model.pages.map { it.imageUrl },
                    viewCount = model.viewCount,
                    likeCount = model.bookmarkCnt!!,
                    commentCount = model.commentCnt!!,
                    sellCount = model.product?.items?.firstOrNull()?.downloadCnt,
                    usageCount = productsDownloadCnt,
                    itemList = productItems
                )
            })
        }
    }
}
