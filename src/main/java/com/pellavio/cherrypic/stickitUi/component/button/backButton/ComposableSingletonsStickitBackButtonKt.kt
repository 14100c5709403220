/*
 * Holds one shared composable lambda that draws the back icon at 23 by 40 dp inside a BoxScope.
 */
package com.pellavio.cherrypic.stickitUi.component.button.backButton

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

object ComposableSingletonsStickitBackButtonKt {
  /**
   * Exposed as a plain field; the tint is the Color argument the caller supplies.
   */
  @JvmField
  val lambda_1: @Composable BoxScope.(Color) -> Unit = { it: Color ->
        CherrypicNewIcon(id = R.drawable.all_back_icon, width = 23.dp, height =
            40.dp, tint = it, )
      }
}
