/*
 * Each call returns a new Compose boolean state starting at false, so callers never share one
 * instance.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenUploadVisibility: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
