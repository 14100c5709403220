/*
 * Checks the conversions between epoch milliseconds and the server's UTC text form in both
 * directions, a refusal of other formats, Seoul-time display of server dates, and the 15-minute
 * countdown read from a server timestamp.
 */
package com.pellavio.cherrypic.utils.date

import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import java.text.ParseException
import java.util.Calendar

/** The server's UTC date-time form, and the Seoul calendar the app shows dates in. */
@RunWith(CherrypicTestRunner::class)
class ServerDateTest {
    @Test
    fun serverFormIsUtcBothWays() {
        // Epoch zero pins the format: milliseconds always appear and the zone is written as a
        // literal Z.
        assertEquals("1970-01-01T00:00:00.000Z", 0L.toServerFormString())
        // The plain-function form must match the extension form checked above.
        assertEquals("2024-03-04T15:30:00.250Z", toServerFormString(1709566200250L))
        assertEquals(1709566200250L, "2024-03-04T15:30:00.250Z".toEpochMillis())
        // getServerEnglandDate gives a Date holding the same milliseconds.
        assertEquals(1709566200250L, getServerEnglandDate("2024-03-04T15:30:00.250Z").time)
    }

    /**
     * A date without a time part throws ParseException rather than defaulting to midnight.
     */
    @Test(expected = ParseException::class)
    fun aStringInAnotherFormIsRefused() {
        "2024-03-04".toEpochMillis()
    }

    @Test
    fun datesAreShownInSeoulTime() {
        // 15:30 UTC is 00:30 the next day in Seoul
        assertEquals("2024.03.05", getEnglandDateFormatToKoreanDateDotted("2024-03-04T15:30:00.000Z"))
        // Seoul is UTC+9, so 15:30 UTC reads as hour 0 here.
        val calendar = "2024-03-04T15:30:00.000Z".getServerEnglandDate().getKoreaCalendar()
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY))
        assertEquals("Asia/Seoul", koreaCalendar.timeZone.id)
        // Two reads of koreaCalendar give different objects, so each read yields a fresh Calendar
        // that callers can change freely.
        assertNotSame(koreaCalendar, koreaCalendar)
    }

    @Test
    fun theFifteenMinuteLimitCountsDownToZero() {
        // Five minutes in, 10 minutes (600 s) remain; the range allows for a second or two spent
        // between these calls.
        val fiveMinutesAgo = toServerFormString(System.currentTimeMillis() - 5 * 60_000)
        assertTrue(getTimeLimit15MinuteSeconds(fiveMinutesAgo) in 598..600)
        // Twenty minutes in, the limit has passed, and the result stays at 0 instead of going
        // negative.
        assertEquals(0, getTimeLimit15MinuteSeconds(toServerFormString(System.currentTimeMillis() - 20 * 60_000)))
    }

    @Test
    fun epochSecondsAndMillisAgree() {
        val millis = getCurrentEpochSecondMillis()
        // Seconds are read after milliseconds, so the difference is 0, or 1 if a second boundary
        // passes between the two reads.
        assertTrue(getCurrentEpochSecond() - millis / 1000 in 0..1)
    }
}
