/*
 * Each method calls CherrypicApi and routes a failed status through parseError, so the caller
 * always gets an ApiState back. Reply bodies become CommunityTagValue through the private toValue
 * extension. In the two look-ups, a null access token is passed on as an empty string. The follow
 * and unfollow calls require a token.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.tag.CommunityTagResponseModel
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Community tags: look-up by id or name, and following (subscribing to) a tag.
 */
@Singleton
class TagRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    /**
     * A successful reply with no body gives ApiState.Empty here, not Error.
     */
    suspend fun getTagById(accessToken: String?, tagId: Long): ApiState<CommunityTagValue> {
        val response = api.getTagById(accessToken ?: "", tagId)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body() ?: return ApiState.Empty(appContext)
        return ApiState.Success(body.toValue())
    }

    /**
     * A missing body counts as no matches: orEmpty turns it into Success with an empty list.
     */
    suspend fun searchTagsByTagNameLike(accessToken: String?, tagName: String): ApiState<List<CommunityTagValue>> {
        val response = api.searchTagsByTagNameLike(accessToken ?: "", tagName)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(response.body().orEmpty().map { it.toValue() })
    }

    /**
     * Only the status is checked. Any reply body is ignored, and success yields Success(Unit).
     */
    suspend fun followTag(accessToken: String, tagId: Long): ApiState<Unit> {
        val response = api.followTag(accessToken, tagId)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * Mirrors followTag against the unfollow endpoint, with the same status-only check.
     */
    suspend fun unfollowTag(accessToken: String, tagId: Long): ApiState<Unit> {
        val response = api.unfollowTag(accessToken, tagId)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    // The same positional mapping as BestRepository.getBestTags.
    private fun CommunityTagResponseModel.toValue() =
        CommunityTagValue(tagId, id, isSubscribe, name, postCnt, subscriberCnt)
}
