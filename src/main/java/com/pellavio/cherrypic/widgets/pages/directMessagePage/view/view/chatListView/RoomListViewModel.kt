package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getRoomListViewModel(): RoomListViewModel {
    // The Pair of a string and a list of Long ids survives recomposition and saved-state restore;
    // it starts as an empty string with an empty list.
    val state = rememberSaveable {
        return@rememberSaveable mutableStateOf(Pair("", listOf<Long>()))
    }

    val application = getApplication()
    val userInfo = getUserInfo()
    // The scope is tied to this composition, so coroutines launched through the view model are
    // cancelled when it leaves.
    val coroutineScope = rememberCoroutineScope()
    val repositoryProvider = getRepositoryProvider()
    val metaInfo = getMetaInfo()
    // A new view model object is built on every recomposition; only the saveable state carries
    // over.
    return RoomListViewModel(
        state = state,
        application = application,
        userInfo = userInfo,
        coroutineScope = coroutineScope,
        repositoryProvider = repositoryProvider,
        metaInfo = metaInfo
    )
}

const val CHAT_ROOM_DATA_FILE_NAME = "roomList.txt"
