package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileCopy
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

private class PostReportPageContent(
    private val viewModel: PostReportPageViewModel,
    private val navigateToPostReportCopyrightPageByPostId: (postId: Long) -> Unit,
    private val popBackWithResult: (popDestinationAndGoNext: String) -> Unit,
    private val postId: Long,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(38.dp))
            CherrypicNewText(
                text = R.string.post_report_page_reason_report_title,
                color = POST_REPORT_PAGE_TEXT_COLOR,
                fontSize = 18f,
                lineHeight = 32f
            )
            Spacer(Modifier.height(55.dp))
            // Row takes weight(1f) inside the Column, so it fills the height left after the fixed
            // spacers above and below it, and it spans 80% of the width.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(.8f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both handlers are read once here in composition, because the click lambda runs
                // outside composition and cannot call a composable itself.
                val cherrypicOnError = cherrypicOnError()
                val cherrypicOnDisconnected = cherrypicOnDisconnected()
                // Choosing this reason reports the post straight away; the screen closes only
                // through the success callback, and errors or disconnection go to the shared
                // handlers.
                ReportReasonView(
                    modifier = Modifier.weight(1f),
                    icon = { Icon(Icons.Default.Warning, contentDescription = null) },
                    reasonTitle = R.string.post_report_page_reason_angry,
                    onClickAction = {
                        viewModel.reportPost(
                            onError = cherrypicOnError,
                            onDisconnected = cherrypicOnDisconnected
                        ) {
                            // The string passed to the success callback becomes the pop result,
                            // naming where to return and what to do next.
                            popBackWithResult(it)
                        }
                    }
                )
                Spacer(Modifier.width(28.dp))
                ReportReasonView(
                    modifier = Modifier.weight(1f),
                    icon = { Icon(Icons.Default.FileCopy, contentDescription = null) },
                    reasonTitle = R.string.post_report_page_reason_copyright,
                    onClickAction = remember(navigateToPostReportCopyrightPageByPostId, postId) {
                        {
                            navigateToPostReportCopyrightPageByPostId(postId)
                        }
                    }
                )
            }

            Spacer(Modifier.height(46.dp))
        }
    }
}
