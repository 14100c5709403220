/*
 * Loads the data for a post page's usage section: the products used in a post, and a cursor-paged
 * list of posts that use those products. The composable factory at the bottom creates and
 * remembers the Compose state holders and passes them into the view model, so the UI reads the
 * same lists the loaders fill. Each loader runs on the IO dispatcher in the composition's
 * coroutine scope. It returns early through onDisconnected when isNetworkConnectedNow is false,
 * then calls PostRepository, and changes the lists and runs the callbacks on Main. Paging needs
 * initLoadPostProductUsedPostsList first, since it sets the _hasMore and _lastIndex values that
 * loadMorePostProductUsedPostsList reads.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns no state of its own: every list and flag is injected, so a new instance built on each
 * recomposition still works on the same remembered data.
 */
class PostPagePostItemUsageViewModel(
    val _usedProductsList: SnapshotStateList<UsedProductValue>,
    val _postProductUsedPosts : SnapshotStateList<ProductUsingPostValue>,
    val _hasMore: MutableState<Boolean>,
    val _lastIndex: MutableState<Long?>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
): CherrypicViewModelBase{
    private val postRepo: PostRepository = repoProvider.postRepo()

    /**
     * A getter, so the token is read again on every request; it falls back to an empty string when
     * the token repository returns null.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken() ?: ""

    /**
     * Read-only view backed by the same SnapshotStateList, so composables reading it recompose
     * when a load replaces its contents.
     */
    val usedProductsList: List<UsedProductValue> get() = _usedProductsList

    fun loadPostListUsingProductItems(postId: Long, onError: (errorMsg: String) -> Unit, onDisconnected: ()->Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {

            if (!isNetworkConnectedNow()){
                withContext(Dispatchers.Main){
                    onDisconnected()
                }
                return@launch
            }
            val apiState = postRepo.getPostListUsingProductItems(accessToken, postId)

            when{
                isError(apiState)-> {
                    withContext(Dispatchers.Main) {
                        onError(apiState.message)
                    }
                }
                else->{
                    withContext(Dispatchers.Main){
                        // Clearing before adding makes each successful load replace the previous
                        // products rather than append to them.
                        _usedProductsList.clear()
                        _usedProductsList.addAll(apiState.data!!)
                    }
                }
            }
        }

    fun initLoadPostProductUsedPostsList(postId: Long, onError: (errorMsg: String)->Unit, onDisconnected: ()->Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The list is emptied before the connectivity check, so a disconnected or failed first
            // load leaves the section empty instead of showing posts from an earlier postId.
            withContext(Dispatchers.Main){
                _postProductUsedPosts.clear()
            }
            // Turning paging off here makes any loadMore that starts before this load finishes
            // return at its guard.
            _hasMore.value = false

            if (!isNetworkConnectedNow()){
                withContext(Dispatchers.Main){
                    onDisconnected()
                }
                return@launch
            }
            val apiState = postRepo.getPostProductUsedPostsList(accessToken, postId)

            when{
                isError(apiState)-> {
                    withContext(Dispatchers.Main) {
                        onError(apiState.message)
                        _hasMore.value = false
                    }
                }
                else-> {
                    val result = apiState.data
                    // A null or empty first page leaves paging off and keeps the old _lastIndex
                    // value.
                    if(result.isNullOrEmpty()) {
                        _hasMore.value = false
                        return@launch
                    }
                    withContext(Dispatchers.Main){
                        _postProductUsedPosts.addAll(result)
                    }

                    // the last loaded post id is the cursor for the next page
                    _hasMore.value = true
                    _lastIndex.value = result.last().postId
                }
            }
        }

    fun loadMorePostProductUsedPostsList(postId: Long, onError: (errorMsg: String)->Unit, onDisconnected: ()->Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Returns silently, with no callback, when paging is off, which includes every call
            // made before a successful init.
            if (!_hasMore.value) return@launch

            if (!isNetworkConnectedNow()){
                withContext(Dispatchers.Main){
                    onDisconnected()
                }
                return@launch
            }
            // Sends the cursor saved by the previous page: if that page ended with postId 57, this
            // request passes 57, and if it ends with 42, the next request passes 42.
            val apiState = postRepo.getPostProductUsedPostsList(accessToken, postId, _lastIndex.value)

            when {
                isError(apiState)-> {
                    withContext(Dispatchers.Main) {
                        onError(apiState.message)
                        // After an error, paging stays off until initLoadPostProductUsedPostsList
                        // runs again.
                        _hasMore.value = false
                    }
                }
                else-> {
                    val result = apiState.data
                    // An empty page marks the end of the list: paging turns off and the cursor
                    // stays at the last postId received.
                    if(result.isNullOrEmpty()) {
                        _hasMore.value = false
                        return@launch
                    }
                    withContext(Dispatchers.Main){
                        _postProductUsedPosts.addAll(result)
                    }

                    _hasMore.value = true
                    _lastIndex.value = result.last().postId
                }
            }
        }
}

/**
 * The state holders and the scope are remembered, so their contents survive recomposition. The
 * scope's coroutines are cancelled when this composable leaves the composition.
 */
@Composable
fun getPostPagePostItemUsageViewModel(): PostPagePostItemUsageViewModel {
    val usageList = rememberSnapshotStateList<UsedProductValue>()
    val postList = rememberSnapshotStateList<ProductUsingPostValue>()
    /**
     * Starts false on each new composition, since it is remembered, not saved; only
     * initLoadPostProductUsedPostsList turns paging on.
     */
    val hasMore = remember {
        mutableStateOf(false)
    }
    val lastIndex = remember {
        // Null until the first non-empty page arrives; it is only read by loadMore, and only while
        // _hasMore is true.
        mutableStateOf<Long?>(null)
    }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repo = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()
    return PostPagePostItemUsageViewModel(
        usageList,
        postList,
        hasMore,
        lastIndex,
        application,
        repo,
        userInfo,
        coroutineScope
    )
}
