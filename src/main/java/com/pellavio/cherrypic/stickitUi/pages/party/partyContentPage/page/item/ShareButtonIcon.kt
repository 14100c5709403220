/*
 * Supplies the share button's icon content, drawing the share drawable in whatever tint the caller
 * passes in.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

@JvmField
internal val shareButtonIcon: @Composable (BoxScope.(Color) -> Unit) = { tint ->
  CherrypicNewIcon(
        resId = anse.yeeun.stickit.ui.R.drawable.party_content_page_share_icon,
        iconSize = 22.dp,
        boxSize = 42.dp,
        tint = tint,
      )
}
