/*
 * Binds a page index to the setter, making that page current when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class SelectPage(
    private val setCurrentPage: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        setCurrentPage(index)
    }
}
