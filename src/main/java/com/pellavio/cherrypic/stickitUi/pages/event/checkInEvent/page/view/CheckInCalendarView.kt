package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * A day of the check-in calendar, as the server's attendance bits give it: not checked in, checked
 * in, or a day of a completed seven-day run (its first, middle and last day). The names travel in
 * parcels (CheckInMonthValue), so they stay as they are.
 */
enum class CheckInState { none, checkIn, success_start, success, success_end }

/** Every state but none is a checked-in day. */
fun CheckInState.isCheckIn(): Boolean = this != CheckInState.none

/**
 * The month's days in rows of seven, each with its number: checked-in days filled, the days of a
 * completed run in the theme's strong colour, [today] (1-based) outlined. A tap gives the day.
 */
@Composable
fun CheckInCalendarView(
    checkInState: List<CheckInState>,
    today: Int?,
    modifier: Modifier = Modifier,
    onClickDay: (day: Int) -> Unit = {},
) {
    val theme = EStickitColorTheme.default()
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        checkInState.chunked(7).forEachIndexed { week, states ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                states.forEachIndexed { index, state ->
                    val day = week * 7 + index + 1
                    val background = when (state) {
                        CheckInState.none -> STICKIT_GRAY90
                        CheckInState.checkIn -> theme.color50
                        else -> theme.color0
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(background, CircleShape)
                            .let { if (day == today) it.border(2.dp, STICKIT_GRAY0, CircleShape) else it }
                            .clickable { onClickDay(day) },
                        contentAlignment = Alignment.Center,
                    ) {
                        StickitText(
                            text = day.toString(),
                            color = if (state.isCheckIn()) STICKIT_GRAY100 else STICKIT_GRAY0,
                            style = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Center),
                        )
                    }
                }
                repeat(7 - states.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** The sample calendar of the introduction: a first week completed, then two check-ins; today the 10th. */
@Composable
fun FakeCheckInCalendarView() {
    val sample = listOf(CheckInState.success_start) + List(5) { CheckInState.success } + CheckInState.success_end +
        listOf(CheckInState.checkIn, CheckInState.checkIn) + List(5) { CheckInState.none }
    CheckInCalendarView(checkInState = sample, today = 10, modifier = Modifier.padding(horizontal = 40.dp))
}
