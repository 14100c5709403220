/*
 * Wraps the comment input row in a full-width surface with a 1dp gray border. Every constructor
 * value is forwarded unchanged into CommentInsertRowContent. The caller supplies the text field as
 * the content slot when invoking, so the same instance can host different input composables. The
 * row places that slot inside its own bordered box, next to the donation and submit controls.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

internal class CommentInsertSurfaceContent(
    private val messageErrorBorder: State<Boolean>,
    private val donationValue: State<Int?>?,
    private val message: MutableState<String?>,
    private val onSubmit: (String) -> Unit,
    private val dirty: Int,
    private val messageErrorState: State<Boolean>,
    private val sendingComment: State<Boolean>,
    private val openDrawCommentView: () -> Unit,
    private val openDonationView: () -> Unit,
    private val clearDonation: () -> Unit
) {

    @Composable
    operator fun invoke(
        content: @Composable () -> Unit
    ) {

        CherrypicNewSurface(
            color = STICKIT_GRAY95,
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, STICKIT_GRAY90)
        ) {

            // A fresh row object is created on every recomposition. It only stores the given
            // references, and the States it receives are what drive updates.
            CommentInsertRowContent(
                messageErrorBorder = messageErrorBorder,
                donationValue = donationValue,
                message = message,
                onSubmit = onSubmit,
                dirty = dirty,
                messageErrorState = messageErrorState,
                sendingComment = sendingComment,
                openDrawCommentView = openDrawCommentView,
                content = content,
                openDonationView = openDonationView,
                clearDonation = clearDonation
            ).invoke()

        }


    }
}
