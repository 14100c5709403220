package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import android.app.Application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

import kotlinx.coroutines.CoroutineScope

/**
 * Plain holder of Compose state for the edit-post dialog; it is built anew on each call of
 * getPostPageEditPostViewModel, so state survives only through the remember calls there.
 */
class PostPageEditPostViewModel(
    private val postObservable: PostObservable,
    val text: MutableState<String>,
    val showDialog: MutableState<Boolean>,
    val userList: SnapshotStateList<LimitedListSearchUserValue>,
    val selectedUserList: SnapshotStateList<LimitedListSearchUserValue>,
    val isSaving: MutableState<Boolean>,
    val postId: MutableState<Long?>,
    val suggestionList: SnapshotStateList<LimitedListSearchUserValue>,
    val userInfo: CherrypicUserInfo?,
    val repositoryProvider : RepositoryProvider,
    val application: Application,
    val coroutineScope: CoroutineScope,
)

/**
 * Must be called from a composable; text, showDialog, postId and isSaving are saved across
 * configuration change and process restore, while the three user lists and the scope live only as
 * long as the composition.
 */
@Composable
fun getPostPageEditPostViewModel(): PostPageEditPostViewModel{
    val postObservable = getPostObservable()

    /**
     * postId starts as null, meaning no post is chosen yet; isSaving and showDialog start false.
     */
    return PostPageEditPostViewModel(
        postObservable = postObservable,
        text = rememberSaveable { mutableStateOf("") },
        showDialog = rememberSaveable { mutableStateOf(false) },
        userList = rememberSnapshotStateList(),
        selectedUserList = rememberSnapshotStateList(),
        suggestionList = rememberSnapshotStateList(),
        userInfo = getUserInfo(),
        repositoryProvider = getRepositoryProvider(),
        application = getApplication(),
        coroutineScope = rememberCoroutineScope(),
        postId = rememberSaveable { mutableStateOf(null) },
        isSaving = rememberSaveable { mutableStateOf(false) }
    )
}
