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
import com.pellavio.cherrypic.widgets.common.component.icon.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.icon.CpcNewIcon26
import com.pellavio.cherrypic.widgets.common.component.icon.CpcNewIconF6
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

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
            ReportReasonView(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 28.dp, vertical = 0.dp),
                iconContent = {
                    CherrypicNewIcon(
                        icon = CpcNewIconF6.ICON
                    )
                },
                labelRes = R.string.post_report_page_reason_angry,
                onClick = ReportAction(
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
                iconContent = {
                    CherrypicNewIcon(
                        icon = CpcNewIcon26.ICON,
                    )
                },
                labelRes = R.string.post_report_page_reason_copyright,
                onClick = remember(navigateToPostReportCopyrightPageByPostId, postId) {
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
