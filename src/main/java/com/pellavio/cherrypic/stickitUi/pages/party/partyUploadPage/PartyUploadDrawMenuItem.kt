/*
 * Renders one color swatch in a lazy grid: a 24 dp circle filled with the color at the given
 * index. When that color equals the selected color, a 3 dp STICKIT_GRAY80 ring is drawn; otherwise
 * the border is transparent. Clicking the swatch passes its color to onColorChange.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80

private class PartyUploadDrawMenuItem(
    private val items: List<Int>,
    private val color: Int,
    private val onColorChange: (Int) -> Unit,
    private val dirty: Int,
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be inside items; an index out of range throws IndexOutOfBoundsException.
        val item = items[index]
        // OR-ing with 0xFF000000 forces full alpha. For example, the item 0x3366CC becomes
        // 0xFF3366CC, which is opaque.
        Box(
            modifier = Modifier
                .background(Color(0xFF000000 or item.toLong()), CircleShape)
                .border(3.dp, if (color == item) STICKIT_GRAY80 else Color.Transparent, CircleShape)
                .size(24.dp)
                .clickable {
                    onColorChange(item)
                }
        )
    }
}
