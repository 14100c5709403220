/*
 * Renders one page of the eraser guide for a pager, chosen by the page index passed to the lambda.
 * Each page is a padded column that is aligned to the top, centred horizontally and scrollable
 * vertically. It holds a spacer, an illustration, a second spacer and a subtitle/content text
 * block. Drawables come from the UiR resource class and strings from the app's own R.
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
 * The lambda's type matches a pager's page-content slot, so a pager can take it as is.
 * rememberScrollState gives each composed page its own scroll position, which starts at zero.
 */
internal val eraserGuideLambda: @Composable (PagerScope.(Int) -> Unit) = { page ->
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
        // Only indices 0 and 1 have content. With no else branch, any other index, such as 2,
        // renders an empty padded column.
        when (page) {
            0 -> {
                // Both pages use the same layout: a 26 dp top gap, a 125 by 118 dp image and a 46
                // dp gap. Because of this the text starts at the same height on each page when
                // swiping.
                Spacer(modifier = Modifier.height(26.dp))
                CanvasPageGuideImage(
                    imageRes = UiR.drawable.canvas_guide_page_eraser_guide_1,
                    modifier = Modifier.size(width = 125.dp, height = 118.dp)
                )
                Spacer(modifier = Modifier.height(46.dp))
                // Page 0 passes the content id with the _stickit suffix, while page 1 passes the
                // plain one.
                StickitGuideTextContent(
                    subtitle = R.string.canvas_guide_page_eraser_dialog_subtitle_1,
                    content = R.string.canvas_guide_page_eraser_dialog_content_1_stickit
                )
            }

            1 -> {
                Spacer(modifier = Modifier.height(26.dp))
                CanvasPageGuideImage(
                    imageRes = UiR.drawable.canvas_guide_page_eraser_guide_2,
                    modifier = Modifier.size(width = 125.dp, height = 118.dp)
                )
                Spacer(modifier = Modifier.height(46.dp))
                StickitGuideTextContent(
                    subtitle = R.string.canvas_guide_page_eraser_dialog_subtitle_2,
                    content = R.string.canvas_guide_page_eraser_dialog_content_2
                )
            }

        }
    }
}
