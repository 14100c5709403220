/*
 * Wraps the check-in (attendance) endpoints of CherrypicApi, with a few top-level helpers for its
 * time and string handling. Each suspend method turns an unsuccessful response into
 * parseError(response, appContext) and a successful one into ApiState.Success, filling a default
 * when the body or a field is missing. The repository also keeps an ad-skip deadline in
 * SharedPreferences through the getLongValue/putLongValue helpers of
 * CherrypicSharedPreferencesBase: saveSkipCheckInAd writes it and skipCheckInAd reads it.
 * getAttendanceInfo does most of the work. It decodes the server's attendance bitmask into per-day
 * CheckInState values and marks streaks with the limited String.replace. It then derives reward
 * availability from those states, checkInSpecialGiftAvailable and getCheckInReceiveLimitMonthDate.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.date.getMonthDateName
import com.pellavio.cherrypic.models.vo.date.getNextMonth
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import java.util.Calendar
import android.content.SharedPreferences
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.attendance.AdvertisementCheckInRequestModel
import com.pellavio.cherrypic.models.dto.repo.attendance.SetCheckInAlarmRequestModel
import com.pellavio.cherrypic.models.dto.repo.attendance.GetCheckInRewardRequestModel
import com.pellavio.cherrypic.models.vo.attendance.CheckInCompleteAssetsValue
import com.pellavio.cherrypic.models.vo.date.getThisMonth
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesBase
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInMonthValue
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInRewardValue
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInSpecialRewardValue
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.CheckInState
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * True while the current Korean time is strictly before a hard-coded cutoff. Passing isLast moves
 * the cutoff one month and one day-of-month setting later.
 */
fun checkInSpecialGiftAvailable(isLast: Boolean): Boolean {
    // Calendar.MONTH is zero-based, so 4 and 5 are consecutive months. The cutoff keeps the
    // milliseconds of the moment the calendar was created, so both sides of the comparison are
    // full epoch milliseconds.
    val date = getKoreaCalendar().apply {
        set(Calendar.YEAR, 2024)
        set(Calendar.MONTH, if (isLast) 5 else 4)
        set(Calendar.DATE, if (isLast) 30 else 31)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }.time.time
    return getKoreaCalendar().time.time < date
}

/**
 * Formats a date in the month after this one, with the day set to that month's dateCount.
 * CherrypicMonthValue.month is treated as one-based, so it is reduced by 1 before being given to
 * Calendar.MONTH.
 */
fun CherrypicMonthValue.getCheckInReceiveLimitMonthDate(context: Context): String {
    return with(getNextMonth(context)) {
        getKoreaCalendar().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DATE, dateCount)
        }.getMonthDateName()
    }
}

// Replaces only the first [limit] occurrences of [oldValue] with [newValue].
internal fun String.replace(oldValue: String, newValue: String, limit: Int): String {
    // Each non-overlapping match, scanned left to right, increments count. A limit of 0 or less
    // leaves the string unchanged. For example, "1111111111111111" (16 ones) with ("1111111",
    // "6777778", 3) becomes "6777778677777811". This overload takes an Int third argument, so
    // calls with a Boolean still resolve to the standard library's ignoreCase version.
    var count = 0
    return Regex(Regex.escape(oldValue)).replace(this) {
        if (count++ < limit) newValue else it.value
    }
}

/**
 * Application-wide singleton; all persisted state lives in the injected SharedPreferences, not in
 * fields.
 */
