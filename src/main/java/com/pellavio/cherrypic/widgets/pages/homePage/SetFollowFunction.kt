/*
 * Suspending adapter that forwards an id and follow flag to updateFollow.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

class SetFollowFunction(
    private val receiver: HomeFollowViewModel
) : suspend (Long, Boolean) -> Unit {
    override suspend fun invoke(id: Long, follow: Boolean) {
        receiver.updateFollow(id, follow)
    }
}
