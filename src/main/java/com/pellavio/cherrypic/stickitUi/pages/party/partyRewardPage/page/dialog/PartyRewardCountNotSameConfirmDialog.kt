/*
 * Shows a confirmation dialog with a title, an optional description and a pair of cancel and save
 * buttons. The caller passes two callbacks and a refundable flag. The dialog's own dismiss request
 * and the cancel button both call onDismissRequest. The positive button calls only save.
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

/**
 * Passes refundable = false so that the preview also draws the description branch.
 */
@Preview
@Composable
private fun PartyRewardCountNotSameConfirmDialogPreview() {
    PartyRewardCountNotSameConfirmDialog(
        onDismissRequest = {},
        save = {},
        refundable = false,
    )
}

/**
 * Holds no state of its own, so when the caller recomposes it with a different refundable value,
 * the description is added or removed.
 */
@Composable
fun PartyRewardCountNotSameConfirmDialog(
    onDismissRequest: () -> Unit,
    save: () -> Unit,
    refundable: Boolean,
) {
    // The 334dp width is fixed, so the text wraps inside it instead of widening the dialog.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        tag = "PartyRewardConfirmDialog",
    ) {
        // Vertical padding is zero, so all vertical spacing comes from the spacers: 53dp above the
        // title, 41dp before the buttons and 22dp below them. The 26dp side padding leaves 334 −
        // 52 = 282dp for the content, unless the dialog adds an inset of its own.
        Column(
            modifier = Modifier.padding(
                horizontal = 26.dp,
                vertical = 0.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.height(53.dp))

            StickitText(
                stringRes = R.string.party_reward_not_same_count_confirm_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    16.sp,
                    18.56.sp,
                    FontWeight(700),
                    TextAlign.Center
                )
            )

            // The description is only shown when the reward cannot be refunded
            if (refundable.not()) {
                // This 3dp gap is added only together with the description, so a refundable dialog
                // loses both.
                Spacer(Modifier.height(3.dp))
                StickitText(
                    stringRes = R.string.party_reward_not_same_count_confirm_dialog_description,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(
                        12.37.sp,
                        17.67.sp,
                        FontWeight(500),
                        TextAlign.Center
                    )
                )
            }

            Spacer(Modifier.height(41.dp))

            // With IntrinsicSize.Max, fillMaxHeight stretches both buttons to the taller one's
            // height, so the two stay level even if one label wraps.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons use weight(1f), so they split the width left after the 10dp spacer
                // evenly: (282 − 10) / 2 = 136dp each.
                StickitNegativeButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = onDismissRequest,
                    tag = "cancel",
                )

                Spacer(Modifier.width(10.dp))

                // This button calls save directly and calls onDismissRequest nowhere, so hiding
                // the dialog after saving is up to the caller.
                StickitPositiveButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = save,
                    contentDescription = "saveReward",
                )
            }

            Spacer(Modifier.height(22.dp))
        }
    }
}
