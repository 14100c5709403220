/*
 * Adds and removes a bookmark for a single post through CherrypicApi and reports the outcome as an
 * ApiState. A non-successful response is converted by parseError, and any other response yields
 * Success(Unit).
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.bookmark.AddBookmarkRequestModel
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookmarkRepository @Inject constructor(
    val api: CherrypicApi,
    val userDefault: CherrypicUserInfoImpl,
    @ApplicationContext private val appContext: Context
) {
    /**
     * Only the success status is checked, and the response body is never read. Here the post id
     * travels inside a request model, while deleteBookmark passes it to the API call directly.
     */
    suspend fun addBookmark(accessToken: String, postId: Long): ApiState<Unit> {
        val addBookmarkRequestModel = AddBookmarkRequestModel(postId)
        val response = api.addBookmark(accessToken, addBookmarkRequestModel)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }

    suspend fun deleteBookmark(accessToken: String, postId: Long): ApiState<Unit> {
        val response = api.deleteBookmark(accessToken, postId)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }
}
