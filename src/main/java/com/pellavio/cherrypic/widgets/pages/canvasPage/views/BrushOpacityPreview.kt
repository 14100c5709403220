/*
 * Draws a small card that previews the brush opacity as a percentage label and as a black circle
 * drawn at that opacity. The opacity comes in as a State<Float> and its value is read during
 * composition, so the card recomposes whenever that state changes. The caller only places and
 * sizes the outer surface.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
fun BrushOpacityPreview(
    modifier: Modifier = Modifier,
    opacity: State<Float>
) {
    // The caller's modifier is applied to this outer surface only. The inner Column sets its own
    // fixed size.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(10.dp),
        color = CHERRYPIC_GRAY_080.copy(alpha = 0.9f),
        border = BorderStroke(1.dp, CHERRYPIC_TRUE_WHITE)
    ) {
        // Tablets get a 130 by 130 dp square and phones a 110 by 130 dp box, so only the width
        // differs.
        Column(
            modifier = if(isTablet()){
                Modifier.size(130.dp)
            } else {
                Modifier.size(width = 110.dp, height = 130.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(7.dp))
            FlowRow(
                modifier = Modifier.padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top
            ){
                CherrypicNewText(
                    id = R.string.canvas_page_brush_opacity_preview_opacity,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )
                // The weighted spacer pushes the percentage to the right edge when both texts fit
                // on one row. If the row is too narrow, FlowRow wraps the percentage onto the next
                // line.
                Spacer(modifier = Modifier.weight(1f))
                // toInt truncates toward zero, so an opacity of 0.456 becomes 45.6 and is shown as
                // "45%". The value is not clamped here.
                CherrypicNewText(
                    text = "${(opacity.value * 100).toInt()}%",
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )
            }
            // The weight gives this Box all the Column height left after the spacer and the text
            // row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the Box's TopStart default. The circle's alpha equals
                // the raw opacity, so 0 draws nothing and 1 draws solid black.
                CherrypicNewSurface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(50.dp)
                        .aspectRatio(1f),
                    shape = CircleShape,
                    color = CHERRYPIC_TRUE_BLACK.copy(alpha = opacity.value),
                ) {}
            }
        }
    }
}
