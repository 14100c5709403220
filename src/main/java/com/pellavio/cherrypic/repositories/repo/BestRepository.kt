/*
 * Fetches the best community tags from CherrypicApi and maps each item into a CommunityTagValue.
 * An unsuccessful response becomes parseError and a missing body becomes ApiState.Empty.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BestRepository @Inject constructor(
    val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    /**
     * Response fields are passed to CommunityTagValue by position, so their order must match that
     * constructor's parameters.
     */
    suspend fun getBestTags(accessToken: String): ApiState<List<CommunityTagValue>> {
        val response = api.getBestTags(accessToken)
        return if (!response.isSuccessful) response.parseError(appContext)
        else {
            val body = response.body()
            // A successful response without a body gives Empty, not a failure and not an empty
            // Success list.
            if (body == null) {
                ApiState.Empty(appContext)
            } else {
                ApiState.Success(body.map {
                    CommunityTagValue(
                        it.tagId,
                        it.id,
                        it.isSubscribe,
                        it.name,
                        it.postCnt,
                        it.subscriberCnt
                    )
                })
            }
        }
    }
}
