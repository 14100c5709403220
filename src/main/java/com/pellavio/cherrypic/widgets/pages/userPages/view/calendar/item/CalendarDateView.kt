/*
 * Draws one day cell of a calendar row and the bodies that can fill its lower area.
 * CalendarDateView takes a weighted share of the parent Row, draws a top divider and the date
 * number, then runs the caller's content lambda inside a full-width Box. The BoxScope extensions
 * below fit that lambda: an invisible square, a post thumbnail, or a dashed add button. The post
 * and add bodies read screenType.value to choose tablet or phone sizes, so a change in that State
 * recomposes them with new dimensions.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.color
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.stroke.dashedBorder
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnail

/**
 * The RowScope receiver is what makes weight(1f) available, so n sibling cells in the same Row
 * each get 1/n of its width. The colorTheme default is read from getColorManager() at each call
 * that omits it.
 */
@Composable
fun RowScope.CalendarDateView(
    date: Int,
    day: ETypeDayOfWeek,
    isToday: Boolean,
    colorTheme: EStickitColorTheme = getColorManager().theme,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // IntrinsicSize.Max sizes the column to the largest intrinsic height of its children instead
    // of letting the content Box stretch freely.
    Column(modifier = Modifier
        .weight(1f)
        .height(IntrinsicSize.Max)) {
        Divider(
            color = STICKIT_GRAY90,
            thickness = 2.dp,
        )
        // Padding comes before background in the chain, so the today circle is drawn inside the
        // 5dp vertical inset rather than over it. Start alignment keeps the number, and its
        // circle, at the left edge of the cell.
        Box(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .align(Alignment.Start)
                .background(
                    if (isToday) colorTheme.buttonColor else Color.Transparent,
                    CircleShape
                ),
        ) {
            // On today the text uses the theme's button text colour so it contrasts with the
            // buttonColor circle behind it; on other days it takes the day-of-week colour. The
            // inner 2dp padding makes the circle slightly wider than the digits.
            StickitText(
                date.toString(),
                Modifier
                    .align(Alignment.Center)
                    .padding(2.dp),
                if (isToday) colorTheme.buttonTextColor else day.color,
                ETypographyStickit.newStyle(
                    14.sp,
                    20.sp,
                    FontWeight(700),
                    TextAlign.Center,
                ),
                maxLines = 1,
            )
        }
        // With the default empty lambda this Box adds nothing, leaving only the divider and date.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {

            content()
        }
    }
}

/**
 * Reserves a blank square so an empty day is as tall as a day with a thumbnail. Padding is applied
 * before aspectRatio, so a 48dp-wide cell gives a 40dp square plus 8dp of padding, 48dp tall in
 * total.
 */
@Composable
fun BoxScope.DateEmptyContent() {
    Spacer(
        Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .padding(4.dp)
            .aspectRatio(1f)
    )
}

@Composable
fun BoxScope.DatePostContent(
    screenType: State<ETypeScreenByWidth>,
    isSelected: Boolean,
    thumbnail: String?,
    hasMultiPage: Boolean,
    onClick: () -> Unit,
) {
    // The whole stack of tab, thumbnail and pointer slot is one click target.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .cherrypicClickable {
                onClick.invoke()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 80%-width tab has rounded top corners only, so it reads as attached to the thumbnail
        // below. It gets STICKIT_GRAY95 only when hasMultiPage is true; otherwise null is passed
        // on as the colour. Its height, 9dp on tablet and 4dp otherwise, matches the spacer in the
        // add buttons.
        CherrypicNewSurface(
            Modifier
                .fillMaxWidth(0.8f)
                .height(
                    if (screenType.value.isTablet) 9.dp
                    else 4.dp
                ),
            shape = RoundedCornerShape(
                topStart = if (screenType.value.isTablet) 3.dp
                else 2.dp,
                topEnd = if (screenType.value.isTablet) 3.dp
                else 2.dp,
            ),
            color = if (hasMultiPage) STICKIT_GRAY95 else null,
        ) {}

        // The square thumbnail uses the same 3dp or 2dp radius as the tab, so their edges line up.
        CherrypicNewItemThumbnail(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            thumbnail = thumbnail,
            cornerRadius = if (screenType.value.isTablet) 3.dp
            else 2.dp,
            borderStroke = BorderStroke(1.dp, STICKIT_GRAY95)
        )

        // This 20dp slot is always laid out, whether or not the cell is selected, so selection
        // never changes the cell's height. The 17dp pointer image sits at its bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        ) {
            if (isSelected) {
                CherrypicNewImage(
                    image = anse.yeeun.stickit.ui.R.drawable.my_page_pointing_rectangle,
                    modifier = Modifier
                        .size(26.dp, 17.dp)
                        .align(Alignment.BottomCenter),
                    tint = STICKIT_GRAY90,
                )
            }
        }
    }

}

