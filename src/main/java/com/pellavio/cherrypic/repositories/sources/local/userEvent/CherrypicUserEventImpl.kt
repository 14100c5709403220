/*
 * Keeps one app-wide login flag in Compose state; notifyLoginEvent sets it, handleLoginEvent
 * clears it, and only these methods write it because callers receive a read-only State.
 */
package com.pellavio.cherrypic.repositories.sources.local.userEvent

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CherrypicUserEventImpl @Inject constructor(
) : CherrypicUserEvent {
    private val _hasLoginEvent = mutableStateOf(false)
    override val hasLoginEvent: State<Boolean> = _hasLoginEvent

    override fun notifyLoginEvent() {
        _hasLoginEvent.value = true
    }

    override fun handleLoginEvent() {
        _hasLoginEvent.value = false
    }
}
