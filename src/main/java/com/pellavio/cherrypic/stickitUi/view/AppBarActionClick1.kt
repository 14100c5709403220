package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions

/**
 * Reports the fixed action only when the incoming flag is true; false is ignored.
 */
class AppBarActionClick1(
    private val onAppBarActionClicked: (EMenuAppBarActions) -> Unit,
    private val action: EMenuAppBarActions,
) : ((Boolean) -> Unit) {
    override fun invoke(clicked: Boolean) {
        if (clicked) {
            onAppBarActionClicked(action)
        }
    }
}
