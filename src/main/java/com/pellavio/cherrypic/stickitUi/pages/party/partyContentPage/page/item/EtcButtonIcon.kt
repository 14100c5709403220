package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

// "More" icon shown inside a StickitButton, tinted with the button's content color.
internal val etcButtonIcon: @Composable BoxScope.(Color) -> Unit = { color ->
    CherrypicNewIcon(
        anse.yeeun.stickit.ui.R.drawable.party_content_page_ect_icon,
        width = 27.dp,
        height = 42.dp,
        color = color,
    )
}
