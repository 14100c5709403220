/*
 * Renders one user card in search results: a clickable surface with the avatar, the name with its
 * verification flag and optional badge, the follower count, an optional follow button, a
 * description area and a row of three post thumbnails. Every shown value comes from one
 * UserSearchValue, and the composable keeps no state of its own. Actions leave through onClick,
 * which gets the user's id, and through the follow handler built from setFollow. selfId is
 * compared with user.userId to decide whether the follow button appears and which debug label is
 * drawn over the card.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_RESULT_PAGE_USER_ITEM_FOLLOWER_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_RESULT_PAGE_USER_ITEM_TEXT_COLOR
import com.pellavio.cherrypic.data.ui.ETagItemSearchResultUser
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.user.rememberCheckCherrypicer
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewFollowButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnail
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicUserName

/**
 * The caller supplies selfId, user, setFollow and onClick and must hand in a new user value to
 * change what the card shows. setFollow is forwarded unread to FollowUserClick.
 */
@Composable
fun ItemSearchResultUser(
    modifier: Modifier = Modifier,
    selfId : Long?,
    user: UserSearchValue,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onClick: (Long) -> Unit,
) {
    // A null badge is passed as ETypeUserBadge.none here. The result only feeds the isCherrypicer
    // flag of the name below.
    val isCherrypicer = rememberCheckCherrypicer(userId = user.userId, badge = user.userBadge ?: ETypeUserBadge.none)

    // The whole surface is the click target, and a tap anywhere on it reports user.userId.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicClickable { onClick(user.userId) }
            .cherrypicTag(ETagItemSearchResultUser.SELF),
        backgroundColor = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BG_COLOR,
        borderStroke = BorderStroke(
            width = 1.dp,
            color = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BORDER_COLOR,
        ),
        shape = RoundedCornerShape(5.dp),
    ) {
        // The Box lets the debug label at the end be laid over the top-start corner of the card
        // content instead of taking its own space.
        Box {
            Column(
                Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 17.dp,
                ),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar is fixed at 50dp. Together with the 12dp spacer and the follow
                    // button, it bounds the width left to the text column.
                    StickitUserProfile(
                        modifier = Modifier
                            .cherrypicTag(ETagItemSearchResultUser.USER_THUMBNAIL) ,
                        imageUrlParams = user.thumbnail,
                        sizeDp = 50.dp,
                    )
                    Spacer(Modifier.width(12.dp))
                    // A weight of 1f gives this column all the width the avatar, spacers and
                    // follow button leave over. Long names and counts are squeezed here instead of
                    // pushing the button off the card.
                    Column(
                        modifier = Modifier
                            .weight(
                                weight = 1f,
                            ),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A weight of 1f with fill = false lets the name take only the width
                            // it needs, up to what is left. A short name keeps the badge right
                            // after it, while a long one shrinks and still leaves room for the
                            // badge.
                            CherrypicUserName(
                                modifier = Modifier
                                    .weight(
                                        weight = 1f,
                                        fill = false
                                    )
                                    .cherrypicTag(ETagItemSearchResultUser.USER_NAME),
                                name = user.userName,
                                fontSize = 15f,
                                blueCheckWidth = 26f,
                                isCherrypicer = isCherrypicer,
                            )
                            // The badge and its 2dp and 8dp spacers are drawn only when userBadge
                            // is non-null. A null badge adds nothing to the row.
                            user.userBadge?.let {
                                Spacer(Modifier.width(2.dp))
                                it.UserBadgeIcon()
                                Spacer(Modifier.width(8.dp))
                            }
                        }
                        // The follower number is turned into text with toString and placed into
                        // the string resource template by String.format.
                        CherrypicNewText(
                            modifier = Modifier
                                .cherrypicTag(ETagItemSearchResultUser.USER_FOLLOW_COUNT),
                            text = String.format(
                                stringResource(R.string.template_follower_count),
                                user.numFollower.toString(),
                            ),
                            color = SEARCH_RESULT_PAGE_USER_ITEM_FOLLOWER_TEXT_COLOR,
                            fontSize = 13f,
                            lineHeight = 20f,
                        )
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    // No follow button on the user's own item
                    if(selfId == null || selfId != user.userId){
                        // The shown state only changes once a new user value with an updated
                        // isFollowed comes back.
                        CherrypicNewFollowButton(
                            onClick = FollowUserClick(setFollow, user),
                            isFollow = user.isFollowed,
                            tag = ETagItemSearchResultUser.USER_FOLLOW_BUTTON.tag(),
                        )
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The fixed 36dp height keeps the thumbnail row at the same offset whether the
                // description is empty, one line or two lines.
                Box (modifier = Modifier.height(36.dp)){
                    // When the description is null or empty, the text gets "" and a placeholder
                    // image is centered in the same box. Otherwise the text is cut to two lines
                    // with an ellipsis.
                    user.description.let { des ->
                        CherrypicNewText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 2.dp)
                                .cherrypicTag(ETagItemSearchResultUser.USER_DESCRIPTION),
                            text = user.description.takeIf { !it.isNullOrEmpty() } ?: "",
                            color = SEARCH_RESULT_PAGE_USER_ITEM_TEXT_COLOR,
                            fontSize = 13f,
                            lineHeight = 20f,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if(des.isNullOrEmpty()){
                            CherrypicNewImage(
                                modifier = Modifier
                                    .size(width = 40.dp, height = 18.dp)
                                    .align(Alignment.Center),
                                image = anse.yeeun.stickit.ui.R.drawable.all_stickit_empty
                            )
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .cherrypicTag(ETagItemSearchResultUser.USER_POST_ROW),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Exactly three slots are always laid out with equal weight. getOrNull passes
                    // null for missing pages, so a user with one page gets thumbnails at index 0
                    // and null at 1 and 2.
                    repeat(3) { index ->
                        CherrypicNewItemThumbnail(
                            modifier = Modifier.weight(1f),
                            thumbnail = user.pages.getOrNull(index)
                        )
                        // The spacer is skipped after the last slot, so there are two 6dp gaps and
                        // no trailing gap.
                        if(index != 2){
                            Spacer(Modifier.width(6.dp))
                        }
                    }
                }
            }

            // This is the same test as the follow button: a null selfId counts every card as
            // another user's. The two labels differ only in their leading word before the id.
            if(selfId == null || selfId != user.userId){
                CherrypicNewDebugText(
                    text = "유저 ${user.userId}",
                    modifier = Modifier.align(Alignment.TopStart)
                )
            }else{
                CherrypicNewDebugText(
                    text = "본인 ${user.userId}",
                    modifier = Modifier.align(Alignment.TopStart)
                )
            }
        }
    }
}
