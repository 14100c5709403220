/*
 * Backs the party reward screen with Compose state. It loads a party's detail, its final ranking
 * once the party is finished, and a paged list of candidate contents sorted by the chosen order,
 * then lets the user pick participants and submit them as rewards. Every network call runs on the
 * IO dispatcher after a connectivity check and reports disconnection or API errors through the
 * shared safe helpers. Paging needs initLoadContentList to run first, because it records the page
 * and request time that loadMoreContentList reuses. Selected candidates keep their selection
 * order, and that order decides which reward slot each participant gets in setReward.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.base.onDisconnectedSafe
import com.pellavio.cherrypic.extensions.base.onErrorSafe
import com.pellavio.cherrypic.extensions.custom.ApiListState
import com.pellavio.cherrypic.models.dto.repo.party.RewardPartyContentsRequestModel
import com.pellavio.cherrypic.models.dto.repo.party.RewardPartyModel
import com.pellavio.cherrypic.models.vo.party.ETypePartyReward
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue
import com.pellavio.cherrypic.models.vo.party.toServerInt
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.repositories.repo.PartyRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.isLogin
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PartyRewardViewModel @Inject constructor(
    private val tokenRepo: TokenRepository,
    internal val partyRepo: PartyRepository,
    private val userInfo: CherrypicUserInfoImpl,
    @ApplicationContext private val appContext: Context
): ViewModel() {

    /**
     * Holds the party detail. Its rewardValue list caps how many candidates can be selected and
     * supplies the rank, type and coin amount for each slot.
     */
    internal val _partyDetailValue: MutableState<PartyDetailValue?> = mutableStateOf(null)
    internal val _partyRankingList = mutableStateListOf<PartyRewardValue>()
    internal val _contentList = mutableStateListOf<PartyRewardCandidateContentValue>()
    private val _orderBy = mutableStateOf(PartyContentOrderBy.default())
    /**
     * Selected participants in the order they were toggled on; in setReward, index i is paired
     * with reward slot i.
     */
    private val _rewardCandidates: SnapshotStateList<PartyParticipantValue> = mutableStateListOf()

    /**
     * Next page to request. Null means paging has ended or no first page succeeded, and
     * loadMoreContentList then returns without a call.
     */
    private val _page = mutableStateOf<Int?>(null)
    /**
     * Sent with every later page, so all pages are requested with the same time as page 1.
     */
    private val _requestTime = mutableStateOf(getCurrentEpochSecond())
    /**
     * Stays false until the first page returns Success; loadMoreContentList does nothing while it
     * is false.
     */
    private val _hasNext = mutableStateOf(false)
    /**
     * Last load-more job. It is reused while active, so repeated triggers do not start parallel
     * requests for the same page.
     */
    private var loadMoreJob: Job? = null
    internal fun getAccessToken() = tokenRepo.getAccessToken()

    /** 콘텐츠 수가 최소 개수 이하인지 여부 */
    val refundAble get() = _partyDetailValue.value?.let { data ->
        data.partyContentCount?.let { numPart ->
            data.minimumCount?.let { minPart ->
                numPart <= minPart
            }
        }
    } ?: false

    /**
     * True only while the party status is WAIT_REWARD; a null detail gives false.
     */
    val isRewardPeriod get() = _partyDetailValue.value?.status == EStatusParty.WAIT_REWARD

    val partyDetailValue: State<PartyDetailValue?> get() = _partyDetailValue
    val contentList: List<PartyRewardCandidateContentValue> get() = _contentList
    val orderBy: State<PartyContentOrderBy> get() = _orderBy
    val rewardCandidates: List<PartyParticipantValue> get() = _rewardCandidates
    val partyRankingList: List<PartyRewardValue> get() = _partyRankingList

    fun isLogin() = isLogin(viewModel = this, tokenRepo = tokenRepo, userInfo = userInfo)

    /**
     * Loads the detail and, only when the party is FINISHED, chains a ranking load using the party
     * id returned by the server.
     */
    fun initLoadPartyDetailValue(appContext: Context, partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        val res = partyRepo.getPartyDetailByPartyId(accessToken = getAccessToken(), partyId = partyId)
        if (res.isError()) {
            onErrorSafe(appContext, res.message)
        } else {
            _partyDetailValue.value = res.data
            if (res.data?.status == EStatusParty.FINISHED) {
                initLoadRanking(partyId = res.data.partyId)
            }
        }
    }

    /**
     * Replaces the ranking on the main thread so clear and addAll happen together for Compose;
     * null data leaves the ranking empty.
     */
    internal fun initLoadRanking(partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        val res = partyRepo.getPartyRankingByPartyId(accessToken = getAccessToken(), partyId = partyId)
        if (res.isError()) {
            onErrorSafe(appContext, res.message)
        } else {
            withContext(Dispatchers.Main) {
                _partyRankingList.clear()
                _partyRankingList.addAll(res.data ?: emptyList())
            }
        }
    }

    /**
     * Restarts paging from page 1 with the current order. Changing the order through setOrderBy
     * does not reload by itself, so this must be called afterwards.
     */
    fun initLoadContentList(partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        // Reset before the request so a load-more started meanwhile is ignored.
        _hasNext.value = false
        val requestTime = getCurrentEpochSecond() - 10 // 10 seconds offset

        val contents = partyRepo.getPartyRewardCandidatesByPartyId(
            accessToken = getAccessToken()!!,
            partyId = partyId,
            order = orderBy.value.toServerString(),
            requestTime = requestTime,
            page = 1
        )

        // Replaces the list before the result type is checked, so data carried by an Error or
        // ReachedEnd state is shown as well.
        withContext(Dispatchers.Main) {
            _contentList.clear()
            _contentList.addAll(contents.data)
        }

        when(contents) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, contents.message)
            }
            is ApiListState.ReachedEnd -> _page.value = null
            is ApiListState.Success -> {
                // Example: a Success whose last is 1 sets the next page to 2 and keeps the request
                // time used for page 1.
                _hasNext.value = true
                _requestTime.value = requestTime
                _page.value = contents.last.toInt() + 1
            }
        }
    }

    /**
     * Returns the running job if one is still active; otherwise it launches a new one and stores
     * it in loadMoreJob.
     */
    fun loadMoreContentList(partyId: Long): Job = loadMoreJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO) {
        if (!_hasNext.value) { return@launch }

        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext); return@launch
        }
        val currentPage = _page.value ?: return@launch
        val res = partyRepo.getPartyRewardCandidatesByPartyId(
            accessToken = getAccessToken()!!,
            partyId = partyId,
            order = orderBy.value.toServerString(),
            requestTime = _requestTime.value,
            page = currentPage
        )

        // Appends rather than replaces, so earlier pages stay in the list.
        withContext(Dispatchers.Main) { _contentList.addAll(res.data) }

        when(res) {
            is ApiListState.Error -> {
                onErrorSafe(appContext, res.message)
            }
            is ApiListState.ReachedEnd -> {
                // Clearing both the flag and the page stops any further paging.
                _hasNext.value = false
                _page.value = null
            }
            is ApiListState.Success -> {
                // Example: a last of 4 moves the next request to page 5.
                _page.value = res.last.toInt() + 1
            }
        }
    }.also { loadMoreJob = it }

    fun setOrderBy(orderBy: PartyContentOrderBy) { _orderBy.value = orderBy }

    /**
     * Builds the reward request from the selected candidates and the party's reward slots, then
     * submits it and refreshes the screen data.
     */
    fun setReward(partyId: Long, ignoreCountNotSame: Boolean, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }
        val model = _rewardCandidates.toList()
            .let { contentIds ->
                val rewardValue = _partyDetailValue.value?.rewardValue
                // Example: with 3 reward slots, 3 selections always pass. 2 selections pass only
                // when ignoreCountNotSame is true and take the ranks of slots 0 and 1. Any other
                // count yields null.
                if (rewardValue == null) null
                else if ((contentIds.size == rewardValue.size) || (ignoreCountNotSame && rewardValue.size > contentIds.size)) {
                    RewardPartyContentsRequestModel(
                        rewardList = contentIds.mapIndexed { index, participant ->
                            RewardPartyModel(
                                rank = rewardValue[index].rank,
                                userId = participant.userId,
                                type = rewardValue[index].type?.toServerInt() ?: 0,
                                amount = (rewardValue[index].type as? ETypePartyReward.Coin)?.coin,
                                productId = null
                            )
                        }
                    )
                } else null
            }

        // A null model means no detail was loaded or the counts did not match and the mismatch was
        // not allowed.
        if (model == null) { onErrorSafe(appContext, appContext.getString(R.string.party_reward_error)); return@launch }

        val res = partyRepo.setPartyReward(
            accessToken = getAccessToken()!!,
            partyId = partyId,
            ignoreCountNotSame = ignoreCountNotSame,
            request = model
        )
        // On success, both the detail and the ranking are reloaded before the callback runs on the
        // main thread.
        if (!res.isError()) {
            initLoadPartyDetailValue(appContext, partyId)
            initLoadRanking(partyId = partyId)
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        } else {
            // On failure, the selection is dropped and the candidate list is reloaded from page 1
            // with a fresh request time.
            onErrorSafe(appContext, res.message)
            _rewardCandidates.clear()
            initLoadContentList(partyId = partyId)
        }
    }

    /**
     * Removes a selected user, or adds one only while fewer users are selected than there are
     * reward slots. With no detail loaded the limit is 0, so every add shows the limit toast.
     */
    fun toggleRewardCandidate(user: PartyParticipantValue) {
        if (_rewardCandidates.contains(user)) { _rewardCandidates.remove(user) }
        else {
            if (_rewardCandidates.size < (_partyDetailValue.value?.rewardValue?.size ?: 0)) {
                _rewardCandidates.add(user)
            } else Toast.makeText(appContext, R.string.party_reward_candidate_limit, Toast.LENGTH_SHORT).show()
        }
    }

    fun clearRewardCandidates() { _rewardCandidates.clear() }
}

/**
 * Maps each order to its display string resource.
 */
fun PartyContentOrderBy.textRes() = when(this){
    PartyContentOrderBy.BY_LIKE_DESC -> R.string.party_content_order_by_like_desc
    PartyContentOrderBy.BY_TIMESTAMP_ASC -> R.string.party_content_order_by_timestamp_asc
}

/**
 * Maps each order to the value sent as the order parameter of the candidate request.
 */
fun PartyContentOrderBy.toServerString() = when(this){
    PartyContentOrderBy.BY_TIMESTAMP_ASC -> "ascending"
    PartyContentOrderBy.BY_LIKE_DESC -> "like"
}
