/*
 * Renders the phone layout of the recommended-search page: a pull-to-refresh list of recommended
 * tags under a pinned header with a back button and a search field. The tag list comes from the
 * caller, while a pull asks the view model to reload and waits on the returned job before clearing
 * a local refreshing flag. That flag feeds the pull-refresh state and hides the empty view while a
 * reload runs. Row actions and navigation are passed straight through to the caller's lambdas.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.component.RecommendSearchPageSearchField

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun RecommendSearchPagePhone(
    modifier: Modifier,
    viewModel: RecommendSearchViewModel,
    list: List<RecommendSearchTagValue>,
    popBack: () -> Unit,
    navigateToSearchRecommendSearchWords: () -> Unit,
    onFollow: (Long, Boolean) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToPostPage: (postId: Long, childPostId: Long) -> Unit,
) {

    // Both handlers are created in the composable body and then captured by the refresh coroutine
    // below, which hands them to the view model.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Remembered so the flag survives recomposition; it starts false, so an empty list shows the
    // empty view on first composition.
    val isRefreshing = remember { mutableStateOf(false) }
    // The scope is tied to this composable, so a running refresh coroutine is cancelled when the
    // page leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Reloads the recommended tags and keeps the refresh indicator shown until loading finishes
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            coroutineScope.launch {
                isRefreshing.value = true
                // join suspends until the load job completes, whether it finished normally, failed
                // or was cancelled, so the flag below is cleared only after loading ends.
                viewModel.loadRecommendTags(
                    onError,
                    onDisconnected,
                ).join()
                isRefreshing.value = false
            }
        }
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize lets the pull gesture be detected over the whole page even when the list is
        // short or empty.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header stays pinned at the top while the tag rows scroll beneath it.
            stickyHeader {
                RecommendSearchStickyHeader (
                    popBack = popBack,
                    navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                )
            }
            item {

            }
            // Keying by tagId keeps each row's state bound to its tag when the list changes;
            // LazyColumn rejects duplicate keys, so tag ids must be unique within the list.
            items(
                list,
                key = {
                    it.tagId
                }
            ) { item ->
                RecommendSearchPageRecommendTagItemPhone(
                    item = item,
                    onFollow = onFollow,
                    navigateToDetailCommunityTag = navigateToDetailCommunityTag,
                    navigateToPostPage = navigateToPostPage,
                )
            }
        }
        // For example, pulling on an empty list hides the empty view until the join returns, then
        // shows it again if the list is still empty.
        if (!isRefreshing.value) {
            if (list.isEmpty()) {
                // Declared after the list in the Box, so it is drawn over the list in the centre
                // of the page.
                StickitEmptyView(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/** The phone page's pinned header: the back button and the search field (opens the search input). */
@Composable
private fun RecommendSearchStickyHeader(
    popBack: () -> Unit,
    navigateToSearchRecommendSearchWords: () -> Unit,
) {
    CherrypicNewSurface {
        // The search field takes weight 1f, so it fills whatever width remains after the back
        // button, the 16dp spacer and the padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 26.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CherrypicNewBackButton(onClick = popBack, tag = "")
            Spacer(modifier = Modifier.width(16.dp))
            RecommendSearchPageSearchField(
                modifier = Modifier.weight(1f),
                onClick = navigateToSearchRecommendSearchWords,
                tag = "recommend search page search field"
            )
        }
    }
}
