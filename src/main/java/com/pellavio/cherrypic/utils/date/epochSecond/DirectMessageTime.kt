/*
 * Formats an epoch-millisecond timestamp as hour and minute, and ICU chooses the locale's layout
 * for the hh:mm skeleton.
 */
package com.pellavio.cherrypic.utils.date.epochSecond

import android.icu.text.DateFormat
import java.util.Date

fun Long.toDirectMessageTime(): String {
    val INSTANCE = DateFormat.getInstanceForSkeleton("hh:mm")

    return INSTANCE.format(Date(this@toDirectMessageTime))
}
