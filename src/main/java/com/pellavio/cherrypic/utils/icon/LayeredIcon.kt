/*
 * Builds composite icons by stacking separately tinted drawable layers inside a Box, so each part
 * of an icon can take its own color. Layers declared later are drawn over earlier ones, so the
 * order of calls inside each Box decides which layer shows on top. Tints come either from explicit
 * parameters or from an EStickitColorTheme, whose default is read from getColorManager() during
 * composition. Higher-level composables, such as the like, draw and alarm icons, turn a boolean
 * state or a theme into tint colors and then delegate to a layered composable.
 */
package com.pellavio.cherrypic.utils.icon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.badgeBgColor
import com.pellavio.cherrypic.data.enumData.color.badgeFgColor
import com.pellavio.cherrypic.data.enumData.color.heartFgColor
import com.pellavio.cherrypic.data.enumData.color.sendButtonBgColor
import com.pellavio.cherrypic.data.enumData.color.sendButtonBorderColor
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitShareButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

@Composable
fun CherrypicDonationIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp,
    size: Dp,
    handBorderTintColor: Color? = null,
    coinBorderTintColor: Color? = null,
    coinBgTintColor: Color? = null,
    bgTintColor: Color? = null
){
    // Layers paint in call order: coin background first, then the background, coin border and hand
    // border on top; each nullable tint is passed to CherrypicNewIcon as given.
    Box(modifier = modifier) {
        CherrypicNewIcon(
            iconRes = R.drawable.new_ic_donation_icon_layer1,
            iconSize = iconSize,
            size = size,
            tintColor = coinBgTintColor
        )
        CherrypicNewIcon(
            iconRes = R.drawable.new_ic_donation_icon_layer2,
            iconSize = iconSize,
            size = size,
            tintColor = bgTintColor
        )
        CherrypicNewIcon(
            iconRes = R.drawable.new_ic_donation_icon_layer3,
            iconSize = iconSize,
            size = size,
            tintColor = coinBorderTintColor
        )
        CherrypicNewIcon(
            iconRes = R.drawable.new_ic_donation_icon_layer4,
            iconSize = iconSize,
            size = size,
            tintColor = handBorderTintColor
        )
    }
}


@Composable
fun CherrypicShareButton(
    modifier: Modifier = Modifier,
    iconSize: Dp,
    size: Dp,
    onClick: () -> Unit,
    tintColor: Color = CHERRYPIC_TRUE_BLACK
) {
    StickitShareButton(modifier = modifier, onClick = onClick)
}

/**
 * The default theme comes from stickitTheme.value on the color manager, while the other
 * theme-driven icons in this file default to getColorManager().theme.
 */
@Composable
fun CherrypicCherrypicerBadge(
    modifier: Modifier = Modifier,
    theme: EStickitColorTheme = getColorManager().stickitTheme.value
) {
    when (theme) {
        // The black theme draws one mono drawable at a fixed 20.dp with no tint, and the caller's
        // modifier is applied only in the layered branch below.
        EStickitColorTheme.black -> {
            CherrypicNewIcon(
                iconRes = R.drawable.new_ic_common_cherrypicer_badge_cynical_mono,
                iconSize = 20.dp,
                size = 20.dp
            )
        }

        else -> {
            // Every other theme stacks two centred 20.dp layers, tinted by badgeBgColor and then
            // badgeFgColor for the same theme.
            Box(modifier = modifier) {
                CherrypicNewImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(20.dp),
                    imageRes = R.drawable.new_ic_common_cherrypicer_badge_layer1,
                    tintColor = badgeBgColor(theme),
                )
                CherrypicNewImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(20.dp),
                    imageRes = R.drawable.new_ic_common_cherrypicer_badge_layer2,
                    tintColor = badgeFgColor(theme),
                )
            }
        }
    }
}

@Composable
fun CherrypicDrawIcon(
    modifier: Modifier = Modifier,
    colorTheme: EStickitColorTheme,
    iconSize: Dp,
    size: Dp,
    borderColor: Color = CHERRYPIC_TRUE_BLACK
){
    // The outer Box takes size while each layer is centred at iconSize; for example, size 40.dp
    // with iconSize 24.dp leaves 8.dp of space on each side.
    Box(modifier = modifier.size(size)) {
        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_draw_layer1,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = sendButtonBgColor(colorTheme)
        )

        // This middle layer gets no tint, so it keeps the drawable's own colors between the tinted
        // fill and border.
        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_draw_layer2,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize)
        )

        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_draw_layer3,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = borderColor
        )
    }
}

@Composable
fun CherrypicDrawIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconSize: Dp,
    size: Dp,
    colorTheme: EStickitColorTheme = getColorManager().theme
) {
    // The border tint is derived from the same theme through sendButtonBorderColor, replacing
    // CherrypicDrawIcon's black default, and the click handler is attached to the modifier that
    // CherrypicDrawIcon then sizes.
    CherrypicDrawIcon(
        modifier = modifier.cherrypicClickable(onClick = onClick) ,
        colorTheme = colorTheme,
        iconSize = iconSize,
        size = size,
        borderColor = sendButtonBorderColor(colorTheme)
    )
}

@Composable
fun CherrypicAlarmIcon(
    modifier: Modifier = Modifier,
    isOn: Boolean,
    theme: EStickitColorTheme = getColorManager().theme
) {
    // The icon uses a fixed 40.dp box with 24.dp layers; when isOn is false both tints are null,
    // and when it is true the fill uses color300 and the outline uses getIconLineColor.
    Box(modifier = modifier.size(40.dp)) {
        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_alarm_layer1,
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            tintColor = if (isOn) theme.color300 else null,
        )

        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_alarm_layer2,
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            tintColor = if (isOn) getIconLineColor(theme) else null,
        )
    }
}

@Composable
fun CherrypicLikeIcon(
    modifier: Modifier = Modifier,
    liked: Boolean,
    iconSize: Dp = 24.dp,
    size: Dp,
    alpha: Float = 1f,
    colorTheme: EStickitColorTheme = getColorManager().theme
) {
    // When liked, the fill is color300 and the border is heartFgColor, both copied with the given
    // alpha; when not liked, the fill is white, the border is null and alpha has no effect. For
    // example, alpha 0.5f halves only the liked colors' opacity.
    CherrypicLikeIconCustom(
        modifier = modifier,
        iconSize = iconSize,
        size = size,
        borderColor = if (liked) heartFgColor(colorTheme).copy(alpha = alpha) else null,
        color = if (liked) colorTheme.color300.copy(alpha = alpha) else CHERRYPIC_TRUE_WHITE
    )
}

@Composable
fun CherrypicLikeIconCustom(
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    size: Dp,
    borderColor: Color?,
    color: Color
) {
    // The color tints the fill layer, and the nullable borderColor tints the outline layer drawn
    // over it.
    Box(modifier = modifier.size(size)) {
        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_like_button_layer1,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = color
        )

        CherrypicNewImage(
            imageRes = R.drawable.new_ic_common_like_button_layer2,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = borderColor
        )
    }
}

@Composable
private fun getIconLineColor(theme: EStickitColorTheme = getColorManager().theme): Color {
    // Yellow uses the 950 shade for line color; every other theme uses 900.
    return when (theme) {
        EStickitColorTheme.yellow -> theme.color950
        else -> theme.color900
    }
}
