/*
 * Each call creates a separate Compose state for brush radius, initially 1.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val BrushRadiusState: () -> MutableState<Float> = { mutableStateOf(1f) }
