/*
 * Renders a post comment in two forms: a plain one on a surface given a null color, and a pinned
 * one on a colored surface under a header naming the writer. Both hand the comment body to
 * CherrypicNewCommentBase. Both pass it a menu slot that draws a menu icon and gives the caller's
 * popup the open state and a close callback. The open state is remembered per comment id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.string.takeWithEllipse
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.CherrypicNewCommentBase

/**
 * Plain comment; the caller's modifier is chained onto an empty Modifier and applied to the
 * surface.
 */
@Composable
fun CherrypicNewComment(
    modifier: Modifier = Modifier,
    writerId: Long?,
    comment: CommentValue,
    navigateToUserPageByUserId: (Long) -> Unit,
    onClickDonation: () -> Unit,
    bottomMenu: @Composable () -> Unit,
    dropDownMenu: @Composable (Boolean, () -> Unit) -> Unit,
) {
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        color = null,
    ) {
        // No padding argument is passed here, so the base's default padding applies, unlike the
        // pinned variant, which passes 0.dp.
        CherrypicNewCommentBase(
            writerId = writerId,
            donationValue = comment.donationValue,
            onClickDonation = onClickDonation,
            commentDropDownMenu = { commentDropDownMenu(comment = comment, popup = dropDownMenu) },
            bottomContent = bottomMenu,
            navigateToUserPageByUserId = navigateToUserPageByUserId,
            commentValue = comment
        )
    }
}

/**
 * Pinned comment: a header row with a pin icon and the writer's name sits above the same comment
 * body, with no modifier parameter for the caller.
 */
@Composable
fun CherrypicNewCommentPin(
    writerId: Long?,
    writerName: String?,
    comment: CommentValue,
    navigateToUserPageByUserId: (Long) -> Unit,
    onClickDonation: () -> Unit,
    bottomMenu: @Composable () -> Unit,
    dropDownMenu: @Composable (Boolean, () -> Unit) -> Unit,
) {
    // The same color manager supplies the surface background (color90) and the header's icon and
    // text color (color0).
    val colorManager = getColorManager()
    CherrypicNewSurface(
        color = colorManager.color90
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
            ) {
                CherrypicNewIcon(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.all_pin_icon,
                    width = 20.dp,
                    height = 24.dp,
                    tint = colorManager.color0
                )
                Spacer(modifier = Modifier.width(7.dp))
                // The header text is prefix string + name + suffix string. The name is shortened
                // through takeWithEllipse(3), and a null writerName is replaced by the
                // unknown_user_name resource.
                val userNamePinHeader = stringResource(id = R.string.post_page_comment_pin_prefix)
                StickitText(
                    text = userNamePinHeader + (writerName?.takeWithEllipse(3) ?: LocalContext.current.getString(
                        R.string.unknown_user_name)) + stringResource(id = R.string.post_page_comment_pin_suffix),
                    fontStyle = ETypographyStickit.newStyle(
                        13.sp,
                        16.sp,
                        FontWeight(600),
                        TextAlign.Start
                    ),
                    color = colorManager.color0
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The body is given padding 0.dp, while the header row sets its own 16.dp horizontal
            // padding.
            CherrypicNewCommentBase(
                writerId = writerId,
                donationValue = comment.donationValue,
                onClickDonation = onClickDonation,
                commentDropDownMenu = { commentPinMenu(comment = comment, dropDownMenu) },
                bottomContent = bottomMenu,
                navigateToUserPageByUserId = navigateToUserPageByUserId,
                padding = 0.dp,
                commentValue = comment
            )
        }
    }
}

/** The comment's menu button; [popup] is the menu, given whether it is open and how to close it. */
@Composable
private fun commentDropDownMenu(comment: CommentValue, popup: @Composable (Boolean, () -> Unit) -> Unit) {
    // Keyed on commentId, so the flag survives recomposition but is recreated closed when this
    // slot starts showing a comment with a different id.
    val expanded = remember(comment.commentId) { mutableStateOf(false) }
    // Box groups the icon and the popup under one parent layout.
    Box {
        // A click only opens the menu; the sole path back to false is the close callback passed to
        // the popup.
        CherrypicNewIcon(
            iconRes = anse.yeeun.stickit.ui.R.drawable.all_ect_menu_icon,
            modifier = Modifier.cherrypicClickable { expanded.value = true },
            iconSize = 20.dp,
            size = 24.dp,
        )
        // The popup is called on every recomposition with the current flag, so it must decide for
        // itself what to show when the flag is false.
        popup(expanded.value) { expanded.value = false }
    }
}

/** The menu button of the pinned comment. */
@Composable
private fun commentPinMenu(comment: CommentValue, popup: @Composable (Boolean, () -> Unit) -> Unit) = commentDropDownMenu(comment, popup)
