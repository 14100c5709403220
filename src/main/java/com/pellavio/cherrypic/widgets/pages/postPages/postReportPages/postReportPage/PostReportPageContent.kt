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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Composable function object for the surface's inner column, so invoking it emits UI and has to
 * happen inside a composition.
 */
internal class PostReportPageSurfaceContent(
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
            // weight(1f) gives the row whatever column height is left after the fixed 38, 55 and
            // 46 dp spacers, and the row spans 80% of the column's width.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(.8f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both handlers are obtained on each composition of the row and captured by the
                // first reason's click lambda, which passes them to reportPost.
                val cherrypicOnError = cherrypicOnError()
                val cherrypicOnDisconnected = cherrypicOnDisconnected()
                // Each reason view has weight 1f, so the two split the row's width evenly after
                // the 28 dp gap between them.
                ReportReasonView(
                    modifier = Modifier.weight(1f),
                    image = { Icon(Icons.Default.Warning, contentDescription = null) },
                    textRes = R.string.post_report_page_reason_angry,
                    reportPost = {
                        viewModel.reportPost(
                            onError = cherrypicOnError,
                            onDisconnected = cherrypicOnDisconnected
                        ) {
                            // The string that reportPost hands to this callback is passed on
                            // unchanged; the constructor names that parameter
                            // popDestinationAndGoNext.
                            popBackWithResult(it)
                        }
                    }
                )
                Spacer(Modifier.width(28.dp))
                ReportReasonView(
                    modifier = Modifier.weight(1f),
                    image = { Icon(Icons.Default.FileCopy, contentDescription = null) },
                    textRes = R.string.post_report_page_reason_copyright,
                    reportPost = remember(navigateToPostReportCopyrightPageByPostId, postId) {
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

/**
 * Holds the page's dependencies and exposes Content(), which must be called from composition.
 */
internal class PostReportPageContent(
    private val popBack: () -> Unit,
    private val dirty: Int,
    private val navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    private val postId: Long,
    private val viewModel: PostReportPageViewModel,
    private val popBackWithResult: (String) -> Unit,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            CherrypicNewBackButton(
                modifier = Modifier.padding(30.dp),
                onClick = remember(popBack) { PopBackAction(popBack) },
                tag = ""
            )
            CherrypicNewSurface(
                modifier = Modifier
                    .then(
                        if (isLandScape()) {
                            Modifier.fillMaxHeight(0.8f)
                        } else {
                            Modifier.fillMaxWidth(0.8f)
                        }
                    )
                    .aspectRatio(1.2f)
                    .align(Alignment.Center),
                shape = RoundedCornerShape(5.dp),
                bgColor = POST_REPORT_PAGE_SURFACE_BG_COLOR
            ) {
                // A new content object is built on each recomposition and invoked at once, so its
                // column becomes the surface's content.
                PostReportPageSurfaceContent(viewModel, navigateToPostReportCopyrightPageByPostId, popBackWithResult, postId)()
            }
        }
    }
}
