/*
 * Supplies the etc icon as a composable lambda with a BoxScope receiver, tinted with the Color it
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
 * Its 27 dp glyph is larger than the other party content icons, but it keeps the same 42 dp box.
 */
internal val partyContentEtcIcon: @Composable BoxScope.(Color) -> Unit = { color ->
        CherrypicNewIcon(
            R.drawable.party_content_page_ect_icon,
            iconSize = 27.dp,
            boxSize = 42.dp,
            tint = color
        )
    }
