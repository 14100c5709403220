/*
 * Draws the color theme picker on the edit profile page. A header row shows a title and a pill
 * tinted with the selected theme's button colors. Below it, every EStickitColorTheme value appears
 * as a swatch card in a flow row. The caller owns the selection: the view reads it from the passed
 * State and reports taps through setColorTheme. When usingCherryStyle is false, the grid is
 * framed, blurred and covered by a translucent panel with a sample card, preview text and a
 * purchase button that calls changeToPurchaseCherryStyle.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.color.textRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY36
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYEA
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_700
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Previews the locked layout (usingCherryStyle false) with the default theme and no-op callbacks,
 * so the blurred grid and purchase overlay are what render.
 */
@Preview
@Composable
private fun EditProfilePageColorThemeSelectorPreview() {
    CherrypicTheme {
        EditProfilePageColorThemeSelectorView(
            modifier = Modifier,
            usingCherryStyle = false,
            selectedColorTheme = remember {
                // remember keeps one MutableState across recompositions. It is handed over as a
                // read-only State, matching how the view only reads the selection and never writes
                // it.
                mutableStateOf(
                    EStickitColorTheme.default()
                )
            },
            setColorTheme = {},
            changeToPurchaseCherryStyle = {}
        )
    }
}

/**
 * The opt-in is required because FlowRow belongs to Compose's experimental layout API. The view
 * holds no state of its own; every highlight and tint comes from selectedColorTheme, so it
 * recomposes when the caller updates that State in setColorTheme.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditProfilePageColorThemeSelectorView(
    modifier: Modifier,
    usingCherryStyle: Boolean,
    selectedColorTheme: State<EStickitColorTheme>,
    setColorTheme: (EStickitColorTheme) -> Unit,
    changeToPurchaseCherryStyle: () -> Unit,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StickitText(
                R.string.user_page_profile_theme,
                color = JUST_GRAY36,
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Start
                )
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Both the pill's fill and its text color read selectedColorTheme.value. Choosing a
            // new theme therefore retints the header label as well as the grid.
            CherrypicNewSurface(
                shape = CircleShape,
                color = selectedColorTheme.value.buttonColor,
            ) {
                StickitText(
                    R.string.user_page_profile_theme_label,
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
                    color = selectedColorTheme.value.buttonTextColor,
                    style = ETypographyStickit.newStyle(
                        fontSize = 9.6.sp,
                        lineHeight = 9.6.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.height(18.dp))

        // The Box stacks its children in declaration order: the gray frame, then the grid, then
        // the overlay panel. Each later layer draws over the earlier ones, so in locked mode the
        // panel sits on top of the blurred swatches.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            if (usingCherryStyle.not()) {
                // matchParentSize sizes the frame to the Box after the grid is measured. The frame
                // never drives the Box's size, so it always matches the grid's footprint.
                CherrypicNewSurface(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(10.dp),
                    color = STICKIT_GRAY100,
                    borderWidth = 4.dp,
                )
            }

            // The 5dp padding comes before blur in the chain, so the blurred content sits inset
            // from the frame's edge.
            FlowRow(
                modifier = Modifier
                    .padding(5.dp)
                    .let {
                        // Blur is applied only when usingCherryStyle is false. With the cherry
                        // style active, the unchanged modifier is passed through and the swatches
                        // render sharp.
                        if (usingCherryStyle.not()) {
                            it.blur(3.dp)
                        } else {
                            it
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = 4
            ) {
                // Cards follow the order of values(). The row is capped at four items, but it also
                // wraps earlier by width: four 100dp cards plus three 12dp gaps need 436dp. A
                // selected highlight shows only when usingCherryStyle is true, so locked mode
                // never marks the current theme even though a value is set.
                EStickitColorTheme.values().forEach { theme ->
                    EditProfilePageColorSelectorItem(
                        modifier = Modifier.width(100.dp),
                        theme = theme,
                        onClick = {
                            if (selectedColorTheme.value != theme) {
                                // The inequality check means tapping the theme that is already
                                // selected does not call setColorTheme again.
                                setColorTheme(theme)
                            }
                        },
                        isSelected = usingCherryStyle && selectedColorTheme.value == theme
                    )
                }
            }

            // The panel is drawn only in locked mode. It uses the same corner radius as the frame
            // and an 80% alpha fill, so the blurred swatches still show faintly underneath.
            if (usingCherryStyle.not()) {
                CherrypicNewSurface(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(10.dp),
                    color = STICKIT_GRAY100.copy(alpha = 0.8f),
                ) {
                    Column {
                        // With maxItemsInEachRow set to Int.MAX_VALUE, this row wraps only by
                        // available width. The sample card and the text column stay side by side
                        // until they no longer fit.
                        FlowRow(
                            modifier = Modifier.padding(5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalArrangement = Arrangement.Top,
                            maxItemsInEachRow = Int.MAX_VALUE
                        ) {
                            // This is a display-only sample of the default theme: its click does
                            // nothing and it is never drawn as selected.
                            EditProfilePageColorSelectorItem(
                                modifier = Modifier.width(100.dp),
                                theme = EStickitColorTheme.default(),
                                onClick = { },
                                isSelected = false
                            )

                            Spacer(modifier = Modifier.width(15.dp))

                            Column {
                                Spacer(modifier = Modifier.height(10.dp))
                                StickitText(
                                    R.string.user_profile_color_theme_preview_title,
                                    color = STICKIT_GRAY0,
                                    style = ETypographyStickit.newStyle(
                                        fontSize = 18.sp,
                                        lineHeight = 21.sp,
                                        fontWeight = FontWeight(700),
                                        textAlign = TextAlign.Start
                                    )
                                )

                                Spacer(modifier = Modifier.height(4.dp))

                                StickitText(
                                    R.string.user_profile_color_theme_preview_message,
                                    color = STICKIT_GRAY0,
                                    style = ETypographyStickit.newStyle(
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight(500),
                                        textAlign = TextAlign.Start
                                    )
                                )

                            }

                        }

                        SpacerWeightFrom(12.dp)

                        // The click callback receives a Boolean, and changeToPurchaseCherryStyle
                        // runs only when that value is true.
                        StickitButton(
                            style = stickitWhiteStyleButton(),
                            tag = "purchaseCherryStyle",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            onClick = {
                                if (it) changeToPurchaseCherryStyle()
                            }
                        ) {
                            StickitText(
                                R.string.user_profile_color_theme_purchase_button,
                                color = CHERRYPIC_GRAY_700,
                                style = ETypographyStickit.newStyle(
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight(700),
                                    textAlign = TextAlign.Center
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(15.dp))
                    }

                }
            }
        }

    }
}

/**
 * Draws one swatch card. The surface is filled with color300 only when the card is selected;
 * otherwise a null color is passed. Taps go straight to onClick through cherrypicClickable.
 */
