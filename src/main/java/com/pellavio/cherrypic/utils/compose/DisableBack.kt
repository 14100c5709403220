package com.pellavio.cherrypic.utils.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun DisableBack() {
    // With enabled true this handler intercepts back, so back presses are consumed.
    BackHandler(enabled = true) {}// essentially a no-op
}
