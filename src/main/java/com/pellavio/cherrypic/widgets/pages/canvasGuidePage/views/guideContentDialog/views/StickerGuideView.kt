/*
 * Shows the sticker guide with the same structure as the other guide views here. A header with a
 * title and icon sits above a centred, scrollable column holding one illustration and one subtitle
 * and body pair. Only the resource ids, icon height, spacer gaps and image size differ.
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
fun StickerGuideView() {
    // The header is emitted before and outside the Column, so it stays fixed while the column's
    // content scrolls. The title comes from the app's R and the icon from the imported UI R.
    StickitGuideHeaderContent(
        titleRes = com.pellavio.cherrypic.R.string.canvas_guide_page_ic_sticker_dialog_title,
        iconRes = R.drawable.my_page_stats_sticker_layer2,
        iconHeight = 24.dp
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(42.dp))
        // A fixed 160 by 117dp size keeps the illustration from stretching to the column's full
        // width. The column's centred alignment then places it in the middle.
        CanvasPageGuideImage(
            imageRes = R.drawable.canvas_guide_page_sticker_guide_1,
            modifier = Modifier.size(160.dp, 117.dp),
        )
        Spacer(modifier = Modifier.height(26.dp))
        StickitGuideTextContent(
            subtitle = com.pellavio.cherrypic.R.string.canvas_guide_page_sticker_dialog_subtitle_1,
            content = com.pellavio.cherrypic.R.string.canvas_guide_page_sticker_dialog_content_1,
        )
    }
}