@Singleton
class AttendanceRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext
    private val appContext: Context,
    override val sharedPreferences: SharedPreferences
) : CherrypicSharedPreferencesBase {
    /**
     * The stored value is an epoch-seconds deadline, so it is compared with the current time
     * divided by 1000. When nothing was saved, the default Long.MIN_VALUE makes this false, so the
     * ad is not skipped.
     */
    val skipCheckInAd: Boolean
        get() {
            val lastSeenAd = getLongValue("check_in_skip_ad", Long.MIN_VALUE)
            return getKoreaCalendar().time.time / 1000 <= lastSeenAd
        }

    // Skip the check-in ad until the last second of this month (Korean time)
    fun saveSkipCheckInAd() {
        // Moves today's Korean calendar to day dateCount of this month at 23:59:59. The
        // milliseconds are dropped by the division, so the ad stays skipped through that final
        // second inclusive.
        val thisMonth = getThisMonth(appContext)
        val calendar = getKoreaCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, thisMonth.dateCount)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        putLongValue("check_in_skip_ad", calendar.time.time / 1000)
    }

    /**
     * Success(true) means not yet attended. A missing body or a null or false isAttended also
     * yields true, and only an explicit isAttended == true yields false.
     */
    suspend fun checkInNotYet(
        accessToken: String
    ): ApiState<Boolean> {
        val response = api.checkInNotYet(
            accessToken
        )
        val body = response.body()
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(body?.isAttended != true)
        }
    }

    /**
     * Returns the server's check-in timestamp converted to Long, or 0L when the body or timeStamp
     * is missing.
     */
    suspend fun checkInToday(
        accessToken: String
    ): ApiState<Long> {
        val response = api.checkInToday(
            accessToken
        )
        val body = response.body()
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(body?.timeStamp?.toLong() ?: 0L)
        }
    }

    /**
     * The result reflects the server's reported isAlarm, not the requested setting. A missing body
     * or field reads as false.
     */
    suspend fun setCheckInAlarm(
        accessToken: String,
        setting: Boolean
    ): ApiState<Boolean> {
        val body = SetCheckInAlarmRequestModel(
            alarm = setting
        )
        val response = api.setCheckInAlarm(
            accessToken,
            body
        )
        val result = response.body()
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(result?.isAlarm == true)
        }
    }

    /**
     * last selects the "last" month period, otherwise "current". count is sent as rewardIndex
     * together with userId. The response body is ignored, so a success carries only Unit.
     */
    suspend fun getCheckInReward(
        accessToken: String,
        last: Boolean,
        count: Int,
        userId: Long,
    ): ApiState<Unit> {
        val month = if (last) "last" else "current"
        val body = GetCheckInRewardRequestModel(
            rewardIndex = count,
            month = month
        )
        val response = api.getCheckInReward(
            accessToken,
            userId,
            body
        )
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    /**
     * Available only when the server reports a remainingAd count above zero. A missing body counts
     * as unavailable.
     */
    suspend fun getAdvertisementCheckInAvailable(
        accessToken: String
    ): ApiState<Boolean> {
        val response = api.getAdvertisementViewAvailableCount(
            accessToken
        )
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(response.body()?.let {
                it.remainingAd > 0
            } ?: false)
        }
    }

    /**
     * Sends the caller's timeStamp in the request body and returns the server's timestamp as Long,
     * or 0L when it is absent.
     */
    suspend fun advertisementCheckIn(
        accessToken: String,
        timeStamp: Long
    ): ApiState<Long> {
        val response = api.advertisementCheckIn(
            accessToken,
            AdvertisementCheckInRequestModel(
                timeStamp = timeStamp
            )
        )
        val body = response.body()
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(body?.timeStamp?.toLong() ?: 0L)
        }
    }

    /**
     * The period string here is "isLast" or "current", and a missing body gives Success(null).
     * Each color string is parsed as base-16 with toInt(16), so a value that is not hex or does
     * not fit in an Int throws NumberFormatException instead of returning an error state.
     */
    suspend fun getCheckInMonthCompleteAsset(
        accessToken: String,
        isLast: Boolean
    ): ApiState<CheckInCompleteAssetsValue?> {
        val userMailPeriod = if (isLast) "isLast" else "current"
        val response = api.getCheckInSuccessAsset(
            accessToken,
            userMailPeriod
        )
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(response.body()?.let {
                CheckInCompleteAssetsValue(
                    it.completeTabletImageUrl,
                    it.completeMobileImageUrl,
                    it.fontColor.toInt(16),
                    it.buttonColor.toInt(16),
                    it.stampColor.toInt(16),
                    it.stampFontColor.toInt(16)
                )
            })
        }
    }

    /**
     * Returns the sticker image URL for the requested period and completion flag, or null when the
     * body or URL is missing.
     */
    suspend fun getSpecialGiftImage(
        accessToken: String,
        isLast: Boolean,
        isCompleted: Boolean,
    ): ApiState<String?> {
        val userMailPeriod = if (isLast) "isLast" else "current"
        val response = api.getSpecialGiftImage(
            accessToken,
            userMailPeriod,
            isCompleted
        )
        val body = response.body()
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(
                body?.stickerImageUrl
            )
        }
    }

    /**
     * Builds the month view from the attendance bitmask and the per-reward flags. It also returns
     * the server's alarm flag, defaulting to false, as the second element of the pair.
     */
    suspend fun getAttendanceInfo(
        accessToken: String,
        isLast: Boolean,
        month: CherrypicMonthValue,
    ): ApiState<Pair<CheckInMonthValue, Boolean>?> {
        val userMailPeriod = if (isLast) "last" else "current"
        val response = api.getUserAttendanceInfo(
            accessToken,
            userMailPeriod
        )
        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            // The attendance Int becomes a binary string, left-padded with '0' to the month's
            // dateCount, so the last character is the lowest bit. For example, 7 with dateCount 30
            // gives 27 zeros followed by "111". A value whose binary form is longer than dateCount
            // is not trimmed.
            var attendanceString =
                Integer.toBinaryString(response.body()?.attendance ?: 0)
            attendanceString =
                attendanceString.padStart(month.dateCount, '0')
            // Mark seven-day check-in streaks as completed weeks (6 = start, 7 = middle, 8 = end)
            attendanceString = attendanceString.replace("1111111", "6777778", 3)
            // Each character becomes one day's state. '0' and any other unmatched character become
            // none, so positions inside a streak read as success_start, success or success_end
            // instead of checkIn.
            val checkIns: List<CheckInState> = attendanceString.map {
                when (it) {
                    '1' -> CheckInState.checkIn
                    '6' -> CheckInState.success_start
                    '7' -> CheckInState.success
                    '8' -> CheckInState.success_end
                    else -> CheckInState.none
                }
            }
            // Each success_end marks one completed seven-day streak, so rewards 1, 2 and 3 unlock
            // at one, two and three streaks. For example, 16 consecutive check-ins give two
            // success_end entries, unlocking rewards 1 and 2. The third reward's count is 3 only
            // while checkInSpecialGiftAvailable holds, otherwise 1.
            val rewards = listOf(
                CheckInRewardValue(
                    reward = 1,
                    count = 1,
                    received = response.body()?.reward?.`1` == true,
                    available = checkIns.count { it == CheckInState.success_end } >= 1
                ),
                CheckInRewardValue(
                    reward = 2,
                    count = 1,
                    received = response.body()?.reward?.`2` == true,
                    available = checkIns.count { it == CheckInState.success_end } >= 2
                ),
                CheckInRewardValue(
                    reward = 3,
                    count = if (checkInSpecialGiftAvailable(isLast)) 3 else 1,
                    received = response.body()?.reward?.`3` == true,
                    available = checkIns.count { it == CheckInState.success_end } >= 3
                )
            )
            // The special reward needs the special window to be open and no day in the whole
            // padded string to be none, so every position must hold a check-in or streak state.
            val specialReward = CheckInSpecialRewardValue(
                received = response.body()?.reward?.`4` == true,
                available = checkInSpecialGiftAvailable(isLast) && checkIns.find {
                    it == CheckInState.none
                } == null
            )
            ApiState.Success(
                Pair(
                    CheckInMonthValue(
                        month,
                        checkIns,
                        rewards,
                        specialReward,
                        isLast,
                        month.getCheckInReceiveLimitMonthDate(appContext),
                        null,
                        if (!isLast) {
                            // For the current month, this looks only at days before today (the
                            // first dayOfMonth - 1 positions) and gives the index of the latest
                            // missed one. For example, on the 10th with days 3 and 5 missed, it
                            // gives index 4, and it gives -1 when none were missed. For the last
                            // month it is null.
                            checkIns
                                .take(getKoreaCalendar().get(Calendar.DAY_OF_MONTH) - 1)
                                .indexOfLast {
                                    it == CheckInState.none
                                }
                        } else null
                    ),
                    response.body()?.isAlarm ?: false
                )
            )
        }
    }
}
