/*
 * Shows the undo/redo guide as a header with a title and icon, followed by a scrollable column.
 * The column holds an illustration and a text block separated by fixed spacers. Everything is
 * static except the scroll position, which rememberScrollState keeps across recompositions.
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
fun UndoRedoGuideView() {
    // Passing iconHeight sets the header icon height, here 21dp. The header lies outside
    // verticalScroll, so only the Column below moves when content overflows the available height.
    StickitGuideHeaderContent(
        titleRes = com.pellavio.cherrypic.R.string.canvas_guide_page_ic_undo_dialog_title,
        iconRes = R.drawable.canvas_page_undo_tool_icon,
        iconHeight = 21.dp
    )
    // Modifier order matters: fillMaxWidth sets the width first, then the 26dp horizontal padding
    // insets the content before scrolling is applied inside that inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        CanvasPageGuideImage(
            imageRes = R.drawable.canvas_guide_page_redo_undo_guide_1,
            modifier = Modifier.size(174.dp, 120.dp),
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Subtitle and content are passed as string resource ids from the app's R, not as resolved
        // text.
        StickitGuideTextContent(
            subtitle = com.pellavio.cherrypic.R.string.canvas_guide_page_redo_dialog_subtitle_1,
            content = com.pellavio.cherrypic.R.string.canvas_guide_page_redo_dialog_content_1,
        )
    }
}
