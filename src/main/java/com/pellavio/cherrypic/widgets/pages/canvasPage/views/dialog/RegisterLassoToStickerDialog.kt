/*
 * Shows a fixed-width dialog with an icon, a title, a "don't show again" checkbox and two buttons
 * side by side. The checkbox state lives only inside this composable. Either button reads it,
 * calls stopShowing first if it is checked, and then calls its own callback. A dismiss that comes
 * from the dialog itself goes straight to onDismissRequest and never calls stopShowing, even when
 * the box is checked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Preview with empty callbacks, so pressing a button in the preview has no effect.
 */
@Preview(showBackground = true)
@Composable
private fun RegisterLassoToStickerDialogPreview() {
    CherrypicTheme {
        RegisterLassoToStickerDialog(
            onDismissRequest = {
            },
            onConfirm = {
            },
            stopShowing = {

            }
        )
    }
}

@Composable
fun RegisterLassoToStickerDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    stopShowing: () -> Unit,
) {
    // Held with remember alone, so it starts as false each time the dialog enters composition. The
    // caller only learns of it through stopShowing when a button is pressed.
    var noMoreShow by remember {
        mutableStateOf(false)
    }
    // The explicit 378.dp width is passed together with usePlatformDefaultWidth = false, so the
    // platform default dialog width is not used.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(378.dp),
        "RegisterLassoToStickerDialog",
        usePlatformDefaultWidth = false,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(20.dp))
            // The icon comes from a different R class than the title string below.
            CherrypicNewIcon(
                iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_lasso_tool_icon,
                iconHeight = 22.dp,
                iconWidth = 40.dp
            )

            Spacer(Modifier.height(6.dp))
            StickitText(
                text = R.string.canvas_page_lasso_to_sticker_dialog_title,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                ),
                colorPalette = CHERRYPIC_TRUE_BLACK
            )
            Spacer(Modifier.height(22.dp))

            // Each tap flips the local flag, and the new value reaches the buttons on the next
            // recomposition.
            NoMoreShowCheckbox(
                noMoreShow = noMoreShow,
                toggleNoShow = {
                    noMoreShow = !noMoreShow
                }
            )

            Spacer(Modifier.height(15.dp))
            // Both buttons take weight 1f and split the row width left after the 12.dp spacer.
            // With the 378.dp dialog and 26.dp padding on each side, the row is 326.dp, so each
            // button gets (326 - 12) / 2 = 157.dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // stopShowing runs before the dismiss callback, so the opt-out is reported before
                // the caller closes the dialog.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (noMoreShow) {
                            stopShowing()
                        }
                        onDismissRequest()
                    },
                    tag = ""
                )
                Spacer(Modifier.width(12.dp))
                // Same order as the negative button, but it finishes with onConfirm, not
                // onDismissRequest.
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (noMoreShow) {
                            stopShowing()
                        }
                        onConfirm()
                    },
                    tag = ""
                )
            }
            Spacer(Modifier.height(22.dp))
        }
    }
}
