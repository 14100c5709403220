/*
 * Shows the spoid tool guide: a header built from a title string and tool icon, then a full-width,
 * horizontally centred, vertically scrollable column with a fixed-size illustration above a
 * subtitle and body text pair.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

@Composable
fun SpoidGuideView() {
    // This call sits outside the scrolling Column, so it does not scroll with the content below
    // and is placed by the caller's layout. Strings use the fully qualified app R because the
    // imported R supplies only drawables.
    StickitGuideHeaderContent(
        titleRes = com.pellavio.cherrypic.R.string.canvas_guide_page_ic_spoid_dialog_title,
        iconRes = R.drawable.canvas_page_spoid_tool_icon,
        iconHeight = 18.dp,
    )
    // Padding comes before verticalScroll, so the 26dp side margins stay outside the scrolled
    // area; rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(46.dp))
        CanvasPageGuideImage(
            imageRes = R.drawable.canvas_guide_page_spoid_guide_1,
            modifier = Modifier.size(153.dp, 113.dp),
        )
        Spacer(modifier = Modifier.height(31.dp))
        StickitGuideTextContent(
            subtitle = com.pellavio.cherrypic.R.string.canvas_guide_page_spoid_dialog_subtitle_1,
            content = com.pellavio.cherrypic.R.string.canvas_guide_page_spoid_dialog_content_1,
        )
    }
}
