/*
 * Callable that shows the held activity's forced-update dialog each time it is invoked, with no
 * other state.
 */
package com.pellavio.cherrypic.application.activity

import com.pellavio.cherrypic.utils.dialog.showForcedUpdateDialog

internal class MainActivityStartForcedUpdateRetry(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showForcedUpdateDialog()
    }
}
