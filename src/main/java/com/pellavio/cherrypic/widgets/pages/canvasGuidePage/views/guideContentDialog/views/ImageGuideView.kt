/*
 * Renders one page of the image guide for a pager, chosen by the page index passed to the lambda.
 * It is laid out like the eraser guide, but with its own sizes and spacing. Each page is a padded
 * column that is aligned to the top, centred horizontally and scrollable vertically. It holds a
 * spacer, an illustration, a spacer and a subtitle/content text block.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

/**
 * rememberScrollState is called inside the lambda, so each page composition keeps a separate
 * scroll offset. The vertical scroll lets the 190 dp-wide layout stay reachable when the text is
 * taller than the space available.
 */
internal val imageGuideLambda: @Composable (PagerScope.(Int) -> Unit) = { page ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp)
            .verticalScroll(
                state = rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Indices other than 0 and 1 fall through the when and leave the column empty.
        when (page) {
            0 -> {
                // Both pages use a 21 dp top gap, a 190 by 155 dp image and only a 14 dp gap
                // before the text. This is a larger image and a tighter gap than the eraser
                // guide's 125 by 118 dp image and 46 dp gap.
                Spacer(modifier = Modifier.height(21.dp))
                CanvasPageGuideImage(
                    imageRes = UiR.drawable.canvas_guide_page_image_guide_1,
                    modifier = Modifier.size(width = 190.dp, height = 155.dp)
                )
                Spacer(modifier = Modifier.height(14.dp))
                // The subtitle and content are passed as resource ids paired by the suffix _1.
                StickitGuideTextContent(
                    subtitle = R.string.canvas_guide_page_image_dialog_subtitle_1,
                    content = R.string.canvas_guide_page_image_dialog_content_1
                )
            }

            1 -> {
                Spacer(modifier = Modifier.height(21.dp))
                CanvasPageGuideImage(
                    imageRes = UiR.drawable.canvas_guide_page_image_guide_2,
                    modifier = Modifier.size(width = 190.dp, height = 155.dp)
                )
                Spacer(modifier = Modifier.height(14.dp))
                // The page 1 text uses the _2 subtitle and content ids.
                StickitGuideTextContent(
                    subtitle = R.string.canvas_guide_page_image_dialog_subtitle_2,
                    content = R.string.canvas_guide_page_image_dialog_content_2
                )
            }

        }
    }
}
