/*
 * Draws one comment row and the buttons that go under posts and comments. CherrypicNewCommentBase
 * holds no state of its own: it reads a CommentValue, draws the header, an optional donation line
 * and the body, and then places the caller's menu and bottomContent slots. Every tap goes back out
 * through the lambdas it was given. CommentScope holds three small stateless buttons that get
 * their liked flag and counts from the caller. Both parts share the file-private text styles, so
 * the name, the time and the counts always match.
 */
package com.pellavio.cherrypic.widgets.common.view.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.utils.icon.CherrypicLikeIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage

/**
 * 13 sp text on a 16 sp line at weight 600. The name, time, donation line and all button counts
 * use it, so changing it changes every one of them.
 */
private val nameStyle = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Start)
/**
 * Used for the comment text and for both removal notices, so a notice takes the same space as a
 * line of text.
 */
private val bodyStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start)

/**
 * One comment: its writer's picture (a tap opens the writer's page), name, badge and time, the
 * menu ([commentDropDownMenu]), the cherries given with it, then its text or picture and the
 * caller's [bottomContent]. A comment hidden by the admin or deleted by its writer shows a notice
 * in place of its text.
 */
@Composable
fun CherrypicNewCommentBase(
    writerId: Long?,
    donationValue: Int?,
    onClickDonation: () -> Unit,
    commentDropDownMenu: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    commentValue: CommentValue,
    padding: Dp = 16.dp,
) {
    // This can be null. Every use below goes through a safe call, and the name falls back to the
    // unknown-user string.
    val user = commentValue.user
    // Top alignment keeps the 32 dp picture beside the first line when the body runs over several
    // lines.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = padding, vertical = 8.dp), verticalAlignment = Alignment.Top) {
        // The tap does nothing when user or its id is null, because let runs only on a non-null
        // id.
        StickitUserProfile(
            userProfile = user?.userProfile,
            size = 32.dp,
            modifier = Modifier.cherrypicClickable { user?.userId?.let(navigateToUserPageByUserId) },
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the column all the width left after the picture and the 10 dp gap, so
        // long text wraps instead of widening the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The name stays on one line, and a tap on it follows the same null-safe path as
                // the picture.
                StickitText(
                    user?.userName ?: stringResource(R.string.unknown_user_name),
                    modifier = Modifier.cherrypicClickable { user?.userId?.let(navigateToUserPageByUserId) },
                    // the post's writer is named in the theme's hue
                    color = if (user != null && user.userId == writerId) getColorManager().color0 else STICKIT_GRAY0,
                    style = nameStyle,
                    maxLines = 1,
                )
                // The badge is drawn only when both user and its badge are non-null.
                user?.userBadge?.UserBadgeIcon()
                // weight(1f) lets the time fill the spare width of the row, which pushes
                // commentDropDownMenu to the right edge.
                StickitText(getRelativeTime(commentValue.createdAt), color = STICKIT_GRAY60, style = nameStyle, modifier = Modifier.weight(1f))
                commentDropDownMenu()
            }
            // Shown only when donationValue is non-null, and zero still shows. For example, 30 is
            // drawn as "30" followed by the suffix string.
            donationValue?.let {
                StickitText(
                    "$it${stringResource(R.string.post_page_set_comment_donation_button_suffix)}",
                    modifier = Modifier.padding(top = 4.dp).cherrypicClickable(onClick = onClickDonation),
                    color = getColorManager().color0,
                    style = nameStyle,
                )
            }
            Spacer(Modifier.height(4.dp))
            // The admin stop is checked first, so a comment that is both stopped and deleted shows
            // the admin notice. Neither case draws the text or the image.
            when {
                commentValue.isStoppedByAdmin -> StickitText(R.string.post_page_comment_message_admin_stopped, color = STICKIT_GRAY60, style = bodyStyle)
                commentValue.isDeletedByWriter -> StickitText(R.string.post_page_comment_message_deleted, color = STICKIT_GRAY60, style = bodyStyle)
                else -> {
                    // A null or empty message draws nothing, so an image-only comment has no blank
                    // line above its picture.
                    commentValue.message?.takeIf { it.isNotEmpty() }?.let { StickitText(it, color = STICKIT_GRAY30, style = bodyStyle) }
                    commentValue.commentImage?.let {
                        // The picture takes 60% of the column width, and its height comes from
                        // imageRatio taken as width over height. A zero or negative ratio falls
                        // back to 1, because aspectRatio rejects ratios that are not positive. For
                        // example, 200 dp at ratio 1.5 gives 120 dp wide by 80 dp tall.
                        GlideImage(
                            imageModel = { it.imageUrl },
                            modifier = Modifier.padding(top = 4.dp).fillMaxWidth(0.6f).aspectRatio(it.imageRatio.takeIf { r -> r > 0f } ?: 1f),
                        )
                    }
                }
            }
            // This is drawn in all three body cases, including for removed comments.
            bottomContent()
        }
    }
}

/** The buttons under a post or a comment: like, the replies, and write a reply. */
object CommentScope {
    /** The heart (filled once liked) and the like count; a tap toggles the like. */
    @Composable
    fun LikeButton(isLiked: Boolean, likeCount: Long, onClickLike: () -> Unit) =
        Row(modifier = Modifier.cherrypicClickable(onClick = onClickLike), verticalAlignment = Alignment.CenterVertically) {
            // A 20 dp icon sits inside a 32 dp box, so the touch area is larger than the heart.
            CherrypicLikeIcon(liked = isLiked, size = 32.dp, iconSize = 20.dp)
            // The count is shown as plain digits with no shortening: 12345 shows as "12345".
            StickitText(likeCount.toString(), color = STICKIT_GRAY30, style = nameStyle)
        }

    /** The reply icon and the reply count; a tap opens the replies. */
    @Composable
    fun SubcommentButton(
        onClick: () -> Unit = {},
        subCommentCount: Long = 0,
        // other names the callers give: each stands for the one before it
        showDrawCommentView: () -> Unit = onClick, count: Long = subCommentCount, commentCount: Long = count,
    ) = Row(modifier = Modifier.cherrypicClickable(onClick = showDrawCommentView), verticalAlignment = Alignment.CenterVertically) {
        CherrypicNewIcon(iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_comment, size = 32.dp, iconSize = 20.dp, tintColor = STICKIT_GRAY30)
        // commentCount wins if it is given, then count, then subCommentCount. For example,
        // SubcommentButton(subCommentCount = 4) shows "4".
        StickitText(commentCount.toString(), color = STICKIT_GRAY30, style = nameStyle)
    }

    /** "Reply": a tap starts writing a reply. */
    @Composable
    fun AddSubcommentButton(onClick: () -> Unit) =
        StickitText(
            R.string.post_page_write_sub_comment,
            modifier = Modifier.cherrypicClickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 6.dp),
            color = STICKIT_GRAY60,
            style = nameStyle,
        )
}
