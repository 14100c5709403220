/*
 * Builds a GuestBookViewModel from composition by looking up injected services through the
 * provider helpers and creating the Compose state it needs, then handing everything to the
 * constructor. Saveable values survive recreation, while the two derived values recompute from the
 * current user and the owner info.
 */
@file:JvmName("GuestBookViewModelKt")

package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.GuestBookOwnerValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getGuestBookViewModel(userId: Long): GuestBookViewModel {
    val userInfo = getUserInfo()
    val user = userInfo.user
    // Reads user.value inside derivedStateOf, so it follows changes to that state and is null
    // while no user is set.
    val selfUserId = remember { derivedStateOf { user.value?.userId } }
    val _ownerInfo = rememberSaveable { mutableStateOf<GuestBookOwnerValue?>(null) }
    val colorTheme = remember {
        derivedStateOf {
            // Until owner info is set, the theme falls back to EStickitColorTheme.default().
            _ownerInfo.value?.theme ?: EStickitColorTheme.default()
        }
    }

    // Remembered in this order so the saveable slots keep their composition positions
    val amplitude = getAmplitude()
    val guestBookList = rememberSnapshotStateList<GuestBookValue>()
    // Nullable Boolean allows three states, starting at null, and is passed on as _isBlock.
    val showDialog = rememberSaveable { mutableStateOf<Boolean?>(null) }
    // Starts at 6 and is passed as _totalSize, while the value 1 below is passed as _enabledLimit.
    val pageSize = rememberSaveable { mutableIntStateOf(6) }
    val nextPage = rememberSaveable { mutableIntStateOf(1) }
    val metaInfo = getMetaInfo()
    // Starts as null and is handed over as lastIndex.
    val ownerId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val app = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val isSending = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // No remember call is keyed on userId, so a new userId on recomposition reuses the existing
    // state.
    return GuestBookViewModel(
        amplitude = amplitude,
        colorTheme = colorTheme,
        ownerUserId = userId,
        metaInfo = metaInfo,
        lastIndex = ownerId,
        hasMore = isLoading,
        _guestBookList = guestBookList,
        _enabledLimit = nextPage,
        _totalSize = pageSize,
        _ownerInfo = _ownerInfo,
        _isSendingGuestbook = isSending,
        selfUserId = selfUserId,
        application = app,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = scope,
        _isBlock = showDialog
    )
}
