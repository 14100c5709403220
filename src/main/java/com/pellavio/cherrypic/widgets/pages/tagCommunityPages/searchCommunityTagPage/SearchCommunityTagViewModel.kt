/*
 * Backs a community tag search screen by keeping the typed search word and the list of matching
 * tags in Compose state handed in by the caller, and filling that list from the tag repository.
 * Each action launches an IO coroutine that first checks connectivity. If offline, it calls
 * onDisconnected on the main dispatcher and stops. A failed repository state sends its message to
 * onError. After a follow or unfollow succeeds, that tag is fetched again by id and replaced in
 * place in the result list.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchCommunityTagViewModel(
    private val _searchWord: MutableState<String>,
    val _searchedTags: SnapshotStateList<CommunityTagValue>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {
    private val tagRepo = repoProvider.tagRepo()
    val searchWord get() = _searchWord.value

    /**
     * True only when the token repository reports a login and the stored user info has also been
     * loaded.
     */
    fun isLogin() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()

    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()

    fun setSearchWord(
        searchWord: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The word is stored even when empty, but an empty word starts no search, so the previous
        // results stay visible.
        _searchWord.value = searchWord
        if (searchWord.isNotEmpty()) {
            loadSearchedTags(searchWord, onError, onDisconnected)
        }
    }

    /**
     * Returns a copy, so later changes to the state list do not alter a list already handed out.
     */
    val searchedTags get() = _searchedTags.toList()

    /**
     * Runs as its own coroutine, so setSearchWord finishes without waiting for the search result.
     */
    private fun loadSearchedTags(
        tagName: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val searchedTagsState = tagRepo.searchTagsByTagNameLike(accessToken, tagName)
        if (searchedTagsState.isError()) {
            withContext(Dispatchers.Main) { onError(searchedTagsState.message) }
        } else {
            withContext(Dispatchers.Main) {
                // Clearing before adding replaces the old results as a whole instead of appending
                // to them.
                _searchedTags.clear()
                _searchedTags.addAll(searchedTagsState.data!!)
            }
        }
    }

    fun addFollowTag(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val followTagState = tagRepo
            .followTag(accessToken!!, tagId)
        if (followTagState.isError()) {
            withContext(Dispatchers.Main) { onError(followTagState.message) }
        } else {
            // The refresh is a separate coroutine that checks the network again before fetching.
            refreshTagData(tagId, onError, onDisconnected)
        }
    }

    fun cancelFollowTag(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val unFollowTagState = tagRepo.unfollowTag(accessToken!!, tagId)
        if (unFollowTagState.isError())
            withContext(Dispatchers.Main) { onError(unFollowTagState.message) }
        else {
            refreshTagData(tagId, onError, onDisconnected)
        }
    }

    private fun refreshTagData(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val res = tagRepo.getTagById(accessToken, tagId)
        if (res.isError())
            withContext(Dispatchers.Main) { onError(res.message) }
        else {
            // If the tag is no longer in the list, for example after a new search replaced the
            // results, the fetched data is dropped.
            val index = _searchedTags.indexOfFirst { it.tagId == tagId }
            if (index != -1)
                // Replacing by index keeps the list order, so a tag at index 2 stays at index 2
                // with its updated data.
                _searchedTags[index] = res.data!!
        }
    }
}
