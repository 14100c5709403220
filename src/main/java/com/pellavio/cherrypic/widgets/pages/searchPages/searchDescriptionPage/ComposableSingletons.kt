/*
 * Holds eight fixed composable content blocks for the search description page, each kept as a val
 * so it is built once and shared by every caller. Two emit a spacer and the back-button label,
 * four draw a 24dp icon in a 40dp touch area (the recent-item and recommend icons, each twice),
 * one emits nothing, and one shows the gray search hint inside a Box. The blocks hold no state,
 * and the only branch is an orientation check.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.newUI.getGradientFGColor
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

object `ComposableSingletons$SearchDescriptionPageKt` {
    internal val lambda_1: @Composable () -> Unit =
        @Composable {
            // The 8dp spacer separates the label from whatever the caller emits before it.
            Spacer(Modifier.width(8.dp))
            // fontSize and lineHeight are plain floats, so their unit depends on CherrypicNewText.
            CherrypicNewText(
                text = R.string.search_description_page_back_button_text,
                textColor = getGradientFGColor(),
                fontSize = 15f,
                lineHeight = 26f
            )
        }

    internal val lambda_2: @Composable () -> Unit =
        @Composable {
            // A 40dp touch size around a 24dp icon gives 16dp more tap area in each dimension than
            // the drawn image.
            CherrypicNewIcon(
                imageRes = R.drawable.new_ic_search_description_page_recent_item,
                iconSize = 24.dp,
                touchSize = 40.dp
            )
        }

    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            CherrypicNewIcon(
                imageRes = R.drawable.new_ic_search_description_page_recommend_icon,
                iconSize = 24.dp,
                touchSize = 40.dp
            )
        }

    internal val lambda_4: @Composable () -> Unit =
        @Composable {
            // The spacer and label appear only in landscape; in portrait this block emits nothing,
            // like lambda_7.
            if (isLandScape()) {
                Spacer(Modifier.width(8.dp))
                CherrypicNewText(
                    text = R.string.search_description_page_back_button_text,
                    textColor = getGradientFGColor(),
                    fontSize = 15f,
                    lineHeight = 26f
                )
            }
        }

    /**
     * Same content as lambda_2, but a separate object.
     */
    internal val lambda_5: @Composable () -> Unit =
        @Composable {
            CherrypicNewIcon(
                imageRes = R.drawable.new_ic_search_description_page_recent_item,
                iconSize = 24.dp,
                touchSize = 40.dp
            )
        }

    /**
     * Same content as lambda_3, but a separate object.
     */
    internal val lambda_6: @Composable () -> Unit =
        @Composable {
            CherrypicNewIcon(
                imageRes = R.drawable.new_ic_search_description_page_recommend_icon,
                iconSize = 24.dp,
                touchSize = 40.dp
            )
        }

    /**
     * Emits nothing; it can fill a composable slot that must show no content.
     */
    internal val lambda_7: @Composable () -> Unit =
        @Composable {
        }

    /**
     * The BoxScope receiver means this block can only run as Box content; the hint is gray, 14sp
     * with a 22sp line height, weight 400, and start-aligned.
     */
    internal val lambda_8: @Composable BoxScope.() -> Unit =
        @Composable {
            StickitText(
                text = R.string.search_page_search_input_hint,
                textColor = STICKIT_GRAY50,
                style = ETypographyStickit.newStyle(14.sp, 22.sp, FontWeight(400), TextAlign.Start)
            )
        }
}
