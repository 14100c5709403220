package com.pellavio.cherrypic.utils.date.epochSecond

import com.pellavio.cherrypic.utils.date.getServerEnglandDate
import com.pellavio.cherrypic.utils.date.serverDateFormat
import java.util.Date

/** Epoch milliseconds in the server's date-time form (UTC). */
fun toServerFormString(epochMillis: Long): String = serverDateFormat().format(Date(epochMillis))

@JvmName("toServerFormStringOf")
fun Long.toServerFormString(): String = toServerFormString(this)

/** A server date-time string as epoch milliseconds. */
fun String.toEpochMillis(): Long = getServerEnglandDate(this).time
