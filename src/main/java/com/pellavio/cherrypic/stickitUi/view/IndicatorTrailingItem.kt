package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Last dot of the indicator. With ten pages it stays small through page 6 and turns big from page
 * 7, where 7 is not below 10 - 3.
 */
internal class IndicatorTrailingItem(
    private val pagerState: PagerState,
    private val smallCircleSize: Dp,
    private val bigCircleSize: Dp
) {

    // Last dot stays small while the pager is more than three pages away from the end.
    @Composable
    operator fun invoke(scope: LazyItemScope) = Circle(
        isSelected = pagerState.pageCount - 1 == pagerState.currentPage,
        size = if (pagerState.currentPage < pagerState.pageCount - 3) smallCircleSize else bigCircleSize
    )

}
