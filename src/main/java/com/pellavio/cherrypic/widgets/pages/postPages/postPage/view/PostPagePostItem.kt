/*
 * Builds the main content of the post page in two forms: a phone layout and a tablet layout. The
 * phone layout stacks a thumbnail above a surface that holds the description view. One remembered
 * flag drives both the thumbnail's usage view and whether the description is expanded. The tablet
 * layout measures its space with BoxWithConstraints. In landscape it shows the thumbnail beside a
 * side panel; in portrait it stacks them in a column whose weights change when a secondary view
 * opens. Navigation, comment loading and most visibility flags come from the caller, but the
 * tablet layout owns the usage-view flag and the list scroll states it hands to its children.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemDescriptionViewPhone
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail.ThumbnailView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail.ThumbnailViewPhone
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail.ThumbnailViewPortrait

/**
 * 작품소개 입장에서 핸드폰에서의 크기
 */
@Composable
fun PostPagePostPhoneItem(
    navigateToPostByPostId: (Long) -> Unit,
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    post: PostDetailValue,
    navigateToAccounts: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: (Long) -> Unit,
    navigateToCommunityTagDetail: (Long) -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    showPurchaseBottomSheet: () -> Unit,
    showDonationDialog: () -> Unit,
    setCommentInsertViewVisible: () -> Unit,
    setDrawCommentInsertViewVisible: () -> Unit,
    setCommentViewVisible: () -> Unit,
    blockPost: (Long) -> Unit,
    deletePost: () -> Unit,
    onClickUrl: (String) -> Unit
) {
    // The same flag goes to ThumbnailViewPhone as usageViewVisibility and to the description view
    // as descriptionExpanded, so expanding the description also switches the thumbnail's usage
    // view. It is remembered without a key, so it starts false each time this composable enters
    // the composition.
    val showDescription = remember { mutableStateOf(false) }

    // The inner Column fills this Box, so centering it changes nothing unless its size is later
    // constrained.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The thumbnail has no weight, so it takes its own height first, and the surface below
            // gets whatever is left.
            ThumbnailViewPhone(
                modifier = Modifier.fillMaxWidth(1f),
                usageViewVisibility = showDescription.value,
                usageViewModel = usageViewModel,
                viewModel = viewModel,
                post = post,
                navigateToPostByPostId = navigateToPostByPostId,
                showPurchaseBottomSheet = showPurchaseBottomSheet
            )

            // The spacer's 10dp comes out of the height left for the description surface.
            Spacer(modifier = Modifier.height(10.dp))

            // weight(1f) gives this surface all the column height left after the thumbnail and
            // spacer, because it is the only weighted child.
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(
                        weight = 1f
                    ),
                color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
            ) {
                // Logged-out users are sent to the account screen instead of the edit dialog
                val onClickDescriptionDonationAction = {
                    if (viewModel.isLogin()) {
                        showEditPostDescriptionDialog()
                    } else {
                        navigateToAccounts()
                    }
                }
                // The report lambda captures post.postId when it is composed, so the child can
                // start the report without knowing the id. A new post recomposes this and rebuilds
                // the lambda with the new id.
                val onClickDescriptionReportAction = { navigateToPostReportPage(post.postId) }
                // The state object is remembered without a key, so this key never changes and the
                // same lambda instance survives recomposition. Each call flips the flag, from
                // false to true or from true back to false.
                val toggleDescriptionExtendable = remember(showDescription) {
                    { showDescription.value = !showDescription.value }
                }
                // Collapsing only ever writes false, so calling it when the description is already
                // collapsed has no effect, unlike the toggle above.
                val descriptionInfoCollapseAction = remember(showDescription) {
                    { showDescription.value = false }
                }

                // showEditPostDescriptionDialog receives the login-checked lambda rather than the
                // raw callback, so every edit entry from the description view goes through
                // viewModel.isLogin().
                PostPagePostItemDescriptionViewPhone(
                    viewModel = viewModel,
                    toggleLikePost = toggleLikePost,
                    setFollow = setFollow,
                    showCommentInsertView = setCommentInsertViewVisible,
                    showDrawCommentView = setDrawCommentInsertViewVisible,
                    changeToCommentView = setCommentViewVisible,
                    showDonationDialog = showDonationDialog,
                    showEditPostDescriptionDialog = onClickDescriptionDonationAction,
                    navigateToAccounts = navigateToAccounts,
                    post = post,
                    descriptionExpanded = showDescription,
                    expandDescription = toggleDescriptionExtendable,
                    collapseDescription = descriptionInfoCollapseAction,
                    onClickUrl = onClickUrl,
                    navigateToUserPageByUserId = navigateToUserPageByUserId,
                    navigateToPostReportPage = onClickDescriptionReportAction,
                    navigateToCommunityTagDetailPage = navigateToCommunityTagDetail,
                    blockPost = blockPost,
                    deletePost = deletePost
                )
            }
        }
    }
}

