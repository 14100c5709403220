/*
 * Builds filter toggle buttons whose look follows a State<Boolean> flag and the colour manager's
 * theme. Each composable wraps its button in a Box with the caller's modifier and then composes
 * filterView in the same Box, so the caller's overlay sits on top of the button. Because
 * filterOn.value is read while composing, the colours recompose whenever the flag changes. The
 * private theme extensions hold the colour rules: the black theme maps to fixed grays, while other
 * themes use their own color0 or color50 for the active state and border.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle

val stickitFloatingFilterIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.all_filter_button,
        width = 20.dp,
        height = 40.dp,
        tint = tint,
    )
}

@Composable
fun StickitFloatingFilterButton(
    onClick: () -> Unit,
    modifier: Modifier,
    filterOn: State<Boolean>,
    filterView: @Composable () -> Unit
) {
    // The theme chosen here drives all the on/off foreground and border colours below.
    val theme = getColorManager().theme
    Box(modifier) {
        // The checklist icon defaults its tint to LocalContentColor, so it takes whatever content
        // colour the button provides. remember(onClick) keeps one wrapper lambda across
        // recompositions until onClick changes. The border is 1 dp in the theme's border colour
        // while filtering, or GRAY90 when not. For example, with the black theme and the filter
        // on, the foreground is GRAY0 and the border is GRAY50.
        StickitButton(
            content = {
                CherrypicChecklistIcon(
                    size = 24,
                )
            },
            onClick = remember(onClick) { { clicked: Boolean -> if (clicked) onClick() } },
            tag = "home_filter_button",
            style = EStyleButtonBase.newStyle(
                cornerRadius = CircleShape,
                color = STICKIT_GRAY100,
                borderStroke = BorderStroke(
                    1.dp,
                    color = if (filterOn.value) theme.getButtonBorderColor() else STICKIT_GRAY90
                ),
                fgColor = if (filterOn.value) theme.getButtonFgColorOn() else theme.getButtonFgColorOff(),
            ),
            padding = 5.dp
        )
        // Composed after the button in the same Box, so it is drawn above the button and can use
        // the Box's alignment.
        filterView()
    }
}

/**
 * A lighter variant with no container, border or fill, where only the icon colour signals whether
 * the filter is on. It also reports the tag "follow_filter" instead of the floating button's tag.
 */
@Composable
fun StickitFilterButton(
    onClick: () -> Unit,
    modifier: Modifier,
    filterOn: State<Boolean>,
    filterView: @Composable () -> Unit
) {
    val theme = getColorManager().theme
    Box(modifier) {
        StickitButtonNoStyle(
            content = {
                CherrypicNewIcon(
                    resId = R.drawable.all_filter_button,
                    size = 20.dp,
                    padding = 40.dp,
                    color = if (filterOn.value) theme.getButtonFgColorOn() else theme.getButtonFgColorOff(),
                )
            },
            onClick = remember(onClick) { { clicked: Boolean -> if (clicked) onClick() } },
            tag = "follow_filter",
        )
        // As in the floating button, the overlay is composed last so it layers over the icon.
        filterView()
    }
}

/**
 * Active foreground: GRAY0 on the black theme, otherwise the theme's own color0.
 */
private fun EStickitColorTheme.getButtonFgColorOn() = when(this) {
    EStickitColorTheme.black -> STICKIT_GRAY0
    else -> color0
}

/**
 * Inactive foreground: GRAY50 on the black theme and GRAY30 on every other theme.
 */
private fun EStickitColorTheme.getButtonFgColorOff() = when(this) {
    EStickitColorTheme.black -> STICKIT_GRAY50
    else -> STICKIT_GRAY30
}

/**
 * Active border: GRAY50 on the black theme, otherwise the theme's color50. The inactive border is
 * fixed at GRAY90 by the caller.
 */
private fun EStickitColorTheme.getButtonBorderColor() = when(this) {
    EStickitColorTheme.black -> STICKIT_GRAY50
    else -> color50
}

/** The filter's checklist mark, [size] dp, in the colour of the content around it (the button's). */
@Composable
fun CherrypicChecklistIcon(size: Int, color: Color = androidx.compose.material3.LocalContentColor.current) {
    // Uses the same drawable as the other filter icons in this file, so every filter control shows
    // the same mark.
    CherrypicNewIcon(res = anse.yeeun.stickit.ui.R.drawable.all_filter_button, size = size.dp, tint = color)
}
