package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Starts only from zero and advances in steps, leaving the last part for the actual completion.
internal suspend fun animateUploadProgress(uploadProgress: MutableState<Float>) {
    // Any nonzero value means progress was already set elsewhere, so the animation never restarts
    // or overrides it.
    if (uploadProgress.value != 0f) return
    while (uploadProgress.value < 0.9f) {
        // Each 150 ms step adds 0.1, so about nine steps take roughly 1.35 seconds.
        delay(150L)
        uploadProgress.value += 0.1f
    }
}
