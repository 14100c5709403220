/*
 * Returns the floating button handler, which logs note creation from home, then opens the note
 * screen.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude

@Composable
internal fun FabClickedLambda(
    amplitude: Amplitude,
    navigateToNote: () -> Unit,
) = {
    amplitude.track("note_create", mapOf("where" to "home"))
    navigateToNote()
}
