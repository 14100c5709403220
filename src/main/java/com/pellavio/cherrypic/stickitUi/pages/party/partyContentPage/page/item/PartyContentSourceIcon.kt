/*
 * Supplies the source icon as a composable lambda with a BoxScope receiver, tinted with the Color
 * it receives.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * At 20 dp it is the smallest glyph of the set, but it keeps the shared 42 dp box, so its
 * footprint matches the others.
 */
internal val partyContentSourceIcon: @Composable BoxScope.(Color) -> Unit = { color ->
        CherrypicNewIcon(
            R.drawable.party_content_page_source_icon,
            iconSize = 20.dp,
            boxSize = 42.dp,
            tint = color
        )
    }
