package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_TEXT_COLOR
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileCopy
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Stores the callbacks, post id and view model that Content hands to its two report-reason rows.
 */
internal class PostReportPagePhoneContent(
    private val navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    private val postId: Long,
    private val dirty: Int,
    private val viewModel: PostReportPageViewModel,
    private val popBackWithResult: (String) -> Unit,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(38.dp))
            CherrypicNewText(
                textResId = R.string.post_report_page_title,
                fontSize = 18f,
                fontSp = 32f,
                textColor = POST_REPORT_PAGE_TEXT_COLOR
            )
            Spacer(modifier = Modifier.height(55.dp))
            // Both rows use weight(1f), so after the title and the 167 dp of fixed spacers they
            // split the remaining height evenly, e.g. 500 dp left gives each row 250 dp; the 28 dp
            // padding only narrows them.
            ReportReasonView(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 28.dp, vertical = 0.dp),
                image = { Icon(Icons.Default.Warning, contentDescription = null) },
                textRes = R.string.post_report_page_reason_angry,
                reportPost = ReportAction(
                    viewModel = viewModel,
                    onError = cherrypicOnError(),
                    onDisconnected = cherrypicOnDisconnected(),
                    popBackWithResult = popBackWithResult,
                )
            )
            Spacer(modifier = Modifier.height(28.dp))
            ReportReasonView(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 28.dp, vertical = 0.dp),
                image = { Icon(Icons.Default.FileCopy, contentDescription = null) },
                textRes = R.string.post_report_page_reason_copyright,
                reportPost = remember(navigateToPostReportCopyrightPageByPostId, postId) {
                    NavigateToCopyrightAction(
                        navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
                        postId = postId
                    )
                }
            )
            Spacer(modifier = Modifier.height(46.dp))
        }
    }
}

/**
 * Fills the screen, and the Start alignment puts the back button at the leading edge.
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
    // Padding of 30 dp on every side; taps call popBack.
    CherrypicNewBackButton(
      Modifier.padding(30.dp), { popBack() }, ""
    )
    // weight(1f) gives the surface all height left below the back button, and that is the space
    // the inner rows divide.
    CherrypicNewSurface(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      shape = RoundedCornerShape(5.dp),
      color = POST_REPORT_PAGE_SURFACE_BG_COLOR
    ) {
      // A fresh content object is built on each recomposition here; it only stores the arguments,
      // so Content always uses the current ones.
      PostReportPagePhoneContent(navigateToPostReportCopyrightPageByPostId, postId, dirty, viewModel, popBackWithResult).Content()
    }
  }
}
