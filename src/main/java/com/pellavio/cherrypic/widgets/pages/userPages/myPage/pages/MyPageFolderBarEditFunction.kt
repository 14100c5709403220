package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference bound to a MyPageViewModel receiver. A receiver of any other type fails the
 * cast in invoke with a ClassCastException.
 */
internal class MyPageFolderBarEditFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    MyPageViewModel::class.java,
    "showEditFolderDialog",
    "showEditFolderDialog()V",
    0,
),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as MyPageViewModel).showEditFolderDialog()
    }
}
