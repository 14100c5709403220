/*
 * Renders a vertical grid inside a Box with pull-to-refresh: a full-width header, then the items,
 * with ad slots mixed in when showAd is set. The pull-refresh state calls onInitList, and
 * InfiniteGridHandler gets the same grid state together with onLoadMoreList. The refreshing flag
 * is read twice: once to drive the pull-refresh state and once to decide whether the indicator is
 * drawn.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.pellavio.cherrypic.widgets.common.component.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewEmptyView
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Must be called from a BoxScope, because the empty view, the grid and the refresh indicator are
 * laid on top of one another as siblings. Columns are adaptive, so itemMinSize sets the smallest
 * cell width and the column count follows the available width.
 */
@Composable
fun <T> BoxScope.CherrypicNewGridWithAdmob(
    itemList: List<T>,
    showAd: Boolean,
    theme: EStickitColorTheme = colorManager.theme,
    state: LazyGridState = rememberLazyGridState(),
    refreshing: State<Boolean>,
    onInitList: () -> Unit,
    onLoadMoreList: (CoroutineScope) -> Unit,
    verticalSpace: Dp = if (isTablet()) 32.dp else 25.dp,
    horizontalSpace: Dp = if (isTablet()) 32.dp else 10.dp,
    gridPadding: PaddingValues = PaddingValues(horizontal = if (isTablet()) 42.dp else 21.dp, 20.dp),
    itemMinSize: Dp = gridItemSize,
    key: ((item: T) -> Any)? = null,
    itemView: @Composable (T) -> Unit,
    topView: @Composable () -> Unit,
) {
    // A pull past the threshold only calls onInitList; the caller owns refreshing and must set it
    // back to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = onInitList,
    )

    // The empty view is composed as well as the grid, not instead of it, so the grid and its
    // topView are still composed after it.
    if (itemList.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
           CherrypicNewEmptyView("grid")
        }
    }

    val context = LocalContext.current

    LazyVerticalGrid(
        columns = GridCells.Adaptive(itemMinSize),
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        state = state,
        contentPadding = gridPadding,
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpace),
    ) {
        // Spanning maxCurrentLineSpan makes the header take a whole row, whatever the column count
        // is.
        item(span = { GridItemSpan(maxCurrentLineSpan) }) { topView() }
        // A null element gets no cell, but the ad check below still runs for its index. Ads
        // therefore follow list positions, not drawn cells.
        itemList.indices.forEach { index ->
            if (itemList.getOrNull(index) != null) {
                // A null key falls back to position-based keys. Non-null keys must be unique and
                // must not clash with the ad keys.
                item(key = key?.invoke(itemList[index])) {
                    itemView(itemList[index])
                }
            }
            // One ad slot after the fifth item of every block of eight
            if (showAd && index % 8 == 4) {
                // Integer division numbers the blocks: indices 4, 12 and 20 give adIndex 0, 1 and
                // 2, so the keys are ad0, ad1 and ad2.
                val adIndex = index / 8
                item(key = "ad$adIndex") {
                    cherrypicNewGridAd(adIndex, context)
                }
            }
        }
    }
    // Shares the grid's state so it can follow scrolling, and receives onLoadMoreList unchanged.
    InfiniteGridHandler(listState = state, onLoadMore = onLoadMoreList)

    // The indicator is composed only while refreshing is true, so it is absent during the pull
    // gesture itself.
    if (refreshing.value) {
        CherrypicNewPullRefreshIndicator(refreshing = refreshing, state = pullRefreshState, theme = theme)
    }
}
