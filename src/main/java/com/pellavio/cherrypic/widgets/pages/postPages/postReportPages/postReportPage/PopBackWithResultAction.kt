/*
 * Function object that passes its string argument unchanged to the given pop-back-with-result
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

internal class PopBackWithResultAction(
    private val popBackWithResult: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) = popBackWithResult.invoke(it)
}
