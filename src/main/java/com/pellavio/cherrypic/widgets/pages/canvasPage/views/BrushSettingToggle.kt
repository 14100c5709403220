/*
 * Flips the settings panel's open flag and points the shared brushIndex at this slot's index.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class BrushSettingToggle(private val openSetting: MutableState<Boolean>, private val brushIndex: MutableIntState, private val index: Int) : () -> Unit {
    override fun invoke() {
        openSetting.value = !openSetting.value
        // The index is set even when this call closes the panel.
        brushIndex.intValue = index
    }
}
