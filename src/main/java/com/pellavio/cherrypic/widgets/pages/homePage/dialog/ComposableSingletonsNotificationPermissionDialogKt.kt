/*
 * Holds two composable lambdas as fields of an object, so each lambda is built once and reused.
 * The first shows the notification permission dialog with empty dismiss and permission callbacks,
 * so neither action has any effect. The second extends BoxScope and takes a Color. It draws the
 * dialog's button string as bold, centered 16sp text with a 20sp line height, centered in the box
 * with 20dp horizontal and 8dp vertical padding.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.dialog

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
 * As a Kotlin object, its fields are set up on first access and then shared by all callers.
 */
internal object ComposableSingletonsNotificationPermissionDialogKt {

    // Dialog with no-op callbacks
    val lambda1: @Composable () -> Unit = {
        HomePageNotificationPermissionDialog(
            onDismissRequest = {},
            requestNotificationPermission = {})
    }

    // Centered label of the dialog's button
    val lambda2: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textStyle = ETypographyStickit.newStyle(
                sizeSP = 16.sp,
                lineHeightSP = 20.sp,
                weight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            stringResId = R.string.dialog_notification_button,
            modifier = Modifier.align(Alignment.Center).padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
            color = color)
    }
}
