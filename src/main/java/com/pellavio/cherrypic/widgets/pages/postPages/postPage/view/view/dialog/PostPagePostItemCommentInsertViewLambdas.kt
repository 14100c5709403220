/*
 * Provides composables for the comment insert view: one renders it with fixed state and no-op
 * callbacks, and a BoxScope lambda draws the add-comment placeholder text.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * rememberUpdatedState wraps fixed values into State, here a donation of 10 and no comment being
 * sent. Every callback is a no-op, so input and submit change nothing.
 */
internal val insertViewContent: @Composable () -> Unit = {
    PostPagePostItemCommentInsertView(
        donationValue = rememberUpdatedState(10),
        sendingComment = rememberUpdatedState(false),
        onSubmit = {},
        openDrawCommentView = {},
        openDonationView = {},
        clearDonation = {},
        onDismissRequest = {}
    )
}

/**
 * Unlike the button labels, the placeholder takes no color parameter and no modifier. It is always
 * drawn in STICKIT_GRAY70 at 13 sp, weight 600, start-aligned, so its position in the box comes
 * from the Box's own content alignment.
 */
internal val addCommentPlaceholderContent: @Composable BoxScope.() -> Unit = {
    StickitText(
        id = R.string.post_page_add_comment,
        color = STICKIT_GRAY70,
        style = ETypographyStickit.newStyle(
            fontSize = 13.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Start
        )
    )
}
