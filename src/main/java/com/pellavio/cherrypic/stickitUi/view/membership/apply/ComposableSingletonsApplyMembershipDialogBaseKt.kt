/*
 * Holds prebuilt composable lambdas for the membership-apply dialog: an empty content slot, the
 * dialog rendered with placeholder strings and no-op callbacks, and a centered bold label for the
 * log-in-to-another-account string. As object properties, each lambda is created once and the same
 * instance is returned on every read.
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
 * lambda_2 passes lambda_1 as the dialog's content, so the placeholder dialog shows nothing in
 * that slot.
 */
object ComposableSingletonsApplyMembershipDialogBaseKt {
  // Empty content slot.
  internal val lambda_1: @Composable () -> Unit = {}

  // Dialog with placeholder arguments and no-op callbacks.
  internal val lambda_2: @Composable () -> Unit = {
    ApplyMembershipDialogBase(
      applyMembership = {  },
      onDismissRequest = {  },
      logOut = {  },
      userName = "userName",
      content = lambda_1,
      tag = "tag",
    )
  }

  /**
   * Runs inside the caller's Box and is centered through BoxScope.align; the text color comes only
   * from the caller's argument.
   */
  internal val lambda_3: @Composable BoxScope.(Color) -> Unit = { currentTextColor ->
    StickitText(
        text = R.string.home_page_unused_subscription_token_dialog_login_to_another_account,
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
