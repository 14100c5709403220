/*
 * Holds six composable content lambdas for the cherry charge page. Each one draws a single
 * underlined link-style label inside a Box. Each takes a BoxScope receiver and a Color argument,
 * then renders StickitText with a fixed string resource in STICKIT_GRAY50. All six share one
 * style: 16sp text on a 20sp line height, weight 600, start-aligned and underlined, so changing
 * the look means editing every lambda. As object fields, the lambdas are created once and reused
 * by every caller.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsCherryChargePage {
    @JvmField
    val lambda_1: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.cherry_charge_page_charge_fail_link_button,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
    /**
     * Shows the terms of service label in the same style as lambda_1.
     */
    @JvmField
    val lambda_2: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.termsOfService,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
    /**
     * Shows the privacy policy label in the same style.
     */
    @JvmField
    val lambda_3: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.privacyPolicy,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
    /**
     * Uses the same resource and style as lambda_1, so it draws an identical label.
     */
    @JvmField
    val lambda_4: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.cherry_charge_page_charge_fail_link_button,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
    /**
     * Draws the same terms of service label as lambda_2.
     */
    @JvmField
    val lambda_5: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.termsOfService,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
    /**
     * Draws the same privacy policy label as lambda_3; the Color argument does not change the
     * text, which stays STICKIT_GRAY50.
     */
    @JvmField
    val lambda_6: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            textResId = R.string.privacyPolicy,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                decoration = TextDecoration.Underline,
            ),
        )
    }
}
