/*
 * Invokes the given disconnect callback on the main thread, whatever dispatcher the caller
 * suspends from.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyDonationHistoryDisconnected(onDisconnected: () -> Unit) = withContext(
    Dispatchers.Main) { onDisconnected() }
