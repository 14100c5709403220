/*
 * Picks the selection-mode footer that matches the content view model it is given, using runtime
 * type checks, and draws it inside the caller's row. The value is held as Any?, so one selector
 * can serve all four content views; null or any other type draws nothing.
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

class MyPageSelectControlFooterSelector(private val item: Any?) {
    @Composable()
    operator fun RowScope.invoke() {
        // Checks run in order and stop at the first match, so a model that is more than one of
        // these types gets the earliest footer.
        if(item is MyCabinetViewModel){
            MyPageCabinetSelectControlFooter(item)
        } else if(item is MyNoteViewModel){
            MyPageNoteSelectControlFooter(item)
        } else if(item is MyLikeViewModel){
            MyPageLikeSelectControlFooter(item)
        } else if(item is MyPostViewModel){
            // Only the post footer takes an extra flag, passed as false here.
            MyPagePostSelectControlFooter(item, false)
        }
    }
}
