/*
 * Invokes the wrapped popBack lambda each time it is itself called.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

private class PostReportPageBackAction(
    private val popBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
