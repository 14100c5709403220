/*
 * Supplies the like icon as a composable lambda with a BoxScope receiver, tinted with the Color it
 * receives.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The 22 dp glyph matches the share icon, and the 42 dp box matches the etc and source icons.
 */
internal val partyContentLikeIcon: @Composable BoxScope.(Color) -> Unit = { color ->
        CherrypicNewIcon(
            R.drawable.party_content_page_like_icon,
            iconSize = 22.dp,
            boxSize = 42.dp,
            tint = color
        )
    }
