/*
 * Drives the post tab of the user's own page. It keeps selection, folder, category and paging
 * state in Compose state holders that the composable factory at the bottom creates and passes in,
 * and fills them from the folder, my and post repositories. The network actions launch a coroutine
 * on the IO dispatcher, check connectivity, and report through onError or onDisconnected on the
 * Main dispatcher. initLoadGrid resets paging, refetches the pinned post and loads the first page;
 * loadMoreGrid then appends pages keyed by the last post id until an empty page arrives. Folder
 * and pin edits end by calling loadFolders or initLoadGrid again, and handleChanged patches single
 * grid items from sync changes.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.productOnly
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.syncViewModelBase.SingleSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Nearly all state comes from the caller, so this instance holds only the repositories and
 * loadMoreJob. The factory below builds a new instance on each call: the new instance shares the
 * remembered holders but starts with loadMoreJob set to null.
 */
class MyPostViewModel(
    private val amplitude: Amplitude,
    private val _isAllSelected: MutableState<Boolean>,
    internal val _selectedFolderId: MutableState<Long?>,
    internal val _selectedItemList: SnapshotStateList<Long>,
    private val _selfUserId: State<Long?>,
    val prevInitPostStats: MutableState<Job?>,

    private val _focusedItem: MutableState<SaveablePairInt<PostStatsValue>?>,
    private val _category: MutableState<ECategoryMyPagePost>,
    private val _statisticCountMode: MutableState<EMenuMyPageMyPostStatistic>,
    internal val _folderList: SnapshotStateList<FolderValue>,
    internal val _pinnedItem: MutableState<PostStatsValue?>,
    internal val _gridItemList: SnapshotStateList<PostStatsValue>,
    private val _hasNext: MutableState<Boolean>,
    internal val _lastIndex: MutableState<Long?>,
    private val _refreshing: MutableState<Boolean>,

    _postChangeMap: MutableMap<Long, PostChangesValue>,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase, SingleSyncViewModel<PostChangesValue>(_postChangeMap), MyPageContentViewModelBase {
    private val postFolderRepo = repoProvider.postFolderRepo()
    private val myRepo = repoProvider.myRepo()
    private val postRepo = repoProvider.postRepo()
    /**
     * Tracks the running page-append coroutine so that loadMoreGrid can hand back an active job
     * instead of starting a second fetch. initLoadGrid cancels it.
     */
    private var loadMoreJob: Job? = null

    val category:State<ECategoryMyPagePost> = _category
    val isCherryStyle = userDefault.usingCherryStyle
    /**
     * Read again on every use. The !! throws NullPointerException when the token repository
     * returns no token, and that exception ends the calling coroutine.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()!!
    private val selfUserId get() = _selfUserId.value

    /**
     *  EMenuMyPageMyPostStatistic
     */
    val statisticCountMode:EMenuMyPageMyPostStatistic get() = _statisticCountMode.value

    /**
     * PinnedItem
     */
    val pinnedItem:State<PostStatsValue?> = _pinnedItem

    private suspend fun initLoadPinPost(userId:Long, onError:(String) -> Unit){

        // Cleared before the request, so a failed fetch leaves no pin from an earlier load in
        // place.
        _pinnedItem.value = null

        postRepo.getPostPin(
            accessToken = accessToken,
            userId = userId
        ).let { result ->
            if (result.isNotSuccessFul){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else {
                // On success the result data is stored as is, so a successful response with null
                // data also leaves the pin empty.
                _pinnedItem.value = result.data
            }
        }
    }

    /**
     *  selectedItem가 고정 입점인지 판단
     */
    val isFixedPostSelected:Boolean
        get(){

            // True only for a selection of exactly one id that equals the pinned post's id. For
            // example, [7] with pin 7 gives true, and [7, 8] gives false.
            if (_selectedItemList.size == 1){
                _pinnedItem.value?.let { value ->
                    if (_selectedItemList.first() == value.postId){
                        return true
                    }
                }
            }

            return false
        }

    /**
     *  Folders
     */
    override val folderList:SnapshotStateList<FolderValue> = _folderList
    override val selectedFolderId: State<Long?> = _selectedFolderId

    /**
     *  GridItemList
     */
    val gridItemList:List<PostStatsValue> = _gridItemList

    /**
     * Refreshing
     */
    val refreshing: State<Boolean> = _refreshing

    /**
     * FocusedItem
     */
    val focusedItem:SaveablePairInt<PostStatsValue>? get() = _focusedItem.value
    fun setItemFocused(item: SaveablePairInt<PostStatsValue>?) {
        _focusedItem.value = item
    }

    /**
     *  SelectedItemList
     */
    override val selectedItemList: SnapshotStateList<Long> = _selectedItemList

    /**
     * Set Category
     */
    fun setCategory(category: ECategoryMyPagePost){
        // Only the category changes here. The grid is not reloaded, although the next initLoadGrid
        // reads the category to decide the product filter.
        addInformationBreadCrumb("myPage", "changePostCategory: $category")
        _category.value = category
    }

    /**
     * Set StatisticCountMode
     */
    suspend fun setStatisticCountMode(
        mode:EMenuMyPageMyPostStatistic,
        onError:(String) -> Unit,
        onDisconnected:() -> Unit
    ){

        // The focused item is dropped because it belongs to the old statistic ordering. The grid
        // is then refetched with the new mode.
        _statisticCountMode.value = mode
        _focusedItem.value = null

        initLoadGrid(onError, onDisconnected)
    }

    /**
     *  SelectItem
     */
    fun selectItem(postId:Long){

        // Adding an id that is already in the list stores it twice. The all-selected flag turns on
        // once the selection covers every grid id. With an empty grid, containsAll of an empty
        // list is true, so the flag turns on.
        _selectedItemList.add(postId)

        if (selectedItemList.containsAll(_gridItemList.map { it.postId })) {
            _isAllSelected.value = true
        }
    }

    fun unSelectItem(postId:Long){
        // Only the first occurrence of the id is removed. The all-selected flag is always cleared,
        // even when the id was not in the list.
        _selectedItemList.remove(postId)
        _isAllSelected.value = false
    }

    /**
     *  SelectFolder
     */
    override fun setSelectedFolderId(
        folderId: Long?,
        onError:(String) -> Unit,
        onDisconnected:() -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // 동일한 folder 선택 요청시 return
        if (_selectedFolderId.value == folderId){return@launch}

        // This point is reached only when the folder really changes. The selection is reset
        // because the selected ids belonged to the previous folder's grid.
        addInformationBreadCrumb("myPage", "selectFolder: Post")
        _selectedFolderId.value = folderId
        _isAllSelected.value = false
        withContext(Dispatchers.Main) {
            _selectedItemList.clear()
        }

        // initLoadGrid starts its own coroutine, so this job ends without waiting for the new
        // grid.
        initLoadGrid(onError, onDisconnected)
    }

    /**
     * AllSelect
     */
    override fun selectAllItems(
        mode:Boolean
    ) = viewModelScope.launch(Dispatchers.Main) {


        // The list is cleared first so that selecting all never keeps duplicates. When mode is
        // false, the call simply empties the selection.
        _selectedItemList.clear()
        _isAllSelected.value = mode

        if (mode) {
            _selectedItemList.addAll(_gridItemList.map { it.postId })
        }

    }

    /**
     *  LoadFolders
     */
    override fun loadFolders(onError:(String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO){

        // Without a known user id, the method returns silently and calls neither callback.
        val userId = _selfUserId.value ?: return@launch
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        postFolderRepo.getPostFolders(
            accessToken = accessToken,
            userId = userId
        ).let { result ->

            if (result !is ApiState.Success){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else{
                withContext(Dispatchers.Main) {
                    // The list is replaced on Main. A success with null data leaves the folder
                    // list empty.
                    _folderList.clear()
                    result.data?.let { folders -> _folderList.addAll(folders) }
                }
            }

        }
    }

    /*
       CreatePostPin
     */
    fun createPostPin(onError:(String) -> Unit, onDisconnected:() -> Unit) = viewModelScope.launch(Dispatchers.IO){
        if (!isNetworkConnectedNow()){
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // The pin target is the first selected id. With no selection, nothing is sent and no
        // callback runs.
        val postId = _selectedItemList.firstOrNull()?:return@launch

        postRepo.createPostPin(
            accessToken = accessToken,
            postId = postId

        ).let { result ->
            if (result.isNotSuccessFul){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else{
                amplitude.track("fix_post")
                // The full reload also refetches the pin when cherry style is on, so the new pin
                // is moved out of the unfoldered grid.
                initLoadGrid(onError, onDisconnected)
            }
        }
    }

    /*
       DeletePostPin
     */
    fun deletePostPin(onError:(String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO){
        if (!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }
        val postId = _selectedItemList.firstOrNull()?:return@launch

        postRepo.deletePostPin(
            accessToken = accessToken,
            postId = postId
        ).let { result ->

            if (result.isNotSuccessFul){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else{
                // The grid is repaired locally instead of reloaded. The former pin goes back into
                // the list unless it is already there, and the list is re-sorted newest id first,
                // as pages arrive.
                _pinnedItem.value?.let { pinnedItem ->
                    _gridItemList.apply {
                        if (none { it.postId == pinnedItem.postId }) add(pinnedItem)

                        if (size > 1){
                            sortWith(compareByDescending { it.postId })
                        }

                    }
                    _pinnedItem.value = null
                }
            }

        }

    }

    /**
     *  LoadGrid
     */
    override fun initLoadGrid(
        onError:(String) -> Unit,
        onDisconnected:() -> Unit,
        prevLoadedCount:Int
    ) = viewModelScope.launch(Dispatchers.IO){

        // The new call records its own Job before it cancels and joins the previous one. A rapid
        // second call therefore cancels this one, and only the newest load goes on to fill the
        // grid.
        val prevJob = prevInitPostStats.value
        prevInitPostStats.value = coroutineContext[Job]
        prevJob?.cancelAndJoin()

        val userId = selfUserId ?: return@launch
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        // Paging is closed and any running append is cancelled before the reset, so a late page
        // cannot be added onto the cleared list.
        _hasNext.value = false
        loadMoreJob?.cancelAndJoin()

        // 입점 포스트 불러오기
        if (userDefault.usingCherryStyle) { initLoadPinPost(userId, onError) }

        addInformationBreadCrumb("myPage", "initLoadList: Post")
        _refreshing.value = true
        // The cursor is reset, so the request below always starts from the first page.
        _lastIndex.value = null

        withContext(Dispatchers.Main) {
            _gridItemList.clear()
        }

        // isProductOnly
        val isProductOnly:Boolean? =
            if ( category.value ==  ECategoryMyPagePostPrivate.STATISTIC
            && productOnly(statisticCountMode)) {true} else { null }

        myRepo.getMyPostStats(
            accessToken = accessToken,
            hasProduct = isProductOnly,
            folderId = _selectedFolderId.value,
            from = _lastIndex.value
        ).let { result ->
            if (result !is ApiState.Success){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
                _refreshing.value = false
                return@launch
            }

            // The pinned post is dropped only in the unfoldered view, where the pin is shown
            // separately. Inside a folder the pin stays in the grid.
            val editedMyPosts =
                result.data?.let { posts ->
                    posts.mapNotNull { post ->
                        if (_selectedFolderId.value == null && post.postId == _pinnedItem.value?.postId) {
                            return@mapNotNull null
                        }
                        post
                    }
                }

            // The cursor comes from the filtered list. For example, posts [30, 20, 10] with pin 10
            // and no folder give [30, 20], so the cursor becomes 20.
            _lastIndex.value = editedMyPosts?.lastOrNull()?.postId
            // For an empty first page, hasNext stays false from the reset, so loadMoreGrid will
            // not fetch.
            if (editedMyPosts.isNullOrEmpty()) {
                _refreshing.value = false
                return@launch

            } else {
                // UI Contents 추가
                withContext(Dispatchers.Main) {
                    _gridItemList.addAll(editedMyPosts)
                }
            }

            // hasNext is set to true only after a non-empty first page. It stays true until a
            // later append returns nothing.
            _hasNext.value = true
            _refreshing.value = false
        }
    }

    /**
     *  LoadMoreGrid
     */
    override fun loadMoreGrid(onError:(String) -> Unit, onDisconnected: () -> Unit) = loadMoreJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO){
        // If a call arrives while an earlier append is active, the earlier job is returned and
        // this body does not run again. The also clause then stores that same job back into
        // loadMoreJob.
        if (!_hasNext.value) return@launch
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        addInformationBreadCrumb("myPage", "loadMoreList: Post")

        // isProductOnly
        val isProductOnly:Boolean? =
            if ( category.value ==  ECategoryMyPagePostPrivate.STATISTIC
                && productOnly(statisticCountMode)) {true} else { null }

        myRepo.getMyPostStats(
            accessToken = accessToken,
            folderId = _selectedFolderId.value,
            from = _lastIndex.value,
            hasProduct = isProductOnly
        ).let { result ->

            if (result !is ApiState.Success){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }

            }else{
                // An empty or null page is the only thing that closes paging. Failed requests
                // leave hasNext unchanged, so a later call can retry.
                val posts = result.data

                if (posts == null || posts.isEmpty()){
                    _hasNext.value = false
                }else{
                    withContext(Dispatchers.Main) {
                        // The pinned post is filtered out as in initLoadGrid. Here, though, the
                        // cursor comes from the unfiltered page, so a pin at the end of a page
                        // still advances it.
                        _gridItemList.addAll(posts.filterNot { _selectedFolderId.value == null && it.postId == _pinnedItem.value?.postId })
                        _lastIndex.value = posts.lastOrNull()?.postId
                    }
                }
            }
        }
    }.also { loadMoreJob = it }

    /**
     *  RenameFolders
     */
    override fun renameFolders(
        folders: List<FolderValueBase>,
        onError:(String) -> Unit,
        onDisconnected:() -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        postFolderRepo.renamePostFolders(
            accessToken = accessToken,
            folders = folders
        ).let { result ->
            if (result !is ApiState.Success){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else{
                // The folder list is refetched after the rename instead of renaming the entries
                // locally.
                loadFolders(onError, onDisconnected)
            }
        }
    }

    /**
     *  DeleteFolders
     */
    override fun deleteFolders(
        folderIds: List<Long>,
        onError:(String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO){

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        postFolderRepo.deletePostFolders(
            accessToken = accessToken,
            folderIds = folderIds
        ).let { result ->
            if (result !is ApiState.Success){
                withContext(Dispatchers.Main){
                    onError(result.message ?: "")
                }
            }else{
                // folderId 포함시 selectedFolder 초기화
                if (folderIds.contains(this@MyPostViewModel.selectedFolderId.value)) {
                    // If the folder being viewed was deleted, the view falls back to no folder and
                    // the grid is reloaded.
                    _selectedFolderId.value = null
                    initLoadGrid(onError, onDisconnected)
                }
                // The folders are refetched after every successful delete, whether or not the
                // selection was reset.
                loadFolders(onError, onDisconnected)
            }
        }
    }

    /**
     *  PostQuery
     */
    fun getPostQuery(postId:Long):PostQuery{

        // The pinned post is opened without a cursor. Other posts pass one above their own id, so
        // a tapped post 42 gives lastIndex 43.
        return if (pinnedItem.value?.postId != null && postId == pinnedItem.value?.postId){
            PostQuery(
                mode = EModePostPageQuery.POST,
                lastIndex = null,
                myId = selfUserId,
                userId = selfUserId,
                postFolderId = _selectedFolderId.value
            )
        }else{
            PostQuery(
                mode = EModePostPageQuery.POST,
                lastIndex = postId + 1,
                myId = selfUserId,
                userId = selfUserId,
                postFolderId = _selectedFolderId.value
            )
        }
    }

    /**
     *  CreateFolders
     */
    override fun createFolders(
        names: List<String>,
        onError:(String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess:() -> Unit
    ) = viewModelScope.launch(Dispatchers.IO){

        /*
       on Disconnected
       */
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        postFolderRepo.addPostFolders(
            accessToken = accessToken,
            folderNames = names
        ).let { result ->
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main){
                    onError(result.message ?: "")
                }
            }else{
                // loadFolders only launches its own job, so onSuccess can run before the refreshed
                // folder list has arrived.
                loadFolders(onError, onDisconnected)

                // onSuccess runs on Main, like the other callbacks.
                withContext(Dispatchers.Main){
                    onSuccess()
                }
            }
        }
    }

    /**
     *  Selected Posts -> Move Folder
     */
    fun moveSelectedPostsToFolderByFolderId(
        folderId:Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // The live selection list is passed as the ids to move.
        postFolderRepo.movePostsToOtherFolder(
            accessToken = accessToken,
            bookmarkPostIds = _selectedItemList,
            folderId = folderId
        ).let { result ->
            if (result !is ApiState.Success){
                withContext(Dispatchers.Main) {
                    onError(result.message ?: "")
                }
            }else{
                initLoadGrid(
                    onError = onError,
                    onDisconnected = onDisconnected
                )

                // Clearing the selection is launched separately on Main and is not ordered after
                // the reload.
                selectAllItems(false)
            }

        }

    }


    /*
        SingleSyncViewModel
     */

    override suspend fun handleChanged(id: Long, changes: PostChangesValue) {
        withContext(Dispatchers.Main) {
            // Only items currently in the grid are patched. An id that is not loaded is ignored.
            val index = _gridItemList.indexOfFirst { it.postId == id }
            if (index != -1) {
                // The element is replaced rather than changed in place, so the snapshot list
                // records a change.
                _gridItemList[index] = _gridItemList[index].applyChanges(changes)
            }
        }
    }
}

@Composable
fun getMyPostViewModel(): MyPostViewModel {
    // Builds every state holder the view model needs and passes them on. Saveable holders keep
    // their values across configuration changes, while the Job holder is only remembered.
    val repositoryProvider = getRepositoryProvider()
    val usingCherryStyle = getUserInfo().usingCherryStyle
    val user = getUserInfo().user
    val deletable = rememberSaveable { mutableStateOf(false) }
    val selectedList = rememberSaveable { mutableStateOf<Long?>(null) }
    val selected = rememberSnapshotStateList<Long>()
    val postStatsList = rememberSaveable { mutableStateOf<PostStatsValue?>(null) }
    // The initial category is chosen once. With cherry style and a user default of GRID_POST, it
    // is GRID_POST. With cherry style and any other default, it is CALENDAR. Without cherry style,
    // it is always GRID_POST.
    val mode = rememberSaveable {
        val value = when{
            usingCherryStyle -> {
                if(user.value?.defaultPostView == ECategoryMyPagePostPublic.GRID_POST) {
                    ECategoryMyPagePostPublic.GRID_POST
                } else {
                    ECategoryMyPagePostPublic.CALENDAR
                }
            }
            else -> ECategoryMyPagePostPublic.GRID_POST
        }
        mutableStateOf<ECategoryMyPagePost>(value)
    }
    // Follows the current user's id, so selfUserId becomes null whenever the user is null.
    val userId = remember { derivedStateOf { user.value?.userId }}

    val statistic = rememberSaveable { mutableStateOf(EMenuMyPageMyPostStatistic.VIEW_COUNT) }

    val statisticSortAscList = rememberSaveable { mutableStateOf<SaveablePairInt<PostStatsValue>?>(null) }

    val selectedFolder = remember { mutableStateOf<Job?>(null) }

    val folderList = rememberSnapshotStateList<FolderValue>()

    val statistics = rememberSnapshotStateList<PostStatsValue>()

    val selectedStickers = rememberSaveable { mutableStateOf(false) }

    val myPostCherryFilter = rememberSaveable { mutableStateOf<Long?>(null) }

    val savedStickerPostList = rememberSaveable { mutableStateOf(false) }

    val postChangesHash = rememberSaveable {
        mutableMapOf<Long, PostChangesValue>()
    }
    val amplitude = getAmplitude()
    val application = getApplication()
    val coroutineScope = rememberCoroutineScope()
    val userInfo = getUserInfo()

    // The arguments are positional, so each local goes to the parameter in the same slot whatever
    // its name. For example, deletable becomes _isAllSelected, selectedList becomes
    // _selectedFolderId, selectedFolder becomes prevInitPostStats, postStatsList becomes
    // _pinnedItem, statistics becomes _gridItemList, selectedStickers becomes _hasNext,
    // myPostCherryFilter becomes _lastIndex, and savedStickerPostList becomes _refreshing.
    return MyPostViewModel(
        amplitude,
        deletable,
        selectedList,
        selected,
        userId,
        selectedFolder,
        statisticSortAscList,
        mode,
        statistic,
        folderList,
        postStatsList,
        statistics,
        selectedStickers,
        myPostCherryFilter,
        savedStickerPostList,
        postChangesHash,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
