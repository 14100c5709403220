/*
 * Shows the tablet post detail page as an app bar above a vertical pager in which the view model
 * decides which pages show ads and which show posts. `viewModel.pagerState` is shared: the pager
 * scrolls it, and the app bar reads its current page to know whether an ad is showing. A saveable
 * `adLoaded` value records the page whose native ad is loading, and user scrolling stays locked
 * while that page is the current one. Whenever a page's key or post cannot be found, the page is
 * closed through `popBack`.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostPageAppBar
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.AdTabletItem
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.PostPagePostTabletItem
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Builds the page from the shared view models and a large set of callbacks, most of which go
 * unchanged to `PostPagePostTabletItem`. `desc` defaults to a route pattern and is only passed on
 * to `CherrypicPageBase`.
 */
@Composable
fun PostPageTablet(
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModel,
    popBack: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    purchaseProduct: (PostDetailValue) -> Unit,
    navigateToCommunityTagDetail: (Long) -> Unit,
    navigateToAccounts: () -> Unit,
    sharePost: () -> Unit,
    deletePost: () -> Unit,
    navigateToPostReportPage: (Long) -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    showDonationDialog: () -> Unit,
    desc: String = "post/detail/{post_id}?post_query={post_query}",
    commentListViewVisibility: State<Boolean>,
    setParentComment: (CommentValue) -> Unit,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    initLoadCommentList: () -> Unit,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    initLoadSubComment: () -> Unit,
    loadMoreSubComment: () -> Unit,
    loadMoreCommentList: () -> Unit,
    showProductValue: (Boolean) -> Unit,
    productValueVisibility: State<Boolean>,
    onClickDonation: () -> Unit,
    showCommentListView: (Boolean) -> Unit,
    closeSubcommentListView: () -> Unit,
    showCommentTypeView: (Boolean) -> Unit,
    showCommentDrawView: (Boolean) -> Unit,
    showSubcommentTypeView: (CommentValue) -> Unit,
    showSubcommentDrawView: (CommentValue) -> Unit,
    blockPost: (Long) -> Unit,
    onClickUrl: (String) -> Unit
) {
    // Remembered with `popBack` as its key, so the same lambda is kept across recompositions until
    // a different `popBack` arrives. It is the fallback both when `getPostKey` gives null and when
    // a post page has no data.
    val closePageByNull: () -> Unit = remember(popBack) {
        {
            popBack()
        }
    }

    // Wraps the page in the common page base with the gray background; everything below is its
    // content.
    CherrypicPageBase(
        desc = desc,
        background = STICKIT_GRAY95,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `isAdShow` reads `pagerState.currentPage`, so the app bar recomposes with the ad
                // flag each time the pager settles on another page.
                PostPageAppBar(
                    isAdShow = viewModel.isAdIndex(viewModel.pagerState.currentPage),
                    sharePost = sharePost,
                    popBack = popBack,
                    navigateToHome = navigateToHome
                )

                // Read here in composition, because the ad loader is built inside a coroutine
                // where `LocalContext` cannot be read.
                val context = LocalContext.current
                // Holds the pager index whose ad request is in flight, or null when none is.
                // Example: ad page 3 starts loading, so this becomes 3 and scrolling is locked
                // while the user is on page 3. If the user is on page 2 at that moment, scrolling
                // stays enabled. Either ad callback resets it to null.
                val adLoaded = rememberSaveable {
                    mutableStateOf<Int?>(null)
                }
                // A page's key comes from `getPostKey`. When that gives null, `closePageByNull`
                // runs and its `Unit` result is used as the key.
                VerticalPager(
                    state = viewModel.pagerState,
                    // 현재 페이지의 광고를 불러오는 중에는 스크롤을 막는다
                    userScrollEnabled = adLoaded.value == null || adLoaded.value != viewModel.pagerState.currentPage,
                    key = {
                        viewModel.getPostKey(it) ?: run {
                            closePageByNull()
                        }
                    }
                ) { page ->
                    val isAdPage = viewModel.isAdIndex(page)
                    // `isAdIndex` makes the same check the app bar uses, so both agree on which
                    // pages are ads.
                    if (isAdPage) {
                        // 광고 담당
                        val adState: MutableState<NativeAd?> = remember {
                            // Kept per ad page. It stays null until `forNativeAd` delivers an ad,
                            // and `AdTabletItem` is shown with null until then.
                            mutableStateOf(null)
                        }
                        // Keyed on `Unit`, so the request runs once each time this page enters
                        // composition. A page that the pager disposes and builds again sends a new
                        // request.
                        LaunchedEffect(Unit) {
                            val loader = AdLoader.Builder(
                                context,
                                context.getString(R.string.admob_native_post_page_id)
                            )
                                .forNativeAd {
                                    // Stores the ad for this page and clears the loading mark,
                                    // which unlocks scrolling.
                                    adState.value = it
                                    adLoaded.value = null
                                }
                                .withAdListener(object : AdListener() {
                                    // On failure the lock is cleared as well, so the user is not
                                    // stuck on the page. `adState` stays null.
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        Log.d("광고오류", adError.toString())
                                        adLoaded.value = null
                                    }

                                })
                                .withNativeAdOptions(
                                    NativeAdOptions.Builder()
                                        .build()
                                )
                                .build()
                            // Marks this page as loading just before the request is sent. The
                            // scroll lock then applies whenever this page is the current one.
                            adLoaded.value = page
                            // Asks for exactly one native ad with a default request.
                            loader.loadAds(AdRequest.Builder().build(), 1)
                        }

                        // Lets the ad item fill the whole pager page.
                        BoxWithConstraints(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            AdTabletItem(ad = adState.value)
                        }
                    } else {
                        // 포스트 담당
                        val postDetailPageValue = viewModel.postList.getOrNull(
                            viewModel.postIndex(page)
                        )
                        // `postIndex` maps the pager page to a position in `postList`. `getOrNull`
                        // gives null for a position outside the list, which falls through to
                        // closing the page.
                        if (postDetailPageValue != null) {
                            // Hands this page's post and every callback to the tablet post item.
                            // `commentList` is the view model's single list, not one list per
                            // page.
                            PostPagePostTabletItem(
                                navigateToPostByPostId = navigateToPostPageByPostId,
                                usageViewModel = usageViewModel,
                                viewModel = viewModel,
                                toggleLikePost = toggleLikePost,
                                setFollow = setFollow,
                                onClickCommentMenu = onClickCommentMenu,
                                toggleLikeComment = toggleLikeComment,
                                initLoadCommentList = initLoadCommentList,
                                loadMoreCommentList = loadMoreCommentList,
                                initLoadSubComment = initLoadSubComment,
                                loadMoreSubComment = loadMoreSubComment,
                                setParentComment = setParentComment,
                                commentList = viewModel.commentList,
                                post = postDetailPageValue,
                                purchaseProduct = purchaseProduct,
                                navigateToAccounts = navigateToAccounts,
                                navigateToUserPageByUserId = navigateToUserPageByUserId,
                                navigateToPostReportPage = navigateToPostReportPage,
                                navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                                showEditPostDescriptionDialog = showEditPostDescriptionDialog,
                                showDonationDialog = showDonationDialog,
                                deletePost = deletePost,
                                showProductValue = showProductValue,
                                productValueVisibility = productValueVisibility,
                                commentListViewVisibility = commentListViewVisibility,
                                showCommentListView = showCommentListView,
                                onClickDonation = onClickDonation,
                                closeSubcommentListView = closeSubcommentListView,
                                showCommentTypeView = showCommentTypeView,
                                showCommentDrawView = showCommentDrawView,
                                showSubcommentTypeView = showSubcommentTypeView,
                                showSubcommentDrawView = showSubcommentDrawView,
                                blockPost = blockPost,
                                onClickUrl = onClickUrl
                            )
                        } else closePageByNull()
                    }

                }
            }
        }
    }
}
