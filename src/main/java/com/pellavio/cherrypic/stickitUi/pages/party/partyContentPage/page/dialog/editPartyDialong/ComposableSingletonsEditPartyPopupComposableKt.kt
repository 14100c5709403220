/*
 * Keeps three composable lambdas in one object: a call of PartyEditPopupComposable with fixed text
 * and empty callbacks, a gray hint text for a Box, and a centered save label whose color the
 * caller supplies.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.editPartyDialong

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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The object is internal, so the lambdas are visible only inside this module, and each property is
 * a var, so any of them can be reassigned.
 */
internal object ComposableSingletonsEditPartyPopupComposableKt {
    /**
     * Passes a fixed Korean caption with two hashtags and two empty lambdas, so nothing happens
     * when either callback is invoked.
     */
    var lambda_1: @Composable () -> Unit =
        {
            PartyEditPopupComposable(
                "김밥 먹고싶다 #김밥 #먹방",
                {},
                {},
            )
        }

    /**
     * The hint sets no alignment, so it sits at the Box's default position.
     */
    var lambda_2: @Composable BoxScope.() -> Unit =
        {
            StickitText(
                textId = R.string.canvas_page_upload_description_hint,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                ),
            )
        }

    /**
     * The text color comes in as the lambda's argument; padding of 20dp across and 9dp down
     * surrounds the bold label, which align keeps centered in the Box.
     */
    var lambda_3: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                textId = R.string.post_page_edit_post_save_button,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 9.dp)
                    .align(Alignment.Center),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                ),
            )
        }
}
