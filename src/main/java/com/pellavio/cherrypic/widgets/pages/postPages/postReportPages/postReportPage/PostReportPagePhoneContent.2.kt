package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Phone layout for the post report page: a back button on top, then a surface that takes the rest
 * of the height and holds the report content.
 */
@Composable
fun PostReportPagePhoneContent(
  dirty: Int,
  popBack: () -> Unit,
  popBackWithResult: (String) -> Unit,
  navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
  postId: Long,
  viewModel: PostReportPageViewModel,
){
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The back button drops any result and only pops the page; results go back through
    // popBackWithResult from the surface content.
    CherrypicNewBackButton(
      Modifier.padding(30.dp), { popBack() }, ""
    )
    // weight(1f) lets the surface fill all height left below the back button, so it grows with the
    // screen.
    CherrypicNewSurface(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      shape = RoundedCornerShape(5.dp),
      color = POST_REPORT_PAGE_SURFACE_BG_COLOR
    ) {
      PostReportPageSurfaceContent(
        dirty = dirty,
        popBackWithResult = popBackWithResult,
        postId = postId,
        viewModel = viewModel,
        navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId
      )
    }
  }
}
