/*
 * Turns a Compose Color into its packed ARGB Int and stores it in the shared top bar state.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class TopAppBarColorSetter(val topAppBarColor: MutableState<Int>) : (Color) -> Unit {
    override fun invoke(color: Color) {
        topAppBarColor.value = color.toArgb()
    }
}
