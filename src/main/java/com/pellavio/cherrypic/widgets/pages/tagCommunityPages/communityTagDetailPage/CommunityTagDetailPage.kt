/*
 * Shows a community tag's detail page, built in two layers. The outer composable base supplies the
 * init flag and its setter. On that layer, the view model for tagId, the launch and sync effects,
 * the purchase dialog and the action objects are set up. The inner page base lays out the top bar,
 * the tag info row (once the tag has loaded), the category tabs and a post grid with pull to
 * refresh and end-of-list paging. Every user action goes through an action object built around the
 * view model, and each one gets the error and disconnect handlers or the accounts navigation it
 * needs.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.CherrypicPurchaseComposable
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component.CommunityTagCanvasNavigation
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component.CommunityTagFollowAction
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component.lambda_1
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.view.StickitTagIcon

/**
 * "tag/detail?tag_id=": a community tag (its name, post and follower counts, follow and unfollow,
 * share, and "join", which opens a new canvas with the tag as description) and its posts, best or
 * recent. Leaving hands the post and user changes made here to the previous page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityTagDetailComposable(
    tagId: Long,
    popBack: (Map<Long, PostChangesValue?>, Map<Long, UserChangesValue>) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPostPage: (Long, PostQuery) -> Unit,
    navigateToCanvasWithDescription: (String) -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    postSyncValue: State<PostSyncValue?>,
    clearPostSync: () -> Unit,
    userSyncValue: State<UserSyncValue?>,
    clearUserSync: () -> Unit,
) = CherrypicComposableBase { init, setInit ->
    val viewModel = getCommunityTagDetailViewModel(tagId)
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val context = LocalContext.current
    val amplitude = getAmplitude()
    // Remembered per view model, so the system back and the on-screen back button both use this
    // same instance.
    val back = remember(viewModel) { PopBackAction(popBack, viewModel) }
    BackHandler(onBack = back)

    // Restarts whenever init changes. The init effect receives setInit so it can record that the
    // first load is done.
    LaunchedEffect(init) { initEffect(init, viewModel, onError, onDisconnected, setInit) }
    // Keyed on the sync value, so each new post change runs once. The clear callback is passed in
    // so the value can be reset after it is applied.
    LaunchedEffect(postSyncValue.value) { postSyncChangesEffect(postSyncValue, viewModel, clearPostSync) }
    // Handles user changes the same way as post changes, with its own clear callback.
    LaunchedEffect(userSyncValue.value) { userSyncChangesEffect(userSyncValue, viewModel, clearUserSync) }

    // Null while no purchase is pending. The show-purchase action sets a post here, and the
    // dialog's dismiss callback sets it back to null.
    val purchasePost = remember { mutableStateOf<PostValue?>(null) }
    CherrypicPurchaseComposable(
        purchasePost,
        { purchasePost.value = null },
        navigateToCherryChargePageByLessCherry,
        navigateToUserPage,
        navigateToPostPage,
    )
    // These actions are rebuilt on each recomposition around the same view model. The ones that
    // take navigateToAccounts can redirect to the accounts page.
    val likePost = LikePostAction(viewModel, navigateToAccounts, onError, onDisconnected)
    val showPurchase = ShowPurchaseViewAction(viewModel, navigateToAccounts) { purchasePost.value = it }
    val onFollow = FollowToggleAction(viewModel, navigateToAccounts, onError, onDisconnected)

    CherrypicPageBase("tag/detail") {
        val screenType = rememberScreenTypeByWidth()
        val refreshing = viewModel.refreshingTagPosts
        // The refreshing flag comes from the view model, so the indicator follows its loading
        // state. A pull gesture starts a retry load.
        val pullRefreshState = rememberPullRefreshState(refreshing.value, RetryLoadAction(viewModel, onError, onDisconnected))
        val gridState = rememberLazyGridState()
        val reachedEnd by remember {
            derivedStateOf {
                val info = gridState.layoutInfo
                // Example: with 30 posts and index 29 as the last one visible, the check is true.
                // An empty grid never counts as at the end.
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1
            }
        }
        // Loads the next page once each time the end is reached, not on every scroll frame.
        LaunchedEffect(reachedEnd) { if (reachedEnd) LoadMoreAction(viewModel, onError, onDisconnected)() }

        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(start = 8.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                StickitBackButton(onClick = back)
                Spacer(Modifier.weight(1f))
                // The share action is built and run only when the button passes true to its click
                // handler.
                StickitButton(
                    onClick = { if (it) ShareTagAction(viewModel, context)() },
                    tag = "tag detail page share",
                ) {
                    StickitText(textId = R.string.tag_page_share_tag_title, color = STICKIT_GRAY60)
                }
            }
            // The tag info row is skipped entirely until the view model has a tag value.
            viewModel.tagValue?.let { tag ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn in grayscale while the tag is followed.
                    StickitTagIcon(isGrayscale = tag.isFollow)
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        StickitText(
                            text = tag.tagName,
                            color = STICKIT_GRAY0,
                            style = ETypographyStickit.newStyle(20.sp, 28.sp, FontWeight(700), TextAlign.Start),
                        )
                        // The post and follower counts are each formatted into their own string
                        // template and joined with three spaces. With 12 posts and 3 followers,
                        // each template gets "12" and "3".
                        StickitText(
                            text = String.format(context.getString(R.string.template_post_count), tag.postCount.toString()) + "   " +
                                String.format(context.getString(R.string.template_follower_count), tag.followerCount.toString()),
                            color = STICKIT_GRAY60,
                        )
                    }
                    // The follow action is bound to this tag. The button's look follows the tag's
                    // isFollow.
                    StickitFollowButton(
                        isFollow = tag.isFollow,
                        onClick = CommunityTagFollowAction(onFollow, tag),
                        tag = "tag detail page follow",
                    )
                    Spacer(Modifier.width(8.dp))
                    // The canvas navigation action receives the view model, error handler, context
                    // and amplitude together with the navigation callback.
                    StickitButton(
                        text = lambda_1,
                        onClick = CommunityTagCanvasNavigation(
                            NavigateToCanvasWithTagAction(viewModel, onError, context, amplitude, navigateToCanvasWithDescription)
                        ),
                        tag = "tag detail page join",
                    )
                }
            }
            Row(Modifier.padding(horizontal = 8.dp)) {
                // One tab per category from tagCategoryList; the tab whose category matches the
                // view model's category is selected.
                ESubcategoryHome.tagCategoryList().forEach { category ->
                    StickitTabItem(
                        selected = viewModel.category.value == category,
                        onClick = {
                            if (viewModel.category.value != category) {
                                // Tapping the tab that is already selected does nothing. Otherwise
                                // the category is set first, then the first page is loaded again.
                                SetCategoryAction(viewModel, category)()
                                initLoadCommunityTagEffect(viewModel, onError, onDisconnected)
                            }
                        },
                        tag = category.tag,
                    ) { color -> CategoryTabLabel(category, color) }
                }
            }
            // weight(1f) gives the grid the height left below the tabs.
            Box(Modifier.fillMaxWidth().weight(1f).pullRefresh(pullRefreshState)) {
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(160.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Post ids key the items, so a post id must not appear twice in tagPosts. A
                    // duplicate key makes the lazy grid throw.
                    items(viewModel.tagPosts, key = { it.postId }) { post ->
                        TagPostItem(post, screenType, likePost, navigateToUserPage, navigateToPostPage, viewModel, showPurchase)
                    }
                }
                // Drawn after the grid in the Box, so it sits on top of the posts.
                CherrypicNewPullRefreshIndicator(refreshing, pullRefreshState)
            }
        }
    }
}
