/*
 * Wraps the view model's menu-tab selection as a plain one-argument function, forwarding each tab
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage

class SelectMenuTabFunction(private val receiver: UserPageViewModel) : Function1<EMenuUserPage, Unit> {
    
    override fun invoke(it: EMenuUserPage) {
        receiver.selectMenuTab(it)
    }


}
