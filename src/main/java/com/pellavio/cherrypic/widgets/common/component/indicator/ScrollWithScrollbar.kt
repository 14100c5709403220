package com.pellavio.cherrypic.widgets.common.component.indicator

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60

private val SCROLLBAR_COLOR = STICKIT_GRAY60.copy(alpha = 0.6f)

/**
 * Where the thumb of a scrollbar stands on a track of [viewport] px that shows [viewport] of
 * [viewport] + [max] px scrolled by [value]: its start and its length. Null when nothing scrolls.
 */
internal fun scrollbarThumb(value: Int, max: Int, viewport: Float): Pair<Float, Float>? {
    if (max <= 0 || viewport <= 0f) return null
    val length = viewport * viewport / (viewport + max)
    return (viewport - length) * value / max to length
}

private fun ContentDrawScope.drawScrollbar(state: ScrollState, vertical: Boolean) {
    drawContent()
    val thickness = 4.dp.toPx()
    // drawn outside the scroll, so this scope is the viewport
    val viewport = if (vertical) size.height else size.width
    val (offset, length) = scrollbarThumb(state.value, state.maxValue, viewport) ?: return
    drawRoundRect(
        color = SCROLLBAR_COLOR,
        topLeft = if (vertical) Offset(size.width - thickness, offset) else Offset(offset, size.height - thickness),
        size = if (vertical) Size(thickness, length) else Size(length, thickness),
        cornerRadius = CornerRadius(thickness / 2),
    )
}

/** Scrolls vertically with [scrollState] and shows a thin scrollbar at the end side. */
fun Modifier.verticalScrollWithScrollbar(scrollState: ScrollState): Modifier =
    this.drawWithContent { drawScrollbar(scrollState, vertical = true) }.verticalScroll(scrollState)

/** Scrolls horizontally with [scrollState] and shows a thin scrollbar at the bottom. */
fun Modifier.horizontalScrollWithScrollbar(scrollState: ScrollState): Modifier =
    this.drawWithContent { drawScrollbar(scrollState, vertical = false) }.horizontalScroll(scrollState)
