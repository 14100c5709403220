/*
 * Holds and edits the state of the post upload form for a drawn canvas: description and tags,
 * price and payment type, who may buy, category, calendar date and a list of chosen users, plus
 * follower lists and user search results for picking those users. Every piece of state is a
 * Compose state holder passed in through the constructor, so the screen and this model share the
 * same values; this model mostly exposes read-only State views and changes them only through its
 * setters. A draft of the form is written as JSON to a "draft" file in the canvas folder and read
 * back by loadDraft, which reloads the chosen users from the server. createPost renders each
 * canvas page natively, encodes full and thumbnail WebP images, sends them with the form values to
 * the post repository, then logs analytics and publishes the new post id.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.math.MathUtils
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeRenderPaper
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.enumData.type.height
import com.pellavio.cherrypic.data.enumData.type.width
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostUsedProductPosition
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToWebp
import com.pellavio.cherrypic.utils.bitmap.convertImageFileToWebp
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.resize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject
import java.io.File

/**
 * Implements CherrypicViewModelBase over state it does not own: the caller builds the MutableState
 * and SnapshotStateList objects and passes them in. This lets more than one holder of the same
 * objects see each change. Repositories come from repoProvider, work runs in the supplied
 * viewModelScope, and userDefault supplies the signed-in user's id and settings.
 */
