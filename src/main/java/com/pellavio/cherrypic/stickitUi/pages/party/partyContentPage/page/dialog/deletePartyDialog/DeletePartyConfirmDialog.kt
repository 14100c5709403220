/*
 * Shows a fixed-width dialog asking the user to confirm deleting a party, with a title above a
 * cancel button and a delete button placed side by side. Closing the dialog and pressing cancel
 * both run onDismissRequest, while the delete button runs only delete, so the caller decides what
 * happens next in each case.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.deletePartyDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun DeletePartyConfirmDialog(
    onDismissRequest: () -> Unit,
    delete: () -> Unit
) {

    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        tag = "DeletePartyConfirmDialog"
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed gaps set the vertical layout: 47dp above the title, 45dp between the title and
            // the buttons, and 25dp below the buttons.
            Spacer(Modifier.height(47.dp))
            StickitText(
                textRes = R.string.delete_party_confirm_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(600), TextAlign.Center)
            )
            Spacer(Modifier.height(45.dp))
            // IntrinsicSize.Max makes the row as tall as its tallest button, and fillMaxHeight
            // then stretches the other button to match, so both stay level even if one label
            // wraps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intrinsicSize = IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights split the width left after the 10dp spacer evenly; if the content
                // receives the full 334dp, that is 334 − 52 − 10 = 272dp, or 136dp per button.
                StickitNegativeButton(Modifier.weight(1f).fillMaxHeight(), onDismissRequest, "cancel")
                Spacer(Modifier.width(10.dp))
                StickitPositiveButton(Modifier.weight(1f).fillMaxHeight(), delete, "deleteParty")
            }
            Spacer(Modifier.height(25.dp))
        }
    }
}
