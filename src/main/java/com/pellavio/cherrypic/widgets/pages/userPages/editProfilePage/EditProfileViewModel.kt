/*
 * Backs the profile editing screen: it holds the editable name, description, social links, theme
 * preview and pending cover and profile images as Compose state passed in through the constructor,
 * and pushes changes to the user and subscription repositories. Input setters check and trim text
 * before it reaches state, and the image loaders put either a decoded Bitmap or a PNG File in the
 * cache directory into the image states. saveUserData is the main commit path: it sends
 * description, theme and links, then finishes the profile image upload, then the cover upload,
 * then starts a background refresh of cached user data. Name changes and name-ticket purchases are
 * saved on their own through saveUserName and purchaseNameTicket.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.toServerInt
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.repo.user.UpdateSocialLinkModel
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToWebp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All mutable state comes in from outside; the underscored MutableStates are written here and
 * exposed read-only (or as MutableState for text fields) through the overridden properties below.
 */
class EditProfileViewModel(
    private val amplitude: Amplitude,
    private val _removeCoverImage: MutableState<Boolean>,
    private val _removeProfileImage: MutableState<Boolean>,
    private val _coverImage: MutableState<Any?>,
    private val _profileImage: MutableState<Any?>,
    private val _profileThumbnailImage: MutableState<Any?>,
    private val _profileImageType: MutableState<SaveImageType?>,
    private val _coverImageType: MutableState<SaveImageType?>,
    override val userData: State<MyUserValue?>,
    private val _userName: MutableState<String>,
    override val userNameIsError: State<Boolean>,
    private val _userNameUnsaved: MutableState<Boolean>,
    override val userNameRed: State<Boolean>,
    private val _userDescription: MutableState<String>,
    override val userDescriptionRed: State<Boolean>,
    private val _instagramLink: MutableState<String>,
    private val _youtubeLink: MutableState<String>,
    private val _twitterLink: MutableState<String>,
    private val _etcLink: MutableState<String>,
    override val nameTicketCount: State<Int?>,
    private val colorManager: CherrypicColorManager,
    private val metaInfo: CherrypicMetaInfo,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase, EditProfileViewModelBase {
    private val userRepo = this.repoProvider.userRepo()
    private val subscriptionRepo = this.repoProvider.subscriptionRepo()
    val nameTicketPrice: State<Int?> get() = metaInfo.nameTicketPrice

    /**
     * Read fresh on every access; each network method depends on a stored token, because a null
     * token throws at this point.
     */
    private val accessToken: String get() = this.repoProvider.tokenRepo().getAccessToken()!!

    // my user data
    override val instagramLink: MutableState<String> get() = _instagramLink
    override val youtubeLink: MutableState<String> get() = _youtubeLink
    override val twitterLink: MutableState<String> get() = _twitterLink
    override val etcLink: MutableState<String> get() = _etcLink

    // stickit color theme state
    override val colorTheme: State<EStickitColorTheme> get() = derivedStateOf {
        // A theme under preview takes priority over the saved one, so the screen shows the
        // previewed choice, and saveUserData sends it to the server. The getter builds a new
        // derivedStateOf on each read.
        colorManager.previewTheme.value ?: colorManager.stickitTheme.value
    }

    // cherry state
    override val cherryBalance: State<Int> get() = userDefault.cherryBalance
    override val cherrypicer: State<CherrypicerValue?> get() = userDefault.cherrypicerState

    // user id
    override val userName: MutableState<String> get() = _userName
    override val userNameUnsaved: State<Boolean> get() = _userNameUnsaved

    // user description
    override val userDescription: MutableState<String> get() = _userDescription

    // image type
    override val usingCherryStyle: Boolean get() = userDefault.usingCherryStyle

    // Image data (and their status)
    override val coverImage: State<Any?> get() = _coverImage
    override val profileImage: State<Any?> get() = _profileImage
    override val profileThumbnailImage: State<Any?> get() = _profileThumbnailImage
    override val removeCoverImage: State<Boolean> get() = _removeCoverImage
    override val removeProfileImage: State<Boolean> get() = _removeProfileImage

    /**
     * The name change runs apart from saveUserData, and each failure path calls back on the main
     * thread and returns early.
     */
    fun saveUserName(onDisconnected: () -> Unit, onError: (err: String) -> Unit, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { onDisconnected() }; return@launch }

        val response = userRepo.updateUserName(accessToken = accessToken, userName = _userName.value)

        if (response.isNotSuccessFul()) { withContext(Dispatchers.Main) { onError(response.message ?: "") }; return@launch }

        amplitude.track("name_change")

        // onSuccess runs before the local ticket count is decremented and before the unsaved flag
        // is cleared, so the callback still sees the old values.
        withContext(Dispatchers.Main) { onSuccess() }

        userDefault.consumeOneNameTicket()

        _userNameUnsaved.value = false
    }

    /**
     * Buys a name ticket, then updates the local ticket count and cherry balance.
     */
    fun purchaseNameTicket(onDisconnected: () -> Unit, onError: (err: String) -> Unit, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { onDisconnected() }; return@launch }

        val response = subscriptionRepo.purchaseNameTicket(accessToken = accessToken)

        if (response.isNotSuccessFul()) { withContext(Dispatchers.Main) { onError(response.message ?: "") }; return@launch }

        amplitude.track("name_buy")

        userDefault.addOneNameTicket()
        // without a returned balance, reload it from the server
        if (response.data == null) {
            userDefault.loadCherryBalance(accessToken)
        } else {
            // A returned balance is used as-is; the server's value replaces the local one rather
            // than being subtracted from it.
            userDefault.setCherryBalance(response.data.toInt())
        }

        withContext(Dispatchers.Main) { onSuccess() }
    }

    fun setUserDescription(string: String, onInputLengthOverflow: (overflow: Int) -> Unit) {
        // The 200-character cap only blocks edits that don't shrink the text. Example: at 150
        // chars, a 203-char input reports overflow 3 and is dropped; at 210 chars, a 205-char
        // input is accepted because it is shorter.
        if (string.length > 200 && string.length >= _userDescription.value.length) onInputLengthOverflow(string.length - 200) else { _userDescription.value = string }
    }

    fun setUserName(string: String) {
        // Same shrink-allowed rule as the description, with a cap of 50. Input that passes the
        // length check but fails userNameRegex is dropped with no feedback.
        if (string.length > 50 && string.length >= _userName.value.length) {
            val overflow = string.length - 50
            Toast.makeText(appContext, getDescriptionOverflowMessage(appContext, overflow), Toast.LENGTH_SHORT).show()
        } else if (userNameRegex.matches(string)) {
            _userName.value = string
            // Set on every accepted edit, even when the new text equals the saved name.
            _userNameUnsaved.value = true
        }
    }

    fun cleanUserName(onInputWrongChar: () -> Unit) {
        // Removes every match of userNameAntiRegex from the current name, then tells the caller
        // that characters were dropped.
        if (!userNameRegex.matches(_userName.value)) {
            _userName.value = _userName.value.replace(userNameAntiRegex, "")
            onInputWrongChar()
        }
    }

    fun setColorTheme(colorTheme: EStickitColorTheme)
        { colorManager.startThemePreview(colorTheme) }

    fun setInstagramLink(string: String) {
        if (string.contains("instagram.com/")) _instagramLink.value = string.split("instagram.com/")[1]
        else _instagramLink.value = string
    }
    fun setYoutubeLink(string: String) {
        // Full youtube.com URLs are checked before youtu.be short links; either way only the path
        // after the domain is stored.
        if (string.contains("youtube.com/")) _youtubeLink.value = string.split("youtube.com/")[1]
        else if (string.contains("youtu.be/")) _youtubeLink.value = string.split("youtu.be/")[1]
        else _youtubeLink.value = string
    }
    fun setTwitterLink(string: String) {
        // twitter.com is tried before x.com; "twitter.com/" does not contain "x.com/", so only one
        // branch can match.
        if (string.contains("twitter.com/")) _twitterLink.value = string.split("twitter.com/")[1]
        else if (string.contains("x.com/")) _twitterLink.value = string.split("x.com/")[1]
        else _twitterLink.value = string
    }
    fun setEtcLink(string: String) { _etcLink.value = string }

    /**
     * Glide's get() blocks, so this runs on the IO dispatcher. A time-based signature with both
     * caches off forces a fresh decode of the Uri on every call.
     */
    fun loadCoverImage(coverImageUri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        clearCoverImage()
        val context = this@EditProfileViewModel.application.applicationContext

        _coverImageType.value = SaveImageType.img
        // The state holds a Bitmap here, which saveCoverImage later converts to WebP before
        // upload.
        _coverImage.value = Glide.with(context).asBitmap().load(coverImageUri).apply(RequestOptions().signature(
            ObjectKey(System.currentTimeMillis())).diskCacheStrategy(
            DiskCacheStrategy.NONE).skipMemoryCache(true)
        ).submit(500, 500).get()
    }

    /**
     * Used for canvas-made covers: the bitmap is written as a lossless PNG into the cache and the
     * File is put into state, and the result reports whether the write worked.
     */
    suspend fun loadCoverFile(coverImageFile: Bitmap, onSuccess: () -> Unit, onENOSPC: () -> Unit): Boolean {
        try {
            clearCoverImage()
            _coverImageType.value = SaveImageType.canvas
            // mkdir creates only this one folder, which is enough because cacheDir already exists.
            val coverDir = File(appContext.cacheDir, "cover").apply { if (!exists()) mkdir() }
            // A random name per write keeps an earlier cover file from being overwritten while
            // state may still point to it.
            val coverFile = File(coverDir, "${UUID.randomUUID()}.png")

            withContext(Dispatchers.IO) {
                FileOutputStream(coverFile).use { coverImageFile.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }

            _coverImage.value = coverFile

            withContext(Dispatchers.Main) { onSuccess() }

            return true
        } catch (e: IOException) {
            withContext(Dispatchers.Main) { onENOSPC() }

            // State is reset and the whole cover folder deleted so no partial PNG stays behind
            // after the failed write.
            _coverImage.value = null
            clearCoverCaches()

            return false
        }
    }

    private fun clearCoverCaches() { File(appContext.cacheDir, "cover").deleteRecursively() }

    /**
     * Runs in its own CoroutineScope, not viewModelScope, so saveUserData can join it and it is
     * not cancelled with the view model.
     */
    private fun saveCoverImage(onDisconnected: () -> Unit, onError: (err: String) -> Unit) = CoroutineScope(Dispatchers.IO).launch {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { onDisconnected() }; return@launch }

        // convert
        val coverImageFile = if (_coverImage.value != null)
            // A File from loadCoverFile is uploaded as-is; a Bitmap from loadCoverImage is
            // converted, and a failed conversion gives null.
            if (_coverImage.value!! is File) _coverImage.value as File
            else try { convertBitmapToWebp(this@EditProfileViewModel.application.applicationContext, "coverImage.png", _coverImage.value!! as Bitmap)
            } catch (e: Exception) { null }
        else null

        // update if cover changed and existing
        val response = if (_removeCoverImage.value && coverImageFile == null) { userRepo.removeUserCoverImage(accessToken) }
            else if (coverImageFile != null) { _coverImageType.value?.let { amplitude.track("cover_change", mapOf("type" to it.name)) }; userRepo.updateUserCoverImage(accessToken, coverImageFile) }
            else ApiState.Success(Unit)

        if (response.isError()) { withContext(Dispatchers.Main) { onError(response.message ?: "") }; return@launch }

        // Pending state and cached files are cleared only after a successful call; on error they
        // stay so the user can retry.
        clearCoverImage()
        clearCoverCaches()
    }

    private fun clearCoverImage() { _coverImageType.value = null; _coverImage.value = null }
    /**
     * Marks the cover for deletion on the next save; no request is sent until saveCoverImage runs.
     */
    fun removeCoverImage() { clearCoverImage(); _removeCoverImage.value = true }

    private fun clearProfileImage() { _profileImageType.value = null; _profileImage.value = null; _profileThumbnailImage.value = null }
    fun removeProfileImage() { clearProfileImage(); _removeProfileImage.value = true }
    /**
     * Text fields and theme go first; if that call fails, neither image is sent.
     */
    fun saveUserData(onDisconnected: () -> Unit, onError: (err: String) -> Unit, onSuccess: () -> Unit) = CoroutineScope(Dispatchers.IO).launch {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { onDisconnected() }; return@launch }

        val socialLinks = UpdateSocialLinkModel(youtube = youtubeLink.value, instagram = instagramLink.value, twitter = twitterLink.value, etc = etcLink.value)

        val response = userRepo.updateUserProfile(accessToken, _userDescription.value, colorTheme.value.toServerInt(), socialLinks)

        if (response.isError()) { withContext(Dispatchers.Main) { onError(response.message ?: "") }; return@launch }

        // profile
        val saveProfileJob = saveProfileImage(onDisconnected = onDisconnected, onError = onError)
        // join only waits for the job to finish; a failure inside it is reported through onError
        // from the job itself and does not stop the steps below.
        saveProfileJob.join()

        // cover
        val saveCoverJob = saveCoverImage(onDisconnected = onDisconnected, onError = onError)
        // The cover upload starts only after the profile upload has finished, so the two never run
        // at the same time.
        saveCoverJob.join()

        // Tags the analytics user with the theme name that was just saved.
        val identify = Identify(); identify.set("color", colorTheme.value.name)
        amplitude.identify(identify)

        // Started without waiting, so onSuccess can fire before the refreshed user data has
        // loaded.
        refreshSelfUserData()

        withContext(Dispatchers.Main) { onSuccess() }
    }

    /**
     * Same flow as saveCoverImage, but an upload needs both the original and the thumbnail.
     */
    private fun saveProfileImage(onDisconnected: () -> Unit, onError: (err: String) -> Unit) = CoroutineScope(Dispatchers.IO).launch {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { onDisconnected() }; return@launch }

        // convert
        val profileImageFileThumbnail = if (_profileThumbnailImage.value != null)
            if (_profileThumbnailImage.value!! is File) _profileThumbnailImage.value as File
            else try { convertBitmapToWebp(this@EditProfileViewModel.application.applicationContext, "profileThumbnail.png", _profileThumbnailImage.value!! as Bitmap)
            } catch (e: Exception) { null }
        else null
        val profileImageFileOriginal = if (_profileImage.value != null)
            if (_profileImage.value!! is File) _profileImage.value as File
            else try { convertBitmapToWebp(this@EditProfileViewModel.application.applicationContext, "profileOriginal.png", _profileImage.value!! as Bitmap)
            } catch (e: Exception) { null }
        else null

        // update if profile changed and existing
        val response = if (_removeProfileImage.value && (profileImageFileOriginal == null || profileImageFileThumbnail == null)) {
            userRepo.removeUserProfile(accessToken)
        } else if (profileImageFileOriginal != null && profileImageFileThumbnail != null) {
            val saveType = _profileImageType.value
            if (saveType != null) amplitude.track("profile_change", mapOf("type" to saveType.name))
            userRepo.updateUserProfileImage(accessToken, profileImageFileOriginal, profileImageFileThumbnail)
        } else ApiState.Success(Unit)

        if (response.isError()) { withContext(Dispatchers.Main) { onError(response.message ?: "") }; return@launch }

        // Cache files are deleted before state is cleared, and only after a successful call.
        clearProfileCaches()
        clearProfileImage()
    }
    fun setProfileUri(coverImageUri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        clearProfileImage()
        val context = this@EditProfileViewModel.application.applicationContext
        // One builder serves both sizes; centerCrop makes each output fill its square, and as with
        // the cover, caching is off so the Uri is decoded fresh.
        val requestBuilder = Glide.with(context).asBitmap().apply(RequestOptions().signature(
            ObjectKey(System.currentTimeMillis())).diskCacheStrategy(
            DiskCacheStrategy.NONE).skipMemoryCache(true)
        ).load(coverImageUri).centerCrop()

        _profileImageType.value = SaveImageType.img
        // 500×500 for the main image and 50×50 for the thumbnail, each a separate blocking Glide
        // request.
        _profileImage.value = requestBuilder.submit(500, 500).get()
        _profileThumbnailImage.value = requestBuilder.submit(50, 50).get()
    }

    suspend fun setProfileFiles(originalImageFile: Bitmap, thumbnailImageFile: Bitmap, onSuccess: () -> Unit, onENOSPC: () -> Unit): Boolean {
        try {
            clearProfileImage()
            _profileImageType.value = SaveImageType.canvas
            val profileDir = File(appContext.cacheDir, "profile").apply { if (!exists()) mkdir() }
            val profileOriginalFile = File(profileDir, "${UUID.randomUUID()}.png")
            // Separate random names keep the original and thumbnail apart within the shared
            // profile folder.
            val profileThumbnailFile = File(profileDir, "${UUID.randomUUID()}.png")

            withContext(Dispatchers.IO) {
                FileOutputStream(profileOriginalFile).use { originalImageFile.compress(Bitmap.CompressFormat.PNG, 100, it) }
                FileOutputStream(profileThumbnailFile).use { thumbnailImageFile.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }

            this._profileImage.value = profileOriginalFile
            this._profileThumbnailImage.value = profileThumbnailFile

            withContext(Dispatchers.Main) { onSuccess() }

            return true
        } catch (e: IOException) {
            this._profileImage.value = null
            this._profileThumbnailImage.value = null
            // Unlike the cover path, state and cache are cleared before onENOSPC runs, and
            // _profileImageType stays set to canvas.
            clearProfileCaches()

            withContext(Dispatchers.Main) { onENOSPC() }
            return false
        }
    }
    private fun clearProfileCaches() { File(appContext.cacheDir, "profile").deleteRecursively() }

    /**
     * Reloads subscriptions, user info and blocked ids one after another so local caches match the
     * server after a save.
     */
    private fun refreshSelfUserData() = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
        subscriptionRepo.loadPurchasedSubscriptions(accessToken = accessToken)
        userDefault.loadUserInfo(accessToken)
        userDefault.loadBlockedUserIds(accessToken)
    }
}
