/*
 * Shows a fixed-size dialog telling the user that sign-out has finished, stacking an icon, a
 * title, a body text and a close button in one centered column. The dialog's own dismiss request
 * and the close button both call the same onDismissRequest, so the caller decides what closing
 * means. Fixed spacers set the gaps from the top, and a weighted spacer pushes the button to the
 * bottom edge, leaving a 24dp bottom margin.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.R.string
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleConfirmButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
fun SignOutPageSignOutFinishedDialog(
    onDismissRequest: () -> Unit,
) {
    // Read from the Hilt providers during composition; it is used only for the body text color
    // below.
    val colorManager = com.pellavio.cherrypic.hilt.providers.colorManager

    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.size(348.dp, 411.dp),
        testTag = "SignOutPageSignOutFinishedDialog",
        cherrypicDialogContent = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(57.dp))

                CherrypicNewIcon(icon = R.drawable.new_ic_my_page_dialog_add_folder_finished, size = 50.dp, width = 60.dp)

                Spacer(modifier = Modifier.height(33.dp))

                CherrypicNewText(
                    text = string.sign_out_page_sign_out_finished_dialog_title,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 22f,
                    lineHeight = 38f
                )

                Spacer(modifier = Modifier.height(24.dp))

                CherrypicNewText(
                    text = string.sign_out_page_sign_out_finished_dialog_content,
                    color = colorManager.transparentButtonFGColor,
                    fontSize = 16f,
                    lineHeight = 24f
                )

                // Takes whatever height remains after the top spacers, icon and texts, so the
                // button stays pinned near the bottom however short the texts are.
                Spacer(modifier = Modifier.weight(1f))

                CherrypicNewDialogSimpleConfirmButton(
                    modifier = Modifier
                        .width(139.dp),
                    onClick = onDismissRequest,
                    tag = "closeButton"
                )

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    )
}
