/*
 * Each call creates a separate Compose integer state counting decorations, starting at 0.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val DecorationCountState: () -> MutableState<Int> = { mutableStateOf(0) }
