/*
 * Adapts a MyPageViewModel, held as Any and cast on each call, into a no-argument callback that
 * opens the create-folder dialog.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel


internal class MyPageTabCreateFunction(
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        (receiver as MyPageViewModel).showCreateFolderDialog()
    }
}
