/*
 * Callable that, when invoked, shows the held activity's forced-update dialog and keeps no other
 * state.
 */
package com.pellavio.cherrypic.application.activity

import com.pellavio.cherrypic.utils.dialog.showForcedUpdateDialog

internal class MainActivityRestoreForcedUpdate(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showForcedUpdateDialog()
    }
}
