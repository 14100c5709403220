/*
 * Builds the phone layout of the post detail page: an app bar above a vertical pager of posts,
 * with full-screen comment and sub-comment overlays stacked on top. Nearly every action is a
 * callback passed in by the caller, and this function only forwards each one to the content
 * composable that uses it. Shared state is read from the view model: `pagerState` drives the pager
 * and the ad flag, `currentPost` feeds the debug label, and `selectedParentComment` decides
 * whether the sub-comment overlay is shown. The comment-list overlay is shown when the caller's
 * `commentListViewVisibility` state is true.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostPageAppBar
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

/**
 * Takes about thirty callbacks and hands them down without calling most of them itself.
 * `setFollow` and `commentListViewVisibility` come in as `State` objects, so their current values
 * are read inside composition. `desc` defaults to a route pattern and is passed only to
 * `CherrypicPageBase`.
 */
@Composable
fun PostPagePhone(
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    popBack: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    navigateToCommunityTagDetail: (Long) -> Unit,
    navigateToAccounts: () -> Unit,
    sharePost: () -> Unit,
    navigateToPostReportPage: (Long) -> Unit,
    desc: String = "post/detail/{post_id}?post_query={post_query}",
    showEditPostDescriptionDialog: () -> Unit,
    toggleLikePost: (isLiked: Boolean, currentPost: PostDetailValue) -> Unit,
    setFollow: State<(followData: UserEditFollowDataValue) -> Unit>,
    showPurchaseBottomSheet: () -> Unit,
    blockPost: (Long) -> Unit,
    deletePost: () -> Unit,
    onClickUrl: (String?) -> Unit,
    showDonationDialog: () -> Unit,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    onClickCommentMenu: (menu: EMenuComment, post: PostDetailValue, comment: CommentValue) -> Unit,
    commentListViewVisibility: State<Boolean>,
    showCommentListView: (show: Boolean) -> Unit,
    refreshCommentList: () -> Unit,
    loadMoreCommentList: () -> Unit,
    onClickDonation: () -> Unit,
    setParentComment: (comment: CommentValue?) -> Unit,
    closeSubCommentListView: () -> Unit,
    refreshSubCommentList: () -> Unit,
    loadMoreSubCommentList: () -> Unit,
    showCommentTypeView: (show: Boolean) -> Unit,
    showCommentDrawView: (show: Boolean) -> Unit,
    showSubcommentTypeView: (comment: CommentValue?) -> Unit,
    showSubcommentDrawView: (comment: CommentValue?) -> Unit,
) {
    // Read once here and given to the comment list, the sub-comment content and the pager content,
    // so all three use the same instance.
    val amplitude = getAmplitude()
    // Remembered with `popBack` as the key, so the same lambda instance is reused across
    // recompositions until a different `popBack` arrives. The same instance goes to both the pager
    // key provider and the pager content.
    val closePageByNull: () -> Unit = remember(popBack) { { popBack() } }
    CherrypicPageBase(desc) {
        // Children of this Box share one area. Both overlay surfaces use `zIndex(1f)`, so they
        // draw above the Column, which has the default zIndex of 0, even though the Column is
        // declared after them. Between the two overlays, which have equal zIndex, the later one
        // (sub-comments) draws on top when both are visible.
        Box {
            // 디버그
            val currentPostId = viewModel.currentPost.value?.postId
            // String interpolation of a null id prints "null", so the label still renders before
            // any post is loaded.
            CherrypicNewDebugText(
                text = "포스트 : $currentPostId",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 50.dp)
                    .zIndex(1f)

            )
            // 댓글 목록
            if (commentListViewVisibility.value) {
                // The `onBack` lambda is remembered with `showCommentListView` as the key, so the
                // same lambda is kept until that callback changes. When called, it asks the caller
                // to hide the list with `false`.
                BackHandler(
                    enabled = false,
                    onBack = remember(showCommentListView) { { showCommentListView(false) } }
                )
                // `fillMaxSize` together with the raised zIndex makes this surface cover the whole
                // pager while the comment list is visible.
                CherrypicNewSurface(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                    color = cherrypicBgWhite
                ) {
                    // 댓글 목록
                    PostCommentListContent(
                        viewModel = viewModel,
                        toggleLikeComment = toggleLikeComment,
                        loadMoreCommentList = loadMoreCommentList,
                        refreshCommentList = refreshCommentList,
                        showCommentListView = showCommentListView,
                        setParentComment = setParentComment,
                        onClickDonation = onClickDonation,
                        onClickCommentMenu = onClickCommentMenu,
                        showCommentTypeView = showCommentTypeView,
                        navigateToAccounts = navigateToAccounts,
                        showCommentDrawView = showCommentDrawView,
                        amplitude = amplitude,
                        navigateToUserPageByUserId = navigateToUserPageByUserId,
                        showSubcommentTypeView = showSubcommentTypeView
                    )
                }
            }

            // 대댓글 목록
            viewModel.selectedParentComment.value?.let {
                // The remembered lambda is tied to `closeSubCommentListView` in the same way as
                // the comment-list handler above.
                BackHandler(
                    enabled = false,
                    onBack = remember(closeSubCommentListView) { { closeSubCommentListView() } }
                )
                // This overlay is composed only while `selectedParentComment` is non-null, and
                // that comment is passed as the parent whose replies are shown.
                // `PostPagePhoneSubCommentContent` is built with its arguments and then rendered
                // through its `Content()` call.
                CherrypicNewSurface(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                    color = cherrypicBgWhite
                ) {
                    // 대댓글
                    it.let { parentComment ->
                        PostPagePhoneSubCommentContent(
                            viewModel = viewModel,
                            comment = parentComment,
                            onClickCommentMenu = onClickCommentMenu,
                            onClickDonation = onClickDonation,
                            toggleLikeComment = toggleLikeComment,
                            refreshSubCommentList = refreshSubCommentList,
                            loadMoreSubCommentList = loadMoreSubCommentList,
                            closeSubCommentListView = closeSubCommentListView,
                            showSubcommentTypeView = showSubcommentTypeView,
                            navigateToAccounts = navigateToAccounts,
                            showSubcommentDrawView = showSubcommentDrawView,
                            amplitude = amplitude,
                            navigateToUserPageByUserId = navigateToUserPageByUserId
                        ).Content()
                    }
                }
            }

            // The app bar sits at the top and the pager sits below it. Overlays from the Box above
            // can cover both.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Marks every seventh page index as an ad slot. For example, page 6 gives 6 % 7 =
                // 6, so it is true, and page 13 is also true, while page 7 gives 0, so it is
                // false. The result is passed to the app bar.
                val isAdShow = viewModel.pagerState.currentPage % 7 == 6
                PostPageAppBar(
                    isAdShow = isAdShow,
                    sharePost = sharePost,
                    popBack = popBack,
                    navigateToHome = navigateToHome
                )
                // Read in composable scope so it can be passed to the pager content, which gets it
                // as a plain parameter.
                val context = LocalContext.current
                // Holds a page index, or null, and survives configuration changes through
                // `rememberSaveable`. The pager disables user scrolling only while this value
                // equals the current page. For example, a value of 6 on page 6 locks swiping, and
                // the initial null never matches a page index, so scrolling starts enabled. The
                // state object itself is passed to the pager content below.
                val adLoaded = rememberSaveable { mutableStateOf<Int?>(null) }
                // Pager
                VerticalPager(
                    state = viewModel.pagerState,
                    userScrollEnabled = adLoaded.value != viewModel.pagerState.currentPage,
                    key = PostPagePhonePostKeyProvider(viewModel = viewModel, closePageByNull = closePageByNull)
                ) {
                    // `PostPagePhonePagerContent(...)` returns a value that is called right away
                    // with the pager scope (`this`) and the page index (`it`) for each page the
                    // pager composes.
                    PostPagePhonePagerContent(
                        viewModel = viewModel,
                        closePageByNull = closePageByNull,
                        context = context,
                        adLoaded = adLoaded,
                        navigateToPostPageByPostId = navigateToPostPageByPostId,
                        usageViewModel = usageViewModel,
                        toggleLikePost = toggleLikePost,
                        setFollow = setFollow,
                        navigateToAccounts = navigateToAccounts,
                        navigateToPostReportPage = navigateToPostReportPage,
                        navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                        showEditPostDescriptionDialog = showEditPostDescriptionDialog,
                        showPurchaseBottomSheet = showPurchaseBottomSheet,
                        showDonationDialog = showDonationDialog,
                        showCommentListView = showCommentListView,
                        blockPost = blockPost,
                        deletePost = deletePost,
                        onClickUrl = onClickUrl,
                        amplitude = amplitude,
                        navigateToUserPageByUserId = navigateToUserPageByUserId,
                        showCommentTypeView = showCommentTypeView,
                        showCommentDrawView = showCommentDrawView
                    )(this, it)
                }
            }
        }
    }
}
