/*
 * Renders the close button shown at the left of a donation chip; pressing it runs clearDonation.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

internal class CloseIconContent(
    private val clearDonation: () -> Unit,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(
        iconColor: Color
    ) {

        // A 15dp icon sits in a 30dp button, tinted with whatever colour the chip passes to
        // invoke.
        CherrypicNewIconButton(
            iconRes = R.drawable.new_fg_close,
            iconSize = 15.dp,
            size = 30.dp,
            onClick = clearDonation,
            tintColor = iconColor,
        )
    }
}
