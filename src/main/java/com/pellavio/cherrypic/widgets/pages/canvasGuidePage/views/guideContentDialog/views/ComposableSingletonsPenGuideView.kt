/*
 * Supplies the page content for the pen guide's pager, which has two pages indexed 0 and 1. Each
 * page is a centered, vertically scrolling column with a 140 by 90 dp illustration between fixed
 * spacers, followed by a subtitle and content text block. The structure matches the page guide,
 * but the spacing is larger, so the text starts 49 + 90 + 51 = 190 dp down. Images come from UiR
 * and strings from the app's R.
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
object ComposableSingletonsPenGuideView {
    /**
     * The Int is the page index from the pager. The remembered scroll state gives each composed
     * page its own scroll position, and the padding sits outside the scroll area.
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
            // Without an else branch, any index other than 0 or 1 renders an empty column, so the
            // pager's page count should stay at two.
            when (it) {
                0 -> {
                    Spacer(modifier = Modifier.height(49.dp))
                    CanvasPageGuideImage(
                        imageRes = UiR.drawable.canvas_guide_page_pen_guide_1,
                        modifier =
                            Modifier.size(
                                width = 140.dp,
                                height = 90.dp,
                            ),
                    )
                    Spacer(modifier = Modifier.height(51.dp))
                    // Page 0's body text uses the resource name ending in _stickit, while page 1
                    // uses the plain numbered name, so renames must keep both in step.
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_pen_dialog_subtitle_1,
                        content = R.string.canvas_guide_page_pen_dialog_content_1_stickit,
                    )
                }

                // This branch differs from page 0 only in its _2 image and string resources.
                1 -> {
                    Spacer(modifier = Modifier.height(49.dp))
                    CanvasPageGuideImage(
                        imageRes = UiR.drawable.canvas_guide_page_pen_guide_2,
                        modifier =
                            Modifier.size(
                                width = 140.dp,
                                height = 90.dp,
                            ),
                    )
                    Spacer(modifier = Modifier.height(51.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_pen_dialog_subtitle_2,
                        content = R.string.canvas_guide_page_pen_dialog_content_2,
                    )
                }
            }
        }
    }
}
