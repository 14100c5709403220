/*
 * Wraps the DM endpoints of CherrypicApi and turns each HTTP response into an ApiState for
 * callers. Every method passes the caller's access token to the API. If the response is not
 * successful, the method returns whatever response.parseError(appContext) produces. Otherwise it
 * builds ApiState.Success. Methods that read a body return ApiState.Error with one shared
 * localized message when the body is null, so appContext serves both error paths. No state is kept
 * between calls.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.dm.DmFollowingOnlyConfigRequestModel
import com.pellavio.cherrypic.models.dto.repo.dm.DmPushConfigRequestModel
import com.pellavio.cherrypic.models.dto.repo.dm.ReportMessageRequestModel
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DmRepository @Inject constructor(
    val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    /**
     * Reports the chat message identified by its room and send time. Success carries no data.
     */
    suspend fun reportMessage(
        accessToken: String,
        roomId: String,
        chatTime: Long
    ): ApiState<Unit> {
        // The !! throws a NullPointerException before any request is sent if the timestamp cannot
        // be converted to the server form.
        val chatTimeString = chatTime.toServerFormString()!!
        val requestModel = ReportMessageRequestModel(roomId, chatTimeString)
        val response = api.reportMessage(accessToken, requestModel)
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    /**
     * Passes query unchanged to the search endpoint for users the caller can start a DM with.
     */
    suspend fun getDmAvailableUsersByNameLike(
        accessToken: String,
        query: String
    ): ApiState<List<DirectMessageUserValue>> {
        val response = api.searchDmAvailableUser(accessToken, query)
        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        return response.body()?.let {
            // Each content item is copied field by field into a DirectMessageUserValue, with the
            // raw badge value converted by getETypeUserBadge. An empty contents list gives Success
            // with an empty list.
            val users = it.contents.map {
                DirectMessageUserValue(
                    userId = it.id,
                    userName = it.name,
                    profile = it.profileThumbnailImageUrl,
                    badge = getETypeUserBadge(it.badge)
                )
            }
            ApiState.Success(users)
        } ?: run {
            // A successful response with no body is reported as an error, not as an empty result.
            ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
        }
    }

    /**
     * Asks whether a DM can be started with the given user.
     */
    suspend fun getUserDmAvailabilityByUserId(
        accessToken: String,
        userId: Long
    ): ApiState<EStatusDmStartAvailability> {
        val response = api.getUserDmAvailabilityByUserId(accessToken, userId)
        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        return response.body()?.let {
            // The integer dmStatus from the body is converted by
            // EStatusDmStartAvailability.fromInt.
            val availability = EStatusDmStartAvailability.fromInt(it.dmStatus)
            ApiState.Success(availability)
        } ?: run {
            ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
        }
    }

    /**
     * Sends the following-only DM setting exactly as given. getDmFollowingOnlyConfig reads it
     * back.
     */
    suspend fun setDmFollowingOnlyConfig(accessToken: String, config: Boolean): ApiState<Unit> {
        val requestModel = DmFollowingOnlyConfigRequestModel(config)
        val response = api.setDmFollowingOnlyConfig(accessToken, requestModel)
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    /**
     * The result is the body's dmFollowingOnly flag.
     */
    suspend fun getDmFollowingOnlyConfig(accessToken: String): ApiState<Boolean> {
        val response = api.getDmFollowingOnlyConfig(accessToken)
        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        return response.body()?.let {
            ApiState.Success(it.dmFollowingOnly)
        } ?: run {
            ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
        }
    }

    /**
     * The result is the body's dmPushAlarm flag. setDmPushConfig writes the same setting.
     */
    suspend fun getDmPushConfig(accessToken: String): ApiState<Boolean> {
        val response = api.getDmPushConfig(accessToken)
        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        return response.body()?.let {
            ApiState.Success(it.dmPushAlarm)
        } ?: run {
            ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
        }
    }

    suspend fun setDmPushConfig(accessToken: String, config: Boolean): ApiState<Unit> {
        val requestModel = DmPushConfigRequestModel(config)
        val response = api.setDmPushConfig(accessToken, requestModel)
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(Unit)
        }
    }
}
