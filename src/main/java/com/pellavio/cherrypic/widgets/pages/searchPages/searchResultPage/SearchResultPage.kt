/*
 * Builds the search result screen from a view model keyed by the search word and starting tab.
 * Back navigation returns the post and user change maps the view model has collected. Incoming
 * post and user sync values are applied to the view model and then cleared. Inside
 * CherrypicComposableBase the view model is subscribed to the post observable, the first load runs
 * only while initLoaded is false, and a purchase view is shown or hidden by a nullable post state.
 * Handlers for opening posts, liking, following, purchasing, sharing and user pages are built here
 * and passed to SearchResultContent.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.view.follow.setFollow
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.CherrypicPurchaseComposable
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope

@Composable
fun SearchResultComposable(
    searchWord: String,
    result: ECategorySearchResult,
    popBackToPostWithPostChangeMap: (Map<Long, PostChangesValue?>, Map<Long, UserChangesValue>) -> Unit,
    navigateToSearchRecommendSearchWords: (searchWord: String) -> Unit,
    navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToUserPage: (userId: Long) -> Unit,
    navigateToPostPage: (postId: Long, args: PostQuery) -> Unit,
    postSyncValue: State<PostSyncValue?>,
    clearPostSync: () -> Unit,
    userSyncValue: State<UserSyncValue?>,
    clearUserSync: () -> Unit
) {

    val amplitude = getAmplitude()

    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    val viewModel = getSearchResultViewModel(searchWord, result)

    // The maps are read when the lambda runs, not when it is created, so the latest edits made on
    // this screen are reported.
    val navigateToBack = {
        popBackToPostWithPostChangeMap(viewModel.postChangeMap, viewModel.userChangeMap)
    }

    // System back and the on-screen back in SearchResultContent share navigateToBack, so the
    // change maps are passed back either way.
    BackHandler(onBack = navigateToBack)

    // The event property follows the tab selected at click time: USER gives "search_user", POST
    // gives "search_post", and any other tab an empty string. The event is tracked before
    // navigating.
    val navigateToUserPageLog = { userId: Long ->
        val whereProperty = if (viewModel.selectedTab == ECategorySearchResult.USER)
            "search_user"
        else if (viewModel.selectedTab == ECategorySearchResult.POST)
            "search_post"
        else
            ""
        amplitude.track(
            eventType = "userpage",
            eventProperties = mapOf("where" to whereProperty)
        )
        navigateToUserPage(userId)
    }

    // Reruns whenever the sync value changes. A null value means no change is pending, and the
    // effect exits.
    LaunchedEffect(postSyncValue.value) {
        val postSyncValue = postSyncValue.value ?: return@LaunchedEffect

        postSyncValue.changes    // postId, PostChangesValue
            .let {
                // clearPostSync runs once per entry, right after that post's change is applied. An
                // empty map applies nothing and never clears.
                it.forEach { (postId, postChangesValue) ->
                    HandlePostChangedAction(postChangesValue, viewModel, postId)()
                    clearPostSync()
                }
            }
    }

    LaunchedEffect(userSyncValue.value) {
        val userSyncValue = userSyncValue.value ?: return@LaunchedEffect

        userSyncValue.changes    // userId, UserChangesValue
            .let {
                // Each user change goes to handleUserChanged, and clearUserSync runs after every
                // entry, as for posts.
                it.forEach { (userId, userChangesValue) ->
                    viewModel.handleUserChanged(userId, userChangesValue)
                    clearUserSync()
                }
            }
    }

    CherrypicComposableBase { initLoaded, setLoaded ->
        val coroutineScope = rememberCoroutineScope()

        // 옵저버 등록
        getPostObservable().subscribe(viewModel)

        // The first entry loads both tabs; later entries keep what was loaded.
        LaunchedEffect(initLoaded) {
            // Runs only before the first load. The post grid loader is started first, then
            // searchResultInitLoad, which receives setLoaded to record completion.
            if (!initLoaded) {
                InitPostGridLoader(viewModel, onError, onDisconnected)(coroutineScope)
                searchResultInitLoad(initLoaded, viewModel, coroutineScope, onError, onDisconnected, setLoaded)
            }
        }

        // Read here during composition because ShareSearchAction below needs a Context.
        val context = LocalContext.current
        // Wrapping in rememberUpdatedState keeps one State object across recompositions while its
        // value is replaced by the newest setFollow result. A follow toggle passes the user id and
        // flag to UpdateFollow. navigateToAccounts is also handed to setFollow.
        val setFollowStable = rememberUpdatedState(
            setFollow(navigateToAccounts) { userId, isFollow -> UpdateFollow(isFollow, viewModel, userId)() }
        )

        // A null post hides the purchase view; a post shows it.
        val purchasePost = remember { mutableStateOf<PostValue?>(null) }
        // The dismiss lambda sets the post back to null. PurchaseViewHandler below sets it to a
        // post to show the view.
        CherrypicPurchaseComposable(
            purchasePost,
            { purchasePost.value = null },
            navigateToCherryChargePageByLessCherry,
            navigateToUserPage,
            navigateToPostPage,
        )

        SearchResultContent(
            viewModel = viewModel,
            searchWord = searchWord,
            popBack = navigateToBack,
            navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
            navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
            navigateToUserPage = navigateToUserPageLog,
            navigateToPost = OpenPostAction(navigateToPostPage, viewModel),
            setFollow = setFollowStable,
            onLike = LikeClickHandler(viewModel, navigateToAccounts, onError, onDisconnected),
            showPurchaseView = PurchaseViewHandler(viewModel, navigateToAccounts) { purchasePost.value = it },
            shareSearch = ShareSearchAction(viewModel, context),
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }

}

/**
 * Tag strings shared with the result item views so each part of a post item can be found by tag.
 */
const val TAG_ITEM_POST_THUMBNAIL = "item result post thumbnail"
const val TAG_ITEM_POST_STATISTICS = "item result post statistics"
const val TAG_ITEM_POST_CHECKBOX = "item result post checkbox"
const val TAG_ITEM_POST_INDICATOR = "item result post indicator"

/**
 * The pixel width is divided by density and truncated to whole dp. For example, 1080 px at density
 * 2.75 gives 392.7, which becomes 392. The anchored adaptive banner size for the current
 * orientation is then taken for that width.
 */
fun Context.getAdSize(adWidthPixels: Float, density: Float): AdSize {
    val adWidth = (adWidthPixels / density).toInt()

    // Here, we are using Adaptive Banner.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
}
