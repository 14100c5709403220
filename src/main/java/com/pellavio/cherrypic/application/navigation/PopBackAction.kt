/*
 * Turns a given pop-back function into a named no-argument callback that just calls it.
 */
package com.pellavio.cherrypic.application.navigation

internal class PopBackAction(
    private val popBack: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        popBack.invoke()
    }
}
