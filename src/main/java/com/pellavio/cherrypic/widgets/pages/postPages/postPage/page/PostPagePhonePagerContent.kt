/*
 * Renders one page of the phone post pager and chooses an ad slot or a post by asking the view
 * model whether the page index is an ad index. For ad pages it keeps a per-page nullable NativeAd
 * state. It starts a loader once, passing the shared adLoaded state, and draws the ad item only
 * after the state turns non-null. For post pages it turns the page into a post index, looks the
 * post up in the view model's list, and hands it to the phone item. The navigation and dialog
 * callbacks go along with it, some wrapped in small action objects.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.PostPagePostPhoneItem
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.collections.getOrNull

// Content of one pager page: a native ad at ad indices, otherwise the post at that position.
internal class PostPagePhonePagerContent(
    private val viewModel: PostViewModelBase,
    private val closePageByNull: () -> Unit,
    private val context: Context,
    private val adLoaded: MutableState<Int?>,
    private val navigateToPostPageByPostId: (Long) -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel,
    private val toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val navigateToAccounts: () -> Unit,
    private val navigateToPostReportPage: (Long) -> Unit,
    private val navigateToCommunityTagDetail: (Long) -> Unit,
    private val showEditPostDescriptionDialog: () -> Unit,
    private val showPurchaseBottomSheet: () -> Unit,
    private val showDonationDialog: () -> Unit,
    private val showCommentListView: (Boolean) -> Unit,
    private val blockPost: (Long) -> Unit,
    private val deletePost: () -> Unit,
    private val onClickUrl: (String) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val showCommentDrawView: (Boolean) -> Unit,
) {
    /**
     * page is the pager index, which includes ad slots, so it is translated through postIndex
     * before indexing postList.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        if (viewModel.isAdIndex(page)) {
            // remember keeps the loaded ad across recompositions of this page. It starts null, so
            // nothing is drawn until the loader sets it.
            val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
            // The Unit key runs the load once each time this page enters composition, and the
            // coroutine is cancelled when the page leaves composition.
            LaunchedEffect(Unit) { PostPagePhoneAdLoader(context, adLoaded, page, nativeAd).load() }
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // While nativeAd is null, the box still fills the page but shows nothing.
                nativeAd.value?.let { with(PostPagePhoneAdItemContent(it)) { Content() } }
            }
        } else {
            // getOrNull yields null instead of throwing when the index is out of range. For
            // example, with 5 posts an index of 5 gives null and leads to closePageByNull.
            val postDetail = viewModel.postList.getOrNull(viewModel.postIndex(page))
            // A missing post closes the page.
            postDetail?.let {
                // The elvis applies to the let result. That result is a non-null Unit whenever a
                // post exists, so closePageByNull runs only when postDetail is null.
                PostPagePostPhoneItem(
                    navigateToPostByPostId = navigateToPostPageByPostId,
                    usageViewModel = usageViewModel,
                    viewModel = viewModel,
                    toggleLikePost = toggleLikePost,
                    setFollow = setFollow,
                    post = it,
                    navigateToAccounts = navigateToAccounts,
                    navigateToUserPageByUserId = PostPagePhoneUserPageNavigation(amplitude, navigateToUserPageByUserId),
                    navigateToPostReportPage = navigateToPostReportPage,
                    navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                    showEditPostDescriptionDialog = showEditPostDescriptionDialog,
                    showPurchaseBottomSheet = showPurchaseBottomSheet,
                    showDonationDialog = showDonationDialog,
                    setCommentInsertViewVisible = PostPagePhoneCommentTypeAction(viewModel, navigateToAccounts, showCommentTypeView),
                    setDrawCommentInsertViewVisible = PostPagePhoneCommentDrawAction(viewModel, navigateToAccounts, showCommentDrawView),
                    setCommentViewVisible = remember(showCommentListView) {
                        // Keyed on showCommentListView, the same action object is reused across
                        // recompositions and rebuilt only when that callback instance changes,
                        // unlike the other wrappers, which are created fresh each time.
                        PostPagePhoneShowCommentListAction(showCommentListView)
                    },
                    blockPost = blockPost,
                    deletePost = deletePost,
                    onClickUrl = onClickUrl,
                )
            } ?: closePageByNull()
        }
    }
}
