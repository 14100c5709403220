package com.pellavio.cherrypic.widgets.pages.notificationPage.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.data.enumData.type.ETypeNotification
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYEA
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.data.theme.newUI.NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR
import com.pellavio.cherrypic.data.theme.newUI.NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationPagePaddingEnd

/**
 * Sample item for the phone layout only. The preview pairs a FOLLOW category with the comment
 * type, and the type's override icon, if it has one, wins over the category icon.
 */
@Composable
private fun NotificationPreview() {
    val value = FollowNotificationValue(
        1L,
        "message",
        false,
        "2021-09-01T00:00:00Z",
        "sdlfkjsd",
        0L
    )
    NotificationPageNotificationItemMobile(
        value,
        ETypeNotification.comment,
        ECategoryNotification.FOLLOW
    ) {}
}

@Composable
private fun NotificationPageNotificationItemMobile(
    value: NotificationValueBase,
    type: ETypeNotification,
    category: ECategoryNotification,
    onClick: () -> Unit,
) {
    val colorManager = getColorManager()
    // The whole item is the click target, so onClick fires for taps anywhere on the row, the icon
    // included.
    CherrypicNewSurface(
        Modifier
            .fillMaxWidth()
            .cherrypicClickable(
                onClick = { onClick() }
            ),
        color = if (value.read) CHERRYPIC_TRANSPARENT else colorManager.color90
    ) {
        // The divider starts at 77.dp, which is the 17.dp leading spacer plus the 44.dp icon
        // surface plus the 16.dp gap. It therefore lines up with the text column rather than the
        // icon.
        Divider(
            modifier = Modifier
                .padding(
                    start = 77.dp
                )
                .fillMaxWidth(), thickness = 1.dp, color = JUST_GRAYEA
        )

        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    end = notificationPagePaddingEnd,
                    bottom = 20.dp
                ),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Spacer(modifier = Modifier.width(17.dp))

            CherrypicNewSurface(
                shape = CircleShape,
                color = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR
            ) {
                CherrypicNewIcon(
                    size = 24.dp,
                    surfaceSize = 44.dp,
                    iconId = type.overrideCategoryIcon ?: category.categoryIconRes,
                )
            }

            Spacer(modifier = Modifier.width(16.dp))
            // column of type, message, date
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {

                // 타입 이름, 액션 아이콘
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    // Weight 1f lets the name take all width left over after the action slot,
                    // pushing the icon to the row's end.
                    StickitText(
                        text = type.notificationTypeNameRes,
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 3.dp),
                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                        color = STICKIT_GRAY0
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    if (type.hasAction) {
                        CherrypicNewIcon(
                            com.pellavio.cherrypic.R.drawable.new_ic_notification_item_deco_button,
                            size = 24.dp,
                            surfaceSize = 24.dp,
                            color = if (value.read) STICKIT_GRAY30 else colorManager.color0
                        )
                    } else {
                        // Without an action, a 40.dp spacer stands in for the icon slot, so item
                        // widths and text wrapping stay the same whether or not an action is
                        // shown.
                        Spacer(
                            modifier = Modifier.width(40.dp)
                        )
                    }
                }
                // TextAlign.Right has no visible effect here: the text is not given extra width,
                // and it is aligned to the column's start.
                StickitText(
                    text = getRelativeTime(value.createdAt),
                    style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.Right),
                    color = STICKIT_GRAY60,
                    modifier = Modifier.align(Alignment.Start)
                )
                Spacer(modifier = Modifier.height(8.dp))

                StickitText(
                    text = value.message,
                    style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(400), TextAlign.Start),
                    color = STICKIT_GRAY0
                )
            }
        }
    }
}


/**
 * Entry point for a notification row; it picks a phone or tablet layout from isTablet().
 */
@Composable
fun NotificationPageNotificationItem2(
    value: NotificationValueBase,
    type: ETypeNotification,
    category: ECategoryNotification,
    onClick: () -> Unit,
) {
    Box(
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Phones get the stacked layout, where the action icon sits beside the type name and the
        // relative time sits on its own line. Tablets get the layout below, where the time shares
        // the type-name row and the action icon sits at the far end of the item.
        if (!isTablet())
            NotificationPageNotificationItemMobile(
                value,
                type,
                category,
                onClick
            )
        else {
            val colorManager = getColorManager()
            CherrypicNewSurface(
                Modifier
                    .fillMaxWidth()
                    .cherrypicClickable(
                        onClick = { onClick() }
                    ),
                color = if (value.read) null else colorManager.color90
            ) {
                // Same 77.dp inset as the phone layout: 17 + 44 + 16, aligned with the text
                // column.
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 77.dp
                        )
                        .fillMaxWidth(), thickness = 1.dp, color = NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR
                )

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            end = notificationPagePaddingEnd,
                            bottom = 20.dp
                        ),

                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Spacer(modifier = Modifier.width(17.dp))

                    CherrypicNewSurface(
                        shape = CircleShape,
                        color = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR
                    ) {
                        CherrypicNewIcon(
                            size = 24.dp,
                            surfaceSize = 44.dp,
                            iconId = type.overrideCategoryIcon ?: category.categoryIconRes,
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))
                    // column of type, message, date
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(1f)
                    ) {

                        // 타입 이름, 생성시간
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top

                        ) {
                            // Weight 1f pushes the relative time to the right edge of the row.
                            // Long type names shrink here rather than squeezing the time.
                            StickitText(
                                text = type.notificationTypeNameRes,
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                                modifier = Modifier.weight(1f),
                                color = STICKIT_GRAY0
                            )
                            StickitText(
                                text = getRelativeTime(value.createdAt),
                                style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.Right),
                                color = STICKIT_GRAY60
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        StickitText(
                            text = value.message,
                            style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(400), TextAlign.Start),
                            color = STICKIT_GRAY0
                        )
                    }

                    // Keeps a fixed gap between the message column and the action slot on tablets.
                    Spacer(modifier = Modifier.width(34.dp))

                    if (type.hasAction) {
                        CherrypicNewIcon(
                            com.pellavio.cherrypic.R.drawable.new_ic_notification_item_deco_button,
                            size = 24.dp,
                            surfaceSize = 40.dp,
                            color = if (value.read) STICKIT_GRAY30 else colorManager.color0
                        )
                    } else {
                        // Matches the 40.dp surface of the action icon, so messages wrap at the
                        // same width whether or not the type has an action.
                        Spacer(
                            modifier = Modifier.width(40.dp)
                        )
                    }
                }
            }
        }

        // Drawn after the item inside a Box aligned TopStart, so the id text overlays the item's
        // top-left corner instead of taking its own row.
        CherrypicNewDebugText(text = value.notificationId.toString())
    }
}
