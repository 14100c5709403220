/*
 * Lays out one comment input row: a spacer, a bordered slot holding the caller's text field, an
 * optional donation control, and then a submit button. Every input arrives as a Compose State
 * object, so each read inside invoke recomposes the row when that state changes. The value of
 * donationValue decides which of three donation controls appears. The submit button passes the
 * current message to onSubmit through SubmitAction, which then empties it.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BG_COLOR
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.DonationValueView

/**
 * Holds the callbacks and states for one row. CommentInsertSurfaceContent builds a new instance on
 * each recomposition, so the row keeps nothing of its own between frames.
 */
internal class CommentInsertRowContent(
    private val messageErrorBorder: State<Boolean>,
    private val donationValue: State<Int?>?,
    private val message: MutableState<String?>,
    private val onSubmit: (String) -> Unit,
    private val dirty: Int,
    private val messageErrorState: State<Boolean>,
    private val sendingComment: State<Boolean>,
    private val openDrawCommentView: () -> Unit,
    private val content: @Composable () -> Unit,
    private val openDonationView: () -> Unit,
    private val clearDonation: () -> Unit
) {

    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Spacer(modifier = Modifier.width(20.dp))
            // weight(1f) gives the text slot all the width left after the fixed spacers and
            // buttons. Its height grows with the content from 60dp up to a cap of 180dp. The
            // border switches to the error colour while messageErrorBorder is true.
            CherrypicNewSurface(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 10.dp)
                    .heightIn(min = 60.dp, max = 180.dp),
                shape = RoundedCornerShape(1.dp),
                color = POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BG_COLOR,
                border = BorderStroke(
                    1.dp,
                    if (!messageErrorBorder.value) STICKIT_GRAY90
                    else STICKIT_ERROR_ERROR
                )
            ) {
                content()
            }

            // A null State hides the donation control entirely. A State holding null shows a coin
            // button that opens the donation view. A State holding an amount shows that amount in
            // a chip, and the chip's close icon clears it.
            if (donationValue != null) {
                Spacer(modifier = Modifier.width(6.dp))
                val popupTextValue = donationValue.value

                popupTextValue?.let {
                    DonationValueView(
                        modifier = Modifier,
                        shape = CircleShape,

                        donationValue = popupTextValue,
                        onClick = openDonationView,
                        leftView = { iconColor ->
                            CloseIconContent(
                                clearDonation = clearDonation,
                                dirty = dirty
                            ).invoke(iconColor)
                        }
                    )

                } ?: run {
                    CherrypicNewIconButton(
                        iconRes = R.drawable.ic_coin_icon,
                        iconSize = 20.dp,
                        size = 20.dp,
                        onClick = openDonationView,

                        )
                }
            }


            Spacer(modifier = Modifier.width(5.dp))
            // remember, keyed on message and onSubmit, keeps one SubmitAction across
            // recompositions and rebuilds it only when either key changes. The button is enabled
            // only while messageErrorState is true and no comment is being sent. For example, true
            // and false gives an enabled button, and true and true gives a disabled one.
            CherrypicNewIconButton(
                iconRes = R.drawable.all_submit_icon,
                modifier = Modifier.padding(vertical = 12.dp),
                iconSize = 24.dp,
                size = 30.dp,
                onClick = remember(message, onSubmit) {
                    SubmitAction(
                        message = message,
                        onSubmit = onSubmit
                    )
                },
                enabled = messageErrorState.value && !sendingComment.value
            )


            Spacer(modifier = Modifier.width(8.dp))
        }


    }

}
