package com.pellavio.cherrypic.utils.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun DisableBack() {
    // With enabled false this handler never intercepts back, so back presses pass through.
    BackHandler(enabled = false) {}// essentially a no-op
}