@Composable
fun BoxScope.DatePostAddButtonContent(
    screenType: State<ETypeScreenByWidth>,
    onClick: () -> Unit,
) {
    // Unlike DatePostContent, this has no pointer slot, so the add button ends at the bottom of
    // its square.
    Column(
        modifier = Modifier
            .cherrypicClickable {
                onClick.invoke()
            }
            .align(Alignment.Center)
    ) {
        // This spacer matches the post tab's height, so the add square starts at the same vertical
        // offset as thumbnails in neighbouring cells.
        Spacer(Modifier.height(
            if (screenType.value.isTablet) 9.dp
            else 4.dp
        ))
        // The square surface fills the cell width and has uniform corners, unlike the tab, which
        // rounds only its top.
        CherrypicNewSurface(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .aspectRatio(1f),
            shape = RoundedCornerShape(
                if (screenType.value.isTablet) 3.dp
                else 2.dp
            ),
            color = STICKIT_GRAY95,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The dashed outline is inset from the surface edge by 5dp on tablet and 2dp on
                // phone, and it is drawn after the padding so it sits inside that margin.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            if (screenType.value.isTablet) 5.dp
                            else 2.dp
                        )
                        .dashedBorder(
                            1.dp,
                            if (screenType.value.isTablet) 5.dp
                            else 2.dp,
                            STICKIT_GRAY70,
                            6.dp,
                            8.dp,
                        )
                        .align(Alignment.Center)
                ) {}

                // Icon width follows the screen type, 30dp or 14dp, while the height stays fixed
                // at 40dp.
                CherrypicNewIcon(
                    image = anse.yeeun.stickit.ui.R.drawable.user_page_calendar_add_icon,
                    modifier = Modifier.align(Alignment.Center),
                    iconWidth = if (screenType.value.isTablet) 30.dp else 14.dp,
                    iconHeight = 40.dp,
                    tint = STICKIT_GRAY40,
                )
            }
        }
    }
}

/**
 * Matches DatePostAddButtonContent except for two values: the dashed box is always inset by 5dp,
 * and the last dashedBorder argument drops to 6dp on phone instead of staying at 8dp.
 */
@Composable
fun BoxScope.MiniDatePostAddButtonContent(
    screenType: State<ETypeScreenByWidth>,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .cherrypicClickable {
                onClick.invoke()
            }
            .align(Alignment.Center)
    ) {
        Spacer(
            Modifier.height(
                if (screenType.value.isTablet) 9.dp
                else 4.dp
            )
        )
        CherrypicNewSurface(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .aspectRatio(1f),
            shape = RoundedCornerShape(
                if (screenType.value.isTablet) 3.dp
                else 2.dp
            ),
            color = STICKIT_GRAY95,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The dashed Box is declared before the icon, so the icon is drawn on top of the
                // outline.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp)
                        .dashedBorder(
                            1.dp,
                            if (screenType.value.isTablet) 5.dp
                            else 2.dp,
                            STICKIT_GRAY70,
                            6.dp,
                            if (screenType.value.isTablet) 8.dp
                            else 6.dp,
                        )
                        .align(Alignment.Center)
                )

                CherrypicNewIcon(
                    image = anse.yeeun.stickit.ui.R.drawable.user_page_calendar_add_icon,
                    modifier = Modifier.align(Alignment.Center),
                    iconWidth = if (screenType.value.isTablet) 30.dp else 14.dp,
                    iconHeight = 40.dp,
                    tint = STICKIT_GRAY40,
                )
            }
        }
    }
}
