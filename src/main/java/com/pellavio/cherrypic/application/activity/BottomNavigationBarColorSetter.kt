/*
 * Adapts a color callback into writes to a shared Compose state holding the bottom bar color.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class BottomNavigationBarColorSetter(val bottomNavigationBarColor: MutableState<Int>) : (Color) -> Unit {
    override fun invoke(color: Color) {
        // Stored as a packed ARGB Int, so the state holds a plain integer.
        bottomNavigationBarColor.value = color.toArgb()
    }
}
