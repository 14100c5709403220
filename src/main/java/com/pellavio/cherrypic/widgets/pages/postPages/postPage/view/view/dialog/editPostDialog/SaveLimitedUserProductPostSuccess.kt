/*
 * Runs the caller's suspending success callback once, inside this suspend call, after the post is
 * saved.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveLimitedUserProductPostSuccess(
    onSuccess: suspend () -> Unit)
{
    onSuccess()
}
