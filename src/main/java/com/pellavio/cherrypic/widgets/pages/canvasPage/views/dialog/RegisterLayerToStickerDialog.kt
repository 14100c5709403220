/*
 * Shows a fixed-width dialog about turning a layer into a sticker, with an icon, a title, a
 * checkbox and a pair of side-by-side buttons. The checkbox state is local to this composable.
 * Both buttons read it the same way: when it is ticked they call stopShowing first, then hand off
 * to onDismissRequest or onConfirm. The caller owns what either callback does, including removing
 * the dialog.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun RegisterLayerToStickerDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    stopShowing : () -> Unit){
    // The flag starts false each time the dialog enters composition, so stopShowing runs only if
    // the user ticks the box during this showing. remember keeps it across recompositions only.
    val isShown = remember{ mutableStateOf(false)}
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        dialogName = "RegisterLassoToStickerDialog",
        usePlatformDefaultWidth = false,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The 22dp glyph sits inside a 40dp icon area, tinted gray.
            CherrypicNewIcon(
                iconId = R.drawable.my_page_stats_sticker_layer2,
                iconSize = 22.dp,
                size = 40.dp,
                tintColor = STICKIT_GRAY30
            )
            Spacer(modifier = Modifier.height(6.dp))
            StickitText(
                textId = com.pellavio.cherrypic.R.string.canvas_page_layer_to_sticker_dialog_title,
                color = CHERRYPIC_TRUE_BLACK,
                style = ETypographyStickit.newStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(22.dp))
            // The checkbox reads isShown.value, so flipping it here triggers a recomposition that
            // redraws the box in its new state.
            NoMoreShowCheckbox(isShown.value) { isShown.value = !isShown.value }
            Spacer(modifier = Modifier.height(15.dp))
            // Both buttons take weight(1f), so they split the leftover width equally. For example,
            // 378dp minus 26dp padding on each side is 326dp, and minus the 12dp gap that leaves
            // 157dp per button.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (isShown.value) {
                            // stopShowing runs before onDismissRequest, so the choice is passed on
                            // before the caller can tear the dialog down.
                            stopShowing()
                        }
                        onDismissRequest()
                    },
                    tag = ""
                )
                Spacer(modifier = Modifier.width(12.dp))
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if (isShown.value) {
                            // The same order applies on confirm: the checkbox choice is reported
                            // before onConfirm acts.
                            stopShowing()
                        }
                        onConfirm()
                        },
                    tag = ""
                )
            }
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

/**
 * The preview passes no-op lambdas, so tapping either button here changes nothing but the
 * checkbox.
 */
@Composable
private fun REgisterLayerToStickerDialogPreview() {
    CherrypicTheme {
        RegisterLayerToStickerDialog({}, {}, {})
    }
}
