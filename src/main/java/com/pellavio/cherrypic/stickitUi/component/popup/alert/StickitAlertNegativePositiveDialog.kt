/*
 * Builds a confirm-style alert dialog from a warning icon, a title, an optional message and a row
 * of two buttons. The cancel button reuses onDismissRequest, so tapping it behaves the same as any
 * other dismissal the dialog reports. The confirm button calls onConfirm. Closing the dialog after
 * either choice is left to the caller through these callbacks.
 */
package com.pellavio.cherrypic.stickitUi.component.popup.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The colorTheme default is read from the colour manager's current stickitTheme value on each
 * call. It only styles the confirm button. testTag defaults to tag and goes to the dialog itself,
 * while tag is used to build the two button tags.
 */
@Composable
fun StickitAlertNegativePositiveDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String? = null,
    onConfirm: () -> Unit,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    tag: String? = null,
    testTag: String = tag ?: "",
) {
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        tag = testTag,
    ) {
        // The scroll lets a long message scroll inside the fixed-width dialog instead of pushing
        // the buttons out of view.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            horizontalAlignment =  Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            StickitAlertIcon(Modifier, 15.dp, 24.dp)
            Spacer(modifier = Modifier.height(16.dp))
            StickitText(
                text = title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight.SemiBold, TextAlign.Center),
            )
            // When message is null, both its 3dp spacer and its text are skipped, so the 19dp
            // spacer follows the title directly.
            if (message != null) {
                Spacer(Modifier.height(3.dp))
                StickitText(
                    text = message,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight.Medium, TextAlign.Center),
                )
            }
            Spacer(modifier = Modifier.height(19.dp))
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons take weight 1f, so they split the row equally. If the column spans
                // the full 334dp, each button is (334 - 2*26 - 10) / 2 = 136dp wide.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f).height(36.dp),
                    tag = "${tag}dismiss",
                    onClick =  onDismissRequest
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Only this button receives colorTheme.
                StickitPositiveButton(
                    modifier = Modifier.weight(1f).height(36.dp),
                    tag = "${tag}confirm",
                    theme = colorTheme,
                    onClick =  onConfirm
                )
            }
            Spacer(modifier = Modifier.height(25.dp))
        }
    }

}
