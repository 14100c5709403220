/*
 * Draws the check-in event screen as one lazily composed list: a title bar, a month switcher, the
 * countdown and calendar of the selected month, today's check-in controls with the reminder
 * switch, the weekly and special rewards, and three trailing entries. The selected month, today's
 * check-in flag, the ad-skip flag, ad availability and the reminder setting are read straight from
 * the view model. Everything else arrives as Compose State or as callbacks. Every button goes
 * through StickitButton, and each action here runs only when the button passes true to its
 * onClick. The controls tied to today are hidden whenever the selected month is a past one.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInEventViewModel
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.CheckInCalendarView
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import java.util.Calendar
import kotlin.reflect.KFunction
import kotlinx.coroutines.Job

/** The close of the page: what the check-in is for. */
@Composable
internal fun Footer() {
    // A full-width centred note in GRAY70 with 26 dp side margins, followed by 30 dp of empty
    // space below it.
    StickitText(
        text = R.string.check_in_event_page_message,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp),
        color = STICKIT_GRAY70,
        style = ETypographyStickit.newStyle(13.sp, 18.sp, FontWeight(500), TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * The check-in event ("event/check_in"): the month shown (this month or the last), its calendar,
 * today's check-in, the time left today, the reminder switch, the rewards of completed weeks and
 * the special gift of a completed month. A missed day of this month is checked in with a rewarded
 * ad ([checkInPastByAd]). The actions come from CheckInEventComposable.
 */
@Composable
fun CheckInEventPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: CheckInEventViewModel,
    popBack: () -> Unit,
    today: State<Int?>,
    timeLeft: State<String>,
    selectedMonthIsComplete: State<Boolean>,
    selectedMonthIsPast: State<Boolean>,
    prevMonth: State<KFunction<Unit>?>,
    nextMonth: State<KFunction<Unit>?>,
    showInfo: () -> Unit,
    showSpecialGiftPreview: () -> Unit,
    checkInToday: () -> Unit,
    checkInPastByAd: (Calendar) -> Unit,
    receiveReward: (Int) -> Job?,
    receiveSpecialReward: () -> Job?,
    setAlarmSetting: (Boolean) -> Unit,
    saveSkipForThisMonth: () -> Unit,
) {
    // Always the default colour theme, and only its color0 is used: as the fill of the check-in
    // button.
    val theme = EStickitColorTheme.default()
    // Read on each composition. A null month leaves the title and month name empty and skips the
    // calendar and both reward sections. The countdown, the check-in button and the switch still
    // depend only on selectedMonthIsPast.
    val month = viewModel.selectedMonth.value
    // Side margin by width class: 20 dp on MOBILE and 80 dp on any other screen type. Every
    // section below uses it except the title bar, which keeps a fixed 8 dp.
    val side = if (screenType.value == ETypeScreenByWidth.MOBILE) 20.dp else 80.dp
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // The title takes the weight, so the back button and the info button stay pinned to
            // the two ends of the row.
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                StickitBackButton(onClick = popBack)
                // The month's yearMonthName fills the title template. With no month, the template
                // gets an empty argument instead.
                StickitText(
                    text = stringResource(R.string.template_check_in_event_page_title, month?.month?.yearMonthName ?: ""),
                    modifier = Modifier.weight(1f),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Center),
                )
                TextButton(R.string.check_in_introduce_title, "check_in_introduce", enabled = true, onClick = showInfo)
            }
        }
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = side), verticalAlignment = Alignment.CenterVertically) {
                // Enabled only while prevMonth holds a function. The click reads the State again
                // and invokes the function through reflection with no arguments, so nothing
                // happens if the State has become null by then.
                TextButton(null, "check_in_prev_month", enabled = prevMonth.value != null, text = "<") { prevMonth.value?.call() }
                StickitText(
                    text = month?.month?.monthName ?: "",
                    modifier = Modifier.weight(1f),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 22.sp, FontWeight(600), TextAlign.Center),
                )
                // Mirrors the previous-month button, driven by nextMonth.
                TextButton(null, "check_in_next_month", enabled = nextMonth.value != null, text = ">") { nextMonth.value?.call() }
            }
        }
        item {
            // The countdown appears only while the selected month is not a past one.
            if (!selectedMonthIsPast.value) {
                StickitText(
                    text = timeLeft.value,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    color = STICKIT_GRAY50,
                    style = ETypographyStickit.newStyle(13.sp, 18.sp, FontWeight(500), TextAlign.Center),
                )
            }
            // A tapped day becomes a date: it starts from getKoreaCalendar() and overwrites the
            // year, month and day, while the time fields keep whatever that call returned.
            // Calendar months are zero-based, so month 3 and day 14 give MONTH = 2 and
            // DAY_OF_MONTH = 14. This page passes every tapped day on without checking it.
            month?.let {
                CheckInCalendarView(
                    checkInState = it.checkInState,
                    today = today.value,
                    modifier = Modifier.padding(horizontal = side, vertical = 10.dp),
                    onClickDay = { day ->
                        checkInPastByAd(getKoreaCalendar().apply {
                            set(Calendar.YEAR, it.month.year)
                            set(Calendar.MONTH, it.month.month - 1)
                            set(Calendar.DAY_OF_MONTH, day)
                        })
                    },
                )
            }
        }
        item {
            if (!selectedMonthIsPast.value) {
                // Only an explicit true counts as checked in. Both false and null leave the button
                // labelled for checking in.
                val checkedIn = viewModel.todayCheckInState.value == true
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = side), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Disabled once today is checked in or the month is complete. The label
                    // changes only on checked-in: for example, a complete month with no check-in
                    // today shows the normal label on a disabled button.
                    StickitButton(
                        text = { color ->
                            StickitText(
                                text = if (checkedIn) R.string.check_in_event_page_check_in_button_finished else R.string.check_in_event_page_check_in_button,
                                modifier = Modifier.align(Alignment.Center).padding(vertical = 10.dp),
                                color = color,
                                style = ETypographyStickit.newStyle(15.sp, 20.sp, FontWeight(700), TextAlign.Center),
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = !checkedIn && !selectedMonthIsComplete.value,
                        style = EStyleButtonBase.newStyle(textColor = STICKIT_GRAY100, buttonColor = theme.color0, shape = CircleShape),
                        tag = "check_in_today",
                        onClick = { if (it) checkInToday() },
                    )
                    // The ad note and the skip button show only if this month is not marked
                    // skipped and the view model reports that an ad can be loaded. Both conditions
                    // are evaluated again on each recomposition.
                    if (!viewModel.thisMonthSkip && viewModel.isAdViewAvailableToLoad()) {
                        StickitText(
                            text = R.string.ad_check_in_view_message,
                            modifier = Modifier.padding(top = 8.dp),
                            color = STICKIT_GRAY50,
                            style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.Center),
                        )
                        TextButton(R.string.check_in_event_page_ad_skip_this_month, "check_in_skip_ad", enabled = true, onClick = saveSkipForThisMonth)
                    }
                }
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = side, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    StickitText(
                        text = R.string.check_in_event_page_alarm_setting_title,
                        modifier = Modifier.weight(1f),
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                    )
                    // The switch position comes from viewModel.alarmSetting, and every toggle is
                    // handed to setAlarmSetting.
                    CherrypicNewSwitch(checked = viewModel.alarmSetting.value, onCheckedChange = setAlarmSetting)
                }
            }
        }
        item {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = side), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                StickitText(
                    text = R.string.check_in_event_page_reward_title,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 22.sp, FontWeight(700), TextAlign.Start),
                )
                // One row per weekly reward. For example, a reward with count 2 gets the tag
                // check_in_reward_2 and passes 2 to receiveReward.
                month?.rewardState?.forEach { reward ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        StickitText(
                            text = stringResource(R.string.check_in_event_page_success, reward.count) + " · " + reward.reward,
                            modifier = Modifier.weight(1f),
                            color = STICKIT_GRAY0,
                            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                        )
                        // Enabled only while available is true and received is false. The Job
                        // returned by receiveReward is ignored.
                        TextButton(
                            if (reward.received) R.string.check_in_event_page_reward_button_received else R.string.check_in_event_page_reward_button_receive,
                            "check_in_reward_${reward.count}",
                            enabled = reward.available && !reward.received,
                        ) { receiveReward(reward.count) }
                    }
                }
                // Shown only when the month has a special reward. The preview button always works,
                // while the receive button follows the same available-and-not-received rule as the
                // weekly rewards.
                month?.specialRewardState?.let { special ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextButton(R.string.check_in_event_sticker, "check_in_special_gift_preview", enabled = true, onClick = showSpecialGiftPreview)
                        Spacer(modifier = Modifier.weight(1f))
                        TextButton(
                            if (special.received) R.string.check_in_event_page_reward_button_received else R.string.check_in_event_page_reward_button_receive,
                            "check_in_special_reward",
                            enabled = special.available && !special.received,
                        ) { receiveSpecialReward() }
                    }
                }
            }
        }
        // The last three entries are drawn by these lambdas in this order. The third is passed to
        // item as its content directly.
        item { lambda3() }
        item { lambda2() }
        item(content = lambda1)
    }
}

/** A small text button of the page, grey while it does nothing. */
@Composable
private fun TextButton(label: Int?, tag: String, enabled: Boolean, text: String? = null, onClick: () -> Unit) {
    // Shows the string resource when label is set, otherwise the literal text, and an empty string
    // when both are null. The text is GRAY0 when enabled and GRAY70 when disabled, on a GRAY90
    // pill.
    StickitButton(
        text = { color ->
            val style = ETypographyStickit.newStyle(13.sp, 18.sp, FontWeight(600), TextAlign.Center)
            val modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp, vertical = 6.dp)
            if (label != null) StickitText(text = label, modifier = modifier, color = color, style = style)
            else StickitText(text = text ?: "", modifier = modifier, color = color, style = style)
        },
        isEnabled = enabled,
        style = EStyleButtonBase.newStyle(textColor = STICKIT_GRAY0, disabledTextColor = STICKIT_GRAY70, buttonColor = STICKIT_GRAY90, shape = CircleShape),
        tag = tag,
        onClick = { if (it) onClick() },
    )
}

@Suppress("unused")
private val PAGE_SPACER = Modifier.width(0.dp)
