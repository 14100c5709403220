/*
 * Holds sixteen fixed composable lambdas in one object, each built once when the object is first
 * used, so every caller reads the same instance. Two draw the Stickit logo at 24 by 10 dp in the
 * default color theme, then a 6 dp gap. Ten draw LinkIcon, two draw SubscriptionIcon, and two have
 * empty bodies. The object keeps no mutable state, so the lambdas can be read in any order.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo

internal object InformationViewSingletons {
  /**
   * Modifier.width gives the Spacer only a width, so it opens a horizontal 6 dp gap after the logo
   * only when this content is placed in a row-like layout.
   */
  val lambda1: @Composable () -> Unit = {
    StickitLogo(
      size = DpSize(24.dp, 10.dp),
      stickitTheme = EStickitColorTheme.default(),
    )
    Spacer(modifier = Modifier.width(6.dp))
  }
  val lambda2: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda3: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda4: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda5: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda6: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda7: @Composable () -> Unit = {
    SubscriptionIcon()
  }
  /**
   * Same logo-and-gap content as lambda1 but a separate instance, so editing one leaves the other
   * unchanged.
   */
  val lambda8: @Composable () -> Unit = {
    StickitLogo(
      size = DpSize(24.dp, 10.dp),
      stickitTheme = EStickitColorTheme.default(),
    )
    Spacer(modifier = Modifier.width(6.dp))
  }
  val lambda9: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda10: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda11: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda12: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda13: @Composable () -> Unit = {
    LinkIcon()
  }
  val lambda14: @Composable () -> Unit = {
    SubscriptionIcon()
  }
  val lambda15: @Composable () -> Unit = {
  }
  val lambda16: @Composable () -> Unit = {
  }
}
