/*
 * Backs the party home screen with a paged party list held in Compose state. initLoadPartyList
 * fetches page 1 with a time cutoff, replaces the list and records the cutoff and the next page.
 * loadMorePartyList then appends later pages using that same cutoff until an empty page arrives.
 * Network calls run on the IO dispatcher, while the list and paging state are written on Main.
 * Network loss and failed results are reported through the app context and stop the load without
 * touching the list.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.category.ECategoryParty
import com.pellavio.cherrypic.extensions.base.onDisconnectedSafe
import com.pellavio.cherrypic.extensions.base.onErrorSafe
import com.pellavio.cherrypic.models.vo.party.PartyValue
import com.pellavio.cherrypic.repositories.repo.PartyRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PartyHomeViewModel @Inject constructor(
    val userInfo: CherrypicUserInfoImpl,
    val tokenRepo: TokenRepository,
    val partyRepo: PartyRepository,

    @ApplicationContext val appContext: Context
): ViewModel() {
    /**
     * Read from the repository on every call, so each request uses the current token.
     */
    private val accessToken get() = tokenRepo.getAccessToken()
    val isLogin get() = userInfo.isLoaded() && tokenRepo.isLogin()
    private val _partyList = mutableStateListOf<PartyValue>()
    val partyList: List<PartyValue> get() = _partyList

    /**
     * Holds the next page to request, set to the page number returned by the repository plus one.
     */
    private val page = mutableStateOf(0)
    /**
     * The cutoff shared by every page of one listing, so later pages use the same moment as page
     * 1; it only changes after a successful initial load.
     */
    private val epochSecond = mutableStateOf(getCurrentEpochSecond())
    private val _selectedCategory = mutableStateOf(ECategoryParty.defalut())
    private val _hasNext= mutableStateOf(false)
    /**
     * Kept so loadMorePartyList can tell whether a fetch is still running.
     */
    private var loadMoreJob: Job? = null
    val selectedCategory: State<ECategoryParty> = _selectedCategory

    fun initLoadPartyList() = viewModelScope.launch(Dispatchers.IO){
        if (!CherrypicApp.isNetworkAvailable().value){
            onDisconnectedSafe(appContext)
            return@launch
        }

        // Cleared first so a load-more that starts during the refresh returns early, rather than
        // appending to the list that is about to be replaced.
        _hasNext.value = false

        // 현재 시각보다 10초 앞선 시각을 기준으로 조회
        val mEpochSecond = getCurrentEpochSecond().minus(10)
        val result = partyRepo.loadPartyList(
            accessToken =  accessToken,
            epochSecond = mEpochSecond,
            page = 1
        )
        if (result.isNotSuccessFul()) {
            onErrorSafe(appContext, result.message)
            return@launch
        }

        epochSecond.value = mEpochSecond

        // The repository data pairs the fetched parties with the page number they came from.
        val result_data = result.data as Pair<List<PartyValue>, Int>?

        withContext(Dispatchers.Main){
            // The list is cleared even when the data is null, which leaves it empty with paging
            // off.
            _partyList.clear()
            result_data?.also { p ->
                _partyList.addAll(p.first)
                page.value = p.second + 1
                _hasNext.value = true
            }
        }
    }
    /**
     * While an earlier load-more is active, that job is returned instead of a new one, so repeated
     * scroll triggers cannot fetch the same page twice.
     */
    fun loadMorePartyList() = loadMoreJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO){
        if(!_hasNext.value) return@launch

        if (!CherrypicApp.isNetworkAvailable().value){
            onDisconnectedSafe(appContext)
            return@launch
        }

        val result = partyRepo.loadPartyList(
            accessToken =  accessToken,
            epochSecond = epochSecond.value,
            page = page.value
        )
        if (result.isNotSuccessFul()) {
            onErrorSafe(appContext, result.message)
            return@launch
        }

        val result_data = result.data as Pair<List<PartyValue>, Int>?

        withContext(Dispatchers.Main){
            result_data?.also { p ->
                _partyList.addAll(p.first)
                page.value = p.second + 1
                // Only an empty page ends paging, so one extra request always follows the last
                // non-empty page.
                if(p.first.isEmpty())
                    _hasNext.value = false
            }
        }
    }.also { loadMoreJob = it }

    fun selectCategory(category: ECategoryParty) {
        // Only stores the choice; nothing in this class reloads the list when the category
        // changes.
        if (_selectedCategory.value != category) {
            _selectedCategory.value = category
        }
    }
}
