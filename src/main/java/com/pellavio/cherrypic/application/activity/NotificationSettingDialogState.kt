package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Factory function for the notification setting dialog visibility state.
 */
val NotificationSettingDialogState: () -> MutableState<Boolean> = { mutableStateOf(false) }
