/*
 * Predicate that matches any Uri equal to the stored target, usable as a (Uri) -> Boolean filter.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.net.Uri

internal class DeleteImageMatcher(
    private val target: Uri,
) : (Uri) -> Boolean {

    override fun invoke(value: Uri): Boolean {
        return (value == target)
    }
}
