/*
 * Looks up the user page grid's horizontal padding, item spacing and maximum item width for the
 * receiver's screen width class. It passes them with the available width to calculateGrid, which
 * builds the resulting grid value.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.utils.compose.calculateGrid
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue

private fun ETypeScreenByWidth.userPageHorizontalPadding(): Dp = when {
    this == ETypeScreenByWidth.TABLET_LANDSCAPE -> 82.dp
    this == ETypeScreenByWidth.TABLET_PORTRAIT -> 40.dp
    else -> 20.dp
}

/**
 * Spacing depends on isTablet(), while padding and item size match specific enum values.
 */
private fun ETypeScreenByWidth.userPageSpaceBetween(): Dp = when {
    isTablet() -> 20.dp
    else -> 10.dp
}

private fun ETypeScreenByWidth.userPageItemSize(): Dp = when {
    this == ETypeScreenByWidth.TABLET_LANDSCAPE -> 170.dp
    else -> 150.dp
}

/**
 * For example, TABLET_LANDSCAPE sends padding 82 dp, spacing 20 dp and item max width 170 dp along
 * with fullWidth.
 */
fun ETypeScreenByWidth.calculateUserPageGrid(
    fullWidth: Dp,
): CalculatedGridItemValue = calculateGrid(
    fullWidth = fullWidth,
    padding = userPageHorizontalPadding(),
    spacing = userPageSpaceBetween(),
    itemMaxWidth = userPageItemSize(),
)
