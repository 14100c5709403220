/*
 * Supplies the page content for a pager of color guide steps. The lambda takes a page index and
 * builds a padded, scrollable, horizontally centered column. The column holds a spacer, a
 * fixed-size illustration, a second spacer and subtitle-with-body text. Only indexes 0 and 1
 * produce content, and any other index leaves the column empty. The spacings and image size differ
 * from the cabinet guide, so the two guides are not laid out identically.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.Arrangement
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

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

object ComposableSingletonsColorGuideViewKt {
  /**
   * Declared internal and var, so it can be reassigned within the module. It is invoked once per
   * page index with the pager scope as receiver. The remembered scroll state belongs to each
   * page's own composition.
   */
  internal var lambda_1: @Composable PagerScope.(Int) -> Unit = { page: Int ->
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .padding(
                  horizontal = 26.dp,
                  vertical = 0.dp,
              )
              .verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
          // Pages other than 0 and 1 render nothing
          when (page) {
              0 -> {
                  Spacer(modifier = Modifier.height(14.dp))

                  // The image is 164 by 150 dp. With 14 dp above it and 24 dp below it, the text
                  // block begins 188 dp from the column top (14 + 150 + 24).
                  CanvasPageGuideImage(
                      imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_color_guide_1,
                      modifier = Modifier
                          .size(width = 164.dp, height = 150.dp),
                  )
                  Spacer(modifier = Modifier.height(24.dp))

                  StickitGuideTextContent(
                      subtitle = R.string.canvas_guide_page_color_dialog_subtitle_1,
                      content = R.string.canvas_guide_page_color_dialog_content_1,
                  )
              }

              // Matches page 0's spacings and image size. Its body text comes from a resource
              // whose name does not follow the plain numbered pattern used for the other strings.
              1 -> {
                  Spacer(modifier = Modifier.height(14.dp))

                  CanvasPageGuideImage(
                      imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_color_guide_2,
                      modifier = Modifier
                          .size(width = 164.dp, height = 150.dp),
                  )
                  Spacer(modifier = Modifier.height(24.dp))

                  StickitGuideTextContent(
                      subtitle = R.string.canvas_guide_page_color_dialog_subtitle_2,
                      content = R.string.canvas_guide_page_color_dialog_content_2_stickit,
                  )
              }
          }
      }
  }
}
