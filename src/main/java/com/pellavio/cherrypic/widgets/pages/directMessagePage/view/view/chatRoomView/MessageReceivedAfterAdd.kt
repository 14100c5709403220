/*
 * Suspends until the given callback finishes, doing no work of its own.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal suspend fun messageReceivedAfterAdd(
    afterAdd: suspend () -> Unit,
) { afterAdd() }
