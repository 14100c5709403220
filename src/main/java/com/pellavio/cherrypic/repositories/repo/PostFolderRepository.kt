/*
 * Wraps the post-folder endpoints of CherrypicApi in suspend calls that each return an ApiState.
 * Every method builds its request model and sends it with the caller's access token. On a
 * non-successful response it passes the response to parseError with the application context and
 * returns that result without reading the body. Only accepted requests reach ApiState.Success, and
 * addPostFolders also reports each created name to Amplitude. The class holds no state beyond its
 * injected dependencies, so its calls need no particular order.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.folderDTO.AddFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder.DeletePostFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder.RenamePostFolderRequestModel
import com.pellavio.cherrypic.models.dto.repo.post.MovePostsToPostFolderRequest
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PostFolderRepository @Inject constructor(
    private val api: CherrypicApi,
    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context
) {

    suspend fun getPostFolders(
        accessToken: String,
        userId: Long
    ): ApiState<List<FolderValue>> {
        val response = api.getPostFolders(
            accessToken = accessToken,
            userId = userId
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        // The !! throws if a successful response has no body; each folder from the server becomes
        // a FolderValue, in the order the server sent them.
        val resData = response.body()!!.map {
            FolderValue(
                folderId = it.id,
                folderName = it.name
            )
        }

        return ApiState.Success(resData)
    }

    suspend fun addPostFolders(
        accessToken: String,
        folderNames: List<String>
    ): ApiState<Unit> {
        val reqData = AddFoldersRequestModel(
            names = folderNames
        )
        val response = api.addPostFolders(
            accessToken = accessToken,
            request = reqData
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        // Events are sent only after the server accepts the request, one per requested name, so
        // duplicate names in the input produce duplicate events.
        folderNames.forEach {
            amplitude.track(
                eventType = "folder_post",
                eventProperties = mapOf("name" to it)
            )
        }

        return ApiState.Success(Unit)
    }

    suspend fun deletePostFolders(
        accessToken: String,
        folderIds: List<Long>
    ): ApiState<Unit> {
        val reqData = DeletePostFoldersRequestModel(
            postFolderIds = folderIds
        )
        // The ids are sent as given; this method does not deduplicate the list or check whether it
        // is empty.
        val response = api.deletePostFolders(
            accessToken = accessToken,
            request = reqData
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        return ApiState.Success(Unit)
    }

    suspend fun renamePostFolders(
        accessToken: String,
        folders: List<FolderValueBase>
    ): ApiState<Unit> {
        val reqData = RenamePostFolderRequestModel(
            postFolders = folders.map {
                RenameFolderModel(
                    id = it.folderId!!,
                    name = it.folderName
                )
            }
        )
        val response = api.renamePostFolders(
            accessToken = accessToken,
            request = reqData
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        return ApiState.Success(Unit)
    }


    suspend fun movePostsToOtherFolder(
        accessToken: String,
        bookmarkPostIds: List<Long>,
        folderId: Long
    ): ApiState<Unit> {
        // All listed posts go to the single target folder in one request.
        val requestData = MovePostsToPostFolderRequest(
            postIds = bookmarkPostIds,
            postFolderId = folderId
        )
        val response = api.movePostsToOtherPostFolder(
            accessToken = accessToken,
            request = requestData
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        return ApiState.Success(Unit)
    }
}
