/*
 * After a successful social login, sets the Amplitude user property prod to the release flag, then
 * passes isNew to onSuccess.
 */
package com.pellavio.cherrypic.application.activity

import com.amplitude.android.events.Identify
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_RELEASE

private suspend fun loginSocialSuccess(
    amplitude: Amplitude,
    onSuccess: (Boolean) -> Unit,
    isNew: Boolean,
) {
    amplitude.identify(
        Identify().set(
            "prod",
            RUNTIME_MODE_IS_RELEASE,
        ),
    )
    onSuccess(isNew)
}
