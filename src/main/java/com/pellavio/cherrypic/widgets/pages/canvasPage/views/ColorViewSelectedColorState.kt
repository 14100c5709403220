/*
 * Supplies a nullable Int Compose state that starts as null, creating a new one on every invoke
 * call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ColorViewSelectedColorState : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
