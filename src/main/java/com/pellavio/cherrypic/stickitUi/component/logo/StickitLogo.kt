/*
 * Draws a logo by stacking three images of the same size in a Box, each tinted from a color theme.
 * The first layer uses the theme's color0. The second uses color50, except for blue, which gets a
 * fixed color. The third uses a fixed gray. The theme defaults to the color manager's current
 * value.
 */
package com.pellavio.cherrypic.stickitUi.component.logo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.hilt.providers.getColorManager

/**
 * theme defaults to colorType, so passing theme overrides colorType.
 */
@Composable
fun StickitLogo(
    modifier: Modifier = Modifier,
    size: DpSize = DpSize(90.dp, 41.dp),
    colorType: EStickitColorTheme = getColorManager().stickitTheme.value,
    theme: EStickitColorTheme = colorType,
) {
    // Because every layer is aligned TopStart at the same size, the layers overlap exactly, and
    // later images draw over earlier ones.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.logo_stickit_layer1),
            contentDescription = "stickitLogo",
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(theme.logoLayer1Color())

        )
        Image(
            painter = painterResource(id = R.drawable.logo_stickit_layer2),
            contentDescription = "stickitLogo",
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(theme.logoLayer2Color())
        )
        Image(
            painter = painterResource(id = R.drawable.logo_stickit_layer3),
            contentDescription = "stickitLogo",
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(theme.logoLayer3Color())
        )
    }
}

@Composable
private fun EStickitColorTheme.logoLayer1Color(): Color{
    return this.color0
}

@Composable
private fun EStickitColorTheme.logoLayer2Color(): Color{
    return when(this){
        EStickitColorTheme.blue -> Color(0xFFB8C1FF)
        else -> this.color50
    }
}

@Composable
private fun EStickitColorTheme.logoLayer3Color(): Color{
    // The receiver is ignored, so every theme gets the same gray.
    return STICKIT_GRAY100
}
