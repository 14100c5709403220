/*
 * A composable piece, usable as an @Composable () -> Unit, that shows comment donation controls
 * only when the viewer is not the post's author. When a donation value is set, tablets show a
 * removable DonationValueView. When none is set, a coin icon opens the donation view, followed by
 * an 8 dp spacer.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.DonationValueView

class CommentDonationRow(
    private val viewModel: PostViewModel,
    private val openCommentDonationView: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When currentPost is null, selfId is compared with null, so the controls still show
        // unless selfId is null too.
        if (viewModel.selfId != viewModel.currentPost.value?.userId) {
            // The run branch below runs only when commentDonation is null. The if block yields
            // Unit, so a value that is set never falls through to it, even when the device is not
            // a tablet.
            viewModel.commentDonation.value?.let { coinValue ->

                if (isTablet()) {
                    // The trailing lambda gets the icon color from DonationValueView and draws a
                    // close button that calls clearDonation.
                    DonationValueView(
                        Modifier,
                        CircleShape,
                        coinValue = coinValue,
                        donateTextClick = openCommentDonationView
                    ) { iconColor ->
                        CherrypicNewIconButton(
                            iconSize = 15.dp,
                            iconPaddings = 30.dp,
                            iconId = R.drawable.new_fg_close,
                            iconColor = iconColor,
                            onClick = {
                                viewModel.clearDonation()
                            }
                        )
                    }
                }
            } ?: run {
                // No donation chosen yet: show the coin icon that opens the donation view
                CherrypicNewIcon(
                    iconSize = 20.dp,
                    iconPaddings = 40.dp,
                    iconId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    modifierWithoutSize = Modifier
                        .cherrypicClickable(
                            onClick = openCommentDonationView
                        )
                )
            }

            // The spacer sits outside the let/run, so it follows whichever control was drawn, and
            // it is left out for the post's author.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
