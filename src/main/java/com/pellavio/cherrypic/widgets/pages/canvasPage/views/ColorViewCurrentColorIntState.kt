/*
 * Supplies a Compose Int state that starts at 0, creating a new one on every invoke call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ColorViewCurrentColorIntState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
