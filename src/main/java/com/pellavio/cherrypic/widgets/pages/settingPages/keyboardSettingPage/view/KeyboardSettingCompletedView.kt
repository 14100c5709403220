/*
 * Draws a white card with rounded corners that confirms keyboard setup. The card has a faintly
 * tinted header band with a logo-and-title row, a keyboard image and its layout name, and then a
 * gradient message taken from a string resource. The layout is static: the caller's modifier sets
 * only the card's size and placement, and every string and image comes from resources. The card
 * shares its colors with the subscription plan page through kitchColorList, so editing that list
 * changes both the header tint and the message gradient.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewGradientText
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.subscriptionPages.subscriptionPlanPage.pages.kitchColorList

@Composable
fun KeyboardSettingCompletedView(
    modifier: Modifier,
) {
    // The same 10.dp shape is used twice. The background paints the white rounded card, and the
    // clip keeps the header's gradient, which a child draws, from spilling past the rounded
    // corners.
    Column(
        modifier = modifier
            .background(
                color = CHERRYPIC_TRUE_WHITE,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each color in kitchColorList is copied at 10% alpha, so the band shows only a faint tint
        // over the white card rather than the full colors used by the message below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = kitchColorList.map { it.copy(alpha = .1f) }
                    ),

                    )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The header band's height comes from these fixed spacers (59, 90, 10 and 106 dp)
                // plus its content, not from the card's height.
                Spacer(Modifier.height(59.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StickitLogo(
                        size = DpSize(30.dp, 13.dp),
                        theme = EStickitColorTheme.default()
                    )
                    Spacer(Modifier.width(11.dp))
                    CherrypicNewText(
                        R.string.keyboard_setting_page_title,
                        color = EStickitColorTheme.blue.color0,
                        fontSizeSp = 15f,
                        lineHeightSp = 26f,
                    )
                }

                Spacer(Modifier.height(90.dp))

                // This image resource comes from a separate module's R class, not from the app's R
                // imported above.
                CherrypicNewImage(
                    imageRes = anse.yeeun.stickit.ui.R.drawable.keyboard_setting_page_keyboard,
                    modifier = Modifier.size(
                        width = 196.dp,
                        height = 144.dp,
                    )
                )

                Spacer(Modifier.height(10.dp))

                CherrypicNewText(
                    R.string.keyboard_setting_page_keyboard_qwerty_name,
                    color = EStickitColorTheme.blue.color0,
                    fontSizeSp = 14.0f,
                    lineHeightSp = 20f
                )

                Spacer(Modifier.height(106.dp))
            }
        }

        Spacer(Modifier.height(54.dp))

        // The fixed 256.dp width with centered alignment makes longer messages wrap into centered
        // lines. The gradient here uses the colors at full opacity.
        CherrypicNewGradientText(
            resId = R.string.keyboard_setting_page_completed,
            modifier = Modifier.width(256.dp),
            colors = kitchColorList,
            fontSizeSp = 23f,
            lineHeightSp = 30f,
            textAlign = TextAlign.Center,
        )

        // The outer column has no scrolling, so if the caller's bounds are smaller than the fixed
        // content, the clip cuts off the overflow at the card's edge.
        Spacer(Modifier.height(112.dp))
    }
}
