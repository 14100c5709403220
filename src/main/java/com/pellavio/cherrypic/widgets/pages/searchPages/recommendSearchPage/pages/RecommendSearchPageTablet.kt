/*
 * Renders the tablet recommended-tag search page as one lazy list inside the page base and
 * surface. A pinned header holds a back button and a search field that opens the
 * recommend-search-words screen. Each tag in the caller's list becomes a row, and the follow and
 * navigation callbacks are passed through to it. Pulling down reloads tags through the view model,
 * and items stay hidden until that load finishes. The view model is used only for that reload,
 * since the rows come from `list`. An empty view shows when nothing is loading and the list is
 * empty.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.RecommendSearchViewModel
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.component.RecommendSearchPageSearchField
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.item.RecommendSearchPageRecommendTagItemTablet
import kotlinx.coroutines.launch

/**
 * Opt-ins are required because `stickyHeader` is an experimental foundation API and `pullRefresh`
 * is an experimental material API.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun RecommendSearchPageTablet(
    modifier: Modifier,
    viewModel: RecommendSearchViewModel,
    list: List<RecommendSearchTagValue>,
    popBack: () -> Unit,
    navigateToPostPage: (Long, Long) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToSearchRecommendSearchWords: () -> Unit,
    onFollow: (Long, Boolean) -> Unit,
    desc: String = "search/recommend_tag"
) {
    CherrypicPageBase(desc, modifier = modifier) {
        CherrypicNewSurface(Modifier.fillMaxSize()) {
            val onError = cherrypicOnError()
            val onDisconnected = cherrypicOnDisconnected()
            // This flag is remembered per composition and drives two things: the pull-refresh
            // state and whether tag rows are emitted at all.
            val isRefreshing = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            // The refresh runs in the composition's coroutine scope, so a reload still in flight
            // is cancelled when this page leaves composition.
            val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
                coroutineScope.launch {
                    isRefreshing.value = true
                    // `join()` suspends until the load job completes, so the flag is cleared only
                    // after the reload ends; without it the rows would reappear at once.
                    viewModel.loadRecommendTags(onError, onDisconnected).join()
                    isRefreshing.value = false
                }
            })
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The pull-refresh modifier is attached to the list itself, so drag gestures that
                // overscroll its top are what trigger a reload.
                LazyColumn(
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header stays pinned while rows scroll beneath it. It is the search row
                    // plus a 30dp gap above the first item.
                    stickyHeader {
                        CherrypicNewSurface {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 30.dp, top = 30.dp, end = 48.dp
                                    )
                                    .align(Alignment.Center),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CherrypicNewBackButton(onClick = popBack, tag = "") {
                                }
                                Spacer(
                                    modifier = Modifier.width(29.dp)
                                )
                                // The field is weighted to take all width left after the back
                                // button, the 29dp spacer, the trailing spacers and the padding.
                                RecommendSearchPageSearchField(
                                    modifier = Modifier.weight(1f),
                                    onClick = navigateToSearchRecommendSearchWords,
                                    tag = ""
                                )
                                // These two spacers and the 48dp end padding give 16 + 40 + 48 =
                                // 104dp between the field and the right edge.
                                Spacer(
                                    modifier = Modifier.width(16.dp)
                                )
                                Spacer(
                                    modifier = Modifier.width(40.dp)
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier.height(30.dp)
                        )
                    }
                    item {
                    }
                    // While refreshing, no rows are emitted, so only the header is shown during a
                    // reload.
                    if (!isRefreshing.value) {
                        // Rows are keyed by `tagId` so each row's state follows its tag when the
                        // list changes. Lazy lists reject duplicate keys, so tag ids in `list`
                        // must be unique.
                        items(list.size, key = {
                            list[it].tagId
                        }) { index ->
                            val item = list[index]
                            RecommendSearchPageRecommendTagItemTablet(
                                item = item,
                                onFollow = onFollow,
                                navigateToDetailCommunityTag = navigateToDetailCommunityTag,
                                navigateToPostPage = navigateToPostPage
                            )
                        }
                    }
                }
                // The empty view appears only when not refreshing and the list is empty, centered
                // over the list. For example, an empty list during a reload shows just the header,
                // not the empty view.
                if (isRefreshing.value || list.isNotEmpty()) {
                } else {
                    StickitEmptyView(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}
