package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale

/**
 * Builds the post page's view model from state held by the calling composition, so the model and
 * its lists last only as long as that composition.
 */
@Composable
fun getPostViewModel(postId: Long, postQuery: PostQuery): PostViewModel {
    val amplitude = getAmplitude()

    val postList = rememberSnapshotStateList<PostDetailValue>()

    // Page count: every post plus one extra page per full group of four, and one more when three or more are left over
    fun getPostSize(): Int =
        postList.size + postList.size / 4 + if (postList.size % 4 >= 3) 1 else 0

    // The page count is read through getPostSize each time, so the pager follows posts added to
    // postList. With 10 posts the count is 10 + 2 + 0 = 12 pages; with 7 posts it is 7 + 1 + 1 =
    // 9.
    val pagerState = rememberPagerState {
        getPostSize()
    }
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    // Wrapped in remember so the derived state is created once and is recomputed only when
    // currentPage or the size of postList changes.
    val isLast = remember {
        derivedStateOf {
            // With an empty postList the last index is -1, so this stays false until posts arrive.
            pagerState.currentPage == getPostSize() - 1
        }
    }
    val postObservable = getPostObservable()

    // Hide Comments
    val isCommentsHidden = rememberSaveable { mutableStateOf(false) }
    // Null means no user is picked for hiding first-level comments.
    val hiddenCommentsUserId = rememberSaveable { mutableStateOf<Long?>(null) }

    val postChangesMap = rememberSaveable { mutableMapOf<Long, PostChangesValue>() }
    val userChangesMap = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val firstLevelCommentList = rememberSnapshotStateList<CommentValue>()

    val isSecondLevelCommentsHidden = rememberSaveable { mutableStateOf(false) }
    // Null means no user is picked for hiding second-level comments.
    val hiddenSecondLevelCommentUserId = rememberSaveable { mutableStateOf<Long?>(null) }

    val selectedFirstLevelComments = rememberSaveable { mutableStateOf<CommentValue?>(null) }
    val secondLevelComments = rememberSnapshotStateList<CommentValue>()

    val isWriteFirstLevelComment = rememberSaveable { mutableStateOf(false) }
    val writeFirstLevelPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    val writeFirstLevelComment = rememberSaveable { mutableStateOf<CommentValue?>(null) }

    val lastHide = rememberSaveable { mutableStateOf<Int?>(null) }
    val postStatistics = rememberSaveable { mutableStateOf<Boolean>(false) }

    val locale = rememberLocale()
    val context = getApplication()
    // Work launched on this scope is cancelled when the calling composition leaves.
    val coroutineScope = rememberCoroutineScope()
    return PostViewModel(
        amplitude = amplitude,
        userInfo = userInfo,
        postList = postList,
        postQuery = postQuery,
        postId = postId,
        pagerState = pagerState,
        repositoryProvider = repositoryProvider,
        context = context,
        coroutineScope = coroutineScope,
        postObservable = postObservable,
        isLast = isLast,
        isCommentsHidden = isCommentsHidden,
        hiddenCommentsUserId = hiddenCommentsUserId,
        hiddenSecondLevelUserId = hiddenSecondLevelCommentUserId,
        isSecondLevelCommentsHidden = isSecondLevelCommentsHidden,
        selectedFirstLevelComments = selectedFirstLevelComments,
        postChangesMap = postChangesMap,
        firstLevelCommentList = firstLevelCommentList,
        secondLevelComments = secondLevelComments,
        userChangesMap = userChangesMap,
        isWriteFirstLevelComment = isWriteFirstLevelComment,
        writeFirstLevelPostId = writeFirstLevelPostId,
        writeFirstLevelComment = writeFirstLevelComment,
        lastHido = lastHide,
        locale = locale,
        postStatistics = postStatistics,
        )
}