/**
 * Lays out the tablet post page. Landscape puts a square-sized thumbnail beside a side panel;
 * portrait puts the thumbnail above a weighted panel. The usage-view flag and both comment list
 * scroll states are shared between the branches.
 */
@Composable
fun PostPagePostTabletItem(
    navigateToPostByPostId: (Long) -> Unit,
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    initLoadCommentList: () -> Unit,
    loadMoreCommentList: () -> Unit,
    initLoadSubComment: () -> Unit,
    loadMoreSubComment: () -> Unit,
    setParentComment: (CommentValue) -> Unit,
    commentList: SnapshotStateList<CommentValue>,
    post: PostDetailValue,
    purchaseProduct: (PostDetailValue) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: (Long) -> Unit,
    navigateToCommunityTagDetail: (Long) -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    showDonationDialog: () -> Unit,
    deletePost: () -> Unit,
    showProductValue: (Boolean) -> Unit,
    productValueVisibility: State<Boolean>,
    commentListViewVisibility: State<Boolean>,
    showCommentListView: (Boolean) -> Unit,
    onClickDonation: () -> Unit,
    closeSubcommentListView: () -> Unit,
    showCommentTypeView: (Boolean) -> Unit,
    showCommentDrawView: (Boolean) -> Unit,
    showSubcommentTypeView: (CommentValue) -> Unit,
    showSubcommentDrawView: (CommentValue) -> Unit,
    blockPost: (Long) -> Unit,
    onClickUrl: (String) -> Unit
) {
    // The analytics instance is fetched once per composition and passed to both orientation
    // branches.
    val amplitude = getAmplitude()
    // Both list states are remembered above the orientation branch, so the landscape and portrait
    // children receive the same instances.
    val commentListLazyState = rememberLazyListState()
    val subcommentListLazyState = rememberLazyListState()
    // Owned here rather than by the caller; showUsageView is the only writer in this function.
    val usageViewVisibility = remember { mutableStateOf(false) }
    // The lambda is rebuilt only when one of its callbacks or the state object changes identity.
    val showUsageView = remember(showCommentListView, closeSubcommentListView, usageViewVisibility) {
        { visible: Boolean ->
            if (visible) {
                // Opening the usage view first hides the comment list and closes the subcomment
                // list, so the usage view is not shown on top of them.
                showCommentListView(false)
                closeSubcommentListView()
            }
            // Closing (visible = false) only clears the flag and leaves the comment views as they
            // are.
            usageViewVisibility.value = visible
        }
    }
    val localDensity = LocalDensity.current

    // maxWidth and maxHeight from this scope drive the split between thumbnail and side panel
    // below.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Starting side panel width; it is widened when the thumbnail cannot use the extra width.
        var itemWidth = 324.dp
        // Gap between the thumbnail and the side panel, used both in the width math and as the Row
        // spacer.
        val padding = 15.dp
        // Outer horizontal margin on each side, so the width math subtracts it twice.
        val margin = 26.dp

        var size = maxHeight

        val thumbnailItemSize: Dp

        // If a thumbnail as tall as the box still leaves room, the thumbnail uses maxHeight and
        // the panel takes the rest. For example, with maxHeight 700dp and maxWidth 1280dp: 700 +
        // 15 + 324 + 52 = 1091 < 1280, so the thumbnail is 700dp and the panel is 1280 - 700 - 15
        // - 52 = 513dp. With maxWidth 1000dp the test fails and the thumbnail shrinks to 1000 -
        // 324 - 15 - 52 = 609dp.
        if (size * 1f + padding + itemWidth + margin * 2 < maxWidth) {
            thumbnailItemSize = maxHeight * 1f
            itemWidth = maxWidth - thumbnailItemSize - padding - margin * 2
        } else {
            // When the two sides are exactly equal, this branch still yields maxHeight, so the
            // strict comparison gives the same result either way.
            thumbnailItemSize = maxWidth - itemWidth - padding - margin * 2
        }

        var TABLET_POST_PAGE_SIDE_LAYOUT_MARGIN_PADDING: Modifier = Modifier

        getUserInfo()

        // These computed sizes are used only in the landscape Row; the portrait Column sizes
        // itself by width fraction and weights instead.
        if (isLandScape()) {
            // The horizontal margin here matches margin * 2 in the width math, so the thumbnail,
            // spacer and panel add up to the inner width. The padding comes after height, so the
            // 20dp top and bottom are taken from inside thumbnailItemSize.
            TABLET_POST_PAGE_SIDE_LAYOUT_MARGIN_PADDING = Modifier
                .fillMaxWidth()
                .height(thumbnailItemSize)
                .align(Alignment.Center)
                .padding(horizontal = margin, vertical = 20.dp)

            Row(
                modifier = TABLET_POST_PAGE_SIDE_LAYOUT_MARGIN_PADDING,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val usageViewModel = usageViewModel
                // Remembered at its own position inside the Row, so it is separate from the
                // portrait branch's flag of the same name. Switching orientation starts it again
                // at false.
                val postDetailDescription = remember { mutableStateOf(false) }

                val modifier: Modifier = Modifier

                // Both paths go through showUsageView, so opening from the thumbnail still closes
                // the comment lists. Calling it twice returns to the original state.
                val toggleUsage = remember(showUsageView, usageViewVisibility) {
                    {
                        if (usageViewVisibility.value) {
                            showUsageView(false)
                        } else {
                            showUsageView(true)
                        }
                    }
                }

                // Receives the computed thumbnailItemSize directly, unlike the portrait thumbnail,
                // which is sized by weight.
                ThumbnailView(
                    modifier = modifier,
                    usageViewModel = usageViewModel,
                    post = post,
                    size = thumbnailItemSize,
                    showProductValue = showProductValue,
                    productValueVisibility = productValueVisibility,
                    purchaseProduct = purchaseProduct,
                    navigateToPostByPostId = navigateToPostByPostId,
                    toggleUsage = toggleUsage
                )

                // The spacer width is the same padding counted in the width math.
                Spacer(modifier = Modifier.width(padding))

                // fillMaxHeight follows the Row's height, so the panel is as tall as the thumbnail
                // row.
                CherrypicNewSurface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(itemWidth),
                    shape = RoundedCornerShape(8.dp),
                    color = STICKIT_GRAY100,
                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                ) {
                    // The call returns a function, and the trailing () invokes it at once as this
                    // surface's content.
                    PostPagePostTabletItemContent(
                        viewModel = viewModel,
                        toggleLikePost = toggleLikePost,
                        setFollow = setFollow,
                        showCommentListView = showCommentListView,
                        showEditPostDescriptionDialog = showEditPostDescriptionDialog,
                        deletePost = deletePost,
                        navigateToAccounts = navigateToAccounts,
                        post = post,
                        descriptionExpanded = postDetailDescription,
                        showDonationDialog = showDonationDialog,
                        navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                        setParentComment = setParentComment,
                        blockPost = blockPost,
                        onClickCommentMenu = onClickCommentMenu,
                        navigateToUserPageByUserId = navigateToUserPageByUserId,
                        navigateToPostReportPage = navigateToPostReportPage,
                        onClickDonation = onClickDonation,
                        toggleLikeComment = toggleLikeComment,
                        onClickUrl = onClickUrl,
                        commentListViewVisibility = commentListViewVisibility,
                        usageViewVisibility = usageViewVisibility,
                        showUsageView = showUsageView,
                        showCommentTypeView = showCommentTypeView,
                        showCommentDrawView = showCommentDrawView,
                        amplitude = amplitude,
                        showSubcommentTypeView = showSubcommentTypeView,
                        showSubcommentDrawView = showSubcommentDrawView,
                        closeSubcommentListView = closeSubcommentListView,
                        initLoadCommentList = initLoadCommentList,
                        loadMoreCommentList = loadMoreCommentList,
                        initLoadSubComment = initLoadSubComment,
                        loadMoreSubComment = loadMoreSubComment,
                        commentList = commentList,
                        commentListState = commentListLazyState,
                        subcommentListState = subcommentListLazyState,
                        navigateToPostByPostId = navigateToPostByPostId,
                        usageViewModel = usageViewModel
                    )()
                }
            }
        } else {
            // Portrait centers a column at 80% of the width and ignores thumbnailItemSize and
            // itemWidth.
            TABLET_POST_PAGE_SIDE_LAYOUT_MARGIN_PADDING = Modifier
                .fillMaxWidth(0.8f)
                .fillMaxHeight()
                .align(Alignment.Center)
                .padding(vertical = 20.dp)

            Column(
                modifier = TABLET_POST_PAGE_SIDE_LAYOUT_MARGIN_PADDING,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val usageViewModel = usageViewModel
                val postDetailDescription = remember { mutableStateOf(false) }
                // True only when no secondary view is open: the comment list is hidden, no parent
                // comment is selected, the usage view is closed and the description is collapsed.
                val isDetailView =
                    !commentListViewVisibility.value && viewModel.selectedParentComment.value == null && !usageViewVisibility.value && !postDetailDescription.value
                // Paired with the surface weight below. In detail view the split is 2f to 1f, so
                // the thumbnail's share is two thirds. Otherwise it is 1f to 2.8f, so the
                // thumbnail gets about 1/3.8 ≈ 26% and the panel the rest.
                val thumbnailViewWeight = if (isDetailView) {
                    2f
                } else {
                    1f
                }

                // Unlike landscape, the thumbnail action here only opens the usage view and never
                // closes it.
                val toggleUsage = remember(showUsageView) {
                    { showUsageView(true) }
                }
                val modifier: Modifier = Modifier
                ThumbnailViewPortrait(
                    modifier = modifier,
                    thumbnailViewWeight = thumbnailViewWeight,
                    usageViewModel = usageViewModel,
                    viewModel = viewModel,
                    post = post,
                    showProductValue = showProductValue,
                    productValueVisibility = productValueVisibility,
                    purchaseProduct = purchaseProduct,
                    navigateToPostByPostId = navigateToPostByPostId,
                    toggleUsage = toggleUsage
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The scope is tied to this Column's place in the composition and is handed to
                // PostItem as localScope, so its coroutines are cancelled when the portrait branch
                // leaves.
                val coroutineScope = rememberCoroutineScope()

                // A weight of 1f in detail view or 2.8f otherwise, so opening comments, usage or
                // the description gives the panel most of the height.
                CherrypicNewSurface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(
                            weight = if (isDetailView) 1f else 2.8f
                        ),
                    shape = RoundedCornerShape(8.dp),
                    color = STICKIT_GRAY100,
                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                ) {
                    // Called directly as a composable, whereas the landscape branch invokes the
                    // function returned by PostPagePostTabletItemContent.
                    PostItem(
                        viewModel = viewModel,
                        toggleLikePost = toggleLikePost,
                        setFollow = setFollow,
                        showDonationDialog = showDonationDialog,
                        showCommentListView = showCommentListView,
                        showEditPostDescriptionDialog = showEditPostDescriptionDialog,
                        deletePost = deletePost,
                        navigateToAccounts = navigateToAccounts,
                        post = post,
                        descriptionExpanded = postDetailDescription,
                        navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                        onClickUrl = onClickUrl,
                        setParentComment = setParentComment,
                        localScope = coroutineScope,
                        showCommentTypeView = showCommentTypeView,
                        showCommentDrawView = showCommentDrawView,
                        amplitude = amplitude,
                        initLoadCommentList = initLoadCommentList,
                        toggleLikeComment = toggleLikeComment,
                        navigateToUserPageByUserId = navigateToUserPageByUserId,
                        onClickCommentMenu = onClickCommentMenu,
                        onClickDonation = onClickDonation,
                        blockPost = blockPost,
                        navigateToPostReportPage = navigateToPostReportPage,
                        commentListViewVisibility = commentListViewVisibility,
                        usageViewVisibility = usageViewVisibility,
                        showUsageView = showUsageView,
                        showSubcommentTypeView = showSubcommentTypeView,
                        subcommentListState = subcommentListLazyState,
                        showSubcommentDrawView = showSubcommentDrawView,
                        closeSubcommentListView = closeSubcommentListView,
                        initLoadSubComment = initLoadSubComment,
                        loadMoreSubComment = loadMoreSubComment,
                        commentList = commentList,
                        commentListState = commentListLazyState,
                        loadMoreCommentList = loadMoreCommentList,
                        navigateToPostByPostId = navigateToPostByPostId,
                        usageViewModel = usageViewModel
                    )
                }
            }
        }
    }
}
