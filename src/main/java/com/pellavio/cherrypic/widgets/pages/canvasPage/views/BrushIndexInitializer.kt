/*
 * Each call supplies a new selected-brush index state that starts at 0.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object BrushIndexInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
