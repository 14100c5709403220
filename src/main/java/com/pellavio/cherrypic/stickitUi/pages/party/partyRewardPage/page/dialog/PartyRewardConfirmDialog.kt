/*
 * Shows a fixed-width confirmation dialog with a centred title, a description and a cancel/save
 * button pair. The caller supplies both callbacks. Cancel reuses onDismissRequest, so it behaves
 * the same as the dialog's own dismiss request. Save only calls save; nothing here closes the
 * dialog afterwards.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Preview
@Composable
private fun PartyRewardConfirmDialogPreview() {
    // The second positional lambda is save, so both buttons do nothing in the preview.
    PartyRewardConfirmDialog(onDismissRequest = {},{})
}

/**
 * Stateless: showing or hiding the dialog is up to the caller, which reacts to the two callbacks.
 */
@Composable
fun PartyRewardConfirmDialog(
    onDismissRequest : () -> Unit,
    save : () -> Unit
) {
    // Width is pinned to 334.dp rather than wrapping content. The 26.dp horizontal padding below
    // narrows the text and buttons inside it.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        "PartyRewardConfirmDialog",
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 26.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(53.dp))

            StickitText(
                stringRes = R.string.party_reward_confirm_dialog_title,
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(
                    16.sp,
                    18.56.sp,
                    FontWeight(700),
                    TextAlign.Center
                )
            )

            // Only 3.dp separates the title from the description, so the two read as one block.
            Spacer(modifier = Modifier.height(3.dp))

            StickitText(
                stringRes = R.string.party_reward_confirm_dialog_description,
                color = STICKIT_GRAY30,
                typography = ETypographyStickit.newStyle(
                    12.37.sp,
                    17.67.sp,
                    FontWeight(500),
                    TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(41.dp))

            // IntrinsicSize.Max makes the row as tall as its tallest child. With fillMaxHeight on
            // both buttons, a button whose label wraps is matched in height by the other.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button has weight(1f), so they split the row width equally after the fixed
                // 10.dp spacer.
                StickitNegativeButton(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onDismissRequest,
                    tag = "cancel"
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Tapping save does not call onDismissRequest, so the caller must close the dialog
                // if needed.
                StickitPositiveButton(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    save,
                    tag = "saveReward"
                )
            }
            // Bottom spacing under the buttons inside the dialog.
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}
