/*
 * Reads the current clock time as whole epoch seconds or as milliseconds, and JvmName wrappers
 * expose both to Java callers.
 */
package com.pellavio.cherrypic.utils.date.epochSecond

import android.os.Build
import java.time.Instant

val currentEpochSecond get() =
    if (Build.VERSION.SDK_INT > 26) Instant.now().epochSecond
    else System.currentTimeMillis() / 1000

val currentEpochSecondMillis get() = System.currentTimeMillis()

@JvmName("currentEpochSecondNow")
fun getCurrentEpochSecond(): Long = currentEpochSecond

@JvmName("currentEpochSecondMillisNow")
fun getCurrentEpochSecondMillis(): Long = currentEpochSecondMillis
