/*
 * Builds the canvas colour picker as a composable object. A box and a hue bar turn touch positions
 * into hue, saturation and darkness state, which are combined into one colour, while the swatches
 * and the favourites grid pick colours directly. Every pick goes through the local pick function,
 * which forces full alpha, stores the colour and reports it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The colour palette of the canvas: a saturation/brightness box under a hue bar, black and white,
 * and favourite colours. Every pick goes to colorChangeHandler (as an RGB Int with full alpha);
 * saveColorHandler keeps the colour once the user is done.
 */
object ColorView {
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        colorChangeHandler: (Int) -> Unit,
        saveColorHandler: () -> Unit,
    ) {
        // Each state holder is created by its calculation function on first composition and kept
        // across recompositions. Darkness is the inverse of brightness, since the HSV value used
        // is 1 - darkness.
        val hue = remember(calculation = ColorViewAngleState)
        val saturation = remember(calculation = ColorViewXState)
        val darkness = remember(calculation = ColorViewYState)
        val tab = remember(calculation = ColorViewColorViewTabState)
        val currentColor = remember(calculation = ColorViewCurrentColorIntState)
        // Favourites start empty each time the picker enters the composition and are lost when it
        // leaves. Entries may be null, and the grid's pick callback skips nulls.
        val favorites = remember { mutableStateListOf<Int?>() }

        // Setting the top byte to 0xFF makes every reported colour opaque, whatever alpha the
        // source colour had.
        fun pick(color: Int) {
            currentColor.value = color or 0xFF000000.toInt()
            colorChangeHandler(currentColor.value)
        }
        fun pickHsv() = pick(android.graphics.Color.HSVToColor(floatArrayOf(hue.value, saturation.value, 1f - darkness.value)))
        // Maps a touch to saturation (x) and darkness (y) as fractions of the box's pixel size. On
        // a 300 by 300 box, a touch at (75, 225) gives saturation 0.25 and darkness 0.75, so
        // brightness 0.25. Touches outside the box are clamped to its edges.
        val onDragBox: (Offset, IntSize) -> Unit = { p, size ->
            saturation.value = (p.x / size.width).coerceIn(0f, 1f)
            darkness.value = (p.y / size.height).coerceIn(0f, 1f)
            pickHsv()
        }
        // Hue is 360 times the x fraction, capped at 359.9. On a bar 300 wide, x = 150 gives 180,
        // and x = 300 or beyond gives 359.9.
        val onDragHue: (Offset, IntSize) -> Unit = { p, size ->
            hue.value = (360f * p.x / size.width).coerceIn(0f, 359.9f)
            pickHsv()
        }

        Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            StickitText(R.string.canvas_page_tools_color_title, style = ETypographyStickit.TITLE_SMALL.style(), color = STICKIT_GRAY0)
            // The white-to-hue gradient runs along x and the black overlay runs along y, matching
            // how onDragBox reads a touch. Tap and drag both feed the same handler, and the Unit
            // key keeps the detectors from restarting on recomposition.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(Brush.horizontalGradient(listOf(Color.White, Color.hsv(hue.value, 1f, 1f))))
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                    .testTag("color_view_box")
                    .pointerInput(Unit) { detectTapGestures { onDragBox(it, size) } }
                    .pointerInput(Unit) { detectDragGestures { change, _ -> onDragBox(change.position, size) } }
            )
            // Seven stops at hue 0, 59.99, and so on up to 359.94, draw the colour wheel from left
            // to right, matching the x-to-hue mapping in onDragHue.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Brush.horizontalGradient((0..6).map { Color.hsv(it * 59.99f, 1f, 1f) }))
                    .testTag("color_view_hue")
                    .pointerInput(Unit) { detectTapGestures { onDragHue(it, size) } }
                    .pointerInput(Unit) { detectDragGestures { change, _ -> onDragHue(change.position, size) } }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Swatch(Color.White, "color_view_white") { pick(0xFFFFFFFF.toInt()) }
                Swatch(Color.Black, "color_view_black") { pick(0xFF000000.toInt()) }
                Swatch(Color(currentColor.value or 0xFF000000.toInt()), "color_view_current") {}
                // Adds the current colour only if it is not already a favourite, so the list never
                // holds duplicates, then switches to the favourite tab.
                TextButton(onClick = {
                    if (currentColor.value !in favorites) favorites.add(currentColor.value)
                    tab.value = ColorViewTab.FAVORITE
                }) { StickitText(R.string.canvas_page_add_color_to_favorite_button, color = STICKIT_GRAY0) }
            }
            Row {
                TextButton(onClick = { tab.value = ColorViewTab.RECENT }) { StickitText(R.string.canvas_page_color_view_recent_tab, color = STICKIT_GRAY0) }
                TextButton(onClick = { tab.value = ColorViewTab.FAVORITE }) { StickitText(R.string.canvas_page_color_view_favorite_tab, color = STICKIT_GRAY0) }
            }
            // The remove callback drops the given colour from the favourites. The pick callback
            // picks the colour at the tapped index when that entry is not null.
            val cell = ColorGridItemContent(favorites, tab.value, currentColor, { favorites.remove(it) }, { index -> favorites[index]?.let { pick(it) } })
            // The grid has eight columns and is at most 120 dp high. It builds one cell per
            // favourite entry by calling cell with the item scope and the index.
            LazyVerticalGrid(columns = GridCells.Fixed(8), modifier = Modifier.heightIn(max = 120.dp)) {
                items(favorites.size) { index -> cell(this, index) }
            }
            // Finishing only calls saveColorHandler, because pick has already reported each colour
            // as it changed.
            TextButton(onClick = saveColorHandler, modifier = Modifier.testTag("color_view_save")) {
                StickitText(R.string.canvas_page_layer_menu_finish, color = STICKIT_GRAY0)
            }
        }
    }

    /** The mark on a favourite colour that removes it from the favourites when tapped. */
    @Composable
    fun StarColorIcon() {
        Box(Modifier.size(8.dp).background(STICKIT_GRAY80, CircleShape))
    }

    @Composable
    private fun Swatch(color: Color, tag: String, onClick: () -> Unit) {
        Box(
            Modifier
                .size(32.dp)
                .background(color, CircleShape)
                .border(1.dp, STICKIT_GRAY90, CircleShape)
                .testTag(tag)
                .cherrypicClickable(onClick = onClick)
        )
    }
}
