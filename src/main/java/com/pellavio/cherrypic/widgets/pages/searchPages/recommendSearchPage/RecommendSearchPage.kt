/*
 * Builds the recommended-search screen: on first load it asks the view model for recommended tags,
 * then shows either a tablet or a phone layout with a bottom navigation bar under it. Both layouts
 * get the same view model, tag list and callbacks. Opening a post builds a PostQuery through the
 * view model. Follow taps send logged-out users to the accounts flow and otherwise switch between
 * setFollow and cancelFollow. The initLoaded and setLoad pair from CherrypicComposableBase is what
 * keeps the tag load from running again on recomposition.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.StickitBottomNavigation
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.pages.RecommendSearchPagePhone
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.pages.RecommendSearchPageTablet

/**
 * 추천 검색어 화면, 인기 태그
 */
@Composable
fun RecommendSearchComposable(
    navigateToSearchRecommendSearchWords: () -> Unit,
    navigateToPostPage: (Long, PostQuery) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToNote: () -> Unit,
    navigateToUploadEx: () -> Unit,
    navigateToChallenge: () -> Unit,
    popBackToHome: () -> Unit
) {
    // CherrypicComposableBase provides initLoaded and setLoad. The effect below requests tags only
    // while initLoaded is false, and it calls setLoad straight after making the request.
    CherrypicComposableBase { initLoaded, setLoad ->
        val amplitude = getAmplitude()
        val viewModel = getRecommendSearchViewModel()

        // onError and onDisconnected are made once here and passed to every view-model call on
        // this screen: the tag load, setFollow and cancelFollow.
        val onError = cherrypicOnError()

        val onDisconnected = cherrypicOnDisconnected()

        // This catches the system back action, so leaving the screen goes through popBackToHome
        // instead of the default back handling.
        BackHandler {
            popBackToHome()
        }


        // The effect is keyed on initLoaded, so it reruns when the flag changes. Once the flag is
        // true, the guard makes that rerun do nothing, so tags are requested only while the flag
        // is false.
        LaunchedEffect(key1 = initLoaded) {
            if (!initLoaded) {
                viewModel.loadRecommendTags(onError, onDisconnected)
                setLoad()
            }
        }
        CherrypicPageBase("search/recommend_tag") {
            // screenType is used only by the bottom navigation. The choice between phone and
            // tablet layout below uses isTablet instead.
            val screenType by rememberScreenTypeByWidth()

            Column (Modifier.fillMaxSize()) {
                // Each layout takes weight 1f and full width inside the column, so it fills the
                // height left above the bottom navigation.
                if (isTablet()) {
                    // The post callback receives (postId, userId) but calls getPostQuery with
                    // userId first and postId second. In onFollow, isFollowed true calls
                    // cancelFollow and false calls setFollow. For example, tapping a user who is
                    // already followed sends isFollowed = true, which unfollows them.
                    RecommendSearchPageTablet(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        viewModel,
                        viewModel.recommendTags,
                        popBack = popBackToHome,
                        navigateToPostPage = { postId, userId ->
                            navigateToPostPage(postId, viewModel.getPostQuery(userId, postId))
                        },
                        navigateToDetailCommunityTag = navigateToDetailCommunityTag,
                        navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                        onFollow = { userId, isFollowed ->
                            if (!viewModel.isLogin) {
                                navigateToAccounts()
                            } else {
                                when (isFollowed) {
                                    true -> viewModel.cancelFollow(
                                        userId,
                                        onError,
                                        onDisconnected
                                    )
                                    else -> viewModel.setFollow(userId, onError, onDisconnected)
                                }
                            }
                        },
                    )
                } else {
                    // The phone layout gets exactly the same arguments and callback bodies as the
                    // tablet layout, so any change to one block has to be made in the other as
                    // well.
                    RecommendSearchPagePhone(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        viewModel,
                        viewModel.recommendTags,
                        popBack = popBackToHome,
                        navigateToPostPage = { postId, userId ->
                            navigateToPostPage(postId, viewModel.getPostQuery(userId, postId))
                        },
                        navigateToDetailCommunityTag = navigateToDetailCommunityTag,
                        navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                        onFollow = { userId, isFollowed ->
                            if (!viewModel.isLogin) {
                                navigateToAccounts()
                            } else {
                                when (isFollowed) {
                                    true -> viewModel.cancelFollow(
                                        userId,
                                        onError,
                                        onDisconnected
                                    )
                                    else -> viewModel.setFollow(userId, onError, onDisconnected)
                                }
                            }
                        },
                    )
                }
                // selectedMenu is fixed to SEARCH, which marks this screen's tab as the active one
                // in the bar.
                StickitBottomNavigation(
                    screenType = screenType,
                    selectedMenu = EMenuBottomNavigation.SEARCH,
                    onClickMenus = {
                        when (it) {
                            // HOME and SEARCH do nothing; SEARCH is the current menu, so a tap on
                            // it leaves the screen as it is.
                            // The community tab goes back through popBackToHome, the same route as
                            // the back button.
                            EMenuBottomNavigation.COMMUNITY -> {
                                popBackToHome()
                            }
                            EMenuBottomNavigation.MY_PAGE -> {
                                // My page needs a login. A logged-out user is sent to accounts
                                // instead, using the same isLogin check as onFollow.
                                if (!viewModel.isLogin) {
                                    navigateToAccounts()
                                } else {
                                    navigateToMyPage()
                                }
                            }
                            EMenuBottomNavigation.SEARCH -> {
                            }
                            // The challenge tab opens without any login check, unlike MY_PAGE.
                            EMenuBottomNavigation.CHALLENGE -> {
                                navigateToChallenge()
                            }
                        }
                    },
                    onClickFloatingAction = {
                        amplitude.track("note_create", mapOf("where" to "home"))
                        navigateToNote()
                    }
                )
            }
        }
    }
}