@Composable
private fun EditProfilePageColorSelectorItem(
    modifier: Modifier,
    theme: EStickitColorTheme,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    CherrypicNewSurface(
        modifier = modifier.cherrypicClickable(onClick = onClick),
        shape = RoundedCornerShape(5.dp),
        color = if (isSelected) theme.color300 else null
    ) {
        // The border is chained after the 8dp padding, so it outlines the inner content. This
        // leaves a band of the selected color300 fill visible between the border and the card's
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .then(if (isSelected) Modifier.border(2.dp, theme.color800) else Modifier)
        ) {
            // The three bands split the row width 2:1:1. With the 100dp card width used by callers
            // and 8dp padding on each side, the inner 84dp gives bands of 42dp (color800), 21dp
            // (color600) and 21dp (color300), each 50dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(2f)
                        .background(theme.color800)
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(theme.color600)
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(theme.color300)
                )
            }

            Box(
                modifier = Modifier.background(STICKIT_GRAY100),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Alignment.CenterStart) overrides the Box's TopStart default for the theme
                // name, centering it vertically in the label strip.
                StickitText(
                    theme.textRes,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 7.dp, vertical = 3.dp),
                    color = CHERRYPIC_GRAY_700,
                    style = ETypographyStickit.newStyle(
                        fontSize = 11.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Start
                    )
                )

                // The divider is declared after the text, so it draws on top along the strip's
                // bottom edge, full width and 1dp thick.
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    thickness = 1.dp,
                    color = JUST_GRAYEA
                )

            }

        }
    }
}
