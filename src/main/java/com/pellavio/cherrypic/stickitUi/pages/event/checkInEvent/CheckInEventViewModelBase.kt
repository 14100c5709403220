/*
 * Read-only view of the check-in screen state; the view model keeps the writable MutableState
 * behind each property.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import androidx.compose.runtime.State
import com.google.android.gms.ads.rewarded.RewardedAd

interface CheckInEventViewModelBase {

    val thisMonth: State<CheckInMonthValue?>

    val lastMonth: State<CheckInMonthValue?>

    val thisMonthSkip: Boolean

    val selectedMonth: State<CheckInMonthValue?>

    val rewardedAd: Pair<Long, RewardedAd>?

    val alarmSetting: State<Boolean>

    /**
     * True means today is already checked in.
     */
    val todayCheckInState: State<Boolean?>
}
