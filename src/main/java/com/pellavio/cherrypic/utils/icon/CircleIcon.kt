/*
 * Draws small circular icons in Compose: each public icon picks a drawable, sizes and colours, and
 * passes them to CircleIconBase or CircleCustomColorIconBase. Those two end in one
 * CherrypicNewSurface clipped to a circle with an optional tinted glyph inside. Most colours come
 * from getColorManager() when the icon is composed, so they follow the current theme.
 */
package com.pellavio.cherrypic.utils.icon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CIRCLE_ICON_DISABLED_BUTTON_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CIRCLE_WHITE_BG_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.color.disabledColor
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun CherrypicCircleCloseIcon(modifier: Modifier) {
    // A 22dp circle with an 11dp glyph, in the theme colours that CircleIconBase uses when enabled
    // is left at true.
    CircleIconBase(
        modifier = modifier,
        fgRes = R.drawable.new_fg_close,
        iconSize = 22.dp,
        fgSize = 11.dp
    )
}

@Composable
fun CherrypicSelfMark() {
    // No modifier is passed, so the mark takes only its own 18dp size.
    CircleIconBase(
        fgRes = R.drawable.new_fg_check,
        iconSize = 18.dp,
        fgSize = 9.dp
    )
}

/**
 * The border default can read checked and colorTheme because it is declared after them. Checked
 * gives a 1dp stroke in the text colour; unchecked gives a 2dp stroke in the button colour.
 */
@Composable
fun CherrypicCircleCheck(
    checked: Boolean,
    iconSize: Dp = 24.dp,
    size: Dp = 40.dp,
    colorTheme: EStickitColorTheme = getColorManager().theme,
    border: BorderStroke = BorderStroke(
        width = if (checked) 1.dp else 2.dp,
        color = if (checked) colorTheme.buttonTextColor else colorTheme.buttonColor
    )
) {
    // The outer box sets the layout size (40dp by default), and the smaller iconSize circle (24dp)
    // is centred inside it.
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.TopStart) {
        CircleCustomColorIconBase(
            modifier = Modifier.align(Alignment.Center),
            fgRes = if (checked) R.drawable.new_fg_check else null,
            iconSize = iconSize,
            fgSize = iconSize / 20 * 12,
            border = border,
            fgColor = colorTheme.buttonTextColor,
            bgColor = if (checked) colorTheme.buttonColor else COMMON_CIRCLE_WHITE_BG_COLOR
        )
    }
}

@Composable
fun CherrypicCircleTransformIcon(modifier: Modifier = Modifier) {
    val iconSize = 44.dp
    // A 44dp box that centres a 30dp filled circle with a 12dp glyph.
    Box(
        modifier = Modifier
            .then(modifier)
            .size(iconSize), contentAlignment = Alignment.TopStart
    ) {
        val colorManager = getColorManager()
        // The fill is drawn with background() here rather than through CircleCustomColorIconBase.
        Box(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center)
                .background(colorManager.buttonColor, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewIcon(
                R.drawable.new_fg_transform,
                iconSize = 12.dp,
                size = 30.dp,
                tintColor = colorManager.buttonFGColor
            )
        }

    }
}

@Composable
fun CherrypicCircleUploadIcon(modifier: Modifier = Modifier, enabled: Boolean) {
    val colorManager = getColorManager()
    val iconSize = 26.dp
    // The box and the circle are both 26dp, so the box mostly applies the caller's modifier around
    // the circle.
    Box(
        modifier = Modifier
            .then(modifier)
            .size(iconSize), contentAlignment = Alignment.TopStart
    ) {
        CircleCustomColorIconBase(
            modifier = Modifier.align(Alignment.Center),
            fgRes = R.drawable.new_fg_upload,
            iconSize = iconSize,
            fgSize = 12.dp,
            border = null,
            fgColor = colorManager.buttonFGColor,
            bgColor = if (enabled) colorManager.buttonColor else disabledColor(colorManager.buttonColor)
        )
    }
}

@Composable
fun CircleIconBase(
    modifier: Modifier = Modifier,
    fgRes: Int?,
    iconSize: Dp,
    fgSize: Dp,
    enabled: Boolean = true,
    fgColor: Color = if (enabled) getColorManager().buttonFGColor else COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR,
    bgColor: Color = if (enabled) getColorManager().buttonColor else COMMON_CIRCLE_ICON_DISABLED_BUTTON_COLOR
) {
    // This path never draws a border.
    CircleCustomColorIconBase(
        modifier = Modifier.then(modifier),
        fgRes = fgRes,
        iconSize = iconSize,
        fgSize = fgSize,
        border = null,
        fgColor = fgColor,
        bgColor = bgColor
    )
}

@Composable
fun CircleCustomColorIconBase(
    modifier: Modifier = Modifier,
    fgRes: Int?,
    iconSize: Dp,
    fgSize: Dp,
    border: BorderStroke? = null,
    fgColor: Color,
    bgColor: Color?
) {
    CherrypicNewSurface(
        modifier = Modifier
            .then(modifier)
            .size(iconSize),
        shape = CircleShape,
        color = bgColor,
        border = border
    ) {
        // With no resource, only the circle surface is drawn.
        fgRes?.let {
            // The circle's size is passed as the icon's box size and fgSize as the glyph size.
            CherrypicNewIcon(
                it,
                iconSize = fgSize,
                size = iconSize,
                tintColor = fgColor
            )
        }
    }
}
