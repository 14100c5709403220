/*
 * Renders the screen for reporting a post, with one layout for tablets and another for phones.
 * PostReportComposable gets the view model for the post id and wraps the back-with-result
 * callback, then passes the same callbacks and view model to PostReportPage or
 * PostReportPagePhone. Both layouts put their content inside CherrypicPageBase and a full-size
 * CherrypicNewSurface, and differ only in which content they draw. ReportReasonView is a shared
 * card that stacks a text, an image and a report button, and fires the caller's reportPost action
 * when the button is clicked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_KEY
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun PostReportComposable(
    postId: Long,
    popBack: () -> Unit,
    navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    popBackToPostWithResult: (Pair<String, String>) -> Unit,
) {
    // The view model is created here, once, so that whichever layout is chosen works on the same
    // instance for this postId.
    val viewModel: PostReportPageViewModel = getPostReportPageViewModel(postId = postId)
    // remember is keyed on popBackToPostWithResult, so the wrapped lambda is rebuilt only when
    // that callback changes. Passing "x" sends Pair(REPORT_POST_RESULT_KEY, "x") back to the post
    // screen.
    val popBackWithResult = remember(popBackToPostWithResult) {
        { result: String ->
            popBackToPostWithResult(Pair(REPORT_POST_RESULT_KEY,result))
        }
    }
    // isTablet is read on each composition. If it changes, the other layout is composed, but it
    // still gets the same viewModel and callbacks.
    if (isTablet()) {
        PostReportPage(
            postId = postId,
            popBack = popBack,
            navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
            viewModel = viewModel,
            popBackWithResult = popBackWithResult,
        )
    } else {
        PostReportPagePhone(
            postId = postId,
            popBack = popBack,
            navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
            viewModel = viewModel,
            popBackWithResult = popBackWithResult,
        )
    }
}

/**
 * Phone layout. desc defaults to the route pattern string and is handed only to CherrypicPageBase.
 */
@Composable
fun PostReportPagePhone(
    postId: Long,
    popBack: () -> Unit,
    desc: String = "post/detail/{post_id}/report",
    navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    viewModel: PostReportPageViewModel,
    popBackWithResult: (String) -> Unit,
    ) {
    CherrypicPageBase(
        desc = desc,
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize(),
        ) {
            PostReportPagePhoneContent(
                dirty = 0,
                popBack = popBack,
                navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
                postId = postId,
                viewModel = viewModel,
                popBackWithResult = popBackWithResult,
            )
        }
    }
}

/**
 * Tablet layout. Its parameters and default desc match the phone layout, so callers can switch
 * between them without changing arguments.
 */
@Composable
fun PostReportPage(
    postId: Long,
    popBack: () -> Unit,
    desc: String = "post/detail/{post_id}/report",
    navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    viewModel: PostReportPageViewModel,
    popBackWithResult: (String) -> Unit,
    ) {
    CherrypicPageBase(
        desc = desc,
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The phone layout calls a composable function directly. Here PostReportPageContent is
            // built as an object, and its Content() must be called for anything to be drawn.
            PostReportPageContent(
                popBack = popBack,
                dirty = 0,
                navigateToPostReportCopyrightPageByPostId = navigateToPostReportCopyrightPageByPostId,
                postId = postId,
                viewModel = viewModel,
                popBackWithResult = popBackWithResult,
            ).Content()
        }
    }
}

/**
 * Card showing one report reason. The caller's modifier sets its size, and reportPost is wired
 * straight to the button's onClick.
 */
@Composable
internal fun ReportReasonView(
    modifier: Modifier,
    image: @Composable () -> Unit,
    textRes: Int,
    reportPost: () -> Unit,
) {
    val colorManager: CherrypicColorManager = getColorManager()
    // Modifier then modifier adds nothing before the caller's modifier, so that modifier applies
    // as given.
    CherrypicNewSurface(
        modifier = Modifier then modifier,
        shape = RoundedCornerShape(20.dp),
        color = colorManager.color100,
        border = BorderStroke(1.dp, colorManager.color800),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the two below share weight 1f, so any spare height in the column is
            // split evenly into three gaps: above the text, between the text and the image, and
            // between the image and the button.
            Spacer(modifier = Modifier.weight(1f))

            CherrypicNewText(
                modifier = Modifier.padding(horizontal = 30.dp),
                color = colorManager.color950,
                fontSize = 18f,
                lineHeight = 32f,
                textRes = textRes,
            )

            Spacer(modifier = Modifier.weight(1f))

            image()

            Spacer(modifier = Modifier.weight(1f))

            // fillMaxWidth comes before padding, so the button spans the card width minus 22dp on
            // each side.
            CherrypicNewRectangleButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 22.dp),
                textRes = R.string.post_report_page_report_button,
                onClick = reportPost,
                buttonTextPadding = PaddingValues(vertical = 7.dp),
                tag = "",
            )

            // This fixed gap, unlike the weighted ones, keeps the button 23dp above the card's
            // bottom edge.
            Spacer(modifier = Modifier.height(23.dp))
        }
    }
}
