/*
 * Draws one background color swatch in a lazy list as a 32dp circle that reports its color through
 * onColorChange when tapped.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.PartyUploadBackgroundMenuItem(
    items: List<Any?>,
    index: Int,
    onColorChange: Function1<Int, Unit>
) {
    // The item at index must be a boxed Int color: any other type throws ClassCastException, and
    // an out-of-range index throws too.
    val color = items[index] as Int
    // For example, a stored 0x3366CC is drawn as 0xFF3366CC; the click lambda is remembered on
    // onColorChange and color, so it is reused until either changes.
    Box(
        modifier = Modifier
            // Stored colors are RGB only; force full alpha
            .background(Color(0xff000000L or color.toLong()), CircleShape)
            .size(32.dp)
            .clickable(onClick = remember(onColorChange, color) { { onColorChange(color) } })
    )
}
