/*
 * Supplies the donation button's background-color selector, remembered per colorManager so the
 * same lambda instance survives recompositions.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

@Composable
internal fun ItemDonationBackgroundColor(colorManager: CherrypicColorManager) = remember(colorManager) {
    { received: Boolean ->
        if (received) {
            colorManager.buttonColor
        } else {
            // Any false input gets this fixed color, whatever the manager's theme.
            COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
        }
    }
}
