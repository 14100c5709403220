/*
 * Provides seven fixed composable contents for buttons, each written as a BoxScope extension that
 * takes the tint colour it should draw in. None of them uses BoxScope members, but a caller still
 * has to invoke them from inside a Box and supply the Color. Every lambda passes that tint to
 * CherrypicNewIcon, and the two row lambdas also pass it to StickitText, so the icon and its label
 * always share one colour. No state is kept between calls, so the choice of lambda and tint rests
 * entirely with the caller.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Button contents used by the party content view; each receives the button's current tint.
object ComposableSingletonsPartyContentViewKt {
  /**
   * Wraps a 42dp icon in an IconButton that is disabled and has a no-op onClick, so the inner
   * button itself never handles a tap. Any click handling has to come from whatever hosts this
   * content.
   */
  internal val lambda_1: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    IconButton(
      onClick = {},
      modifier = Modifier,
      enabled = false,
      content = {
        CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.icon_profile_unfill, iconSize = (42).dp, boxSize = (42).dp, tint = tint)
      }
    )
  }

  /**
   * Same wrapper as lambda_1, but it uses the filled profile drawable instead of the unfilled one.
   */
  internal val lambda_2: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    IconButton(
      onClick = {},
      modifier = Modifier,
      enabled = false,
      content = {
        CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.icon_profile_fill, iconSize = (42).dp, boxSize = (42).dp, tint = tint)
      }
    )
  }

  /**
   * Same disabled IconButton wrapper, here with the unfilled photo drawable.
   */
  internal val lambda_3: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    IconButton(
      onClick = {},
      modifier = Modifier,
      enabled = false,
      content = {
        CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.icon_photo_unfill, iconSize = (42).dp, boxSize = (42).dp, tint = tint)
      }
    )
  }

  /**
   * Filled counterpart of lambda_3; only the drawable differs.
   */
  internal val lambda_4: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    IconButton(
      onClick = {},
      modifier = Modifier,
      enabled = false,
      content = {
        CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.icon_photo_fill, iconSize = (42).dp, boxSize = (42).dp, tint = tint)
      }
    )
  }

  /**
   * Draws a bare icon with no IconButton around it, so it adds no button padding of its own.
   */
  internal val lambda_5: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.profile_edit_icon, iconSize = (24).dp, boxSize = (14).dp, tint = tint)
  }

  /**
   * Builds a menu row: the icon, a 10dp gap, the delete label and a 15dp trailing gap. The 120dp
   * minimum width stops a short label from shrinking the row.
   */
  internal val lambda_6: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .widthIn(min = 120.dp)
        .padding(horizontal = 10.dp, vertical = (8).dp)
    ) {
      CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon, iconSize = (24).dp, boxSize = (40).dp, tint = tint)
      Spacer(modifier = Modifier.width(10.dp))
      // The label is drawn in the received tint, so the text changes colour together with the
      // icon.
      StickitText(com.pellavio.cherrypic.R.string.post_page_comment_menu_delete, color = tint, style = ETypographyStickit.newStyle((14).sp, (20).sp, FontWeight(700), TextAlign.Start))
      Spacer(modifier = Modifier.width(15.dp))
    }
  }

  /**
   * Same row layout as lambda_6, but it uses the report icon and the report label string.
   */
  internal val lambda_7: @Composable (BoxScope.(Color) -> Unit) = { tint ->
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .widthIn(min = 120.dp)
        .padding(horizontal = 10.dp, vertical = (8).dp)
    ) {
      CherrypicNewIcon(resId = anse.yeeun.stickit.ui.R.drawable.all_report_icon, iconSize = (40).dp, boxSize = (24).dp, tint = tint)
      Spacer(modifier = Modifier.width(10.dp))
      StickitText(com.pellavio.cherrypic.R.string.post_page_comment_menu_report, color = tint, style = ETypographyStickit.newStyle((14).sp, (20).sp, FontWeight(700), TextAlign.Start))
      Spacer(modifier = Modifier.width(15.dp))
    }
  }
}
