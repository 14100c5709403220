/*
 * Supplies the page content for a three-page pager in the page guide. Given the page index, it
 * lays out a horizontally centered column that scrolls vertically and holds an illustration
 * followed by a subtitle and content text block. Indices 0, 1 and 2 each pick their own drawable
 * and string pair but share the same sizes and gaps. Images come from the UI module's resources
 * (UiR) and text from the app's R, so the two imports must stay distinct. A pager reporting more
 * than three pages would show an empty column for every page after index 2.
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

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
object ComposableSingletonsPageGuideView {
    /**
     * The Int is the page index passed in by the pager. The scroll state is remembered inside the
     * page's composition, so each composed page keeps its own scroll position. Padding is placed
     * before verticalScroll, so the 26 dp side margins stay fixed around the scrolling content.
     */
    internal val lambda_1: @Composable PagerScope.(Int) -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The when has no else branch, so any index outside 0..2 leaves the column empty.
            when (it) {
                0 -> {
                    // The vertical space above the text on every page is 4 dp + 145 dp image + 15
                    // dp = 164 dp.
                    Spacer(modifier = Modifier.height(4.dp))
                    CanvasPageGuideImage(
                        imageRes = UiR.drawable.canvas_guide_page_paper_guide_1,
                        modifier =
                            Modifier.size(
                                width = 164.dp,
                                height = 145.dp,
                            ),
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_page_dialog_subtitle_1,
                        content = R.string.canvas_guide_page_page_dialog_content_1,
                    )
                }

                // This mirrors page 0 and changes only the _2 resources, so layout edits must be
                // repeated in all three branches.
                1 -> {
                    Spacer(modifier = Modifier.height(4.dp))
                    CanvasPageGuideImage(
                        imageRes = UiR.drawable.canvas_guide_page_paper_guide_2,
                        modifier =
                            Modifier.size(
                                width = 164.dp,
                                height = 145.dp,
                            ),
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_page_dialog_subtitle_2,
                        content = R.string.canvas_guide_page_page_dialog_content_2,
                    )
                }

                // This is the last page with content; adding a page needs a new branch here plus
                // matching drawable and string resources.
                2 -> {
                    Spacer(modifier = Modifier.height(4.dp))
                    CanvasPageGuideImage(
                        imageRes = UiR.drawable.canvas_guide_page_paper_guide_3,
                        modifier =
                            Modifier.size(
                                width = 164.dp,
                                height = 145.dp,
                            ),
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_page_dialog_subtitle_3,
                        content = R.string.canvas_guide_page_page_dialog_content_3,
                    )
                }
            }
        }
    }
}
