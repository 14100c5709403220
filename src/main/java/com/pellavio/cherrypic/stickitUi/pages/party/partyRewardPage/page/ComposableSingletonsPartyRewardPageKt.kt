/*
 * Holds three ready-made composable content lambdas for the party reward page: a back icon and a
 * confirm-reward label, both called with a BoxScope receiver and a Color, and a close icon that
 * takes no arguments.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Each lambda is a val of a Kotlin object, so every caller shares one instance.
 */
object ComposableSingletonsPartyRewardPageKt {

    // The button's content color is not applied to the back icon.
    internal val lambda_1: @Composable (BoxScope.(Color) -> Unit) = { _ ->
        CherrypicNewIcon(
            imgRes = anse.yeeun.stickit.ui.R.drawable.party_content_page_back_icon,
            paddings = 12.dp,
            iconSize = 32.dp
        )
    }

    /**
     * The incoming Color goes straight to StickitText as colorStyle, so the label follows whatever
     * color the enclosing button passes in.
     */
    internal val lambda_2: @Composable (BoxScope.(Color) -> Unit) = { colorStyle ->
        StickitText(
            text = com.pellavio.cherrypic.R.string.party_reward_page_confirm_reward_button,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 9.dp),
            colorStyle = colorStyle,
            typography = ETypographyStickit.newStyle(
                fontSize = 14.44.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * With no Color parameter, the close icon's tint is fixed to STICKIT_GRAY100 whatever the
     * caller's styling.
     */
    internal val lambda_3: @Composable (() -> Unit) = {
        CherrypicNewIcon(
            imgRes = anse.yeeun.stickit.ui.R.drawable.ic_fg_close,
            paddings = 8.dp,
            iconSize = 15.dp,
            tint = STICKIT_GRAY100
        )
    }
}
