/*
 * Maps a button's enabled state to its background colour: the colour manager's buttonColor when
 * enabled, the received-button surface colour when disabled.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

internal class SellTableRowButtonColor(
    private val colorManager: CherrypicColorManager,
) : (Boolean) -> Color {
    /**
     * The manager is read on each call, so the enabled colour follows whatever it currently holds.
     */
    override fun invoke(enabled: Boolean): Color = if (enabled) {
        colorManager.buttonColor
    } else {
        COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
    }
}
