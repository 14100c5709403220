package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

/**
 * Empties the view model's grid list so that later appends start from nothing.
 */
internal suspend fun MyCabinetViewModel.clearGridItems() {
        _gridItemList.clear()
    }
