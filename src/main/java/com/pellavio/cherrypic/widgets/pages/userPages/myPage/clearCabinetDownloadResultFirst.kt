/*
 * Returns a bound reference to the cabinet view model's clearDownloadResult, to be called later.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

fun clearCabinetDownloadResultFirst(
    viewModel: MyCabinetViewModel,
) = viewModel::clearDownloadResult
