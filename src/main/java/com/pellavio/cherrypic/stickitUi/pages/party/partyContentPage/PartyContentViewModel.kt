/*
 * Holds a party content screen's state as Compose state and fills it through coroutines on
 * viewModelScope that call PartyRepository. Every network method first checks connectivity and
 * returns after onDisconnectedSafe, then sends an error result to onErrorSafe and otherwise
 * updates state, some after switching to the main dispatcher. The usual path is
 * initLoadPartyDetail, which may start loadPartyAvailable, then initLoadFirstContent, which chains
 * into initLoadContentList; after that, loadMoreContentList pages on from the stored last content
 * id while _hasNext is true. The first content is kept apart from the list and filtered out of it,
 * and pagerState counts pages from both. Like and edit results patch the list entry and the first
 * content in place, with no reload.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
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
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.repositories.repo.PartyRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.ETabPartyContentInfo
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Logged in only when the token repository reports a login and the user info has finished loading.
 */
fun isLogin(viewModel: ViewModel, tokenRepo: TokenRepository, userInfo: CherrypicUserInfo): Boolean =
    tokenRepo.isLogin() && userInfo.isLoaded

/** The server's page of party contents: a shorter page is the last. */
const val LOAD_MORE_COUNT_PER_PAGE = 20L

/**
 * Hilt injects the user info, both repositories and the application context, which is used for
 * messages, strings and the media store.
 */
