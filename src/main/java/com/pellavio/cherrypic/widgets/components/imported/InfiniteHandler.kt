package com.pellavio.cherrypic.widgets.components.imported

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The load-more rule of a lazy list or grid: once it is laid out ([viewportSize] above 0), more is
 * wanted when the item after the last visible one lies within [buffer] items of the end (an empty
 * list wants more).
 */
internal fun wantsMore(lastVisibleIndex: Int?, totalItems: Int, buffer: Int, viewportSize: Int): Boolean =
    viewportSize > 0 && (lastVisibleIndex ?: 0) + 1 > totalItems - buffer

/** Calls [load] with a scope each time [wanted] turns true. */
@Composable
private fun LoadMoreEffect(key: Any, wanted: () -> Boolean, load: (CoroutineScope) -> Unit) {
    val scope = rememberCoroutineScope()
    val currentLoad = rememberUpdatedState(load)
    val wantsMore = remember(key) { derivedStateOf(wanted) }
    LaunchedEffect(wantsMore) {
        snapshotFlow { wantsMore.value }.distinctUntilChanged().collect { if (it) currentLoad.value(scope) }
    }
}

/**
 * Watches a lazy list's scroll and asks for the next page ([onLoadMore], or [loadMore] as a
 * trailing lambda) when it nears the end. It must watch the state the list itself scrolls with.
 */
@Composable
fun InfiniteListHandler(
    onLoadMore: ((CoroutineScope) -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    buffer: Int = 2,
    loadMore: (CoroutineScope) -> Unit = onLoadMore ?: {},
) {
    LoadMoreEffect(listState, {
        val info = listState.layoutInfo
        wantsMore(info.visibleItemsInfo.lastOrNull()?.index, info.totalItemsCount, buffer, info.viewportEndOffset - info.viewportStartOffset)
    }, loadMore)
}

/** [InfiniteListHandler] for a lazy grid; [gridState], [listState] and [lazyGridState] name its state. */
@Composable
fun InfiniteGridHandler(
    gridState: LazyGridState? = null,
    onLoadMore: ((CoroutineScope) -> Unit)? = null,
    listState: LazyGridState? = gridState,
    lazyGridState: LazyGridState? = listState,
    buffer: Int = 2,
    loadMoreItems: (CoroutineScope) -> Unit = onLoadMore ?: {},
) {
    val state = lazyGridState ?: rememberLazyGridState()
    LoadMoreEffect(state, {
        val info = state.layoutInfo
        wantsMore(info.visibleItemsInfo.lastOrNull()?.index, info.totalItemsCount, buffer, info.viewportEndOffset - info.viewportStartOffset)
    }, loadMoreItems)
}
