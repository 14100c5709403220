/*
 * Wraps the bookmark-folder endpoints of CherrypicApi so callers get an ApiState instead of a raw
 * response. Each suspend method builds a request model, calls the API with the access token, and
 * turns a non-successful response into an error state through parseError. Otherwise it returns
 * ApiState.Success. Only folder creation also reports to Amplitude, and only after the server has
 * accepted the request. The class keeps no mutable state between calls.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.bookmark.MoveBookmarkedPostsToFolderRequest
import com.pellavio.cherrypic.models.dto.repo.folderDTO.AddFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder.DeleteBookmarkFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder.RenameBookmarkFoldersRequestModel
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookmarkFolderRepository @Inject constructor(
    private val api: CherrypicApi,
    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context
) {
    /**
     * The analytics loop runs only after a successful response, so a failed add sends no events.
     * Each name gives one event, so duplicate names give duplicate events. An empty list still
     * sends the request but tracks nothing.
     */
    suspend fun addBookmarkFolders(accessToken: String, folderNames: List<String>): ApiState<Unit> {
        val requestModel = AddFoldersRequestModel(folderNames)
        val response = api.addBookmarkFolders(accessToken, requestModel)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        folderNames.forEach {
            amplitude.track("folder_note", mapOf("name" to it))
        }
        return ApiState.Success(Unit)
    }

    suspend fun deleteBookmarkFolders(accessToken: String, folderIds: List<Long>): ApiState<Unit> {
        val requestModel = DeleteBookmarkFoldersRequestModel(folderIds)
        val response = api.deleteBookmarkFolders(accessToken, requestModel)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }

    suspend fun renameBookmarkFolders(
        accessToken: String,
        folders: List<FolderValueBase>
    ): ApiState<Unit> {
        // Folders with a null folderId are dropped before mapping, which is what keeps the !!
        // below from throwing. For example, three folders where one has no id send two rename
        // entries. If every id is null, an empty list is still sent.
        val folderModelList = folders.filter {
            it.folderId != null
        }.map {
            RenameFolderModel(it.folderId!!, it.folderName)
        }
        val requestModel = RenameBookmarkFoldersRequestModel(folderModelList)
        val response = api.renameBookmarkFolders(accessToken, requestModel)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }

    /**
     * The outcomes are an error state on failure, Empty when the body is null, and otherwise
     * Success with each item reduced to its id and name. An empty list body gives Success with an
     * empty list, not Empty.
     */
    suspend fun getBookmarkFolders(accessToken: String): ApiState<List<FolderValue>> {
        val response = api.getBookmarkFolders(accessToken)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        val folderModelList = response.body()
        if (folderModelList == null) {
            return ApiState.Empty(appContext)
        }
        val folders =
            folderModelList.map { FolderValue(it.id, it.name) }
        return ApiState.Success(folders)
    }

    suspend fun moveBookmarkPostsToOtherFolder(
        accessToken: String,
        bookmarkPostIds: List<Long>,
        folderId: Long
    ): ApiState<Unit> {
        val moveBookmarkedPostsToFolderRequest =
            MoveBookmarkedPostsToFolderRequest(bookmarkPostIds, folderId)
        // All given post ids go to the single target folder in one request, so the call succeeds
        // or fails for the whole batch.
        val response =
            api.movePostsToOtherBookmarkFolder(accessToken, moveBookmarkedPostsToFolderRequest)
        if (!response.isSuccessful) {
            return parseError(response, appContext)
        }
        return ApiState.Success(Unit)
    }
}
