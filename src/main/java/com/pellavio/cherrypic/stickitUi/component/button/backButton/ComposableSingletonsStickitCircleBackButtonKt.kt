/*
 * Holds one shared composable lambda that draws all_back_icon_small at 14 by 30 dp, tinted by the
 * Color it receives.
 */
package com.pellavio.cherrypic.stickitUi.component.button.backButton

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

object ComposableSingletonsStickitCircleBackButtonKt {
  /**
   * Runs in BoxScope so Modifier.align can center the icon within the enclosing box, whatever that
   * box's size.
   */
  @JvmField
  val lambda_1: @Composable BoxScope.(Color) -> Unit = { it: Color ->
        CherrypicNewIcon(id = R.drawable.all_back_icon_small, modifier =
            Modifier.align(
            alignment = Alignment.Center
        ), width = 14.dp, height = 30.dp, tint = it, )
      }
}
