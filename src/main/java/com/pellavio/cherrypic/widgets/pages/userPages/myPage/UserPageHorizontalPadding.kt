package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet

/**
 * Fixed padding by device class: landscape wins over tablet, so a tablet in landscape gets 82 dp
 * and a tablet in portrait gets 40 dp.
 */
@Deprecated("Use ETypeScreenByWidth.calcuateUserPageGrid() instead")
@Composable
fun getUserPageHorizontalPadding() = when {
    isLandScape() -> 82.dp
    isTablet() -> 40.dp
    else -> 20.dp
}

/** The property form the page views read (its getter named apart from the function above). */
val userPageHorizontalPadding: Dp
    @JvmName("userPageHorizontalPaddingDp") @Composable get() = getUserPageHorizontalPadding()
