/*
 * Draws one square cell of a color grid from a shared, snapshot-observed list of nullable ARGB
 * ints, addressed by the grid's item index. An instance holds the list, the current tab, the
 * selected-color state and two callbacks, and is invoked once per cell to pick one of three looks.
 * An empty slot shows a blank spacer, and most filled cells select by index. Only the selected
 * color on the favorite tab shows a star icon, and tapping it removes that color from favorites by
 * value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

internal class ColorGridItemContent(
    private val colors: SnapshotStateList<Int?>,
    private val colorViewTab: ColorViewTab,
    private val selectedColor: MutableState<Int>,
    private val removeColorFromFavorite: (Int) -> Unit,
    private val selectFavoriteColor: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        colorIndex: Int,
    ) {
        // getOrNull makes an index past the list's end draw as an empty cell, just like a stored
        // null.
        val color = colors.getOrNull(colorIndex)

        // Passing true to aspectRatio matches height constraints first, keeping the cell square.
        return CherrypicNewSurface(
            modifier = Modifier
                .aspectRatio(1f, true),
            shape = RoundedCornerShape(1.dp),
            // Stored colors are drawn fully opaque
            color = color?.let { Color(it or 0xFF000000.toInt()) } ?: CHERRYPIC_TRANSPARENT,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
        ) {
            when {
                color == null -> Spacer(modifier = Modifier.fillMaxSize())
                // This applies to any color on the recent tab, or to a favorite that is not
                // currently selected; note that this callback receives the index rather than the
                // color value.
                colorViewTab != ColorViewTab.FAVORITE || selectedColor.value != color -> {
                    Box(
                        Modifier
                            .aspectRatio(1f, true)
                            .fillMaxSize()
                            .clickable { selectFavoriteColor(colorIndex) }
                    )
                }

                else -> {
                    // This is reached only on the favorite tab when this cell's color equals
                    // selectedColor; the click passes the color itself.
                    Box(
                        Modifier
                            .cherrypicClickable { removeColorFromFavorite(color) }
                            .fillMaxSize()
                            .padding(6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CherrypicNewSurface(
                            shape = CircleShape,
                            color = STICKIT_GRAY100
                        ) { ColorView.StarColorIcon() }
                    }
                }
            }
        }
    }
}
