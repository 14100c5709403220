/*
 * Draws a rounded white card for the keyboard-selection step of keyboard setup, with a single
 * button whose click is passed to the caller. A tinted header holds a logo, a title row and an
 * illustration. Below it sit a centered instruction sentence with a bold middle span and then the
 * button. Nothing here keeps state: the caller's modifier sizes and places the card, and
 * onClickButton decides what the button does.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R.drawable
import com.pellavio.cherrypic.R.string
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
 * The caller's modifier comes first on the outer Column, so its size and padding apply before the
 * card's background and clip. onClickButton goes to the button unchanged.
 */
@Composable
fun KeyboardSelectSettingView(
    modifier: Modifier,
    onClickButton: () -> Unit
) {
    // The background and the clip use the same 10dp rounded shape. The clip comes after the
    // background, so it cuts the children, such as the header gradient, to the rounded corners
    // instead of letting them paint square edges over them.
    Column(
        modifier
            .background(
                color = CHERRYPIC_TRUE_WHITE,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(
                shape = RoundedCornerShape(10.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = kitchColorList
                            .map {
                                // Each color of kitchColorList is copied at 10% alpha, so the
                                // gradient shows as a faint tint over the white card. map builds a
                                // new list and leaves the shared list as it is.
                                it.copy(alpha = 0.1f)
                            }
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header layout rests on fixed gaps: 59dp above the logo row and 41dp between
                // that row and the 220 by 317 dp illustration.
                Spacer(Modifier.height(59.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Row has no width modifier, so it wraps the 30 by 13.5 dp logo, the 11dp
                    // gap and the title, and the parent Column centers the whole group.
                    StickitLogo(
                        modifier = Modifier.size(30.dp,13.5.dp),
                        theme = EStickitColorTheme.default()
                    )
                    Spacer(Modifier.width(11.dp))
                    CherrypicNewText(
                        stringRes = string.keyboard_setting_page_title,
                        textColorHex = EStickitColorTheme.blue.color0,
                        fontSize = 15f,
                        lineHeight = 26f,
                    )
                }
                Spacer(Modifier.height(41.dp))
                CherrypicNewImage(
                    imageRes = drawable.keyboard_setting_page_select_keyboard_image,
                    modifier = Modifier
                        .size(220.dp,317.dp)
                )
            }
        }
        Spacer(Modifier.height(28.dp))
        // IntrinsicSize.Max makes this Column as wide as its widest child's maximum intrinsic
        // width, and the text below is fixed at 256dp. The button's fillMaxWidth then stretches to
        // that width rather than to the whole card.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CherrypicNewText(
                buildAnnotatedString {
                    append(stringResource(string.keyboard_setting_page_select_keyboard_title_prefix))
                    withStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold)
                    ) {
                        append(stringResource(string.keyboard_setting_page_select_keyboard_title_highlight))
                    }
                    append(stringResource(string.keyboard_setting_page_select_keyboard_title_suffix))

                },
                modifier = Modifier.width(256.dp),
                fontSize = 14f,
                lineHeight = 20f,
                textColorHex = CHERRYPIC_TRUE_BLACK,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(28.dp))
            // This Box repeats the header's 10% tinted gradient behind the button. It has no width
            // of its own and takes its size from the button, which fills the Column's width.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = kitchColorList
                                .map {
                                    it.copy(alpha = 0.1f)
                                }
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CherrypicNewNewRectangleButton(
                    onClick = onClickButton,
                    style = transparentThemeStyleButton(
                        EStickitColorTheme.default()
                    ),
                    tag = "keyboard_setting_page_full_access_setting_button",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp)
                ) {
                    CherrypicNewText(
                        stringRes = string.keyboard_setting_page_select_keyboard_button
                    )
                }
            }
            // The last spacer leaves 31dp of white card below the button.
            Spacer(Modifier.height(31.dp))
        }
    }
}
