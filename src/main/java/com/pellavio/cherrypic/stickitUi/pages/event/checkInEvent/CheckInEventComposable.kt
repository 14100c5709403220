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
        val activity = getActivity()

        val screenType = rememberScreenTypeByWidth()
        val viewModel = getCheckInEventViewModel()

        // The derived state reads thisMonth, so it follows that state rather than holding a copy
        // taken at first composition.
        val today = remember { derivedStateOf { viewModel.thisMonth.value } }
        // 현재 선택된 달이 체크인이 다 완료된 상태인 경우
        val selectedMonthIsComplete =
            remember(viewModel.selectedMonth.value) {
                // The remember key is the selected month, so a new derived state is built when the
                // month changes. Inside, both values are read, so the derived state also follows
                // updates to monthlyCheckIn.
                derivedStateOf {
                    viewModel.monthlyCheckIn.value.isComplete(viewModel.selectedMonth.value)
                }
            }
        // 현재 선택된 달이 지난 달인 경우
        val selectedMonthIsPast =
            remember {
                derivedStateOf {
                    viewModel.thisMonth.value > viewModel.selectedMonth.value
                }
            }

        // This is keyed on the completion flag, so it runs once on entry and again each time the
        // selected month becomes complete or incomplete.
        LaunchedEffect(selectedMonthIsComplete.value) {
            if (selectedMonthIsComplete.value) {
                viewModel.refreshMonthCheckIn()
            } else {
                // A guest who reaches an incomplete month cannot keep a check-in state, so the
                // page is closed instead of reloading the month.
                if (!viewModel.isLogin()) {
                    // 회원정보 없이 참여한 상태로 달을 넘기거나
                    // 접속 상태로 날을 넘긴 경우
                    popBack()
                } else {
                    viewModel.setMonthCheckIn(viewModel.thisMonth.value)
                }
            }
        }

        // Remaining time in seconds, shown on the page
        val timeLeft = remember { mutableStateOf(100L) }

        val refreshTimeLeft = remember(timeLeft) {
            {
                // isAdOut always returns false here, so every call only counts timeLeft down by
                // one and the reset to 100 is never reached.
                if (timeLeft.value.isAdOut()) {
                    timeLeft.value = 100L
                } else {
                    timeLeft.value--
                }
            }
        }

        // Resuming can happen after the day has changed while the app was in the background, so
        // the date is checked again here before the countdown goes on.
        LifecycleEffect(
            resume = {
                if (viewModel.isToday(viewModel.thisMonth.value)) {
                    refreshTimeLeft()
                } else {
                    popBack()
                }
            },
        )

        LaunchedEffect(Unit) {
            viewModel.refreshMonthCheckIn()

            // This loop ticks once per second for as long as the composition lives. When the day
            // that thisMonth refers to is no longer today, it zeroes the counter, leaves the page
            // and stops.
            while (true) {
                delay(1 * 1000)
                if (viewModel.isToday(viewModel.thisMonth.value)) {
                    refreshTimeLeft()
                } else {
                    timeLeft.value = 0
                    popBack()
                    break
                }
            }
        }

        val context = LocalContext.current

        val timeLeftString =
            remember {
                derivedStateOf {
                    context.getTimeLeft(timeLeft.value)
                }
            }

        val (showIntroduce, setShowIntroduce) = rememberUiVisibility()
        if (showIntroduce.value) {
            CheckInIntroduceDialog(
                dismiss = remember(setShowIntroduce) { { setShowIntroduce(false) } },
            )
        }

        val (rewardCalendar, setRewardCalendar) = rememberUiVisibilityByNull<Calendar?>()

        // When thisMonth changes, the check-in data is reloaded and the reward dialog is offered
        // for the day before, if validation leaves a first entry that completes with a date.
        LaunchedEffect(viewModel.thisMonth.value) {
            viewModel.refreshCheckInData()
            setRewardCalendar(
                viewModel.getCheckInRewardEntity(viewModel.thisMonth.value.apply { add(Calendar.DAY_OF_MONTH, -1) })
                    .validation(viewModel.getTimeNow(), viewModel.isLogin())
                    .first()?.complete(viewModel.getTimeNow())?.first,
            )
        }

        // A non-null calendar doubles as the dialog's visibility flag and as the day the ad reward
        // is for.
        rewardCalendar.value?.let {
            val adLoaded = remember { derivedStateOf { viewModel.rewardedAd.value.isLoaded } }
            val onUserEarnedRewardListener =
                OnUserEarnedRewardListener { rewardItem ->
                    if (viewModel.isLogin()) {
                        viewModel.afterAdWatched(it, rewardItem.amount)
                    }
                }
            RewardCheckInConfirmDialog(
                dismiss = remember(setRewardCalendar) { { setRewardCalendar(null) } },
                month = it.get(Calendar.MONTH) + 1,
                day = it.get(Calendar.DAY_OF_MONTH),
                confirm = {
                    setRewardCalendar(null)
                    if (viewModel.isLogin() && activity != null) {
                        viewModel.rewardedAd.value.show(activity, onUserEarnedRewardListener)
                    } else {
                        popBack()
                    }
                },
                loaded = adLoaded,
            )
        }

        val (showSpecialGift, setShowSpecialGift) = rememberUiVisibility()
        if (showSpecialGift.value) {
            SpecialGiftSuccessDialog(
                dismiss = remember(setShowSpecialGift) { { setShowSpecialGift(false) } },
                confirm = navigateToMyPageCabinet,
            )
        }

        val (showSpecialPreview, setShowSpecialPreview) = rememberUiVisibility()
        if (showSpecialPreview.value) {
            // rememberSaveable keeps the last resolved URL across configuration changes while the
            // dialog stays open.
            val image = rememberSaveable { mutableStateOf("") }
            // This is keyed on the selected month so the preview image follows month changes while
            // the dialog is open. When no special reward matches the month, the image falls back
            // to an empty string.
            LaunchedEffect(viewModel.selectedMonth.value) {
                if (selectedMonthIsComplete.value && !viewModel.isLogin()) {
                    // 회원정보 없이 참여한 상태로 달을 넘기거나
                    // 접속 상태로 날을 넘긴 경우
                    popBack()
                }
                image.value =
                    viewModel.checkInEvent.value?.specialRewardList?.find {
                        // Calendar.MONTH is zero-based, while achieveMonth is compared against the
                        // one-based month number.
                        it.achieveMonth == viewModel.selectedMonth.value.get(Calendar.MONTH) + 1
                    }?.image
                        ?: ""
            }
            SpecialRewardPreviewDialog(
                dismiss = remember(setShowSpecialPreview) { { setShowSpecialPreview(false) } },
                url = image,
            )
        }

        val selectPrevMonth =
            remember {
                derivedStateOf {
                    viewModel.setMonthCheckIn(viewModel.selectedMonth.value.apply { add(Calendar.MONTH, -1) })
                }
            }
        val selectNextMonth =
            remember {
                derivedStateOf {
                    viewModel.setMonthCheckIn(viewModel.selectedMonth.value.apply { add(Calendar.MONTH, 1) })
                }
            }
        val receiveReward: (Int) -> Job = {
            viewModel.receiveReward(it)
        }
        val receiveSpecialReward: () -> Job = {
            viewModel.receiveSpecialReward(
                onSuccess = {
                    setShowSpecialGift(true)
                },
                onFailed = {
                    popBack()
                },
            )
        }
        val checkInPastByAd: (Calendar) -> Unit = {
            if (viewModel.isLogin()) {
                // Only days strictly before today can be checked in through an ad. Today and later
                // days are ignored without any feedback.
                if (it.before(today.value)) {
                    setRewardCalendar(it)
                }
            } else {
                popBack()
            }
        }
        // Every action that needs an account closes the page for guests instead of showing an
        // error.
        val checkInToday = {
            if (viewModel.isLogin()) {
                viewModel.checkInToday(
                    onSuccess = {
                        viewModel.showCheckInSuccess()
                    },
                    onFailed = {
                        popBack()
                    },
                )
            } else {
                popBack()
            }
        }
        val setAlarmSetting: (Boolean) -> Unit = {
            if (viewModel.isLogin()) {
                viewModel.checkInAlarmSetting(it)
            } else {
                popBack()
            }
        }

        CheckInEventPage(
            currentScreenType = screenType,
            popBack = popBack,
            viewModel = viewModel,
            showIntroduce = remember(setShowIntroduce) { { setShowIntroduce(true) } },
            today = today,
            specialPreview = remember(setShowSpecialPreview) { { setShowSpecialPreview(true) } },
            selectPrevMonth = selectPrevMonth,
            selectNextMonth = selectNextMonth,
            receiveReward = receiveReward,
            receiveSpecialReward = receiveSpecialReward,
            checkInPastByAd = checkInPastByAd,
            checkInToday = checkInToday,
            setAlarmSetting = setAlarmSetting,
            selectedMonthIsComplete = selectedMonthIsComplete,
            selectedMonthIsPast = selectedMonthIsPast,
            timeLeft = timeLeftString,
            saveSkipForThisMonth =
                {
                    viewModel.saveSkipForThisMonth()
                },
        )
    }
}

private fun Context.getTimeLeft(timeLeft: Long): String {
    val minutesLeft = timeLeft / 60
    // Under 60 seconds the raw second count is shown, so 45 gives the seconds template with 45.
    return if (minutesLeft < 1) {
        getString(R.string.template_time_left_seconds, timeLeft)
    } else {
        val hoursLeft = minutesLeft / 60
        if (hoursLeft < 1) {
            getString(R.string.template_time_left_minutes, minutesLeft)
        } else {
            // For example, 3725 seconds gives 62 minutes and 1 hour, so the hours template
            // receives 1 and 62 % 60 = 2.
            getString(R.string.template_time_left_hours, hoursLeft, minutesLeft % 60)
        }
    }
}

// Ads are currently never cut off by time
private fun Long.isAdOut(): Boolean {
    return false
}
