/*
 * Builds a vertical grid with pull-to-refresh, infinite loading and a centered placeholder when
 * the list is empty, sized by a tablet- and orientation-aware cell width. A pull gesture on the
 * grid calls onInitList, and the caller's refreshing state drives the pull-refresh state.
 * InfiniteGridHandler watches the same LazyGridState as the grid to call onLoadMoreList. The
 * file-level opt-in is needed for the experimental Material pullRefresh APIs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.pellavio.cherrypic.widgets.common.component.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler

import kotlinx.coroutines.CoroutineScope

@Composable
fun getGridItemSize(): Dp {
    // Minimum cell width: 250dp on a landscape tablet, 200dp on a portrait tablet, 135dp
    // otherwise; GridCells.Adaptive fits as many columns of at least this width as the row allows.
    return if (isTablet() && isLandScape()) 250.dp
    else if (isTablet()) 200.dp
    else 135.dp
}

/** The grid's item size: [getGridItemSize] by the name the grids read. */
val gridItemSize: Dp
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getGridItemSize function.
     */
    @Composable @JvmName("gridItemSizeOf") get() = getGridItemSize()

/**
 * Defaults are evaluated in order, so gridPadding's vertical padding reuses horizontalSpace (10dp
 * on phones, 32dp on tablets) unless both are overridden.
 */
@Composable
fun <T> BoxScope.CherrypicNewGrid(

    itemList: List<T>,
    theme: EStickitColorTheme = getColorManager().theme,
    state: LazyGridState = rememberLazyGridState(),
    refreshing: State<Boolean>,
    onInitList: () -> Unit,
    onLoadMoreList: (CoroutineScope) -> Unit,
    verticalSpace: Dp = if (isTablet()) 32.dp else 25.dp,
    horizontalSpace: Dp = if (isTablet()) 32.dp else 10.dp,
    gridPadding: PaddingValues = PaddingValues(horizontal = if (isTablet()) 42.dp else 21.dp, vertical = horizontalSpace),
    itemMinSize: Dp = getGridItemSize(),
    key: ((T) -> Any)? = null, // 아이템에 대한 고유 키를 추출하는 함수
    itemView: @Composable (T) -> Unit // 각 아이템을 그리는 함수

) {

    // Reading refreshing.value here recomposes the grid whenever the caller flips it, keeping the
    // pull-refresh state in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = onInitList
    )

    // Attached to the grid rather than the Box so that pull gestures come from the grid's
    // scrolling.
    val modifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)

    Box (
        modifier = Modifier
    ){

        LazyVerticalGrid(
            columns = GridCells.Adaptive(itemMinSize),
            modifier = modifier,
            state = state,
            contentPadding = gridPadding,
            verticalArrangement = Arrangement.spacedBy(verticalSpace),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpace),
        ){
            // With a key function, each index maps to keyFunc(itemList[index]), and those keys
            // must be unique within the grid; without one, items are keyed by position.
            items(
                count = itemList.size,
                key = key?.let { keyFunc -> { index: Int -> keyFunc(itemList[index]) } },

                itemContent = { index ->
                    itemView(itemList[index])
                }
            )
        }

        if (itemList.isEmpty()){
            StickitEmptyView(Modifier.align(Alignment.Center))
        }
    }

    // Shares state with the grid, so it sees the same scroll position the user sees.
    InfiniteGridHandler(lazyGridState = state, onLoadMore = onLoadMoreList)

    // The indicator is composed only while refreshing, in the caller's BoxScope above the grid.
    if (refreshing.value){
        CherrypicNewPullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            theme = theme
        )
    }


}
