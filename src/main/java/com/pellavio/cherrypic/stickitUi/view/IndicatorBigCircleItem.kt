/*
 * Draws a full-size indicator dot for a lazy-list index, selected when that index equals the
 * pager's current page.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class IndicatorBigCircleItem(
    private val pagerState: PagerState,
    private val bigCircleSize: Dp
) {

    /**
     * For example, index 2 is selected only while currentPage is 2.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = Circle(isSelected = index == pagerState.currentPage, size = bigCircleSize)

}
