/*
 * Adapts a remembered countdown into a string provider; every call reads the state's current
 * value, so each result reflects the latest time left.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.content.Context
import androidx.compose.runtime.MutableState

internal class TimeLeftStringFunction(
    private val context: Context,
    private val timeLeftUntilNextDay: MutableState<Long>
) : () -> String {
    override fun invoke(): String = getTimeLeft(context, timeLeftUntilNextDay.value)
}
