/*
 * Draws the Follow tab's list for phone and tablet through one private layout. The phone entry
 * passes a null screenType and the tablet entry passes its screen-type state. That null check
 * alone picks the user strip, the post item and the ad layout. The body is a pull-to-refresh box
 * holding a lazy list. The list's first item is a header from FollowingStickyHeader, followed by
 * the posts with an ad after every fourth one. The box also holds an infinite-scroll handler and a
 * floating filter button. Each ad slot loads its own native ad and destroys it when it leaves
 * composition.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.databinding.FollowMobileAdmobBinding
import com.pellavio.cherrypic.databinding.FollowTabletAdmobBinding
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFloatingFilterButton
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingPostItemMobile
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingPostItemTablet
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingUserListPhone
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingUserListTablet
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.launch

/** The follow tab on a phone: the followed users, the focused user's header, their posts and the filter button. */
@Composable
fun HomePageFollowViewPhone(
    followViewModel: HomeFollowViewModelBase,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    navigateToUserByUserId: (Long) -> Unit,
    openFilterWindow: () -> Unit,
    onPostLikeClicked: (PostValue) -> Unit,
    showPurchaseDialog: (PostValue) -> Unit,
    setHeaderExpand: (Boolean) -> Unit,
    focusUser: (FollowingUserValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    toggleFocusUserAlarm: () -> Unit,
    getPostQuery: (Long) -> PostQuery,
    filterOn: State<Boolean>,
    loadMoreUserList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    loadMorePostList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    refreshList: () -> Unit,
    filterView: @Composable () -> Unit,
) = HomePageFollowView(
    null, followViewModel, navigateToPostByPostId, navigateToUserByUserId, openFilterWindow, onPostLikeClicked, showPurchaseDialog,
    setHeaderExpand, focusUser, setFollow, toggleFocusUserAlarm, getPostQuery, filterOn, loadMoreUserList, loadMorePostList, refreshList, filterView,
)

/** The follow tab on a tablet: the followed users beside the focused user's header and posts. */
@Composable
fun HomePageFollowViewTablet(
    screenType: State<ETypeScreenByWidth>,
    followViewModel: HomeFollowViewModelBase,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    navigateToUserByUserId: (Long) -> Unit,
    openFilterWindow: () -> Unit,
    onPostLikeClicked: (PostValue) -> Unit,
    showPurchaseDialog: (PostValue) -> Unit,
    setHeaderExpand: (Boolean) -> Unit,
    focusUser: (FollowingUserValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    toggleFocusUserAlarm: () -> Unit,
    getPostQuery: (Long) -> PostQuery,
    loadMorePostList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    loadMoreUserList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    refreshList: () -> Unit,
    filterOn: State<Boolean>,
    filterView: @Composable () -> Unit,
) = HomePageFollowView(
    screenType, followViewModel, navigateToPostByPostId, navigateToUserByUserId, openFilterWindow, onPostLikeClicked, showPurchaseDialog,
    setHeaderExpand, focusUser, setFollow, toggleFocusUserAlarm, getPostQuery, filterOn, loadMoreUserList, loadMorePostList, refreshList, filterView,
)

/**
 * A null screenType means the phone layout, and any non-null value means the tablet layout. Both
 * public wrappers pass their arguments through in this function's parameter order.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HomePageFollowView(
    screenType: State<ETypeScreenByWidth>?,
    followViewModel: HomeFollowViewModelBase,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    navigateToUserByUserId: (Long) -> Unit,
    openFilterWindow: () -> Unit,
    onPostLikeClicked: (PostValue) -> Unit,
    showPurchaseDialog: (PostValue) -> Unit,
    setHeaderExpand: (Boolean) -> Unit,
    focusUser: (FollowingUserValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    toggleFocusUserAlarm: () -> Unit,
    getPostQuery: (Long) -> PostQuery,
    filterOn: State<Boolean>,
    loadMoreUserList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    loadMorePostList: (kotlinx.coroutines.CoroutineScope) -> Unit,
    refreshList: () -> Unit,
    filterView: @Composable () -> Unit,
) {
    // One list state is shared by the header-expand effect, the LazyColumn and
    // InfiniteListHandler, so all three see the same scroll position.
    val listState = rememberLazyListState()
    // The header is expanded while the list is at its top.
    LaunchedEffect(listState.firstVisibleItemIndex == 0) { setHeaderExpand(listState.firstVisibleItemIndex == 0) }
    // The spinner shows while followingPostsRefreshing is true, and a pull calls refreshList. The
    // view model owns the refreshing flag, so the refresh action has to clear it.
    val refreshState = rememberPullRefreshState(followViewModel.followingPostsRefreshing.value, refreshList)
    // The remember keys rebuild the open-post action only when the navigation or query callback
    // changes.
    val openPost = remember(navigateToPostByPostId, getPostQuery) { PostNavigationAction(navigateToPostByPostId, getPostQuery) }
    val header = remember(followViewModel, setFollow, toggleFocusUserAlarm, navigateToUserByUserId) {
        FollowingStickyHeader(followViewModel, setFollow, toggleFocusUserAlarm, navigateToUserByUserId)
    }
    Column(Modifier.fillMaxSize()) {
        if (screenType == null) {
            // On a phone the user strip gets focusUser directly. The tablet list's callback also
            // passes a second argument, which is ignored here.
            FollowingUserListPhone(followViewModel.followingUserList, followViewModel.focusedUser.value, focusUser, loadMoreUserList)
        } else {
            FollowingUserListTablet(
                Modifier.fillMaxWidth(), screenType.value, followViewModel.followingUserList, followViewModel.focusedUser.value,
                { user, _ -> focusUser(user) }, loadMoreUserList,
            )
        }
        Box(Modifier.weight(1f).fillMaxWidth().pullRefresh(refreshState)) {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // The header is item 0, so the header-expand check is true only while the header
                // is the first visible item.
                item { header(this) }
                // Keys by postId keep each post's item state with that post when the list changes.
                // LazyColumn requires these keys to be unique within the list.
                itemsIndexed(followViewModel.followingUserPostList, key = { _, post -> post.postId }) { index, post ->
                    Spacer(Modifier.height(16.dp))
                    if (screenType == null) {
                        // Each post gets its own PurchaseGateAction wrapping showPurchaseDialog,
                        // so a purchase tap is tied to that post.
                        FollowingPostItemMobile(Modifier, post, navigateToUserByUserId, openPost, onPostLikeClicked, PurchaseGateAction(post, showPurchaseDialog))
                    } else {
                        FollowingPostItemTablet(Modifier.padding(horizontal = 40.dp), post, navigateToUserByUserId, openPost, onPostLikeClicked, PurchaseGateAction(post, showPurchaseDialog))
                    }
                    // A native ad after every fourth post.
                    if (index % 4 == 3) {
                        // index counts posts only, not the header or earlier ads. Posts 0–3 come
                        // first, then an ad after index 3, another after 7, and so on.
                        Spacer(Modifier.height(16.dp))
                        // Every ad slot composes its own FollowingPostAd, so each slot loads a
                        // separate ad.
                        FollowingPostAd(tablet = screenType != null)
                    }
                }
            }
            // Shares listState with the LazyColumn and is given loadMorePostList, which takes a
            // CoroutineScope to run the load in.
            InfiniteListHandler(listState = listState, loadMore = loadMorePostList)
            // Placed after the LazyColumn inside the Box, so it is drawn over the list at the
            // bottom-end corner.
            StickitFloatingFilterButton(
                onClick = openFilterWindow,
                modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
                filterOn = filterOn,
                filterView = filterView,
            )
        }
    }
}

/** Loads one native ad of the follow feed and shows it in the phone or tablet ad layout. */
@Composable
private fun FollowingPostAd(tablet: Boolean) {
    // Remembered without keys, so the ad lives as long as this slot stays composed. When a lazy
    // item leaves composition and comes back, a new ad is loaded.
    val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
    val context = LocalContext.current
    // Releases the loaded ad when the slot leaves composition.
    DisposableEffect(Unit) {
        // Destroying the native ad releases it, and clearing the state drops the reference so it
        // is not used again.
        onDispose {
            nativeAd.value?.destroy()
            nativeAd.value = null
        }
    }
    // Runs once per slot. loadAds with a count of 1 requests a single ad, and
    // FollowAdLoadedListener receives the state to store it in.
    LaunchedEffect(Unit) {
        // The ad unit id is read from a string resource through the current context.
        AdLoader.Builder(context, context.getString(R.string.admob_native_foller_page_id))
            .forNativeAd(FollowAdLoadedListener(nativeAd))
            .withAdListener(FollowAdListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAds(AdRequest.Builder().build(), 1)
    }
    val scope = rememberCoroutineScope()
    // Read during composition, so the update blocks below receive the current ad, which is null
    // until loading finishes.
    val ad = nativeAd.value
    if (tablet) {
        AndroidViewBinding(FollowTabletAdmobBinding::inflate, Modifier.fillMaxWidth().padding(horizontal = 40.dp)) {
            // The tablet binding is filled in a coroutine on the slot's scope, which is cancelled
            // when the slot leaves composition.
            scope.launch { followingPostTabletAdEffect(this@AndroidViewBinding, ad) }
        }
    } else {
        AndroidViewBinding(FollowMobileAdmobBinding::inflate, Modifier.fillMaxWidth().padding(horizontal = 23.dp)) {
            // Same for the phone binding, with 23dp side padding instead of the tablet's 40dp.
            scope.launch { refreshFollowingPostMobileAd(this@AndroidViewBinding, ad) }
        }
    }
}
