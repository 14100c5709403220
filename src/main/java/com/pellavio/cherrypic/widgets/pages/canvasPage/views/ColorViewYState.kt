/*
 * Supplies a Compose Float state that starts at 0f, creating a new one on every invoke call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ColorViewYState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> = mutableStateOf(0f)
}
