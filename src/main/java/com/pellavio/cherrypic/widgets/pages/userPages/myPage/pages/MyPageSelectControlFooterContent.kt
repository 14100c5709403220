/*
 * Chooses which selection footer to draw from the runtime type of a single target object. Covers
 * cabinet, note, like and post view models, and each branch passes the matched, smart-cast target
 * into its footer.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageNoteSelectControlFooter
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter.MyPageCabinetSelectControlFooter
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter.MyPageLikeSelectControlFooter
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter.MyPagePostSelectControlFooter

/**
 * target is typed Any?, so the caller can pass whichever tab view model is active without a shared
 * supertype.
 */
internal class MyPageSelectControlFooterContent(private val target: Any?) {
    /**
     * The when checks run top to bottom. If target matched more than one listed type, only the
     * first matching footer would be shown.
     */
    @Composable
    operator fun invoke(
        myPageSelectControlFooterPhoneBase: RowScope
    ) {
        // Shows the footer matching the current tab's view model; anything else shows nothing
        when (target) {
            is MyCabinetViewModel -> MyPageCabinetSelectControlFooter(viewModel = target)
            is MyNoteViewModel -> MyPageNoteSelectControlFooter(viewModel = target)
            is MyLikeViewModel -> MyPageLikeSelectControlFooter(viewModel = target)
            is MyPostViewModel -> MyPagePostSelectControlFooter(target, true)
        }
    }
}
