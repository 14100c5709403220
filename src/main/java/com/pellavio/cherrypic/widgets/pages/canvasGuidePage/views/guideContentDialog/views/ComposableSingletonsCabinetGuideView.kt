/*
 * Supplies the page content for a pager of cabinet guide steps. A single composable lambda takes
 * the page index and lays out a padded, vertically scrollable, horizontally centered column. The
 * column holds a spacer, a fixed-size illustration, a second spacer and a subtitle-and-body text
 * block. Only indexes 0 and 1 have content, so any further page the pager reports shows an empty
 * padded column.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

object ComposableSingletonsCabinetGuideViewKt {
  /**
   * Declared internal and var, so code in the same module can reassign it. It runs once per page
   * index with the pager scope as receiver. The scroll state is remembered inside each page's own
   * composition, so each page keeps a separate scroll position while it stays composed.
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
                  Spacer(modifier = Modifier.height(52.dp))

                  // The image is fixed at 202 by 127 dp. With 52 dp above it and 11 dp below it,
                  // the text block starts 190 dp from the column top (52 + 127 + 11).
                  CanvasPageGuideImage(
                      imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_cabinet_guide_1,
                      modifier = Modifier
                          .size(width = 202.dp, height = 127.dp),
                  )

                  Spacer(modifier = Modifier.height(11.dp))

                  StickitGuideTextContent(
                      subtitle = R.string.canvas_guide_page_cabinet_dialog_subtitle_1,
                      content = R.string.canvas_guide_page_cabinet_dialog_content_1,
                  )
              }

              // Uses the same spacings and image size as page 0, so both steps line up when
              // swiped. It differs only in its image, subtitle and body resources.
              1 -> {
                  Spacer(modifier = Modifier.height(52.dp))

                  CanvasPageGuideImage(
                      imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_cabinet_guide_2,
                      modifier = Modifier
                          .size(width = 202.dp, height = 127.dp),
                  )
                  Spacer(modifier = Modifier.height(11.dp))

                  StickitGuideTextContent(
                      subtitle = R.string.canvas_guide_page_cabinet_dialog_subtitle_2,
                      content = R.string.canvas_guide_page_cabinet_dialog_content_2,
                  )
              }
          }
      }
  }
}
