/*
 * Holds the state of the monthly check-in event screen and drives every server call it makes. The
 * composable factory remembers each MutableState and hands it to the view model, which writes the
 * states from coroutines and exposes read-only views through CheckInEventViewModelBase.
 * initInformation loads this month, the previous month and today's status, then reschedules the
 * daily reminder. Check-in, ad check-in and reward calls either reload through it or patch the
 * held month values in place. Rewarded ads pass through refreshRewardedAd, then checkAdAvailable,
 * then the AdMob load, and afterAdWatched posts the ad check-in; most calls check the network
 * first and send errors to onErrorSafe.
 */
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
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.StickitReceiver
import com.pellavio.cherrypic.extensions.base.StickitViewModelBase
import com.pellavio.cherrypic.models.vo.date.getPrevMonth
import com.pellavio.cherrypic.models.vo.date.getThisMonth
import com.pellavio.cherrypic.repositories.repo.AttendanceRepository
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.CheckInState
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.isCheckIn
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only the MutableState objects are remembered, so a new CheckInEventViewModel is built on every
 * recomposition. Each instance wraps the same states, so the values survive even though the view
 * model object does not.
 */
@Composable
fun getCheckInEventViewModel(): CheckInEventViewModel {
    val thisMonth = remember { mutableStateOf<CheckInMonthValue?>(null) }
    val lastMonth = remember { mutableStateOf<CheckInMonthValue?>(null) }
    val isLastMonth = remember { mutableStateOf(false) }
    val selectedMonth = remember {
        // derivedStateOf tracks whichever month state it read, so selectedMonth follows both the
        // month toggle and any reload of the chosen month without extra writes.
        derivedStateOf { if (isLastMonth.value) lastMonth.value else thisMonth.value }
    }

    val currentAlarmSetting = remember { mutableStateOf(false) }
    val checkInTodayStatus: MutableState<Boolean?> = remember {
        // The type allows null, but the value starts at false and the view model only ever writes
        // true or false into it.
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val applicationContext = context.applicationContext
    // Holds the epoch second at which the ad finished loading, paired with the ad, or null while
    // no ad is ready.
    val googleAd = remember { mutableStateOf<Pair<Long, RewardedAd>?>(null) }
    val receivedAdTime = remember {
        // Passed in as _adLoading: the epoch second a load started. It is non-null only while a
        // load is in flight, and that is what blocks a second refresh.
        mutableStateOf<Long?>(null)
    }
    val amplitude: Amplitude = getAmplitude()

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

class CheckInEventViewModel(
    private val _adLoading: MutableState<Long?>,
    private val _rewardedAd: MutableState<Pair<Long, RewardedAd>?>,
    private val _selectedLastMonth: MutableState<Boolean>,
    override val selectedMonth: State<CheckInMonthValue?>,
    private val _alarmSetting: MutableState<Boolean>,
    private val _todayCheckInState: MutableState<Boolean?>,
    private val _thisMonth: MutableState<CheckInMonthValue?>,
    private val _lastMonth: MutableState<CheckInMonthValue?>,
    override val viewModelScope: CoroutineScope,
    override val appContext: Context,
    private val amplitude: Amplitude,
) : CheckInEventViewModelBase, StickitViewModelBase {
    /**
     * Taken once per view model instance, when it is constructed.
     */
    private val attendanceRepo: AttendanceRepository = repoProvider.attendanceRepo()

    override val thisMonth: State<CheckInMonthValue?> get() = _thisMonth
    override val lastMonth: State<CheckInMonthValue?> get() = _lastMonth
    override val alarmSetting: State<Boolean> get() = _alarmSetting
    override val todayCheckInState: State<Boolean?> get() = _todayCheckInState
    /**
     * This is not a State itself, but it reads _rewardedAd.value, so a composable that reads it
     * still recomposes when an ad arrives or is cleared.
     */
    override val rewardedAd: Pair<Long, RewardedAd>? get() = _rewardedAd.value
    /**
     * Reads the repository flag that saveSkipForThisMonth sets.
     */
    override val thisMonthSkip: Boolean get() = attendanceRepo.skipCheckInAd

    fun saveSkipForThisMonth() {
        attendanceRepo.saveSkipCheckInAd()
    }

    /**
     * Only earlier days of the current month count: on day 5 it looks at entries 0 to 3 (days 1 to
     * 4) and returns true if any is not checked in. Day 1 has no earlier day and returns false, as
     * does a missing _thisMonth.
     */
    fun isAdViewAvailableToLoad(): Boolean {
        val todayDate = getKoreaCalendar().get(Calendar.DAY_OF_MONTH)
        return (todayDate != 1) && (_thisMonth.value?.checkInState?.take(todayDate - 1)?.any{ !it.isCheckIn() } == true)
    }

    fun refreshRewardedAd(onFailRefreshAd: () -> Unit = {}) {
        if (_adLoading.value != null || !isAdViewAvailableToLoad()) return
        // The server availability check runs first, with no toast. Its callback runs on the main
        // thread, and the AdMob load is started there.
        checkAdAvailable(false) {
            // The load start is marked before the old ad is cleared, so the guard above stays
            // closed until one of the callbacks below resets it.
            _adLoading.value = getCurrentEpochSecond()
            _rewardedAd.value = null
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(appContext, appContext.getString(R.string.admob_rewarded_ad_unit_id), adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    _rewardedAd.value = null
                    _adLoading.value = null
                    Toast.makeText(appContext, R.string.challenge_page_ad_load_fail, Toast.LENGTH_SHORT).show()
                    // onFailRefreshAd runs only when the AdMob load fails, not when the server
                    // reports that no ad is available.
                    onFailRefreshAd()
                }
                override fun onAdLoaded(ad: RewardedAd) {
                    val epochSecond = getCurrentEpochSecond()
                    _rewardedAd.value = epochSecond to ad
                    _adLoading.value = null
                }
            })
        }
    }

    /**
     * Returns the launched Job. onAvailable runs, switched to the main thread, only when the
     * server answers exactly true. An error response is always reported, while a false or missing
     * answer is reported only if toastOnError is set.
     */
    fun checkAdAvailable(toastOnError: Boolean = true, onAvailable: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if(isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val response = attendanceRepo.getAdvertisementCheckInAvailable(accessToken!!)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else if (response.data == true) {
            withContext(Dispatchers.Main) {
                onAvailable()
            }
        } else {
            if (toastOnError) onErrorSafe(appContext.getString(R.string.challenge_page_ad_only_once))
        }
    }

    /**
     * Rejects an ad check-in for a date outside the held current month. Calendar.MONTH is
     * zero-based, so MONTH 2 becomes 3 and must equal the held month number. Nothing happens if
     * this month has not been loaded.
     */
    fun afterAdWatched(calendar: Calendar, reward: Int) = viewModelScope.launch(Dispatchers.IO) {
        val monthInt = calendar.get(Calendar.MONTH) + 1
        val currentMonth = _thisMonth.value ?: return@launch
        if (currentMonth.month.month != monthInt) {
            onErrorSafe(appContext.getString(R.string.challenge_page_ad_check_in_not_current_month))
            return@launch
        }
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        // Read before the request, because initInformation below replaces _thisMonth and the
        // single remaining gap would then no longer be visible.
        val nowCheckInIndex = getLastCheckDateIndexInNeededForComplete()
        // The server takes the chosen date in epoch seconds, so the milliseconds are divided by
        // 1000.
        val stamp = calendar.time.time / 1000
        val response = attendanceRepo.advertisementCheckIn(accessToken!!, stamp)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            if (nowCheckInIndex != null && response.data != null) {
                val checkInTime = Date().apply{
                    // The response is treated as the epoch second of the recorded check-in and
                    // scaled to milliseconds.
                    time = (response.data as Number).toLong() * 1000
                }
                val checkInCalendar = getKoreaCalendar(checkInTime)
                // lastUncheckedIndex is zero-based, so index 9 matches day 10. Only a check-in
                // that lands on that last missing day counts as completing the month.
                if (checkInCalendar[Calendar.DAY_OF_MONTH] == nowCheckInIndex + 1) {
                    // The month label is the last two digits of the year, a dot, then the unpadded
                    // one-based month, so MONTH 0 gives a label ending in ".1".
                    amplitude.track(
                        "checkin_complete",
                        mapOf(
                            "month" to checkInCalendar[Calendar.YEAR]
                                .toString()
                                .takeLast(2) + "." + (checkInCalendar[Calendar.MONTH] + 1)
                        )
                    )
                }
            }
            amplitude.track("checkin_ad")
            // Reloads both months and today's status so the calendar shows the new stamp.
            initInformation()
        }
    }

    /**
     * The three requests run in order, and each failure is reported without stopping the ones
     * after it. A failed this-month load therefore still lets the previous month and today's
     * status load.
     */
    fun initInformation() = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val cherrypicThisMonth = getThisMonth(appContext)
        val thisMonthResponse = attendanceRepo.getAttendanceInfo(accessToken!!, false, cherrypicThisMonth)
        if (isError(thisMonthResponse)) {
            onErrorSafe(thisMonthResponse.message)
        } else {
            _thisMonth.value = thisMonthResponse.data?.first
            // Anything other than a true second value, including a missing one, turns the alarm
            // setting off.
            _alarmSetting.value = thisMonthResponse.data?.second == true
        }
        val cherrypicLastMonth = getPrevMonth(cherrypicThisMonth, appContext)
        // Skips the previous-month request when that month falls before the cutoff in this
        // condition. _lastMonth then keeps its earlier value (null on first load), and
        // selectLastMonth shows its toast.
        if (cherrypicLastMonth.year <= 2024 && (cherrypicLastMonth.year != 2024 || cherrypicLastMonth.month < 5)) {
            // 이전 달이 없음
        } else {
            val lastMonthResponse = attendanceRepo.getAttendanceInfo(accessToken!!, true, cherrypicLastMonth)
            if (isError(lastMonthResponse)) {
                onErrorSafe(lastMonthResponse.message)
            } else {
                _lastMonth.value = lastMonthResponse.data?.first
            }
        }
        val checkInTodayResponse = attendanceRepo.checkInNotYet(accessToken!!)
        if (isError(checkInTodayResponse)) {
            onErrorSafe(checkInTodayResponse.message)
        } else {
            // checkInNotYet returns true while today is still open, so the state is inverted here.
            // loadCheckInToday stores the same response with the same inversion, so both writes
            // give the same meaning for the field.
            _todayCheckInState.value = checkInTodayResponse.data != true
        }
        // Runs after the alarm setting has been refreshed, so the reminder follows the server's
        // value.
        setAlarmNotification()
    }

    // 뷰 제어
    fun selectLastMonth() {
        // Switches only when a previous month has been loaded; otherwise the selection stays on
        // this month.
        if (lastMonth.value != null) {
            _selectedLastMonth.value = true
        } else {
            Toast.makeText(appContext, R.string.check_in_event_page_last_month_not_available, Toast.LENGTH_SHORT).show()
        }
    }
    fun selectThisMonth() {
        _selectedLastMonth.value = false
    }
    fun setAlarmSetting(value: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val response = attendanceRepo.setCheckInAlarm(accessToken!!, value)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            // Stores the value the server returns rather than the requested one, then schedules or
            // cancels the reminder to match.
            _alarmSetting.value = response.data == true
            setAlarmNotification()
        }
    }
    /**
     * Refreshes only today's status, with the same inversion as initInformation.
     */
    fun loadCheckInToday() = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val checkInResponse = attendanceRepo.checkInNotYet(accessToken!!)
        if (isError(checkInResponse)) {
            onErrorSafe(checkInResponse.message)
        } else {
            _todayCheckInState.value = checkInResponse.data != true
        }
    }
    fun checkInToday() = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        // Uses the same completion detection as afterAdWatched, but with the server's own check-in
        // time instead of a chosen date.
        val nowCheckInIndex = getLastCheckDateIndexInNeededForComplete()
        val response = attendanceRepo.checkInToday(accessToken!!)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            if (nowCheckInIndex != null && response.data != null) {
                val checkInTime = Date().apply{
                    time = (response.data as Number).toLong() * 1000
                }
                val checkInCalendar = getKoreaCalendar(checkInTime)
                if (checkInCalendar[Calendar.DAY_OF_MONTH] == nowCheckInIndex + 1) {
                    amplitude.track("checkin_complete", mapOf("month" to checkInCalendar[Calendar.YEAR].toString().takeLast(2) + "." + (checkInCalendar[Calendar.MONTH] + 1)))
                }
            }
            amplitude.track("checkin")
            // initInformation and loadCheckInToday run as separate coroutines, so their writes to
            // today's status can land in either order. Both store the same inverted value.
            initInformation()
            loadCheckInToday()
            setAlarmNotification()
        }
    }
    // 다음 날 오후 5시에 알람 설정
    private fun setAlarmNotification() {
        // Every call uses the same intent and request code 0. With FLAG_UPDATE_CURRENT, each call
        // replaces the single pending reminder, and cancel finds that same one.
        val intent = Intent(appContext, StickitReceiver::class.java)
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (_alarmSetting.value) {
            // Seconds and milliseconds are not reset, so the alarm fires at 17:00 plus the current
            // seconds, in the device's default time zone.
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 17)
            calendar.set(Calendar.MINUTE, 0)
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
        }
    }
    // 비즈니스 로직
    fun getLastCheckDateIndexInNeededForComplete(): Int? {
        val currentMonth = _thisMonth.value ?: return null
        // Returns the index only when exactly one day is still CheckInState.none, because that
        // day's check-in would complete the month. With zero or several gaps it returns null, and
        // no completion event is tracked.
        return if (currentMonth.checkInState.count { it == CheckInState.none } == 1) {
            currentMonth.lastUncheckedIndex
        } else null
    }
    /**
     * On success, only reward entries whose count matches are marked received, in the month picked
     * by isLast. If that month is not loaded, nothing changes locally.
     */
    fun receiveReward(isLast: Boolean, count: Int) = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val selfUserId = userInfo.selfUserId!!
        val response = attendanceRepo.getCheckInReward(
            accessToken!!,
            isLast,
            count,
            selfUserId
        )
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            if (isLast) {
                _lastMonth.value?.let {
                    _lastMonth.value = it.copy(
                        rewardState = it.rewardState.map { state ->
                            if (state.count == count) state.copy(received = true) else state
                        },
                    )
                }
            } else {
                _thisMonth.value?.let {
                    _thisMonth.value = it.copy(
                        rewardState = it.rewardState.map { state ->
                            if (state.count == count) state.copy(received = true) else state
                        },
                    )
                }
            }
        }
    }
    /**
     * Sends the fixed count 4 to the same reward endpoint and flags the special reward as
     * received. onSuccess is invoked on the IO dispatcher.
     */
    fun receiveSpecialReward(isLast: Boolean, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            onDisconnectedSafe()
            return@launch
        }
        val selfUserId = userInfo.selfUserId!!
        val response = attendanceRepo.getCheckInReward(accessToken!!, isLast, 4, selfUserId)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            if (isLast) {
                _lastMonth.value?.let {
                    _lastMonth.value = it.copy(
                        specialRewardState = it.specialRewardState.copy(received = true),
                    )
                }
            } else {
                _thisMonth.value?.let {
                    _thisMonth.value = it.copy(
                        specialRewardState = it.specialRewardState.copy(received = true),
                    )
                }
            }
            onSuccess()
        }
    }
    /**
     * There is no network check here. Assets are fetched once per month value: a month that
     * already holds completeAssets is skipped.
     */
    fun loadCheckInCompleteAssets() = viewModelScope.launch(Dispatchers.IO) {
        val selectedMonthValue = selectedMonth.value ?: return@launch
        if (selectedMonthValue.completeAssets != null) return@launch
        val response = attendanceRepo.getCheckInMonthCompleteAsset(accessToken!!, selectedMonthValue.isPast)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            if (selectedMonthValue.isPast) {
                // Writes back only if the held month is still the one requested, so a result that
                // arrives after a reload into another month is dropped.
                if (_lastMonth.value?.month == selectedMonthValue.month){
                    _lastMonth.value = _lastMonth.value?.copy(
                        completeAssets = response.data,
                    )
                }
            } else {
                if (_thisMonth.value?.month == selectedMonthValue.month) {
                    _thisMonth.value = _thisMonth.value?.copy(
                        completeAssets = response.data,
                    )
                }
            }
        }
    }

    /**
     * onSuccess receives the image URL, which may be null, and runs on the IO dispatcher. Nothing
     * happens when no month is selected.
     */
    fun loadSpecialGiftImage(onSuccess: (imageUrl: String?) -> Unit, isCompleted: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val specialReward = selectedMonth.value ?: return@launch
        val response = attendanceRepo.getSpecialGiftImage(accessToken!!, specialReward.isPast, isCompleted)
        if (isError(response)) {
            onErrorSafe(response.message)
        } else {
            onSuccess(response.data)
        }
    }
}

/** The view model asks for the connection as a call; the base gives it as a property. */
private fun StickitViewModelBase.isNetworkConnectedNow() = isNetworkConnectedNow
/**
 * Exposes the base's login flag as a call for other code in this module.
 */
internal fun StickitViewModelBase.isLogin() = isLogin
