package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * Builds a MyPostViewModel whose state is held by Compose, so it survives recomposition; values
 * made with rememberSaveable also survive configuration change and process recreation.
 */
@Composable
fun getMyPostViewModel(): MyPostViewModel {
    val repositoryProvider = getRepositoryProvider()
    val usingCherryStyle = getUserInfo().usingCherryStyle
    val user = getUserInfo().user
    val deletable = rememberSaveable { mutableStateOf(false) }
    val selectedList = rememberSaveable { mutableStateOf<Long?>(null) }
    val selected = rememberSnapshotStateList<Long>()
    val postStatsList = rememberSaveable { mutableStateOf<PostStatsValue?>(null) }
    val mode = rememberSaveable {
        // The initial mode is fixed when first remembered; later changes to usingCherryStyle or
        // the user's defaultPostView do not change it.
        val value = when{
            usingCherryStyle -> {
                // With cherry style, only an explicit GRID_POST default gives the grid; any other
                // value, or a null user, falls back to CALENDAR.
                if(user.value?.defaultPostView == ECategoryMyPagePostPublic.GRID_POST) {
                    ECategoryMyPagePostPublic.GRID_POST
                } else {
                    ECategoryMyPagePostPublic.CALENDAR
                }
            }
            else -> ECategoryMyPagePostPublic.GRID_POST
        }
        mutableStateOf<ECategoryMyPagePost>(value)
    }
    // Derived so userId follows the user state without storing its own copy; it is null until a
    // user is present.
    val userId = remember { derivedStateOf { user.value?.userId }}

    val statistic = rememberSaveable { mutableStateOf(EMenuMyPageMyPostStatistic.VIEW_COUNT) }

    val statisticSortAscList = rememberSaveable { mutableStateOf<SaveablePairInt<PostStatsValue>?>(null) }

    // Uses remember, not rememberSaveable, so the selected folder resets to null after recreation.
    val selectedFolder = remember { mutableStateOf(null) }

    val folderList = rememberSnapshotStateList<FolderValue>()

    val statistics = rememberSnapshotStateList<PostStatsValue>()

    val selectedStickers = rememberSaveable { mutableStateOf(false) }

    val myPostCherryFilter = rememberSaveable { mutableStateOf<Long?>(null) }

    val savedStickerPostList = rememberSaveable { mutableStateOf(false) }

    // The map itself is saved, not wrapped in state, so changes to it do not trigger
    // recomposition.
    val postChangesHash = rememberSaveable {
        mutableMapOf<Long, PostChangesValue>()
    }
    val amplitude = getAmplitude()
    val application = getApplication()
    val coroutineScope = rememberCoroutineScope()
    val userInfo = getUserInfo()

    return MyPostViewModel(
        amplitude,
        deletable,
        selectedList,
        selected,
        userId,
        selectedFolder,
        statisticSortAscList,
        mode,
        statistic,
        folderList,
        postStatsList,
        statistics,
        selectedStickers,
        myPostCherryFilter,
        savedStickerPostList,
        postChangesHash,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
