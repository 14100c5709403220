package com.pellavio.cherrypic.widgets.common.component.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/**
 * Draws a drawable centred inside a fixed square box; the box size sets the layout footprint while
 * iconSize sets the drawn glyph, so a small icon can get a larger touch or spacing area.
 *
 * A box of [width] by [height] may be given instead of the square [size]; the glyph is then
 * [iconWidth] by [iconHeight] (or [iconSize]), else it fills the box less its [padding]. Given only
 * a glyph size, the box is that size. The callers name these in many ways: each further name below
 * stands for the one before it.
 */
@Composable
fun CherrypicNewIcon(
    @DrawableRes iconRes: Int? = null,
    modifier: Modifier? = Modifier,
    iconSize: Dp = Dp.Unspecified,
    size: Dp = Dp.Unspecified,
    tintColor: Color? = null,
    alpha: Float = 1f,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    iconWidth: Dp = Dp.Unspecified,
    iconHeight: Dp = Dp.Unspecified,
    padding: Dp = 0.dp,
    contentDescription: String? = null,
    // the drawable
    id: Int? = iconRes, resId: Int? = id, imageRes: Int? = resId, iconResId: Int? = imageRes, icon: Int? = iconResId,
    iconId: Int? = icon, res: Int? = iconId, drawable: Int? = res, resourceId: Int? = drawable, resource: Int? = resourceId,
    drawableId: Int? = resource, image: Int? = drawableId, iconResourceId: Int? = image, drawableRes: Int? = iconResourceId,
    imgRes: Int? = drawableRes, imageResId: Int? = imgRes, iconResource: Int? = imageResId,
    painterResourceId: Int? = iconResource, painterResource: Int? = painterResourceId,
    drawableResource: Int? = painterResource, imageResource: Int? = drawableResource, iconRsc: Int? = imageResource,
    idDrawable: Int? = iconRsc, drawableResId: Int? = idDrawable, drawableResources: Int? = drawableResId, src: Int? = drawableResources,
    painterResId: Int? = src, imageId: Int? = painterResId, resID: Int? = imageId, drawId: Int? = resID, painter: Int? = drawId,
    // the glyph
    vectorWidth: Dp = iconSize, iconListSize: Dp = vectorWidth, borderSize: Dp = iconListSize, opacity: Dp = borderSize,
    cWidth: Dp = iconWidth, cHeight: Dp = iconHeight,
    // the box
    boxSize: Dp = size, buttonSize: Dp = boxSize, touchSize: Dp = buttonSize, surfaceSize: Dp = touchSize,
    clickAreaSize: Dp = surfaceSize, containerSize: Dp = clickAreaSize, outerSize: Dp = containerSize, areaSize: Dp = outerSize,
    iconBoxSize: Dp = areaSize, minTouchSize: Dp = iconBoxSize, diameter: Dp = minTouchSize, imageSize: Dp = diameter,
    modifierFrame: Dp = imageSize, progress: Dp = modifierFrame,
    sizeX: Dp = width, scaleX: Dp = sizeX, sizeY: Dp = height, scaleY: Dp = sizeY, boxHeight: Dp = scaleY, buttonHeight: Dp = boxHeight,
    iconPadding: Dp = padding, paddings: Dp = iconPadding, iconPaddings: Dp = paddings, horizontalPadding: Dp = iconPaddings,
    verticalPadding: Dp = horizontalPadding, marginStart: Dp = verticalPadding,
    // the tint
    tint: Color? = tintColor, color: Color? = tint, iconColor: Color? = color, iconTint: Color? = iconColor,
    filterColor: Color? = iconTint, colorFilter: Color? = filterColor, fgColor: Color? = colorFilter,
    contentColor: Color? = fgColor, borderColor: Color? = contentColor,
    modifierWithoutSize: Modifier = modifier ?: Modifier,
) {
    val drawableResId = painter ?: return
    val glyph = opacity
    val boxWidth = if (scaleX.isSpecified) scaleX else progress
    val boxHeightOf = if (buttonHeight.isSpecified) buttonHeight else progress
    val glyphWidth = if (cWidth.isSpecified) cWidth else glyph
    val glyphHeight = if (cHeight.isSpecified) cHeight else glyph
    val outerWidth = if (boxWidth.isSpecified) boxWidth else glyphWidth
    val outerHeight = if (boxHeightOf.isSpecified) boxHeightOf else glyphHeight
    Box(
        modifier = modifierWithoutSize
            .let { if (outerWidth.isSpecified && outerHeight.isSpecified) it.size(outerWidth, outerHeight) else it }
            .let { m -> contentDescription?.let { d -> m.semantics { this.contentDescription = d } } ?: m },
        contentAlignment = Alignment.TopStart,
    ) {
        // Align(Center) overrides the box's TopStart alignment for this child, so the icon stays
        // centred whatever contentAlignment says.
        CherrypicNewImage(
            imageRes = drawableResId,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(marginStart)
                .let {
                    when {
                        glyphWidth.isSpecified && glyphHeight.isSpecified -> it.size(glyphWidth, glyphHeight)
                        outerWidth.isSpecified && outerHeight.isSpecified -> it.fillMaxSize()
                        else -> it
                    }
                },
            tintColor = borderColor,
            alpha = alpha,
        )
    }
}
