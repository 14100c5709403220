/*
 * Just runs the given callback; the user list stays unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun loadMoreFollowingUsersDisconnected(
    onDisconnected: () -> Unit
) = onDisconnected()
