/*
 * Drives the keyboard's cabinet screen. It lists folders, pages the items of the chosen folder
 * into a grid, and tracks focus and multi-selection. It also keeps per-user recent stickers and
 * downloads an item into a cached PNG that it hands back as a content Uri. All screen state lives
 * in Compose state holders passed in by the caller, so the caller observes the same objects that
 * this class changes. Network work runs on the IO dispatcher, list edits switch to Main, and
 * onError and onDisconnected are called on Main. Call setSelectedFolderId or initLoadGrid before
 * loadMoreGrid, because paging continues from the cursor and the flag that the first load sets.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.room.directMessage.RecentSticker
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToContentUri
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.bumptech.glide.Glide
import io.sentry.Sentry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class KeyboardCabinetViewModel(
    _isAllSelected: MutableState<Boolean>,
    _selectedFolderId: MutableState<Long?>,
    _selectedItemList: SnapshotStateList<Long>,
    _focusedProduct: MutableState<CabinetProductValue?>,
    _folderList: SnapshotStateList<CabinetFolderValue>,
    _gridItemList: SnapshotStateList<CabinetProductValue>,
    _recentStickerList: MutableState<Flow<List<RecentSticker>>?>,
    _hasNext: MutableState<Boolean>,
    _lastIndex: MutableState<Long?>,
    val context: Context,
    val repoProvider: RepositoryProvider,
    val userDefault: CherrypicUserInfo,
    val viewModelScope: CoroutineScope
) {

    /**
     * Each constructor parameter is kept as a private property under the same name, so reads and
     * writes here go straight to the caller's state objects.
     */
    private val _isAllSelected = _isAllSelected
    private val _selectedFolderId = _selectedFolderId
    private val _selectedItemList = _selectedItemList
    private val _focusedProduct = _focusedProduct
    private val _folderList = _folderList
    private val _gridItemList = _gridItemList
    private val _recentStickerList = _recentStickerList
    private val _hasNext = _hasNext
    private val _lastIndex = _lastIndex

    // --------------------- Repos ---------------------
    private val cabinetFolderRepo = repoProvider.cabinetFolderRepo()
    private val cabinetRepo = repoProvider.cabinetRepo()
    private val recentStickerRepo = repoProvider.recentStickerRepo()

    // ---------------------- Vals ----------------------
    private val accessToken: String get() = repoProvider.tokenRepo().getAccessToken()!!
    /**
     * These are read-only views over the same holders, but folderList, gridItemList and
     * selectedItemList hand out the mutable lists themselves.
     */
    val recentStickerList: State<Flow<List<RecentSticker>>?> = _recentStickerList
    val selectedFolderId: State<Long?> get() = _selectedFolderId
    val folderList get() = _folderList
    val gridItemList get() = _gridItemList
    val selectedItemList get() = _selectedItemList
    val focusedProduct: State<CabinetProductValue?> get() = _focusedProduct
    /**
     * This is true only when the token repository reports a login and userDefault has finished
     * loading.
     */
    fun isLogin() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded

    // ---------------------- Fns ----------------------
    fun focusItem(itemData: CabinetProductValue) = viewModelScope.launch {
        _focusedProduct.value = itemData
    }

    fun unFocusItem() {
        _focusedProduct.value = null
    }

    /**
     * The id is added on Main, and then the selection is compared with the grid's product ids. For
     * a grid of ids 4 and 7, selecting 4 and then 7 sets _isAllSelected to true. An empty grid
     * also counts as all selected, since containsAll of an empty list is true. Selecting the same
     * id twice stores it twice.
     */
    fun selectItem(postId: Long) = viewModelScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            _selectedItemList += postId
        }
        val selectedItemList = _selectedItemList
        val gridItemList = _gridItemList.map { it.productId }
        if (selectedItemList.containsAll(gridItemList)) {
            _isAllSelected.value = true
        }
    }

    /**
     * Removes one occurrence of the id and clears the all-selected flag, even when the id was not
     * selected.
     */
    fun unSelectItem(postId: Long) {
        _selectedItemList -= postId
        _isAllSelected.value = false
    }

    /**
     * Stores the repository's Flow itself, not collected values, so observers collect it. Without
     * a self user id, the flow is set to null.
     */
    fun loadRecentStickers() {
        val selfUserId = userDefault.selfUserId
        if (selfUserId != null) {
            _recentStickerList.value = recentStickerRepo.getRecentStickers(selfUserId)
        } else {
            _recentStickerList.value = null
        }
    }

    /**
     * Does nothing when no self user id is known. Otherwise it records the item id and its
     * thumbnail for that user.
     */
    fun upsertSticker(itemId: Long, thumbnail: String) {
        val selfUserId = userDefault.selfUserId
        if (selfUserId != null) {
            recentStickerRepo.insertRecentSticker(selfUserId, itemId, thumbnail)
        }
    }

    fun setSelectedFolderId(
        folderId: Long?, onError: (String) -> Unit, onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Choosing the folder already shown does nothing, so repeated taps neither reset the
        // selection nor refetch.
        if (_selectedFolderId.value != folderId) {
            addInformationBreadCrumb(
                category = "myPage", message = "selectFolder: Cabinet"
            )
            // Focus, the all-selected flag and the selection belong to the old folder's grid, so
            // they are reset before the new grid loads.
            _selectedFolderId.value = folderId
            _focusedProduct.value = null
            _isAllSelected.value = false
            withContext(Dispatchers.Main) {
                _selectedItemList.clear()
            }
            // This starts a separate coroutine, so this Job ends without waiting for the grid to
            // load.
            initLoadGrid(onError, onDisconnected)
        }
    }

    fun loadFolders(
        onError: (String) -> Unit, onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val response = cabinetFolderRepo.getCabinetFolders(accessToken = accessToken)
        if (isNotSuccessFul(response)) {
            withContext(Dispatchers.Main) {
                onError(response.message)
            }
        } else {
            withContext(Dispatchers.Main) {
                // On success the list is replaced as a whole, and null data leaves it empty. On
                // failure the current folders stay.
                _folderList.clear()
                _folderList.addAll(response.data ?: listOf())
            }
        }
    }

    fun clearFolders() {
        _folderList.clear()
    }

    fun initLoadGrid(
        onError: (String) -> Unit, onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        addInformationBreadCrumb(
            category = "myPage", message = "initLoadList: Cabinet"
        )
        // Clearing the cursor makes the request start from the first item. The grid is emptied
        // before the call, so a failed or empty response leaves an empty grid, not the previous
        // folder's items.
        _lastIndex.value = null
        _hasNext.value = false
        withContext(Dispatchers.Main) {
            _gridItemList.clear()
        }
        // The keyboard listing filters by folder only: -1, -2 and null list every item, any other
        // id lists that folder.
        val response = when (val selectedFolderId = _selectedFolderId.value) {
            -1L -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                pageSize = 30
            )

            -2L -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                pageSize = 30
            )

            null -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                pageSize = 30
            )

            else -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                pageSize = 30,
                folderId = selectedFolderId
            )
        }
        if (isNotSuccessFul(response)) {
            withContext(Dispatchers.Main) {
                onError(response.message)
            }
            return@launch
        }
        val itemList = response.data
        if (itemList.isNullOrEmpty()) {
            return@launch
        }
        // The last item's index becomes the cursor that loadMoreGrid sends next.
        _lastIndex.value = itemList.last().index

        withContext(Dispatchers.Main) {
            // Replacing the contents instead of appending keeps the grid to this single first
            // page.
            _gridItemList.clear()
            _gridItemList += itemList
        }

        // A full page means there may be more. With 30 items hasNext becomes true, while with 12
        // it stays false and loadMoreGrid does nothing.
        if (itemList.size >= 30) {
            _hasNext.value = true
        }
    }

    fun loadMoreGrid(
        onError: (String) -> Unit, onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Nothing happens unless the first load or a later page set hasNext, and the offline check
        // runs only after this test.
        if (_hasNext.value) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            addInformationBreadCrumb(
                category = "myPage", message = "loadMoreList: Cabinet"
            )
            // Uses the same folder mapping as initLoadGrid, but passes no pageSize, so the
            // repository's default page size applies.
            val response = when (val selectedFolderId = _selectedFolderId.value) {
                -1L -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                    accessToken = accessToken,
                    lastIndex = _lastIndex.value
                )

                -2L -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                    accessToken = accessToken,
                    lastIndex = _lastIndex.value
                )

                null -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                    accessToken = accessToken,
                    lastIndex = _lastIndex.value
                )

                else -> cabinetRepo.listCabinetItemsNonCherrypicOnly(
                    accessToken = accessToken,
                    lastIndex = _lastIndex.value,
                    folderId = selectedFolderId
                )
            }
            if (isNotSuccessFul(response)) {
                withContext(Dispatchers.Main) {
                    onError(response.message)
                }
                return@launch
            }
            val newList = response.data!!
            // Only an empty page stops paging, so a short but non-empty page is appended and still
            // allows one more request.
            if (newList.isEmpty()) {
                _hasNext.value = false
                return@launch
            }
            withContext(Dispatchers.Main) {
                _gridItemList.addAll(newList)
            }
            // The cursor moves forward only after the items are appended.
            _lastIndex.value = newList.last().index
        }
    }

    /**
     * The context parameter shadows the constructor's context inside this method.
     */
    fun downloadItem(
        context: Context,
        itemID: Long,
        onSuccess: suspend (Uri) -> Unit,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val response = cabinetRepo.downloadItemByItemId(accessToken, itemID)
        // A successful response with null data is also handled as an error.
        if (isNotSuccessFul(response) || response.data == null) {
            withContext(Dispatchers.Main) {
                onError(response.message)
            }
            return@launch
        }
        try {
            // Files go into a sticker folder under the app cache, one file per item id, so a
            // repeated download reuses the same path; for id 42 that is sticker_42.png.
            val cacheDirectory = File(context.cacheDir, "sticker")
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }
            val cacheFile = File(cacheDirectory, "sticker_${itemID}.png")
            // submit().get() blocks this IO thread until Glide has loaded the bitmap from the
            // downloaded data, and failures arrive as exceptions caught below.
            val bitmap = Glide.with(context).asBitmap().load(response.data).submit().get()

            // onSuccess runs on the IO dispatcher, not on Main, but as a suspend function it can
            // switch context itself.
            onSuccess(convertBitmapToContentUri(context, cacheFile, bitmap))
        } catch (e: Exception) {
            // Any failure is only reported to Sentry. No callback is called, so the caller gets no
            // signal.
            Sentry.captureException(e)
        }
    }

    // Always reports a connection; no real network check is made here.
    fun isNetworkConnectedNow(): Boolean = true

}
