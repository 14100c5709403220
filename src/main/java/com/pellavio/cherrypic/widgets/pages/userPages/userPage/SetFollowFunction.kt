/*
 * Exposes the view model's follow update as a suspending two-argument function, so callers need a
 * coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class 
SetFollowFunction(private val receiver: UserPageViewModel) : suspend (Long, Boolean) -> Unit {
    
    override suspend fun invoke(userId: Long, follow: Boolean) {
        receiver.updateFollow(userId, follow)
    }
}
