package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * First dot of the indicator; with five pages and current page 3, it shows small and unselected.
 */
internal class IndicatorLeadingItem(
    private val pagerState: PagerState,
    private val smallCircleSize: Dp,
    private val bigCircleSize: Dp
) {

    // First dot shrinks once the pager has moved three or more pages away from the start.
    @Composable
    operator fun invoke(scope: LazyItemScope) = Circle(
        isSelected = pagerState.currentPage == 0,
        size = if (pagerState.currentPage >= 3) smallCircleSize else bigCircleSize
    )
}
