/*
 * Draws a month calendar of a user's posts with Jetpack Compose, plus a blurred sample of that
 * calendar with a purchase prompt laid over it. CherrypicNewCalendarUi reads all month data from
 * the view model's State values: targetMonth, targetMonthDateList, focusedDate,
 * focusedDatePostList and the two month-bound flags. It sends every user action back through
 * callbacks and keeps no state of its own beyond the strip's scroll state and remembered click
 * lambdas. Its grid turns each zero-based day index into a cell, and when a date is focused a
 * horizontal post strip appears directly under the week row that holds that date.
 * CherrypicNewCalendarUiPreview builds a fixed sample layout with hard-coded dates, and
 * getPreviewMonthString supplies its month caption.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import android.icu.text.DateFormat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R

import coil.compose.rememberAsyncImagePainter

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeDayOfWeek
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.getColor
import com.pellavio.cherrypic.data.enumData.type.getStringRes
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CALENDAR_VIEW_MONTH_TEXT_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.utils.date.compareWithToday
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.getUserPageHorizontalPadding
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.CalendarDateView
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.CalendarNextMonthDateView
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.CalendarPrevMonthDateView
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DateEmptyContent
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DatePostContent

import java.util.Calendar

/**
 * Renders the interactive calendar for viewModel.targetMonth. It reads the view model's State
 * values during composition, so any change to them recomposes the calendar. Month switching, date
 * focus, post navigation and paging are only requested through the callbacks; nothing here writes
 * to the view model. dateContent fills past or current dates that have no entry in
 * targetMonthDateList, and dateAddButton adds leading items to the focused-date strip. theme
 * defaults to the color manager's current theme, read again at each composition where no theme is
 * passed.
 */
