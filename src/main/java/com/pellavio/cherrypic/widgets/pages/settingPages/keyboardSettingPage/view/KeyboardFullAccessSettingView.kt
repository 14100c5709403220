/*
 * Draws a rounded white card asking the user to turn on keyboard full access: a tinted top band
 * holding a logo, a title and a fixed-size illustration, then a centred message, a short
 * description and one button. The composable keeps no state and reads all its text from string
 * resources. Its only interaction is the button, which calls the caller's onClickButton unchanged.
 * The top band and the button backing paint the same horizontal gradient, built from
 * kitchColorList with every colour set to 10% alpha.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.button.transparentThemeStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.subscriptionPages.subscriptionPlanPage.pages.kitchColorList

/**
 * The caller's modifier comes first in the chain, so any size or padding it sets applies outside
 * the white rounded background and the clip.
 */
@Composable
fun KeyboardFullAccessSettingView(modifier: Modifier, onClickButton: () -> Unit) {

    // The background only paints the white fill in the rounded shape, and clip makes the children
    // use that shape too. Without clip, the gradient band and the button strip would draw square
    // corners past the rounded edge.
    Column(
        modifier = modifier.background(CHERRYPIC_TRUE_WHITE, shape = RoundedCornerShape(10.dp)).clip(RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth lets the gradient cover the card's full width, from edge to edge above the
        // message area.
        Box(
            modifier = Modifier.fillMaxWidth().background(brush = Brush.horizontalGradient(kitchColorList.map { it.copy(alpha = 0.1f) }))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gap above the logo row is the sum of two values, 26dp + 33dp = 59dp.
                Spacer(Modifier.height(26.dp + 33.dp))

                // Logo and title
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The logo and the title text share EStickitColorTheme.default(), and the
                    // title takes its colour from that theme's color0.
                    StickitLogo(
                        size = DpSize(30.dp, 13.5.dp),
                        theme = EStickitColorTheme.default()
                    )

                    Spacer(Modifier.width(11.dp))

                    CherrypicNewText(
                        textRes = R.string.keyboard_setting_page_title,
                        color = EStickitColorTheme.default().color0,
                        fontSize = 15f,
                        lineHeight = 26f,
                    )
                }

                Spacer(Modifier.height(41.dp))

                // The illustration has a fixed 220×317dp size, so it does not scale with the
                // card's width.
                CherrypicNewImage(
                    imageRes = anse.yeeun.stickit.ui.R.drawable.keyboard_setting_page_full_access_image,
                    modifier = Modifier.size(width = 220.dp, height = 317.dp)
                )
            }
        }

        Spacer(Modifier.height(28.dp))

        // IntrinsicSize.Max sizes this column to its widest child's maximum intrinsic width. The
        // texts are fixed at 256dp, so the button strip below, which fills the column's width,
        // matches that width or is wider if the button needs more room.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message is built from three separate strings, and only the middle one is bold.
            // Translations must split the sentence into the same three pieces for the highlight to
            // land on the right words.
            CherrypicNewText(
                text = buildAnnotatedString {
                    append(stringResource(id = R.string.keyboard_setting_page_full_access_setting_title_prefix))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(id = R.string.keyboard_setting_page_full_access_setting_title_highlight))
                    }
                    append(stringResource(id = R.string.keyboard_setting_page_full_access_setting_title_suffix))
                },
                modifier = Modifier.width(256.dp),
                color = CHERRYPIC_TRUE_BLACK, 
                fontSize = 14f, 
                lineHeight = 20f,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(7.dp))

            CherrypicNewText(
                textRes = R.string.keyboard_setting_page_full_access_setting_description,
                modifier = Modifier.width(256.dp),
                color = CHERRYPIC_TRUE_BLACK, 
                fontSize = 10f, 
                lineHeight = 20f, 
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(28.dp))

            // This Box has no width of its own, so it wraps the button. The button's fillMaxWidth
            // stretches both the button and its gradient backing to the column's width.
            Box(
                modifier = Modifier.background(brush = Brush.horizontalGradient(kitchColorList.map { it.copy(alpha = 0.1f) })),
            ) {
                // The button's style is transparent over the theme, so the gradient Box behind it
                // shows through. The 14dp vertical padding sets the strip's height around the
                // label.
                CherrypicNewNewRectangleButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp),
                    onClick = onClickButton,
                    style = transparentThemeStyleButton(EStickitColorTheme.default()),
                    tag = "keyboard_setting_page_full_access_setting_button"
                ) {
                    CherrypicNewText(
                        textRes = R.string.keyboard_setting_page_full_access_setting_button,
                        fontSize = 10f,
                        lineHeight = 16f,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // Bottom spacing inside the card, so the white background runs 31dp past the button strip.
        Spacer(Modifier.height(31.dp))
    }
}
