/*
 * Callable wrapper that, when invoked, shows the forced-update dialog on the activity it holds.
 */
package com.pellavio.cherrypic.application.activity

import com.pellavio.cherrypic.utils.dialog.showForcedUpdateDialog

internal class MainActivityStartForcedUpdate(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showForcedUpdateDialog()
    }
}
