/*
 * Holds composable lambdas for the close-comment alert dialog: one renders the dialog with fixed
 * inputs, and two BoxScope lambdas draw its close and yes button labels. Both labels share the
 * same padding and bold 16 sp centered style. They differ only in string resource and take their
 * color from the caller.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Fixed inputs: both callbacks do nothing and the tag is the literal "tag".
 */
internal val disposeAlertDialogContent: @Composable () -> Unit = {
    PostPagePostItemCommentDisposeAlertDialog(
        onDismissRequest = {},
        closeCommentView = {},
        tag = "tag"
    )
}

/**
 * Label for the close button. align(Alignment.Center) needs the BoxScope receiver, so this lambda
 * can only be invoked inside a Box.
 */
internal val closeCommentButtonContent: @Composable BoxScope.(textColor: Color) -> Unit = { textColor ->
    StickitText(
        id = R.string.post_page_close_comment_alert_dialog_close_button,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = textColor,
        style = ETypographyStickit.newStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Label for the yes button. Changing its style without changing the close label's would make the
 * two buttons' text differ in size or weight.
 */
internal val yesCommentButtonContent: @Composable BoxScope.(textColor: Color) -> Unit = { textColor ->
    StickitText(
        id = R.string.post_page_close_comment_alert_dialog_yes_button,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = textColor,
        style = ETypographyStickit.newStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    )
}
