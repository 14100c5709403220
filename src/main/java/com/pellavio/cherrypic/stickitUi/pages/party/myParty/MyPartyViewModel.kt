/*
 * Loads and holds two lists for the signed-in user, parties created by them and party content,
 * each fetched page by page from PartyRepository. Each list has an init method that clears it and
 * refills it from the first page, and a load-more method that appends the page after a stored last
 * index. Both lists share one _hasNext flag. Both read the selected category as the server filter
 * at request time, so changing the category only affects requests made afterwards. Network work
 * runs on Dispatchers.IO, and list mutations switch to Dispatchers.Main.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty

import android.content.Context

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.category.ECategoryMyPartyPage
import com.pellavio.cherrypic.data.enumData.category.toServerInt
import com.pellavio.cherrypic.data.enumData.tab.ETabMyPartyPage
import com.pellavio.cherrypic.extensions.base.onDisconnectedSafe
import com.pellavio.cherrypic.extensions.base.onErrorSafe
import com.pellavio.cherrypic.extensions.custom.ApiListState
import com.pellavio.cherrypic.models.vo.party.MyPartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyValue
import com.pellavio.cherrypic.repositories.repo.PartyRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.isLogin

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MyPartyViewModel @Inject constructor(
    private val partyRepo: PartyRepository,
    private val tokenRepo: TokenRepository,
    private val userInfo: CherrypicUserInfoImpl,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /**
     * Read from TokenRepository on every access, so each request uses the token stored at that
     * moment.
     */
    private val accessToken: String?
        get() = tokenRepo.getAccessToken()

    /**
     * Delegates to the top-level isLogin, passing this view model and both repositories.
     */
    fun isLogin(): Boolean {
        return isLogin(
            viewModel = this,
            tokenRepo = tokenRepo, userInfo = userInfo
        )
    }

    /**
     * A Compose snapshot list, so clear and addAll are observed by composables; callers only get
     * the read-only List view.
     */
    private val _createdPartyList = mutableStateListOf<PartyValue>()
    val createdPartyList: List<PartyValue>
        get() = _createdPartyList

    private val _createdContentList = mutableStateListOf<MyPartyContentValue>()
    val createdContentList: List<MyPartyContentValue>
        get() = _createdContentList

    private val _selectedTab = mutableStateOf(ETabMyPartyPage.default())
    val selectedTab: State<ETabMyPartyPage>
        get() = _selectedTab

    /**
     * Turned into the request filter through toServerInt on every fetch, for both lists.
     */
    private val _selectedCategory = mutableStateOf(ECategoryMyPartyPage.default())
    val selectedCategory: State<ECategoryMyPartyPage>
        get() = _selectedCategory


    /**
     * Only updates state; no list is reloaded here.
     */
    fun selectTab(category: ETabMyPartyPage){
        _selectedTab.value = category
    }

    fun selectCategory(
        category: ECategoryMyPartyPage
    ){
        _selectedCategory.value = category
    }

    /**
     * The cursor for the next page. Null means either that no first page has set it yet or that
     * the end was reached, and load-more then returns early.
     */
    private val _partyLastIndex = mutableStateOf<Long?>(null)
    private val _contentLastIndex = mutableStateOf<Long?>(null)

    /**
     * One flag gates load-more for both the party list and the content list, and each init method
     * resets it to false before its request.
     */
    private val _hasNext = mutableStateOf(false)
    /**
     * Kept so that a new init can cancel the previous one and a load-more call can reuse a running
     * job.
     */
    private var initCreatedPartyJob: Job? = null
    private var initContentJob: Job? = null
    private var loadMorePartyJob: Job? = null
    private var loadMoreContentJob: Job? = null

    /**
     * Each call cancels the previous initial load, so only the latest response is applied to the
     * list.
     */
    fun initLoadCreatedPartyList() = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        _hasNext.value = false
        // Assumes a logged-in user: if the token or the self user id is null, !! throws inside the
        // coroutine.
        val result = partyRepo.getPartyCreatedByMe(
            accessToken = accessToken!!,
            userId = userInfo.getSelfUserId()!!,
            lastIndex = null,
            filter = _selectedCategory.value.toServerInt()
        )
        // result.data is applied before the when, so the list is replaced for every result type,
        // Error included.
        withContext(Dispatchers.Main) {
            _createdPartyList.apply {
                clear()
                addAll(result.data)
            }
        }
        // Example: a Success with last 42 sets the cursor to 42 and turns paging on, so the next
        // load-more requests from 42. ReachedEnd clears the cursor, leaving paging off.
        when (result) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, result.message)
            }
            is ApiListState.ReachedEnd -> {
                _partyLastIndex.value = null
            }
            is ApiListState.Success -> {
                _hasNext.value = true
                _partyLastIndex.value = result.last
            }
        }
    }.also { initCreatedPartyJob?.cancel(); initCreatedPartyJob = it }

    /**
     * If the stored load-more job is still active, that same Job is returned and no second request
     * starts; otherwise a new job is launched and stored.
     */
    fun loadMoreCreatedPartyList() = loadMorePartyJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO) {
        if (!_hasNext.value) {
            return@launch
        }
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        // Read once, so the null check and the request use the same value.
        val lastIndex = _partyLastIndex.value
        if(lastIndex == null) {
            return@launch
        }
        val result = partyRepo.getPartyCreatedByMe(
            accessToken = accessToken!!,
            userId = userInfo.getSelfUserId()!!,
            lastIndex = lastIndex,
            filter = _selectedCategory.value.toServerInt()
        )
        withContext(Dispatchers.Main) {
            // Pages are appended in arrival order; a call made while one is running joins it.
            _createdPartyList.apply {
                addAll(result.data)
            }
        }
        // An Error leaves the cursor unchanged, so the next load-more requests the same page
        // again.
        when (result) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, result.message)
            }
            is ApiListState.ReachedEnd -> {
                _hasNext.value = true
                _partyLastIndex.value = null
            }
            is ApiListState.Success -> {
                // Advances the cursor, e.g. from 42 to the new result.last, for the following
                // page.
                _partyLastIndex.value = result.last
            }
        }
    }.also { loadMorePartyJob = it }

    /**
     * The same flow as initLoadCreatedPartyList, but it fills _createdContentList and the
     * _contentLastIndex cursor while resetting the shared _hasNext.
     */
    fun initLoadParticiapatedContentList() = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        _hasNext.value = false
        val result = partyRepo.getPartyContentCreatedByMe(
            accessToken = accessToken!!,
            userId = userInfo.getSelfUserId()!!,
            lastIndex = null,
            filter = _selectedCategory.value.toServerInt()
        )
        withContext(Dispatchers.Main) {
            _createdContentList.apply {
                clear()
                addAll(result.data)
            }
        }
        when (result) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, result.message)
            }
            is ApiListState.ReachedEnd -> {
                _contentLastIndex.value = null
            }
            is ApiListState.Success -> {
                _hasNext.value = true
                _contentLastIndex.value = result.last
            }
        }
    }.also { initContentJob?.cancel(); initContentJob = it }

    /**
     * The content counterpart of loadMoreCreatedPartyList, using loadMoreContentJob to join a
     * running request and _contentLastIndex as the cursor.
     */
    fun loadMoreParticiapatedContentList() = loadMoreContentJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO) {
        if (!_hasNext.value) {
            return@launch
        }
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        val lastIndex = _contentLastIndex.value
        if(lastIndex == null) {
            return@launch
        }
        val result = partyRepo.getPartyContentCreatedByMe(
            accessToken = accessToken!!,
            userId = userInfo.getSelfUserId()!!,
            lastIndex = lastIndex,
            filter = _selectedCategory.value.toServerInt()
        )
        // Appends in arrival order, after whatever the init call or earlier pages put in the list.
        withContext(Dispatchers.Main) {
            _createdContentList.apply {
                addAll(result.data)
            }
        }
        // An Error keeps _contentLastIndex as it was, so a later call retries from the same
        // cursor.
        when (result) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, result.message)
            }
            is ApiListState.ReachedEnd -> {
                _hasNext.value = true
                _contentLastIndex.value = null
            }
            is ApiListState.Success -> {
                _contentLastIndex.value = result.last
            }
        }
    }.also { loadMoreContentJob = it }
}
