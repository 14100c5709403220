/*
 * Sends named Firebase Analytics events only when RUNTIME_MODE_IS_RELEASE is true. Callers fill
 * the event Bundle through the lambda, usually with the param helpers.
 */
package com.pellavio.cherrypic.utils.analytics.firebase

import android.os.Bundle
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_RELEASE
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

inline fun logEventFirebase(
    name: String,
    applyProperty: Bundle.() -> Unit = {}
) {
    // When the flag is false, the inlined lambda never runs, so its side effects are skipped too.
    if(RUNTIME_MODE_IS_RELEASE) {
        Firebase.analytics.logEvent(
            name,
            Bundle().apply {
                applyProperty()
            })
    }
}

/** The `param` call form that logEventFirebase blocks use, on the event's Bundle. */
fun Bundle.param(key: String, value: String) = putString(key, value)
/**
 * The Long overload uses putLong, so the value stays numeric in the Bundle.
 */
fun Bundle.param(key: String, value: Long) = putLong(key, value)
