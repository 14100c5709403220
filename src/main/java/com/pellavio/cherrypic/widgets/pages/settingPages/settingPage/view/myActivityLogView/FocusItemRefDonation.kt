/*
 * A callable reference bound to one SettingViewModel, which forwards each log entry it receives to
 * that view model's focusItem.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import com.pellavio.cherrypic.models.vo.transaction.log.LogValueBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity of 1, receiver, owner class, name and signature passed up describe the reference for
 * equality checks and reflection.
 */
internal class FocusItemRefDonation(viewModel: SettingViewModel) :
    FunctionReferenceImpl(1, viewModel, SettingViewModel::class.java, "focusItem", "focusItem(Lcom/pellavio/cherrypic/models/vo/transaction/log/LogValueBase;)V", 0),
    Function1<LogValueBase, Unit> {
    /**
     * The receiver is the view model passed to the constructor, so this cast holds.
     */
    override fun invoke(p0: LogValueBase) {
        (this.receiver as SettingViewModel).focusItem(p0)
    }
}
