/*
 * Builds the edit-profile confirmation dialog for changing the name: a sticker icon, a centred
 * message from a string resource, then a cancel and a confirm button side by side. Cancel reuses
 * onDismissRequest and confirm calls changeName. Nothing in this file closes the dialog after
 * changeName runs, so the caller must hide it itself.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * colorTheme is passed as State and read through .value inside the composition, so a new theme
 * value recomposes the confirm button without the caller rebuilding the dialog.
 */
@Composable
fun ChangeNameDialog(
    onDismissRequest: () -> Unit,
    changeName: () -> Unit,
    colorTheme: State<EStickitColorTheme>,
) {
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        testTag = "changeNameDialog") {
        // The 26dp horizontal padding matches the 26dp top and bottom spacers, giving equal
        // margins on all sides of the content.
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(26.dp))
            StickerTitleIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                text = R.string.edit_user_profile_page_message,
                color = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(600), TextAlign.Center)
            )
            Spacer(Modifier.height(20.dp))
            // Row is a RowScope, so Modifier.weight works on the two buttons inside it.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons take weight 1f and split the width left after the 10dp spacer
                // equally. For example, at 334dp wide minus 52dp of padding and the 10dp gap, each
                // button gets 136dp.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    onClick = onDismissRequest,
                    tag = "change_name_dialog_cancel_button",
                )
                Spacer(Modifier.width(10.dp))

                // The tag strings identify each button, so anything that looks them up must be
                // updated if they change.
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    onClick = changeName,
                    tag = "change_name_dialog_confirm_button",
                    colorTheme = colorTheme.value
                )
            }
            Spacer(Modifier.height(26.dp))
        }
    }
}

/**
 * The preview passes no-op callbacks and wraps the first theme constant in remembered state,
 * because the dialog takes a State rather than a plain value.
 */
@Composable
@Preview()
private fun ChangeNameDialogPreview() {
    CherrypicTheme {
        ChangeNameDialog(
            onDismissRequest = {},
            changeName = {},
            colorTheme = remember { mutableStateOf(EStickitColorTheme.values().first()) }
        )
    }
}
