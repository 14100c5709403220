/*
 * Runs one user's guestbook page: it loads the owner's profile, the block relation, the storage
 * capacity and the entries in pages, and it posts, deletes, likes, reports and buys more storage.
 * Each public action launches a coroutine on Dispatchers.IO, checks the network first, then calls
 * a repository. Failures go to onError and a lost connection goes to onDisconnected, both on the
 * Main dispatcher. Results are written into Compose state objects that the constructor receives.
 * initLoadGuestBooks must run before loadMoreGuestBooks, because it sets the shared
 * lastIndex/hasMore cursor that paging reads.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryProduct
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.user.GuestBookOwnerValue
import com.pellavio.cherrypic.models.vo.user.GuestBookValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no loaded data of its own: every mutable value comes in through the constructor, so
 * whoever builds it owns that state and can share it. Every request targets ownerUserId, the owner
 * of the page being viewed.
 */
class GuestBookViewModel(
    internal val amplitude: Amplitude,
    override val colorTheme: State<EStickitColorTheme>, // 용도 = colorTheme - 등록부를 둘러보는 유저가 해당 페이지에서 사용하는 테마 컬러
    private val ownerUserId: Long,
    private val metaInfo: CherrypicMetaInfo,
    internal val lastIndex: MutableState<Long?>,
    internal val hasMore: MutableState<Boolean>,
    internal val _guestBookList: SnapshotStateList<GuestBookValue>,
    private val _enabledLimit: MutableState<Int>,
    private val _totalSize: MutableState<Int>,
    private val _ownerInfo: MutableState<GuestBookOwnerValue?>,
    private val _isSendingGuestbook: MutableState<Boolean>,
    override val selfUserId: State<Long?>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val _isBlock: MutableState<Boolean?>,
) : GuestBookViewModelBase, CherrypicViewModelBase {
    /**
     * These prices come from meta info and may be null; purchaseGuestbookStorage then fails with a
     * price error and sends no request.
     */
    override val boxSizeUp5Price: State<Int?> = metaInfo.guestbookStoragePlus5Price
    override val boxSizeUp30Price: State<Int?> = metaInfo.guestbookStoragePlus30Price
    override val isBlock: State<Boolean?>
        get() = _isBlock
    /**
     * Logged in only when a token exists and the local user info has finished loading.
     */
    override fun isLogin(): Boolean =
        repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    override val cherryBalance = userDefault.cherryBalance
    override val ownerInfo: State<GuestBookOwnerValue?>
        get() = _ownerInfo
    override val cherrypicer: State<CherrypicerValue?>
        get() = userDefault.cherrypicerState

    override val usingCherryStyle: Boolean
        get() = userDefault.usingCherryStyle

    override val totalSize: State<Int>
        get() = _totalSize
    override val guestBookList: List<GuestBookValue>
        get() = _guestBookList
    override val guestBookBoxSize: State<Int>
        get() = _enabledLimit
    val isSendingGuestbook: State<Boolean>
        get() = _isSendingGuestbook

    // 자신의 방명록을 보고 있는지
    override val isEditMode =
        derivedStateOf { ownerInfo.value?.run { selfUserId.value == ownerInfo.value?.userId } ?: false }

    /**
     * Read from the token repository on each use. Calls that pass it with !! need a stored token,
     * while the read-only loaders pass an empty string instead.
     */
    private val accessToken: String?
        get() = repoProvider.tokenRepo().getAccessToken()

    private val userRepo = repoProvider.userRepo()
    private val guestbookRepo = repoProvider.guestbookRepo()

    /**
     * Fetches the box capacity as a pair: the first value becomes the entry limit and the second
     * becomes the total count.
     */
    fun loadGuestBookCapacity(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // Same guard in every action: when offline, report on Main and end the coroutine
            // before any request.
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }
            val apiState = guestbookRepo.getGuestbookCapacity(
                accessToken = accessToken!!,
                ownerUserId = ownerUserId,
            )
            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            apiState.data?.run {
                // Both values are narrowed with toInt before they are stored in the Int states.
                _enabledLimit.value = first.toInt()
                _totalSize.value = second.toInt()
            }
        }

    // 방명록 데이터 최신화
    fun initLoadGuestBooks(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // 리프레시
            withContext(Dispatchers.Main) {
                // Clearing happens before the network check, so a refresh while offline leaves the
                // list empty rather than stale.
                clearGuestBookList(this@GuestBookViewModel)
            }
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            // A null lastIndex asks for the first page.
            val apiState = guestbookRepo.getGuestbooks(
                accessToken = accessToken.orEmpty(),
                ownerUserId = ownerUserId,
                lastIndex = null,
            )

            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            // The first page replaces the list, so two loads at once do not both add it. A non-empty
            // page sets lastIndex to its last guestbookId as the cursor for loadMoreGuestBooks and
            // assumes more may follow; an empty or null page resets the cursor and stops paging.
            apiState.data.let {
                if (!it.isNullOrEmpty()) {
                    lastIndex.value = it.last().guestbookId
                    hasMore.value = true
                    withContext(Dispatchers.Main) {
                        replaceGuestBookList(this@GuestBookViewModel, it)
                    }
                } else {
                    lastIndex.value = null
                    hasMore.value = false
                    return@launch
                }
            }
        }

    // 방명록 데이터 로드
    fun loadMoreGuestBooks(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // Stops paging after an empty page, and also before any initial load has set hasMore
            // to true.
            if (hasMore.value.not()) {
                // 더 읽어 올 데이터 없음 -> 끝!
                return@launch
            }

            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            // Requests entries after the previous page's last id; if that page ended at
            // guestbookId 120, lastIndex is 120 here.
            val apiState = guestbookRepo.getGuestbooks(
                accessToken = accessToken.orEmpty(),
                ownerUserId = ownerUserId,
                lastIndex = lastIndex.value,
            )

            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            apiState.data.let {
                // Unlike the first-page load, an empty page keeps lastIndex, so the cursor still
                // points at the last loaded entry.
                if (!it.isNullOrEmpty()) {
                    lastIndex.value = it.last().guestbookId
                    hasMore.value = true
                    withContext(Dispatchers.Main) {
                        // Builds the append helper and invokes it at once, adding the page after
                        // the entries already shown.
                        AppendGuestBooks(this@GuestBookViewModel, it)()
                    }
                } else {
                    hasMore.value = false
                    return@launch
                }
            }
        }

    // 등록부 유저 데이터 로드
    fun initLoadUserInfo(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val apiState = userRepo.getUserInfoByUserId(
                accessToken = accessToken.orEmpty(),
                userId = ownerUserId,
            )

            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            // A null payload sets ownerInfo to null, and isEditMode then reads false.
            _ownerInfo.value = apiState.data?.run {
                GuestBookOwnerValue(
                    userId = userId,
                    name = userName,
                    profile = userProfileThumbnail,
                    badge = userBadge,
                    isCherrypicer = isCherryPicker,
                    theme = colorTheme,
                )
            }
        }

    // 유저 간의 차단 관계 여부
    fun initLoadBlockInfo(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val apiState = userRepo.checkUserBlock(
                accessToken = accessToken!!,
                userId = ownerUserId,
            )

            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            // Stores the server's answer as is; a null payload makes isBlock null, which is not
            // the same as false.
            _isBlock.value = apiState.data
        }

    // 방명록 업로드
    fun createGuestbook(
        image: Bitmap,
        thumbnail: Bitmap,
        donateAmount: Int?,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            return@launch withContext(Dispatchers.Main) {
                onDisconnected()
            }
        }
        // The sending flag is raised only after the network check. The finally block lowers it on
        // success, error, exception or cancellation.
        _isSendingGuestbook.value = true
        try {
            val apiState = guestbookRepo.createGuestbook(
                accessToken = accessToken!!,
                receiverUserId = ownerUserId,
                image = image,
                thumbnailImage = thumbnail,
                donateAmount = donateAmount,
            )

            if (apiState.isNotSuccessFul()) {
                withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
                // The donation event is logged only when an amount was given; the Firebase
                // parameter takes it as a Long.
                if (donateAmount != null) {
                    amplitude.track("don_guestbook", mapOf("price" to donateAmount))
                    logEventFirebase("don_guestbook") {
                        param("price", donateAmount.toLong())
                    }
                }
                amplitude.track("guestbook_upload")
                // Starts a separate job that reloads from the first page. The finally block runs
                // once that job is launched, not once the reload ends.
                initLoadGuestBooks(onError, onDisconnected) // 업로드 된 방명록이 즉각적으로 반영될 수 있도록
            }
        } finally {
            _isSendingGuestbook.value = false
        }
    }

    // 방명록 삭제
    fun deleteGuestBook(guestbookId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val apiState = guestbookRepo.deleteGuestbook(
                accessToken = accessToken!!,
                guestbookId = guestbookId,
            )

            if (apiState.isNotSuccessFul()) {
                withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            } else {
                // A successful delete reloads the whole list from the first page, so the cursor
                // and hasMore are reset as well.
                initLoadGuestBooks(onError, onDisconnected) // 방명록 삭제가 즉각적으로 반영될 수 있도록
            }
        }

    // 방명록 좋아요
    fun likeGuestbook(guestbookId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val apiState = guestbookRepo.likeGuestbook(
                accessToken = accessToken!!,
                guestbookId = guestbookId,
            )

            if (apiState.isNotSuccessFul()) {
                withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Success only changes the local list on Main; nothing is reloaded from the
                    // server.
                    likeGuestbookLocally(this@GuestBookViewModel, guestbookId)
                }
            }
        }

    // 방명록 좋아요 취소
    fun cancelLikeGuestbook(
        guestbookId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            return@launch withContext(Dispatchers.Main) {
                onDisconnected()
            }
        }

        val apiState = guestbookRepo.cancelLikeGuestbook(
            accessToken = accessToken!!,
            guestbookId = guestbookId,
        )

        if (apiState.isNotSuccessFul()) {
            withContext(Dispatchers.Main) {
                onError(apiState.message)
            }
        } else {
            withContext(Dispatchers.Main) {
                // The update object is built and its invokeSuspend is called directly inside the
                // Main context.
                CancelLikeGuestbookUpdate(this@GuestBookViewModel, guestbookId).invokeSuspend()
            }
        }
    }

    fun reportGuestbook(guestbookId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val apiState = guestbookRepo.reportGuestbook(
                accessToken = accessToken!!,
                guestbookId = guestbookId,
            )
            // A successful report changes no local state.
            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }
        }

    fun purchaseGuestbookStorage(
        type: Int,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            // The type is mapped through ETypeCherryProduct: plus-30 sends product id 7 and plus-5
            // sends product id 6. Any other type yields a product error. A branch with a null
            // price yields null, and the elvis turns that into the price error.
            val apiState = when (ETypeCherryProduct.fromInt(type)) {
                ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_30 -> {
                    val price = boxSizeUp30Price.value
                    if (price == null) {
                        null
                    } else {
                        // The purchase event is tracked before the request, so it is recorded even
                        // when the purchase then fails.
                        amplitude.track("guestbook_buy", mapOf("price" to price))
                        guestbookRepo.purchaseGuestbookStorage(
                            accessToken = accessToken!!,
                            productId = 7,
                            price = price,
                        )
                    }
                }

                ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5 -> {
                    val price = boxSizeUp5Price.value
                    if (price == null) {
                        null
                    } else {
                        amplitude.track("guestbook_buy", mapOf("price" to price))
                        guestbookRepo.purchaseGuestbookStorage(
                            accessToken = accessToken!!,
                            productId = 6,
                            price = price,
                        )
                    }
                }

                else -> ApiState.Error(message = appContext.getString(R.string.guest_book_page_cannot_purchase_product_null))
            } ?: ApiState.Error(message = appContext.getString(R.string.guest_book_page_cannot_purchase_price_null))


            if (apiState.isNotSuccessFul()) {
                return@launch withContext(Dispatchers.Main) {
                    onError(apiState.message)
                }
            }

            // The payload is passed to setCherryBalance. The limit is raised at once by the bought
            // amount, for example 20 + 5 = 25 for plus-5.
            apiState.data?.let {
                userDefault.setCherryBalance(it)
                _enabledLimit.value += when (ETypeCherryProduct.fromInt(type)) {
                    ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_30 -> 30
                    ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5 -> 5
                    else -> 0
                }
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
                // After onSuccess, capacity is fetched again so that the server's limit and total
                // replace the local increment.
                loadGuestBookCapacity(onError, onDisconnected)
            }
        }
}
