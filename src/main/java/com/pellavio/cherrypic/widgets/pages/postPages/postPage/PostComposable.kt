package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.view.follow.UnfollowConfirmDialog
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.stickitUi.view.follow.getFollowConfirmViewModel
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitProductPurchaseConfirmDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitProductPurchaseFinishedDialog
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.getPurchaseProductViewModel
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.PostPagePhone
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.PostPageTablet
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog.PostReportFinishedDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.CommentDonationDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.PostPageCommentDeleteByAuthorDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.ReportCommentDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.PostPageCommentSelfDeleteDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.PostPagePostDeleteConfirmDialog
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.PostPagePostItemCommentInsertView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog.EditPostPopupComposable
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog.getPostPageEditPostViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.getPostPagePostItemUsageViewModel
import kotlinx.coroutines.launch

/**
 * The post page ("post/detail/{post_id}"): the post opened and the posts of its list after it in a
 * vertical pager, each with its comments, product and usage; and the dialogs of the page's jobs
 * (edit, delete, hide, report, follow, purchase, comment donation, comment deletion and report).
 * Opened on one comment ("…/comment_id/{comment_id}"), that comment (or its parent) is selected.
 */
@Composable
fun PostComposable(
    postId: Long,
    destinationValue: DestinationValue?,
    postQuery: PostQuery,
    navigateUp: (Map<Long, PostChangesValue?>?, Map<Long, UserChangesValue>?) -> Unit,
    navigateDestination: (DestinationValue, Map<Long, PostChangesValue?>?, Map<Long, UserChangesValue>?) -> Unit,
    navigateUserPage: (Long) -> Unit,
    navigateToPostPage: (Long) -> Unit,
    navigateHome: (Map<Long, PostChangesValue?>?, Map<Long, UserChangesValue>?) -> Unit,
    navigateAccounts: () -> Unit,
    navigateTagDetail: (Long) -> Unit,
    checkCapacityToCreatePost: () -> Unit,
    navigateGetCherry: () -> Unit,
    navigateReportPost: (Long) -> Unit,
    navigatePostCustomerService: () -> Unit,
    navigatePurchaseBenefitPage: () -> Unit,
    popReportResult: () -> Unit,
    isReported: State<Boolean>,
    postSyncState: State<PostSyncValue?>,
    resetPostSync: () -> Unit,
    userSyncState: State<UserSyncValue?>,
    resetUserSync: () -> Unit,
    commentId: Long? = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments
        ?.takeIf { it.containsKey("comment_id") }?.getLong("comment_id"),
) {
    val viewModel = getPostViewModel(postId, postQuery)
    val usageViewModel = getPostPagePostItemUsageViewModel()
    val editPostViewModel = getPostPageEditPostViewModel()
    val purchaseViewModel = getPurchaseProductViewModel()
    val followConfirmViewModel = getFollowConfirmViewModel()
    val amplitude = getAmplitude()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // Leaving the page hands the changes made here (likes, edits, deletions, follows) to the page below.
    val popBack = remember(viewModel) { { navigateUp(viewModel.postChangeMap, viewModel.userChangeMap) } }
    val popBackToHome = remember(viewModel) { { navigateHome(viewModel.postChangeMap, viewModel.userChangeMap) } }
    val onErrorBack = remember(popBack) { OnErrorBackAction(popBack, onError) }

    LaunchedEffect(postSyncState.value) {
        val changes = postSyncState.value?.changes ?: return@LaunchedEffect
        changes.forEach { (id, change) -> PostChangedHandler(change, viewModel, id)() }
        resetPostSync()
    }
    LaunchedEffect(userSyncState.value) {
        val changes = userSyncState.value?.changes ?: return@LaunchedEffect
        changes.forEach { (id, change) -> viewModel.handleUserChanged(id, change) }
        resetUserSync()
    }

    CherrypicComposableBase { isInitLoaded, onLoaded ->
        LaunchedEffect(Unit) {
            PostInitEffect(isInitLoaded, viewModel, onErrorBack, onDisconnected, amplitude, postId, commentId, onError, onLoaded)()
            destinationValue?.let { navigateDestination(it, viewModel.postChangeMap, viewModel.userChangeMap) }
        }
        val prevShownEventIndex = rememberSaveable(init = PrevShownEventIndexInit)
        LaunchedEffect(viewModel.pagerState.currentPage) {
            PostIndexEffect(viewModel, prevShownEventIndex)()
            LoadMorePostsIfReachedEnd(viewModel, onError, onDisconnected)(this)
        }
        LaunchedEffect(viewModel.currentPost.value?.postId) { LoadUsageEffect(viewModel, onError, onDisconnected, usageViewModel)() }

        // The page's views and dialogs.
        val commentListViewVisibility = rememberSaveable(init = CommentListVisibilityState)
        val commentInsertViewVisibility = rememberSaveable(init = CommentInsertVisibilityState)
        val subcommentInsertViewVisibility = rememberSaveable(init = SubcommentInsertViewVisibility)
        val productValueVisibility = rememberSaveable(init = ProductValueVisibilityInit)
        val deletePostDialogVisibility = rememberSaveable(init = DeletePostDialogVisibility)
        val showEditPostDescriptionDialog = rememberSaveable(init = EditPostDescriptionDialogVisibility)
        val purchaseConfirmDialogVisibility = remember(calculation = PurchaseConfirmDialogVisibilityInit)
        val purchaseFinishedDialogVisibility = rememberSaveable(init = PurchaseFinishedDialogVisibilityInit)
        val showReportCommentDialog = rememberSaveable(init = ReportCommentDialogState)
        val commentDeleteDialog = remember { mutableStateOf<Pair<String, Pair<Long, Long>>?>(null) }
        val commentDonationDialog = rememberSaveable { mutableStateOf<Int?>(null) }

        val blockPost = BlockPostAction(
            viewModel, navigateAccounts, onError, onDisconnected,
            stringResource(R.string.post_page_toast_block_post_on), stringResource(R.string.post_page_toast_block_post_off),
        )
        val toggleLikePost = remember(viewModel) { ToggleLikePostAction(viewModel, navigateAccounts, onError, onDisconnected) }
        val toggleLikeComment = remember(viewModel) { ToggleLikeCommentAction(viewModel, navigateAccounts, onError, onDisconnected) }
        val onClickCommentMenu = OnClickCommentMenuAction(
            viewModel, navigateAccounts,
            { commentDeleteDialog.value = "withChild" to it },
            { commentDeleteDialog.value = "force" to it },
            { commentDeleteDialog.value = "self" to it },
            showReportCommentDialog, onError, onDisconnected,
        )
        val purchaseProduct = PurchaseProductCheckAction(
            viewModel, navigateAccounts, checkCapacityToCreatePost, productValueVisibility, purchaseConfirmDialogVisibility,
        )
        val openDonation = remember(viewModel) { OpenCommentDonationViewAction(viewModel, { commentDonationDialog.value = it }, navigateAccounts) }
        val showCommentListView = remember(commentListViewVisibility) { CommentListVisibilitySetter(commentListViewVisibility) }
        val showCommentTypeView = remember(commentInsertViewVisibility) { CommentInsertShowToggle(commentInsertViewVisibility) }
        val showCommentDrawView = remember(commentInsertViewVisibility) { CommentInsertHideToggle(commentInsertViewVisibility) }
        val showSubcommentTypeView = { comment: CommentValue? ->
            subcommentInsertViewVisibility.value = comment?.let { SaveablePairBoolean(true, it) }
        }
        val showSubcommentDrawView = { comment: CommentValue? ->
            subcommentInsertViewVisibility.value = comment?.let { SaveablePairBoolean(false, it) }
        }
        val refreshSubComment = remember(viewModel) { RefreshSubCommentAction(viewModel, onError, onDisconnected) }

        // Following the post's author at once; unfollowing after the confirm dialog.
        val unfollowTarget = remember { mutableStateOf<UserEditFollowDataValue?>(null) }
        val setFollow = rememberUpdatedState { user: UserEditFollowDataValue ->
            if (!viewModel.isLogin()) navigateAccounts()
            else scope.launch {
                when (followConfirmViewModel.checkFollowByUserId(user.userId)) {
                    true -> unfollowTarget.value = user
                    false -> followConfirmViewModel.followUserByUserId(user.userId) { SetFollowAction(viewModel)(user.userId, true) }
                    null -> {}
                }
            }
            Unit
        }

        BoxWithConstraints(Modifier.fillMaxSize()) {
            if (ETypeScreenByWidth.fromWidth(maxWidth) == ETypeScreenByWidth.MOBILE) {
                PostPagePhone(
                    usageViewModel = usageViewModel,
                    viewModel = viewModel,
                    popBack = popBack,
                    navigateToHome = popBackToHome,
                    navigateToUserPageByUserId = navigateUserPage,
                    navigateToPostPageByPostId = navigateToPostPage,
                    navigateToCommunityTagDetail = navigateTagDetail,
                    navigateToAccounts = navigateAccounts,
                    sharePost = SharePostAction(viewModel, context),
                    navigateToPostReportPage = navigateReportPost,
                    showEditPostDescriptionDialog = SetShowEditPostDescriptionDialogAction(viewModel, navigateAccounts, showEditPostDescriptionDialog),
                    toggleLikePost = toggleLikePost,
                    setFollow = setFollow,
                    showPurchaseBottomSheet = { viewModel.currentPost.value?.let(purchaseProduct) },
                    blockPost = blockPost,
                    deletePost = DeletePostAction(viewModel, deletePostDialogVisibility),
                    onClickUrl = { url -> url?.let { openWebBrowserIntentByStringLink(context, it) } },
                    showDonationDialog = openDonation,
                    toggleLikeComment = toggleLikeComment,
                    onClickCommentMenu = onClickCommentMenu,
                    commentListViewVisibility = commentListViewVisibility,
                    showCommentListView = showCommentListView,
                    refreshCommentList = RefreshCommentListAction(viewModel, onError, onDisconnected),
                    loadMoreCommentList = LoadMoreCommentListAction(viewModel, onError, onDisconnected),
                    onClickDonation = openDonation,
                    setParentComment = { viewModel.setParentComment(it) },
                    closeSubCommentListView = { viewModel.setParentComment(null) },
                    refreshSubCommentList = refreshSubComment,
                    loadMoreSubCommentList = LoadMoreSubCommentAction(viewModel, onError, onDisconnected),
                    showCommentTypeView = showCommentTypeView,
                    showCommentDrawView = showCommentDrawView,
                    showSubcommentTypeView = showSubcommentTypeView,
                    showSubcommentDrawView = showSubcommentDrawView,
                )
            } else {
                PostPageTablet(
                    usageViewModel = usageViewModel,
                    viewModel = viewModel,
                    popBack = popBack,
                    navigateToHome = popBackToHome,
                    navigateToUserPageByUserId = navigateUserPage,
                    navigateToPostPageByPostId = navigateToPostPage,
                    purchaseProduct = purchaseProduct,
                    navigateToCommunityTagDetail = navigateTagDetail,
                    navigateToAccounts = navigateAccounts,
                    sharePost = SharePostAction(viewModel, context),
                    deletePost = DeletePostAction(viewModel, deletePostDialogVisibility),
                    navigateToPostReportPage = navigateReportPost,
                    showEditPostDescriptionDialog = SetShowEditPostDescriptionDialogAction(viewModel, navigateAccounts, showEditPostDescriptionDialog),
                    showDonationDialog = openDonation,
                    commentListViewVisibility = commentListViewVisibility,
                    setParentComment = SetParentCommentAction(viewModel),
                    toggleLikeComment = toggleLikeComment,
                    toggleLikePost = toggleLikePost,
                    setFollow = setFollow,
                    initLoadCommentList = RefreshCommentListAction(viewModel, onError, onDisconnected),
                    onClickCommentMenu = onClickCommentMenu,
                    initLoadSubComment = refreshSubComment,
                    loadMoreSubComment = LoadMoreSubCommentAction(viewModel, onError, onDisconnected),
                    loadMoreCommentList = LoadMoreCommentListAction(viewModel, onError, onDisconnected),
                    showProductValue = ProductValueVisibilityChange(productValueVisibility),
                    productValueVisibility = productValueVisibility,
                    onClickDonation = openDonation,
                    showCommentListView = showCommentListView,
                    closeSubcommentListView = { viewModel.setParentComment(null) },
                    showCommentTypeView = showCommentTypeView,
                    showCommentDrawView = showCommentDrawView,
                    showSubcommentTypeView = showSubcommentTypeView,
                    showSubcommentDrawView = showSubcommentDrawView,
                    blockPost = blockPost,
                    onClickUrl = { openWebBrowserIntentByStringLink(context, it) },
                )
            }
        }

        // Writing a comment (or a reply to the selected parent): text, with a donation on another's post.
        if (commentInsertViewVisibility.value == true) {
            PostPagePostItemCommentInsertView(
                donationValue = if (viewModel.selfId != viewModel.currentPost.value?.userId) viewModel.commentDonation else null,
                sendingComment = viewModel.sendingComment,
                onSubmit = CommentSubmitAction(viewModel, onError, onDisconnected, commentListViewVisibility, commentInsertViewVisibility),
                openDrawCommentView = { commentInsertViewVisibility.value = false },
                openDonationView = openDonation,
                clearDonation = DonationClearAction(viewModel),
                onDismissRequest = CommentInsertClearAction(commentInsertViewVisibility, subcommentInsertViewVisibility),
            )
        }
        subcommentInsertViewVisibility.value?.takeIf { it.first }?.second?.let { parent ->
            PostPagePostItemCommentInsertView(
                donationValue = null,
                sendingComment = viewModel.sendingComment,
                onSubmit = SubCommentSubmitAction(viewModel, parent, onError, onDisconnected, subcommentInsertViewVisibility, refreshSubComment),
                openDrawCommentView = { subcommentInsertViewVisibility.value = SaveablePairBoolean(false, parent) },
                openDonationView = {},
                clearDonation = {},
                onDismissRequest = CommentInsertClearAction(commentInsertViewVisibility, subcommentInsertViewVisibility),
            )
        }

        commentDonationDialog.value?.let { current ->
            CommentDonationDialog(
                initial = current,
                cherryBalance = viewModel.currentBalance,
                userName = viewModel.currentPost.value?.userName.orEmpty(),
                onDismissRequest = ShowCommentDonationSetDialogNull { commentDonationDialog.value = it },
                setDonation = SetCommentDonation({ commentDonationDialog.value = it }, viewModel, commentInsertViewVisibility),
                navigateGetCherry = navigateGetCherry,
            )
        }
        if (deletePostDialogVisibility.value) {
            PostPagePostDeleteConfirmDialog(
                onDismissRequest = HideDeletePostDialog(deletePostDialogVisibility),
                deletePost = DeletePostIfOwner(viewModel, onError, onDisconnected, deletePostDialogVisibility, popBack),
            )
        }
        if (showEditPostDescriptionDialog.value) {
            viewModel.currentPost.value?.let { post ->
                EditPostPopupComposable(
                    post = post,
                    postPageEditPostViewModel = editPostViewModel,
                    viewModel = viewModel,
                    onDismissRequest = EditPostDescriptionDismissAction(showEditPostDescriptionDialog),
                )
            }
        }
        purchaseConfirmDialogVisibility.value?.let { post ->
            StickitProductPurchaseConfirmDialog(
                onDismissRequest = ClearPurchaseConfirmDialog(purchaseConfirmDialogVisibility),
                purchaseItem = PurchaseConfirmAction(
                    viewModel, onError, context, purchaseViewModel, post, onDisconnected,
                    purchaseConfirmDialogVisibility, purchaseFinishedDialogVisibility,
                ),
            )
        }
        if (purchaseFinishedDialogVisibility.value) {
            StickitProductPurchaseFinishedDialog(onDismissRequest = PurchaseFinishedDismissAction(purchaseFinishedDialogVisibility))
        }
        commentDeleteDialog.value?.let { (kind, target) ->
            val (targetPostId, targetCommentId) = target
            val dismiss = { commentDeleteDialog.value = null }
            when (kind) {
                "self" -> PostPageCommentSelfDeleteDialog(
                    onDismissRequest = dismiss,
                    deletePost = SelfDeleteCommentAction({ commentDeleteDialog.value = null }, viewModel, targetPostId, targetCommentId, onError, onDisconnected),
                )
                "force" -> PostPageCommentDeleteByAuthorDialog(
                    onDismissRequest = dismiss,
                    deletePost = ForceDeleteCommentAction({ commentDeleteDialog.value = null }, viewModel, targetPostId, targetCommentId, onError, onDisconnected),
                )
                else -> PostPageCommentDeleteByAuthorDialog(
                    onDismissRequest = dismiss,
                    deletePost = ForceDeleteConfirmAction({ commentDeleteDialog.value = null }, viewModel, targetPostId, targetCommentId, onError, onDisconnected),
                )
            }
        }
        showReportCommentDialog.value?.let { reportedCommentId ->
            ReportCommentDialog(
                onDismissRequest = ClearReportCommentDialog(showReportCommentDialog),
                reportComment = ReportCommentAction(viewModel, reportedCommentId, onError, onDisconnected, showReportCommentDialog),
            )
        }
        unfollowTarget.value?.let { user ->
            UnfollowConfirmDialog(
                userName = user.userName,
                onDismissRequest = { unfollowTarget.value = null },
                onConfirm = {
                    unfollowTarget.value = null
                    scope.launch { followConfirmViewModel.deleteFollowByUserId(user.userId) { SetFollowAction(viewModel)(user.userId, false) } }
                },
            )
        }
        // Back from the report pages with a report made: offer to hide the reported post.
        if (isReported.value) {
            PostReportFinishedDialog(
                onDismissRequest = popReportResult,
                blockPost = BlockPostAndDismiss(viewModel, popReportResult, blockPost),
            )
        }
    }
}
