/*
 * Gathers the state a user profile page needs into one UserPageViewModel, which
 * getUserPageViewModel builds inside composition. Each mutable value is created once through
 * remember or rememberSaveable. The holder returned on every recomposition is therefore a new
 * object, but its fields still point at the same state instances. The derived values isFollow and
 * isBlocked read user, so they follow it whenever it is set. Screens read and write this shared
 * state through the holder's fields and launch work on scope, which lasts only while the calling
 * composable stays in composition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale

import kotlinx.coroutines.CoroutineScope

/**
 * A plain holder with no logic. Its MutableState and SnapshotStateList fields are shared by
 * reference, so writing state.value through any copy updates every reader. Reassigning one of the
 * var properties only swaps this instance's reference and leaves the remembered state in
 * getUserPageViewModel unchanged.
 */
class UserPageViewModel(
    val selectedPost: MutableState<UserPagePostValue?>,
    val colorManager: CherrypicColorManager,
    val viewLock: MutableState<Boolean>,
    val selectedCategory: MutableState<ECategoryUserPagePost?>,
    val user: MutableState<UserValue?>,
    var dmStartAvailability: MutableState<EStatusDmStartAvailability?>,
    var postChanges: Map<Long, PostChangesValue>,
    var userChanges: Map<Long, UserChangesValue>,

    val isFollow: State<Boolean>,
    val isBlocked: State<Boolean>,
    val folders: SnapshotStateList<FolderValue>,
    val posts: SnapshotStateList<UserPagePostValue>,
    val userId: MutableState<Long?>,

    val malfunctionUserId: MutableState<Long?>,
    var loadMore: MutableState<Boolean>,
    var selectedMenu: MutableState<EMenuUserPage>,
    var userListUpdatedNotify: MutableState<Boolean>,
    val hasNext: MutableState<Boolean>,
    var followerUsers: SnapshotStateList<FollowerUserValue>,
    val isFollowerMode: MutableState<Boolean>,
    val lastNext: MutableState<Long?>,
    val amplitude: Amplitude?,
    val isAnimating: MutableState<Boolean>,
    val isTextExceeded: MutableState<Boolean>,
    val stats: MutableState<ProfileStatsValue?>,
    val locale: State<String>,
    val application: Application,
    val repositoryProvider: RepositoryProvider,
    val userInfo: CherrypicUserInfo,
    val scope: CoroutineScope,
    val metaInfo: CherrypicMetaInfo,
)

/**
 * Must be called from a composable. Calling it twice in one composition gives two independent sets
 * of state, because each call site remembers its own values.
 */
@Composable
fun getUserPageViewModel(): UserPageViewModel {
    val user = rememberSaveable { mutableStateOf<UserValue?>(null) }
    /**
     * derivedStateOf re-evaluates only when user.value changes. A null user yields false, because
     * only an exact true counts as following.
     */
    val isFollow = remember { derivedStateOf { user.value?.isFollow == true } }
    val userInfo = getUserInfo()
    /**
     * Recomputed on every recomposition with the current user id, so isBlocked tracks whichever
     * user is loaded. While user is null, the id passed is null.
     */
    val isBlocked = rememberUpdatedState(userInfo.isBlocked(user.value?.userId))
    val colorManager = getColorManager()
    val amplitude = getAmplitude()

    val dmStartAvailability = rememberSaveable { mutableStateOf<EStatusDmStartAvailability?>(null) }
    val folders: SnapshotStateList<FolderValue> = rememberSnapshotStateList()
    val posts: SnapshotStateList<UserPagePostValue> = rememberSnapshotStateList()
    val userId = rememberSaveable { mutableStateOf<Long?>(null) }
    val userListUpdatedNotify = rememberSaveable { mutableStateOf(false) }
    val selectedMenu = rememberSaveable { mutableStateOf(EMenuUserPage.default()) }
    val malfunctionUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    /**
     * rememberSaveable keeps this same map instance across recompositions. Because it is a plain
     * map rather than snapshot state, writing entries to it does not by itself schedule
     * recomposition.
     */
    val userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val postChanges = rememberSaveable { mutableMapOf<Long, PostChangesValue>() }
    val loadMore = rememberSaveable { mutableStateOf(false) }
    val followerUsers: SnapshotStateList<FollowerUserValue> = rememberSnapshotStateList()
    /**
     * Uses remember rather than rememberSaveable, so unlike its neighbours it returns to false
     * when state is restored after recreation.
     */
    val isFollowerMode = remember { mutableStateOf(false) }
    val lastNext = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasNext = rememberSaveable { mutableStateOf(false) }
    val selectedCategory = rememberSaveable { mutableStateOf<ECategoryUserPagePost?>(null) }
    val isAnimating = rememberSaveable { mutableStateOf(false) }
    val isTextExceeded = rememberSaveable { mutableStateOf(false) }
    val viewLock = rememberSaveable { mutableStateOf(false) }
    val stats = rememberSaveable { mutableStateOf<ProfileStatsValue?>(null) }
    val selectedPost = rememberSaveable { mutableStateOf<UserPagePostValue?>(null) }
    val application = getApplication()
    val metaInfo = getMetaInfo()
    val repositoryProvider = getRepositoryProvider()
    /**
     * This scope is cancelled when the calling composable leaves composition, which also cancels
     * any work launched through the view model's scope field.
     */
    val scope = rememberCoroutineScope()
    val locale = rememberLocale()

    /**
     * Named arguments pair each remembered value with its matching field, so listing them in a
     * different order than the constructor has no effect.
     */
    return UserPageViewModel(
        selectedPost = selectedPost,
        colorManager = colorManager,
        viewLock = viewLock,
        isFollow = isFollow,
        isBlocked = isBlocked,
        selectedCategory = selectedCategory,
        user = user,
        folders = folders,
        posts = posts,
        userId = userId,
        dmStartAvailability = dmStartAvailability,
        selectedMenu = selectedMenu,
        malfunctionUserId = malfunctionUserId,
        postChanges = postChanges,
        userChanges = userChanges,
        followerUsers = followerUsers,
        userListUpdatedNotify = userListUpdatedNotify,
        locale = locale,
        hasNext = hasNext,
        isFollowerMode = isFollowerMode,
        lastNext = lastNext,
        loadMore = loadMore,
        amplitude = amplitude,
        isAnimating = isAnimating,
        isTextExceeded = isTextExceeded,
        stats = stats,
        application = application,
        repositoryProvider = repositoryProvider,
        userInfo = userInfo,
        scope = scope,
        metaInfo = metaInfo
    )
}
