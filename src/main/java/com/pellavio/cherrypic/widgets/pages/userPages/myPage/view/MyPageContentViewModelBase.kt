/*
 * Contract shared by my-page content view models, covering folder loading and editing, grid paging
 * and item selection. Each action returns a coroutine Job and reports failures through onError and
 * onDisconnected callbacks. The one implemented member, saveFolders, compares an edited folder
 * list with the current folderList. It then runs create, rename and delete one after another
 * through the abstract members, waits on each, and finally reloads the folders.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface MyPageContentViewModelBase {
    fun setSelectedFolderId(
        folderId: Long?,
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job
    fun loadFolders(
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit
    ): Job
    fun initLoadGrid(
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit,
        prevLoadedCount: Int = 0
    ): Job
    fun loadMoreGrid(
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job
    val selectedFolderId: State<Long?>
    val folderList: List<FolderValueBase>
    val selectedItemList: List<Long>
    fun selectAllItems(mode: Boolean): Job
    fun deleteFolders(
        folderIds: List<Long>,
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit
    ):Job
    fun createFolders(
        names: List<String>,
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess:() -> Unit
    ):Job
    fun renameFolders(
        folders:List<FolderValueBase>,
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit
    ):Job
    /**
     * Example: folderList holds (1,A), (2,B), (3,C) and edited holds (1,A), (2,X), (null,D). D is
     * created, folder 2 is renamed to X, folder 1 is left unchanged, and folder 3 is deleted.
     */
    fun saveFolders(
        edited: List<FolderValueBase>,
        onError: (failMessage: String) -> Unit,
        onDisconnected: () -> Unit
    ): Job{
        // Runs in a new IO-dispatcher scope that is not tied to the caller's lifecycle; the
        // returned Job lets callers wait for the whole save.
        return CoroutineScope(Dispatchers.IO).launch {
            val pendingRenameFolders = mutableListOf<FolderValueBase>() // 이름 변경할 폴더 리스트
            val pendingiesDeleteFolderIds = mutableListOf<Long>() // 삭제할 폴더 ID 리스트
            val pendingCreateFolderNames = mutableListOf<String>() // 생성할 폴더 이름 리스트
            val pendingiesNoChangeFolders = mutableListOf<Long>() // 변경 없는 폴더 ID 리스트

            edited.forEach{
                // A null id marks a folder that does not exist yet, so only its name is queued for
                // creation.
                if(it.folderId == null){
                    pendingCreateFolderNames.add(
                        it.folderName
                    )
                } else {
                    val existedFolder = folderList.firstOrNull{
                        a -> (a.folderId == it.folderId) && (a.folderName == it.folderName)
                    }
                    // 같은 ID와 이름의 기존 폴더가 없으면 이름 변경 대상
                    if(existedFolder == null){
                        pendingRenameFolders.add(
                            it
                        )
                    } else {
                        // The !! cannot throw here because this branch only runs when the edited
                        // folder has a non-null id.
                        pendingiesNoChangeFolders.add(
                            it.folderId!!
                        )
                    }
                }
            }

            // An existing folder whose id is in neither the rename list nor the unchanged list was
            // removed by the user and is queued for deletion. An empty edited list therefore
            // queues every folder for deletion.
            folderList.forEach{
                if(
                    pendingRenameFolders.findLast { a ->
                        a.folderId == it.folderId
                    } == null
                && !pendingiesNoChangeFolders.contains(
                    it.folderId
                )){
                    pendingiesDeleteFolderIds.add(
                        it.folderId!!
                    )
                }
            }

            // Steps run in the fixed order create, rename, delete; an empty list skips its call
            // entirely.
            if(pendingCreateFolderNames.isNotEmpty()){
                val createResponse = createFolders(
                    names = pendingCreateFolderNames,
                    onError = onError,
                    onDisconnected = onDisconnected,
                    onSuccess = {}
                )
                // Waiting for this job before renaming starts keeps the steps from overlapping.
                createResponse.join()

            }
            if(pendingRenameFolders.isNotEmpty()){
                val renameResponse = renameFolders(
                    folders = pendingRenameFolders,
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                renameResponse.join()
            }
            if(pendingiesDeleteFolderIds.isNotEmpty()){
                val deleteResponse = deleteFolders(
                    folderIds = pendingiesDeleteFolderIds,
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                deleteResponse.join()
            }
            // The reload Job is not joined, so the save Job can complete before folderList is
            // refreshed.
            loadFolders(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
