/*
 * Shows a confirmation dialog for merging sticker layers, with an icon, a title, a "no more show"
 * toggle and two buttons. The toggle's value is remembered state owned by the dialog and passed
 * down to NoMoreShowCheckbox, which only reports taps back through a lambda. Both buttons read
 * that value first: when it is set, stopShowing runs before the button's own callback, so the
 * caller learns about the preference whichever choice the user makes. A preview renders the dialog
 * inside the app theme with no-op callbacks.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon1
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun MergeStickerLayerDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    stopShowing: () -> Unit
) {
    // Starts false and survives recomposition, but is created anew whenever the dialog enters
    // composition again, so each showing begins unticked.
    val noMoreShow = remember {
        mutableStateOf(false)
    }
    // A fixed 378dp width is passed together with usePlatformDefaultWidth = false; the content
    // below is laid out inside that width.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        testTagTitle = "MergeStickerLayerDialog",
        usePlatformDefaultWidth = false
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            CherrypicNewIcon(
                iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_merge_tool_icon,
                size = 22.dp,
                containerSize = 40.dp
            )
            Spacer(modifier = Modifier.height(6.dp))
            StickitText(
                id = R.string.canvas_page_merge_sticker_layer_dialog_title,
                color = CHERRYPIC_TRUE_BLACK,
                style = ETypographyStickit.newStyle(
                    18.sp,
                    24.sp,
                    FontWeight(700),
                    TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(22.dp))
            // The checkbox holds no state of its own; it gets the current value and a lambda that
            // flips it, so the buttons below always read the same value the user sees.
            NoMoreShowCheckbox(noMoreShow = noMoreShow.value,
                toggleNoShow = {
                noMoreShow.value = !noMoreShow.value
                })
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons use weight(1f), so they split the row width left after the 12dp
                // spacer equally.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        if(noMoreShow.value){
                            // Runs before onDismissRequest, so the preference is passed on before
                            // the dialog is told to close. For example, ticking the box and then
                            // tapping this button calls stopShowing and then onDismissRequest;
                            // onConfirm is not called.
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
                        if(noMoreShow.value){
                            // Same order as the negative button. If the box is left unticked, only
                            // onConfirm runs and stopShowing is skipped.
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
 * Stateless: the checked look comes only from noMoreShow, so the icon changes only after the
 * parent flips its state in toggleNoShow.
 */
@Composable
fun NoMoreShowCheckbox(
    noMoreShow: Boolean,
    toggleNoShow: () -> Unit
) {
    // The click handler sits on the whole row, so a tap on either the icon or the label toggles
    // the value.
    Row(
        modifier = Modifier
            .padding(vertical = 5.dp)
            .cherrypicClickable {
                toggleNoShow()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StickitCheckIcon1(
            shouldCheck = noMoreShow
        )
        Spacer(modifier = Modifier.width(10.dp))
        StickitText(
            id = R.string.common_no_more_show_radio,
            color = STICKIT_GRAY30,
            style = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                FontWeight(500),
                TextAlign.Center
            )
        )
    }
}
/**
 * The no-op callbacks mean the preview only shows layout; its buttons and checkbox toggle have no
 * effect outside the dialog.
 */
@Preview
@Composable
private fun MergeStickerLayerDialogPreview() {
    CherrypicTheme {
        MergeStickerLayerDialog(
            onDismissRequest = {},
            onConfirm = {},
            stopShowing = {}
        )
    }
}
