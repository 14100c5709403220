package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Factory function for the forced update dialog visibility state.
 */
val ForcedUpdateVisibilityState: () -> MutableState<Boolean> = { mutableStateOf(false) }
