/*
 * Holds three composable lambdas. Two draw PurchasePlanFinishedDialog with do-nothing callbacks,
 * one for each plan value, and need no arguments. The third draws the close label and needs a Box
 * receiver plus a text color from the caller.
 */
package com.pellavio.cherrypic.stickitUi.view.plan.purchase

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
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Dialog previews and the close button label shared by PurchasePlanFinishedDialog.
 */
object `ComposableSingletons$PurchasePlanFinishedDialogKt` {

  /**
   * Draws the dialog for CHERRY_STYLE. Its empty onClose, onClickMoveToAlbums and
   * onClickShareInstagram lambdas mean taps have no effect.
   */
  internal var lambda_1: @Composable () -> Unit = {
      PurchasePlanFinishedDialog(
        eSubscriptionPlan = ETypeCherryPlan.CHERRY_STYLE,
        onClose = {  },
        onClickMoveToAlbums = {  },
        onClickShareInstagram = {  }
      )
    }

  /**
   * Uses the same setup with CHERRY_STUDIO, so the plan argument is the only difference between
   * the two dialogs.
   */
  internal var lambda_2: @Composable () -> Unit = {
      PurchasePlanFinishedDialog(
        eSubscriptionPlan = ETypeCherryPlan.CHERRY_STUDIO,
        onClose = {  },
        onClickMoveToAlbums = {  },
        onClickShareInstagram = {  }
      )
    }

  /**
   * Text is 14sp on an 18sp line at weight 700, centered in the Box with 20dp by 8dp padding. The
   * color comes from the caller.
   */
  internal var lambda_3: @Composable BoxScope.(Color) -> Unit = { color: Color ->
    StickitText(
      R.string.purchase_item_finished_dialog_close_button,
      modifier = Modifier
        .align(Alignment.Center)
        .padding(horizontal = 20.dp, vertical = 8.dp),
      color = color,
      style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Center)
    )
  }
}