class UploadViewModel(
    private val _pasted: MutableState<Boolean>,
    private val _agreement: MutableState<Boolean>,
    val uploadStep: MutableState<UploadStep>,
    internal val _uploadProgress: MutableState<Float>,
    private val _uploadedPostId: MutableState<Long?>,
    private val _priceErrorState: MutableState<Boolean>,
    private val _categoryErrorState: MutableState<Boolean>,
    val priceIsFree: State<Boolean>,
    val tags: SnapshotStateList<String>,
    private val _calendarDate: MutableState<String>,
    private val _isCherrypicOnly: MutableState<Boolean>,
    private val _description: MutableState<String>,
    private val _price: MutableState<Int?>,
    private val _amplitude: Amplitude,
    val selectedUserList: SnapshotStateList<LimitedListSearchUserValue>,
    val followerList: SnapshotStateList<LimitedListSearchUserValue>,
    private val followerHasMore: MutableState<Boolean>,
    private val followerLastId: MutableState<Long?>,
    private val _requirementErrorState: MutableState<Boolean>,
    private val _searchedUserListRefreshing: MutableState<Boolean>,
    private val _searchWord: MutableState<String>,
    private val _searchedUserList: SnapshotStateList<LimitedListSearchUserValue>,
    private val _selectedRequirement: MutableState<ETypePurchaseRequirement>,
    private val _postCategory: MutableState<ECategoryHomePost?>,
    private val _purchaseMoney: MutableState<ETypePurchaseMoney>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val _priceInput: MutableState<String>
) : CherrypicViewModelBase {

    val pasted: State<Boolean> get() = _pasted

    val priceErrorState: State<Boolean> get() = _priceErrorState
    val requirementErrorState: State<Boolean> get() = _requirementErrorState
    val categoryErrorState: State<Boolean> get() = _categoryErrorState

    fun setAgreement(agreement: Boolean) {
        _agreement.value = agreement
    }

    fun setSearchWord(searchWord: String) {
        _searchWord.value = searchWord
    }

    fun notifyPriceError() {
        _priceErrorState.value = true
    }

    fun notifyCategoryError() {
        _categoryErrorState.value = true
    }

    fun notifyRequirementError() {
        _requirementErrorState.value = true
    }

    // Returns the follower list while the search word is empty, and the search results otherwise.
    // The UI can then read one list whether or not a search is active.
    val searchedUserList: SnapshotStateList<LimitedListSearchUserValue> get() = if (_searchWord.value.isEmpty()) followerList else _searchedUserList

    private val postRepository = repoProvider.postRepo()
    // A getter, so the token is read from the token repository again on each use rather than
    // cached at construction.
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()
    private val followerRepo = repoProvider.followRepo()

    val calendarDate: State<String> get() = _calendarDate

    val selectedRequirement: State<ETypePurchaseRequirement> get() = _selectedRequirement

    val purchaseMoney: State<ETypePurchaseMoney> get() = _purchaseMoney

    val searchedUserListRefreshing: State<Boolean> get() = _searchedUserListRefreshing

    val searchWord: State<String> get() = _searchWord

    val agreement: State<Boolean> get() = _agreement

    // Fills whichever list searchedUserList will show, chosen by the current search word, and
    // raises the refreshing flag for the duration. The flag is cleared after the suspend loader
    // returns, including when it returned early because the network was down or the server
    // reported an error.
    fun initLoadSearchUserList(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        _searchedUserListRefreshing.value = true
        if (_searchWord.value.isEmpty())
            initLoadFollowers(onError, onDisconnected)
        else
            initLoadSearchedUsers(_searchWord.value, onError, onDisconnected)
        _searchedUserListRefreshing.value = false
    }

    fun clearUserSelection() {
        selectedUserList.clear()
    }

    private val userRepo = repoProvider.userRepo()

    // Toggles a user: a user already in the list is removed, otherwise the user is added if fewer
    // than 5 are chosen. Example: with 5 chosen, a sixth call adds nothing and runs onOverflow. An
    // added user clears the requirement error, because a limited-users sale needs at least one
    // user.
    fun selectUser(user: LimitedListSearchUserValue, onOverflow: () -> Unit) {
        if (selectedUserList.contains(user)) {
            selectedUserList.remove(user)
        } else {
            if (selectedUserList.size < 5) {
                selectedUserList.add(user)
                _requirementErrorState.value = false
            } else {
                onOverflow()
            }
        }
    }

    // Restarts follower paging from the first page: the paging state is reset before the request
    // so listFollowers is called with a null last id. On success the old list is replaced. hasMore
    // is set true whenever the first page is non-empty, and the last item's index becomes the
    // cursor for loadMoreFollowers. Callbacks run on the main dispatcher because this is called
    // from an IO coroutine.
    suspend fun initLoadFollowers(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {

        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return
        }

        addInformationBreadCrumb(
            "myPage",
            "initLoadFollowers"
        )

        followerHasMore.value = false
        followerLastId.value = null

        val response =
            followerRepo.listFollowers(accessToken!!, followerLastId.value)

        if (response.isError()) {
            withContext(Dispatchers.Main) { onError(response.message ?: "") }
        } else {

            // Cleared only after a non-error response, so a failed refresh leaves the previous
            // followers on screen.
            followerList.clear()

            response.data?.let { result ->

                if (result.isNotEmpty()) {
                    followerHasMore.value = true
                    followerList.addAll(result.map {
                        LimitedListSearchUserValue(
                            userId = it.userId,
                            userName = it.userName ?: appContext.getString(R.string.unknown_user_name),
                            description = it.userDescription,
                            profile = it.userProfile,
                            userBadge = it.userBadge,
                            isFollower = true
                        )
                    })
                    followerLastId.value = result.lastOrNull()?.index
                }
            }
        }
    }

    // Appends the next follower page after followerLastId. It does nothing once an empty page has
    // been seen, because only an empty result sets hasMore to false. Until then each call asks the
    // server again with the cursor from the last page.
    suspend fun loadMoreFollowers(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {

        if (!followerHasMore.value) return
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return
        }

        addInformationBreadCrumb(
            "myPage",
            "initLoadFollowers"
        )

        val response =
            followerRepo.listFollowers(accessToken!!, followerLastId.value)

        if (response.isError()) {
            withContext(Dispatchers.Main) { onError(response.message ?: "") }
        } else {

            response.data?.let { result ->
                if (result.isEmpty()) {
                    followerHasMore.value = false
                } else {
                    followerList.addAll(result.map {
                        LimitedListSearchUserValue(
                            userId = it.userId,
                            userName = it.userName ?: appContext.getString(R.string.unknown_user_name),
                            description = it.userDescription,
                            profile = it.userProfile,
                            userBadge = it.userBadge,
                            isFollower = true
                        )
                    })
                    followerLastId.value = result.lastOrNull()?.index
                }
            }
        }
    }

    // Replaces _searchedUserList with the server's search result for searchWord. The server's
    // items are added as they come, with no mapping.
    private suspend fun initLoadSearchedUsers(
        searchWord: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {

        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return
        }

        addInformationBreadCrumb(
            "myPage",
            "initLoadFollowers"
        )

        val response =
            userRepo.searchUsersToSell(accessToken!!, searchWord)

        if (response.isError()) {
            withContext(Dispatchers.Main) { onError(response.message ?: "") }
        } else {

            _searchedUserList.clear()

            response.data?.let { result ->
                _searchedUserList.addAll(result)
            }
        }
    }

    // Sets who may buy. The requirement error is cleared unless the new choice is
    // FOR_LIMITED_USERS with no user chosen yet. In that case an error raised earlier stays
    // visible until selectUser adds someone.
    fun setRequirement(requirement: ETypePurchaseRequirement) {
        _selectedRequirement.value = requirement
        if (requirement != ETypePurchaseRequirement.FOR_LIMITED_USERS)
            _requirementErrorState.value = false
        else if (selectedUserList.isNotEmpty())
            _requirementErrorState.value = false
    }

    val postCategory: State<ECategoryHomePost?> get() = _postCategory

    fun setPostCategory(category: ECategoryHomePost) {
        _postCategory.value = category
        _categoryErrorState.value = false
    }

    // Changing the payment type clears the price error. LIKE_POST also forces the requirement to
    // FOR_EVERYONE, so a like-to-unlock post never keeps a follower or limited-users restriction.
    fun setPurchaseMoney(purchaseMoney: ETypePurchaseMoney) {
        _purchaseMoney.value = purchaseMoney
        _priceErrorState.value = false
        if (purchaseMoney == ETypePurchaseMoney.LIKE_POST) {
            setRequirement(ETypePurchaseRequirement.FOR_EVERYONE)
        }
    }

    fun setCalendarDate(calendarDate: String) {
        _calendarDate.value = calendarDate
    }

    // Copies price, chosen users, requirement, payment type and the cherrypic-only flag from
    // another instance, then saves a draft if a canvas path is given and marks the form as pasted.
    // The order matters: setPurchaseMoney runs after setRequirement, so a copied LIKE_POST resets
    // the copied requirement to FOR_EVERYONE. Because selectUser toggles and stops at 5, a user
    // already in this list is removed, and any copied user past the fifth is dropped.
    fun pasteStickerDataForUploadExPage(uploadViewModel: UploadViewModel, canvasPath: File?) {
        uploadViewModel.price.value?.let { setPrice(it.toString()) }
        for (user in uploadViewModel.selectedUserList) {
            selectUser(user) {}
        }
        setRequirement(uploadViewModel.selectedRequirement.value)
        setPurchaseMoney(uploadViewModel.purchaseMoney.value)
        setCherrypicOnly(uploadViewModel.isCherrypicOnly.value)
        if (canvasPath != null) {
            saveDraft(canvasPath)
        }
        _pasted.value = true
    }

    // Restores the form from canvasPath/draft, using the keys that saveDraft writes. Missing keys
    // fall back to the org.json opt defaults: an empty string, false, or 0 for price, so the price
    // check does not reject an absent price. Requirement, category and payment type are written
    // straight to state, so their setters' side effects, such as clearing errors or forcing
    // FOR_EVERYONE, do not run.
    fun loadDraft(canvasPath: File, onDisconnected: () -> Unit, onError: (String) -> Unit) {
        if (canvasPath.exists()) {
            val draftFile = File(canvasPath, "draft")
            if (draftFile.exists()) {
                val draft = JSONObject(draftFile.readText())
                val description = draft.optString("description")
                setDescription(description) {}
                val calendarDate = draft.optString("calendar_date")
                setCalendarDate(calendarDate)
                val productDraftJson = draft.optJSONObject("product_draft")
                if (productDraftJson != null) {
                    setCherrypicOnly(productDraftJson.optBoolean("cherrypic_only"))
                    val price = productDraftJson.optInt("price")
                    if (price >= 0) {
                        setPrice(price.toString())
                    }
                    val requirement = productDraftJson.optString("requirement")
                    if (requirement.isNotEmpty()) {
                        _selectedRequirement.value = ETypePurchaseRequirement.fromString(requirement)
                    }

                    val postCategory = productDraftJson.optString("category")
                    if (postCategory.isNotEmpty()) {
                        _postCategory.value = ECategoryHomePost.fromString(postCategory)
                    }

                    val purchaseMoney = productDraftJson.optString("money")
                    if (purchaseMoney.isNotEmpty()) {
                        _purchaseMoney.value = ETypePurchaseMoney.fromString(purchaseMoney)
                    }
                    // optLong yields 0 for entries it cannot read as a number, and 0 entries are
                    // dropped. Example: [12, "x", 34] becomes [12, 34].
                    val targetUsersJson = productDraftJson.optJSONArray("target_users")
                    var targetUsers: List<Long>? = null
                    if (targetUsersJson != null) {
                        val targetUsersArray =
                            (0 until targetUsersJson.length()).map { targetUsersJson.optLong(it) }
                        targetUsers = targetUsersArray.filter { it != 0L }
                    }
                    // This returns right after launching the user reload, so selectedUserList
                    // fills in later, one user per server reply.
                    initLoadSelectedUserList(targetUsers ?: listOf(), onDisconnected, onError)
                }
            }
        }
    }

    // Writes the current form to canvasPath/draft as JSON and creates the folder first if needed.
    // The file is overwritten on each call. Users are stored only by id, and loadDraft fetches
    // their details again.
    fun saveDraft(canvasPath: File) {
        val draftJson = JSONObject(
            mapOf(
                "calendar_date" to calendarDate.value,
                "description" to _description.value,
                "product_draft" to JSONObject(mapOf(
                    "cherrypic_only" to _isCherrypicOnly.value,
                    "requirement" to _selectedRequirement.value.name,
                    "money" to _purchaseMoney.value.name,
                    "target_users" to selectedUserList.map { it.userId },
                    "price" to _price.value,
                    "category" to _postCategory.value?.name
                ))
            )
        )
        if (!canvasPath.exists()) canvasPath.mkdirs()
        val draftFile = File(canvasPath, "draft")
        draftFile.writeText(draftJson.toString())
    }

    // Rebuilds selectedUserList from ids, one request per id, in order, skipping the signed-in
    // user's own id when it is known. Ids whose lookup fails or returns no data are left out, so
    // the list can end up shorter than targetUsers.
    private fun initLoadSelectedUserList(
        targetUsers: List<Long>,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        selectedUserList.clear()
        for (targetUser in targetUsers) {
            if (userDefault.selfUserId == null || targetUser != userDefault.selfUserId) {
                val user = loadLimitedUserValue(targetUser, onDisconnected, onError)
                if (user != null) selectedUserList.add(user)
            }
        }
    }

    // Fetches one user's profile and maps it to a list entry marked as not a follower, using the
    // thumbnail as the picture. It returns null when offline, on an unsuccessful response, or when
    // the response carries no data. The first two cases also run the matching callback on the main
    // thread.
    private suspend fun loadLimitedUserValue(
        userId: Long,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit
    ): LimitedListSearchUserValue? {

        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return null
        }

        val response =
            repoProvider.userRepo().getUserInfoByUserId(accessToken.orEmpty(), userId)

        return when {

            // not success full
            response.isNotSuccessFul() -> {
                withContext(Dispatchers.Main) { onError(response.message ?: "") }
                null
            }

            else -> {
                response.data?.let {
                    LimitedListSearchUserValue(
                        userId = it.userId,
                        userName = it.userName,
                        description = it.userDescription,
                        profile = it.userProfileThumbnail,
                        userBadge = it.userBadge,
                        isFollower = false
                    )
                }
            }
        }
    }

    val uploadProgress: State<Float> get() = _uploadProgress

    // Simulated progress: starts at 0 and adds 0.1 every 150 ms until the value reaches about 0.9.
    // The last step to 1 is left to createPost's success path.
    internal suspend fun startUploadProgress() {
        _uploadProgress.value = 0f
        while (_uploadProgress.value < 0.9f) {
            delay(150)
            _uploadProgress.value += 0.1f
        }
    }

    val uploadedPostId: State<Long?> get() = _uploadedPostId

    fun resetUploadedPostId() {
        _uploadedPostId.value = null
    }

    val description: State<String> get() = _description

    // Accepts text of at most 2200 characters and then rebuilds the tag list from it, replacing
    // the old tags. Longer text leaves the state unchanged and reports the excess. Example: 2250
    // characters calls onOverflow(50).
    fun setDescription(description: String, onOverflow: (Int) -> Unit) {
        if (description.length <= 2200) {
            _description.value = description
            val (_, tags) = getDescriptionAndTagListFromString(description)
            this.tags.clear()
            this.tags.addAll(tags)
        } else {
            onOverflow(description.length - 2200)
        }
    }

    val price: State<Int?> get() = _price

    // The length limit counts the raw input, commas included. Example: "1,000" is 5 characters, is
    // stored, and parses to 1000; "12,000" is 6 characters and is ignored. Accepted input that is
    // empty or not all digits after removing commas sets the price to null. The price error is
    // cleared in every case, even when the input is rejected.
    fun setPrice(inputPrice: String) {
        if (inputPrice.length <= 5) {
            _priceInput.value = inputPrice
            _price.value = inputPrice.replace(",", "").let {
                if (it.isEmpty() || !TextUtils.isDigitsOnly(
                        it
                    )
                )
                    null
                else
                    it.toInt()
            }
        }
        _priceErrorState.value = false
    }

    val isCherrypicOnly: State<Boolean> get() = _isCherrypicOnly

    fun setCherrypicOnly(isCherrypicOnly: Boolean) {
        _isCherrypicOnly.value = isCherrypicOnly
    }

    // Free means price 0 with CHERRY_COIN, which createPost maps to requirement code 0. The
    // payment type is written directly, so setPurchaseMoney's side effects do not run.
    fun setFree() {
        setPrice("0")
        _purchaseMoney.value = ETypePurchaseMoney.CHERRY_COIN
    }

    // Read once when this object is built, so later changes to the stored setting are not seen
    // here.
    val isActiveCherryStyle = userDefault.usingCherryStyle

    // Builds and sends a new post from the canvas. Checks run in order: network, then canvas
    // folder, then the canvas file, and each failure reports and stops. Progress animation starts
    // only after the folder check. Pages are then rendered, item draft images are gathered, and
    // the request is sent. postCategory must be set and an access token present before calling,
    // because both are read with !!.
    fun createPost(
        canvasViewModel: CanvasViewModel,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {

        val onError = CreatePostProgressErrorHandler(this@UploadViewModel, onError)

        // 인터넷이 연결되어 있지 않는 경우
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        if (!canvasViewModel.canvasPath.exists()) {
            withContext(Dispatchers.Main) { onError("No canvas path") }
            return@launch
        }
        launch { startUploadProgress() }

        val canvasFile = File(canvasViewModel.canvasPath, "canvas")
        if (!canvasFile.exists()) {
            withContext(Dispatchers.Main) { onError("No canvas file") }
            return@launch
        }

        val to: MutableList<MultipartBody.Part> = mutableListOf()
        val ti: MutableList<MultipartBody.Part> = mutableListOf()
        val upp: MutableList<List<PostUsedProductPosition>> = mutableListOf()

        // Each page's layers are rendered together at the canvas type's full size, with hidden
        // layers passed as address 0. The result is encoded as an original WebP and as a copy
        // resized to 512, added to the "pages" and "pageThumbnails" parts. Layers that carry item
        // info record the item id and x/y clamped to 0..1. Layers are released after rendering,
        // and any exception on any page aborts the whole upload.
        for (p in canvasViewModel.papers) {
            val layers = ArrayList<PostUsedProductPosition>()
            try {
                val ll = canvasViewModel.loadLayers(p.name)
                val addresses = ll.map { if (it.hidden) 0L else it.address }
                val width = width(canvasViewModel.canvasType)
                val height = height(canvasViewModel.canvasType)
                val am = canvasViewModel.application.assets
                val b = nativeRenderPaper(addresses.toLongArray(), width, height, am)
                if (b != null) {
                    val tb = b.resize(512)
                    fileToMultiPartBody(
                        convertBitmapToWebp(appContext, p.name.toString(), b),
                        "pages",
                        "page_original"
                    )?.let { to.add(it) }
                    fileToMultiPartBody(
                        convertBitmapToWebp(appContext, p.name + "_thumbnail", tb),
                        "pageThumbnails",
                        "page_thumbnail"
                    )?.let { ti.add(it) }

                    ll.forEach {
                        it.itemInfo?.let { itemInfo ->
                            layers.add(
                                PostUsedProductPosition(
                                    itemInfo.itemID,
                                    MathUtils.clamp(it.x.toDouble(), 0.0, 1.0),
                                    MathUtils.clamp(it.y.toDouble(), 0.0, 1.0)
                                )
                            )
                        }
                    }
                }
                ll.forEach { it.release() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onError("relocating failed!") }
                return@launch
            }
            // One position list is added per page, even an empty one when the page did not render,
            // so upp stays aligned with papers by index.
            upp.add(layers)
        }

        // Picks the purchase requirement code, first match wins, so a follower or limited-user
        // restriction outranks the payment type. Examples: FOR_FOLLOWERS with coins is 4.
        // FOR_EVERYONE with LIKE_POST is 2. CHERRY_COIN at price 300 is 1, and at price 0 or null
        // it is 0.
        val purchaseRequirement =
            when {
                selectedRequirement.value == ETypePurchaseRequirement.FOR_FOLLOWERS -> 4
                selectedRequirement.value == ETypePurchaseRequirement.FOR_LIMITED_USERS -> 6
                purchaseMoney.value == ETypePurchaseMoney.LIKE_POST -> 2
                purchaseMoney.value == ETypePurchaseMoney.CHERRY_COIN && price.value != 0 && price.value != null -> 1
                purchaseMoney.value == ETypePurchaseMoney.CHERRY_COIN -> 0
                else -> -1
            }

        // The user id list is sent only with code 6; every other code sends null.
        val limitedUsers: List<Long>? =
            if (purchaseRequirement == 6) {
                selectedUserList.map { it1 -> it1.userId }
            } else {
                null
            }
        val purchaseRequirementAndUsers: Pair<Int, List<Long>?> =
            Pair(purchaseRequirement, limitedUsers)

        // A page whose render or image part failed adds nothing to to, so a count below the number
        // of papers stops the upload here before anything is sent.
        if (canvasViewModel.papers.size != to.size) {
            withContext(Dispatchers.Main) { onError("Invalid size") }
            return@launch
        }

        val desc = description.value
        // Wrapping the caller's onError sets the progress to 1 on every failure path below,
        // so a failed upload ends the progress dialog instead of leaving it showing.
        val id: MutableList<java.io.File> = mutableListOf()

        // For each item draft, an existing original.webp is used as is; otherwise the raw original
        // file is converted to WebP; a draft with neither is skipped. The thumbnail loop below
        // applies the same rule to thumbnail files.
        for (f in canvasViewModel.itemDrafts) {
            val fPath = File(canvasViewModel.canvasPath, "item_drafts/$f/original.webp")
            val file = File(canvasViewModel.canvasPath, "item_drafts/$f/original")
            val webpFile = if (fPath.exists()) {
                fPath
            } else if (file.exists()) {
                convertImageFileToWebp(appContext, "${f}_original", file)
            } else {
                null
            }
            webpFile?.let { id.add(it) }
        }

        val itd: MutableList<java.io.File> = mutableListOf()

        for (f in canvasViewModel.itemDrafts) {
            val fPath = File(canvasViewModel.canvasPath, "item_drafts/$f/thumbnail.webp")
            val file = File(canvasViewModel.canvasPath, "item_drafts/$f/thumbnail")
            val webpFile = if (fPath.exists()) {
                fPath
            } else if (file.exists()) {
                convertImageFileToWebp(appContext, "${f}_thumbnail", file)
            } else {
                null
            }
            webpFile?.let { itd.add(it) }
        }

        val co = isCherrypicOnly.value
        // The elvis applies only to the else branch: LIKE_POST sends a null price, and any other
        // payment type sends the price, or 0 when it is unset.
        val price = if (purchaseMoney.value == ETypePurchaseMoney.LIKE_POST) null else price.value
            ?: 0
        // All item ids used across every page, in page order, with duplicates kept.
        val ui = upp.flatten().map { it.itemID }
        // An empty calendar date is sent as null.
        val cd: String? = calendarDate.value.ifEmpty { null }
        val pc = postCategory.value!!
        val response =
            postRepository.createPost(
                accessToken!!,
                to, ti,
                desc, upp,
                tags, id,
                itd, co, price, ui, purchaseRequirementAndUsers, cd, pc
            )
        if (response.isError()) {
            withContext(Dispatchers.Main) { onError(response.message ?: "") }
        } else {
            // Analytics visibility: "none" when the canvas has item drafts, else "cherrypic" or
            // "public" from the cherrypic-only flag. This label is used only for the Firebase
            // event.
            val visibility =
                when {
                    canvasViewModel.itemDrafts.isNotEmpty() -> "none"
                    isCherrypicOnly.value -> "cherrypic"
                    else -> "public"
                }
            val tags = this@UploadViewModel.tags.toList()
            // Unlike the request price, this analytics price reads the stored price even for
            // LIKE_POST, falling back to 0.
            val price = this@UploadViewModel.price.value ?: 0
            // Maps the requirement code to an analytics label. Codes without a label, including 0
            // and 1 from the selection above, give null, and then the Firebase target parameter is
            // left out.
            val target = when(purchaseRequirementAndUsers.first) {
                1 -> null
                2 -> "like"
                3 -> null
                4 -> "follow"
                5 -> null
                6 -> "users"
                else -> null
            }
            _amplitude.track("upload", mutableMapOf("tag" to tags))
            if (canvasViewModel.itemDrafts.isNotEmpty()) {
                _amplitude.track(
                    "sale",
                    mapOf(
                        "price" to price,
                        "only" to isCherrypicOnly.value,
                        "target" to target
                    )
                )
            }
            logEventFirebase("upload") {
                param("price", price.toLong())
                param("visibility", visibility)
                target?.let { param("target", it) }
                param("tags", tags.joinToString(","))
            }

            // Success publishes the step, the new post id and full progress. response.data is
            // required to be non-null here.
            uploadStep.value = UploadStep.DATA
            _uploadedPostId.value = response.data!!
            _uploadProgress.value = 1f
        }
    }
}
