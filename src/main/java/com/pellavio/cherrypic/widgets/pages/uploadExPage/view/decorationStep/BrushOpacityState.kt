/*
 * Each call creates a separate Compose state for brush opacity, initially 1.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val BrushOpacityState: () -> MutableState<Float> = { mutableStateOf(1f) }
