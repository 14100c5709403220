/*
 * Suspends until the given callback has run once, adding nothing around it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal suspend fun addMissingMessagesAfterAdd(
    afterAdd: suspend () -> Unit,
) { afterAdd() }
