/*
 * Draws the donation value view for a post, with a close icon in its content slot. The composer
 * calls invoke with its flags. Unless nothing changed and the composer is skipping, it emits
 * DonationValueView and wraps a new DonationCloseIconContent in composableLambda, so the close
 * icon can recompose on its own. The donation value and the open callback are fixed at
 * construction.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.DonationValueView

class DonationValueContent(
    private val donationValue: Int,
    private val openCommentDonationView: () -> Unit,
    private val viewModel: PostViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // If the flags report no change and the composer may skip, the whole group is skipped in
        // the else branch.
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -983036204,
                changed,
                -1,
                "com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostPage.kt:788)",
            )
            DonationValueView(
                modifier = Modifier,
                cornerShape = CircleShape,
                donationValue = donationValue,
                openCommentDonationView = openCommentDonationView,
                content = composableLambda(
                    composer,
                    1520651509,
                    true,
                    DonationCloseIconContent(viewModel),
                ),
                composer = composer,
                changed = 196614,
                changed1 = 0x10,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
