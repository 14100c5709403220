/*
 * Holds prebuilt composable lambdas for the finished dialog: one renders the dialog with no-op
 * callbacks, and two draw the my-subscription and close button labels. Both labels share a
 * centered 16sp, weight-700 style with 20dp horizontal and 8dp vertical padding, and take their
 * color from the caller.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply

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
 * Each property is built once, when the object is first accessed, and every read returns that same
 * instance.
 */
object ComposableSingletonsApplyMembershipFinishedDialogKt {
  // Dialog with no-op callbacks.
  internal val lambda_1: @Composable () -> Unit = {
    ApplyMembershipFinishedDialog(
      navigateToMySubscription = {  },
      onDismissRequest = {  },
    )
  }

  /**
   * The BoxScope receiver lets align(Alignment.Center) center the text in the caller's Box before
   * the padding is applied.
   */
  internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { currentTextColor ->
    StickitText(
        text =
            R.string.home_page_unused_subscription_register_finished_dialog_my_subcription_button,
        modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp),
        textColor = currentTextColor,
        style =
            ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
            ),
    )
  }

  /**
   * Matches lambda_2 except for the string resource, so a style change must go into both to keep
   * the two buttons alike.
   */
  internal val lambda_3: @Composable BoxScope.(Color) -> Unit = { currentTextColor ->
    StickitText(
        text =
            R.string.home_page_unused_subscription_register_finished_dialog_close_button,
        modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp),
        textColor = currentTextColor,
        style =
            ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
            ),
    )
  }
}
