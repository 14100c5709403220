/*
 * Calls the caller's onDisconnected callback once, for when saving the post loses its connection.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveLimitedUserProductPostDisconnected(
    onDisconnected: () -> Unit)
{
    onDisconnected()
}
