/*
 * Holds two composable lambdas that each draw a bold, centered string resource inside a Box, using
 * a text color passed in by the caller. Both use 20dp horizontal and 8dp vertical padding and
 * differ only in which string they show and its type size.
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
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Button label contents shared by PurchaseCherryStyleComposable.
 */
object ComposableSingletonsPurchaseCherryStyleComposable {

  /**
   * Larger label, 16sp text on a 20sp line at weight 700. The BoxScope receiver is what makes
   * align(Alignment.Center) available, so this lambda must be invoked from inside a Box.
   */
  internal var lambda_1: @Composable BoxScope.(Color) -> Unit = { color: Color ->
      StickitText(
        R.string.subscription_plan_page_package_item_30_subscribe_button,
        modifier = Modifier
          .align(Alignment.Center)
          .padding(horizontal = 20.dp, vertical = 8.dp),
        color = color,
        style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
      )
    }

  /**
   * Smaller label, 14sp text on an 18sp line. Because it is a var, assigning a new lambda changes
   * what any later read of it draws.
   */
  internal var lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color ->
      StickitText(
        R.string.purchase_cherry_style_item_show_other_subscription_items,
        modifier = Modifier
          .align(Alignment.Center)
          .padding(horizontal = 20.dp, vertical = 8.dp),
        color = color,
        style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Center)
      )
    }
}
