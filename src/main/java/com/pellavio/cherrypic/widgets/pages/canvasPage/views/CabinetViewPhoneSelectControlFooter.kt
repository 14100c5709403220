/*
 * Wraps MyPageCabinetSelectControlFooter as a composable that takes a RowScope, so it fits a slot
 * that expects row-scoped content. The scope argument is ignored, and only the stored view model
 * is passed on.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter.MyPageCabinetSelectControlFooter

internal class CabinetViewPhoneSelectControlFooter(
    private val cabinetViewModel: MyCabinetViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        MyPageCabinetSelectControlFooter(
            cabinetViewModel = cabinetViewModel
        )
    }
}
