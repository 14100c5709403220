/*
 * Suspending function object that passes a user id and follow flag to the view model, so callers
 * need a coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class MyPageSetFollow(private val receiver: MyPageViewModel) :
    suspend (Long, Boolean) -> Unit {
    override suspend fun invoke(userId: Long, isFollow: Boolean) {
        receiver.updateFollow(userId, isFollow)
    }
}
