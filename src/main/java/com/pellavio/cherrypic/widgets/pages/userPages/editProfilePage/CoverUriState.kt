/*
 * Creates a new Compose state holding a nullable Uri, starting at null, on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CoverUriState : () -> MutableState<Uri?> {
    override fun invoke() = mutableStateOf<Uri?>(null)
}