@Composable
fun CherrypicNewCalendarUi(
    modifier: Modifier = Modifier,
    viewModel: CherrypicNewCalendarUiViewModelBase,
    screenType: State<ETypeScreenByWidth>,
    navigateToPostByPostId: (Long) -> Unit,
    loadMoreFocusedDatePostList: () -> Unit,
    dateContent: @Composable BoxScope.(date: Int) -> Unit,
    dateAddButton: LazyListScope.() -> Unit = {},
    moveToPrevMonth: () -> Unit,
    moveToNextMonth: () -> Unit,
    focusDate: (date: Int) -> Unit,
    theme: EStickitColorTheme = getColorManager().theme
) {
    Column(
        modifier = modifier,
    ) {
        // Header row: centered on tablet widths and start-aligned otherwise, holding the previous
        // arrow, the month caption and the next arrow.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isTablet(screenType.value)) {
                Arrangement.Center
            } else {
                Arrangement.Start
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While targetMonthIsCreatedAt is false, the previous arrow is a clickable button that
            // calls moveToPrevMonth. Once it is true, a gray icon with no click handler takes its
            // place, so the user cannot page before that month. Both branches use a 40 dp touch
            // area and a 24 dp glyph, so the caption does not shift when the arrow changes state.
            if (viewModel.targetMonthIsCreatedAt.value.not()) {
                CherrypicNewIconButton(
                    iconRes = R.drawable.user_page_calendar_prev_icon,
                    size = 40.dp,
                    iconSize = 24.dp,
                    onClick = moveToPrevMonth,
                    tintColor = STICKIT_GRAY0
                )
            } else {
                CherrypicNewIcon(
                    resourceId = R.drawable.user_page_calendar_prev_icon,
                    size = 24.dp,
                    clickAreaSize = 40.dp,
                    iconColor = STICKIT_GRAY80
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            StickitText(
                text = viewModel.targetMonth.value.yearMonthName,
                textColor = CALENDAR_VIEW_MONTH_TEXT_COLOR,
                stickitStyle = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 32.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Same pattern on the other side: while targetMonthIsNow is true, the next arrow is a
            // plain icon, so moveToNextMonth cannot be triggered past that month.
            if (viewModel.targetMonthIsNow.value.not()) {
                CherrypicNewIconButton(
                    iconRes = R.drawable.user_page_calendar_next_icon,
                    size = 40.dp,
                    iconSize = 24.dp,
                    onClick = moveToNextMonth,
                    tintColor = STICKIT_GRAY0
                )
            } else {
                CherrypicNewIcon(
                    resourceId = R.drawable.user_page_calendar_next_icon,
                    size = 24.dp,
                    clickAreaSize = 40.dp,
                    iconColor = STICKIT_GRAY80
                )
            }
        }

        // Weekday header: each weekday gets an equal weight(1f) column with its own string
        // resource and color, in ETypeDayOfWeek.values() order. The grid below puts the first day
        // in column firstDayOfWeek.ordinal, so headings and dates line up only when that ordinal
        // counts in the same order.
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ) {
            ETypeDayOfWeek.values().forEach { dayOfWeek ->
                Column(modifier = Modifier.weight(1f)) {
                    StickitText(
                        text = dayOfWeek.getStringRes(),
                        modifier = Modifier.padding(
                            vertical = 8.dp,
                            horizontal = 4.dp
                        ),
                        textColor = dayOfWeek.getColor(),
                        stickitStyle = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
        }

        // The first week starts at a negative index so that leading cells fall into the previous month
        val startDateIndexOffset =
            -1 * viewModel.targetMonth.value.firstDayOfWeek.ordinal
        // Zero-based index of the month's last day, and the inclusive upper bound of the week
        // loop; for a 31-day month it is 30.
        val endDateIndexOffset = viewModel.targetMonth.value.dateCount - 1

        // Each pass draws one week row of seven cells. The loop runs from the negative offset up
        // to and including the last day's index, dateCount - 1, stepping by 7, so the row
        // count depends on dateCount. Example: with an offset of -3 and a dateCount of 30, rows
        // start at -3, 4, 11, 18 and 25.
        for (startDateIndex in startDateIndexOffset..endDateIndexOffset step 7) {
            // The seven zero-based indexes of this week row; the same range later decides whether
            // the focused-date strip belongs under this row.
            val dateIndexRange = startDateIndex until startDateIndex + 7

            // The gap between cells is 15 dp on tablet widths and 7 dp otherwise.
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    space = if (isTablet(screenType.value)) {
                        15.dp
                    } else {
                        7.dp
                    }
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Each index picks one of three cell kinds: a previous-month filler for negative
                // indexes, a next-month filler for indexes at or beyond dateCount, and a real date
                // otherwise. Example: with offset -3 and dateCount 30, the last row covers 25 to
                // 31, so indexes 30 and 31 become next-month fillers.
                dateIndexRange.forEach { dateIndex ->
                    when {
                        dateIndex < 0 -> {
                            CalendarPrevMonthDateView()
                        }

                        dateIndex >= viewModel.targetMonth.value.dateCount -> {
                            CalendarNextMonthDateView()
                        }

                        else -> {
                            // compareWithToday receives the 1-based date. The code below treats a
                            // result of 0 as today and a positive result as a date after today.
                            val dateCompareResult = compareWithToday(
                                month = viewModel.targetMonth.value,
                                date = dateIndex + 1
                            )
                            // The argument is the cell's column, 0 to 6, not the day of the month,
                            // so the weekday comes from the cell's position in the row.
                            val dayOfWeek = ETypeDayOfWeek.getDayOfWeekByIndex(
                                index = dateIndex - startDateIndex
                            )
                            val isToday = dateCompareResult == 0

                            // Dates after today always get DateEmptyContent, whatever the data
                            // holds. Neither dateContent nor a thumbnail is shown for them, and
                            // they cannot be focused from this cell.
                            CalendarDateView(
                                date = dateIndex + 1,
                                day = dayOfWeek,
                                isToday = isToday,
                                colorTheme = theme,
                                content = {
                                    if (dateCompareResult > 0) {
                                        DateEmptyContent()
                                    } else {
                                        // focusedDate holds a 1-based date or null; null counts as
                                        // not focused.
                                        val isFocused =
                                            viewModel.focusedDate.value?.let {
                                                it == dateIndex + 1
                                            } ?: false

                                        // targetMonthDateList is looked up by 1-based date, and a
                                        // date missing from it is handled the same as an explicit
                                        // Empty entry.
                                        when (
                                            val date = viewModel.targetMonthDateList.value.getOrDefault(
                                                dateIndex + 1,
                                                UserCalendarMonthDateValue.Empty
                                            )
                                        ) {
                                            is UserCalendarMonthDateValue.Empty -> {
                                                // dateContent receives the zero-based dateIndex,
                                                // while CalendarDateView above receives dateIndex +
                                                // 1.
                                                dateContent(dateIndex)
                                            }

                                            is UserCalendarMonthDateValue.Date -> {
                                                // Positional destructuring uses only the fourth and
                                                // fifth components, the image URI and the hasIsDrawn
                                                // flag. Reordering Date's components would change
                                                // what these two receive.
                                                val (_, _, _, imageUri, hasIsDrawn) = date
                                                // hasIsDrawn is passed on as hasMultiPage.
                                                DatePostContent(
                                                    screenType = screenType,
                                                    isSelected = isFocused,
                                                    thumbnail = imageUri,
                                                    hasMultiPage = hasIsDrawn,
                                                    onClick = remember(isFocused, focusDate, dateIndex) {
                                                        {
                                                            // The handler is remembered per isFocused, focusDate
                                                            // and dateIndex, so a new lambda is built only when
                                                            // one of them changes. Tapping the already focused
                                                            // date does nothing, so focus is never cleared from
                                                            // here; only an unfocused date calls focusDate, with
                                                            // its 1-based value.
                                                            if (!isFocused) {
                                                                focusDate(dateIndex + 1)
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // Runs after every week row, but the strip is composed only under the row whose range
            // contains focusedDate - 1. Because the rows' ranges do not overlap, at most one strip
            // appears. Example: with offset -3, focusing date 5 gives index 4, which falls in the
            // second row, 4 to 10.
            viewModel.focusedDate.value?.let { focusedDateIndex ->
                if ((focusedDateIndex - 1) in dateIndexRange) {
                    // Fixed-height strip: 132 dp with 30 dp bottom padding on tablet widths, and
                    // 126 dp with 27 dp otherwise.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = if (isTablet(screenType.value)) {
                                    30.dp
                                } else {
                                    27.dp
                                }
                            )
                            .height(
                                if (isTablet(screenType.value)) {
                                    132.dp
                                } else {
                                    126.dp
                                }
                            ),
                        backgroundColor = STICKIT_GRAY90
                    ) {
                        // Scroll state for this strip, shared with InfiniteListHandler below so
                        // that both work on the same list.
                        val focusedDatePostListState = rememberLazyListState()

                        // Vertical padding is 16 dp on tablet and 13 dp otherwise. The
                        // dateAddButton items are emitted before the posts, so they always lead
                        // the strip. Posts are keyed by hashCode, and Compose requires keys within
                        // one lazy list to be unique. Every entry of focusedDatePostList must
                        // therefore hash differently, and no key from dateAddButton may match one
                        // of them.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    vertical = if (isTablet(screenType.value)) {
                                        16.dp
                                    } else {
                                        13.dp
                                    }
                                ),
                            state = focusedDatePostListState,
                            contentPadding = PaddingValues(horizontal = 20.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                dateAddButton()

                                itemsIndexed(
                                    items = viewModel.focusedDatePostList.value,
                                    key = { _, t -> t.hashCode() },
                                    itemContent = { _, post ->
                                        CherrypicNewSurface(
                                            shape = RoundedCornerShape(6.dp),
                                            backgroundColor = STICKIT_GRAY80
                                        ) {
                                            // Each post is a 70 by 87 dp thumbnail that Coil loads
                                            // asynchronously from thumbnailUrl.
                                            // ContentScale.FillBounds stretches it to fill that
                                            // box, so its aspect ratio is not kept.
                                            Image(
                                                modifier = Modifier
                                                    .size(70.dp, 87.dp)
                                                    .clickable {
                                                        // Tapping a thumbnail passes that post's postId to
                                                        // navigateToPostByPostId.
                                                        navigateToPostByPostId(post.postId)
                                                    },
                                                painter = rememberAsyncImagePainter(
                                                    model = post.thumbnailUrl
                                                ),
                                                contentScale = ContentScale.FillBounds,
                                                contentDescription = null
                                            )
                                        }
                                    }
                                )
                            }
                        )

                        // onLoadMore is wrapped in remember, keyed on loadMoreFocusedDatePostList,
                        // so the handler gets the same lambda instance across recompositions until
                        // the callback itself changes.
                        InfiniteListHandler(
                            listState = focusedDatePostListState,
                            onLoadMore = remember(loadMoreFocusedDatePostList) {
                                { loadMoreFocusedDatePostList() }
                            }
                        )
                    }
                }
            }

            // With nothing focused on tablet widths, every week row is followed by a 25 dp gap. On
            // phones the rows sit directly under each other, and while a date is focused no gap is
            // added after any row.
            if (viewModel.focusedDate.value == null && isTablet(screenType.value)) {
                Spacer(modifier = Modifier.height(25.dp))
            }
        }
    }
}

/**
 * Renders a non-interactive sample month behind a blur, with a translucent panel on top whose
 * button calls purchaseCherryPlan, the only action this function triggers. The sample cells use
 * hard-coded dates and weekdays. The first page of each of the first three posts in postList fills
 * dates 1 to 3, and dateContent fills dates 6, 7 and 9.
 */
@Composable
fun CherrypicNewCalendarUiPreview(
    screenType: State<ETypeScreenByWidth>,
    postList: List<PostStatsValue>,
    dateContent: @Composable BoxScope.(date: Int) -> Unit,
    dateAddButton: LazyListScope.() -> Unit,
    purchaseCherryPlan: () -> Unit
) {
    // The theme is read once and passed to every sample cell.
    val theme = getColorManager().theme

    // The Box stacks the blurred sample and the overlay. The overlay uses matchParentSize, so it
    // takes the size of the sample column without enlarging the Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    start = getUserPageHorizontalPadding(),
                    end = getUserPageHorizontalPadding(),
                    bottom = 20.dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // blur only takes effect on Android 12 and later. On older versions the sample stays
        // sharp, and only the overlay's 80 percent opaque background covers it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .blur(4.dp)
        ) {
            // Header copy with both arrows as plain icons without click handlers; the caption
            // comes from getPreviewMonthString instead of the view model.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isTablet(screenType.value)) {
                    Arrangement.Center
                } else {
                    Arrangement.Start
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    resourceId = R.drawable.user_page_calendar_prev_icon,
                    size = 24.dp,
                    clickAreaSize = 40.dp,
                    iconColor = STICKIT_GRAY0
                )

                Spacer(modifier = Modifier.width(16.dp))

                StickitText(
                    text = getPreviewMonthString(),
                    textColor = CALENDAR_VIEW_MONTH_TEXT_COLOR,
                    stickitStyle = ETypographyStickit.newStyle(
                        fontSize = 18.sp,
                        lineHeight = 32.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.width(16.dp))

                CherrypicNewIcon(
                    resourceId = R.drawable.user_page_calendar_next_icon,
                    size = 24.dp,
                    clickAreaSize = 40.dp,
                    iconColor = STICKIT_GRAY80
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                ETypeDayOfWeek.values().forEach { dayOfWeek ->
                    Column(modifier = Modifier.weight(1f)) {
                        StickitText(
                            text = dayOfWeek.getStringRes(),
                            modifier = Modifier.padding(
                                vertical = 8.dp,
                                horizontal = 4.dp
                            ),
                            textColor = dayOfWeek.getColor(),
                            stickitStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(700),
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
            }

            // First sample week: three previous-month fillers, then dates 1 to 4 on Wednesday to
            // Saturday, so the row reads as a week that starts on Sunday. Bottom padding is 25 dp
            // on tablet and 26 dp otherwise.
            Row(
                modifier = Modifier.padding(
                    bottom = if (isTablet(screenType.value)) {
                        25.dp
                    } else {
                        26.dp
                    }
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    if (isTablet(screenType.value)) {
                        15.dp
                    } else {
                        7.dp
                    }
                ),
                verticalAlignment = Alignment.Top
            ) {
                CalendarPrevMonthDateView()
                CalendarPrevMonthDateView()
                CalendarPrevMonthDateView()

                // image is either the first page of the first post or a drawable resource id. Only
                // a String value gets through the as? String cast, so the Int drawable fallback
                // reaches DatePostContent as null.
                CalendarDateView(
                    date = 1,
                    day = ETypeDayOfWeek.WED,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        val image = postList.getOrNull(0)?.pages?.getOrNull(0)
                            ?: R.drawable.my_page_calendar_preview_placeholder_1

                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = image as? String,
                            hasMultiPage = true,
                            onClick = { }
                        )
                    }
                )

                // Dates 2 and 3 repeat this with the second and third posts, so a postList shorter
                // than three leaves the later of these cells without a thumbnail.
                CalendarDateView(
                    date = 2,
                    day = ETypeDayOfWeek.THU,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        val image = postList.getOrNull(1)?.pages?.getOrNull(0)
                            ?: R.drawable.my_page_calendar_preview_placeholder_2

                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = image as? String,
                            hasMultiPage = true,
                            onClick = { }
                        )
                    }
                )

                CalendarDateView(
                    date = 3,
                    day = ETypeDayOfWeek.FRI,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        val image = postList.getOrNull(2)?.pages?.getOrNull(0)
                            ?: R.drawable.my_page_calendar_preview_placeholder_3

                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = image as? String,
                            hasMultiPage = true,
                            onClick = { }
                        )
                    }
                )

                // From date 4 on, postList is not used; date 4 is a single-page post cell with no
                // thumbnail.
                CalendarDateView(
                    date = 4,
                    day = ETypeDayOfWeek.SAT,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = null, // placeholder R.drawable.my_page_calendar_preview_placeholder_4 is not a URL
                            hasMultiPage = false,
                            onClick = { }
                        )
                    }
                )
            }

            // Second sample week, Sunday to Saturday with dates 5 to 11, mixing post cells,
            // dateContent cells and empty cells.
            Row(
                modifier = Modifier.padding(
                    bottom = if (isTablet(screenType.value)) {
                        25.dp
                    } else {
                        26.dp
                    }
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    if (isTablet(screenType.value)) {
                        15.dp
                    } else {
                        7.dp
                    }
                ),
                verticalAlignment = Alignment.Top
            ) {
                CalendarDateView(
                    date = 5,
                    day = ETypeDayOfWeek.SUN,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = null, // placeholder R.drawable.my_page_calendar_preview_placeholder_5 is not a URL
                            hasMultiPage = false,
                            onClick = { }
                        )
                    }
                )

                // Here dateContent receives the date number itself: 6, 7 and 9.
                CalendarDateView(
                    date = 6,
                    day = ETypeDayOfWeek.MON,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        dateContent(6)
                    }
                )

                CalendarDateView(
                    date = 7,
                    day = ETypeDayOfWeek.TUE,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        dateContent(7)
                    }
                )

                CalendarDateView(
                    date = 8,
                    day = ETypeDayOfWeek.WED,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        DatePostContent(
                            screenType = screenType,
                            isSelected = false,
                            thumbnail = null, // placeholder R.drawable.my_page_calendar_preview_placeholder_6 is not a URL
                            hasMultiPage = true,
                            onClick = { }
                        )
                    }
                )

                CalendarDateView(
                    date = 9,
                    day = ETypeDayOfWeek.THU,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        dateContent(9)
                    }
                )

                // Dates 10 and 11 use DateEmptyContent, the same content the live calendar gives
                // to dates after today.
                CalendarDateView(
                    date = 10,
                    day = ETypeDayOfWeek.FRI,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        DateEmptyContent()
                    }
                )

                CalendarDateView(
                    date = 11,
                    day = ETypeDayOfWeek.SAT,
                    isToday = false,
                    colorTheme = theme,
                    content = {
                        DateEmptyContent()
                    }
                )
            }
        }

        // Overlay panel in STICKIT_GRAY100 at 80 percent alpha with a 2 dp shadow. As the Box's
        // later child, it is drawn over the whole sample.
        CherrypicNewSurface(
            modifier = Modifier.matchParentSize(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = STICKIT_GRAY100.copy(alpha = 0.8f),
            shadowElevation = 2.dp
        ) {
            // Title image, title and message sit in an inner column indented a further 4 dp; the
            // button below lines up with the outer 22 dp padding.
            Column(
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 26.dp)
            ) {
                Column(
                    modifier = Modifier.padding(start = 4.dp)
                ) {
                    StickitImage(
                        id = R.drawable.my_page_calendar_preview_title,
                        modifier = Modifier.size(
                            width = 101.dp,
                            height = 113.dp
                        ),
                        contentDescription = "calendar_icon"
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Text resources come from the com.pellavio.cherrypic R class, while the
                    // drawables in this file use the imported anse.yeeun.stickit.ui R class, so
                    // each resource must exist in the matching package.
                    StickitText(
                        text = com.pellavio.cherrypic.R.string.my_page_calendar_preview_title,
                        textColor = STICKIT_GRAY0,
                        stickitStyle = ETypographyStickit.newStyle(
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight(700),
                            textAlign = TextAlign.Start
                        )
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    StickitText(
                        text = com.pellavio.cherrypic.R.string.my_page_calendar_preview_message_stickit,
                        textColor = STICKIT_GRAY0,
                        stickitStyle = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Start
                        )
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The button style is built during composition by stickitWhiteStyleButton.
                val purchaseCherryPlanButtonStyle = stickitWhiteStyleButton()

                // The button is at least 320 dp wide. Its click lambda is remembered per
                // purchaseCherryPlan, so it stays the same instance across recompositions.
                StickitButton(
                    modifier = Modifier.widthIn(min = 320.dp),
                    buttonStyle = purchaseCherryPlanButtonStyle,
                    contentDescription = "purchaseCherryPlan",
                    onClick = remember(purchaseCherryPlan) {
                        { purchaseCherryPlan() }
                    },
                    buttonLabel = {
                        StickitText(
                            text = com.pellavio.cherrypic.R.string.my_page_calendar_preview_button,
                            textColor = STICKIT_GRAY100
                        )
                    }
                )
            }
        }
    }
}

/**
 * Builds the sample caption from a fixed year and month set on the calendar from getKoreaCalendar,
 * formatted for the default locale.
 */
private fun getPreviewMonthString(): String {
    // Only YEAR and MONTH are overwritten, and the other fields keep whatever getKoreaCalendar
    // set; Calendar.MONTH counts months from zero.
    val calendar = getKoreaCalendar().apply {
        set(Calendar.YEAR, 2023)
        set(Calendar.MONTH, 1)
    }

    // An ICU skeleton names fields instead of giving a fixed pattern, so ICU picks the order and
    // separators of the year and abbreviated month name for the default locale.
    return DateFormat.getInstanceForSkeleton("YYYYMMM").format(calendar.time)
}
