/*
 * Wraps the cabinet-folder endpoints of CherrypicApi in suspend calls that each take an access
 * token and return an ApiState. Every method sends one request and turns a non-successful response
 * into an error state through parseError with the application context. Otherwise it returns a
 * Success. Only folder creation does anything after success: it logs one analytics event per
 * requested name. The class keeps no mutable state of its own, so its calls need no set order.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.bookmark.MoveCabinetPostsToFolderRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.AddFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder.DeleteCabinetFoldersRequestModel
import com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder.RenameCabinetFoldersRequestModel
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CabinetFolderRepository @Inject constructor(
    private val api: CherrypicApi,
    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context
) {
    suspend fun getCabinetFolders(accessToken: String): ApiState<List<CabinetFolderValue>> {
        val response = api.getCabinetFolders(accessToken)

        if (!response.isSuccessful) return parseError(response, appContext)

        return ApiState.Success(
            response.body()?.map { CabinetFolderValue(it.id, it.name) } ?: return ApiState.Empty(appContext)
        )
    }

    suspend fun addCabinetFolders(
        accessToken: String,
        folderNames: List<String>
    ): ApiState<Unit> {
        val response = api.addCabinetFolders(
            accessToken = accessToken,
            AddFoldersRequestModel(
                names = folderNames
            )
        )

        if (!response.isSuccessful) return parseError(response, appContext)

        // Events are logged only after the server accepts the whole batch, so a failed request
        // logs nothing. Duplicate names in the input produce one event each, e.g. ["a", "a"] logs
        // two events.
        for (folderName in folderNames) {
            amplitude.track(
                "folder_cabinet", mapOf(
                    "name" to folderName
                )
            )
        }

        return ApiState.Success(Unit)
    }

    suspend fun deleteCabinetsFoldersByFolderId(
        accessToken: String,
        folderIds: List<Long>,
    ): ApiState<Unit> {
        // All ids go in a single request. An empty list is still sent, and the result depends only
        // on the server's response.
        val response = api.deleteCabinetFolderByFolderId(
            accessToken = accessToken,
            DeleteCabinetFoldersRequestModel(
                cabinetFolderIds = folderIds
            ),
        )

        if (!response.isSuccessful) return parseError(response, appContext)

        return ApiState.Success(Unit)
    }

    suspend fun renameCabinetFoldersByFolderId(
        accessToken: String,
        folders: List<FolderValueBase>
    ): ApiState<Unit> {
        val response = api.renameCabinetFolderByFolderId(
            accessToken = accessToken,
            RenameCabinetFoldersRequestModel(
                cabinetFolders = folders.filter { it.folderId != null }.map {
                    RenameFolderModel(
                        id = it.folderId!!,
                        name = it.folderName,
                    )
                },
            )
        )

        if (!response.isSuccessful) return parseError(response, appContext)

        return ApiState.Success(Unit)
    }

    suspend fun moveCabinetItemsToOtherFolder(
        accessToken: String,
        productIds: List<Long>,
        folderId: Long,
    ): ApiState<Unit> {
        // No toTrash argument is passed, so the model's default value for it goes with this
        // request.
        val response = api.movePostsToOtherCabinetFolder(
            accessToken = accessToken,
            MoveCabinetPostsToFolderRequestModel(
                cabinetFolderId = folderId,
                productIds = productIds,
            )
        )

        if (!response.isSuccessful) return parseError(response, appContext)

        return ApiState.Success(Unit)
    }

    suspend fun moveCabinetItemsToRecycleBin(
        accessToken: String,
        productIds: List<Long>,
    ): ApiState<Unit> {
        // Reuses the folder-move endpoint with destination 0 and toTrash set to true; unlike
        // moveCabinetItemsToOtherFolder, this request carries the trash flag.
        val response = api.movePostsToOtherCabinetFolder(
            accessToken = accessToken,
            MoveCabinetPostsToFolderRequestModel(
                cabinetFolderId = 0L,
                productIds = productIds,
                toTrash = true,
            )
        )

        if (!response.isSuccessful) return parseError(response, appContext)

        return ApiState.Success(Unit)
    }
}
