/*
 * Function object that forwards each call to the given back-navigation callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

internal class PopBackAction(
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() = popBack.invoke()
}
