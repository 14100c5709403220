/*
 * Chooses a donation button's surface color from an enabled flag. Enabled buttons take the color
 * manager's current button color, and disabled ones take a fixed received-state color.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

class ItemDonationReceivedColor(private val colorManager: CherrypicColorManager) : (Boolean) -> Color {
    override fun invoke(enabled: Boolean): Color {
        // colorManager is read on every call, so a change to its button color shows on the next
        // call.
        return if (enabled) colorManager.buttonColor else COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
    }
}
