/*
 * Builds the recommended community tag screen. RecommendCommunityTagComposable gets the view model
 * inside CherrypicComposableBase, requests the recommended tag list while init is false, calls
 * setInit, and renders RecommendCommunityTagPage. That page wraps the content in a page base and a
 * gray surface. RecommendCommunityTagContent holds the refresh flag, pull refresh state and list
 * state that its header row, horizontal tab row and pull-to-refresh tag list share. It starts a
 * load-more step whenever the list is scrolled to its last item.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_BLACK21
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

const val SEARCH_PAGES_FRACTION = 0.76f
const val SEARCH_PAGES_LONGER_FRACTION = 0.88f
const val SEARCH_PAGES_FRACTION_PHONE = 0.88f
const val SEARCH_PAGES_LONGER_FRACTION_PHONE = 0.94f

@Composable
fun RecommendCommunityTagComposable(
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSearchCommunityTagPage: () -> Unit,
    navigateToDetailCommunityTagPage: (Long) -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected =
        cherrypicOnDisconnected()

    CherrypicComposableBase { init, setInit ->
        val viewModel = getRecommendCommunityTagViewModel()

        //추천 커뮤니티 태그 리스트 불러오기
        LaunchedEffect(init) {
            // The effect is keyed on init, so it runs on entering composition and again only when
            // init changes. The guard skips the load once init is true.
            if(!init) {
                viewModel.loadRecommendCommunityTags(onError, onDisconnected)
                setInit()
            }
        }

        RecommendCommunityTagPage(
            popBack,
            navigateToAccounts,
            navigateToSearchCommunityTagPage,
            navigateToDetailCommunityTagPage,
            viewModel,
        )
    }
}

@Composable
fun RecommendCommunityTagPage(
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSearchCommunityTagPage: () -> Unit,
    navigateToDetailCommunityTagPage: (Long) -> Unit,
    viewModel: RecommendCommunityTagViewModel,
) {
    // This page gets its own error and disconnect callbacks rather than receiving the ones built
    // in RecommendCommunityTagComposable.
    val onError: (String) -> Unit = cherrypicOnError()
    val onDisconnected: () -> Unit = cherrypicOnDisconnected()

    CherrypicPageBase(
        "tag/recommend"
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = STICKIT_GRAY99
        ) {
            RecommendCommunityTagContent(
                viewModel,
                navigateToAccounts,
                {
                    //카테고리 클릭 이벤트
                },
                navigateToSearchCommunityTagPage,
                onError,
                onDisconnected,
                navigateToDetailCommunityTagPage,
                popBack,
            )
        }
    }
}

@Composable
internal fun RecommendSearchPageSearchField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // The trailing lambda supplies the field's inner content, starting with a search glass icon
    // tinted STICKIT_BLACK21.
    CherrypicNewSearchFieldBase(
        modifier = modifier,
        onClick = onClick,
        tag = tag,
    ) {
        Icon(
            painter = painterResource(R.drawable.image_search_glass),
            tint = STICKIT_BLACK21,
            contentDescription = null,
        )
        lambda_3()
    }
}

/**
 * The page body: the back button and the search field (opens the tag search), the menu tabs
 * (recommended, followed), and the tag list with pull to refresh and, on the follow menu, paging.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RecommendCommunityTagContent(
    viewModel: RecommendCommunityTagViewModel,
    navigateToAccounts: () -> Unit,
    onClickCategory: () -> Unit,
    navigateToSearchCommunityTagPage: () -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    navigateToDetailCommunityTagPage: (Long) -> Unit,
    popBack: () -> Unit,
) {
    // One refresh flag is shared by the refresh handler, the pull refresh state, the list content
    // and the indicator, so all of them read the same refreshing value.
    val refreshing = remember { mutableStateOf(false) }
    val localScope = rememberCoroutineScope()
    // Keyed on viewModel, so the handler is rebuilt only when the view model changes, and it keeps
    // the callbacks captured when it was built.
    val onRefresh = remember(viewModel) {
        RecommendCommunityTagRefresh(localScope, refreshing, viewModel, onError, onDisconnected)
    }
    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh)
    val listState = rememberLazyListState()
    // True when the last visible item is the last item. With 20 items and a last visible index of
    // 19, 19 >= 19 gives true. An empty list gives false, so no load-more runs before any items
    // exist.
    val reachedEnd by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1
        }
    }
    // Runs each time reachedEnd changes but loads only when it becomes true. The load-more step
    // gets this effect's CoroutineScope, which is cancelled when reachedEnd changes again or the
    // content leaves composition.
    LaunchedEffect(reachedEnd) {
        if (reachedEnd) RecommendCommunityTagLoadMore(viewModel, onError, onDisconnected)(this)
    }
    Column(Modifier.fillMaxSize()) {
        // The search field takes weight 1f, so it fills whatever width the back button and the
        // 20.dp end padding leave.
        Row(Modifier.fillMaxWidth().padding(end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            StickitBackButton(onClick = popBack)
            RecommendSearchPageSearchField(
                modifier = Modifier.weight(1f),
                onClick = navigateToSearchCommunityTagPage,
                tag = "recommend tag page search field",
            )
        }
        LazyRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // The tab row's error callback receives a nullable message, and null is turned into an
            // empty string before it reaches onError.
            TagTabRowContent(viewModel, navigateToAccounts, { onError(it ?: "") }, onDisconnected)(this)
        }
        // weight(1f) gives the list all the height below the two header rows, and pullRefresh on
        // the Box lets drags on the list drive pullRefreshState.
        Box(Modifier.fillMaxWidth().weight(1f).pullRefresh(pullRefreshState)) {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                RecommendCommunityTagListContent(
                    viewModel, refreshing, navigateToDetailCommunityTagPage, navigateToAccounts, onError, onDisconnected
                )(this)
            }
            // Placed after the LazyColumn in the Box, so the indicator draws on top of the list.
            CherrypicNewPullRefreshIndicator(refreshing, pullRefreshState)
        }
    }
}
