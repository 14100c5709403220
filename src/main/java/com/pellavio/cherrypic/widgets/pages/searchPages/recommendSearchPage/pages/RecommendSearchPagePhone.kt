package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.RecommendSearchViewModel
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.item.RecommendSearchPageRecommendTagItemPhone

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun RecommendSearchPagePhone(
    viewModel: RecommendSearchViewModel,
    list: List<RecommendSearchTagValue>,
    popBack: () -> Unit,
    navigateToSearchRecommendSearchWords: () -> Unit,
    onFollow: (Long, Boolean) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToPostPage: (postId: Long, childPostId: Long) -> Unit,
) {

    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Held in remember so the refresh flag survives recomposition; it starts false so the empty
    // view can show before any pull.
    val isRefreshing = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Reloads the recommended tags and keeps the refresh indicator shown until loading finishes
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            coroutineScope.launch {
                isRefreshing.value = true
                // join suspends until the launched load job completes, which ties the indicator to
                // the real load time rather than to the launch.
                viewModel.loadRecommendTags(
                    onError,
                    onDisconnected,
                ).join()
                // Cleared only after join returns, so the indicator stays up for the whole load;
                // if the load throws, this line is skipped and the indicator stays shown.
                isRefreshing.value = false
            }
        }
    )

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header stays pinned at the top while the tag list scrolls beneath it.
            stickyHeader {
                RecommendSearchStickyHeader (
                    popBack = popBack,
                    navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                )
            }
            item {

            }
            // Keys come from recommendSearchTagKey so item state follows each tag across reloads;
            // two tags giving the same key would make LazyColumn throw.
            items(
                list,
                key = {
                    recommendSearchTagKey(it)
                }
            ) { item ->
                RecommendSearchPageRecommendTagItemPhone(
                    recommendSearchTagValue = item,
                    onFollow = onFollow,
                    navigateToDetailCommunityTag = navigateToDetailCommunityTag,
                    navigateToPostPage = navigateToPostPage,
                )
            }
        }
        // The empty view waits for refreshing to end so it does not flash over the indicator while
        // the list is being reloaded and may still be empty.
        if (!isRefreshing.value) {
            if (list.isEmpty()) {
                StickitEmptyView(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
