/*
 * Wraps an app bar action as a boolean callback that hands the stored action to
 * onAppBarActionClicked.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions

internal class StickitAppbarMessageActionClickHandler(
    val onAppBarActionClicked: (action: EMenuAppBarActions) -> Unit,
    val action: EMenuAppBarActions,
): (Boolean) -> Unit {
    /**
     * A false flag skips the callback and just returns Unit.
     */
    override fun invoke(isClicked: Boolean) = if (isClicked) onAppBarActionClicked(action) else Unit
}
