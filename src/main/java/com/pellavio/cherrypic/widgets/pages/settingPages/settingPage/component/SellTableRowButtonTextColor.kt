/*
 * Maps a button's enabled state to its text colour: the colour manager's buttonFGColor when
 * enabled, the received-text colour when disabled.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_TEXT_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

internal class SellTableRowButtonTextColor(
    private val colorManager: CherrypicColorManager,
) : (Boolean) -> Color {
    /**
     * The manager is read on each call, so the enabled text colour follows its current value.
     */
    override fun invoke(enabled: Boolean): Color = if (enabled) {
        colorManager.buttonFGColor
    } else {
        COMMON_CHERRY_RECEIVED_TEXT_COLOR
    }
}
