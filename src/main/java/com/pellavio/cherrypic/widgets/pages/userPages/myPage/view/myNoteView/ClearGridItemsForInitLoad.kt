/*
 * Empties the model's grid item list so that later appends start from an empty grid.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun clearGridItemsForInitLoad(model: MyNoteViewModel) {
    model.gridItemList.clear()
}
