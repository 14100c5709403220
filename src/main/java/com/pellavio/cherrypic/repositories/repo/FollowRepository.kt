/*
 * Wraps the remote API's follow endpoints for coroutine callers, turning each HTTP response into
 * an ApiState: failures go through parseError with the application context, and successes become
 * ApiState.Success with the body mapped to app values. Apart from the injected API and context,
 * the class keeps no state, so calls need no particular order. Each method makes one network call
 * and takes the access token first. The two list methods page by passing the last seen index and a
 * page size.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FollowRepository @Inject constructor(
    val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    suspend fun checkFollowByUserId(
        accessToken: String,
        userId: Long
    ): ApiState<Boolean> {
        val response = api.checkFollowByUserId(
            accessToken,
            userId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            // A missing body and a null isFollow both count as not following, so only an explicit
            // true gives Success(true).
            ApiState.Success(response.body()?.isFollow == true)
        }
    }

    suspend fun deleteFollowByUserId(
        accessToken: String,
        userId: Long
    ): ApiState<Unit> {
        val response = api.deleteFollowByUserId(
            accessToken,
            userId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    suspend fun addFollowByUserId(
        accessToken: String,
        userId: Long
    ): ApiState<Unit> {
        val response = api.addFollowByUserId(
            accessToken,
            userId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    /**
     * lastIndex is passed through unchanged, null when omitted, and the page size defaults to 16.
     */
    suspend fun listFollowers(
        accessToken: String,
        lastIndex: Long? = null,
        pageSize: Int = 16
    ): ApiState<List<FollowerUserValue>> {
        // Users following the caller are requested with the "followee" type
        val response = api.listFollowers(
            accessToken,
            lastIndex,
            "followee",
            pageSize
        )

        if (response.isSuccessful) {
            val followers = mutableListOf<FollowerUserValue>()

            val body = response.body()
            // An absent body or absent contents gives Success with an empty list rather than an
            // error.
            val contents = body?.contents ?: listOf()
            contents.forEach {
                // If the nested user is missing, name, profile and badge stay null and the
                // description is empty. The follow flag is true only when isFollowing is exactly
                // true, and getETypeUserBadge runs only on a non-null badge.
                followers.add(
                    FollowerUserValue(
                        index = it.id,
                        userId = it.userId,
                        userName = it.user?.name,
                        userDescription = it.user?.description ?: "",
                        userProfile = it.user?.profileThumbnailImageUrl,
                        userFollow = it.isFollowing == true,
                        userBadge = it.user?.badge?.let { getETypeUserBadge(it) }
                    )
                )
            }
            return ApiState.Success(followers)
        } else {
            return parseError(response, appContext)
        }
    }

    /**
     * Calls the same listFollowers endpoint with the opposite type string, and reads each entry's
     * follower fields instead of its user fields.
     */
    suspend fun listFollowingUsers(
        accessToken: String,
        lastIndex: Long? = null,
        pageSize: Int = 16
    ): ApiState<List<FollowingUserValue>> {
        // Users the caller follows are requested with the "follower" type
        val response = api.listFollowers(
            accessToken,
            lastIndex,
            "follower",
            pageSize
        )

        if (response.isSuccessful) {
            val followers = mutableListOf<FollowingUserValue>()

            val body = response.body()
            val contents = body?.contents ?: listOf()
            contents.forEach {
                // userFollow is fixed to true because every entry is someone the caller follows. A
                // missing follower falls back to the localized unknown-user name, whereas
                // listFollowers leaves the name null.
                followers.add(
                    FollowingUserValue(
                        index = it.id,
                        userId = it.followerId,
                        userName = it.follower?.name ?: appContext.getString(R.string.unknown_user_name),
                        userDescription = it.follower?.description ?: "",
                        userProfile = it.follower?.profileThumbnailImageUrl,
                        userFollow = true,
                        alarm = it.alarm
                    )
                )
            }
            return ApiState.Success(followers)
        } else {
            return parseError(response, appContext)
        }
    }

    /**
     * This method and cancelFollowerAlarm differ only in the endpoint they call. Both return
     * Success(Unit) on any 2xx response without reading the body.
     */
    suspend fun setFollowerAlarm(
        accessToken: String,
        userId: Long
    ): ApiState<Unit> {
        val response = api.setFollowerAlarm(
            accessToken,
            userId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    suspend fun cancelFollowerAlarm(
        accessToken: String,
        userId: Long
    ): ApiState<Unit> {
        val response = api.cancelFollowerAlarm(
            accessToken,
            userId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    suspend fun getFollowAlarm(
        accessToken: String,
        followingUserId: Long
    ): ApiState<Boolean?> {
        val response = api.getFollowAlarm(
            accessToken,
            followingUserId
        )

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            // Null passes through when the body or followAlarm is missing, so a success can carry
            // no value. checkFollowByUserId, by contrast, collapses null to false.
            ApiState.Success(response.body()?.followAlarm)
        }
    }
}
