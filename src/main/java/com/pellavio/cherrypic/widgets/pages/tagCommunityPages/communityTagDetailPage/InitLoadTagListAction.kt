/*
 * A function object that forwards each call straight to the given load callback.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

class InitLoadTagListAction(
    private val initLoadTagList: () -> Unit,
): ()->Unit {
    override fun invoke() {
        initLoadTagList()
    }
}
