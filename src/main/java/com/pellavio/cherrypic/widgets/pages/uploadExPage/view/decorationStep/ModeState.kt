/*
 * Each call creates a separate mode state for the decoration step, starting in DECO_MODE.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val ModeState: () -> MutableState<EModeUploadExDecorate> = {
    mutableStateOf(EModeUploadExDecorate.DECO_MODE)
}
