package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocaleString
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun rememberLocale(): State<String> {
    val context = LocalContext.current
    return remember { derivedStateOf { context.getLocaleString() } }
}

@Composable
fun getHomeFollowViewModel(
    needRefresh: MutableState<Boolean>
): HomeFollowViewModel {
    val followingUserList = rememberSnapshotStateList<FollowingUserValue>()
    val focusedFollowingUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    val focusedFollowingUser = remember {
        derivedStateOf {
            followingUserList.firstOrNull { it.userId == focusedFollowingUserId.value }
        }
    }
    val postList = rememberSnapshotStateList<PostValue>()
    val postsRefreshing = rememberSaveable { mutableStateOf(false) }
    val selectedPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasUnreadMessage = rememberSaveable { mutableStateOf(false) }
    val selectedUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    val checkInNotYet = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()
    val locale = rememberLocale()

    val model = HomeFollowViewModel(
        followingUserList = followingUserList,
        hasUnreadMessage = hasUnreadMessage,
        selectedUserId = selectedUserId,
        focusedFollowingUserId = focusedFollowingUserId,
        focusedFollowingUser = focusedFollowingUser,
        needRefresh = needRefresh,
        postList = postList,
        postsRefreshing = postsRefreshing,
        selectedPostId = selectedPostId,
        checkInNotYet = checkInNotYet,
        locale = locale,
        application = application,
        repositoryProvider = repositoryProvider,
        userInfo = userInfo,
        coroutineScope = coroutineScope,
    )

    getPostObservable().subscribe(model)

    return model
}
