/*
 * Chooses a donation button's text color from an enabled flag. Enabled text takes the color
 * manager's foreground button color, and disabled text takes a fixed received-state color.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_TEXT_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

class ItemDonationTextColor(private val colorManager: CherrypicColorManager) : (Boolean) -> Color {
    override fun invoke(enabled: Boolean): Color {
        // The manager's value is read on each call. The disabled branch never depends on
        // colorManager.
        return if (enabled) colorManager.buttonFGColor else COMMON_CHERRY_RECEIVED_TEXT_COLOR
    }
}
