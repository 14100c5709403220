package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Always draws the big size; only the selection depends on the pager.
 */
internal class IndicatorItems(
    private val items: List<Any?>,
    private val pagerState: PagerState,
    private val bigCircleSize: Dp
) {

    // Each item is a group of pages; its dot is selected when the group holds the current page.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = Circle(
        isSelected = pagerState.currentPage in (items[index] as Iterable<Int>),
        size = bigCircleSize
    )

}
