/*
 * Draws an expand or collapse icon inside a BoxScope, choosing by the current value of a Boolean
 * State; reading that State during composition makes the icon update when it changes.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

class DetailIconContent(private val detailVisibility: State<Boolean>) {
    @Composable
    operator fun BoxScope.invoke(color: Color) {
        CherrypicNewIcon(
            if (detailVisibility.value) {
                R.drawable.party_content_page_collapse_icon
            } else {
                R.drawable.party_content_page_expand_icon
            },
            width = 12.dp,
            height = 32.dp,
        )
    }
}
