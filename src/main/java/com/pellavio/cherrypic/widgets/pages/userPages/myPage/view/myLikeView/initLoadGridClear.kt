/*
 * Removes every entry from the view model's _gridItemList in place.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

private suspend fun initLoadGridClear(model: MyLikeViewModel) {
    model._gridItemList.clear()
}
