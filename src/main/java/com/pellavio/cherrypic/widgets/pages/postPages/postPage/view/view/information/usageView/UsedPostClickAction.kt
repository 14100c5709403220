/*
 * Wraps one used-post entry as a no-argument click callback that navigates to its postId, if set.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

internal class UsedPostClickAction(val item: UsedProductValue, val navigateToPostByPostId: (Long) -> Unit) : () -> Unit {
    override fun invoke() {
        item.postId?.let { navigateToPostByPostId(it) }
    }
}
