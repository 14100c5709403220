/*
 * Creates a new Compose Boolean state for the merge sticker layer dialog, starting as false,
 * meaning hidden.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MergeStickerLayerDialogVisibilityInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
