/*
 * Supplies the body of each page in the lasso guide pager: given a page index, it builds a
 * centered, horizontally padded column that scrolls vertically, with a top gap, an illustration, a
 * second gap, a subtitle and content text pair, and then a fixed bottom spacer. The two pages use
 * the same layout and pass different drawable and string resources. The pager that runs this
 * lambda supplies the PagerScope receiver and the page index.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

/**
 * As a Kotlin object, it holds one shared instance of the lambda, so every caller reuses the same
 * function value.
 */
internal object ComposableSingletonsLassoGuideViewKt {
    // Page content of the lasso guide pager; pages other than 0 and 1 only show the bottom spacer.
    val lambda1: @Composable PagerScope.(Int) -> Unit = { page ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The when has no else branch, so a third pager page needs its own branch here to
                // show anything above the spacer.
                when (page) {
                    0 -> {
                        // Worked height: the 46 dp gap, the 139 dp image and the 27 dp gap put the
                        // top of the text 46 + 139 + 27 = 212 dp below the top of the column
                        // before scrolling.
                        Spacer(
                            modifier = Modifier
                                .height(46.dp)
                        )
                        // A fixed 161 by 139 dp box gives both pages' images the same footprint,
                        // so the text starts at the same height on each page.
                        CanvasPageGuideImage(
                            imageRes = StickitUiR.drawable.canvas_guide_page_lasso_guide_1,
                            modifier = Modifier
                                .size(161.dp, 139.dp)
                        )

                        Spacer(
                            modifier = Modifier
                                .height(27.dp)
                        )

                        // The subtitle and content ids come from the app's R, while the image
                        // comes from the StickitUiR resources.
                        StickitGuideTextContent(
                            subtitle = R.string.canvas_guide_page_lasso_dialog_subtitle_1,
                            content = R.string.canvas_guide_page_lasso_dialog_content_1
                        )
                    }

                    // Uses the same spacer and size values as page 0, so swiping between the pages
                    // does not move the text; only the resource ids change.
                    1 -> {
                        Spacer(
                            modifier = Modifier
                                .height(46.dp)
                        )
                        CanvasPageGuideImage(
                            imageRes = StickitUiR.drawable.canvas_guide_page_lasso_guide_2,
                            modifier = Modifier
                                .size(161.dp, 139.dp)
                        )

                        Spacer(
                            modifier = Modifier
                                .height(27.dp)
                        )

                        StickitGuideTextContent(
                            subtitle = R.string.canvas_guide_page_lasso_dialog_subtitle_2,
                            content = R.string.canvas_guide_page_lasso_dialog_content_2
                        )
                    }
                }
                // Placed after the when, so it is drawn on every page and leaves a 20 dp margin at
                // the end of the scroll.
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )
            }
        }
}
