/*
 * Shows a confirmation dialog that asks the user whether to leave the comment view. It offers two
 * choices: a primary button that keeps the user in the view by calling onDismissRequest, and a
 * transparent button that calls closeCommentView. Each button runs its callback only when
 * StickitButton passes true to onClicked. The lower slot shows either a spinner or the quit
 * button, chosen by the local adLoaded state; that state starts true and nothing here sets it, so
 * the quit button shows from the first frame.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.annotation.StringRes
import androidx.compose.ui.tooling.preview.Preview

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Keeps no visibility state of its own, so whether the dialog stays open after either callback is
 * decided by the caller and StickitAdDialog; tag is passed straight through to StickitAdDialog.
 */
@Composable
fun PostPagePostItemCommentDisposeAlertDialog(
    onDismissRequest: () -> Unit,
    closeCommentView: () -> Unit,
    tag: String,
) {
    // The width is fixed at 334 dp and only the height follows the content, which is why the
    // column inside scrolls when the screen is short.
    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        tag = tag
    ) {
        // The dialog shows no ad (the ads stand-in fills none), so the quit button starts shown.
        val adLoaded = remember { mutableStateOf(true) }
        // verticalScroll comes before padding, so the 26 dp side padding scrolls with the content
        // rather than framing a fixed viewport.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vertical gaps (26, 16, 21, 8 and 18 dp) give 89 dp of spacing around the icon,
            // title and two button slots.
            Spacer(modifier = Modifier.height(26.dp))
            StickitAlertIcon(iconSize = 15.dp, size = 24.dp)
            Spacer(modifier = Modifier.height(16.dp))
            StickitText(
                resId = R.string.post_page_close_comment_alert_dialog_title_text,
                color = STICKIT_GRAY0,
                eTypographyStickit = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(21.dp))
            // A false argument to onClicked leaves the dialog as it is; only true dismisses it.
            // navigatePageName labels the button for StickitButton, which decides what that name
            // is used for.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                onClicked = { if (it) onDismissRequest() },
                buttonStyle = stickitPrimaryStyleButton(),
                navigatePageName = "continueCommentView"
            ) {
                DynamicText(R.string.post_page_continue_comment_alert_dialog_button_text)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Show a progress indicator until the state turns true, then the quit button
            if (!adLoaded.value) {
                // The box is a fixed 48 dp square with the 24 dp spinner centred in it, so the
                // slot's height differs from the full-width quit button that replaces it.
                Box(
                    modifier = Modifier.size(48.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp), color = STICKIT_GRAY50,
                        strokeWidth = ProgressIndicatorDefaults.StrokeWidth
                    )
                }
            } else {
                // The transparent background and gray text set this button apart as the secondary
                // choice. It calls closeCommentView, not onDismissRequest, so closing the dialog
                // after quitting is left to closeCommentView's owner.
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClicked = { if (it) closeCommentView() },
                    buttonStyle = EStyleButtonBase.newStyle(
                        textColor = STICKIT_GRAY60,
                        backgroundColor = Color.Transparent
                    ), navigatePageName = "quitCommentView"
                ) {
                    DynamicText(resId = R.string.post_page_close_comment_alert_dialog_button_text)
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
        }

    }
}

@Custom
@Composable
private fun PostPagePostItemCommentDisposeAlertDialogPreview() {
    CherrypicTheme {
        // The Surface fills the preview area with a transparent background, so only the dialog
        // itself draws visible content.
        Surface(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
            PostPagePostItemCommentDisposeAlertDialog({}, {}, "Preview")
        }
    }
}

/** A dialog button's label: the string in the buttons' 16 sp bold, centred, in the colour the button gives. */
@Composable
private fun DynamicText(@StringRes resId: Int) = StickitText(
    text = resId,
    style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center),
)

/** This dialog's preview setting. */
@Preview(showBackground = true)
private annotation class Custom
