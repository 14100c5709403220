/*
 * Supplies the donation button's text-color selector, remembered per colorManager: true maps to
 * the manager's button foreground color and false to the fixed received-text color.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_TEXT_COLOR
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

@Composable
internal fun ItemDonationTextColor(colorManager: CherrypicColorManager) = remember(colorManager) {
    { received: Boolean ->
        if (received) {
            colorManager.getButtonFGColor()
        } else {
            COMMON_CHERRY_RECEIVED_TEXT_COLOR
        }
    }
}
