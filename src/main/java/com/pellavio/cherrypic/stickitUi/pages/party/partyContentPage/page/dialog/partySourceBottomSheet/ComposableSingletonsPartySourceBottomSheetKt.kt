/*
 * Stores one composable lambda in an object, so the same close-icon content can be passed wherever
 * a BoxScope slot that takes a Color is expected.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The lambda draws a fixed 10 by 28 dp icon whatever Color it receives.
 */
object ComposableSingletonsPartySourceBottomSheetKt {
  // Close icon content of the bottom sheet's button
  internal val lambda_1: @Composable BoxScope.(Color) -> Unit = {
    CherrypicNewIcon(
      resId = R.drawable.ic_fg_close_dialog,
      width = 10.dp,
      height = 28.dp,
    )
  }
}
