/*
 * Both entry points run the disconnect callback once and do nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun followingTagListDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}

private class FollowingTagListDisconnected(private val onDisconnected: () -> Unit) {
  fun invoke() {

    this.onDisconnected.invoke()
  }
}

/**
 * Routes through the private wrapper class, with the same result as calling the callback directly.
 */
internal fun loadMoreFollowingTagDisconnected(onDisconnected: () -> Unit) = FollowingTagListDisconnected(onDisconnected).invoke()
