/*
 * Supplies the starting background selection mode: each call returns a new MutableState that holds
 * GALLERY.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BackgroundSelectionModeInit : () -> MutableState<EModeBackgroundSelect> {
    override fun invoke(): MutableState<EModeBackgroundSelect> =
        mutableStateOf(EModeBackgroundSelect.GALLERY)
}
