/*
 * Keeps the state of the liked-posts tab of the user's page: a list of bookmark folders, a paged
 * grid of bookmarked posts filtered by the selected folder, and a selection of post ids. All state
 * lives in Compose snapshot holders passed in through the constructor, so whoever builds this
 * object shares them. Work runs in viewModelScope on the IO dispatcher, and list changes and
 * callbacks switch to Main. Paging keeps a cursor in _lastIndex and a flag in _hasNext.
 * initLoadGrid fills the grid from the folder's start, and loadMoreGrid appends to it. Folder
 * changes reload the folder list once the request succeeds.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request method first checks the network. If it is down, it calls onDisconnected on Main
 * and returns without touching state.
 */
class MyLikeViewModel(
    private val _isAllSelected: MutableState<Boolean>,
    private val _selectedFolderId: MutableState<Long?>,
    internal val _selectedItemList: SnapshotStateList<Long>,
    internal val _folderList: SnapshotStateList<FolderValue>,
    internal val _gridItemList: SnapshotStateList<PostValue>,
    private val _refreshing: MutableState<Boolean>,

    private val _hasNext: MutableState<Boolean>,
    private val _lastIndex: MutableState<Long?>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase, MyPageContentViewModelBase {
    private val bookmarkFolderRepo = repoProvider.bookmarkFolderRepo()
    private val cherrypicRepo = repoProvider.cherrypicRepo()

    /**
     * Read again on every use, so each request gets the token held at that moment. A null token
     * throws a NullPointerException through the !! operator.
     */
    private val accessToken: String get() = repoProvider.tokenRepo().getAccessToken()!!

    override val selectedFolderId: State<Long?> get() = _selectedFolderId
    override val folderList: SnapshotStateList<FolderValue> get() = _folderList
    val gridItemList: SnapshotStateList<PostValue> get() = _gridItemList
    val refreshing: MutableState<Boolean> get() = _refreshing

    override val selectedItemList: SnapshotStateList<Long> get() = _selectedItemList

    private fun notifyDisconnected(onDisconnected: () -> Unit) = onDisconnected()
    private fun notifyFolderError(onError: (String) -> Unit, result: ApiState<*>) = onError(result.message)
    private fun notifyGridError(onError: (String) -> Unit, result: ApiState<*>) = onError(result.message)
    private fun notifyPostError(onError: (String) -> Unit, result: ApiState<*>) = onError(result.message)
    private fun notifySuccess(onSuccess: () -> Unit) = onSuccess()
    /**
     * Replaces the folder list as a whole rather than merging it. The !! relies on the caller
     * having already ruled out a non-successful result.
     */
    private fun showFolders(folders: ApiState<List<FolderValue>>) { _folderList.clear(); _folderList.addAll(folders.data!!) }
    private fun showGrid(posts: List<PostValue>) = _gridItemList.addAll(posts)
    /**
     * The all-selected flag turns on once every grid post id is in the selection. For a grid of
     * ids [1, 2], selecting 1 leaves it false and then selecting 2 sets it true. With an empty
     * grid, containsAll of an empty list is true, so any selection sets the flag. Adding an id
     * that is already selected stores a duplicate.
     */
    fun selectItem(postId: Long) {
        _selectedItemList.add(postId)

        if(selectedItemList.containsAll(gridItemList.map { it.postId })) {
            _isAllSelected.value = true
        }
    }
    /**
     * Any unselect clears the all-selected flag, even if the id was not in the selection. Only the
     * first matching entry is removed.
     */
    fun unSelectItem(postId: Long) {
        _selectedItemList.remove(postId)
        _isAllSelected.value = false
    }

    override fun setSelectedFolderId(folderId: Long?, onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // Choosing the folder that is already selected does nothing, so no reload happens.
            if (_selectedFolderId.value == folderId) return@launch
            addInformationBreadCrumb("myPage", "selectFolder: Like")
            _selectedFolderId.value = folderId
            _isAllSelected.value = false

            // The selection is cleared on Main, like every other change to the snapshot lists
            // here.
            withContext(Dispatchers.Main) {
                _selectedItemList.clear()
            }

            // Joining makes the returned Job finish only after the grid reload, including its
            // chained pages.
            initLoadGrid(onError, onDisconnected).join()
        }

    /**
     * Selecting all clears the list first, so the ids are not duplicated. With mode false, only
     * the clear and the flag reset take effect.
     */
    override fun selectAllItems(mode: Boolean) = viewModelScope.launch(Dispatchers.Main) {
        _selectedItemList.clear()
        _isAllSelected.value = mode
        if (mode) _selectedItemList.addAll(_gridItemList.map { it.postId })
    }

    override fun loadFolders(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    notifyDisconnected(onDisconnected)
                }
                return@launch
            }

            val folders = bookmarkFolderRepo.getBookmarkFolders(accessToken)
            if (isNotSuccessFul(folders)) {
                withContext(Dispatchers.Main) {
                    notifyFolderError(onError, folders)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                showFolders(folders)
            }
        }

    /**
     * The cursor for a post is the id of the post just before it in the grid. For ids [10, 20,
     * 30], postId 30 sits at index 2 and gives cursor 20. postId 10 gives index -1, which the
     * takeIf drops, so the cursor is null. An id not in the grid also gives null.
     */
    fun getPostQuery(postId: Long): PostQuery {
        val mode = EModePostPageQuery.BOOKMARK
        // The cursor is the id of the post right before the given one, if any.
        val cursor = _gridItemList.firstOrNull { it.postId == postId }
            ?.let { _gridItemList.indexOf(it) - 1 }
            ?.takeIf { it >= 0 }
            ?.let { _gridItemList[it].postId }
        val selectedFolderId = _selectedFolderId.value
        return PostQuery(
            mode = mode,
            lastIndex = cursor,
            bookmarkFolderId = selectedFolderId,
        )
    }


    /**
     * Runs recursively. When prevLoadedCount is 0, the grid and cursor are reset. Each page is
     * appended, and the function calls itself with the running total until that total reaches 30.
     * With pages of 12, the totals go 12, 24, then 36, and only then is _hasNext set to true. Each
     * level joins the next one, and each resets _refreshing on its way out.
     */
    override fun initLoadGrid(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        prevLoadedCount: Int
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                notifyDisconnected(onDisconnected)
            }
            return@launch
        }

        addInformationBreadCrumb("myPage", "initLoadList: Like")
        _refreshing.value = true

        if (prevLoadedCount == 0) {
            _lastIndex.value = null

            withContext(Dispatchers.Main) {
                gridItemList.clear()
            }
        }

        // A null cursor asks for the first page. The selected folder id is passed unchanged,
        // including null.
        val paging =
            cherrypicRepo.getBookmarkPostsByFolderId(accessToken, _lastIndex.value, _selectedFolderId.value)
        // On an error the chain stops, _refreshing is cleared, and _hasNext is left as it was.
        if (isError(paging)) {

            withContext(Dispatchers.Main) {
                notifyGridError(onError, paging)
            }

            _refreshing.value = false
            return@launch
        }

        // An empty page ends the chain without setting _hasNext.
        if (isEmpty(paging)) {
            _refreshing.value = false
            return@launch
        }

        val content = paging.data!!
        // The page data is destructured into its next cursor and its posts.
        val (cursor: Long?, posts: List<PostValue>) = content
        withContext(Dispatchers.Main) {
            showGrid(posts)
        }

        // The cursor is saved before recursing, so the next call continues from this page.
        _lastIndex.value = cursor
        // Keep fetching pages until at least 30 posts have been loaded.
        if ((posts.size + prevLoadedCount) < 30) {
            initLoadGrid(onError, onDisconnected, (posts.size + prevLoadedCount)).join()
        } else {
            _hasNext.value = true
        }

        _refreshing.value = false
    }

    override fun loadMoreGrid(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        loadMoreGrid(onError, onDisconnected, 0)

    /**
     * Does nothing unless a load has set _hasNext. Pages are appended until at least 24 posts have
     * been added in this call. With pages of 10, the totals go 10, 20, then 30, where it stops.
     */
    private fun loadMoreGrid(onError: (String) -> Unit, onDisconnected: () -> Unit, prevLoadedCount: Int): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (!_hasNext.value) return@launch
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    notifyDisconnected(onDisconnected)
                }
                return@launch
            }

            addInformationBreadCrumb("myPage", "loadMoreList: Like")
            val paging = cherrypicRepo.getBookmarkPostsByFolderId(accessToken, _lastIndex.value, _selectedFolderId.value)
            if (isError(paging)) {
                withContext(Dispatchers.Main) {
                    notifyGridError(onError, paging)
                }

                return@launch
            }

            // An empty page stops the chain and leaves the cursor and _hasNext unchanged.
            if (isEmpty(paging)) return@launch

            val content = paging.data!!
            val (cursor: Long?, posts: List<PostValue>) = content
            withContext(Dispatchers.Main) {
                gridItemList.addAll(posts)
            }

            _lastIndex.value = cursor
            // Set again after every page that has posts. Nothing in this method sets it to false.
            _hasNext.value = true

            // Keep fetching pages until at least 24 more posts have been loaded.
            if ((posts.size + prevLoadedCount) < 24) {
                loadMoreGrid(onError, onDisconnected, (posts.size + prevLoadedCount)).join()
            }
        }

    override fun createFolders(
        names: List<String>,
        onError: ((String) -> Unit),
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                notifyDisconnected(onDisconnected)
            }
            return@launch
        }

        // Any result that is not ApiState.Success counts as a failure here.
        val result = bookmarkFolderRepo.addBookmarkFolders(accessToken, names)
        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                notifyFolderError(onError, result)
            }
            return@launch
        }

        // The folder reload is launched but not joined, so onSuccess can run before the new folder
        // list arrives.
        this@MyLikeViewModel.loadFolders(onError, onDisconnected)
        // Like the error callbacks, onSuccess runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            notifySuccess(onSuccess)
        }
    }

    override fun renameFolders(
        folders: List<FolderValueBase>,
        onError: ((String) -> Unit),
        onDisconnected: () -> Unit
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    notifyDisconnected(onDisconnected)
                }
                return@launch
            }

            // On success the whole folder list is fetched again rather than patched in place.
            val result = bookmarkFolderRepo.renameBookmarkFolders(accessToken, folders)
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    notifyFolderError(onError, result)
                }

                return@launch
            }

            // Not joined, so the returned Job can finish before the folder list refreshes.
            this@MyLikeViewModel.loadFolders(onError, onDisconnected)
        }

    override fun deleteFolders(folderIds: List<Long>, onError: ((String) -> Unit), onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    notifyDisconnected(onDisconnected)
                }
                return@launch
            }

            val result = bookmarkFolderRepo.deleteBookmarkFolders(accessToken, folderIds)
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    notifyFolderError(onError, result)
                }
                return@launch
            }

            // When the open folder is deleted, the selection goes back to null and the grid
            // reloads without a folder filter. That reload and the folder reload below are both
            // launched without waiting, so they run at the same time.
            if (folderIds.contains(selectedFolderId.value)) {
                _selectedFolderId.value = null
                this@MyLikeViewModel.initLoadGrid(onError, onDisconnected)
            }

            this@MyLikeViewModel.loadFolders(onError, onDisconnected)
        }


    fun moveSelectedPostsToFolderByFolderId(folderId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                notifyDisconnected(onDisconnected)
            }
            return@launch
        }

        // Sends the current selection list as it stands when the request is made.
        val result = bookmarkFolderRepo.moveBookmarkPostsToOtherFolder(accessToken, selectedItemList, folderId)
        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                notifyPostError(onError, result)
            }

            return@launch
        }

        // After a move the grid reloads, and the selection is cleared through selectAllItems on
        // Main. Neither call is joined.
        initLoadGrid(onError, onDisconnected)
        selectAllItems(false)
    }

}
