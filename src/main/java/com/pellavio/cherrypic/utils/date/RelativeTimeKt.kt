/*
 * Describes how long ago a server timestamp was, as localized text from ICU's
 * RelativeDateTimeFormatter. The elapsed milliseconds are compared against the fixed unit lengths
 * at the bottom, smallest first. The first unit whose next-larger unit is not yet reached is used,
 * and the count is floored to a whole number.
 */
package com.pellavio.cherrypic.utils.date

import android.icu.text.RelativeDateTimeFormatter

import java.util.Date

import kotlin.math.floor

fun getRelativeTime(isoTimeString: String): String {

    val date = getServerEnglandDate(isoTimeString)

    // Positive for past timestamps; a future timestamp gives a negative value.
    val diff = Date().time - date.time

    val formatter = RelativeDateTimeFormatter.getInstance()

    val timeStr = when {
        // Anything under one minute, negative differences included, prints the plain "now" phrase.
        diff / MINUTE_MILLIS < 1.0 -> {
            formatter.format(
                RelativeDateTimeFormatter.Direction.PLAIN,
                RelativeDateTimeFormatter.AbsoluteUnit.NOW
            )
        }

        diff / HOUR_MILLIS < 1.0 -> {
            // For example, a diff of 150,000 ms is 2.5 minutes, which is floored to 2.
            formatter.format(
                floor(diff / MINUTE_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.MINUTES
            )
        }

        diff / DAY_MILLIS < 1.0 -> {
            formatter.format(
                floor(diff / HOUR_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.HOURS
            )
        }

        diff / WEEK_MILLIS < 1.0 -> {
            // For example, 29 days falls short of the 30-day month and reads as floor(29 / 7) = 4
            // weeks later on.
            formatter.format(
                floor(diff / DAY_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.DAYS
            )
        }

        // Months count as 30 days and years as 365, so 35 days ago is floor(35 / 30) = 1 month.
        diff / MONTH_MILLIS < 1.0 -> {
            formatter.format(
                floor(diff / WEEK_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.WEEKS
            )
        }

        diff / YEAR_MILLIS < 1.0 -> {
            formatter.format(
                floor(diff / MONTH_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.MONTHS
            )
        }

        else -> {
            formatter.format(
                floor(diff / YEAR_MILLIS),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.YEARS
            )
        }
    }

    return timeStr
}

const val MINUTE_MILLIS = 1000 * 60.toDouble()
const val HOUR_MILLIS = 1000 * 60 * 60.toDouble()
const val DAY_MILLIS = 1000 * 60 * 60 * 24.toDouble()
const val WEEK_MILLIS = DAY_MILLIS * 7.toDouble()
const val MONTH_MILLIS = DAY_MILLIS * 30.toDouble()
const val YEAR_MILLIS = DAY_MILLIS * 365.toDouble()
