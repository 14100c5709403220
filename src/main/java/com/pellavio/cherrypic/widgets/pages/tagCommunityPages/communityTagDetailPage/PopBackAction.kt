/*
 * Wraps the supplied back-navigation callback as a no-argument action object.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

class PopBackAction(
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
