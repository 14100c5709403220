/*
 * Backs the cabinet tab of the user page: it loads cabinet folders and the products in the
 * selected folder, tracks which products are selected or focused, and sends folder, move, trash,
 * favorite and download requests to the repositories. All screen state lives in Compose state
 * objects passed in by the constructor, so the caller owns them and sees every change. Each
 * network method launches its own coroutine on the IO dispatcher. It first checks connectivity and
 * calls onDisconnected on Main if offline. It then calls a repository and reports failures through
 * onError on Main. Grid loading is cursor based: initLoadGrid fills the first screen and
 * loadMoreGrid appends pages while _hasNext is true.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import kotlin.jvm.internal.Ref
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.bumptech.glide.Glide
import io.sentry.Sentry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State holders come from outside rather than being created here, so whoever builds this view
 * model decides their lifetime and can observe them directly; the public getters below re-expose
 * several of them as read-only State.
 */
class MyCabinetViewModel(
    private val _isAllSelected: MutableState<Boolean>,
    private val _selectedFolderId: MutableState<Long?>,
    internal val _selectedItemList: SnapshotStateList<Long>,
    private val _focusedProduct: MutableState<SaveablePairInt<CabinetProductValue>?>,
    internal val _downloadResult: MutableState<DownloadResult?>,
    private val _onDownload: MutableState<Boolean>,
    internal val _folderList: SnapshotStateList<CabinetFolderValue>,
    internal val _gridItemList: SnapshotStateList<CabinetProductValue>,
    private val _refreshing: MutableState<Boolean>,
    private var _hasNext: MutableState<Boolean>,
    private var _lastIndex: MutableState<Long?>,
    application: Application,
    repoProvider: RepositoryProvider,
    userDefault: CherrypicUserInfo,
    viewModelScope: CoroutineScope,
) : CherrypicViewModelBase, MyPageContentViewModelBase {

    /**
     * These four overrides satisfy the base interfaces by handing back the constructor arguments
     * unchanged.
     */
    override val application = application
    override val repoProvider = repoProvider
    override val userDefault = userDefault
    override val viewModelScope = viewModelScope

    private val cabinetFolderRepo = repoProvider.cabinetFolderRepo()
    internal val cabinetRepo = repoProvider.cabinetRepo()
    /**
     * Read afresh on every access, so each request uses the token current at that moment; the !!
     * throws NullPointerException if the token repository returns null.
     */
    internal val accessToken get() = repoProvider.tokenRepo().getAccessToken()!!

    override val selectedFolderId: State<Long?> get() = _selectedFolderId
    override val folderList get() = _folderList
    val gridItemList get() = _gridItemList
    val refreshing get() = _refreshing
    override val selectedItemList get() = _selectedItemList
    val onDownload: State<Boolean> get() = _onDownload
    val focusedProduct: State<SaveablePairInt<CabinetProductValue>?> get() = _focusedProduct
    val downloadResult: State<DownloadResult?> get() = _downloadResult

    /**
     * Resets the last download outcome so the screen stops reacting to it.
     */
    fun clearDownloadResult(){
        _downloadResult.value = null
    }

    /**
     * Launched in viewModelScope without a dispatcher argument, so the focus change runs on that
     * scope's own dispatcher; passing null clears the focus.
     */
    fun focusItem(
        itemData: SaveablePairInt<CabinetProductValue>?,
    ) = viewModelScope.launch{
        _focusedProduct.value = itemData
    }

    /**
     * The id is added on Main because the snapshot list is also mutated there elsewhere. The
     * all-selected check then runs back on IO. Example: grid ids [1,2,3], selection [1,2],
     * selectItem(3) makes containsAll true and sets _isAllSelected. With an empty grid,
     * containsAll of an empty list is also true.
     */
    fun selectItem(
        postId: Long,
    ) = viewModelScope.launch(Dispatchers.IO){
        withContext(Dispatchers.Main){
            _selectedItemList.add(postId)
        }
        /** check if all items are checked */
        if(_selectedItemList.containsAll(_gridItemList.map{it.productId})){
            _isAllSelected.value = true
        }
    }

    /**
     * Runs synchronously on the caller's thread; the all-selected flag is cleared even when postId
     * was not in the selection.
     */
    fun unSelectItem(
        postId: Long,
    ){
        _selectedItemList.remove(postId)
        _isAllSelected.value = false
    }

    override fun setSelectedFolderId(
        folderId: Long?,
        onError: ((String) -> Unit),
        onDisconnected: ((() -> Unit))
    ) = viewModelScope.launch(Dispatchers.IO){
        // Choosing the folder that is already selected does nothing, so a repeated tap does not
        // reload the grid.
        if(_selectedFolderId.value != folderId){
            addInformationBreadCrumb(
                category = "myPage",
                message = "selectFolder: Cabinet"
            )
            _selectedFolderId.value = folderId
            _isAllSelected.value = false
            _focusedProduct.value = null
            // The paging cursor and the lists are reset before the reload, so the first page for
            // the new folder starts with no cursor and an empty grid.
            withContext(Dispatchers.Main){
                _selectedItemList.clear()
                _gridItemList.clear()
                _hasNext.value = false
                _lastIndex.value = null
            }

            /** reload the grid for the new folder */
            initLoadGrid(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }

    override fun selectAllItems(
        mode: Boolean,
    ) = viewModelScope.launch(Dispatchers.IO){
        _isAllSelected.value = mode
        withContext(Dispatchers.Main){
            if(mode){
                // Only ids not already selected are added, so selecting all twice leaves no
                // duplicates; ids come from the grid items loaded so far.
                _selectedItemList.addAll(_gridItemList.map{it.productId}.filterNot{ _selectedItemList.contains(it) })
            }else{
                // Removes every element. The argument is a toList copy, so the list is not read
                // while it is being changed.
                selectedItemList.removeAll(selectedItemList.toList())
            }
        }
    }

    override fun loadFolders(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        // The same offline guard opens every network method here: onDisconnected runs on Main and
        // no request is sent.
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetFolderRepo.getCabinetFolders(
            accessToken = accessToken
        )
        if(result.isNotSuccessFul) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else withContext(Dispatchers.Main){
            // ApiResult : Success
            val data = result.data ?: return@withContext
            // The server's folders replace the ones shown (a reload after a change would repeat them).
            replaceFolders(result)
        }
    }

    /**
     * Loads the grid until at least 30 products are shown, calling itself with the running total
     * and joining each nested call. Example: pages of 12, 12 and 10 give totals 12 and 24, then
     * 34, which sets _hasNext. An empty page ends the chain early and leaves _hasNext as it was.
     */
    override fun initLoadGrid(
        onError: ((String) -> Unit),
        onDisconnected: (() -> Unit),
        prevLoadedCount: Int,
    ): Job = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        addInformationBreadCrumb(
            category = "myPage",
            message = "initLoadList: Cabinet"
        )
        _refreshing.value = true
        // Only the outermost call, with no items counted yet, clears the cursor and the grid;
        // nested calls keep both and append.
        if(prevLoadedCount == 0){
            _lastIndex.value = null
            withContext(Dispatchers.Main){
                // show clean data
                _gridItemList.clear()
            }
        }

        // Maps the selected id to a query: -1L lists with isFavorite, -2L with isTrash, null with
        // no folder filter, and any other value with that folderId. loadMoreGrid uses the same
        // mapping.
        val result = when(_selectedFolderId.value){
            -1L -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                isFavorite = true,
            )
            -2L -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                isTrash = true,
            )
            null -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                
            )
            else -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                folderId = _selectedFolderId.value,
            )

        }
        // On failure, the also block clears _refreshing after the error callback has run.
        if(result.isNotSuccessFul) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }.also{
            _refreshing.value = false
        } else {
            // An empty or null page ends loading here, turning off the refreshing flag without
            // touching _hasNext.
            val data = result.data?.takeIf{ it.isNotEmpty() } ?: run{
                _refreshing.value = false
                return@launch
            }
            // The last item's index becomes the cursor for the next request.
            _lastIndex.value = data.last().index
            // Only the first page moves focus: the pair holds position 0 and the first loaded
            // product.
            if(prevLoadedCount == 0){
                // focus the first loaded item
                _focusedProduct.value = SaveablePairInt(
                    0,
                    data.first()
                )
            }
            withContext(Dispatchers.Main){
                // ApiResult : Success
                _gridItemList.addAll(data)
            }
            // Each nested call raises _refreshing again and clears it when done; the outer call
            // clears it last, after join returns.
            val totalCnt = prevLoadedCount + data.size
            if(totalCnt < 30){
                val nextProcess = initLoadGrid(
                    onError = onError,
                    onDisconnected = onDisconnected,
                    prevLoadedCount = totalCnt,
                )
                // if fewer than 30 items are loaded then execute again
                nextProcess.join()
            }else{
                // if 30 or more items are loaded
                _hasNext.value = true
            }
            _refreshing.value = false
        }
    }

    /**
     * Appends one page after the current cursor; it returns at once unless initLoadGrid left
     * _hasNext true, and it never changes _refreshing.
     */
    override fun loadMoreGrid(
        onError: ((String) -> Unit),
        onDisconnected: (() -> Unit),
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!_hasNext.value){
            return@launch
        }
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        addInformationBreadCrumb(
            category = "myPage",
            message = "loadMoreList: Cabinet"
        )
        val result = when(_selectedFolderId.value){
            -1L -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                isFavorite = true,
            )
            -2L -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                isTrash = true,
            )
            null -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                
            )
            else -> cabinetRepo.listCabinetItems(
                accessToken = accessToken,
                lastIndex = _lastIndex.value,
                folderId = _selectedFolderId.value,
            )

        }
        // A successful but empty page sets _hasNext to false, so later calls stop at the first
        // guard until a new initial load sets it again.
        if(result.isNotSuccessFul) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        } else if(result.data!!.isEmpty()){
            // result success:
            // but no more items to load
            // lock next page load
            _hasNext.value = false
        }else{
            // Items are appended on Main first, then the cursor moves to the last appended item.
            withContext(Dispatchers.Main){
                // ApiResult : Success
                _gridItemList.addAll(result.data!!)
            }

            // update last index
            _lastIndex.value = result.data!!.last().index
        }
    }

    override fun renameFolders(
        folders: List<FolderValueBase>,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetFolderRepo.renameCabinetFoldersByFolderId(
            accessToken = accessToken,
            folders = folders
        )
        // On success the folder list is reloaded from the server in a new coroutine, so the
        // renamed names come from the repository.
        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else{
            loadFolders(
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }

    override fun createFolders(
        names: List<String>,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: (() -> Unit),
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        // Sends all names in one request; on failure neither loadFolders nor onSuccess runs.
        val result = cabinetFolderRepo.addCabinetFolders(
            accessToken = accessToken,
            folderNames = names
        )
        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else{
            loadFolders(
                onError = onError,
                onDisconnected = onDisconnected,
            )
            // onSuccess runs on Main, like the error callbacks, and is launched immediately after
            // loadFolders without waiting for it to finish.
            withContext(Dispatchers.Main){
                onSuccess()
            }
        }
    }

    override fun deleteFolders(
        folderIds: List<Long>,
        onError: ((String) -> Unit),
        onDisconnected: (() -> Unit),
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetFolderRepo.deleteCabinetsFoldersByFolderId(
            accessToken = accessToken,
            folderIds = folderIds
        )
        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else{
            // If the open folder was among those deleted, the view falls back to the null folder,
            // which lists with no folder filter, and the selection is cleared before that grid
            // reloads.
            if(folderIds.contains(_selectedFolderId.value)){
                _selectedFolderId.value = null
                _isAllSelected.value = false
                withContext(Dispatchers.Main){
                    _selectedItemList.clear()
                }
                initLoadGrid(
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            }
            // Runs for every successful delete, whether or not the open folder was affected.
            loadFolders(
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }

    fun moveSelectedToFolderByFolderId(
        folderId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        // Sends the live selection list itself, not a copy.
        val result = cabinetFolderRepo.moveCabinetItemsToOtherFolder(
            accessToken = accessToken,
            productIds = _selectedItemList,
            folderId = folderId,
        )

        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else{
            // The grid reload and the selection reset are both launched without waiting;
            // selectAllItems(false) empties the selection and clears the all-selected flag.
            initLoadGrid(
                onError = onError,
                onDisconnected = onDisconnected,
            )
            // reset all selections
            selectAllItems(false)
        }
    }

    /**
     * Same shape as moving to a folder, except that onSuccess is called on Main before the grid
     * reload and the selection reset are launched.
     */
    fun removeSelectedToRecyclerBin(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetFolderRepo.moveCabinetItemsToRecycleBin(
            accessToken = accessToken,
            productIds = _selectedItemList,
        )

        if(result.isNotSuccessFul) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else{
            withContext(Dispatchers.Main){
                onSuccess.invoke()
            }
            initLoadGrid(
                onError = onError,
                onDisconnected = onDisconnected,
            )
            // reset all selections
            selectAllItems(false)
        }
    }

    fun addFavoriteByProductId(
        productId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetRepo.addProductToFavoriteByProductId(
            accessToken = accessToken,
            productId = productId
        )

        // On success only the focused pair's copy is marked favorite, and only when one is
        // focused; grid items keep their old value. productId is then removed from the selection.
        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else withContext(Dispatchers.Main){
            // update focused product
            _focusedProduct.value = _focusedProduct.value?.run { copy(second = second.copy(isFavorite = true)) }
            // remove product
            selectedItemList.remove(productId)
        }
    }


    fun deleteFavoriteByProductId(
        productId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetRepo.deleteProductFromFavoriteByProductId(
            accessToken = accessToken,
            productId = productId
        )

        // Mirrors adding a favorite: the focused pair is marked not favorite, and productId is
        // added to the selection list.
        if(result !is ApiState.Success) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        }else withContext(Dispatchers.Main){
            // update focused product
            _focusedProduct.value = _focusedProduct.value?.run { copy(second = second.copy(isFavorite = false)) }
            // select product
            selectedItemList.add(productId)
        }
    }


    fun downloadItem(
        itemID: Long,
        onSuccess: (File) -> Unit,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit
    )= viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        val result = cabinetRepo.downloadItemByItemId(
            accessToken = accessToken,
            itemId = itemID
        )

        // A success with null data counts as an error, so Glide never receives a null model.
        if(result.isNotSuccessFul || result.data == null) withContext(Dispatchers.Main){
            onError.invoke(result.message)
        } else try{
            // get() blocks this IO coroutine until Glide has the file, so onSuccess receives a
            // file that is already complete.
            val imageFile = Glide.with(application.applicationContext)
                .asFile()
                .load(result.data!!)
                .submit()
                .get()

            withContext(Dispatchers.Main){
                onSuccess.invoke(imageFile)
            }
        }catch(e: Exception){
            // Any failure is only reported to Sentry; neither onError nor onSuccess is called in
            // that case.
            Sentry.captureException(e)
        }
    }

    fun downloadSelectedProducts(
        onDisconnected: ()->Unit,
        onError: (String) -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO){
        if(!isNetworkConnectedNow){
            withContext(Dispatchers.Main){
                onDisconnected.invoke()
            }
            return@launch
        }
        // Raised before the split and lowered only after saveSelectedProducts returns.
        _onDownload.value = true
        // separate cherrypic & other products
        // get counts of cherrypic products
        // get products
        var cherrypicCount = 0
        // Splits the selection. Example: selection [5,7,9] where only 7 is isCherrypicOnly gives
        // cherrypicCount 1 and userProductIdList [5,9]. The !! throws if a selected id is missing
        // from the loaded grid.
        val userProductIdList = arrayListOf<Long>()
        selectedItemList.forEach{ productId->
            _gridItemList.find{it.productId == productId}!!
                .let{ product->
                    if(product.isCherrypicOnly){
                        cherrypicCount++
                    }else{
                        userProductIdList.add(product.productId)
                    }
                }
        }

        // The count is passed boxed in a Ref.IntRef, together with the non-cherrypic ids and the
        // error callback.
        saveSelectedProducts(this@MyCabinetViewModel, userProductIdList, Ref.IntRef().apply { element = cherrypicCount }, onError)

        // Reached once the save has finished, since it runs in this coroutine.
        _onDownload.value = false
    }
}
