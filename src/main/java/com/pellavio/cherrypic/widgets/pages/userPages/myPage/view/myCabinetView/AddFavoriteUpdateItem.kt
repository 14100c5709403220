/*
 * Marks the first grid item whose productId matches as favorited, storing a copy in its slot.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

private fun updateItem(productId: Long, viewModel: MyCabinetViewModel)
{
    // If no item matches, the function returns without changing anything.
    val item = viewModel._gridItemList.find { it.productId == productId } ?: return
    val index = viewModel._gridItemList.indexOf(item)
    viewModel._gridItemList[index] = item.copy(isFavorite = true)
}
