/*
 * Builds the check-in event screen from view-model state: derived states describe the selected
 * month, launched effects handle start-up, the countdown to the end of the Korea day and login
 * changes, and visibility holders control four dialogs. CheckInEventPage gets these states and
 * callbacks and draws the calendar. Most callbacks check viewModel.isLogin and call popBack when
 * it is false. getTimeLeft turns the remaining seconds into text, and isAdOut decides whether a
 * stored rewarded ad may still be shown.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.CheckInEventPage
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog.CheckInIntroduceDialog
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog.RewardCheckInConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog.SpecialGiftSuccessDialog
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog.SpecialRewardPreviewDialog
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.google.android.gms.ads.OnUserEarnedRewardListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.isCheckIn
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import kotlin.reflect.KFunction
import java.util.Calendar

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun CheckInEventComposable(
    popBack: () -> Unit,
    navigateToMyPageCabinet: () -> Unit,
) {
    CherrypicPageBase(
        pageKey = "event/check_in",
        backgroundColor = STICKIT_GRAY100,
    ) {
        // The activity is needed to show the rewarded ad, and the context is used to build the
        // time-left strings.
        val activity = getActivity()
        val screenType = rememberScreenTypeByWidth()
        val viewModel = getCheckInEventViewModel()
        val context = LocalContext.current

        // Today's day of month while this month is shown; null for the last month.
        val today = remember { derivedStateOf(TodayNumberFunction(viewModel)) }
        // 현재 선택된 달이 체크인이 다 완료된 상태인 경우
        val selectedMonthIsComplete = remember {
            // With no selected month this is false; an empty checkInState list counts as complete
            // because all() is true on an empty list.
            derivedStateOf { viewModel.selectedMonth.value?.checkInState?.all { it.isCheckIn() } ?: false }
        }
        // 현재 선택된 달이 지난 달인 경우
        val selectedMonthIsPast = remember { derivedStateOf { viewModel.selectedMonth.value?.isPast ?: false } }
        // Going back is offered only from this month, and only when last month's data is loaded;
        // otherwise this is null.
        val prevMonth = remember {
            derivedStateOf<KFunction<Unit>?> {
                val month = viewModel.selectedMonth.value
                if (month != null && !month.isPast && viewModel.lastMonth.value != null) viewModel::selectLastMonth else null
            }
        }
        // Going forward is offered only from a past month, back to this month.
        val nextMonth = remember {
            derivedStateOf<KFunction<Unit>?> { if (viewModel.selectedMonth.value?.isPast == true) viewModel::selectThisMonth else null }
        }

        // Seconds left until the Korea day ends, counted down once a second.
        val timeLeftUntilNextDay = remember { mutableLongStateOf(0L) }
        // Seconds from now until 23:59:59 of the current Korea day; at 23:00:00 that is 3599.
        val refreshTimeLeft: () -> Unit = remember {
            {
                val now = getKoreaCalendar()
                now.set(Calendar.HOUR_OF_DAY, 23)
                now.set(Calendar.MINUTE, 59)
                now.set(Calendar.SECOND, 59)
                timeLeftUntilNextDay.value = now.time.time / 1000 - getCurrentEpochSecond()
            }
        }
        // The text is recomputed each time the countdown value changes.
        val timeLeft = remember { derivedStateOf(TimeLeftStringFunction(context, timeLeftUntilNextDay)) }

        // Keyed on Unit, so this runs once while the screen stays in composition.
        LaunchedEffect(Unit) { checkInInitEffect(viewModel, refreshTimeLeft, popBack) }
        // The key is a boolean, so the effect restarts only when the countdown crosses zero, not
        // on every tick.
        LaunchedEffect(timeLeftUntilNextDay.value > 0) { checkInCountdownEffect(timeLeftUntilNextDay, viewModel, refreshTimeLeft, popBack) }
        // Restarts whenever the selected month switches between complete and incomplete.
        LaunchedEffect(selectedMonthIsComplete.value) { checkInLoginEffect(viewModel, selectedMonthIsComplete, popBack) }

        val (showInfoDialog, setShowInfoDialog) = rememberUiVisibility()
        if (showInfoDialog.value) {
            CheckInIntroduceDialog(onDismissRequest = { setShowInfoDialog(false) })
        }

        // A non-null calendar is both the confirm dialog's visibility and the missed day to check in.
        val (adCheckInConfirmDialog, showAdCheckInConfirmDialog) = rememberUiVisibilityByNull<Calendar>()
        // The listener reads the dialog's day when the reward arrives, so a reward that arrives
        // after the dialog has closed is ignored.
        val adListener = OnUserEarnedRewardListener { rewardItem ->
            adCheckInConfirmDialog.value?.let { viewModel.afterAdWatched(it, rewardItem.amount) }
        }
        // A new non-null day restarts the refresh effect, and clearing the day to null cancels it.
        LaunchedEffect(adCheckInConfirmDialog.value) {
            if (adCheckInConfirmDialog.value != null) checkInAdRefreshEffect(viewModel, showAdCheckInConfirmDialog)
        }
        // Calendar.MONTH is zero-based, so March (2) is shown as 3.
        adCheckInConfirmDialog.value?.let { day ->
            RewardCheckInConfirmDialog(
                onDismissRequest = ShowAdCheckInConfirm(showAdCheckInConfirmDialog),
                month = day.get(Calendar.MONTH) + 1,
                day = day.get(Calendar.DAY_OF_MONTH),
                onConfirm = {
                    val isLogin = viewModel.isLogin
                    if (isLogin) {
                        viewModel.checkAdAvailable {
                            val rewardedAd = viewModel.rewardedAd
                            // first holds the ad's Long value and second is the ad object. With
                            // isAdOut as written, only a null ad takes the refresh branch, which
                            // also closes the dialog.
                            if (rewardedAd == null || rewardedAd.first.isAdOut()) {
                                viewModel.refreshRewardedAd { showAdCheckInConfirmDialog(null) }
                            } else {
                                rewardedAd.second.show(activity, adListener)
                            }
                        }
                    } else {
                        // A logged-out user is sent back instead of being shown an ad.
                        popBack()
                    }
                },
                adLoaded = remember { derivedStateOf(AdLoadedCheck(viewModel)) },
            )
        }

        // Opened by the callback that receiveSpecialReward receives below.
        val (showSpecialGiftSuccessDialog, setShowSpecialGiftSuccessDialog) = rememberUiVisibility()
        if (showSpecialGiftSuccessDialog.value) {
            SpecialGiftSuccessDialog(
                onDismissRequest = ShowSpecialGiftSuccessFalse(setShowSpecialGiftSuccessDialog),
                onClickNavigateButton = navigateToMyPageCabinet,
            )
        }

        // Reset on every show, then filled by SpecialGiftImageSetter when loadSpecialGiftImage
        // delivers a URL. Whether the month is complete is passed along with the request.
        val image = remember { mutableStateOf<String?>(null) }
        val (showSpecialGiftPreviewDialog, setShowSpecialGiftPreviewDialog) = rememberUiVisibility(
            onShow = {
                image.value = ""
                if (viewModel.isLogin) {
                    viewModel.loadSpecialGiftImage(SpecialGiftImageSetter(image), selectedMonthIsComplete.value)
                } else {
                    popBack()
                }
            },
        )
        if (showSpecialGiftPreviewDialog.value) {
            SpecialRewardPreviewDialog(specialRewardPreviewUrl = image, onDismissRequest = { setShowSpecialGiftPreviewDialog(false) })
        }

        // The derived states are passed as State objects, so the page reads them and recomposes on
        // its own.
        CheckInEventPage(
            screenType = screenType,
            viewModel = viewModel,
            popBack = popBack,
            today = today,
            timeLeft = timeLeft,
            selectedMonthIsComplete = selectedMonthIsComplete,
            selectedMonthIsPast = selectedMonthIsPast,
            prevMonth = prevMonth,
            nextMonth = nextMonth,
            showInfo = ShowInfoDialogTrue(setShowInfoDialog),
            showSpecialGiftPreview = ShowSpecialGiftPreviewTrue(setShowSpecialGiftPreviewDialog),
            checkInToday = { if (viewModel.isLogin) viewModel.checkInToday() else popBack() },
            checkInPastByAd = { selectedDay ->
                val month = viewModel.selectedMonth.value
                val day = selectedDay.get(Calendar.DAY_OF_MONTH)
                // Only a missed day of this month, before today, is checked in with an ad.
                if (month != null && !month.isPast && !month.checkInState[day - 1].isCheckIn() && day < (today.value ?: 0)) {
                    // checkInState is zero-based, so day 10 is index 9. If today is 15, days 1 to
                    // 14 that are not checked in qualify, and day 15 does not. On a past month
                    // today is null, which becomes 0, so no day qualifies.
                    if (viewModel.isLogin) viewModel.checkAdAvailable { showAdCheckInConfirmDialog(selectedDay) } else popBack()
                }
            },
            receiveReward = { rewardId ->
                val month = viewModel.selectedMonth.value
                if (viewModel.isLogin && month != null) viewModel.receiveReward(month.isPast, rewardId) else null
            },
            receiveSpecialReward = {
                val month = viewModel.selectedMonth.value
                if (!viewModel.isLogin) { popBack(); null }
                else if (month == null) null
                else viewModel.receiveSpecialReward(month.isPast) { setShowSpecialGiftSuccessDialog(true) }
            },
            setAlarmSetting = { isOn -> if (viewModel.isLogin) viewModel.setAlarmSetting(isOn) else popBack() },
            saveSkipForThisMonth = { viewModel.saveSkipForThisMonth() },
        )
    }
}

/** Puts the loaded special gift image into the preview's state. */
class SpecialGiftImageSetter(private val image: MutableState<String?>) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null url sets the state back to null, the value it holds before the dialog is first
        // shown.
        image.value = url
    }
}

/**
 * Integer division truncates. For 45 seconds, minutesLeft is 0 and the seconds template is used.
 * For 600 seconds, the minutes template gets 10. For 3725 seconds, minutesLeft is 62 and hoursLeft
 * is 1, so the hours template gets 1 and 2. A negative input also takes the seconds branch.
 */
internal fun getTimeLeft(context: Context, timeLeft: Long): String = with(context) {
    val minutesLeft = timeLeft / 60
    if (minutesLeft < 1) {
        getString(R.string.template_time_left_seconds, timeLeft)
    } else {
        val hoursLeft = minutesLeft / 60
        if (hoursLeft < 1) {
            getString(R.string.template_time_left_minutes, minutesLeft)
        } else {
            getString(R.string.template_time_left_hours, hoursLeft, minutesLeft % 60)
        }
    }
}

// Ads are currently never cut off by time
internal fun Long.isAdOut(): Boolean {
    // The receiver is never read, so the stored Long has no effect on the result.
    return false
}
