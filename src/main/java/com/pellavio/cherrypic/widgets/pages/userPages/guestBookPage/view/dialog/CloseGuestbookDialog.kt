/*
 * Shows a confirmation dialog for closing the guestbook page, built on StickitAdDialog at a fixed
 * 334 dp width. Its content is a scrollable column holding an icon, a title, a message and a row
 * of two equal buttons. The negative button reuses onDismissRequest, the same callback handed to
 * StickitAdDialog, while the positive button calls onCloseView. The composable keeps no visibility
 * state, so the caller decides when the dialog appears and goes away.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
@Preview
@Suppress("unused")
fun CloseGuestbookDialogPreview() {
    CherrypicTheme {
        // Empty lambdas let the preview render without a host screen.
        CloseGuestbookDialog(
            onDismissRequest = {},
            onCloseView = {},
        )
    }
}

/**
 * Both callbacks belong to the caller, and neither is wrapped or combined here, so each button
 * runs exactly the lambda it was given.
 */
@Composable
fun CloseGuestbookDialog(
    onDismissRequest: () -> Unit,
    onCloseView: () -> Unit,
) {
    // isShowBannerAd is read inside the row: while it is false a loader stands in for the close
    // button. The dialog's content has no banner state to give, so it starts shown.
    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(width = 334.dp),
        viewName = "uploadExHasDraftDialog",
    ) {
        // remember keeps this value across recompositions of the dialog content. Any write to it
        // recomposes the row, so setting it to false would swap the positive button for the
        // loader.
        val isShowBannerAd = remember { mutableStateOf(true) }
        // Horizontal padding of 26 dp on each side leaves 334 − 52 = 282 dp for content. The
        // scroll lets the column stay usable when the dialog is shorter than its content, for
        // example at a large font scale.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Vertical spacing is 26 dp at the top and 25 dp at the bottom, with smaller gaps
            // between the icon, the texts and the buttons.
            Spacer(modifier = Modifier.height(height = 26.dp))
            StickerTitleIcon()
            Spacer(modifier = Modifier.height(height = 16.dp))
            StickitText(
                R.string.guest_book_page_close_dialog_title,
                color = STICKIT_GRAY0,
                styleStickit = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(height = 3.dp))
            StickitText(
                R.string.guest_book_page_close_dialog_message,
                color = STICKIT_GRAY30,
                styleStickit = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(height = 19.dp))
            // IntrinsicSize.Max, together with fillMaxHeight on each child, gives both slots the
            // height of the taller one, so a label that wraps to two lines does not leave the
            // buttons uneven. With equal weights, the 282 dp minus the 10 dp spacer splits into
            // 136 dp per button.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This button calls the same lambda as dismissing the dialog, so cancelling and
                // dismissing behave identically.
                StickitNegativeButton(
                    onClick = onDismissRequest,
                    tag = "uploadExHasDraftDialogCreateNewButton",
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxHeight(),
                )
                Spacer(modifier = Modifier.width(width = 10.dp))
                // A loader takes the close button's place until the state turns true
                if (!isShowBannerAd.value) {
                    // The loader's box takes the same weight and full height as the button it
                    // replaces, so the row keeps its layout when the two swap.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(weight = 1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(alignment = Alignment.Center)
                                .size(24.dp),
                            color = STICKIT_GRAY50,
                            strokeWidth = ProgressIndicatorDefaults.StrokeWidth,
                        )
                    }
                } else {
                    // onCloseView does not also call onDismissRequest, so hiding the dialog after
                    // closing is left to the caller.
                    StickitPositiveButton(
                        onClick = onCloseView,
                        tag = "uploadExHasDraftDialogRestoreDataButton",
                        modifier = Modifier
                            .weight(weight = 1f)
                            .fillMaxHeight(),
                    )
                }
            }
            Spacer(Modifier.height(25.dp))
        }
    }
}
