/*
 * Maps a button's enabled state to its background colour, using the same rule as
 * SellTableRowButtonColor: the manager's buttonColor when enabled, the received-button surface
 * colour otherwise.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

internal class SellTableRowPhoneButtonColor(
    private val colorManager: CherrypicColorManager,
) : (Boolean) -> Color {
    /**
     * The manager is read on each call, so the enabled colour follows its current value.
     */
    override fun invoke(enabled: Boolean): Color = if (enabled) {
        colorManager.buttonColor
    } else {
        COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
    }
}
