/*
 * Login-event flag as Compose State, with calls to raise and clear it.
 */
package com.pellavio.cherrypic.repositories.sources.local.userEvent

import androidx.compose.runtime.State

interface CherrypicUserEvent {
    val hasLoginEvent: State<Boolean>
    fun notifyLoginEvent()
    fun handleLoginEvent()
}
