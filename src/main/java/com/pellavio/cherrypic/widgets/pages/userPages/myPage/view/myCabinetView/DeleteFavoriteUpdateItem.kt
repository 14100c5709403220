/*
 * Clears the favorite flag on the first grid item matching productId by storing a copy.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

private fun updateItem(productId: Long, viewModel: MyCabinetViewModel)
{
    // The !! throws if no item has this productId.
    val item = viewModel._gridItemList.find { it.productId == productId }!!
    val index = viewModel._gridItemList.indexOf(item)
    viewModel._gridItemList[index] = item.copy(isFavorite = false)
}
