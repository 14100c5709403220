package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Screen content for reporting a post: a back button pinned to the top-left corner, with a centred
 * surface that holds the report choices. The dirty value is passed on unchanged to
 * PostReportPageSurfaceContent.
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
                text = ""
            )
            // The Box draws in order, so the surface is drawn over the back button wherever they
            // overlap.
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
                PostReportPageSurfaceContent(
                    navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
                    postId = postId,
                    dirty = dirty,
                    viewModel = viewModel,
                    popBackWithResult = popBackWithResult,
                ).Content()
            }
        }
    }
}
