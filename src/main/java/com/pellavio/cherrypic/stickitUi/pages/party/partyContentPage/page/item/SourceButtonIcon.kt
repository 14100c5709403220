/*
 * Supplies the source button's icon content, drawing the source drawable in the tint the caller
 * passes in.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Same shape as shareButtonIcon, apart from the drawable and a 20dp icon size in place of 22dp.
 */
@JvmField
internal val sourceButtonIcon: @Composable (BoxScope.(Color) -> Unit) = { tint ->
  CherrypicNewIcon(
        resId = anse.yeeun.stickit.ui.R.drawable.party_content_page_source_icon,
        iconSize = 20.dp,
        boxSize = 42.dp,
        tint = tint,
      )
}
