/*
 * Holds four internal composable lambdas that take no arguments. Each draws one fixed drawable
 * through StickitImage at 100 dp wide by 90 dp high. They share no state and can be invoked in any
 * order.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage

/**
 * Draws the unsatisfied image, reusing its resource name as the content description.
 */
internal val lambda1: @Composable () -> Unit = {
    StickitImage(
        idRes = R.drawable.post_report_page_unsatisfied_image,
        modifier = Modifier.size(100.dp, 90.dp),
        contentDescription = "post_report_page_unsatisfied_image"
    )
}

internal val lambda2: @Composable () -> Unit = {
    StickitImage(
        idRes = R.drawable.post_report_page_copyright_image,
        modifier = Modifier.size(100.dp, 90.dp),
        contentDescription = "post_report_page_copyright_image"
    )
}

/**
 * Gives the same output as lambda1.
 */
internal val lambda3: @Composable () -> Unit = {
    StickitImage(
        idRes = R.drawable.post_report_page_unsatisfied_image,
        modifier = Modifier.size(100.dp, 90.dp),
        contentDescription = "post_report_page_unsatisfied_image"
    )
}

/**
 * Gives the same output as lambda2.
 */
internal val lambda4: @Composable () -> Unit = {
    StickitImage(
        idRes = R.drawable.post_report_page_copyright_image,
        modifier = Modifier.size(100.dp, 90.dp),
        contentDescription = "post_report_page_copyright_image"
    )
}
