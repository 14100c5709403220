package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.google.android.gms.ads.rewarded.RewardedAd

@Composable
fun getCheckInEventViewModel(): CheckInEventViewModel {
    val thisMonth = remember { mutableStateOf<CheckInMonthValue?>(null) }
    val lastMonth = remember { mutableStateOf<CheckInMonthValue?>(null) }
    val isLastMonth = remember { mutableStateOf(false) }
    val selectedMonth = remember {
        // Derived so the selection follows both the month toggle and reloads of either month
        // without being stored separately.
        derivedStateOf { if (isLastMonth.value) lastMonth.value else thisMonth.value }
    }

    val currentAlarmSetting = remember { mutableStateOf(false) }
    // Nullable although it starts at false, so null stays available as a distinct status.
    val checkInTodayStatus: MutableState<Boolean?> = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    // The application context is passed on instead of the composable's context, so the view model
    // never holds a reference to the current screen.
    val applicationContext = context.applicationContext
    val googleAd = remember { mutableStateOf<Pair<Long, RewardedAd?>?>(null) }
    val receivedAdTime = remember {
        mutableStateOf<Long?>(null)
    }
    val amplitude: Amplitude? = getAmplitude()

    // Every state is created with remember, so the returned object is rebuilt on recomposition but
    // shares the same underlying state each time.
    return CheckInEventViewModel(
        receivedAdTime,
        googleAd,
        isLastMonth,
        selectedMonth,
        currentAlarmSetting,
        checkInTodayStatus,
        thisMonth,
        lastMonth,
        coroutineScope,
        applicationContext,
        amplitude
    )
}
