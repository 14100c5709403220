/*
 * Empties the model's post list; refreshHomePostList runs it on the main dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun clearPostList(model: NewHomeViewModel) {
    model._postList.clear()
}
