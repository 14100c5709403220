/*
 * Holds three composable lambdas as fields of one object, so each is built once and reused instead
 * of being recreated on every call. Two show dialog composables with empty callbacks and an empty
 * tag. The third draws a centred finish label whose colour the caller passes in.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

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

@Suppress("ktlint")
internal object ComposableSingletonsStickitAddFolderComposableKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = { SuccessDialog(
    onDismissRequest = {}
  ) };

  @JvmField
  val lambda_2: @Composable () -> Unit = { Dialog(
    onDismissRequest = {},
    tag = "",
    createFolder = {}
  ) };

  /**
   * The colour comes from the caller each time, so one shared lambda can follow enabled or pressed
   * button colours.
   */
  @JvmField
  val lambda_3: @Composable BoxScope.(Color) -> Unit = { btnTextColor ->
    StickitText(textRes = R.string.common_button_finish, modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp), color = btnTextColor, style = ETypographyStickit.newStyle(fontSize = 18.sp, lineHeight = 25.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center))
  };
}
