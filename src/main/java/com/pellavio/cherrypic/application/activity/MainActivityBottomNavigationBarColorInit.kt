/*
 * Each call makes a new mutable state that starts at the gray-100 theme color as an ARGB int, for
 * the bottom navigation bar.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_100

internal object MainActivityBottomNavigationBarColorInit : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(CHERRYPIC_GRAY_100.toArgb())
}
