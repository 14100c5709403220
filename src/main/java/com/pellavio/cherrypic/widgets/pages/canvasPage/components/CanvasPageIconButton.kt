/*
 * Draws one toolbar button whose look is set by the caller. selected chooses the fill, and
 * iconSize scales the icon inside a box whose outer size is fixed, so buttons line up whatever
 * icon they hold.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

/**
 * A 40dp tool button of the canvas toolbars: the icon at iconSize in the middle, on selectedColor
 * while the tool is the selected one.
 */
@Composable
fun CanvasPageIconButton(
    @DrawableRes iconId: Int,
    selectedColor: Color,
    onTouched: () -> Unit,
    selected: Boolean,
    tag: String,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clip comes before background, so the selected fill takes the 3
    // dp rounded corners. When not selected, the fill is Color.Transparent and only the icon
    // shows.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(if (selected) selectedColor else Color.Transparent)
            .cherrypicTag(tag)
            .cherrypicClickable(onClick = onTouched),
        contentAlignment = Alignment.Center,
    ) {
        // contentAlignment = Alignment.Center keeps the icon in the middle of the box whatever
        // iconSize is.
        CherrypicNewImage(imageRes = iconId, modifier = Modifier.size(iconSize))
    }
}
