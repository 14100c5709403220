/*
 * Draws a small translucent card that previews the brush size: a text row with a label and the
 * radius as a whole percentage, then a black circle whose diameter grows with the same radius.
 * Both read radius.value, so each change to that State redraws the label and the circle together.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_080
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrushSizePreview(
    modifier: Modifier = Modifier,
    radius: State<Float>,
) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = CHERRYPIC_GRAY_080.copy(0.9f),
        border = BorderStroke(
            1.dp,
            CHERRYPIC_TRUE_WHITE,
        ),
    ) {
        // Tablets get a 130dp square, while other devices get a narrower 110dp by 130dp card.
        Column(
            modifier = if (isTablet()) Modifier.size(130.dp) else Modifier.size(110.dp, 130.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(7.dp))
            // With no limit on items per row, the label, spacer and percentage stay on one line
            // while they fit, and wrap only when they don't.
            FlowRow(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Int.MAX_VALUE,
            ) {
                CherrypicNewText(
                    R.string.canvas_page_brush_size_preview_size,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f,
                )
                // The weighted spacer takes the row's free width and pushes the percentage to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // toInt truncates rather than rounds, so a radius of 0.259 shows "25%", and 0.25
                // shows "25%".
                CherrypicNewText(
                    "${(radius.value * 100).toInt()}%",
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f,
                )
            }
            // The weight gives this box all the column height left below the spacer and the text
            // row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // size sets both sides to radius times 100 in dp, so a radius of 0.5 gives a 50dp
                // circle, centered despite the box's TopStart alignment.
                CherrypicNewSurface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size((radius.value * 100).dp),
                    shape = CircleShape,
                    color = CHERRYPIC_TRUE_BLACK,
                ) {}
            }
        }
    }
}