@HiltViewModel
class PartyContentViewModel @Inject constructor(
    private val userInfo: CherrypicUserInfoImpl,
    private val tokenRepo: TokenRepository,
    private val partyRepo: PartyRepository,
    @ApplicationContext internal val appContext: Context,
): ViewModel() {
    /**
     * The selected tab starts at ETabPartyContentInfo.default_() and changes only through
     * selectTab.
     */
    private val _selectedTab = mutableStateOf(ETabPartyContentInfo.default_())
    /**
     * Read from the token repository on every access, so each request uses the current token.
     */
    private val accessToken get() = tokenRepo.getAccessToken()
    /**
     * Backing state is internal so that extension functions in this package, such as
     * applyFirstContent and applyRanking, can write it.
     */
    internal val _partyDetailValue: MutableState<PartyDetailValue?> = mutableStateOf(null)
    internal val _firstContent: MutableState<PartyContentValue?> = mutableStateOf(null)
    internal val _contentList: SnapshotStateList<PartyContentValue> = mutableStateListOf()
    internal val _partyRankingList: SnapshotStateList<PartyRewardValue> = mutableStateListOf()
    /**
     * Content id of the last item in the most recent page, sent as the cursor by
     * loadMoreContentList; null when that page was empty or nothing has loaded.
     */
    internal val _contentLastIndex: MutableState<Long?> = mutableStateOf(null)
    /**
     * Set to the first content's id when initLoadFirstContent succeeds.
     */
    internal val _contentPrevIndex: MutableState<Long?> = mutableStateOf(null)
    private val _partyAvailable: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True after a full initial page, and set false when a load-more page comes back empty;
     * loadMoreContentList does nothing while it is false.
     */
    internal val _hasNext = mutableStateOf(false)
    /**
     * The latest load-more coroutine, kept so that a call made while it is still active gets this
     * job back instead of starting another request.
     */
    private var loadMoreJob: Job? = null

    /**
     * Public read-only views over the backing state.
     */
    val partyDetailValue: State<PartyDetailValue?> get() = _partyDetailValue
    val selectedTab: State<ETabPartyContentInfo> get() = _selectedTab
    val contentList: List<PartyContentValue> get() = _contentList
    val firstContent: State<PartyContentValue?> get() = _firstContent
    val partyRankingList: List<PartyRewardValue> get() = _partyRankingList
    val partyAvailable: State<Boolean> get() = _partyAvailable

    /**
     * True only when the current user's id equals the host's id; a missing user id gives false,
     * and a missing host compares the id with null, which is also false.
     */
    fun isPartyEditMode() = userInfo.user.value?.userId?.let { it == _partyDetailValue.value?.host?.userId } ?: false
    fun isLogin(): Boolean = isLogin(this, tokenRepo, userInfo)

    fun isPartyOnGoing(): Boolean {
        // A missing detail or end epoch counts as 0, so the party then reads as not ongoing.
        return (_partyDetailValue.value?.partyEndEpoch ?: 0L) > getCurrentEpochSecondMillis()
    }

    fun selectTab(tab: ETabPartyContentInfo) {
        _selectedTab.value = tab
    }

    fun isMe(userId: Long?): Boolean {
        // Delegates to the user info.
        return userInfo.isMe(userId)
    }

    @OptIn(ExperimentalFoundationApi::class)
    val pagerState: PagerState = object: PagerState() {
        // One fixed page, plus one for the first content once it has loaded, plus one per list
        // item; a first content with 5 listed items gives 7 pages. The getter reads snapshot
        // state, so each access uses current values.
        override val pageCount: Int
            get() = (if (firstContent.value == null) 0 else 1) + 1 + contentList.size
    }

    /**
     * Called by initLoadPartyDetail only for a logged-in user and an ON_GOING party; it writes
     * partyAvailable from the IO dispatcher.
     */
    fun loadPartyAvailable(partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.getPartyAvailable(accessToken!!, partyId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else {
               // Null data counts as unavailable.
               _partyAvailable.value = it.data ?: false
            }
        }
    }
    fun initLoadPartyDetail(partyId: Long, onLoadFail: () -> Unit) = viewModelScope.launch(Dispatchers.IO){
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.getPartyDetailByPartyId(accessToken, partyId).let {
            // An error or a STOPPED party both count as failure: the message is shown and
            // onLoadFail runs on the main thread.
            if (it.isError() || it.data?.status == EStatusParty.STOPPED) {
                appContext.onErrorSafe(it.message)
                withContext(Dispatchers.Main) {
                    onLoadFail()
                }
            } else {
                _partyDetailValue.value = it.data
                // The availability check needs a token, so it runs only for a logged-in user, and
                // only while the party is ON_GOING; it starts as a separate coroutine.
                if (isLogin()) {
                    if (it.data?.status == EStatusParty.ON_GOING) {
                        loadPartyAvailable(partyId)
                    }
                }
            }
        }
    }

    fun initLoadRanking(partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // Rankings load only for a FINISHED party whose stored detail has this partyId. With no
        // detail stored yet, the elvis returns early, so this has to run after initLoadPartyDetail
        // has stored the detail.
        if (_partyDetailValue.value?.let {
                it.partyId != partyId || it.status != EStatusParty.FINISHED
            } ?: return@launch) {
            return@launch
        }

        partyRepo.getPartyRankingByPartyId(accessToken, partyId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                // Appends to the current list without clearing it, unlike applyRanking.
                _partyRankingList.addAll(it.data.orEmpty())
            }
        }
    }

    /**
     * Saves the party background as a PNG in the shared Pictures collection under a random UUID
     * name, then shows a message.
     */
    fun downloadBackground(partyId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.downloadBackgroundByPartyId(partyId).let {
            // A non-success state or null data stops here after the message is shown.
            if (it.isNotSuccessFul() || it.data == null) {
                appContext.onErrorSafe(it.message)
                return@launch
            }

            val bg = it.data
            val sticker = UUID.randomUUID()
            // downloadBitmap turns the returned background into the Bitmap that is written below.
            val image = withContext(Dispatchers.IO) {
                downloadBitmap(bg)
            }

            val resolver = appContext.contentResolver
            val picture = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "sticker$sticker.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // insert may return null; then nothing is written, no update runs and no message
            // appears.
            val pictureVideoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)

            // The quality of 100 has no effect on PNG, which is lossless.
            pictureVideoUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { out ->
                    image.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }

            // The same ContentValues is cleared and reused, so the update sends only IS_PENDING =
            // 0 for the inserted row.
            picture.clear()
            picture.put(MediaStore.Video.Media.IS_PENDING, 0)
            pictureVideoUri?.let { uri ->
                resolver.update(uri, picture, null, null)

                // The success text goes through onErrorSafe, the same call used for error
                // messages.
                val toastMessage =  appContext.getString(R.string.party_background_successed)
                appContext.onErrorSafe(toastMessage)
            }
        }
    }

    /**
     * partyId is null when a content is opened without a party; then only that content loads and
     * no list request is made.
     */
    fun initLoadFirstContent(partyId: Long?, contentId: Long, onFail: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.getPartyContentByContentId(accessToken, contentId).let {
            // On failure onFail runs, and the list still loads with nothing excluded, so the
            // party's contents can still show.
            if (it.isError() || it.data == null) {
                appContext.onErrorSafe(it.message)
                withContext(Dispatchers.Main) {
                    onFail()
                    if (partyId != null) {
                        initLoadContentList(partyId)
                    }
                }
            } else withContext(Dispatchers.Main) {
                // The first content is stored before the list load starts, and its id is passed on
                // so that initLoadContentList leaves it out of the list, which keeps it to a
                // single page in pagerState.
                _firstContent.value = it.data
                _contentPrevIndex.value = it.data.contentId
                if (partyId != null) {
                    initLoadContentList(partyId, contentId)
                }
            }
        }
    }

    fun initLoadContentList(partyId: Long, contentId: Long? = null) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // Cleared before the request, so loadMoreContentList does nothing while this page loads or
        // after it fails.
        _hasNext.value = false
        partyRepo.getPartyContentByPartyId(accessToken, partyId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main)  {
                // The cursor comes from the unfiltered page, so leaving out the first content does
                // not move it.
                _contentLastIndex.value = it.data?.lastOrNull()?.contentId
                // The list is replaced, not appended to, so a repeated initial load does not stack
                // pages.
                _contentList.clear()
                if (contentId != null) {
                    _contentList.addAll(it.data.orEmpty().filter { content ->
                        content.contentId != contentId
                    })
                } else {
                    _contentList.addAll(it.data.orEmpty())
                }
                // Compares the unfiltered page size with LOAD_MORE_COUNT_PER_PAGE: 20 items give
                // true and 19 give false, even when one of them was filtered out as the first
                // content.
                _hasNext.value = (it.data.orEmpty().count() >= LOAD_MORE_COUNT_PER_PAGE.toInt())
            }
        }
    }

    /**
     * If a load is still active its job is returned as is, so several calls made while scrolling
     * send one request; otherwise the new job is launched and stored through also.
     */
    fun loadMoreContentList(partyId: Long) = loadMoreJob?.takeIf { it.isActive } ?: viewModelScope.launch(Dispatchers.IO) {
        // Checked before connectivity, so a finished list never shows the disconnected message.
        if (!_hasNext.value) {
            return@launch
        }

        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // After an empty initial page this is null, and null is sent as the cursor.
        val index = _contentLastIndex.value

        partyRepo.getPartyContentByPartyId(
            accessToken,
            partyId,
            false,
            index
        ).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else {
                // Unlike the initial load, this appends from the IO dispatcher without switching
                // to Main; an empty page sets the cursor to null.
                it.data?.let { list ->
                    _contentLastIndex.value = list.lastOrNull()?.contentId
                    // The first content is filtered out again so that it does not appear twice.
                    _contentList.addAll(list.filter { content ->
                        content.contentId != _firstContent.value?.contentId
                    })

                    // Only an empty page ends paging here; a short non-empty page leaves _hasNext
                    // true, so the next call makes one more request, which comes back empty.
                    if (list.isEmpty()) _hasNext.value = false
                }
            }
        }
    }.also { loadMoreJob = it }

    // isLike is the current state, so the request toggles it
    fun likePartyContent(isLike: Boolean, contentId: Long) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        (if (!isLike) partyRepo.likePartyContent(accessToken!!, contentId)
        else partyRepo.cancelLikePartyContent(accessToken!!, contentId))
            .let {
                // On success, the list entry and the first content with this id both get isLiked =
                // !isLike, the same value likedContentCopy builds; on failure local state stays as
                // it was.
                if (it.isError()) appContext.onErrorSafe(it.message)
                else {
                    _contentList.updateData(
                        predicate = { content -> content.contentId == contentId },
                        update = { content -> content.copy(isLiked = !isLike) },
                    )
                    _firstContent.value = _firstContent.value?.let { first -> if (first.contentId == contentId) first.copy(isLiked = !isLike) else first }
                }
            }
    }

    fun editParty(partyId: Long, description: String, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.editPartyDescription(accessToken!!, partyId, description).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                // Only the description is patched locally; when no detail is loaded, nothing
                // changes.
                _partyDetailValue.value = _partyDetailValue.value?.copy(partyDescription = description)
                onSuccess()
            }
        }
    }
    fun editPartyContent(contentId: Long, description: String, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.editContentDescription(accessToken!!, contentId, description).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                // onSuccess runs before the list and the first content are patched, so it still
                // sees the old description in state.
                onSuccess()
                _contentList.updateData(
                    predicate = { content -> content.contentId == contentId },
                    update = { content -> content.copy(contentDescription = description) },
                )
                _firstContent.value = _firstContent.value?.let { first -> if (first.contentId == contentId) first.copy(contentDescription = description) else first }
            }
        }
    }

    fun deleteParty(partyId: Long, onDelete: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // On success only onDelete runs; no local state changes.
        partyRepo.deleteParty(accessToken!!, partyId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                onDelete()
            }
        }
    }

    fun deletePartyContent(contentId: Long, onDelete: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        partyRepo.deleteContent(accessToken!!, contentId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                onDelete()
                // Only the list entry is removed, after onDelete has run; _firstContent is left as
                // it is.
                _contentList.removeAll { content -> content.contentId == contentId }
            }
        }
    }

    fun loadUsedStickerListByContentId(contentId: Long, onSuccess: (stickerList: List<PartyUsedStickerSourceValue>) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // Null data reaches onSuccess as an empty list; on error onSuccess is not called.
        partyRepo.getContentUsingProductItems(accessToken!!, contentId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                onSuccess(it.data ?: emptyList())
            }
        }
    }

    fun loadUsedStickerListByParty(partyId: Long, onSuccess: (stickerList: List<PartyUsedStickerSourceValue>) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!CherrypicApp.isNetworkAvailable().value) {
            appContext.onDisconnectedSafe()
            return@launch
        }

        // Same handling as the per-content lookup, but for the whole party.
        partyRepo.getPartyUsingProductItems(accessToken!!, partyId).let {
            if (it.isError()) appContext.onErrorSafe(it.message)
            else withContext(Dispatchers.Main) {
                onSuccess(it.data ?: emptyList())
            }
        }
    }

    fun reportParty(partyId: Long) {
    }

    fun reportPartyContent(contentId: Long) {
    }
}
